/*
 * Gives typed access to the form in a help request sheet: three dropdown text fields, two editable
 * text fields, a submit button and the five text input layouts wrapping those fields. inflate
 * builds the tree from R.layout.layout_help_request_sheet and passes the root to bind. bind looks
 * up all eleven children by ID before creating the binding. Callers reading input or showing
 * errors use the fields here; which view gets the text and which gets the error depends on whether
 * they take the inner field or its til wrapper.
 */
package com.talbevio.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbevio.campus.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * A view binding class for the layout file 'layout_help_request_sheet.xml'
 * Auto-generated
 */
public final class LayoutHelpRequestSheetBinding implements ViewBinding {
    /**
     * The LinearLayout root of the sheet, returned by getRoot so the whole form can be shown at
     * once.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Dropdown-style input; the suggestions it shows come from whatever adapter is set on it,
     * since none is set here.
     */
    @NonNull
    public final AutoCompleteTextView actvBranch;

    @NonNull
    public final AutoCompleteTextView actvCourse;

    @NonNull
    public final AutoCompleteTextView actvYear;

    @NonNull
    public final MaterialButton btnSubmitRequest;

    /**
     * The inner editable field. Its text is read here, while the matching tilEnrollment wrapper is
     * the view on which error or helper text is shown.
     */
    @NonNull
    public final TextInputEditText etEnrollment;

    @NonNull
    public final TextInputEditText etMobile;

    /**
     * Wrapper around actvBranch. Each til field pairs with the same-named actv or et field, and
     * all five are held separately so both wrapper and input are reachable without traversing the
     * hierarchy.
     */
    @NonNull
    public final TextInputLayout tilBranch;

    @NonNull
    public final TextInputLayout tilCourse;

    @NonNull
    public final TextInputLayout tilEnrollment;

    @NonNull
    public final TextInputLayout tilMobile;

    @NonNull
    public final TextInputLayout tilYear;

    /**
     * Takes every view already resolved by bind. Because the constructor is private, a binding can
     * only come from bind or inflate, which guarantees all fields are non-null.
     */
    private LayoutHelpRequestSheetBinding(@NonNull LinearLayout rootView,
            @NonNull AutoCompleteTextView actvBranch, @NonNull AutoCompleteTextView actvCourse,
            @NonNull AutoCompleteTextView actvYear, @NonNull MaterialButton btnSubmitRequest,
            @NonNull TextInputEditText etEnrollment, @NonNull TextInputEditText etMobile,
            @NonNull TextInputLayout tilBranch, @NonNull TextInputLayout tilCourse,
            @NonNull TextInputLayout tilEnrollment, @NonNull TextInputLayout tilMobile,
            @NonNull TextInputLayout tilYear) {
        this.rootView = rootView;
        this.actvBranch = actvBranch;
        this.actvCourse = actvCourse;
        this.actvYear = actvYear;
        this.btnSubmitRequest = btnSubmitRequest;
        this.etEnrollment = etEnrollment;
        this.etMobile = etMobile;
        this.tilBranch = tilBranch;
        this.tilCourse = tilCourse;
        this.tilEnrollment = tilEnrollment;
        this.tilMobile = tilMobile;
        this.tilYear = tilYear;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutHelpRequestSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent or attaching, giving the root no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutHelpRequestSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Supplying parent while keeping attachToRoot false lets the inflater create layout params
        // suited to parent without adding the view. The explicit attach follows.
        View root = inflater.inflate(R.layout.layout_help_request_sheet, parent, false);
        // With attachToParent true, a null parent makes addView throw NullPointerException, so
        // callers must pass a container in that case.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutHelpRequestSheetBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Assigning id ahead of each lookup means a break leaves id on the first view not found.
        // Since the input fields are checked before the til wrappers, a layout missing both
        // etMobile and tilBranch reports only etMobile.
        missingId: {
            id = R.id.actvBranch;
            AutoCompleteTextView actvBranch = ViewBindings.findChildViewById(rootView, id);
            if (actvBranch == null) {
                break missingId;
            }

            id = R.id.actvCourse;
            AutoCompleteTextView actvCourse = ViewBindings.findChildViewById(rootView, id);
            if (actvCourse == null) {
                break missingId;
            }

            id = R.id.actvYear;
            AutoCompleteTextView actvYear = ViewBindings.findChildViewById(rootView, id);
            if (actvYear == null) {
                break missingId;
            }

            id = R.id.btnSubmitRequest;
            MaterialButton btnSubmitRequest = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmitRequest == null) {
                break missingId;
            }

            id = R.id.etEnrollment;
            TextInputEditText etEnrollment = ViewBindings.findChildViewById(rootView, id);
            if (etEnrollment == null) {
                break missingId;
            }

            id = R.id.etMobile;
            TextInputEditText etMobile = ViewBindings.findChildViewById(rootView, id);
            if (etMobile == null) {
                break missingId;
            }

            id = R.id.tilBranch;
            TextInputLayout tilBranch = ViewBindings.findChildViewById(rootView, id);
            if (tilBranch == null) {
                break missingId;
            }

            id = R.id.tilCourse;
            TextInputLayout tilCourse = ViewBindings.findChildViewById(rootView, id);
            if (tilCourse == null) {
                break missingId;
            }

            id = R.id.tilEnrollment;
            TextInputLayout tilEnrollment = ViewBindings.findChildViewById(rootView, id);
            if (tilEnrollment == null) {
                break missingId;
            }

            id = R.id.tilMobile;
            TextInputLayout tilMobile = ViewBindings.findChildViewById(rootView, id);
            if (tilMobile == null) {
                break missingId;
            }

            id = R.id.tilYear;
            TextInputLayout tilYear = ViewBindings.findChildViewById(rootView, id);
            if (tilYear == null) {
                break missingId;
            }

            // Casts the root to LinearLayout; a root of any other type throws ClassCastException.
            return new LayoutHelpRequestSheetBinding((LinearLayout) rootView, actvBranch, actvCourse, actvYear,
                    btnSubmitRequest, etEnrollment, etMobile, tilBranch, tilCourse, tilEnrollment, tilMobile, tilYear);
        }
        // Turns the integer ID into its package:type/entry name so the exception says which view
        // the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

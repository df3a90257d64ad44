/*
 * Binds the registration identity layout to typed view references. inflate builds
 * fragment_register_step1_identity, and bind finds ten child views by ID and passes them, with the
 * NestedScrollView root, to the private constructor. The fields cover three
 * MaterialAutoCompleteTextView inputs, one TextInputEditText, four TextInputLayout wrappers, plus
 * a plain View and a LinearLayout. Either every field is set, or bind throws and names the first
 * ID it could not find.
 */
package com.talbevio.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbevio.campus.R;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentRegisterStep1IdentityBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Typed only as View, so callers get no widget-specific methods from this field.
   */
  @NonNull
  public final View dividerBranch;

  @NonNull
  public final MaterialAutoCompleteTextView etBranch;

  @NonNull
  public final MaterialAutoCompleteTextView etCourse;

  @NonNull
  public final TextInputEditText etEnrollment;

  @NonNull
  public final MaterialAutoCompleteTextView etYear;

  @NonNull
  public final LinearLayout layoutBranch;

  @NonNull
  public final TextInputLayout tilBranch;

  @NonNull
  public final TextInputLayout tilCourse;

  @NonNull
  public final TextInputLayout tilEnrollment;

  @NonNull
  public final TextInputLayout tilYear;

  private FragmentRegisterStep1IdentityBinding(@NonNull NestedScrollView rootView,
      @NonNull View dividerBranch, @NonNull MaterialAutoCompleteTextView etBranch,
      @NonNull MaterialAutoCompleteTextView etCourse, @NonNull TextInputEditText etEnrollment,
      @NonNull MaterialAutoCompleteTextView etYear, @NonNull LinearLayout layoutBranch,
      @NonNull TextInputLayout tilBranch, @NonNull TextInputLayout tilCourse,
      @NonNull TextInputLayout tilEnrollment, @NonNull TextInputLayout tilYear) {
    this.rootView = rootView;
    this.dividerBranch = dividerBranch;
    this.etBranch = etBranch;
    this.etCourse = etCourse;
    this.etEnrollment = etEnrollment;
    this.etYear = etYear;
    this.layoutBranch = layoutBranch;
    this.tilBranch = tilBranch;
    this.tilCourse = tilCourse;
    this.tilEnrollment = tilEnrollment;
    this.tilYear = tilYear;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterStep1IdentityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not resolved and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterStep1IdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so LayoutParams match its type, but attaching happens separately;
    // attachToParent true requires a non-null parent or addView fails.
    View root = inflater.inflate(R.layout.fragment_register_step1_identity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterStep1IdentityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out and is reported by its resource name.
    int id;
    // Any null lookup breaks here and skips the return, landing on the error path below.
    missingId: {
      // The lookups run in this fixed order, and id is reassigned each time; the first missing
      // view stops the search, so only that one is reported.
      id = R.id.dividerBranch;
      View dividerBranch = ViewBindings.findChildViewById(rootView, id);
      if (dividerBranch == null) {
        break missingId;
      }

      id = R.id.etBranch;
      MaterialAutoCompleteTextView etBranch = ViewBindings.findChildViewById(rootView, id);
      if (etBranch == null) {
        break missingId;
      }

      id = R.id.etCourse;
      MaterialAutoCompleteTextView etCourse = ViewBindings.findChildViewById(rootView, id);
      if (etCourse == null) {
        break missingId;
      }

      id = R.id.etEnrollment;
      TextInputEditText etEnrollment = ViewBindings.findChildViewById(rootView, id);
      if (etEnrollment == null) {
        break missingId;
      }

      id = R.id.etYear;
      MaterialAutoCompleteTextView etYear = ViewBindings.findChildViewById(rootView, id);
      if (etYear == null) {
        break missingId;
      }

      id = R.id.layoutBranch;
      LinearLayout layoutBranch = ViewBindings.findChildViewById(rootView, id);
      if (layoutBranch == null) {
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

      id = R.id.tilYear;
      TextInputLayout tilYear = ViewBindings.findChildViewById(rootView, id);
      if (tilYear == null) {
        break missingId;
      }

      // rootView must be a NestedScrollView; a different root type throws ClassCastException.
      return new FragmentRegisterStep1IdentityBinding((NestedScrollView) rootView, dividerBranch,
          etBranch, etCourse, etEnrollment, etYear, layoutBranch, tilBranch, tilCourse,
          tilEnrollment, tilYear);
    }
    // getResourceName maps the failing int ID back to its package:id/entry name; an ID with no
    // resource would raise a not-found error instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

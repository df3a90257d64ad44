/*
 * Gives typed, direct access to the views of the activity_add_cr layout so callers need no
 * repeated lookups. Callers either inflate the layout through one of the two inflate methods, both
 * of which finish in bind, or pass an already inflated root straight to bind. bind resolves every
 * required view by id and either returns a fully populated instance or throws, naming the first id
 * it could not find. After that the object only hands out stored references, with getRoot
 * returning the RelativeLayout that holds them all.
 */
package com.talbevio.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbevio.campus.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityAddCrBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field and every public field below is final and never null, because bind refuses to
   * construct an instance unless each lookup found its view.
   */
  @NonNull
  public final AutoCompleteTextView actvBranch;

  @NonNull
  public final AutoCompleteTextView actvCourse;

  @NonNull
  public final AutoCompleteTextView actvYear;

  @NonNull
  public final MaterialCardView btnBack;

  @NonNull
  public final MaterialButton btnSaveCr;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final TextInputEditText etCrEmail;

  @NonNull
  public final TextInputEditText etCrName;

  @NonNull
  public final TextInputEditText etCrPassword;

  @NonNull
  public final RelativeLayout headerArea;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputLayout tilBranch;

  @NonNull
  public final TextInputLayout tilCourse;

  @NonNull
  public final TextInputLayout tilCrEmail;

  @NonNull
  public final TextInputLayout tilCrName;

  @NonNull
  public final TextInputLayout tilCrPassword;

  @NonNull
  public final TextInputLayout tilYear;

  @NonNull
  public final TextView tvToolbarTitle;

  /**
   * Private so the only way in is through bind, which keeps the non-null guarantee on every field.
   */
  private ActivityAddCrBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView actvBranch, @NonNull AutoCompleteTextView actvCourse,
      @NonNull AutoCompleteTextView actvYear, @NonNull MaterialCardView btnBack,
      @NonNull MaterialButton btnSaveCr, @NonNull LinearLayout buttonContainer,
      @NonNull TextInputEditText etCrEmail, @NonNull TextInputEditText etCrName,
      @NonNull TextInputEditText etCrPassword, @NonNull RelativeLayout headerArea,
      @NonNull ProgressBar progressBar, @NonNull TextInputLayout tilBranch,
      @NonNull TextInputLayout tilCourse, @NonNull TextInputLayout tilCrEmail,
      @NonNull TextInputLayout tilCrName, @NonNull TextInputLayout tilCrPassword,
      @NonNull TextInputLayout tilYear, @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.actvBranch = actvBranch;
    this.actvCourse = actvCourse;
    this.actvYear = actvYear;
    this.btnBack = btnBack;
    this.btnSaveCr = btnSaveCr;
    this.buttonContainer = buttonContainer;
    this.etCrEmail = etCrEmail;
    this.etCrName = etCrName;
    this.etCrPassword = etCrPassword;
    this.headerArea = headerArea;
    this.progressBar = progressBar;
    this.tilBranch = tilBranch;
    this.tilCourse = tilCourse;
    this.tilCrEmail = tilCrEmail;
    this.tilCrName = tilCrName;
    this.tilCrPassword = tilCrPassword;
    this.tilYear = tilYear;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater has no parent to build layout parameters from and the
   * root's layout_ attributes in the XML are not applied.
   */
  @NonNull
  public static ActivityAddCrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater create layout parameters
    // matching the parent but still return the layout's own root rather than the parent, which is
    // the view bind expects.
    View root = inflater.inflate(R.layout.activity_add_cr, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddCrBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any break out of this labeled block skips the return and falls through to the throw below,
    // with id still holding the id whose lookup just failed.
    missingId: {
      // Lookups run in a fixed order and stop at the first miss. For example, if the layout lacked
      // tilCourse, every lookup from actvBranch through tilBranch would succeed, then id would
      // become R.id.tilCourse, the lookup would return null and the exception would name
      // tilCourse.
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

      id = R.id.btnBack;
      MaterialCardView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSaveCr;
      MaterialButton btnSaveCr = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveCr == null) {
        break missingId;
      }

      id = R.id.buttonContainer;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.etCrEmail;
      TextInputEditText etCrEmail = ViewBindings.findChildViewById(rootView, id);
      if (etCrEmail == null) {
        break missingId;
      }

      id = R.id.etCrName;
      TextInputEditText etCrName = ViewBindings.findChildViewById(rootView, id);
      if (etCrName == null) {
        break missingId;
      }

      id = R.id.etCrPassword;
      TextInputEditText etCrPassword = ViewBindings.findChildViewById(rootView, id);
      if (etCrPassword == null) {
        break missingId;
      }

      id = R.id.headerArea;
      RelativeLayout headerArea = ViewBindings.findChildViewById(rootView, id);
      if (headerArea == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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

      id = R.id.tilCrEmail;
      TextInputLayout tilCrEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilCrEmail == null) {
        break missingId;
      }

      id = R.id.tilCrName;
      TextInputLayout tilCrName = ViewBindings.findChildViewById(rootView, id);
      if (tilCrName == null) {
        break missingId;
      }

      id = R.id.tilCrPassword;
      TextInputLayout tilCrPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilCrPassword == null) {
        break missingId;
      }

      id = R.id.tilYear;
      TextInputLayout tilYear = ViewBindings.findChildViewById(rootView, id);
      if (tilYear == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a RelativeLayout; a root of another type
      // would throw ClassCastException here.
      return new ActivityAddCrBinding((RelativeLayout) rootView, actvBranch, actvCourse, actvYear,
          btnBack, btnSaveCr, buttonContainer, etCrEmail, etCrName, etCrPassword, headerArea,
          progressBar, tilBranch, tilCourse, tilCrEmail, tilCrName, tilCrPassword, tilYear,
          tvToolbarTitle);
    }
    // getResourceName turns the numeric id into its readable resource name so the error message
    // shows which view is absent instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

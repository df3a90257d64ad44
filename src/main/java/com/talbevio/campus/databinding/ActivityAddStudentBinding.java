/*
 * Holds direct references to the eighteen views with ids that the add-student screen uses, all
 * taken from one inflated activity_add_student layout. Callers either inflate the layout through
 * one of the inflate overloads, which end in bind, or pass an already inflated tree straight to
 * bind. bind looks up each view, and only bind calls the private constructor, so an instance
 * exists only when every lookup succeeded. getRoot returns the RelativeLayout at the top of the
 * tree, the view whose subtree all the public fields belong to.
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

public final class ActivityAddStudentBinding implements ViewBinding {
  /**
   * The top view of the layout, kept private and exposed only through getRoot; it is the same
   * object that was passed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every public field here, this points at the live view inside the inflated tree, so
   * anything set or read through it acts on what is on screen.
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
  public final MaterialButton btnSaveStudent;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etEnrollment;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final RelativeLayout headerArea;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputLayout tilBranch;

  @NonNull
  public final TextInputLayout tilCourse;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilEnrollment;

  @NonNull
  public final TextInputLayout tilName;

  @NonNull
  public final TextInputLayout tilYear;

  @NonNull
  public final TextView tvToolbarTitle;

  private ActivityAddStudentBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView actvBranch, @NonNull AutoCompleteTextView actvCourse,
      @NonNull AutoCompleteTextView actvYear, @NonNull MaterialCardView btnBack,
      @NonNull MaterialButton btnSaveStudent, @NonNull LinearLayout buttonContainer,
      @NonNull TextInputEditText etEmail, @NonNull TextInputEditText etEnrollment,
      @NonNull TextInputEditText etName, @NonNull RelativeLayout headerArea,
      @NonNull ProgressBar progressBar, @NonNull TextInputLayout tilBranch,
      @NonNull TextInputLayout tilCourse, @NonNull TextInputLayout tilEmail,
      @NonNull TextInputLayout tilEnrollment, @NonNull TextInputLayout tilName,
      @NonNull TextInputLayout tilYear, @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.actvBranch = actvBranch;
    this.actvCourse = actvCourse;
    this.actvYear = actvYear;
    this.btnBack = btnBack;
    this.btnSaveStudent = btnSaveStudent;
    this.buttonContainer = buttonContainer;
    this.etEmail = etEmail;
    this.etEnrollment = etEnrollment;
    this.etName = etName;
    this.headerArea = headerArea;
    this.progressBar = progressBar;
    this.tilBranch = tilBranch;
    this.tilCourse = tilCourse;
    this.tilEmail = tilEmail;
    this.tilEnrollment = tilEnrollment;
    this.tilName = tilName;
    this.tilYear = tilYear;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  /**
   * Returns the same RelativeLayout on every call.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the root gets no layout
   * params from a container and is left detached.
   */
  @NonNull
  public static ActivityAddStudentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it.
   */
  @NonNull
  public static ActivityAddStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false lets LayoutInflater build layout params from
    // parent without attaching, and makes inflate return the layout's own root rather than parent;
    // the explicit addView below attaches only when asked.
    View root = inflater.inflate(R.layout.activity_add_student, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each field's view by id beneath rootView, in field order, and stops at the first one
   * not found. Example: if the layout had no view with id btnSaveStudent, the first four lookups
   * succeed, id is left at R.id.btnSaveStudent, and the method throws a NullPointerException whose
   * message ends in id/btnSaveStudent.
   */
  @NonNull
  public static ActivityAddStudentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks out of this block and skips the return, so control reaches the
    // throw with id still holding the id that failed.
    missingId: {
      id = R.id.actvBranch;
      // findChildViewById searches the views under rootView, not rootView itself; the result is
      // cast to the declared type, so a view with this id but of another class fails with
      // ClassCastException.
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

      id = R.id.btnSaveStudent;
      MaterialButton btnSaveStudent = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveStudent == null) {
        break missingId;
      }

      id = R.id.buttonContainer;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.etEmail;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etEnrollment;
      TextInputEditText etEnrollment = ViewBindings.findChildViewById(rootView, id);
      if (etEnrollment == null) {
        break missingId;
      }

      id = R.id.etName;
      TextInputEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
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

      id = R.id.tilEmail;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.tilEnrollment;
      TextInputLayout tilEnrollment = ViewBindings.findChildViewById(rootView, id);
      if (tilEnrollment == null) {
        break missingId;
      }

      id = R.id.tilName;
      TextInputLayout tilName = ViewBindings.findChildViewById(rootView, id);
      if (tilName == null) {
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

      // Reached only when all eighteen lookups succeeded; the cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new ActivityAddStudentBinding((RelativeLayout) rootView, actvBranch, actvCourse,
          actvYear, btnBack, btnSaveStudent, buttonContainer, etEmail, etEnrollment, etName,
          headerArea, progressBar, tilBranch, tilCourse, tilEmail, tilEnrollment, tilName, tilYear,
          tvToolbarTitle);
    }
    // getResourceName turns the numeric id into a readable package:type/name string, so the
    // message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the student account contact step layout. inflate builds
 * fragment_student_account_step1_contact, and bind finds the email and phone TextInputEditText
 * fields and their TextInputLayout wrappers by ID under a NestedScrollView root. Either all four
 * are bound, or bind throws and names the first missing ID.
 */
package com.talbevio.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbevio.campus.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentStudentAccountStep1ContactBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etPhone;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilPhone;

  /**
   * Called only from bind once all four views were found, so every field is non-null.
   */
  private FragmentStudentAccountStep1ContactBinding(@NonNull NestedScrollView rootView,
      @NonNull TextInputEditText etEmail, @NonNull TextInputEditText etPhone,
      @NonNull TextInputLayout tilEmail, @NonNull TextInputLayout tilPhone) {
    this.rootView = rootView;
    this.etEmail = etEmail;
    this.etPhone = etPhone;
    this.tilEmail = tilEmail;
    this.tilPhone = tilPhone;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudentAccountStep1ContactBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudentAccountStep1ContactBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to shape LayoutParams; the attach happens in the addView below,
    // which fails if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_student_account_step1_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudentAccountStep1ContactBinding bind(@NonNull View rootView) {
    // Any missing view breaks out and is reported by its resource name.
    int id;
    // A null lookup leaves this block early and goes to the error path.
    missingId: {
      // Lookups run as etEmail, etPhone, tilEmail, tilPhone, with id reassigned each time; if
      // etPhone is missing, only etPhone is named, even if the layouts are missing too.
      id = R.id.etEmail;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etPhone;
      TextInputEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.tilEmail;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.tilPhone;
      TextInputLayout tilPhone = ViewBindings.findChildViewById(rootView, id);
      if (tilPhone == null) {
        break missingId;
      }

      // The layout's root must be a NestedScrollView, or this cast throws ClassCastException.
      return new FragmentStudentAccountStep1ContactBinding((NestedScrollView) rootView, etEmail,
          etPhone, tilEmail, tilPhone);
    }
    // The failing ID is turned into its package:id/entry name, for example package:id/etPhone, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

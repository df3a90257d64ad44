/*
 * Holds direct references to the views of the edit-profile layout, so callers reach them through
 * typed fields instead of repeated lookups. An instance is always built the same way: either
 * inflate overload creates the root view and hands it to bind. bind then finds every required
 * child ID and passes the found views to the private constructor. If any child is absent,
 * construction stops with a NullPointerException naming that ID, so a returned instance has all
 * fourteen view fields set.
 */
package com.talbevio.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.talbevio.campus.R;

/**
 * The constructor is private, so instances come only from bind. The object keeps no state beyond
 * the view references captured at that moment and never refreshes them.
 */
@SuppressWarnings("all")
public final class ActivityEditProfileBinding implements ViewBinding {
  /**
   * bind casts the supplied root to LinearLayout, so the layout must have a LinearLayout at its
   * top for binding to succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final TextInputEditText etPhone;

  @NonNull
  public final FloatingActionButton fabEditImage;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilName;

  @NonNull
  public final TextInputLayout tilPhone;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvBranch;

  @NonNull
  public final TextView tvCourse;

  @NonNull
  public final TextView tvYear;

  /**
   * No checks run here, so the non-null promise on each field rests on bind having tested every
   * view before this call.
   */
  private ActivityEditProfileBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnSave, @NonNull TextInputEditText etEmail, @NonNull TextInputEditText etName, @NonNull TextInputEditText etPhone, @NonNull FloatingActionButton fabEditImage, @NonNull ImageView ivProfile, @NonNull ProgressBar progressBar, @NonNull TextInputLayout tilEmail, @NonNull TextInputLayout tilName, @NonNull TextInputLayout tilPhone, @NonNull MaterialToolbar toolbar, @NonNull TextView tvBranch, @NonNull TextView tvCourse, @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etEmail = etEmail;
    this.etName = etName;
    this.etPhone = etPhone;
    this.fabEditImage = fabEditImage;
    this.ivProfile = ivProfile;
    this.progressBar = progressBar;
    this.tilEmail = tilEmail;
    this.tilName = tilName;
    this.tilPhone = tilPhone;
    this.toolbar = toolbar;
    this.tvBranch = tvBranch;
    this.tvCourse = tvCourse;
    this.tvYear = tvYear;
  }

  /**
   * Satisfies ViewBinding with the narrower LinearLayout type; this is the view to hand to
   * setContentView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout parameters from a container and is attached
   * nowhere.
   */
  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is then called on it.
   */
  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout parameters for the root; attaching
    // is left to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the fourteen children in a fixed order and stops at the first one missing; the result
   * is built only when every lookup succeeded.
   */
  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Breaking out of this labelled block skips the constructor call and falls through to the
    // exception, with id still holding the ID whose lookup just failed.
    missingId: {
      id = R.id.btnSave;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etEmail;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etName;
      TextInputEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etPhone;
      TextInputEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.fabEditImage;
      FloatingActionButton fabEditImage = ViewBindings.findChildViewById(rootView, id);
      if (fabEditImage == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tilEmail;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.tilName;
      TextInputLayout tilName = ViewBindings.findChildViewById(rootView, id);
      if (tilName == null) {
        break missingId;
      }

      id = R.id.tilPhone;
      TextInputLayout tilPhone = ViewBindings.findChildViewById(rootView, id);
      if (tilPhone == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvBranch;
      TextView tvBranch = ViewBindings.findChildViewById(rootView, id);
      if (tvBranch == null) {
        break missingId;
      }

      id = R.id.tvCourse;
      TextView tvCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvCourse == null) {
        break missingId;
      }

      id = R.id.tvYear;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      // This cast throws ClassCastException if rootView is not a LinearLayout, even after every
      // child was found.
      return new ActivityEditProfileBinding((LinearLayout) rootView, btnSave, etEmail, etName, etPhone, fabEditImage, ivProfile, progressBar, tilEmail, tilName, tilPhone, toolbar, tvBranch, tvCourse, tvYear);
    }
    // getResourceName turns the numeric ID into its full name; for example, if btnSave is found
    // but etEmail is not, the message ends with the package name followed by :id/etEmail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

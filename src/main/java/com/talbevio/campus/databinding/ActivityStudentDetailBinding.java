/*
 * Wraps the views of the activity_student_detail layout, whose root is a CoordinatorLayout, in one
 * object with a typed field per view. inflate creates the tree and forwards its root to bind. bind
 * checks each required id in turn and builds the binding only when every one is found; otherwise
 * it throws with the resource name of the first missing id. The private constructor assigns each
 * field once and they stay fixed.
 */
package com.talbevio.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbevio.campus.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ActivityStudentDetailBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as CoordinatorLayout so callers need no cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * btnBack, btnDelete and btnEdit are typed as MaterialCardView, not as buttons. If the layout
   * declares a different view class under these ids, the cast inside bind throws a
   * ClassCastException.
   */
  @NonNull
  public final MaterialCardView btnBack;

  @NonNull
  public final MaterialCardView btnDelete;

  @NonNull
  public final MaterialCardView btnEdit;

  @NonNull
  public final MaterialButton btnViewAllCheckIns;

  @NonNull
  public final MaterialButton btnViewAllRegistrations;

  @NonNull
  public final ShapeableImageView ivProfileImage;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final TextView tvBranch;

  @NonNull
  public final TextView tvCheckInCount;

  @NonNull
  public final TextView tvCourse;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvEnrollment;

  @NonNull
  public final TextView tvHeaderPhone;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvRegistrationCount;

  @NonNull
  public final TextView tvStudentName;

  @NonNull
  public final TextView tvYear;

  /**
   * The only constructor is private, so every instance comes from bind with all views already
   * checked. Argument order must match the call in bind exactly.
   */
  private ActivityStudentDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull MaterialCardView btnBack,
      @NonNull MaterialCardView btnDelete, @NonNull MaterialCardView btnEdit,
      @NonNull MaterialButton btnViewAllCheckIns, @NonNull MaterialButton btnViewAllRegistrations,
      @NonNull ShapeableImageView ivProfileImage, @NonNull CircularProgressIndicator progressBar,
      @NonNull TextView tvBranch, @NonNull TextView tvCheckInCount, @NonNull TextView tvCourse,
      @NonNull TextView tvEmail, @NonNull TextView tvEnrollment, @NonNull TextView tvHeaderPhone,
      @NonNull TextView tvPhone, @NonNull TextView tvRegistrationCount,
      @NonNull TextView tvStudentName, @NonNull TextView tvYear) {
    // Stores references without checks; bind has already rejected nulls.
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnBack = btnBack;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.btnViewAllCheckIns = btnViewAllCheckIns;
    this.btnViewAllRegistrations = btnViewAllRegistrations;
    this.ivProfileImage = ivProfileImage;
    this.progressBar = progressBar;
    this.tvBranch = tvBranch;
    this.tvCheckInCount = tvCheckInCount;
    this.tvCourse = tvCourse;
    this.tvEmail = tvEmail;
    this.tvEnrollment = tvEnrollment;
    this.tvHeaderPhone = tvHeaderPhone;
    this.tvPhone = tvPhone;
    this.tvRegistrationCount = tvRegistrationCount;
    this.tvStudentName = tvStudentName;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same root on every call.
    return rootView;
  }

  @NonNull
  public static ActivityStudentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is created without a container's layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false; attachment, if asked for,
    // happens on the next line. A true flag with a null parent makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_student_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run against the freshly inflated root, not against the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityStudentDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    // Any failed lookup breaks out to the error path below, skipping the constructor call.
    missingId: {
      // id is updated before each lookup so it always holds the id currently being checked.
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnBack;
      MaterialCardView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      MaterialCardView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      MaterialCardView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btnViewAllCheckIns;
      MaterialButton btnViewAllCheckIns = ViewBindings.findChildViewById(rootView, id);
      if (btnViewAllCheckIns == null) {
        break missingId;
      }

      id = R.id.btnViewAllRegistrations;
      MaterialButton btnViewAllRegistrations = ViewBindings.findChildViewById(rootView, id);
      if (btnViewAllRegistrations == null) {
        break missingId;
      }

      id = R.id.ivProfileImage;
      ShapeableImageView ivProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileImage == null) {
        break missingId;
      }

      // R.id.progressBar is also looked up by the dashboard binding; the search is limited to this
      // rootView's descendants, so the shared id does not clash.
      id = R.id.progressBar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvBranch;
      TextView tvBranch = ViewBindings.findChildViewById(rootView, id);
      if (tvBranch == null) {
        break missingId;
      }

      id = R.id.tvCheckInCount;
      TextView tvCheckInCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckInCount == null) {
        break missingId;
      }

      id = R.id.tvCourse;
      TextView tvCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvCourse == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvEnrollment;
      TextView tvEnrollment = ViewBindings.findChildViewById(rootView, id);
      if (tvEnrollment == null) {
        break missingId;
      }

      id = R.id.tvHeaderPhone;
      TextView tvHeaderPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderPhone == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvRegistrationCount;
      TextView tvRegistrationCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRegistrationCount == null) {
        break missingId;
      }

      id = R.id.tvStudentName;
      TextView tvStudentName = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentName == null) {
        break missingId;
      }

      id = R.id.tvYear;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      // The cast is applied last, after every child lookup has passed; a root of another type
      // throws a ClassCastException here.
      return new ActivityStudentDetailBinding((CoordinatorLayout) rootView, appBar, btnBack,
          btnDelete, btnEdit, btnViewAllCheckIns, btnViewAllRegistrations, ivProfileImage,
          progressBar, tvBranch, tvCheckInCount, tvCourse, tvEmail, tvEnrollment, tvHeaderPhone,
          tvPhone, tvRegistrationCount, tvStudentName, tvYear);
    }
    // Only a break reaches this point, and id then holds the first id whose lookup returned null;
    // getResourceName turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

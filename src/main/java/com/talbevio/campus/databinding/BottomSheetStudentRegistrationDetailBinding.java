/*
 * Binds the views of the bottom_sheet_student_registration_detail layout into one object: two
 * action buttons, a shaped profile image, and eight text fields for a student's details, status
 * and check-in data. An instance comes from an inflate method, which inflates the layout and
 * passes its root to bind, or from bind called on a tree already inflated from that layout. bind
 * looks up every child by ID, stops at the first one absent with a NullPointerException naming it,
 * and builds the binding only when all are present, so its final fields are never null.
 */
package com.talbevio.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbevio.campus.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

public final class BottomSheetStudentRegistrationDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given root to LinearLayout, so the layout's top element
   * has to be one or binding fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnMarkAttendance;

  @NonNull
  public final MaterialButton btnRefuseEntry;

  @NonNull
  public final ShapeableImageView ivStudentProfile;

  @NonNull
  public final TextView tvCheckInStage;

  @NonNull
  public final TextView tvCheckInTime;

  @NonNull
  public final TextView tvRegistrationTime;

  @NonNull
  public final TextView tvStatusBadge;

  @NonNull
  public final TextView tvStudentCourse;

  @NonNull
  public final TextView tvStudentEmail;

  @NonNull
  public final TextView tvStudentEnrollment;

  @NonNull
  public final TextView tvStudentName;

  private BottomSheetStudentRegistrationDetailBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnMarkAttendance, @NonNull MaterialButton btnRefuseEntry,
      @NonNull ShapeableImageView ivStudentProfile, @NonNull TextView tvCheckInStage,
      @NonNull TextView tvCheckInTime, @NonNull TextView tvRegistrationTime,
      @NonNull TextView tvStatusBadge, @NonNull TextView tvStudentCourse,
      @NonNull TextView tvStudentEmail, @NonNull TextView tvStudentEnrollment,
      @NonNull TextView tvStudentName) {
    // Fields are final and set only here, after bind has proven each view exists.
    this.rootView = rootView;
    this.btnMarkAttendance = btnMarkAttendance;
    this.btnRefuseEntry = btnRefuseEntry;
    this.ivStudentProfile = ivStudentProfile;
    this.tvCheckInStage = tvCheckInStage;
    this.tvCheckInTime = tvCheckInTime;
    this.tvRegistrationTime = tvRegistrationTime;
    this.tvStatusBadge = tvStatusBadge;
    this.tvStudentCourse = tvStudentCourse;
    this.tvStudentEmail = tvStudentEmail;
    this.tvStudentEnrollment = tvStudentEnrollment;
    this.tvStudentName = tvStudentName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetStudentRegistrationDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetStudentRegistrationDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachment is done by hand below so the same
    // root object is what gets bound.
    View root = inflater.inflate(R.layout.bottom_sheet_student_registration_detail, parent, false);
    // Calling with attachToParent true and a null parent fails at addView, so a parent is required
    // in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetStudentRegistrationDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out and is reported by ID.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, skipping the
    // constructor; lookup order decides which ID is reported when several are missing, e.g. with
    // tvStatusBadge and tvStudentName both gone, tvStatusBadge is named.
    missingId: {
      id = R.id.btnMarkAttendance;
      MaterialButton btnMarkAttendance = ViewBindings.findChildViewById(rootView, id);
      if (btnMarkAttendance == null) {
        break missingId;
      }

      id = R.id.btnRefuseEntry;
      MaterialButton btnRefuseEntry = ViewBindings.findChildViewById(rootView, id);
      if (btnRefuseEntry == null) {
        break missingId;
      }

      id = R.id.ivStudentProfile;
      // The profile image is typed as ShapeableImageView, so the view under this ID must be that
      // class or a subclass, or the assignment's cast throws.
      ShapeableImageView ivStudentProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivStudentProfile == null) {
        break missingId;
      }

      id = R.id.tvCheckInStage;
      TextView tvCheckInStage = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckInStage == null) {
        break missingId;
      }

      id = R.id.tvCheckInTime;
      TextView tvCheckInTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckInTime == null) {
        break missingId;
      }

      id = R.id.tvRegistrationTime;
      TextView tvRegistrationTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRegistrationTime == null) {
        break missingId;
      }

      id = R.id.tvStatusBadge;
      TextView tvStatusBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusBadge == null) {
        break missingId;
      }

      id = R.id.tvStudentCourse;
      TextView tvStudentCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentCourse == null) {
        break missingId;
      }

      id = R.id.tvStudentEmail;
      TextView tvStudentEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentEmail == null) {
        break missingId;
      }

      id = R.id.tvStudentEnrollment;
      TextView tvStudentEnrollment = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentEnrollment == null) {
        break missingId;
      }

      id = R.id.tvStudentName;
      TextView tvStudentName = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentName == null) {
        break missingId;
      }

      // All eleven views were found by this point, so the constructor receives no nulls.
      return new BottomSheetStudentRegistrationDetailBinding((LinearLayout) rootView,
          btnMarkAttendance, btnRefuseEntry, ivStudentProfile, tvCheckInStage, tvCheckInTime,
          tvRegistrationTime, tvStatusBadge, tvStudentCourse, tvStudentEmail, tvStudentEnrollment,
          tvStudentName);
    }
    // id is the last ID assigned, which is the one whose lookup returned null; getResourceName
    // gives its package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

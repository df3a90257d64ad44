/*
 * Wraps the dialog_guard_verification layout, which has a ScrollView root, and exposes seventeen
 * of its descendant views as public final fields so callers need no id lookups of their own. The
 * static inflate overloads build the view tree and pass its root to bind. bind resolves every
 * child id in a fixed order and calls the private constructor only after all of them are found. A
 * binding is therefore never partial: it either holds all seventeen views or bind throws before an
 * instance exists. The fields are set once and never reassigned.
 */
package com.talbevio.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbevio.campus.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogGuardVerificationBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot; it is typed ScrollView because bind casts
   * the root to that class.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AutoCompleteTextView actvEntryZone;

  @NonNull
  public final MaterialButton btnApprove;

  @NonNull
  public final MaterialButton btnDeny;

  @NonNull
  public final MaterialButton btnDone;

  @NonNull
  public final ImageView ivStudentImage;

  @NonNull
  public final LinearLayout layoutSuccess;

  @NonNull
  public final LinearLayout layoutVerify;

  @NonNull
  public final TextInputLayout tilEntryZone;

  @NonNull
  public final TextView tvBadge;

  @NonNull
  public final TextView tvBranch;

  @NonNull
  public final TextView tvCheckInTime;

  @NonNull
  public final TextView tvEnrollment;

  @NonNull
  public final TextView tvEventTitle;

  @NonNull
  public final TextView tvStatusTitle;

  @NonNull
  public final TextView tvStudentInitials;

  @NonNull
  public final TextView tvStudentName;

  @NonNull
  public final TextView tvSuccessStudent;

  /**
   * Private, so bind is the only way to create an instance, and every view it receives has already
   * been checked for null.
   */
  private DialogGuardVerificationBinding(@NonNull ScrollView rootView,
      @NonNull AutoCompleteTextView actvEntryZone, @NonNull MaterialButton btnApprove,
      @NonNull MaterialButton btnDeny, @NonNull MaterialButton btnDone,
      @NonNull ImageView ivStudentImage, @NonNull LinearLayout layoutSuccess,
      @NonNull LinearLayout layoutVerify, @NonNull TextInputLayout tilEntryZone,
      @NonNull TextView tvBadge, @NonNull TextView tvBranch, @NonNull TextView tvCheckInTime,
      @NonNull TextView tvEnrollment, @NonNull TextView tvEventTitle,
      @NonNull TextView tvStatusTitle, @NonNull TextView tvStudentInitials,
      @NonNull TextView tvStudentName, @NonNull TextView tvSuccessStudent) {
    this.rootView = rootView;
    this.actvEntryZone = actvEntryZone;
    this.btnApprove = btnApprove;
    this.btnDeny = btnDeny;
    this.btnDone = btnDone;
    this.ivStudentImage = ivStudentImage;
    this.layoutSuccess = layoutSuccess;
    this.layoutVerify = layoutVerify;
    this.tilEntryZone = tilEntryZone;
    this.tvBadge = tvBadge;
    this.tvBranch = tvBranch;
    this.tvCheckInTime = tvCheckInTime;
    this.tvEnrollment = tvEnrollment;
    this.tvEventTitle = tvEventTitle;
    this.tvStatusTitle = tvStatusTitle;
    this.tvStudentInitials = tvStudentInitials;
    this.tvStudentName = tvStudentName;
    this.tvSuccessStudent = tvSuccessStudent;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuardVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuardVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than the
    // parent, which is what bind needs. Passing parent still lets the inflater build layout params
    // for the root, and attachment is done separately below.
    View root = inflater.inflate(R.layout.dialog_guard_verification, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuardVerificationBinding bind(@NonNull View rootView) {
    // On the first missing view, break out; `id` then holds that view's id.
    int id;
    // The checks run in field order, so only the first absent id is reported. For example, if both
    // btnDeny and tvBadge are missing, the break after the btnDeny lookup fires and tvBadge is
    // never looked up.
    missingId: {
      id = R.id.actvEntryZone;
      AutoCompleteTextView actvEntryZone = ViewBindings.findChildViewById(rootView, id);
      if (actvEntryZone == null) {
        break missingId;
      }

      id = R.id.btnApprove;
      MaterialButton btnApprove = ViewBindings.findChildViewById(rootView, id);
      if (btnApprove == null) {
        break missingId;
      }

      id = R.id.btnDeny;
      MaterialButton btnDeny = ViewBindings.findChildViewById(rootView, id);
      if (btnDeny == null) {
        break missingId;
      }

      id = R.id.btnDone;
      MaterialButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.ivStudentImage;
      ImageView ivStudentImage = ViewBindings.findChildViewById(rootView, id);
      if (ivStudentImage == null) {
        break missingId;
      }

      id = R.id.layoutSuccess;
      LinearLayout layoutSuccess = ViewBindings.findChildViewById(rootView, id);
      if (layoutSuccess == null) {
        break missingId;
      }

      id = R.id.layoutVerify;
      LinearLayout layoutVerify = ViewBindings.findChildViewById(rootView, id);
      if (layoutVerify == null) {
        break missingId;
      }

      id = R.id.tilEntryZone;
      TextInputLayout tilEntryZone = ViewBindings.findChildViewById(rootView, id);
      if (tilEntryZone == null) {
        break missingId;
      }

      id = R.id.tvBadge;
      TextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tvBranch;
      TextView tvBranch = ViewBindings.findChildViewById(rootView, id);
      if (tvBranch == null) {
        break missingId;
      }

      id = R.id.tvCheckInTime;
      TextView tvCheckInTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckInTime == null) {
        break missingId;
      }

      id = R.id.tvEnrollment;
      TextView tvEnrollment = ViewBindings.findChildViewById(rootView, id);
      if (tvEnrollment == null) {
        break missingId;
      }

      id = R.id.tvEventTitle;
      TextView tvEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEventTitle == null) {
        break missingId;
      }

      id = R.id.tvStatusTitle;
      TextView tvStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusTitle == null) {
        break missingId;
      }

      id = R.id.tvStudentInitials;
      TextView tvStudentInitials = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentInitials == null) {
        break missingId;
      }

      id = R.id.tvStudentName;
      TextView tvStudentName = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentName == null) {
        break missingId;
      }

      id = R.id.tvSuccessStudent;
      TextView tvSuccessStudent = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessStudent == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null, so every constructor argument
      // meets its @NonNull annotation.
      return new DialogGuardVerificationBinding((ScrollView) rootView, actvEntryZone, btnApprove,
          btnDeny, btnDone, ivStudentImage, layoutSuccess, layoutVerify, tilEntryZone, tvBadge,
          tvBranch, tvCheckInTime, tvEnrollment, tvEventTitle, tvStatusTitle, tvStudentInitials,
          tvStudentName, tvSuccessStudent);
    }
    // getResourceName turns the numeric id into a name of the form package:type/entry, so the
    // message names the view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a layout lacking one of these ids fails at bind time
    // instead of later, when the field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

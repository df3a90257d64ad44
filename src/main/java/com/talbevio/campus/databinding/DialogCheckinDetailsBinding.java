/*
 * Binds the views of the dialog_checkin_details layout, whose top element is a ScrollView, into
 * one object: two close buttons, a status chip, a student image, and eight text fields covering
 * check-in, student, event, entry zone and guard details. Instances come from the inflate methods,
 * which inflate the layout and then call bind on its root, or from bind applied to a tree already
 * inflated from that layout. bind checks every ID before building, so either a fully populated
 * binding is returned or a NullPointerException names the first absent view.
 */
package com.talbevio.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbevio.campus.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;

public final class DialogCheckinDetailsBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the root to ScrollView, so binding a tree whose root is
   * another view type throws a ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final MaterialButton btnCloseDialog;

  @NonNull
  public final Chip chipStatus;

  @NonNull
  public final ImageView ivStudentImage;

  @NonNull
  public final TextView tvCheckInId;

  @NonNull
  public final TextView tvCheckInTime;

  @NonNull
  public final TextView tvEnrollment;

  @NonNull
  public final TextView tvEntryZone;

  @NonNull
  public final TextView tvEventName;

  @NonNull
  public final TextView tvGuardName;

  @NonNull
  public final TextView tvStudentInitials;

  @NonNull
  public final TextView tvStudentName;

  private DialogCheckinDetailsBinding(@NonNull ScrollView rootView,
      @NonNull ImageButton btnClose, @NonNull MaterialButton btnCloseDialog,
      @NonNull Chip chipStatus, @NonNull ImageView ivStudentImage, @NonNull TextView tvCheckInId,
      @NonNull TextView tvCheckInTime, @NonNull TextView tvEnrollment,
      @NonNull TextView tvEntryZone, @NonNull TextView tvEventName, @NonNull TextView tvGuardName,
      @NonNull TextView tvStudentInitials, @NonNull TextView tvStudentName) {
    // Assigned once from values bind has already null-checked; nothing reassigns them afterwards.
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnCloseDialog = btnCloseDialog;
    this.chipStatus = chipStatus;
    this.ivStudentImage = ivStudentImage;
    this.tvCheckInId = tvCheckInId;
    this.tvCheckInTime = tvCheckInTime;
    this.tvEnrollment = tvEnrollment;
    this.tvEntryZone = tvEntryZone;
    this.tvEventName = tvEventName;
    this.tvGuardName = tvGuardName;
    this.tvStudentInitials = tvStudentInitials;
    this.tvStudentName = tvStudentName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCheckinDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, leaving the caller to add the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCheckinDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, while attachment is handled separately just
    // below, so bind always receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_checkin_details, parent, false);
    // When attachToParent is true the parent must not be null, since addView is invoked on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCheckinDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out and is reported by ID.
    int id;
    // Lookups follow the written order and the first failure ends the block, so only one missing
    // ID is ever reported; for example, if chipStatus and tvGuardName are both absent, the message
    // names chipStatus.
    missingId: {
      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnCloseDialog;
      MaterialButton btnCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseDialog == null) {
        break missingId;
      }

      id = R.id.chipStatus;
      // Because the assignment casts to Chip, a view under this ID that is not a Chip throws a
      // ClassCastException rather than being reported as missing.
      Chip chipStatus = ViewBindings.findChildViewById(rootView, id);
      if (chipStatus == null) {
        break missingId;
      }

      id = R.id.ivStudentImage;
      ImageView ivStudentImage = ViewBindings.findChildViewById(rootView, id);
      if (ivStudentImage == null) {
        break missingId;
      }

      id = R.id.tvCheckInId;
      TextView tvCheckInId = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckInId == null) {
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

      id = R.id.tvEntryZone;
      TextView tvEntryZone = ViewBindings.findChildViewById(rootView, id);
      if (tvEntryZone == null) {
        break missingId;
      }

      id = R.id.tvEventName;
      TextView tvEventName = ViewBindings.findChildViewById(rootView, id);
      if (tvEventName == null) {
        break missingId;
      }

      id = R.id.tvGuardName;
      TextView tvGuardName = ViewBindings.findChildViewById(rootView, id);
      if (tvGuardName == null) {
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

      // Only reachable once all twelve views were found.
      return new DialogCheckinDetailsBinding((ScrollView) rootView, btnClose, btnCloseDialog,
          chipStatus, ivStudentImage, tvCheckInId, tvCheckInTime, tvEnrollment, tvEntryZone,
          tvEventName, tvGuardName, tvStudentInitials, tvStudentName);
    }
    // id holds the ID of the failed lookup; getResourceName renders it as package:type/name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

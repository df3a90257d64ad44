/*
 * Binds the item_registration layout, a card holding a profile picture and texts for name,
 * enrollment, details, registration time and status. inflate builds the card and calls bind. bind
 * resolves the six children in a fixed order and either returns an instance with all of them or
 * throws, naming the first id it could not find. Fields are final and set only in the private
 * constructor, so every instance comes from bind with each view present.
 */
package com.talbevio.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbevio.campus.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemRegistrationBinding implements ViewBinding {
  /**
   * Top of the inflated tree, exposed through getRoot as a MaterialCardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView ivProfilePic;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvEnrollment;

  @NonNull
  public final TextView tvRegistrationTime;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStudentName;

  private ItemRegistrationBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView ivProfilePic, @NonNull TextView tvDetails, @NonNull TextView tvEnrollment,
      @NonNull TextView tvRegistrationTime, @NonNull TextView tvStatus,
      @NonNull TextView tvStudentName) {
    this.rootView = rootView;
    this.ivProfilePic = ivProfilePic;
    this.tvDetails = tvDetails;
    this.tvEnrollment = tvEnrollment;
    this.tvRegistrationTime = tvRegistrationTime;
    this.tvStatus = tvStatus;
    this.tvStudentName = tvStudentName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's layout_ attributes yield no
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is held back from the inflater so the view is added through addView below.
    // The parent still supplies layout params, and a true flag requires it to be non-null.
    View root = inflater.inflate(R.layout.item_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRegistrationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // The image is checked first and the texts follow in field order. If several are missing, only
    // the first reached, such as ivProfilePic, appears in the error.
    missingId: {
      id = R.id.ivProfilePic;
      // findChildViewById returns null when no descendant has this id, which sends control out of
      // the block.
      ImageView ivProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (ivProfilePic == null) {
        break missingId;
      }

      id = R.id.tvDetails;
      TextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tvEnrollment;
      TextView tvEnrollment = ViewBindings.findChildViewById(rootView, id);
      if (tvEnrollment == null) {
        break missingId;
      }

      id = R.id.tvRegistrationTime;
      TextView tvRegistrationTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRegistrationTime == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvStudentName;
      TextView tvStudentName = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentName == null) {
        break missingId;
      }

      // The cast to MaterialCardView happens only after all six lookups pass, and it throws
      // ClassCastException if the root is a different view type.
      return new ItemRegistrationBinding((MaterialCardView) rootView, ivProfilePic, tvDetails,
          tvEnrollment, tvRegistrationTime, tvStatus, tvStudentName);
    }
    // Reached only by a break, so id is the id whose lookup failed. getResourceName turns it into
    // readable form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

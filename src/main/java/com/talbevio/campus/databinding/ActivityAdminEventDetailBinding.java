/*
 * Wraps a view tree inflated from R.layout.activity_admin_event_detail and exposes its sixteen
 * id-bearing child views and its LinearLayout root as final typed fields. Both inflate overloads
 * end in bind. bind looks up every required id under the root and calls the private constructor
 * only after all of them are found, so every field of any instance is set. A caller that already
 * holds an inflated view can call bind directly and skip inflation. Nothing is cached: each call
 * builds a new wrapper, and each inflate also builds a new view tree.
 */
package com.talbevio.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.talbevio.campus.R;

/**
 * The constructor is private, so bind is the only way to get an instance. The view fields are
 * public and final, so callers read them directly but cannot reassign them.
 */
@SuppressWarnings("all")
public final class ActivityAdminEventDetailBinding implements ViewBinding {
  /**
   * Holds the same View object that was passed to bind, cast there to LinearLayout, and is exposed
   * only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a MaterialCardView, unlike the other btn fields, which are MaterialButtons, so
   * only card and View methods apply to it.
   */
  @NonNull
  public final MaterialCardView btnBack;

  @NonNull
  public final MaterialButton btnDeleteEvent;

  @NonNull
  public final MaterialButton btnPreviewAsStudent;

  @NonNull
  public final MaterialButton btnUpdateEvent;

  @NonNull
  public final MaterialButton btnViewRegistrations;

  @NonNull
  public final ImageView ivDetailPoster;

  @NonNull
  public final TextView tvCapacityValue;

  @NonNull
  public final TextView tvDetailCategory;

  @NonNull
  public final TextView tvDetailDescription;

  @NonNull
  public final TextView tvDetailOrganizer;

  @NonNull
  public final TextView tvDetailRules;

  @NonNull
  public final TextView tvDetailTitle;

  @NonNull
  public final TextView tvFeeValue;

  @NonNull
  public final TextView tvFullDateTime;

  @NonNull
  public final TextView tvFullVenue;

  @NonNull
  public final TextView tvRegisteredValue;

  private ActivityAdminEventDetailBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView btnBack, @NonNull MaterialButton btnDeleteEvent, @NonNull MaterialButton btnPreviewAsStudent, @NonNull MaterialButton btnUpdateEvent, @NonNull MaterialButton btnViewRegistrations, @NonNull ImageView ivDetailPoster, @NonNull TextView tvCapacityValue, @NonNull TextView tvDetailCategory, @NonNull TextView tvDetailDescription, @NonNull TextView tvDetailOrganizer, @NonNull TextView tvDetailRules, @NonNull TextView tvDetailTitle, @NonNull TextView tvFeeValue, @NonNull TextView tvFullDateTime, @NonNull TextView tvFullVenue, @NonNull TextView tvRegisteredValue) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDeleteEvent = btnDeleteEvent;
    this.btnPreviewAsStudent = btnPreviewAsStudent;
    this.btnUpdateEvent = btnUpdateEvent;
    this.btnViewRegistrations = btnViewRegistrations;
    this.ivDetailPoster = ivDetailPoster;
    this.tvCapacityValue = tvCapacityValue;
    this.tvDetailCategory = tvDetailCategory;
    this.tvDetailDescription = tvDetailDescription;
    this.tvDetailOrganizer = tvDetailOrganizer;
    this.tvDetailRules = tvDetailRules;
    this.tvDetailTitle = tvDetailTitle;
    this.tvFeeValue = tvFeeValue;
    this.tvFullDateTime = tvFullDateTime;
    this.tvFullVenue = tvFullVenue;
    this.tvRegisteredValue = tvRegisteredValue;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot from View to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate with a null parent and no attaching. The root then gets no layout params from
   * any parent.
   */
  @NonNull
  public static ActivityAdminEventDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to LayoutInflater only so the root's layout params are built from it.
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ActivityAdminEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so LayoutInflater returns the layout's own root rather
    // than the parent, and bind receives the LinearLayout it expects.
    View root = inflater.inflate(R.layout.activity_admin_event_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the ids in alphabetical order of field name and returns a binding only when all
   * sixteen are found. If several views are absent, only the first one in that order is reported.
   */
  @NonNull
  public static ActivityAdminEventDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // After a break, id holds the id that failed. For example, if btnBack is found but
    // btnDeleteEvent is not, id is R.id.btnDeleteEvent and the message ends in id/btnDeleteEvent.
    missingId: {
      id = R.id.btnBack;
      MaterialCardView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnDeleteEvent;
      MaterialButton btnDeleteEvent = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteEvent == null) {
        break missingId;
      }

      id = R.id.btnPreviewAsStudent;
      MaterialButton btnPreviewAsStudent = ViewBindings.findChildViewById(rootView, id);
      if (btnPreviewAsStudent == null) {
        break missingId;
      }

      id = R.id.btnUpdateEvent;
      MaterialButton btnUpdateEvent = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateEvent == null) {
        break missingId;
      }

      id = R.id.btnViewRegistrations;
      MaterialButton btnViewRegistrations = ViewBindings.findChildViewById(rootView, id);
      if (btnViewRegistrations == null) {
        break missingId;
      }

      id = R.id.ivDetailPoster;
      ImageView ivDetailPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailPoster == null) {
        break missingId;
      }

      id = R.id.tvCapacityValue;
      TextView tvCapacityValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCapacityValue == null) {
        break missingId;
      }

      id = R.id.tvDetailCategory;
      TextView tvDetailCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailCategory == null) {
        break missingId;
      }

      id = R.id.tvDetailDescription;
      TextView tvDetailDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailDescription == null) {
        break missingId;
      }

      id = R.id.tvDetailOrganizer;
      TextView tvDetailOrganizer = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailOrganizer == null) {
        break missingId;
      }

      id = R.id.tvDetailRules;
      TextView tvDetailRules = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailRules == null) {
        break missingId;
      }

      id = R.id.tvDetailTitle;
      TextView tvDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailTitle == null) {
        break missingId;
      }

      id = R.id.tvFeeValue;
      TextView tvFeeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeValue == null) {
        break missingId;
      }

      id = R.id.tvFullDateTime;
      TextView tvFullDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFullDateTime == null) {
        break missingId;
      }

      id = R.id.tvFullVenue;
      TextView tvFullVenue = ViewBindings.findChildViewById(rootView, id);
      if (tvFullVenue == null) {
        break missingId;
      }

      id = R.id.tvRegisteredValue;
      TextView tvRegisteredValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisteredValue == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a LinearLayout. That
      // can happen only after all sixteen lookups have passed.
      return new ActivityAdminEventDetailBinding((LinearLayout) rootView, btnBack, btnDeleteEvent, btnPreviewAsStudent, btnUpdateEvent, btnViewRegistrations, ivDetailPoster, tvCapacityValue, tvDetailCategory, tvDetailDescription, tvDetailOrganizer, tvDetailRules, tvDetailTitle, tvFeeValue, tvFullDateTime, tvFullVenue, tvRegisteredValue);
    }
    // Resources.getResourceName turns the numeric id into a readable package:type/entry string for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means a caller never receives a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the event-details layout: its LinearLayout root plus twenty-one child views, among them
 * six buttons and twelve text views. The inflate overloads create the root and delegate to bind.
 * bind performs the checked lookup of every child ID and passes the results to the private
 * constructor. No instance exists unless every ID resolved, so callers can use each public field
 * without null checks.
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

import com.google.android.material.button.MaterialButton;
import com.talbevio.campus.R;

/**
 * Immutable after construction; bind is the single route that builds an instance.
 */
@SuppressWarnings("all")
public final class ActivityEventDetailsBinding implements ViewBinding {
  /**
   * Set from the root handed to bind, after its cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomCTA;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final MaterialButton btnRegister;

  @NonNull
  public final MaterialButton btnReportAction;

  @NonNull
  public final MaterialButton btnShareAction;

  @NonNull
  public final MaterialButton btnUnregisterDetail;

  @NonNull
  public final MaterialButton btnViewPassDetail;

  @NonNull
  public final ImageView ivPoster;

  @NonNull
  public final LinearLayout layoutRegisteredActions;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final TextView tvHelperText;

  @NonNull
  public final TextView tvOrganizer;

  @NonNull
  public final TextView tvRules;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVenue;

  @NonNull
  public final TextView tvVenueAddress;

  /**
   * Assigns each of the twenty-one views in the same order as the parameters; bind must pass them
   * in this exact order, since several parameters share a type and a swap would not fail to
   * compile.
   */
  private ActivityEventDetailsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomCTA, @NonNull MaterialButton btnBack, @NonNull MaterialButton btnRegister, @NonNull MaterialButton btnReportAction, @NonNull MaterialButton btnShareAction, @NonNull MaterialButton btnUnregisterDetail, @NonNull MaterialButton btnViewPassDetail, @NonNull ImageView ivPoster, @NonNull LinearLayout layoutRegisteredActions, @NonNull ProgressBar progressBar, @NonNull TextView tvCategory, @NonNull TextView tvDate, @NonNull TextView tvDescription, @NonNull TextView tvFee, @NonNull TextView tvHelperText, @NonNull TextView tvOrganizer, @NonNull TextView tvRules, @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull TextView tvVenue, @NonNull TextView tvVenueAddress) {
    this.rootView = rootView;
    this.bottomCTA = bottomCTA;
    this.btnBack = btnBack;
    this.btnRegister = btnRegister;
    this.btnReportAction = btnReportAction;
    this.btnShareAction = btnShareAction;
    this.btnUnregisterDetail = btnUnregisterDetail;
    this.btnViewPassDetail = btnViewPassDetail;
    this.ivPoster = ivPoster;
    this.layoutRegisteredActions = layoutRegisteredActions;
    this.progressBar = progressBar;
    this.tvCategory = tvCategory;
    this.tvDate = tvDate;
    this.tvDescription = tvDescription;
    this.tvFee = tvFee;
    this.tvHelperText = tvHelperText;
    this.tvOrganizer = tvOrganizer;
    this.tvRules = tvRules;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvVenue = tvVenue;
    this.tvVenueAddress = tvVenueAddress;
  }

  /**
   * Returns the same LinearLayout that bind received, not a copy.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, layout parameters declared on the root element are not turned into
   * container-specific parameters.
   */
  @NonNull
  public static ActivityEventDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent requires a non-null parent; with false, parent may be null and only informs
   * layout parameters.
   */
  @NonNull
  public static ActivityEventDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater here; the optional addView below is the single
    // place the root joins parent.
    View root = inflater.inflate(R.layout.activity_event_details, parent, false);
    // Adds the root as the last child of parent before binding; the lookups in bind do not depend
    // on this step.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a root from any source, such as one already set as content, provided it is a
   * LinearLayout containing all twenty-one IDs.
   */
  @NonNull
  public static ActivityEventDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Any failed lookup jumps past the constructor call to the exception below, with id left at
    // the failing ID.
    missingId: {
      id = R.id.bottomCTA;
      LinearLayout bottomCTA = ViewBindings.findChildViewById(rootView, id);
      if (bottomCTA == null) {
        break missingId;
      }

      id = R.id.btnBack;
      MaterialButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // Because each lookup is tested before the next, this order decides which ID is reported
      // when several are absent; with both btnRegister and tvVenue missing, only btnRegister is
      // named.
      id = R.id.btnRegister;
      MaterialButton btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.btnReportAction;
      MaterialButton btnReportAction = ViewBindings.findChildViewById(rootView, id);
      if (btnReportAction == null) {
        break missingId;
      }

      id = R.id.btnShareAction;
      MaterialButton btnShareAction = ViewBindings.findChildViewById(rootView, id);
      if (btnShareAction == null) {
        break missingId;
      }

      id = R.id.btnUnregisterDetail;
      MaterialButton btnUnregisterDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnUnregisterDetail == null) {
        break missingId;
      }

      id = R.id.btnViewPassDetail;
      MaterialButton btnViewPassDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnViewPassDetail == null) {
        break missingId;
      }

      id = R.id.ivPoster;
      ImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      // bottomCTA and layoutRegisteredActions are both LinearLayouts; they are told apart only by
      // their distinct IDs.
      id = R.id.layoutRegisteredActions;
      LinearLayout layoutRegisteredActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutRegisteredActions == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvFee;
      TextView tvFee = ViewBindings.findChildViewById(rootView, id);
      if (tvFee == null) {
        break missingId;
      }

      id = R.id.tvHelperText;
      TextView tvHelperText = ViewBindings.findChildViewById(rootView, id);
      if (tvHelperText == null) {
        break missingId;
      }

      id = R.id.tvOrganizer;
      TextView tvOrganizer = ViewBindings.findChildViewById(rootView, id);
      if (tvOrganizer == null) {
        break missingId;
      }

      id = R.id.tvRules;
      TextView tvRules = ViewBindings.findChildViewById(rootView, id);
      if (tvRules == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVenue;
      TextView tvVenue = ViewBindings.findChildViewById(rootView, id);
      if (tvVenue == null) {
        break missingId;
      }

      id = R.id.tvVenueAddress;
      TextView tvVenueAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvVenueAddress == null) {
        break missingId;
      }

      // Only reached after all twenty-one checks; the root cast can still throw ClassCastException
      // if the top view is not a LinearLayout.
      return new ActivityEventDetailsBinding((LinearLayout) rootView, bottomCTA, btnBack, btnRegister, btnReportAction, btnShareAction, btnUnregisterDetail, btnViewPassDetail, ivPoster, layoutRegisteredActions, progressBar, tvCategory, tvDate, tvDescription, tvFee, tvHelperText, tvOrganizer, tvRules, tvTime, tvTitle, tvVenue, tvVenueAddress);
    }
    // The numeric id is turned back into its resource name so the exception reads as an ID entry
    // name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

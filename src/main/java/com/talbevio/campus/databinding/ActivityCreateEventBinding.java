/*
 * Binds the create-event layout to typed, non-null references so callers can reach its buttons,
 * text inputs, image, switch, toolbar and loading widgets without repeated lookups. A caller
 * either inflates the layout through one of the inflate overloads or passes an already-inflated
 * root to bind. Both paths end in bind, which looks up each required id under the root and hands
 * every found view to the private constructor. If any id is absent, bind stops at the first
 * missing one and throws rather than returning a partly filled object. After construction the
 * instance only holds references and keeps no other state.
 */
package com.talbevio.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbevio.campus.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds one final reference per required view. Each field is set once in the constructor and none
 * can be null, because an instance is only built after bind has found every view.
 */
public final class ActivityCreateEventBinding implements ViewBinding {
  /**
   * The root handed to bind, kept private and exposed through getRoot so the ViewBinding contract
   * returns the concrete CoordinatorLayout type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnEndTime;

  @NonNull
  public final MaterialButton btnPublishEvent;

  @NonNull
  public final MaterialButton btnRegDeadline;

  @NonNull
  public final MaterialButton btnStartTime;

  @NonNull
  public final MaterialButton btnUploadPoster;

  @NonNull
  public final TextInputEditText etCapacity;

  @NonNull
  public final TextInputEditText etCategory;

  @NonNull
  public final TextInputEditText etContactMobile;

  @NonNull
  public final TextInputEditText etDescription;

  @NonNull
  public final TextInputEditText etEventTitle;

  @NonNull
  public final TextInputEditText etFee;

  @NonNull
  public final TextInputEditText etGFormLink;

  @NonNull
  public final TextInputEditText etOrganizer;

  @NonNull
  public final TextInputEditText etRules;

  @NonNull
  public final TextInputEditText etVenue;

  @NonNull
  public final ShapeableImageView ivEventPhoto;

  @NonNull
  public final FrameLayout loadingOverlay;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwitchMaterial swFeeWaiver;

  @NonNull
  public final TextInputLayout tilCapacity;

  @NonNull
  public final TextInputLayout tilCategory;

  @NonNull
  public final TextInputLayout tilContactMobile;

  @NonNull
  public final TextInputLayout tilDescription;

  @NonNull
  public final TextInputLayout tilEventTitle;

  @NonNull
  public final TextInputLayout tilFee;

  @NonNull
  public final TextInputLayout tilGFormLink;

  @NonNull
  public final TextInputLayout tilOrganizer;

  @NonNull
  public final TextInputLayout tilRules;

  @NonNull
  public final TextInputLayout tilVenue;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvProgressMessage;

  /**
   * Private, so the only way to get an instance is through bind, directly or via inflate; bind has
   * already checked every argument, and this constructor stores them without further checks.
   */
  private ActivityCreateEventBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnEndTime, @NonNull MaterialButton btnPublishEvent,
      @NonNull MaterialButton btnRegDeadline, @NonNull MaterialButton btnStartTime,
      @NonNull MaterialButton btnUploadPoster, @NonNull TextInputEditText etCapacity,
      @NonNull TextInputEditText etCategory, @NonNull TextInputEditText etContactMobile,
      @NonNull TextInputEditText etDescription, @NonNull TextInputEditText etEventTitle,
      @NonNull TextInputEditText etFee, @NonNull TextInputEditText etGFormLink,
      @NonNull TextInputEditText etOrganizer, @NonNull TextInputEditText etRules,
      @NonNull TextInputEditText etVenue, @NonNull ShapeableImageView ivEventPhoto,
      @NonNull FrameLayout loadingOverlay, @NonNull ProgressBar progressBar,
      @NonNull SwitchMaterial swFeeWaiver, @NonNull TextInputLayout tilCapacity,
      @NonNull TextInputLayout tilCategory, @NonNull TextInputLayout tilContactMobile,
      @NonNull TextInputLayout tilDescription, @NonNull TextInputLayout tilEventTitle,
      @NonNull TextInputLayout tilFee, @NonNull TextInputLayout tilGFormLink,
      @NonNull TextInputLayout tilOrganizer, @NonNull TextInputLayout tilRules,
      @NonNull TextInputLayout tilVenue, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvProgressMessage) {
    this.rootView = rootView;
    this.btnEndTime = btnEndTime;
    this.btnPublishEvent = btnPublishEvent;
    this.btnRegDeadline = btnRegDeadline;
    this.btnStartTime = btnStartTime;
    this.btnUploadPoster = btnUploadPoster;
    this.etCapacity = etCapacity;
    this.etCategory = etCategory;
    this.etContactMobile = etContactMobile;
    this.etDescription = etDescription;
    this.etEventTitle = etEventTitle;
    this.etFee = etFee;
    this.etGFormLink = etGFormLink;
    this.etOrganizer = etOrganizer;
    this.etRules = etRules;
    this.etVenue = etVenue;
    this.ivEventPhoto = ivEventPhoto;
    this.loadingOverlay = loadingOverlay;
    this.progressBar = progressBar;
    this.swFeeWaiver = swFeeWaiver;
    this.tilCapacity = tilCapacity;
    this.tilCategory = tilCategory;
    this.tilContactMobile = tilContactMobile;
    this.tilDescription = tilDescription;
    this.tilEventTitle = tilEventTitle;
    this.tilFee = tilFee;
    this.tilGFormLink = tilGFormLink;
    this.tilOrganizer = tilOrganizer;
    this.tilRules = tilRules;
    this.tilVenue = tilVenue;
    this.toolbar = toolbar;
    this.tvProgressMessage = tvProgressMessage;
  }

  /**
   * Returns the same root object that bind received, typed as CoordinatorLayout instead of plain
   * View.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the layout's root-level layout parameters are
   * not resolved against any container.
   */
  @NonNull
  public static ActivityCreateEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally attaches it, then binds it. When attachToParent is true,
   * parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ActivityCreateEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root itself rather than
    // the parent. The parent is still passed so the root's layout parameters are generated for
    // that container type. Attachment is then done explicitly below.
    View root = inflater.inflate(R.layout.activity_create_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so when attachToParent is true the returned object refers to
    // views already placed in the parent's hierarchy.
    return bind(root);
  }

  /**
   * Looks up all 31 required child views by id under rootView, in the order written below.
   * rootView must be a CoordinatorLayout, or the cast at construction fails with
   * ClassCastException.
   */
  @NonNull
  public static ActivityCreateEventBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. After a failed lookup it still names that id, which
    // is what the error message reports.
    int id;
    // Labeled block: each failed lookup breaks out past the return, so control reaches the throw
    // only on a miss, with id naming the first view in this order that was not found. Example: if
    // btnEndTime and btnPublishEvent are found but btnRegDeadline is missing, id is
    // R.id.btnRegDeadline at the break, the message names it, and no later views are looked up.
    missingId: {
      id = R.id.btnEndTime;
      // findChildViewById searches the views below rootView and yields null when nothing matches.
      // Its result is cast to the declared variable type, so a view of another class under the
      // same id fails with ClassCastException rather than being treated as missing.
      MaterialButton btnEndTime = ViewBindings.findChildViewById(rootView, id);
      if (btnEndTime == null) {
        break missingId;
      }

      id = R.id.btnPublishEvent;
      MaterialButton btnPublishEvent = ViewBindings.findChildViewById(rootView, id);
      if (btnPublishEvent == null) {
        break missingId;
      }

      id = R.id.btnRegDeadline;
      MaterialButton btnRegDeadline = ViewBindings.findChildViewById(rootView, id);
      if (btnRegDeadline == null) {
        break missingId;
      }

      id = R.id.btnStartTime;
      MaterialButton btnStartTime = ViewBindings.findChildViewById(rootView, id);
      if (btnStartTime == null) {
        break missingId;
      }

      id = R.id.btnUploadPoster;
      MaterialButton btnUploadPoster = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadPoster == null) {
        break missingId;
      }

      id = R.id.etCapacity;
      TextInputEditText etCapacity = ViewBindings.findChildViewById(rootView, id);
      if (etCapacity == null) {
        break missingId;
      }

      id = R.id.etCategory;
      TextInputEditText etCategory = ViewBindings.findChildViewById(rootView, id);
      if (etCategory == null) {
        break missingId;
      }

      id = R.id.etContactMobile;
      TextInputEditText etContactMobile = ViewBindings.findChildViewById(rootView, id);
      if (etContactMobile == null) {
        break missingId;
      }

      id = R.id.etDescription;
      TextInputEditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.etEventTitle;
      TextInputEditText etEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (etEventTitle == null) {
        break missingId;
      }

      id = R.id.etFee;
      TextInputEditText etFee = ViewBindings.findChildViewById(rootView, id);
      if (etFee == null) {
        break missingId;
      }

      id = R.id.etGFormLink;
      TextInputEditText etGFormLink = ViewBindings.findChildViewById(rootView, id);
      if (etGFormLink == null) {
        break missingId;
      }

      id = R.id.etOrganizer;
      TextInputEditText etOrganizer = ViewBindings.findChildViewById(rootView, id);
      if (etOrganizer == null) {
        break missingId;
      }

      id = R.id.etRules;
      TextInputEditText etRules = ViewBindings.findChildViewById(rootView, id);
      if (etRules == null) {
        break missingId;
      }

      id = R.id.etVenue;
      TextInputEditText etVenue = ViewBindings.findChildViewById(rootView, id);
      if (etVenue == null) {
        break missingId;
      }

      id = R.id.ivEventPhoto;
      ShapeableImageView ivEventPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivEventPhoto == null) {
        break missingId;
      }

      id = R.id.loadingOverlay;
      FrameLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.swFeeWaiver;
      SwitchMaterial swFeeWaiver = ViewBindings.findChildViewById(rootView, id);
      if (swFeeWaiver == null) {
        break missingId;
      }

      id = R.id.tilCapacity;
      TextInputLayout tilCapacity = ViewBindings.findChildViewById(rootView, id);
      if (tilCapacity == null) {
        break missingId;
      }

      id = R.id.tilCategory;
      TextInputLayout tilCategory = ViewBindings.findChildViewById(rootView, id);
      if (tilCategory == null) {
        break missingId;
      }

      id = R.id.tilContactMobile;
      TextInputLayout tilContactMobile = ViewBindings.findChildViewById(rootView, id);
      if (tilContactMobile == null) {
        break missingId;
      }

      id = R.id.tilDescription;
      TextInputLayout tilDescription = ViewBindings.findChildViewById(rootView, id);
      if (tilDescription == null) {
        break missingId;
      }

      id = R.id.tilEventTitle;
      TextInputLayout tilEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (tilEventTitle == null) {
        break missingId;
      }

      id = R.id.tilFee;
      TextInputLayout tilFee = ViewBindings.findChildViewById(rootView, id);
      if (tilFee == null) {
        break missingId;
      }

      id = R.id.tilGFormLink;
      TextInputLayout tilGFormLink = ViewBindings.findChildViewById(rootView, id);
      if (tilGFormLink == null) {
        break missingId;
      }

      id = R.id.tilOrganizer;
      TextInputLayout tilOrganizer = ViewBindings.findChildViewById(rootView, id);
      if (tilOrganizer == null) {
        break missingId;
      }

      id = R.id.tilRules;
      TextInputLayout tilRules = ViewBindings.findChildViewById(rootView, id);
      if (tilRules == null) {
        break missingId;
      }

      id = R.id.tilVenue;
      TextInputLayout tilVenue = ViewBindings.findChildViewById(rootView, id);
      if (tilVenue == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Last lookup; once it succeeds, the block ends in the return below and the throw is
      // skipped.
      id = R.id.tvProgressMessage;
      TextView tvProgressMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressMessage == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast assumes the layout root is a
      // CoordinatorLayout.
      return new ActivityCreateEventBinding((CoordinatorLayout) rootView, btnEndTime,
          btnPublishEvent, btnRegDeadline, btnStartTime, btnUploadPoster, etCapacity, etCategory,
          etContactMobile, etDescription, etEventTitle, etFee, etGFormLink, etOrganizer, etRules,
          etVenue, ivEventPhoto, loadingOverlay, progressBar, swFeeWaiver, tilCapacity, tilCategory,
          tilContactMobile, tilDescription, tilEventTitle, tilFee, tilGFormLink, tilOrganizer,
          tilRules, tilVenue, toolbar, tvProgressMessage);
    }
    // getResourceName turns the numeric id into its readable "package:type/entry" name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals that the layout lacks a required view, so callers never
    // receive a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

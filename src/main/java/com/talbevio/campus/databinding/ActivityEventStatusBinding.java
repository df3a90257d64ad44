/*
 * Collects typed references to the views of the event status screen: a RelativeLayout root with
 * its own toolbar row, a status icon and text, an event preview card, and two action buttons. The
 * inflate overloads load the status layout and pass its root to bind, and bind can also be called
 * on a root inflated elsewhere. bind resolves eighteen children one by one and stops at the first
 * that is absent. The constructor runs only after all eighteen are found, so each field is a live
 * view for as long as the instance exists.
 */
package com.talbevio.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbevio.campus.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ActivityEventStatusBinding implements ViewBinding {
  /**
   * The root itself, taken from the view handed to bind; unlike statusToolbar, which is also a
   * RelativeLayout, it is never looked up by ID.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final LinearLayout btnContainer;

  @NonNull
  public final MaterialButton btnPrimaryAction;

  @NonNull
  public final MaterialButton btnSecondaryAction;

  @NonNull
  public final MaterialCardView cardEventPreview;

  @NonNull
  public final ImageView ivResultPoster;

  @NonNull
  public final ImageView ivStatusIcon;

  @NonNull
  public final LinearLayout layoutCacheStatus;

  /**
   * Declared as plain View, so any view class under this ID passes bind; every other field fails
   * with ClassCastException if its view has a different class.
   */
  @NonNull
  public final View statusGlow;

  /**
   * A child RelativeLayout inside the root, found by its own ID and separate from rootView even
   * though both have the same type.
   */
  @NonNull
  public final RelativeLayout statusToolbar;

  @NonNull
  public final TextView tvResultCategory;

  @NonNull
  public final TextView tvResultDateTime;

  @NonNull
  public final TextView tvResultTitle;

  @NonNull
  public final TextView tvResultVenue;

  @NonNull
  public final TextView tvStatusMessage;

  @NonNull
  public final TextView tvStatusTitle;

  @NonNull
  public final TextView tvSupport;

  @NonNull
  public final TextView tvToolbarTitle;

  /**
   * Reached only from bind with eighteen lookups already checked for null, so instances never hold
   * a null child reference.
   */
  private ActivityEventStatusBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnClose, @NonNull LinearLayout btnContainer,
      @NonNull MaterialButton btnPrimaryAction, @NonNull MaterialButton btnSecondaryAction,
      @NonNull MaterialCardView cardEventPreview, @NonNull ImageView ivResultPoster,
      @NonNull ImageView ivStatusIcon, @NonNull LinearLayout layoutCacheStatus,
      @NonNull View statusGlow, @NonNull RelativeLayout statusToolbar,
      @NonNull TextView tvResultCategory, @NonNull TextView tvResultDateTime,
      @NonNull TextView tvResultTitle, @NonNull TextView tvResultVenue,
      @NonNull TextView tvStatusMessage, @NonNull TextView tvStatusTitle,
      @NonNull TextView tvSupport, @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnContainer = btnContainer;
    this.btnPrimaryAction = btnPrimaryAction;
    this.btnSecondaryAction = btnSecondaryAction;
    this.cardEventPreview = cardEventPreview;
    this.ivResultPoster = ivResultPoster;
    this.ivStatusIcon = ivStatusIcon;
    this.layoutCacheStatus = layoutCacheStatus;
    this.statusGlow = statusGlow;
    this.statusToolbar = statusToolbar;
    this.tvResultCategory = tvResultCategory;
    this.tvResultDateTime = tvResultDateTime;
    this.tvResultTitle = tvResultTitle;
    this.tvResultVenue = tvResultVenue;
    this.tvStatusMessage = tvStatusMessage;
    this.tvStatusTitle = tvStatusTitle;
    this.tvSupport = tvSupport;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEventStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the returned root sits outside any hierarchy until
    // the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below, so parent only supplies layout params here and bind
    // always sees the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_event_status, parent, false);
    // This path needs a non-null parent; passing true with null fails in addView with a
    // NullPointerException, and bind is never reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventStatusBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its ID.
    int id;
    // Lookups follow alphabetical order of the ID names, so with both ivStatusIcon and tvSupport
    // absent, ivStatusIcon is reported and tvSupport is never searched for.
    missingId: {
      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnContainer;
      LinearLayout btnContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnContainer == null) {
        break missingId;
      }

      id = R.id.btnPrimaryAction;
      MaterialButton btnPrimaryAction = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimaryAction == null) {
        break missingId;
      }

      id = R.id.btnSecondaryAction;
      MaterialButton btnSecondaryAction = ViewBindings.findChildViewById(rootView, id);
      if (btnSecondaryAction == null) {
        break missingId;
      }

      id = R.id.cardEventPreview;
      MaterialCardView cardEventPreview = ViewBindings.findChildViewById(rootView, id);
      if (cardEventPreview == null) {
        break missingId;
      }

      id = R.id.ivResultPoster;
      ImageView ivResultPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivResultPoster == null) {
        break missingId;
      }

      id = R.id.ivStatusIcon;
      ImageView ivStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusIcon == null) {
        break missingId;
      }

      id = R.id.layoutCacheStatus;
      LinearLayout layoutCacheStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutCacheStatus == null) {
        break missingId;
      }

      // findChildViewById searches only the views beneath rootView, so an ID that belongs to the
      // root itself would count as missing here.
      id = R.id.statusGlow;
      View statusGlow = ViewBindings.findChildViewById(rootView, id);
      if (statusGlow == null) {
        break missingId;
      }

      id = R.id.statusToolbar;
      RelativeLayout statusToolbar = ViewBindings.findChildViewById(rootView, id);
      if (statusToolbar == null) {
        break missingId;
      }

      id = R.id.tvResultCategory;
      TextView tvResultCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvResultCategory == null) {
        break missingId;
      }

      id = R.id.tvResultDateTime;
      TextView tvResultDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvResultDateTime == null) {
        break missingId;
      }

      id = R.id.tvResultTitle;
      TextView tvResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvResultTitle == null) {
        break missingId;
      }

      id = R.id.tvResultVenue;
      TextView tvResultVenue = ViewBindings.findChildViewById(rootView, id);
      if (tvResultVenue == null) {
        break missingId;
      }

      id = R.id.tvStatusMessage;
      TextView tvStatusMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusMessage == null) {
        break missingId;
      }

      // tvStatusMessage and tvStatusTitle are separate IDs checked one after the other; a layout
      // that has only one of them still breaks out at the other.
      id = R.id.tvStatusTitle;
      TextView tvStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusTitle == null) {
        break missingId;
      }

      id = R.id.tvSupport;
      TextView tvSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvSupport == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // Casting rootView means a status layout whose top view is not a RelativeLayout throws
      // ClassCastException here after all eighteen lookups have succeeded.
      return new ActivityEventStatusBinding((RelativeLayout) rootView, btnClose, btnContainer,
          btnPrimaryAction, btnSecondaryAction, cardEventPreview, ivResultPoster, ivStatusIcon,
          layoutCacheStatus, statusGlow, statusToolbar, tvResultCategory, tvResultDateTime,
          tvResultTitle, tvResultVenue, tvStatusMessage, tvStatusTitle, tvSupport, tvToolbarTitle);
    }
    // Only a break reaches this line, and id still holds the ID that was just assigned and not
    // found; getResourceName turns that int into the readable resource name carried by the thrown
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

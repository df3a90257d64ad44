/*
 * Binds the item_recent_checkin layout, where the root card is also published as cardCheckIn
 * beside texts for check-in time, event name and a status badge. inflate builds the views and
 * calls bind. bind takes the root as the card and then looks up the three texts by id, returning
 * an instance or throwing with the first missing id.
 */
package com.talbevio.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbevio.campus.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemRecentCheckinBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * This holds the very same view as rootView, since bind supplies the single cast root for both.
   */
  @NonNull
  public final MaterialCardView cardCheckIn;

  @NonNull
  public final TextView tvCheckInTime;

  @NonNull
  public final TextView tvEventName;

  @NonNull
  public final TextView tvStatusBadge;

  private ItemRecentCheckinBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardCheckIn, @NonNull TextView tvCheckInTime,
      @NonNull TextView tvEventName, @NonNull TextView tvStatusBadge) {
    this.rootView = rootView;
    this.cardCheckIn = cardCheckIn;
    this.tvCheckInTime = tvCheckInTime;
    this.tvEventName = tvEventName;
    this.tvStatusBadge = tvStatusBadge;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecentCheckinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecentCheckinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. Adding to it happens in addView below, so
    // attachToParent being true requires a parent.
    View root = inflater.inflate(R.layout.item_recent_checkin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecentCheckinBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Casting the root before the lookups means a non-card root raises ClassCastException ahead
      // of any missing-id check.
      MaterialCardView cardCheckIn = (MaterialCardView) rootView;

      // The search starts here; a missing tvCheckInTime masks any later missing texts.
      id = R.id.tvCheckInTime;
      TextView tvCheckInTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckInTime == null) {
        break missingId;
      }

      id = R.id.tvEventName;
      TextView tvEventName = ViewBindings.findChildViewById(rootView, id);
      if (tvEventName == null) {
        break missingId;
      }

      id = R.id.tvStatusBadge;
      TextView tvStatusBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusBadge == null) {
        break missingId;
      }

      // rootView is cast again and matches cardCheckIn, so both constructor arguments refer to one
      // object.
      return new ItemRecentCheckinBinding((MaterialCardView) rootView, cardCheckIn, tvCheckInTime,
          tvEventName, tvStatusBadge);
    }
    // id still carries the lookup that came back null, and its resource name goes into the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_guard_event card, which holds an icon, a poster image, a title, an ongoing badge
 * and a venue text view. bind searches beneath the given root for each id in that order and, once
 * all five are found, builds the binding with the root cast to MaterialCardView; otherwise it
 * throws naming the first absent view. inflate creates the root from the layout and then delegates
 * to bind, optionally adding the root to a parent first.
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

@SuppressWarnings("all")
public final class ItemGuardEventBinding implements ViewBinding {
  /**
   * Private root card, returned by getRoot with its concrete type.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView ivEventIcon;

  @NonNull
  public final ImageView ivEventPoster;

  @NonNull
  public final TextView tvEventTitle;

  @NonNull
  public final TextView tvOngoingBadge;

  @NonNull
  public final TextView tvVenue;

  /**
   * Private; callers obtain instances only through bind or the inflate overloads.
   */
  private ItemGuardEventBinding(@NonNull MaterialCardView rootView, @NonNull ImageView ivEventIcon,
      @NonNull ImageView ivEventPoster, @NonNull TextView tvEventTitle,
      @NonNull TextView tvOngoingBadge, @NonNull TextView tvVenue) {
    this.rootView = rootView;
    this.ivEventIcon = ivEventIcon;
    this.ivEventPoster = ivEventPoster;
    this.tvEventTitle = tvEventTitle;
    this.tvOngoingBadge = tvOngoingBadge;
    this.tvVenue = tvVenue;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuardEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned card is detached and has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuardEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the card itself, which bind needs; the parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.item_guard_event, parent, false);
    if (attachToParent) {
      // The card is added here instead, so it is attached before bind runs; parent must be
      // non-null in this case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuardEventBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Setting id just before each lookup means a break always reports the view that was actually
    // missing, and only the first one.
    missingId: {
      id = R.id.ivEventIcon;
      ImageView ivEventIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEventIcon == null) {
        break missingId;
      }

      id = R.id.ivEventPoster;
      ImageView ivEventPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivEventPoster == null) {
        break missingId;
      }

      id = R.id.tvEventTitle;
      TextView tvEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEventTitle == null) {
        break missingId;
      }

      id = R.id.tvOngoingBadge;
      TextView tvOngoingBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvOngoingBadge == null) {
        break missingId;
      }

      id = R.id.tvVenue;
      TextView tvVenue = ViewBindings.findChildViewById(rootView, id);
      if (tvVenue == null) {
        break missingId;
      }

      // The layout's root must be a MaterialCardView, or the cast throws ClassCastException.
      return new ItemGuardEventBinding((MaterialCardView) rootView, ivEventIcon, ivEventPoster,
          tvEventTitle, tvOngoingBadge, tvVenue);
    }
    // For example, if ivEventIcon and tvVenue were both absent, the message names only
    // ivEventIcon, since its check comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

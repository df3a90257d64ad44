/*
 * Wraps the event_item layout, whose root is a MaterialCardView. It exposes a favorite card with
 * its icon, a poster image, and category, date, title, fee and venue text. bind checks each child
 * id in order, and inflate builds the tree and delegates to bind, so both routes yield either a
 * full binding or an exception. The root is also exposed as the public cardEvent field, so
 * getRoot() and cardEvent return the same object.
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
import com.google.android.material.imageview.ShapeableImageView;

public final class EventItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView btnFavorite;

  /**
   * Holds the root card itself, the same reference that getRoot returns.
   */
  @NonNull
  public final MaterialCardView cardEvent;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final ShapeableImageView ivPoster;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvEventTitle;

  @NonNull
  public final TextView tvFeeBadge;

  @NonNull
  public final TextView tvVenue;

  private EventItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView btnFavorite, @NonNull MaterialCardView cardEvent,
      @NonNull ImageView ivFavorite, @NonNull ShapeableImageView ivPoster,
      @NonNull TextView tvCategory, @NonNull TextView tvDate, @NonNull TextView tvEventTitle,
      @NonNull TextView tvFeeBadge, @NonNull TextView tvVenue) {
    this.rootView = rootView;
    this.btnFavorite = btnFavorite;
    this.cardEvent = cardEvent;
    this.ivFavorite = ivFavorite;
    this.ivPoster = ivPoster;
    this.tvCategory = tvCategory;
    this.tvDate = tvDate;
    this.tvEventTitle = tvEventTitle;
    this.tvFeeBadge = tvFeeBadge;
    this.tvVenue = tvVenue;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static EventItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the card root. Passing parent still gives that
    // root layout params, and attachment happens only through the flag below.
    View root = inflater.inflate(R.layout.event_item, parent, false);
    // A non-null parent is required when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out; `id` then holds that view's id.
    int id;
    missingId: {
      id = R.id.btnFavorite;
      MaterialCardView btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      // cardEvent is the root view itself. findChildViewById searches only beneath the root, so
      // the root is cast here instead of found, and this step can never raise the missing-id
      // exception. The cast throws ClassCastException if the root is not a MaterialCardView.
      MaterialCardView cardEvent = (MaterialCardView) rootView;

      id = R.id.ivFavorite;
      ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.ivPoster;
      ShapeableImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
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

      id = R.id.tvEventTitle;
      TextView tvEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEventTitle == null) {
        break missingId;
      }

      id = R.id.tvFeeBadge;
      TextView tvFeeBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeBadge == null) {
        break missingId;
      }

      id = R.id.tvVenue;
      TextView tvVenue = ViewBindings.findChildViewById(rootView, id);
      if (tvVenue == null) {
        break missingId;
      }

      // rootView and cardEvent receive the same object, so the private root and the public
      // cardEvent field always match.
      return new EventItemBinding((MaterialCardView) rootView, btnFavorite, cardEvent, ivFavorite,
          ivPoster, tvCategory, tvDate, tvEventTitle, tvFeeBadge, tvVenue);
    }
    // Names the first id not found, in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

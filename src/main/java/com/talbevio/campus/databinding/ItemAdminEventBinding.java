/*
 * Wraps one inflated item_admin_event card and holds direct references to its delete card, poster
 * image, capacity progress bar and five text views. Both inflate overloads end in bind, which
 * looks up every child by resource id before the private constructor runs, so a returned instance
 * has each reference filled. Callers set the card's content through the public fields, and getRoot
 * hands back the card itself.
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
import com.google.android.material.progressindicator.LinearProgressIndicator;

@SuppressWarnings("all")
public final class ItemAdminEventBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView btnDelete;

  @NonNull
  public final ImageView ivEventPoster;

  @NonNull
  public final LinearProgressIndicator progressCapacity;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvRegistrationCount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVenue;

  /**
   * Private, so bind is the only way to build an instance; the references are stored as given,
   * with no checks here.
   */
  private ItemAdminEventBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView btnDelete, @NonNull ImageView ivEventPoster,
      @NonNull LinearProgressIndicator progressCapacity, @NonNull TextView tvCategory,
      @NonNull TextView tvDateTime, @NonNull TextView tvRegistrationCount,
      @NonNull TextView tvTitle, @NonNull TextView tvVenue) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.ivEventPoster = ivEventPoster;
    this.progressCapacity = progressCapacity;
    this.tvCategory = tvCategory;
    this.tvDateTime = tvDateTime;
    this.tvRegistrationCount = tvRegistrationCount;
    this.tvTitle = tvTitle;
    this.tvVenue = tvVenue;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdminEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdminEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, because LayoutInflater would then return the parent rather
    // than the inflated view, and bind needs the layout's own root; passing parent still lets the
    // root take layout params from it.
    View root = inflater.inflate(R.layout.item_admin_event, parent, false);
    // When attachToParent is true, parent must be non-null because it is used directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdminEventBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming exactly the missing view;
    // the checks run in this order, so only the first missing view is reported.
    missingId: {
      id = R.id.btnDelete;
      MaterialCardView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.ivEventPoster;
      ImageView ivEventPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivEventPoster == null) {
        break missingId;
      }

      id = R.id.progressCapacity;
      LinearProgressIndicator progressCapacity = ViewBindings.findChildViewById(rootView, id);
      if (progressCapacity == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvDateTime;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tvRegistrationCount;
      TextView tvRegistrationCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRegistrationCount == null) {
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

      // The cast assumes the layout's top view is a MaterialCardView; any other type throws
      // ClassCastException here.
      return new ItemAdminEventBinding((MaterialCardView) rootView, btnDelete, ivEventPoster,
          progressCapacity, tvCategory, tvDateTime, tvRegistrationCount, tvTitle, tvVenue);
    }
    // Reached only through a break. getResourceName turns the id into its package:type/name form
    // for the message, so a layout with every view but tvVenue fails naming that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_guard_notification card, made up of an icon, title, message and timestamp text
 * views and an unread-indicator view. bind resolves these five by id under the card and calls the
 * private constructor only if every lookup succeeds, throwing for the first one that fails. Both
 * inflate overloads end in bind, and getRoot exposes the card as the item's top-level view.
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
public final class ItemGuardNotificationBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView ivNotificationIcon;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTimestamp;

  @NonNull
  public final TextView tvTitle;

  /**
   * Held as a plain View, so the layout may use any view type for the unread indicator.
   */
  @NonNull
  public final View viewUnreadIndicator;

  /**
   * Private; only bind constructs this, after every lookup has produced a view.
   */
  private ItemGuardNotificationBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView ivNotificationIcon, @NonNull TextView tvMessage,
      @NonNull TextView tvTimestamp, @NonNull TextView tvTitle,
      @NonNull View viewUnreadIndicator) {
    this.rootView = rootView;
    this.ivNotificationIcon = ivNotificationIcon;
    this.tvMessage = tvMessage;
    this.tvTimestamp = tvTimestamp;
    this.tvTitle = tvTitle;
    this.viewUnreadIndicator = viewUnreadIndicator;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuardNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the card comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuardNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here because the inflater would otherwise return the parent, not the
    // card bind expects.
    View root = inflater.inflate(R.layout.item_guard_notification, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuardNotificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The block exists so any failed lookup can jump past the constructor with id still naming the
    // missing view.
    missingId: {
      id = R.id.ivNotificationIcon;
      ImageView ivNotificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNotificationIcon == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTimestamp;
      TextView tvTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (tvTimestamp == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewUnreadIndicator;
      // The plain View type here accepts whatever view carries this id.
      View viewUnreadIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewUnreadIndicator == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView and throws ClassCastException if it is of another
      // type.
      return new ItemGuardNotificationBinding((MaterialCardView) rootView, ivNotificationIcon,
          tvMessage, tvTimestamp, tvTitle, viewUnreadIndicator);
    }
    // Only a break reaches this; getResourceName gives the readable name of the first missing id
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

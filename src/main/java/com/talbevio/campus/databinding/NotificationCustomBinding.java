/*
 * Gives typed access to a notification layout made of an icon, a text container and three text
 * views on a RelativeLayout root. inflate builds R.layout.notification_custom and passes the root
 * to bind. bind resolves each child by ID and throws on the first one absent. The layout's IDs are
 * snake_case, such as iv_notif_icon, while the fields use camelCase, so a search for a field name
 * will not match the ID in the layout.
 */
package com.talbevio.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbevio.campus.R;

public final class NotificationCustomBinding implements ViewBinding {
  /**
   * The RelativeLayout returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivNotifIcon;

  /**
   * Parent of the text views; holding it lets callers change the group's visibility or padding
   * together.
   */
  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final TextView tvNotifText;

  @NonNull
  public final TextView tvNotifTime;

  @NonNull
  public final TextView tvNotifTitle;

  private NotificationCustomBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivNotifIcon, @NonNull LinearLayout textContainer,
      @NonNull TextView tvNotifText, @NonNull TextView tvNotifTime,
      @NonNull TextView tvNotifTitle) {
    this.rootView = rootView;
    this.ivNotifIcon = ivNotifIcon;
    this.textContainer = textContainer;
    this.tvNotifText = tvNotifText;
    this.tvNotifTime = tvNotifTime;
    this.tvNotifTitle = tvNotifTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so no container layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachToRoot is false and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.notification_custom, parent, false);
    // When the flag is true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationCustomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup so that, after a break, it names the first view the layout
    // lacks. The check order follows the resource names.
    missingId: {
      id = R.id.iv_notif_icon;
      ImageView ivNotifIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNotifIcon == null) {
        break missingId;
      }

      id = R.id.text_container;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.tv_notif_text;
      TextView tvNotifText = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifText == null) {
        break missingId;
      }

      id = R.id.tv_notif_time;
      TextView tvNotifTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifTime == null) {
        break missingId;
      }

      id = R.id.tv_notif_title;
      TextView tvNotifTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new NotificationCustomBinding((RelativeLayout) rootView, ivNotifIcon, textContainer,
          tvNotifText, tvNotifTime, tvNotifTitle);
    }
    // Converts the ID to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

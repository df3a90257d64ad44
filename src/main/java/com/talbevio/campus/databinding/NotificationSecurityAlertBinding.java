/*
 * Gives typed access to the security alert notification layout: title, message and time text views
 * under a LinearLayout root. inflate builds R.layout.notification_security_alert and bind finds
 * the three children by ID, throwing on the first absent one. The view IDs and field names match
 * those of the normal notification binding, so code filling one can fill the other the same way,
 * while the layout resource differs.
 */
package com.talbevio.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbevio.campus.R;

public final class NotificationSecurityAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found through R.id.notification_message, the same ID the normal notification layout uses.
   */
  @NonNull
  public final TextView notificationMessage;

  @NonNull
  public final TextView notificationTime;

  @NonNull
  public final TextView notificationTitle;

  private NotificationSecurityAlertBinding(@NonNull LinearLayout rootView,
      @NonNull TextView notificationMessage, @NonNull TextView notificationTime,
      @NonNull TextView notificationTitle) {
    this.rootView = rootView;
    this.notificationMessage = notificationMessage;
    this.notificationTime = notificationTime;
    this.notificationTitle = notificationTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationSecurityAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationSecurityAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates the alert layout with attachToRoot false; parent only shapes the layout params.
    View root = inflater.inflate(R.layout.notification_security_alert, parent, false);
    // With attachToParent true, parent has to be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationSecurityAlertBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is assigned before each lookup so a break leaves the first missing view's ID for the
    // message built after the block.
    missingId: {
      id = R.id.notification_message;
      TextView notificationMessage = ViewBindings.findChildViewById(rootView, id);
      if (notificationMessage == null) {
        break missingId;
      }

      id = R.id.notification_time;
      TextView notificationTime = ViewBindings.findChildViewById(rootView, id);
      if (notificationTime == null) {
        break missingId;
      }

      id = R.id.notification_title;
      TextView notificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitle == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root type throws ClassCastException at this cast.
      return new NotificationSecurityAlertBinding((LinearLayout) rootView, notificationMessage,
          notificationTime, notificationTitle);
    }
    // Resolves the numeric ID to its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

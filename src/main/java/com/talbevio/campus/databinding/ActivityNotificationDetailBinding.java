/*
 * Holds direct references to the seven views of the notification detail screen, found once by ID
 * under a LinearLayout root so callers never search for them again. Both inflate overloads build
 * the tree from R.layout.activity_notification_detail and pass it to bind. bind either fills the
 * private constructor or throws, naming the first ID it could not find.
 */
package com.talbevio.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.talbevio.campus.R;

@SuppressWarnings("all")
public final class ActivityNotificationDetailBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the given root to that type; callers reach it only
   * through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final MaterialButton btnDismiss;

  @NonNull
  public final MaterialCardView cardImagePreview;

  @NonNull
  public final ImageView ivNotificationImage;

  @NonNull
  public final TextView tvNotificationMessage;

  @NonNull
  public final TextView tvNotificationTitle;

  @NonNull
  public final TextView tvTimestamp;

  private ActivityNotificationDetailBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnBack, @NonNull MaterialButton btnDismiss, @NonNull MaterialCardView cardImagePreview, @NonNull ImageView ivNotificationImage, @NonNull TextView tvNotificationMessage, @NonNull TextView tvNotificationTitle, @NonNull TextView tvTimestamp) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDismiss = btnDismiss;
    this.cardImagePreview = cardImagePreview;
    this.ivNotificationImage = ivNotificationImage;
    this.tvNotificationMessage = tvNotificationMessage;
    this.tvNotificationTitle = tvNotificationTitle;
    this.tvTimestamp = tvTimestamp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the top of the inflated tree, the view to hand to setContentView or to add to a
    // container.
    return rootView;
  }

  @NonNull
  public static ActivityNotificationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout_ attributes on the layout's root are not turned into
    // LayoutParams until the caller places the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the view by hand below, so the inflater
    // returns the layout root itself rather than the parent, and bind searches the right tree.
    View root = inflater.inflate(R.layout.activity_notification_detail, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its ID in id before searching, so breaking out of this block leaves id
    // naming the view that was missing; checks run in field order and stop at the first miss.
    missingId: {
      id = R.id.btnBack;
      MaterialButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnDismiss;
      MaterialButton btnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.cardImagePreview;
      MaterialCardView cardImagePreview = ViewBindings.findChildViewById(rootView, id);
      if (cardImagePreview == null) {
        break missingId;
      }

      id = R.id.ivNotificationImage;
      ImageView ivNotificationImage = ViewBindings.findChildViewById(rootView, id);
      if (ivNotificationImage == null) {
        break missingId;
      }

      id = R.id.tvNotificationMessage;
      TextView tvNotificationMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationMessage == null) {
        break missingId;
      }

      id = R.id.tvNotificationTitle;
      TextView tvNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationTitle == null) {
        break missingId;
      }

      id = R.id.tvTimestamp;
      TextView tvTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (tvTimestamp == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a LinearLayout, for
      // example when bind is given a child view instead of the layout root.
      return new ActivityNotificationDetailBinding((LinearLayout) rootView, btnBack, btnDismiss, cardImagePreview, ivNotificationImage, tvNotificationMessage, tvNotificationTitle, tvTimestamp);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/entry, so a layout
    // without btnDismiss fails with a message ending in id/btnDismiss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

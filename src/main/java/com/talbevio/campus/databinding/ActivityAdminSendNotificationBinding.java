/*
 * Binds R.layout.activity_admin_send_notification and exposes nine child views as final fields:
 * title and message inputs, send, add-image and remove-image buttons, an image preview card with
 * its ImageView, a back card and a progress bar. inflate produces the tree and bind checks that
 * every id is present before it calls the private constructor. Any binding that is returned has
 * all nine views set. Visibility and enabled state are never touched here, so they start as the
 * layout file defines them.
 */
package com.talbevio.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.talbevio.campus.R;

/**
 * Construction goes only through bind, because the constructor is private.
 */
@SuppressWarnings("all")
public final class ActivityAdminSendNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnAddImage, btnRemoveImage, cardImagePreview and ivPreview are resolved independently of one
   * another. The binding does not tie their states together.
   */
  @NonNull
  public final MaterialButton btnAddImage;

  /**
   * Declared as a MaterialCardView rather than a button.
   */
  @NonNull
  public final MaterialCardView btnBack;

  @NonNull
  public final MaterialButton btnRemoveImage;

  @NonNull
  public final MaterialButton btnSend;

  @NonNull
  public final MaterialCardView cardImagePreview;

  @NonNull
  public final TextInputEditText etMessage;

  @NonNull
  public final TextInputEditText etTitle;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Stores the looked-up views, with no checks of its own.
   */
  private ActivityAdminSendNotificationBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnAddImage, @NonNull MaterialCardView btnBack, @NonNull MaterialButton btnRemoveImage, @NonNull MaterialButton btnSend, @NonNull MaterialCardView cardImagePreview, @NonNull TextInputEditText etMessage, @NonNull TextInputEditText etTitle, @NonNull ImageView ivPreview, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.btnAddImage = btnAddImage;
    this.btnBack = btnBack;
    this.btnRemoveImage = btnRemoveImage;
    this.btnSend = btnSend;
    this.cardImagePreview = cardImagePreview;
    this.etMessage = etMessage;
    this.etTitle = etTitle;
    this.ivPreview = ivPreview;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate with a null parent and no attaching.
   */
  @NonNull
  public static ActivityAdminSendNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since addView is then called on it.
   */
  @NonNull
  public static ActivityAdminSendNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the layout root as the return value. Attaching is done afterwards
    // if requested.
    View root = inflater.inflate(R.layout.activity_admin_send_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in alphabetical field order, and the first absent one aborts the binding.
   */
  @NonNull
  public static ActivityAdminSendNotificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // For example, if btnAddImage and btnBack are found but btnRemoveImage is not, id still holds
    // R.id.btnRemoveImage when the break happens, so the message names it.
    missingId: {
      id = R.id.btnAddImage;
      MaterialButton btnAddImage = ViewBindings.findChildViewById(rootView, id);
      if (btnAddImage == null) {
        break missingId;
      }

      id = R.id.btnBack;
      MaterialCardView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnRemoveImage;
      MaterialButton btnRemoveImage = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveImage == null) {
        break missingId;
      }

      id = R.id.btnSend;
      MaterialButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.cardImagePreview;
      MaterialCardView cardImagePreview = ViewBindings.findChildViewById(rootView, id);
      if (cardImagePreview == null) {
        break missingId;
      }

      id = R.id.etMessage;
      TextInputEditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.etTitle;
      TextInputEditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.ivPreview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new ActivityAdminSendNotificationBinding((LinearLayout) rootView, btnAddImage, btnBack, btnRemoveImage, btnSend, cardImagePreview, etMessage, etTitle, ivPreview, progressBar);
    }
    // Converts the failed numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the dialog_registration_success layout, whose root is a MaterialCardView, and exposes an
 * action button and a check image from inside it. bind verifies both ids under the root and only
 * then builds the binding, while inflate creates the tree and defers to bind.
 */
package com.talbevio.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbevio.campus.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class DialogRegistrationSuccessBinding implements ViewBinding {
  /**
   * Typed MaterialCardView to match the cast that bind applies to the root.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnDialogAction;

  @NonNull
  public final ImageView ivSuccessCheck;

  private DialogRegistrationSuccessBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnDialogAction, @NonNull ImageView ivSuccessCheck) {
    this.rootView = rootView;
    this.btnDialogAction = btnDialogAction;
    this.ivSuccessCheck = ivSuccessCheck;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRegistrationSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the caller must add getRoot() to a container itself if
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRegistrationSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is the card root; the flag below controls attachment
    // instead.
    View root = inflater.inflate(R.layout.dialog_registration_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRegistrationSuccessBinding bind(@NonNull View rootView) {
    // On the first missing view, break out; `id` then holds that view's id.
    int id;
    missingId: {
      id = R.id.btnDialogAction;
      MaterialButton btnDialogAction = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogAction == null) {
        break missingId;
      }

      id = R.id.ivSuccessCheck;
      ImageView ivSuccessCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccessCheck == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if rootView is not a MaterialCardView.
      return new DialogRegistrationSuccessBinding((MaterialCardView) rootView, btnDialogAction,
          ivSuccessCheck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the dialog_verification_result layout, a LinearLayout root with a done button, a status
 * icon, and title and subtitle text. The inflate overloads and bind form one path. inflate
 * produces the root, bind looks up the four children in order and throws on the first that is
 * absent, and the private constructor stores the results in final fields.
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

import com.talbevio.campus.R;
import com.google.android.material.button.MaterialButton;

public final class DialogVerificationResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnDone;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtTitle;

  /**
   * Reachable only from bind, which ensures each argument is non-null.
   */
  private DialogVerificationResultBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnDone, @NonNull ImageView statusIcon, @NonNull TextView txtSubtitle,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.statusIcon = statusIcon;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVerificationResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVerificationResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.dialog_verification_result, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVerificationResultBinding bind(@NonNull View rootView) {
    // On the first missing view, break out; `id` then holds that view's id.
    int id;
    missingId: {
      // DialogGuardVerificationBinding looks up the same R.id.btnDone constant. Each search is
      // limited to the rootView passed in, so neither layout finds the other's button.
      id = R.id.btnDone;
      MaterialButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.statusIcon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.txtSubtitle;
      TextView txtSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitle == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new DialogVerificationResultBinding((LinearLayout) rootView, btnDone, statusIcon,
          txtSubtitle, txtTitle);
    }
    // Builds a readable id name for the message; the view reported is the first one absent in
    // lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

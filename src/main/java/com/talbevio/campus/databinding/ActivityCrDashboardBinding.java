/*
 * Gives typed access to the views of the activity_cr_dashboard layout, whose root is a
 * RelativeLayout. inflate builds the layout and calls bind, which checks that each required child
 * exists and then constructs the binding. A missing id ends bind with a NullPointerException
 * naming it, so a returned binding always has every field set.
 */
package com.talbevio.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbevio.campus.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ActivityCrDashboardBinding implements ViewBinding {
  /**
   * The RelativeLayout returned by getRoot; bind requires the view it receives to be of this type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final MaterialButton btnLogout;

  @NonNull
  public final MaterialCardView cardVerification;

  /**
   * iconCr is typed as a FrameLayout, so callers get container methods, not image methods, on it.
   */
  @NonNull
  public final FrameLayout iconCr;

  @NonNull
  public final TextView tvCrName;

  private ActivityCrDashboardBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomBar, @NonNull MaterialButton btnLogout,
      @NonNull MaterialCardView cardVerification, @NonNull FrameLayout iconCr,
      @NonNull TextView tvCrName) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.btnLogout = btnLogout;
    this.cardVerification = cardVerification;
    this.iconCr = iconCr;
    this.tvCrName = tvCrName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCrDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCrDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation so bind receives the new root instead of the parent; a true
    // attachToParent with a null parent throws on addView.
    View root = inflater.inflate(R.layout.activity_cr_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCrDashboardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checked in declaration order starting with bottomBar; when several ids are missing, only the
    // first one checked is reported.
    missingId: {
      id = R.id.bottomBar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.btnLogout;
      MaterialButton btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.cardVerification;
      MaterialCardView cardVerification = ViewBindings.findChildViewById(rootView, id);
      if (cardVerification == null) {
        break missingId;
      }

      id = R.id.iconCr;
      FrameLayout iconCr = ViewBindings.findChildViewById(rootView, id);
      if (iconCr == null) {
        break missingId;
      }

      id = R.id.tvCrName;
      TextView tvCrName = ViewBindings.findChildViewById(rootView, id);
      if (tvCrName == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw a ClassCastException.
      return new ActivityCrDashboardBinding((RelativeLayout) rootView, bottomBar, btnLogout,
          cardVerification, iconCr, tvCrName);
    }
    // Turns the numeric id into its package:type/entry name, such as
    // com.talbevio.campus:id/tvCrName, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

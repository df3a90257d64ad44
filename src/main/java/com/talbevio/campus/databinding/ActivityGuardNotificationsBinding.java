/*
 * Binds R.layout.activity_guard_notifications, which has a LinearLayout root and five named views:
 * a back button, a clear button, an inner LinearLayout, a ProgressBar and a RecyclerView. Both
 * inflate overloads inflate the layout and pass the root to bind. bind looks up each id in a fixed
 * order and constructs the binding only when every lookup succeeds; otherwise it throws, naming
 * the first missing id. Which of the list, the empty layout or the progress bar is visible is left
 * entirely to the caller.
 */
package com.talbevio.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.talbevio.campus.R;

@SuppressWarnings("all")
public final class ActivityGuardNotificationsBinding implements ViewBinding {
  /**
   * Outer LinearLayout of the layout. It is distinct from layoutEmpty, which is a separate
   * LinearLayout nested somewhere beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final MaterialButton btnClearAll;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerNotifications;

  /**
   * Reachable only from bind, after all five views have been found, so no field is left null.
   */
  private ActivityGuardNotificationsBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack, @NonNull MaterialButton btnClearAll, @NonNull LinearLayout layoutEmpty, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerNotifications) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClearAll = btnClearAll;
    this.layoutEmpty = layoutEmpty;
    this.progressBar = progressBar;
    this.recyclerNotifications = recyclerNotifications;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuardNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Root is returned unattached; the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuardNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the returned view the layout's root even when a
    // parent is given. The parent still shapes its layout parameters.
    View root = inflater.inflate(R.layout.activity_guard_notifications, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuardNotificationsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is overwritten before each search, so at the break it holds the id whose lookup failed.
    // Example: with btnClearAll absent, the second check breaks with id equal to R.id.btnClearAll,
    // and the exception names that view even if the later three are also missing.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnClearAll;
      MaterialButton btnClearAll = ViewBindings.findChildViewById(rootView, id);
      if (btnClearAll == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerNotifications;
      RecyclerView recyclerNotifications = ViewBindings.findChildViewById(rootView, id);
      if (recyclerNotifications == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root passed in is not a LinearLayout.
      return new ActivityGuardNotificationsBinding((LinearLayout) rootView, btnBack, btnClearAll, layoutEmpty, progressBar, recyclerNotifications);
    }
    // Turns the failing id into its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

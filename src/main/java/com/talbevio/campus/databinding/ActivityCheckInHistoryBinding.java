/*
 * Binds the views of the activity_check_in_history layout to typed final fields for the screen
 * that lists check-ins. inflate creates the layout and passes its root to bind, which looks up
 * each required id in turn and builds the object through the private constructor only when all are
 * found. The first missing id stops bind with a NullPointerException carrying that id's resource
 * name. getRoot returns the CoordinatorLayout that bind was given.
 */
package com.talbevio.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbevio.campus.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ActivityCheckInHistoryBinding implements ViewBinding {
  /**
   * Exposed only through getRoot and is the same view bind was called with.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton btnBack;

  /**
   * layoutEmpty, rvCheckIns and swipeRefresh are held as found; switching between the empty view
   * and the list, and handling refresh, is left to the caller.
   */
  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final RecyclerView rvCheckIns;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvThisMonth;

  @NonNull
  public final TextView tvTotalCheckIns;

  /**
   * Private, so the only way to obtain an instance is bind, which guarantees none of these
   * arguments is null.
   */
  private ActivityCheckInHistoryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton btnBack,
      @NonNull LinearLayout layoutEmpty, @NonNull CircularProgressIndicator progressBar,
      @NonNull RecyclerView rvCheckIns, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvThisMonth, @NonNull TextView tvTotalCheckIns) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnBack = btnBack;
    this.layoutEmpty = layoutEmpty;
    this.progressBar = progressBar;
    this.rvCheckIns = rvCheckIns;
    this.swipeRefresh = swipeRefresh;
    this.tvThisMonth = tvThisMonth;
    this.tvTotalCheckIns = tvTotalCheckIns;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, leaving the root without container layout params.
   */
  @NonNull
  public static ActivityCheckInHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckInHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflating so that the inflater returns the new root itself,
    // which bind then casts; with attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_check_in_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckInHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the lookup in progress, so leaving the block through a break
    // reports exactly the view that was not found.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnBack;
      MaterialButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvCheckIns;
      RecyclerView rvCheckIns = ViewBindings.findChildViewById(rootView, id);
      if (rvCheckIns == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tvThisMonth;
      TextView tvThisMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvThisMonth == null) {
        break missingId;
      }

      id = R.id.tvTotalCheckIns;
      TextView tvTotalCheckIns = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCheckIns == null) {
        break missingId;
      }

      // Throws a ClassCastException if the given root is not a CoordinatorLayout.
      return new ActivityCheckInHistoryBinding((CoordinatorLayout) rootView, appBarLayout, btnBack,
          layoutEmpty, progressBar, rvCheckIns, swipeRefresh, tvThisMonth, tvTotalCheckIns);
    }
    // For example, a missing swipeRefresh produces "Missing required view with ID:
    // com.talbevio.campus:id/swipeRefresh".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

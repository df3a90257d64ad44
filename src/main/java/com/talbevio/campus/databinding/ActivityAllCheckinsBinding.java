/*
 * Binds R.layout.activity_all_checkins and exposes six child views as final fields: a
 * MaterialToolbar, a plain EditText for search, a RecyclerView, a SwipeRefreshLayout, an
 * empty-state layout and a progress bar. inflate builds the tree and passes its root to bind. bind
 * constructs the binding only after every id has been found. There is no back card here, so any
 * back navigation has to go through the toolbar or other code.
 */
package com.talbevio.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.talbevio.campus.R;

/**
 * Instances come only from bind, because the constructor is private.
 */
@SuppressWarnings("all")
public final class ActivityAllCheckinsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A plain EditText, so TextInputEditText features such as hint handling inside a TextInputLayout
   * do not apply to it.
   */
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvCheckIns;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Stores the six views found by bind.
   */
  private ActivityAllCheckinsBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch, @NonNull LinearLayout layoutEmpty, @NonNull ProgressBar progressBar, @NonNull RecyclerView rvCheckIns, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.layoutEmpty = layoutEmpty;
    this.progressBar = progressBar;
    this.rvCheckIns = rvCheckIns;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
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
  public static ActivityAllCheckinsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static ActivityAllCheckinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_all_checkins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up etSearch, layoutEmpty, progressBar, rvCheckIns, swipeRefresh and toolbar in that
   * order. The first absent view ends the lookups.
   */
  @NonNull
  public static ActivityAllCheckinsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // For example, if toolbar is the only absent view, the five lookups before it succeed, id ends
    // as R.id.toolbar, and the message names id/toolbar.
    missingId: {
      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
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

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root has to be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityAllCheckinsBinding((LinearLayout) rootView, etSearch, layoutEmpty, progressBar, rvCheckIns, swipeRefresh, toolbar);
    }
    // The resource name makes the failure readable instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

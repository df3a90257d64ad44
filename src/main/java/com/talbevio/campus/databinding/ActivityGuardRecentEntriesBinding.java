/*
 * Binds R.layout.activity_guard_recent_entries, which has a LinearLayout root, and exposes seven
 * child views, including a search field with a clear icon, a SwipeRefreshLayout, a RecyclerView,
 * an inner LinearLayout and a ProgressBar. Both inflate overloads load the layout and pass the
 * root to bind. bind finds the seven views by id in field order and throws an exception naming the
 * first one that is absent. The class wires no listeners; search handling, pull-to-refresh
 * callbacks and the list adapter are all set up by whoever holds the binding.
 */
package com.talbevio.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbevio.campus.R;

@SuppressWarnings("all")
public final class ActivityGuardRecentEntriesBinding implements ViewBinding {
  /**
   * Outer LinearLayout. swipeRefresh is a separate view inside it, not the root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClearSearch;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerCheckIns;

  /**
   * Refresh container found beneath the root. Its listener and refreshing state are not touched by
   * this class.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Called only from bind once all seven lookups are non-null, so each public field always refers
   * to a view.
   */
  private ActivityGuardRecentEntriesBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack, @NonNull EditText etSearch, @NonNull ImageView ivClearSearch, @NonNull LinearLayout layoutEmpty, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerCheckIns, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.etSearch = etSearch;
    this.ivClearSearch = ivClearSearch;
    this.layoutEmpty = layoutEmpty;
    this.progressBar = progressBar;
    this.recyclerCheckIns = recyclerCheckIns;
    this.swipeRefresh = swipeRefresh;
  }

  /**
   * Narrows ViewBinding.getRoot to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuardRecentEntriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuardRecentEntriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, is what bind searches and
    // casts.
    View root = inflater.inflate(R.layout.activity_guard_recent_entries, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuardRecentEntriesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order, and the first null one breaks out with id still set to it.
    // Example: if etSearch is missing, btnBack is found, the second check breaks with id equal to
    // R.id.etSearch, and ivClearSearch through swipeRefresh are skipped. Fixing that one view may
    // then reveal the next missing one on the following run.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivClearSearch;
      ImageView ivClearSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivClearSearch == null) {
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

      id = R.id.recyclerCheckIns;
      RecyclerView recyclerCheckIns = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCheckIns == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; any other root type throws ClassCastException.
      return new ActivityGuardRecentEntriesBinding((LinearLayout) rootView, btnBack, etSearch, ivClearSearch, layoutEmpty, progressBar, recyclerCheckIns, swipeRefresh);
    }
    // Looks up the resource name of the failing id so the exception message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

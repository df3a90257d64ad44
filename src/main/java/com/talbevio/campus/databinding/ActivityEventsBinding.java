/*
 * Binds the events-list layout, giving typed access to its LinearLayout root and eleven child
 * views. Four of those children are category labels typed as TextView, and the rest include a
 * search field, a list and a refresh container. The inflate overloads create the root and defer to
 * bind. bind looks up each child ID in turn and constructs the binding only if every one is found,
 * throwing a NullPointerException that names the first missing ID otherwise.
 */
package com.talbevio.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.talbevio.campus.R;

/**
 * Only bind creates instances, and each holds fixed references to the views found at that time.
 */
@SuppressWarnings("all")
public final class ActivityEventsBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind requires the supplied root to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final MaterialButton btnFilter;

  @NonNull
  public final TextView chipAll;

  @NonNull
  public final TextView chipArts;

  @NonNull
  public final TextView chipSports;

  @NonNull
  public final TextView chipTech;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvEvents;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Takes the views already checked by bind; the argument order must match the parameter order, as
   * most parameters could be swapped without a compile error.
   */
  private ActivityEventsBinding(@NonNull LinearLayout rootView, @NonNull BottomNavigationView bottomNav, @NonNull MaterialButton btnFilter, @NonNull TextView chipAll, @NonNull TextView chipArts, @NonNull TextView chipSports, @NonNull TextView chipTech, @NonNull EditText etSearch, @NonNull LinearLayout layoutEmpty, @NonNull ProgressBar progressBar, @NonNull RecyclerView rvEvents, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.btnFilter = btnFilter;
    this.chipAll = chipAll;
    this.chipArts = chipArts;
    this.chipSports = chipSports;
    this.chipTech = chipTech;
    this.etSearch = etSearch;
    this.layoutEmpty = layoutEmpty;
    this.progressBar = progressBar;
    this.rvEvents = rvEvents;
    this.swipeRefresh = swipeRefresh;
  }

  /**
   * Returns the root LinearLayout held since construction.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no container supplies layout parameters and nothing is attached.
   */
  @NonNull
  public static ActivityEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is required whenever attachToParent is true.
   */
  @NonNull
  public static ActivityEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here; attaching is handled separately below.
    View root = inflater.inflate(R.layout.activity_events, parent, false);
    // With attachToParent true, the root becomes the last child of parent before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves all eleven child IDs in a fixed order; the first miss aborts and is reported.
   */
  @NonNull
  public static ActivityEventsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Any break from this block lands on the throwing code, never on a partial binding.
    missingId: {
      id = R.id.bottomNav;
      BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.btnFilter;
      MaterialButton btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      // The generic lookup result is cast to TextView at this assignment, so a view of an
      // unrelated type under this ID raises ClassCastException instead of the missing-view error.
      id = R.id.chipAll;
      TextView chipAll = ViewBindings.findChildViewById(rootView, id);
      if (chipAll == null) {
        break missingId;
      }

      id = R.id.chipArts;
      TextView chipArts = ViewBindings.findChildViewById(rootView, id);
      if (chipArts == null) {
        break missingId;
      }

      id = R.id.chipSports;
      TextView chipSports = ViewBindings.findChildViewById(rootView, id);
      if (chipSports == null) {
        break missingId;
      }

      id = R.id.chipTech;
      TextView chipTech = ViewBindings.findChildViewById(rootView, id);
      if (chipTech == null) {
        break missingId;
      }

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

      id = R.id.rvEvents;
      RecyclerView rvEvents = ViewBindings.findChildViewById(rootView, id);
      if (rvEvents == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // All eleven children were found; the root's cast to LinearLayout is the one check left.
      return new ActivityEventsBinding((LinearLayout) rootView, bottomNav, btnFilter, chipAll, chipArts, chipSports, chipTech, etSearch, layoutEmpty, progressBar, rvEvents, swipeRefresh);
    }
    // If only swipeRefresh, the last lookup, were absent, id would equal R.id.swipeRefresh here
    // and the message would end with :id/swipeRefresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds R.layout.activity_manage_crs, which has a CoordinatorLayout root, and holds four child
 * views: a MaterialCardView named btnBack, an ExtendedFloatingActionButton, a ProgressBar and a
 * RecyclerView. Both inflate overloads lead into bind, which finds the four views by id in order.
 * bind returns a binding only when all four are present and otherwise throws, naming the first
 * missing one.
 */
package com.talbevio.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.talbevio.campus.R;

@SuppressWarnings("all")
public final class ActivityManageCrsBinding implements ViewBinding {
  /**
   * The CoordinatorLayout at the top of the layout, returned by getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Typed as MaterialCardView, not as a button class, so click handling is attached to the card
   * itself.
   */
  @NonNull
  public final MaterialCardView btnBack;

  @NonNull
  public final ExtendedFloatingActionButton fabAddCr;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvCrs;

  /**
   * Only bind constructs instances, after all four lookups have succeeded.
   */
  private ActivityManageCrsBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialCardView btnBack, @NonNull ExtendedFloatingActionButton fabAddCr, @NonNull ProgressBar progressBar, @NonNull RecyclerView rvCrs) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.fabAddCr = fabAddCr;
    this.progressBar = progressBar;
    this.rvCrs = rvCrs;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManageCrsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and returns the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManageCrsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout's CoordinatorLayout even when a
    // parent is supplied.
    View root = inflater.inflate(R.layout.activity_manage_crs, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManageCrsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id tracks the current lookup, so a failed search breaks out naming that view. Example: with
    // btnBack present but fabAddCr absent, the second check breaks with id equal to R.id.fabAddCr,
    // and progressBar and rvCrs are not searched.
    missingId: {
      id = R.id.btnBack;
      MaterialCardView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.fabAddCr;
      ExtendedFloatingActionButton fabAddCr = ViewBindings.findChildViewById(rootView, id);
      if (fabAddCr == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvCrs;
      RecyclerView rvCrs = ViewBindings.findChildViewById(rootView, id);
      if (rvCrs == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout throws ClassCastException here.
      return new ActivityManageCrsBinding((CoordinatorLayout) rootView, btnBack, fabAddCr, progressBar, rvCrs);
    }
    // Reached only through a break; it resolves the id's name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

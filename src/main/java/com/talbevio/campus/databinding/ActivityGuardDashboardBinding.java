/*
 * Holds references to the eight named views of R.layout.activity_guard_dashboard under a
 * LinearLayout root: a bottom navigation bar, a card, an image, two RecyclerViews and three
 * TextViews. Both inflate overloads lead into bind, which resolves each view by id in declaration
 * order. bind either returns a fully populated binding or throws an exception naming the first
 * view it could not find. The binding only stores the views; adapters for the two lists, text for
 * the labels and listeners for the card or navigation bar all have to be set by the caller.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.card.MaterialCardView;
import com.talbevio.campus.R;

@SuppressWarnings("all")
public final class ActivityGuardDashboardBinding implements ViewBinding {
  /**
   * Top view of the dashboard layout, returned by getRoot; callers pass it to setContentView or
   * add it to a container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final MaterialCardView cardScan;

  @NonNull
  public final ImageView guardProfileIcon;

  @NonNull
  public final RecyclerView recyclerRecentEntries;

  @NonNull
  public final RecyclerView recyclerTodayEvents;

  @NonNull
  public final TextView tvSeeAllEntries;

  @NonNull
  public final TextView tvTodayDate;

  @NonNull
  public final TextView tvWelcome;

  /**
   * Only bind calls this constructor, and only after all eight lookups have returned views, so
   * every field is set and non-null.
   */
  private ActivityGuardDashboardBinding(@NonNull LinearLayout rootView, @NonNull BottomNavigationView bottomNavigation, @NonNull MaterialCardView cardScan, @NonNull ImageView guardProfileIcon, @NonNull RecyclerView recyclerRecentEntries, @NonNull RecyclerView recyclerTodayEvents, @NonNull TextView tvSeeAllEntries, @NonNull TextView tvTodayDate, @NonNull TextView tvWelcome) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.cardScan = cardScan;
    this.guardProfileIcon = guardProfileIcon;
    this.recyclerRecentEntries = recyclerRecentEntries;
    this.recyclerTodayEvents = recyclerTodayEvents;
    this.tvSeeAllEntries = tvSeeAllEntries;
    this.tvTodayDate = tvTodayDate;
    this.tvWelcome = tvWelcome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuardDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuardDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from returning the parent, which bind would otherwise receive as
    // its root and then fail to cast. The parent is used only to build layout parameters for the
    // new root.
    View root = inflater.inflate(R.layout.activity_guard_dashboard, parent, false);
    if (attachToParent) {
      // Attaching after inflation puts the same root into parent that bind is about to search; a
      // true flag with a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuardDashboardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Labeled block: the first lookup that returns null jumps past the constructor call with id
    // still naming that view. Example: if the layout lacked tvTodayDate, the first six lookups
    // succeed, the seventh returns null, the break fires with id equal to R.id.tvTodayDate, and
    // tvWelcome is never searched.
    missingId: {
      id = R.id.bottomNavigation;
      // findChildViewById returns the type the call site asks for. If the view with this id is not
      // a BottomNavigationView, the assignment throws ClassCastException before the null check is
      // reached.
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.cardScan;
      MaterialCardView cardScan = ViewBindings.findChildViewById(rootView, id);
      if (cardScan == null) {
        break missingId;
      }

      id = R.id.guardProfileIcon;
      ImageView guardProfileIcon = ViewBindings.findChildViewById(rootView, id);
      if (guardProfileIcon == null) {
        break missingId;
      }

      id = R.id.recyclerRecentEntries;
      RecyclerView recyclerRecentEntries = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRecentEntries == null) {
        break missingId;
      }

      id = R.id.recyclerTodayEvents;
      RecyclerView recyclerTodayEvents = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTodayEvents == null) {
        break missingId;
      }

      id = R.id.tvSeeAllEntries;
      TextView tvSeeAllEntries = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeAllEntries == null) {
        break missingId;
      }

      id = R.id.tvTodayDate;
      TextView tvTodayDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayDate == null) {
        break missingId;
      }

      id = R.id.tvWelcome;
      TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout to match getRoot's return type; any other root type
      // throws ClassCastException.
      return new ActivityGuardDashboardBinding((LinearLayout) rootView, bottomNavigation, cardScan, guardProfileIcon, recyclerRecentEntries, recyclerTodayEvents, tvSeeAllEntries, tvTodayDate, tvWelcome);
    }
    // Reached only through a break. It converts id to its resource name so the message identifies
    // the missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

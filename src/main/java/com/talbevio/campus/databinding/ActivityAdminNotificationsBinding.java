/*
 * Binds R.layout.activity_admin_notifications and exposes ten child views as final fields: a back
 * card, a clear button, three filter chips with their ChipGroup, an empty-state layout, a progress
 * bar, a TabLayout and a ViewPager2. Either inflate overload passes the inflated root to bind.
 * bind resolves all ten ids and only then constructs the binding, so every field is non-null. The
 * views are only found here and not wired together: no listeners are set and the tabs are not
 * linked to the pager.
 */
package com.talbevio.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;
import com.talbevio.campus.R;

/**
 * The private constructor leaves bind as the only factory.
 */
@SuppressWarnings("all")
public final class ActivityAdminNotificationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView btnBack;

  @NonNull
  public final MaterialButton btnClearAll;

  /**
   * Each chip is looked up on its own, separately from chipGroupFilter, so callers can reach a
   * chip directly without going through the group.
   */
  @NonNull
  public final Chip chipAll;

  @NonNull
  public final ChipGroup chipGroupFilter;

  @NonNull
  public final Chip chipPending;

  @NonNull
  public final Chip chipResolved;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * bind only finds tabLayout and viewPager. Connecting the two is left to the caller.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stores what bind found, and nothing more.
   */
  private ActivityAdminNotificationsBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView btnBack, @NonNull MaterialButton btnClearAll, @NonNull Chip chipAll, @NonNull ChipGroup chipGroupFilter, @NonNull Chip chipPending, @NonNull Chip chipResolved, @NonNull LinearLayout layoutEmpty, @NonNull ProgressBar progressBar, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClearAll = btnClearAll;
    this.chipAll = chipAll;
    this.chipGroupFilter = chipGroupFilter;
    this.chipPending = chipPending;
    this.chipResolved = chipResolved;
    this.layoutEmpty = layoutEmpty;
    this.progressBar = progressBar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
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
  public static ActivityAdminNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is needed when attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static ActivityAdminNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_admin_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the ids alphabetically by field name. When several are absent, only the first in that
   * order is reported.
   */
  @NonNull
  public static ActivityAdminNotificationsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // On a break, id identifies the failed lookup. For example, if btnBack, btnClearAll and
    // chipAll are found but chipGroupFilter is not, the message ends in id/chipGroupFilter.
    missingId: {
      id = R.id.btnBack;
      MaterialCardView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnClearAll;
      MaterialButton btnClearAll = ViewBindings.findChildViewById(rootView, id);
      if (btnClearAll == null) {
        break missingId;
      }

      id = R.id.chipAll;
      Chip chipAll = ViewBindings.findChildViewById(rootView, id);
      if (chipAll == null) {
        break missingId;
      }

      id = R.id.chipGroupFilter;
      ChipGroup chipGroupFilter = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupFilter == null) {
        break missingId;
      }

      id = R.id.chipPending;
      Chip chipPending = ViewBindings.findChildViewById(rootView, id);
      if (chipPending == null) {
        break missingId;
      }

      id = R.id.chipResolved;
      Chip chipResolved = ViewBindings.findChildViewById(rootView, id);
      if (chipResolved == null) {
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

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityAdminNotificationsBinding((LinearLayout) rootView, btnBack, btnClearAll, chipAll, chipGroupFilter, chipPending, chipResolved, layoutEmpty, progressBar, tabLayout, viewPager);
    }
    // getResourceName gives the readable name used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

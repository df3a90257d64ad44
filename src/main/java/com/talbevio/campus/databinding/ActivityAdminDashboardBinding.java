/*
 * Gives the admin dashboard screen typed access to twenty views found by id in one inflated
 * activity_admin_dashboard layout, which has a CoordinatorLayout at its top. Either inflate
 * overload inflates the layout and passes its root to bind, and bind can also be called on a tree
 * inflated elsewhere. bind finds every view or throws, and only then calls the private
 * constructor, so each instance has all twenty fields set. Instances hold no state beyond these
 * references, which are fixed at construction.
 */
package com.talbevio.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbevio.campus.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityAdminDashboardBinding implements ViewBinding {
  /**
   * The layout's top view, the same object that was given to bind; getRoot is the only way to
   * reach it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The three ImageButton fields are looked up first in bind, so a layout lacking any of them
   * fails before any card is looked up.
   */
  @NonNull
  public final ImageButton btnLogout;

  @NonNull
  public final ImageButton btnNotifications;

  @NonNull
  public final ImageButton btnSettings;

  /**
   * The ten MaterialCardView fields are the live views in the tree, so listeners attached to them
   * act on the displayed cards; each must exist in the layout under its id or bind throws.
   */
  @NonNull
  public final MaterialCardView cardAnalytics;

  @NonNull
  public final MaterialCardView cardCreateEvent;

  @NonNull
  public final MaterialCardView cardManageCRs;

  @NonNull
  public final MaterialCardView cardManageGuards;

  @NonNull
  public final MaterialCardView cardManageStudents;

  @NonNull
  public final MaterialCardView cardReports;

  @NonNull
  public final MaterialCardView cardSearch;

  @NonNull
  public final MaterialCardView cardSendNotification;

  @NonNull
  public final MaterialCardView cardViewEvents;

  @NonNull
  public final MaterialCardView cardViewRegistrations;

  /**
   * The live edit field in the tree; reading its text gives what the user has typed on screen.
   */
  @NonNull
  public final TextInputEditText etSearchStudent;

  /**
   * Typed as CircularProgressIndicator, so the view with id progressBar in this layout must be
   * that class or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final CircularProgressIndicator progressBar;

  /**
   * Found beneath the root rather than being the root itself, since the root is the
   * CoordinatorLayout.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * The four TextView fields are held as plain TextView, so any TextView subclass used in the
   * layout under these ids also binds.
   */
  @NonNull
  public final TextView tvActiveEvents;

  @NonNull
  public final TextView tvNotificationBadge;

  @NonNull
  public final TextView tvTotalEvents;

  @NonNull
  public final TextView tvTotalStudents;

  private ActivityAdminDashboardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton btnLogout, @NonNull ImageButton btnNotifications,
      @NonNull ImageButton btnSettings, @NonNull MaterialCardView cardAnalytics,
      @NonNull MaterialCardView cardCreateEvent, @NonNull MaterialCardView cardManageCRs,
      @NonNull MaterialCardView cardManageGuards, @NonNull MaterialCardView cardManageStudents,
      @NonNull MaterialCardView cardReports, @NonNull MaterialCardView cardSearch,
      @NonNull MaterialCardView cardSendNotification, @NonNull MaterialCardView cardViewEvents,
      @NonNull MaterialCardView cardViewRegistrations, @NonNull TextInputEditText etSearchStudent,
      @NonNull CircularProgressIndicator progressBar, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvActiveEvents, @NonNull TextView tvNotificationBadge,
      @NonNull TextView tvTotalEvents, @NonNull TextView tvTotalStudents) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.btnNotifications = btnNotifications;
    this.btnSettings = btnSettings;
    this.cardAnalytics = cardAnalytics;
    this.cardCreateEvent = cardCreateEvent;
    this.cardManageCRs = cardManageCRs;
    this.cardManageGuards = cardManageGuards;
    this.cardManageStudents = cardManageStudents;
    this.cardReports = cardReports;
    this.cardSearch = cardSearch;
    this.cardSendNotification = cardSendNotification;
    this.cardViewEvents = cardViewEvents;
    this.cardViewRegistrations = cardViewRegistrations;
    this.etSearchStudent = etSearchStudent;
    this.progressBar = progressBar;
    this.swipeRefresh = swipeRefresh;
    this.tvActiveEvents = tvActiveEvents;
    this.tvNotificationBadge = tvNotificationBadge;
    this.tvTotalEvents = tvTotalEvents;
    this.tvTotalStudents = tvTotalStudents;
  }

  /**
   * Returns the same CoordinatorLayout on every call; every public field lies in its subtree.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached to anything.
   */
  @NonNull
  public static ActivityAdminDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Setting attachToParent to true with a null parent throws a NullPointerException at addView.
   */
  @NonNull
  public static ActivityAdminDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root instead
    // of parent, which is what bind needs, while parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_admin_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the twenty views one by one, in the order of the fields, and throws on the first
   * absent id. Example: a layout with every view but tvNotificationBadge passes seventeen lookups,
   * leaves id at R.id.tvNotificationBadge, and throws with a message ending in
   * id/tvNotificationBadge.
   */
  @NonNull
  public static ActivityAdminDashboardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this labeled block, so the return is skipped and id keeps the
    // value that failed.
    missingId: {
      id = R.id.btnLogout;
      // findChildViewById returns null when no view under rootView has this id; a view with the id
      // but of another class makes the assignment throw ClassCastException instead.
      ImageButton btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btnNotifications;
      ImageButton btnNotifications = ViewBindings.findChildViewById(rootView, id);
      if (btnNotifications == null) {
        break missingId;
      }

      id = R.id.btnSettings;
      ImageButton btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.cardAnalytics;
      MaterialCardView cardAnalytics = ViewBindings.findChildViewById(rootView, id);
      if (cardAnalytics == null) {
        break missingId;
      }

      id = R.id.cardCreateEvent;
      MaterialCardView cardCreateEvent = ViewBindings.findChildViewById(rootView, id);
      if (cardCreateEvent == null) {
        break missingId;
      }

      id = R.id.cardManageCRs;
      MaterialCardView cardManageCRs = ViewBindings.findChildViewById(rootView, id);
      if (cardManageCRs == null) {
        break missingId;
      }

      id = R.id.cardManageGuards;
      MaterialCardView cardManageGuards = ViewBindings.findChildViewById(rootView, id);
      if (cardManageGuards == null) {
        break missingId;
      }

      id = R.id.cardManageStudents;
      MaterialCardView cardManageStudents = ViewBindings.findChildViewById(rootView, id);
      if (cardManageStudents == null) {
        break missingId;
      }

      id = R.id.cardReports;
      MaterialCardView cardReports = ViewBindings.findChildViewById(rootView, id);
      if (cardReports == null) {
        break missingId;
      }

      id = R.id.cardSearch;
      MaterialCardView cardSearch = ViewBindings.findChildViewById(rootView, id);
      if (cardSearch == null) {
        break missingId;
      }

      id = R.id.cardSendNotification;
      MaterialCardView cardSendNotification = ViewBindings.findChildViewById(rootView, id);
      if (cardSendNotification == null) {
        break missingId;
      }

      id = R.id.cardViewEvents;
      MaterialCardView cardViewEvents = ViewBindings.findChildViewById(rootView, id);
      if (cardViewEvents == null) {
        break missingId;
      }

      id = R.id.cardViewRegistrations;
      MaterialCardView cardViewRegistrations = ViewBindings.findChildViewById(rootView, id);
      if (cardViewRegistrations == null) {
        break missingId;
      }

      id = R.id.etSearchStudent;
      TextInputEditText etSearchStudent = ViewBindings.findChildViewById(rootView, id);
      if (etSearchStudent == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tvActiveEvents;
      TextView tvActiveEvents = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveEvents == null) {
        break missingId;
      }

      id = R.id.tvNotificationBadge;
      TextView tvNotificationBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationBadge == null) {
        break missingId;
      }

      id = R.id.tvTotalEvents;
      TextView tvTotalEvents = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalEvents == null) {
        break missingId;
      }

      id = R.id.tvTotalStudents;
      TextView tvTotalStudents = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalStudents == null) {
        break missingId;
      }

      // All twenty lookups succeeded; the cast assumes the layout's root is a CoordinatorLayout
      // and throws ClassCastException otherwise.
      return new ActivityAdminDashboardBinding((CoordinatorLayout) rootView, btnLogout,
          btnNotifications, btnSettings, cardAnalytics, cardCreateEvent, cardManageCRs,
          cardManageGuards, cardManageStudents, cardReports, cardSearch, cardSendNotification,
          cardViewEvents, cardViewRegistrations, etSearchStudent, progressBar, swipeRefresh,
          tvActiveEvents, tvNotificationBadge, tvTotalEvents, tvTotalStudents);
    }
    // The numeric id is turned into its package:type/name resource name, so the exception message
    // says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

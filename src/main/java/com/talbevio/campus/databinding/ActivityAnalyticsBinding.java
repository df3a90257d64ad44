/*
 * Holds direct references to the views of the activity_analytics layout so callers can reach them
 * without their own lookups. Either inflate overload builds the layout and hands the root to bind,
 * which finds each required view by id under that root and passes them all to the private
 * constructor. If any required id is missing, bind throws a NullPointerException naming that id
 * instead of returning a partly filled object. Every public field is final, so a binding always
 * points at the same views, and getRoot returns the same CoordinatorLayout that bind received.
 */
package com.talbevio.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbevio.campus.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ActivityAnalyticsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the very view passed to bind, cast to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The two charts are only held here; their data, axes and styling are set by whoever uses the
   * binding.
   */
  @NonNull
  public final BarChart chartCategory;

  @NonNull
  public final LineChart chartRegistrations;

  /**
   * All fields from here down are set once in the constructor and are never null after bind
   * returns, since bind throws before building the object if any lookup fails.
   */
  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * These twelve TextView fields are plain references; the binding writes no text into them.
   */
  @NonNull
  public final TextView tvAttendanceRate;

  @NonNull
  public final TextView tvAvgRegistrations;

  @NonNull
  public final TextView tvLateCheckIns;

  @NonNull
  public final TextView tvPastEvents;

  @NonNull
  public final TextView tvStudentsCheckedIn;

  @NonNull
  public final TextView tvStudentsRegistered;

  @NonNull
  public final TextView tvTotalCapacity;

  @NonNull
  public final TextView tvTotalCheckIns;

  @NonNull
  public final TextView tvTotalEvents;

  @NonNull
  public final TextView tvTotalRegistered;

  @NonNull
  public final TextView tvTotalRegistrations;

  @NonNull
  public final TextView tvUpcomingEvents;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null; the parameter order must match the order bind passes them in.
   */
  private ActivityAnalyticsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BarChart chartCategory, @NonNull LineChart chartRegistrations,
      @NonNull CircularProgressIndicator progressBar, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvAttendanceRate, @NonNull TextView tvAvgRegistrations,
      @NonNull TextView tvLateCheckIns, @NonNull TextView tvPastEvents,
      @NonNull TextView tvStudentsCheckedIn, @NonNull TextView tvStudentsRegistered,
      @NonNull TextView tvTotalCapacity, @NonNull TextView tvTotalCheckIns,
      @NonNull TextView tvTotalEvents, @NonNull TextView tvTotalRegistered,
      @NonNull TextView tvTotalRegistrations, @NonNull TextView tvUpcomingEvents) {
    this.rootView = rootView;
    this.chartCategory = chartCategory;
    this.chartRegistrations = chartRegistrations;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.tvAttendanceRate = tvAttendanceRate;
    this.tvAvgRegistrations = tvAvgRegistrations;
    this.tvLateCheckIns = tvLateCheckIns;
    this.tvPastEvents = tvPastEvents;
    this.tvStudentsCheckedIn = tvStudentsCheckedIn;
    this.tvStudentsRegistered = tvStudentsRegistered;
    this.tvTotalCapacity = tvTotalCapacity;
    this.tvTotalCheckIns = tvTotalCheckIns;
    this.tvTotalEvents = tvTotalEvents;
    this.tvTotalRegistered = tvTotalRegistered;
    this.tvTotalRegistrations = tvTotalRegistrations;
    this.tvUpcomingEvents = tvUpcomingEvents;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params are not resolved against any container,
   * the usual choice before handing the root to setContentView.
   */
  @NonNull
  public static ActivityAnalyticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnalyticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because an attaching inflate would return the
    // parent rather than the new root, and bind would then search and cast the wrong view; parent
    // here only supplies layout params.
    View root = inflater.inflate(R.layout.activity_analytics, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnalyticsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before the lookup, so a break leaves id holding the one that failed;
    // the success path returns from inside the block, so the code after it runs only on failure.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so if both toolbar and
      // tvPastEvents were absent, the exception would name toolbar.
      id = R.id.chartCategory;
      BarChart chartCategory = ViewBindings.findChildViewById(rootView, id);
      if (chartCategory == null) {
        break missingId;
      }

      id = R.id.chartRegistrations;
      LineChart chartRegistrations = ViewBindings.findChildViewById(rootView, id);
      if (chartRegistrations == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAttendanceRate;
      TextView tvAttendanceRate = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendanceRate == null) {
        break missingId;
      }

      id = R.id.tvAvgRegistrations;
      TextView tvAvgRegistrations = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgRegistrations == null) {
        break missingId;
      }

      id = R.id.tvLateCheckIns;
      TextView tvLateCheckIns = ViewBindings.findChildViewById(rootView, id);
      if (tvLateCheckIns == null) {
        break missingId;
      }

      id = R.id.tvPastEvents;
      TextView tvPastEvents = ViewBindings.findChildViewById(rootView, id);
      if (tvPastEvents == null) {
        break missingId;
      }

      id = R.id.tvStudentsCheckedIn;
      TextView tvStudentsCheckedIn = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentsCheckedIn == null) {
        break missingId;
      }

      id = R.id.tvStudentsRegistered;
      TextView tvStudentsRegistered = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentsRegistered == null) {
        break missingId;
      }

      id = R.id.tvTotalCapacity;
      TextView tvTotalCapacity = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCapacity == null) {
        break missingId;
      }

      id = R.id.tvTotalCheckIns;
      TextView tvTotalCheckIns = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCheckIns == null) {
        break missingId;
      }

      id = R.id.tvTotalEvents;
      TextView tvTotalEvents = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalEvents == null) {
        break missingId;
      }

      id = R.id.tvTotalRegistered;
      TextView tvTotalRegistered = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalRegistered == null) {
        break missingId;
      }

      id = R.id.tvTotalRegistrations;
      TextView tvTotalRegistrations = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalRegistrations == null) {
        break missingId;
      }

      id = R.id.tvUpcomingEvents;
      TextView tvUpcomingEvents = ViewBindings.findChildViewById(rootView, id);
      if (tvUpcomingEvents == null) {
        break missingId;
      }

      // If the view passed to bind is not a CoordinatorLayout, this cast throws a
      // ClassCastException even though every child lookup succeeded.
      return new ActivityAnalyticsBinding((CoordinatorLayout) rootView, chartCategory,
          chartRegistrations, progressBar, toolbar, tvAttendanceRate, tvAvgRegistrations,
          tvLateCheckIns, tvPastEvents, tvStudentsCheckedIn, tvStudentsRegistered, tvTotalCapacity,
          tvTotalCheckIns, tvTotalEvents, tvTotalRegistered, tvTotalRegistrations,
          tvUpcomingEvents);
    }
    // getResourceName gives the full package:type/entry form, so a missing toolbar yields "Missing
    // required view with ID: com.talbevio.campus:id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

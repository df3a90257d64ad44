/*
 * Holds typed references to seven child views of an inflated layout whose root must be a
 * NestedScrollView: six MaterialButtons and one SwitchMaterial. inflate builds the view tree and
 * passes its root to bind. bind looks each child up by id in a fixed order and either constructs
 * the instance or throws, naming the first id it could not find. The fields are final and set
 * once, so a binding keeps pointing at the views it was built from.
 */
package com.talbevio.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbevio.campus.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class FragmentEventStep3ScheduleBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the root it receives to
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnEndDate;

  @NonNull
  public final MaterialButton btnEndTime;

  @NonNull
  public final MaterialButton btnRegDeadlineDate;

  @NonNull
  public final MaterialButton btnRegDeadlineTime;

  @NonNull
  public final MaterialButton btnStartDate;

  @NonNull
  public final MaterialButton btnStartTime;

  @NonNull
  public final SwitchMaterial swRecurring;

  /**
   * Private, so every instance comes from bind, with all seven views already checked non-null.
   */
  private FragmentEventStep3ScheduleBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnEndDate, @NonNull MaterialButton btnEndTime,
      @NonNull MaterialButton btnRegDeadlineDate, @NonNull MaterialButton btnRegDeadlineTime,
      @NonNull MaterialButton btnStartDate, @NonNull MaterialButton btnStartTime,
      @NonNull SwitchMaterial swRecurring) {
    this.rootView = rootView;
    this.btnEndDate = btnEndDate;
    this.btnEndTime = btnEndTime;
    this.btnRegDeadlineDate = btnRegDeadlineDate;
    this.btnRegDeadlineTime = btnRegDeadlineTime;
    this.btnStartDate = btnStartDate;
    this.btnStartTime = btnStartTime;
    this.swRecurring = swRecurring;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventStep3ScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventStep3ScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params to the root while false keeps the inflater from attaching it;
    // the addView below does that instead and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_event_step3_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventStep3ScheduleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookups follow this order: if btnRegDeadlineTime and swRecurring are both absent, id holds
    // btnRegDeadlineTime's id at the break, so the message names only that one.
    missingId: {
      id = R.id.btnEndDate;
      // The lookup result is assigned to the declared type, so a view that has this id but is not
      // a MaterialButton throws ClassCastException instead of giving null.
      MaterialButton btnEndDate = ViewBindings.findChildViewById(rootView, id);
      if (btnEndDate == null) {
        break missingId;
      }

      id = R.id.btnEndTime;
      MaterialButton btnEndTime = ViewBindings.findChildViewById(rootView, id);
      if (btnEndTime == null) {
        break missingId;
      }

      id = R.id.btnRegDeadlineDate;
      MaterialButton btnRegDeadlineDate = ViewBindings.findChildViewById(rootView, id);
      if (btnRegDeadlineDate == null) {
        break missingId;
      }

      id = R.id.btnRegDeadlineTime;
      MaterialButton btnRegDeadlineTime = ViewBindings.findChildViewById(rootView, id);
      if (btnRegDeadlineTime == null) {
        break missingId;
      }

      id = R.id.btnStartDate;
      MaterialButton btnStartDate = ViewBindings.findChildViewById(rootView, id);
      if (btnStartDate == null) {
        break missingId;
      }

      id = R.id.btnStartTime;
      MaterialButton btnStartTime = ViewBindings.findChildViewById(rootView, id);
      if (btnStartTime == null) {
        break missingId;
      }

      id = R.id.swRecurring;
      SwitchMaterial swRecurring = ViewBindings.findChildViewById(rootView, id);
      if (swRecurring == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast throws ClassCastException if bind
      // was given a root that is not a NestedScrollView.
      return new FragmentEventStep3ScheduleBinding((NestedScrollView) rootView, btnEndDate,
          btnEndTime, btnRegDeadlineDate, btnRegDeadlineTime, btnStartDate, btnStartTime,
          swRecurring);
    }
    // Only a break reaches here, so id is the first missing view's resource id, turned by
    // getResourceName into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

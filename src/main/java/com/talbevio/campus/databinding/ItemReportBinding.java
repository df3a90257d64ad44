/*
 * Gives typed access to the views of a report card: seven text views, one of them used as a
 * details button, and a plain view as a priority indicator. inflate builds the tree from
 * R.layout.item_report and hands the root to bind. bind resolves all eight children by ID before
 * constructing the object. A layout missing any of them makes bind throw instead of returning a
 * partly filled binding. The fields are final and set only in the private constructor.
 */
package com.talbevio.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbevio.campus.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemReportBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView btnViewDetails;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvEventTitle;

  @NonNull
  public final TextView tvReportedBy;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTimestamp;

  @NonNull
  public final View viewPriorityIndicator;

  private ItemReportBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView btnViewDetails, @NonNull TextView tvCategory,
      @NonNull TextView tvDescription, @NonNull TextView tvEventTitle,
      @NonNull TextView tvReportedBy, @NonNull TextView tvStatus, @NonNull TextView tvTimestamp,
      @NonNull View viewPriorityIndicator) {
    this.rootView = rootView;
    this.btnViewDetails = btnViewDetails;
    this.tvCategory = tvCategory;
    this.tvDescription = tvDescription;
    this.tvEventTitle = tvEventTitle;
    this.tvReportedBy = tvReportedBy;
    this.tvStatus = tvStatus;
    this.tvTimestamp = tvTimestamp;
    this.viewPriorityIndicator = viewPriorityIndicator;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the result has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing attachToRoot to false while still passing parent gives the root params generated by
    // parent. The optional attach is then done by hand.
    View root = inflater.inflate(R.layout.item_report, parent, false);
    // A true flag requires a non-null parent. Otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order and stop at the first null. Because id is assigned before each
    // lookup, it holds that view's ID when control leaves the block.
    missingId: {
      id = R.id.btnViewDetails;
      TextView btnViewDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnViewDetails == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvEventTitle;
      TextView tvEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEventTitle == null) {
        break missingId;
      }

      id = R.id.tvReportedBy;
      TextView tvReportedBy = ViewBindings.findChildViewById(rootView, id);
      if (tvReportedBy == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTimestamp;
      TextView tvTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (tvTimestamp == null) {
        break missingId;
      }

      id = R.id.viewPriorityIndicator;
      View viewPriorityIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewPriorityIndicator == null) {
        break missingId;
      }

      // The unchecked cast requires the root to be a MaterialCardView. Any other root type throws
      // ClassCastException here.
      return new ItemReportBinding((MaterialCardView) rootView, btnViewDetails, tvCategory,
          tvDescription, tvEventTitle, tvReportedBy, tvStatus, tvTimestamp,
          viewPriorityIndicator);
    }
    // Resolves the integer ID to its resource name for the message. If the layout lacked tvStatus,
    // the message would end with the tvStatus entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

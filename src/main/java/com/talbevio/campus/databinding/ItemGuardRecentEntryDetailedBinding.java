/*
 * Keeps direct references to the views of the item_guard_recent_entry_detailed layout, so callers
 * read fields instead of repeating id lookups. Both inflate overloads build the view tree from the
 * layout and pass its root to bind. bind resolves eleven child ids in a fixed order and either
 * returns a fully filled instance or throws, naming the first id it could not find. Every field is
 * final and set once in the private constructor, so bind is the only way to get an instance.
 * getRoot hands back the card at the top of the tree for placing in a parent or list.
 */
package com.talbevio.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbevio.campus.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;

/**
 * Every public field is non-null in any instance, because bind calls the constructor only after
 * each of its lookups has found a view.
 */
public final class ItemGuardRecentEntryDetailedBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot, typed as the card
   * view.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Chip chipStatus;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final FrameLayout initialContainer;

  /**
   * Declared as a plain View, so any view class carrying this id satisfies the lookup in bind.
   */
  @NonNull
  public final View statusIndicator;

  @NonNull
  public final LinearLayout timeContainer;

  @NonNull
  public final TextView tvCheckInTime;

  @NonNull
  public final TextView tvEnrollment;

  @NonNull
  public final TextView tvEntryZone;

  @NonNull
  public final TextView tvEventName;

  @NonNull
  public final TextView tvInitials;

  @NonNull
  public final TextView tvStudentName;

  private ItemGuardRecentEntryDetailedBinding(@NonNull MaterialCardView rootView,
      @NonNull Chip chipStatus, @NonNull LinearLayout infoContainer,
      @NonNull FrameLayout initialContainer, @NonNull View statusIndicator,
      @NonNull LinearLayout timeContainer, @NonNull TextView tvCheckInTime,
      @NonNull TextView tvEnrollment, @NonNull TextView tvEntryZone, @NonNull TextView tvEventName,
      @NonNull TextView tvInitials, @NonNull TextView tvStudentName) {
    this.rootView = rootView;
    this.chipStatus = chipStatus;
    this.infoContainer = infoContainer;
    this.initialContainer = initialContainer;
    this.statusIndicator = statusIndicator;
    this.timeContainer = timeContainer;
    this.tvCheckInTime = tvCheckInTime;
    this.tvEnrollment = tvEnrollment;
    this.tvEntryZone = tvEntryZone;
    this.tvEventName = tvEventName;
    this.tvInitials = tvInitials;
    this.tvStudentName = tvStudentName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuardRecentEntryDetailedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuardRecentEntryDetailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params that fit the parent's type,
    // while attachment is left to the explicit addView below. A true attachToParent therefore
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_guard_recent_entry_detailed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuardRecentEntryDetailedBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookups run in field order, so when several views are missing only the first one reached is
    // reported. For example, a missing chipStatus hides a missing tvStudentName.
    missingId: {
      id = R.id.chipStatus;
      // findChildViewById searches rootView's descendants for the id and yields null when none
      // matches, which triggers the break.
      Chip chipStatus = ViewBindings.findChildViewById(rootView, id);
      if (chipStatus == null) {
        break missingId;
      }

      id = R.id.infoContainer;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.initialContainer;
      FrameLayout initialContainer = ViewBindings.findChildViewById(rootView, id);
      if (initialContainer == null) {
        break missingId;
      }

      id = R.id.statusIndicator;
      View statusIndicator = ViewBindings.findChildViewById(rootView, id);
      if (statusIndicator == null) {
        break missingId;
      }

      id = R.id.timeContainer;
      LinearLayout timeContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeContainer == null) {
        break missingId;
      }

      id = R.id.tvCheckInTime;
      TextView tvCheckInTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckInTime == null) {
        break missingId;
      }

      id = R.id.tvEnrollment;
      TextView tvEnrollment = ViewBindings.findChildViewById(rootView, id);
      if (tvEnrollment == null) {
        break missingId;
      }

      id = R.id.tvEntryZone;
      TextView tvEntryZone = ViewBindings.findChildViewById(rootView, id);
      if (tvEntryZone == null) {
        break missingId;
      }

      id = R.id.tvEventName;
      TextView tvEventName = ViewBindings.findChildViewById(rootView, id);
      if (tvEventName == null) {
        break missingId;
      }

      id = R.id.tvInitials;
      TextView tvInitials = ViewBindings.findChildViewById(rootView, id);
      if (tvInitials == null) {
        break missingId;
      }

      id = R.id.tvStudentName;
      TextView tvStudentName = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentName == null) {
        break missingId;
      }

      // The cast runs only after all eleven lookups succeed, and it throws ClassCastException if
      // the layout's root is not a MaterialCardView.
      return new ItemGuardRecentEntryDetailedBinding((MaterialCardView) rootView, chipStatus,
          infoContainer, initialContainer, statusIndicator, timeContainer, tvCheckInTime,
          tvEnrollment, tvEntryZone, tvEventName, tvInitials, tvStudentName);
    }
    // Control reaches this point only through a break, so id still holds the failing lookup's id.
    // getResourceName turns that number into the package:type/name form for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_guard_recent_entry row, whose root is a LinearLayout holding an indicator view
 * and text views for initials, student name, event name and time. The inflate overloads build the
 * row and pass its root to bind, which finds the five children by id in order and constructs the
 * binding only if all are present. getRoot returns the LinearLayout, so this row, unlike a card,
 * is typed as a linear layout.
 */
package com.talbevio.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbevio.campus.R;

@SuppressWarnings("all")
public final class ItemGuardRecentEntryBinding implements ViewBinding {
  /**
   * Typed as LinearLayout to match the layout's top-level view, which lets getRoot return that
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View onlineIndicator;

  @NonNull
  public final TextView tvEventName;

  @NonNull
  public final TextView tvInitials;

  @NonNull
  public final TextView tvStudentName;

  @NonNull
  public final TextView tvTime;

  /**
   * Private; bind supplies every argument after checking it is non-null.
   */
  private ItemGuardRecentEntryBinding(@NonNull LinearLayout rootView,
      @NonNull View onlineIndicator, @NonNull TextView tvEventName, @NonNull TextView tvInitials,
      @NonNull TextView tvStudentName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.onlineIndicator = onlineIndicator;
    this.tvEventName = tvEventName;
    this.tvInitials = tvInitials;
    this.tvStudentName = tvStudentName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuardRecentEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the row is returned detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuardRecentEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, because LayoutInflater then returns the parent and bind
    // must receive the row itself.
    View root = inflater.inflate(R.layout.item_guard_recent_entry, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuardRecentEntryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so a break leaves it naming the first view not found.
    missingId: {
      id = R.id.onlineIndicator;
      View onlineIndicator = ViewBindings.findChildViewById(rootView, id);
      if (onlineIndicator == null) {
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

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast here is to LinearLayout, not to a card; a root of any other type throws
      // ClassCastException.
      return new ItemGuardRecentEntryBinding((LinearLayout) rootView, onlineIndicator, tvEventName,
          tvInitials, tvStudentName, tvTime);
    }
    // Turns the missing id into its resource name and throws that as a NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

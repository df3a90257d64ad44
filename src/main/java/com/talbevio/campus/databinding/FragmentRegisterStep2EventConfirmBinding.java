/*
 * Binds the event confirmation layout used during registration. inflate builds
 * fragment_register_step2_event_confirm, and bind finds four TextViews by ID under a
 * NestedScrollView root. Either all four fields are set, or bind throws and names the first
 * missing one.
 */
package com.talbevio.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbevio.campus.R;

public final class FragmentRegisterStep2EventConfirmBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvEventTitle;

  @NonNull
  public final TextView tvVenue;

  /**
   * Reached only from bind, once all four views have been found.
   */
  private FragmentRegisterStep2EventConfirmBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView tvCategory, @NonNull TextView tvDate, @NonNull TextView tvEventTitle,
      @NonNull TextView tvVenue) {
    this.rootView = rootView;
    this.tvCategory = tvCategory;
    this.tvDate = tvDate;
    this.tvEventTitle = tvEventTitle;
    this.tvVenue = tvVenue;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterStep2EventConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterStep2EventConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams type even though attach is deferred to the addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_register_step2_event_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterStep2EventConfirmBinding bind(@NonNull View rootView) {
    // Any missing view breaks out and is reported by its resource name.
    int id;
    // A failed lookup exits this block and skips the constructor.
    missingId: {
      // Lookups run in this order with id updated each time; if tvDate and tvVenue are both
      // missing, only tvDate is reported.
      id = R.id.tvCategory;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvEventTitle;
      TextView tvEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEventTitle == null) {
        break missingId;
      }

      id = R.id.tvVenue;
      TextView tvVenue = ViewBindings.findChildViewById(rootView, id);
      if (tvVenue == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a NestedScrollView.
      return new FragmentRegisterStep2EventConfirmBinding((NestedScrollView) rootView, tvCategory,
          tvDate, tvEventTitle, tvVenue);
    }
    // Converts the failing ID to its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_recent_entry layout, a LinearLayout row with texts for event name, entry time and
 * student name. inflate creates the row and calls bind. bind fetches the three texts by id and
 * returns them in an instance, or throws naming the first id that is absent.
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

public final class ItemRecentEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvEventName;

  @NonNull
  public final TextView tvInTime;

  @NonNull
  public final TextView tvStudentName;

  private ItemRecentEntryBinding(@NonNull LinearLayout rootView, @NonNull TextView tvEventName,
      @NonNull TextView tvInTime, @NonNull TextView tvStudentName) {
    this.rootView = rootView;
    this.tvEventName = tvEventName;
    this.tvInTime = tvInTime;
    this.tvStudentName = tvStudentName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecentEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes produce no layout params, and the view is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecentEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies the layout params here. Attaching happens in the addView call, so a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_recent_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecentEntryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Checks go event name, time, student name, and a failure stops at the first one, so only that
    // id is reported.
    missingId: {
      id = R.id.tvEventName;
      TextView tvEventName = ViewBindings.findChildViewById(rootView, id);
      if (tvEventName == null) {
        break missingId;
      }

      id = R.id.tvInTime;
      TextView tvInTime = ViewBindings.findChildViewById(rootView, id);
      if (tvInTime == null) {
        break missingId;
      }

      id = R.id.tvStudentName;
      TextView tvStudentName = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentName == null) {
        break missingId;
      }

      // The LinearLayout cast comes last and throws ClassCastException if the root is another
      // type, even with every child found.
      return new ItemRecentEntryBinding((LinearLayout) rootView, tvEventName, tvInTime,
          tvStudentName);
    }
    // Only a break lands here, so id names the failed lookup and is rendered as package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the views of one item_cr card: an options button and three text views. bind finds them by
 * id beneath the root, in the order btnOptions, tvCrEmail, tvCrName, tvCrYearBranch, and
 * constructs the binding only once all four exist. Both inflate overloads end in bind, and getRoot
 * returns the card so it can be placed or shown as a whole.
 */
package com.talbevio.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbevio.campus.R;
import com.google.android.material.card.MaterialCardView;

@SuppressWarnings("all")
public final class ItemCrBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageButton btnOptions;

  @NonNull
  public final TextView tvCrEmail;

  @NonNull
  public final TextView tvCrName;

  @NonNull
  public final TextView tvCrYearBranch;

  /**
   * Private; the static factories are the only way to get an instance.
   */
  private ItemCrBinding(@NonNull MaterialCardView rootView, @NonNull ImageButton btnOptions,
      @NonNull TextView tvCrEmail, @NonNull TextView tvCrName, @NonNull TextView tvCrYearBranch) {
    this.rootView = rootView;
    this.btnOptions = btnOptions;
    this.tvCrEmail = tvCrEmail;
    this.tvCrName = tvCrName;
    this.tvCrYearBranch = tvCrYearBranch;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCrBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes inflate return the inflated card rather than the parent, which bind
    // requires.
    View root = inflater.inflate(R.layout.item_cr, parent, false);
    if (attachToParent) {
      // Needs parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCrBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each search, so whichever lookup first returns null leaves its own id
    // for the error below.
    missingId: {
      id = R.id.btnOptions;
      ImageButton btnOptions = ViewBindings.findChildViewById(rootView, id);
      if (btnOptions == null) {
        break missingId;
      }

      id = R.id.tvCrEmail;
      TextView tvCrEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvCrEmail == null) {
        break missingId;
      }

      id = R.id.tvCrName;
      TextView tvCrName = ViewBindings.findChildViewById(rootView, id);
      if (tvCrName == null) {
        break missingId;
      }

      id = R.id.tvCrYearBranch;
      TextView tvCrYearBranch = ViewBindings.findChildViewById(rootView, id);
      if (tvCrYearBranch == null) {
        break missingId;
      }

      // rootView must be the layout's top-level MaterialCardView, or this cast throws.
      return new ItemCrBinding((MaterialCardView) rootView, btnOptions, tvCrEmail, tvCrName,
          tvCrYearBranch);
    }
    // Only a break reaches here; the id becomes its resource name in the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

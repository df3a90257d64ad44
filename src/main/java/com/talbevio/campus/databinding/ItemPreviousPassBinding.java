/*
 * Binds the item_previous_pass layout, whose root card is itself exposed as cardPreviousPass next
 * to three texts for title, details and status. inflate creates the tree and calls bind. bind
 * casts the root first and then finds each text by id, returning a full instance or throwing with
 * the first missing id's name.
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

public final class ItemPreviousPassBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * This is the same object as rootView, because bind passes the one cast root view into both
   * constructor slots.
   */
  @NonNull
  public final MaterialCardView cardPreviousPass;

  @NonNull
  public final TextView tvEventDetails;

  @NonNull
  public final TextView tvEventTitle;

  @NonNull
  public final TextView tvPassStatus;

  private ItemPreviousPassBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardPreviousPass, @NonNull TextView tvEventDetails,
      @NonNull TextView tvEventTitle, @NonNull TextView tvPassStatus) {
    this.rootView = rootView;
    this.cardPreviousPass = cardPreviousPass;
    this.tvEventDetails = tvEventDetails;
    this.tvEventTitle = tvEventTitle;
    this.tvPassStatus = tvPassStatus;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreviousPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviousPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. When attachToParent is true, the
    // addView call requires a non-null parent.
    View root = inflater.inflate(R.layout.item_previous_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviousPassBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a MaterialCardView fails with
      // ClassCastException rather than the missing-id error, and it does so even when every child
      // exists.
      MaterialCardView cardPreviousPass = (MaterialCardView) rootView;

      // id is first set here, after the cast, because the root view needs no lookup.
      id = R.id.tvEventDetails;
      TextView tvEventDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvEventDetails == null) {
        break missingId;
      }

      id = R.id.tvEventTitle;
      TextView tvEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEventTitle == null) {
        break missingId;
      }

      id = R.id.tvPassStatus;
      TextView tvPassStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPassStatus == null) {
        break missingId;
      }

      // The root is cast a second time on the same object, so rootView and cardPreviousPass end up
      // as one reference.
      return new ItemPreviousPassBinding((MaterialCardView) rootView, cardPreviousPass,
          tvEventDetails, tvEventTitle, tvPassStatus);
    }
    // id holds the lookup that returned null; getResourceName expands it into package:type/name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

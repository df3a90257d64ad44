/*
 * Binds the item_check_in card: inflate builds the view tree and bind resolves its four text views
 * by id, then passes them with the card root to the private constructor. Callers fill the text
 * fields directly and take the card from getRoot, and no state is kept beyond these references.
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

@SuppressWarnings("all")
public final class ItemCheckInBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvGuardName;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvTimeAgo;

  /**
   * Only bind reaches this, and only after each of the four lookups has returned a view.
   */
  private ItemCheckInBinding(@NonNull MaterialCardView rootView, @NonNull TextView tvDateTime,
      @NonNull TextView tvGuardName, @NonNull TextView tvLocation, @NonNull TextView tvTimeAgo) {
    this.rootView = rootView;
    this.tvDateTime = tvDateTime;
    this.tvGuardName = tvGuardName;
    this.tvLocation = tvLocation;
    this.tvTimeAgo = tvTimeAgo;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckInBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the card is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the card itself; any attaching happens below, so bind still
    // receives the card.
    View root = inflater.inflate(R.layout.item_check_in, parent, false);
    // A true flag with a null parent fails on this dereference.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckInBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out with id still holding that view's id, which skips the constructor.
    missingId: {
      id = R.id.tvDateTime;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tvGuardName;
      TextView tvGuardName = ViewBindings.findChildViewById(rootView, id);
      if (tvGuardName == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvTimeAgo;
      TextView tvTimeAgo = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeAgo == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a MaterialCardView.
      return new ItemCheckInBinding((MaterialCardView) rootView, tvDateTime, tvGuardName,
          tvLocation, tvTimeAgo);
    }
    // The message names the first missing id, following the lookup order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

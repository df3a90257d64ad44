/*
 * Binds the item_event_admin card, whose views are a view button, a shaped event image and three
 * text views for title, date and registration count. The inflate overloads build the tree from
 * that layout and pass its root to bind, which resolves the five children by id and stops at the
 * first one absent. Only when all five are found does the private constructor store them alongside
 * the card, which getRoot then returns.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

@SuppressWarnings("all")
public final class ItemEventAdminBinding implements ViewBinding {
  /**
   * Typed as the card so that getRoot can declare MaterialCardView as its return type.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnView;

  @NonNull
  public final ShapeableImageView ivEvent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvRegCount;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reachable only from bind, which has already checked each argument against null.
   */
  private ItemEventAdminBinding(@NonNull MaterialCardView rootView, @NonNull MaterialButton btnView,
      @NonNull ShapeableImageView ivEvent, @NonNull TextView tvDate, @NonNull TextView tvRegCount,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnView = btnView;
    this.ivEvent = ivEvent;
    this.tvDate = tvDate;
    this.tvRegCount = tvRegCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventAdminBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and false; the card ends up detached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never requested from the inflater, since it would then return the parent and
    // bind would look up the children in the wrong view.
    View root = inflater.inflate(R.layout.item_event_admin, parent, false);
    if (attachToParent) {
      // Dereferences parent, so a true flag requires a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventAdminBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block acts as a single exit for all five checks; after a break, id holds the id
    // of the view that was not found.
    missingId: {
      id = R.id.btnView;
      MaterialButton btnView = ViewBindings.findChildViewById(rootView, id);
      if (btnView == null) {
        break missingId;
      }

      id = R.id.ivEvent;
      ShapeableImageView ivEvent = ViewBindings.findChildViewById(rootView, id);
      if (ivEvent == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvRegCount;
      TextView tvRegCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRegCount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a MaterialCardView.
      return new ItemEventAdminBinding((MaterialCardView) rootView, btnView, ivEvent, tvDate,
          tvRegCount, tvTitle);
    }
    // Converts the failing id to its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Typed view holder for the bottom_sheet_registrations layout: a progress bar, the registrations
 * list, an empty-state text and the sheet title. inflate creates the tree, and bind resolves the
 * four views by id before the private constructor stores them. When one is absent, bind throws
 * with its resource name instead of returning.
 */
package com.talbevio.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbevio.campus.R;

@SuppressWarnings("all")
public final class BottomSheetRegistrationsBinding implements ViewBinding {
  /**
   * The LinearLayout that bind received; getRoot hands it back to the caller.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvRegistrations;

  @NonNull
  public final TextView tvEmptyState;

  @NonNull
  public final TextView tvSheetTitle;

  /**
   * Reached only from bind after all four views were found, so no field is ever null.
   */
  private BottomSheetRegistrationsBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBar, @NonNull RecyclerView rvRegistrations, @NonNull TextView tvEmptyState, @NonNull TextView tvSheetTitle) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.rvRegistrations = rvRegistrations;
    this.tvEmptyState = tvEmptyState;
    this.tvSheetTitle = tvSheetTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetRegistrationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetRegistrationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout parameters here. The attach step follows separately, so bind
    // always gets the inflated root and not the parent.
    View root = inflater.inflate(R.layout.bottom_sheet_registrations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetRegistrationsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is declared outside the block so its value survives the break and names the view that was
    // not found.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvRegistrations;
      RecyclerView rvRegistrations = ViewBindings.findChildViewById(rootView, id);
      if (rvRegistrations == null) {
        break missingId;
      }

      id = R.id.tvEmptyState;
      TextView tvEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyState == null) {
        break missingId;
      }

      id = R.id.tvSheetTitle;
      TextView tvSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSheetTitle == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout, or this cast throws.
      return new BottomSheetRegistrationsBinding((LinearLayout) rootView, progressBar, rvRegistrations, tvEmptyState, tvSheetTitle);
    }
    // Reached only through a break, with id holding the failed lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

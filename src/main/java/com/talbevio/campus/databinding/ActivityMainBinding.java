/*
 * Binds R.layout.activity_main, which has a FrameLayout root, and holds six child views: four
 * MaterialCardViews, a nested FrameLayout and a TextView. Both inflate overloads inflate the
 * layout and pass the root to bind. bind resolves the six ids in order and either builds the
 * binding with all of them or throws, naming the first id it failed to find. Click handling on the
 * cards and the visibility of the nested frame are left to the caller.
 */
package com.talbevio.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.talbevio.campus.R;

@SuppressWarnings("all")
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Top FrameLayout of the layout, distinct from the nested loadingOverlay frame.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView cardAdmin;

  @NonNull
  public final MaterialCardView cardCR;

  @NonNull
  public final MaterialCardView cardGuard;

  @NonNull
  public final MaterialCardView cardStudent;

  @NonNull
  public final FrameLayout loadingOverlay;

  @NonNull
  public final TextView tvLoadingMessage;

  /**
   * Used only by bind once all six views are present, so every field is non-null for the life of
   * the binding.
   */
  private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull MaterialCardView cardAdmin, @NonNull MaterialCardView cardCR, @NonNull MaterialCardView cardGuard, @NonNull MaterialCardView cardStudent, @NonNull FrameLayout loadingOverlay, @NonNull TextView tvLoadingMessage) {
    this.rootView = rootView;
    this.cardAdmin = cardAdmin;
    this.cardCR = cardCR;
    this.cardGuard = cardGuard;
    this.cardStudent = cardStudent;
    this.loadingOverlay = loadingOverlay;
    this.tvLoadingMessage = tvLoadingMessage;
  }

  /**
   * Narrows ViewBinding.getRoot to FrameLayout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; no parent is used for layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own FrameLayout, not the parent, is what bind
    // receives.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The break exits with id set to the first view that was not found. Example: a layout with
    // cardAdmin but no cardCR stops at the second check with id equal to R.id.cardCR, and the
    // remaining four lookups never run.
    missingId: {
      id = R.id.cardAdmin;
      MaterialCardView cardAdmin = ViewBindings.findChildViewById(rootView, id);
      if (cardAdmin == null) {
        break missingId;
      }

      id = R.id.cardCR;
      MaterialCardView cardCR = ViewBindings.findChildViewById(rootView, id);
      if (cardCR == null) {
        break missingId;
      }

      id = R.id.cardGuard;
      MaterialCardView cardGuard = ViewBindings.findChildViewById(rootView, id);
      if (cardGuard == null) {
        break missingId;
      }

      id = R.id.cardStudent;
      MaterialCardView cardStudent = ViewBindings.findChildViewById(rootView, id);
      if (cardStudent == null) {
        break missingId;
      }

      id = R.id.loadingOverlay;
      FrameLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.tvLoadingMessage;
      TextView tvLoadingMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingMessage == null) {
        break missingId;
      }

      // Requires the root to be a FrameLayout, or a ClassCastException is thrown.
      return new ActivityMainBinding((FrameLayout) rootView, cardAdmin, cardCR, cardGuard, cardStudent, loadingOverlay, tvLoadingMessage);
    }
    // Produces the package:id/entry name of the missing view for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

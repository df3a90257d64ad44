/*
 * Holds typed references to three child views of an inflated layout whose root must be a
 * NestedScrollView. inflate creates the layout and delegates to bind, which resolves each child by
 * id in a fixed order and either builds the instance or throws, naming the first absent id.
 */
package com.talbevio.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbevio.campus.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class FragmentEventStep1MediaBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the root it is given to
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FrameLayout btnUploadPoster;

  @NonNull
  public final ShapeableImageView ivEventPoster;

  @NonNull
  public final LinearLayout posterPlaceholder;

  /**
   * Private, so an instance exists only after bind has found all three children.
   */
  private FragmentEventStep1MediaBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout btnUploadPoster, @NonNull ShapeableImageView ivEventPoster,
      @NonNull LinearLayout posterPlaceholder) {
    this.rootView = rootView;
    this.btnUploadPoster = btnUploadPoster;
    this.ivEventPoster = ivEventPoster;
    this.posterPlaceholder = posterPlaceholder;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventStep1MediaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventStep1MediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies the root's layout params while attachment waits for addView; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_event_step1_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventStep1MediaBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // If ivEventPoster and posterPlaceholder were both absent, the break after ivEventPoster
    // leaves its id in id, so the error names only that view.
    missingId: {
      id = R.id.btnUploadPoster;
      FrameLayout btnUploadPoster = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadPoster == null) {
        break missingId;
      }

      id = R.id.ivEventPoster;
      ShapeableImageView ivEventPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivEventPoster == null) {
        break missingId;
      }

      id = R.id.posterPlaceholder;
      LinearLayout posterPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (posterPlaceholder == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was given a root that is not a
      // NestedScrollView.
      return new FragmentEventStep1MediaBinding((NestedScrollView) rootView, btnUploadPoster,
          ivEventPoster, posterPlaceholder);
    }
    // id still holds the id of the lookup that failed, and getResourceName turns it into its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Collects eight child views of an inflated layout into final public fields: four
 * TextInputEditText inputs and four TextInputLayout containers. Unlike a NestedScrollView root,
 * this root is cast to a plain ScrollView, so the layout's root must be one. The inflate overloads
 * create the view tree and pass its root to bind. bind looks each child up by id in a fixed order
 * and stops at the first miss with an exception that names it. A returned instance therefore
 * always has all eight fields non-null.
 */
package com.talbevio.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbevio.campus.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentEventStep2DetailsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind requires a ScrollView here.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputEditText etCategory;

  @NonNull
  public final TextInputEditText etDescription;

  @NonNull
  public final TextInputEditText etEventTitle;

  @NonNull
  public final TextInputEditText etOrganizer;

  @NonNull
  public final TextInputLayout tilCategory;

  @NonNull
  public final TextInputLayout tilDescription;

  @NonNull
  public final TextInputLayout tilEventTitle;

  @NonNull
  public final TextInputLayout tilOrganizer;

  /**
   * Private, so instances come only from bind once every lookup has succeeded.
   */
  private FragmentEventStep2DetailsBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText etCategory, @NonNull TextInputEditText etDescription,
      @NonNull TextInputEditText etEventTitle, @NonNull TextInputEditText etOrganizer,
      @NonNull TextInputLayout tilCategory, @NonNull TextInputLayout tilDescription,
      @NonNull TextInputLayout tilEventTitle, @NonNull TextInputLayout tilOrganizer) {
    this.rootView = rootView;
    this.etCategory = etCategory;
    this.etDescription = etDescription;
    this.etEventTitle = etEventTitle;
    this.etOrganizer = etOrganizer;
    this.tilCategory = tilCategory;
    this.tilDescription = tilDescription;
    this.tilEventTitle = tilEventTitle;
    this.tilOrganizer = tilOrganizer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventStep2DetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventStep2DetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false lets the inflater build the root's layout params from
    // it; attachment happens only through addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_event_step2_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventStep2DetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // The order decides which id is reported: with etEventTitle and tilOrganizer both absent, the
    // break happens at etEventTitle, the third lookup, and tilOrganizer is never checked.
    missingId: {
      id = R.id.etCategory;
      // The result is assigned to the declared type, so a view that has this id but is not a
      // TextInputEditText throws ClassCastException instead of giving null.
      TextInputEditText etCategory = ViewBindings.findChildViewById(rootView, id);
      if (etCategory == null) {
        break missingId;
      }

      id = R.id.etDescription;
      TextInputEditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.etEventTitle;
      TextInputEditText etEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (etEventTitle == null) {
        break missingId;
      }

      id = R.id.etOrganizer;
      TextInputEditText etOrganizer = ViewBindings.findChildViewById(rootView, id);
      if (etOrganizer == null) {
        break missingId;
      }

      id = R.id.tilCategory;
      TextInputLayout tilCategory = ViewBindings.findChildViewById(rootView, id);
      if (tilCategory == null) {
        break missingId;
      }

      id = R.id.tilDescription;
      TextInputLayout tilDescription = ViewBindings.findChildViewById(rootView, id);
      if (tilDescription == null) {
        break missingId;
      }

      id = R.id.tilEventTitle;
      TextInputLayout tilEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (tilEventTitle == null) {
        break missingId;
      }

      id = R.id.tilOrganizer;
      TextInputLayout tilOrganizer = ViewBindings.findChildViewById(rootView, id);
      if (tilOrganizer == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast throws ClassCastException if the
      // root given to bind is not a ScrollView.
      return new FragmentEventStep2DetailsBinding((ScrollView) rootView, etCategory, etDescription,
          etEventTitle, etOrganizer, tilCategory, tilDescription, tilEventTitle, tilOrganizer);
    }
    // Only a break gets here, so id is the resource id of the first missing child, and
    // getResourceName gives its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

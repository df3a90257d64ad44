/*
 * Collects seven child views of an inflated layout into final public fields. They mix plain
 * widgets (AutoCompleteTextView, EditText, ImageView, TextView) with a Material TextInputLayout
 * and its TextInputEditText. The layout's root must be a NestedScrollView. inflate builds the view
 * tree and passes the root to bind. bind looks each child up by id in a fixed order and either
 * constructs the binding or throws, naming the first id not found, so a returned instance has
 * every field set.
 */
package com.talbevio.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbevio.campus.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentEventStep4VenueBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the root it is given to
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AutoCompleteTextView actvVenue;

  @NonNull
  public final TextInputEditText etCustomVenue;

  @NonNull
  public final EditText etRoomInstructions;

  @NonNull
  public final ImageView ivMapPlaceholder;

  @NonNull
  public final TextInputLayout layoutCustomVenue;

  @NonNull
  public final TextView tvLocationDetails;

  @NonNull
  public final TextView tvLocationName;

  /**
   * Private, so every instance comes from bind with all seven views already found.
   */
  private FragmentEventStep4VenueBinding(@NonNull NestedScrollView rootView,
      @NonNull AutoCompleteTextView actvVenue, @NonNull TextInputEditText etCustomVenue,
      @NonNull EditText etRoomInstructions, @NonNull ImageView ivMapPlaceholder,
      @NonNull TextInputLayout layoutCustomVenue, @NonNull TextView tvLocationDetails,
      @NonNull TextView tvLocationName) {
    this.rootView = rootView;
    this.actvVenue = actvVenue;
    this.etCustomVenue = etCustomVenue;
    this.etRoomInstructions = etRoomInstructions;
    this.ivMapPlaceholder = ivMapPlaceholder;
    this.layoutCustomVenue = layoutCustomVenue;
    this.tvLocationDetails = tvLocationDetails;
    this.tvLocationName = tvLocationName;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventStep4VenueBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventStep4VenueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater derive the root's layout params from it
    // without attaching; addView below attaches it and needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_event_step4_venue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventStep4VenueBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookups run in this order: if etCustomVenue and layoutCustomVenue are both absent, the break
    // comes at etCustomVenue, the second lookup, so only it is reported.
    missingId: {
      id = R.id.actvVenue;
      AutoCompleteTextView actvVenue = ViewBindings.findChildViewById(rootView, id);
      if (actvVenue == null) {
        break missingId;
      }

      id = R.id.etCustomVenue;
      // This lookup is assigned to TextInputEditText, unlike etRoomInstructions, which is a plain
      // EditText; a view with this id of another class throws ClassCastException.
      TextInputEditText etCustomVenue = ViewBindings.findChildViewById(rootView, id);
      if (etCustomVenue == null) {
        break missingId;
      }

      id = R.id.etRoomInstructions;
      EditText etRoomInstructions = ViewBindings.findChildViewById(rootView, id);
      if (etRoomInstructions == null) {
        break missingId;
      }

      id = R.id.ivMapPlaceholder;
      ImageView ivMapPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivMapPlaceholder == null) {
        break missingId;
      }

      id = R.id.layoutCustomVenue;
      TextInputLayout layoutCustomVenue = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustomVenue == null) {
        break missingId;
      }

      id = R.id.tvLocationDetails;
      TextView tvLocationDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationDetails == null) {
        break missingId;
      }

      id = R.id.tvLocationName;
      TextView tvLocationName = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationName == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast throws ClassCastException if bind
      // was given a root that is not a NestedScrollView.
      return new FragmentEventStep4VenueBinding((NestedScrollView) rootView, actvVenue,
          etCustomVenue, etRoomInstructions, ivMapPlaceholder, layoutCustomVenue, tvLocationDetails,
          tvLocationName);
    }
    // Only a break reaches here, so id is the first missing view's resource id, and
    // getResourceName gives its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gathers six child views of an inflated layout into one object with final, typed public fields.
 * The layout's root must be a NestedScrollView. Callers either inflate the layout through inflate,
 * which hands the new root to bind, or pass an already inflated root to bind directly. bind looks
 * up each child by id in a fixed order and either builds the binding or throws, naming the first
 * id it could not find.
 */
package com.talbevio.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbevio.campus.R;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentEventStep1BasicInfoBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts whatever root it is given to
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AutoCompleteTextView actvCategory;

  @NonNull
  public final EditText etDescription;

  @NonNull
  public final EditText etEventName;

  @NonNull
  public final EditText etOrganizer;

  @NonNull
  public final TextInputLayout tilCategory;

  @NonNull
  public final TextView tvDescCount;

  /**
   * Private, so instances come only from bind, and only after every child lookup has returned a
   * non-null view.
   */
  private FragmentEventStep1BasicInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull AutoCompleteTextView actvCategory, @NonNull EditText etDescription,
      @NonNull EditText etEventName, @NonNull EditText etOrganizer,
      @NonNull TextInputLayout tilCategory, @NonNull TextView tvDescCount) {
    this.rootView = rootView;
    this.actvCategory = actvCategory;
    this.etDescription = etDescription;
    this.etEventName = etEventName;
    this.etOrganizer = etOrganizer;
    this.tilCategory = tilCategory;
    this.tvDescCount = tvDescCount;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventStep1BasicInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventStep1BasicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the root from the parent
    // while leaving attachment to the explicit addView below. Because addView is called on parent,
    // a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_event_step1_basic_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventStep1BasicInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookups run in this order, so if both etDescription and tvDescCount are absent, id holds
    // etDescription's id at the break and only that one is reported.
    missingId: {
      id = R.id.actvCategory;
      // The generic result is assigned to the declared type, so a view with this id but of another
      // class fails with a ClassCastException rather than giving null.
      AutoCompleteTextView actvCategory = ViewBindings.findChildViewById(rootView, id);
      if (actvCategory == null) {
        break missingId;
      }

      id = R.id.etDescription;
      EditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.etEventName;
      EditText etEventName = ViewBindings.findChildViewById(rootView, id);
      if (etEventName == null) {
        break missingId;
      }

      id = R.id.etOrganizer;
      EditText etOrganizer = ViewBindings.findChildViewById(rootView, id);
      if (etOrganizer == null) {
        break missingId;
      }

      id = R.id.tilCategory;
      TextInputLayout tilCategory = ViewBindings.findChildViewById(rootView, id);
      if (tilCategory == null) {
        break missingId;
      }

      id = R.id.tvDescCount;
      TextView tvDescCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDescCount == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast throws ClassCastException if the
      // root passed to bind is not a NestedScrollView.
      return new FragmentEventStep1BasicInfoBinding((NestedScrollView) rootView, actvCategory,
          etDescription, etEventName, etOrganizer, tilCategory, tvDescCount);
    }
    // Reached only through a break, so id holds the resource id of the first missing view, and
    // getResourceName turns it into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

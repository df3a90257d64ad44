/*
 * Gathers nine child views of an inflated layout into final public fields: four EditTexts, four
 * TextViews and a SwitchMaterial. The layout's root must be a NestedScrollView. The inflate
 * overloads build the view tree and hand its root to bind. bind resolves each child by id in a
 * fixed order and either returns a fully populated binding or throws, naming the first id that was
 * absent. No field of a returned binding is ever null.
 */
package com.talbevio.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbevio.campus.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class FragmentEventStep4RegistrationBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the root it is given to
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final EditText etCapacity;

  @NonNull
  public final EditText etContactMobile;

  @NonNull
  public final EditText etFee;

  @NonNull
  public final EditText etRules;

  @NonNull
  public final TextView pill100;

  @NonNull
  public final TextView pill250;

  @NonNull
  public final TextView pill50;

  @NonNull
  public final TextView pillUnlimited;

  @NonNull
  public final SwitchMaterial swFeeWaiver;

  /**
   * Private, so instances come only from bind after all nine lookups have returned views.
   */
  private FragmentEventStep4RegistrationBinding(@NonNull NestedScrollView rootView,
      @NonNull EditText etCapacity, @NonNull EditText etContactMobile, @NonNull EditText etFee,
      @NonNull EditText etRules, @NonNull TextView pill100, @NonNull TextView pill250,
      @NonNull TextView pill50, @NonNull TextView pillUnlimited, @NonNull SwitchMaterial swFeeWaiver) {
    this.rootView = rootView;
    this.etCapacity = etCapacity;
    this.etContactMobile = etContactMobile;
    this.etFee = etFee;
    this.etRules = etRules;
    this.pill100 = pill100;
    this.pill250 = pill250;
    this.pill50 = pill50;
    this.pillUnlimited = pillUnlimited;
    this.swFeeWaiver = swFeeWaiver;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventStep4RegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventStep4RegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root while false defers attachment to the addView
    // below; a true attachToParent with a null parent reaches addView on null.
    View root = inflater.inflate(R.layout.fragment_event_step4_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventStep4RegistrationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // The order fixes which id is reported: with pill250 and swFeeWaiver both absent, the break
    // comes at pill250, the sixth lookup, and swFeeWaiver is never checked.
    missingId: {
      id = R.id.etCapacity;
      // The result is assigned to the declared type, so a view with this id that is not an
      // EditText throws ClassCastException rather than giving null.
      EditText etCapacity = ViewBindings.findChildViewById(rootView, id);
      if (etCapacity == null) {
        break missingId;
      }

      id = R.id.etContactMobile;
      EditText etContactMobile = ViewBindings.findChildViewById(rootView, id);
      if (etContactMobile == null) {
        break missingId;
      }

      id = R.id.etFee;
      EditText etFee = ViewBindings.findChildViewById(rootView, id);
      if (etFee == null) {
        break missingId;
      }

      id = R.id.etRules;
      EditText etRules = ViewBindings.findChildViewById(rootView, id);
      if (etRules == null) {
        break missingId;
      }

      id = R.id.pill100;
      // The pill fields are typed as TextView, so any TextView subclass found under these ids
      // binds.
      TextView pill100 = ViewBindings.findChildViewById(rootView, id);
      if (pill100 == null) {
        break missingId;
      }

      id = R.id.pill250;
      TextView pill250 = ViewBindings.findChildViewById(rootView, id);
      if (pill250 == null) {
        break missingId;
      }

      id = R.id.pill50;
      TextView pill50 = ViewBindings.findChildViewById(rootView, id);
      if (pill50 == null) {
        break missingId;
      }

      id = R.id.pillUnlimited;
      TextView pillUnlimited = ViewBindings.findChildViewById(rootView, id);
      if (pillUnlimited == null) {
        break missingId;
      }

      id = R.id.swFeeWaiver;
      SwitchMaterial swFeeWaiver = ViewBindings.findChildViewById(rootView, id);
      if (swFeeWaiver == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if the
      // root passed to bind is not a NestedScrollView.
      return new FragmentEventStep4RegistrationBinding((NestedScrollView) rootView, etCapacity,
          etContactMobile, etFee, etRules, pill100, pill250, pill50, pillUnlimited, swFeeWaiver);
    }
    // Only a break gets here, so id holds the first missing child's resource id, and
    // getResourceName turns it into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

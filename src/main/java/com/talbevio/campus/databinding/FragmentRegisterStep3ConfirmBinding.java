/*
 * Binds the final registration step layout, whose only required child is the cbTerms checkbox
 * under a NestedScrollView root. bind either returns an object holding both, or throws and names
 * the missing ID.
 */
package com.talbevio.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbevio.campus.R;
import com.google.android.material.checkbox.MaterialCheckBox;

public final class FragmentRegisterStep3ConfirmBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialCheckBox cbTerms;

  private FragmentRegisterStep3ConfirmBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialCheckBox cbTerms) {
    this.rootView = rootView;
    this.cbTerms = cbTerms;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterStep3ConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterStep3ConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off here and done explicitly below; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_register_step3_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterStep3ConfirmBinding bind(@NonNull View rootView) {
    // Any missing view breaks out and is reported by its resource name.
    int id;
    // With only one lookup, a break here always means cbTerms was not found.
    missingId: {
      id = R.id.cbTerms;
      MaterialCheckBox cbTerms = ViewBindings.findChildViewById(rootView, id);
      if (cbTerms == null) {
        break missingId;
      }

      // The root must be a NestedScrollView or this cast throws ClassCastException.
      return new FragmentRegisterStep3ConfirmBinding((NestedScrollView) rootView, cbTerms);
    }
    // Turns the cbTerms ID into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

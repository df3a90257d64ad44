/*
 * Binds an identity form layout to typed references. inflate builds fragment_step1_identity, and
 * bind finds three TextInputEditText fields and their three TextInputLayout wrappers by ID under a
 * NestedScrollView root. Unlike the register identity binding, all three inputs here are
 * TextInputEditText, and there is no course field. Either all six views are bound, or bind throws
 * and names the first missing one.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentStep1IdentityBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextInputEditText etBranch;

  @NonNull
  public final TextInputEditText etEnrollment;

  @NonNull
  public final TextInputEditText etYear;

  @NonNull
  public final TextInputLayout tilBranch;

  @NonNull
  public final TextInputLayout tilEnrollment;

  @NonNull
  public final TextInputLayout tilYear;

  /**
   * Private and called only from bind after every lookup succeeded, so none of these fields is
   * ever null.
   */
  private FragmentStep1IdentityBinding(@NonNull NestedScrollView rootView,
      @NonNull TextInputEditText etBranch, @NonNull TextInputEditText etEnrollment,
      @NonNull TextInputEditText etYear, @NonNull TextInputLayout tilBranch,
      @NonNull TextInputLayout tilEnrollment, @NonNull TextInputLayout tilYear) {
    this.rootView = rootView;
    this.etBranch = etBranch;
    this.etEnrollment = etEnrollment;
    this.etYear = etYear;
    this.tilBranch = tilBranch;
    this.tilEnrollment = tilEnrollment;
    this.tilYear = tilYear;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStep1IdentityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's layout_ attributes are left unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStep1IdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false keeps LayoutParams correct for the parent while deferring
    // the attach; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_step1_identity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStep1IdentityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out and is reported by its resource name.
    int id;
    // Each lookup breaks out on null, skipping the return and falling through to the throw.
    missingId: {
      // The order is etBranch, etEnrollment, etYear, then the three layouts; id tracks the current
      // lookup, so a missing etYear is reported even if tilYear is also absent.
      id = R.id.etBranch;
      TextInputEditText etBranch = ViewBindings.findChildViewById(rootView, id);
      if (etBranch == null) {
        break missingId;
      }

      id = R.id.etEnrollment;
      TextInputEditText etEnrollment = ViewBindings.findChildViewById(rootView, id);
      if (etEnrollment == null) {
        break missingId;
      }

      id = R.id.etYear;
      TextInputEditText etYear = ViewBindings.findChildViewById(rootView, id);
      if (etYear == null) {
        break missingId;
      }

      id = R.id.tilBranch;
      TextInputLayout tilBranch = ViewBindings.findChildViewById(rootView, id);
      if (tilBranch == null) {
        break missingId;
      }

      id = R.id.tilEnrollment;
      TextInputLayout tilEnrollment = ViewBindings.findChildViewById(rootView, id);
      if (tilEnrollment == null) {
        break missingId;
      }

      id = R.id.tilYear;
      TextInputLayout tilYear = ViewBindings.findChildViewById(rootView, id);
      if (tilYear == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a NestedScrollView; otherwise it throws
      // ClassCastException.
      return new FragmentStep1IdentityBinding((NestedScrollView) rootView, etBranch, etEnrollment,
          etYear, tilBranch, tilEnrollment, tilYear);
    }
    // The failing int ID becomes a package:id/entry name in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the seven views of the activity_add_guard layout, a CoordinatorLayout root
 * plus its toolbar, input fields, save button and progress bar. The inflate overloads inflate the
 * layout, optionally attach it and then delegate to bind. bind looks up each view by id and builds
 * the instance only when all were found, otherwise it throws with the missing id's name.
 */
package com.talbevio.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbevio.campus.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityAddGuardBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Every public field is final and non-null, since bind throws before constructing the object if
   * any view is absent.
   */
  @NonNull
  public final MaterialButton btnSaveGuard;

  @NonNull
  public final TextInputEditText etGuardEmail;

  @NonNull
  public final TextInputEditText etGuardName;

  @NonNull
  public final TextInputEditText etGuardPhone;

  @NonNull
  public final TextInputEditText etGuardShift;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ActivityAddGuardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnSaveGuard, @NonNull TextInputEditText etGuardEmail,
      @NonNull TextInputEditText etGuardName, @NonNull TextInputEditText etGuardPhone,
      @NonNull TextInputEditText etGuardShift, @NonNull ProgressBar progressBar,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.btnSaveGuard = btnSaveGuard;
    this.etGuardEmail = etGuardEmail;
    this.etGuardName = etGuardName;
    this.etGuardPhone = etGuardPhone;
    this.etGuardShift = etGuardShift;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddGuardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not turned into layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddGuardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching it gives the root parent-compatible layout
    // parameters while returning the layout's root for bind.
    View root = inflater.inflate(R.layout.activity_add_guard, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddGuardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from any check below skips the return and reaches the throw, with id set to the id
    // that was not found.
    missingId: {
      id = R.id.btnSaveGuard;
      MaterialButton btnSaveGuard = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveGuard == null) {
        break missingId;
      }

      id = R.id.etGuardEmail;
      TextInputEditText etGuardEmail = ViewBindings.findChildViewById(rootView, id);
      if (etGuardEmail == null) {
        break missingId;
      }

      id = R.id.etGuardName;
      TextInputEditText etGuardName = ViewBindings.findChildViewById(rootView, id);
      if (etGuardName == null) {
        break missingId;
      }

      id = R.id.etGuardPhone;
      TextInputEditText etGuardPhone = ViewBindings.findChildViewById(rootView, id);
      if (etGuardPhone == null) {
        break missingId;
      }

      id = R.id.etGuardShift;
      TextInputEditText etGuardShift = ViewBindings.findChildViewById(rootView, id);
      if (etGuardShift == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Assumes the layout root is a CoordinatorLayout; any other root type fails this cast with
      // ClassCastException.
      return new ActivityAddGuardBinding((CoordinatorLayout) rootView, btnSaveGuard, etGuardEmail,
          etGuardName, etGuardPhone, etGuardShift, progressBar, toolbar);
    }
    // Converts the numeric id into its resource name so the exception message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

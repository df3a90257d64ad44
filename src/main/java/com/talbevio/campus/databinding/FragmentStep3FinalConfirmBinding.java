/*
 * Wraps the fragment_step3_final_confirm layout, which exposes no child views, so the binding
 * holds only its FrameLayout root.
 */
package com.talbevio.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talbevio.campus.R;

public final class FragmentStep3FinalConfirmBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentStep3FinalConfirmBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStep3FinalConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStep3FinalConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forces attach off and attaches manually below; with attachToParent true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_step3_final_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStep3FinalConfirmBinding bind(@NonNull View rootView) {
    // bind's only validation: a null root throws NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child views are looked up; a root that is not a FrameLayout makes this cast throw
    // ClassCastException.
    return new FragmentStep3FinalConfirmBinding((FrameLayout) rootView);
  }
}

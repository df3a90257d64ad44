/*
 * Binds R.layout.activity_login, which has a FrameLayout root, and exposes nine child views: two
 * buttons, two text-input fields with their two wrapping layouts, a nested FrameLayout and two
 * TextViews. Callers inflate the layout through one of the two inflate overloads or pass an
 * existing view to bind. Either way, bind looks up all nine ids in a fixed order. It returns a
 * binding only when every view is found, and otherwise throws, naming the first missing id. The
 * binding only stores the references; reading the input fields, showing the nested frame and
 * handling clicks are done by the code using it.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.talbevio.campus.R;

@SuppressWarnings("all")
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The layout's top FrameLayout. It is separate from loadingOverlay, which is another FrameLayout
   * found beneath it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final MaterialButton btnRegister;

  @NonNull
  public final TextInputEditText etInput1;

  @NonNull
  public final TextInputEditText etInput2;

  /**
   * A FrameLayout located by id under the root. This class never shows or hides it.
   */
  @NonNull
  public final FrameLayout loadingOverlay;

  @NonNull
  public final TextInputLayout tilInput1;

  @NonNull
  public final TextInputLayout tilInput2;

  @NonNull
  public final TextView tvForgotPassword;

  @NonNull
  public final TextView tvLoadingMessage;

  /**
   * Private, and called only from bind after all nine views have been found, so no reference is
   * null.
   */
  private ActivityLoginBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton btnLogin, @NonNull MaterialButton btnRegister, @NonNull TextInputEditText etInput1, @NonNull TextInputEditText etInput2, @NonNull FrameLayout loadingOverlay, @NonNull TextInputLayout tilInput1, @NonNull TextInputLayout tilInput2, @NonNull TextView tvForgotPassword, @NonNull TextView tvLoadingMessage) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnRegister = btnRegister;
    this.etInput1 = etInput1;
    this.etInput2 = etInput2;
    this.loadingOverlay = loadingOverlay;
    this.tilInput1 = tilInput1;
    this.tilInput2 = tilInput2;
    this.tvForgotPassword = tvForgotPassword;
    this.tvLoadingMessage = tvLoadingMessage;
  }

  /**
   * Returns the root typed as FrameLayout, narrowing ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent and no attaching, so the caller must place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's FrameLayout rather than the parent;
    // that is the view bind needs for its cast and search.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // Adding the root manually keeps the returned binding rooted at the layout's own top view;
      // parent must be non-null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup assigns id first, so the break leaves id pointing at the view that was not
    // found. Example: if the four views before it are present but loadingOverlay is not, the fifth
    // check breaks with id equal to R.id.loadingOverlay, and tilInput1 through tvLoadingMessage
    // are never searched.
    missingId: {
      id = R.id.btnLogin;
      MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnRegister;
      MaterialButton btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.etInput1;
      TextInputEditText etInput1 = ViewBindings.findChildViewById(rootView, id);
      if (etInput1 == null) {
        break missingId;
      }

      id = R.id.etInput2;
      TextInputEditText etInput2 = ViewBindings.findChildViewById(rootView, id);
      if (etInput2 == null) {
        break missingId;
      }

      id = R.id.loadingOverlay;
      FrameLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.tilInput1;
      TextInputLayout tilInput1 = ViewBindings.findChildViewById(rootView, id);
      if (tilInput1 == null) {
        break missingId;
      }

      id = R.id.tilInput2;
      TextInputLayout tilInput2 = ViewBindings.findChildViewById(rootView, id);
      if (tilInput2 == null) {
        break missingId;
      }

      id = R.id.tvForgotPassword;
      TextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      id = R.id.tvLoadingMessage;
      TextView tvLoadingMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingMessage == null) {
        break missingId;
      }

      // The cast applies to the root passed in, not to loadingOverlay; a root that is not a
      // FrameLayout throws ClassCastException.
      return new ActivityLoginBinding((FrameLayout) rootView, btnLogin, btnRegister, etInput1, etInput2, loadingOverlay, tilInput1, tilInput2, tvForgotPassword, tvLoadingMessage);
    }
    // Reached only through a break. It converts id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

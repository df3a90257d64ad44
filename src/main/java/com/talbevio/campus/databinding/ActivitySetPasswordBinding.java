/*
 * Wraps the password setup screen: a finish button, a progress bar, and two text fields, each
 * paired with its input layout, all found by ID under a LinearLayout root. The inflate overloads
 * build R.layout.activity_set_password and hand the root to bind. bind either returns a holder
 * with every reference set or throws naming the first absent ID.
 */
package com.talbevio.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.talbevio.campus.R;

@SuppressWarnings("all")
public final class ActivitySetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnFinish;

  /**
   * The edit text and its TextInputLayout are separate fields found by separate IDs, so the layout
   * must give both an ID.
   */
  @NonNull
  public final TextInputEditText etConfirm;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextInputLayout tilConfirm;

  @NonNull
  public final TextInputLayout tilPassword;

  /**
   * Private; bind creates instances only after all six lookups return a view, so none of these
   * fields is null.
   */
  private ActivitySetPasswordBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnFinish, @NonNull TextInputEditText etConfirm, @NonNull TextInputEditText etPassword, @NonNull ProgressBar progress, @NonNull TextInputLayout tilConfirm, @NonNull TextInputLayout tilPassword) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.etConfirm = etConfirm;
    this.etPassword = etPassword;
    this.progress = progress;
    this.tilConfirm = tilConfirm;
    this.tilPassword = tilPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout at the top of the inflated tree.
    return rootView;
  }

  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the caller receives a detached view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches manually, so bind always receives the layout root even when a
    // parent is supplied; a true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_set_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetPasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each search, so after a break it names the view that was missing;
    // lookups stop at the first miss.
    missingId: {
      id = R.id.btnFinish;
      MaterialButton btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.etConfirm;
      TextInputEditText etConfirm = ViewBindings.findChildViewById(rootView, id);
      if (etConfirm == null) {
        break missingId;
      }

      id = R.id.etPassword;
      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tilConfirm;
      // If the view with this ID is not a TextInputLayout, the assignment throws
      // ClassCastException rather than yielding null.
      TextInputLayout tilConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tilConfirm == null) {
        break missingId;
      }

      id = R.id.tilPassword;
      TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilPassword == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when bind is passed a view other than a
      // LinearLayout, such as one of its children.
      return new ActivitySetPasswordBinding((LinearLayout) rootView, btnFinish, etConfirm, etPassword, progress, tilConfirm, tilPassword);
    }
    // For example, if tilPassword is missing, the thrown message ends with a resource name of the
    // form package:id/tilPassword.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

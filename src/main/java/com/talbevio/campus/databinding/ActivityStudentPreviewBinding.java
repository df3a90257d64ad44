/*
 * Gives the student preview screen typed access to the views of activity_student_preview: a
 * continue button, a progress bar, a toolbar and four text views. inflate builds the tree from the
 * layout and passes the root to bind. bind looks up each view by id and creates the instance
 * through the private constructor. A lookup that fails ends the search and throws with the missing
 * id, so no partly filled instance is returned.
 */
package com.talbevio.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.talbevio.campus.R;

@SuppressWarnings("all")
public final class ActivityStudentPreviewBinding implements ViewBinding {
  /**
   * Exposed through getRoot and typed as LinearLayout, since bind casts the passed root to that
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvBranch;

  @NonNull
  public final TextView tvCourse;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvYear;

  /**
   * Only bind calls this, once all seven lookups have found a view.
   */
  private ActivityStudentPreviewBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnContinue, @NonNull ProgressBar progress, @NonNull MaterialToolbar toolbar, @NonNull TextView tvBranch, @NonNull TextView tvCourse, @NonNull TextView tvName, @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.progress = progress;
    this.toolbar = toolbar;
    this.tvBranch = tvBranch;
    this.tvCourse = tvCourse;
    this.tvName = tvName;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the layout root. When attachToParent is true, the root is added to
    // parent next, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_student_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudentPreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order; the first null breaks out with id left on the entry that failed.
    missingId: {
      id = R.id.btnContinue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvBranch;
      TextView tvBranch = ViewBindings.findChildViewById(rootView, id);
      if (tvBranch == null) {
        break missingId;
      }

      id = R.id.tvCourse;
      TextView tvCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvCourse == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvYear;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout.
      return new ActivityStudentPreviewBinding((LinearLayout) rootView, btnContinue, progress, toolbar, tvBranch, tvCourse, tvName, tvYear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is appended to the message; for example, a layout without tvYear gives a
    // message ending in id/tvYear.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

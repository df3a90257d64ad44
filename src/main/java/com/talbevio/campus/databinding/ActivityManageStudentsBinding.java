/*
 * Binds R.layout.activity_manage_students, which has a CoordinatorLayout root, and holds ten child
 * views. They include a search field, a SwipeRefreshLayout wrapping a RecyclerView, a ProgressBar,
 * an ExtendedFloatingActionButton, and an inner LinearLayout with two TextViews and a
 * MaterialButton. Both inflate overloads inflate the layout and pass the root to bind, which
 * resolves all ten ids in field order. bind returns a binding only when every view is found;
 * otherwise it throws, naming the first missing id. Toggling between the list, the inner
 * LinearLayout and the progress bar, and handling search input and refresh gestures, is done by
 * the code holding the binding.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.talbevio.campus.R;

@SuppressWarnings("all")
public final class ActivityManageStudentsBinding implements ViewBinding {
  /**
   * CoordinatorLayout at the top of the layout, returned by getRoot. It is separate from the
   * nested layoutEmpty and swipeRefresh containers.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnAddStudentEmpty;

  /**
   * Typed as MaterialCardView, so clicks are handled on the card.
   */
  @NonNull
  public final MaterialCardView btnBack;

  @NonNull
  public final TextInputEditText etSearch;

  @NonNull
  public final ExtendedFloatingActionButton fabAddStudent;

  /**
   * A LinearLayout found beneath the root. This class does not change its visibility or that of
   * the views it holds.
   */
  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvStudents;

  /**
   * Refresh container located under the root; its refresh listener and spinner state are set
   * outside this class.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvEmptyMessage;

  @NonNull
  public final TextView tvEmptyTitle;

  /**
   * Called only from bind after all ten lookups return views, so none of the public fields is ever
   * null.
   */
  private ActivityManageStudentsBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialButton btnAddStudentEmpty, @NonNull MaterialCardView btnBack, @NonNull TextInputEditText etSearch, @NonNull ExtendedFloatingActionButton fabAddStudent, @NonNull LinearLayout layoutEmpty, @NonNull ProgressBar progressBar, @NonNull RecyclerView rvStudents, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvEmptyMessage, @NonNull TextView tvEmptyTitle) {
    this.rootView = rootView;
    this.btnAddStudentEmpty = btnAddStudentEmpty;
    this.btnBack = btnBack;
    this.etSearch = etSearch;
    this.fabAddStudent = fabAddStudent;
    this.layoutEmpty = layoutEmpty;
    this.progressBar = progressBar;
    this.rvStudents = rvStudents;
    this.swipeRefresh = swipeRefresh;
    this.tvEmptyMessage = tvEmptyMessage;
    this.tvEmptyTitle = tvEmptyTitle;
  }

  /**
   * Narrows ViewBinding.getRoot to CoordinatorLayout so callers need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManageStudentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManageStudentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout's CoordinatorLayout rather
    // than the parent; the parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_manage_students, parent, false);
    if (attachToParent) {
      // Attaches the root manually when asked; a null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManageStudentsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order, and the first null result breaks out with id naming it. Example:
    // if tvEmptyMessage is the only missing view, the first eight lookups succeed, the ninth
    // breaks with id equal to R.id.tvEmptyMessage, and tvEmptyTitle is never searched. If several
    // views are missing, only the earliest in this order is reported.
    missingId: {
      id = R.id.btnAddStudentEmpty;
      // The returned type comes from the declared variable; a view with this id that is not a
      // MaterialButton throws ClassCastException before the null check.
      MaterialButton btnAddStudentEmpty = ViewBindings.findChildViewById(rootView, id);
      if (btnAddStudentEmpty == null) {
        break missingId;
      }

      id = R.id.btnBack;
      MaterialCardView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.etSearch;
      TextInputEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.fabAddStudent;
      ExtendedFloatingActionButton fabAddStudent = ViewBindings.findChildViewById(rootView, id);
      if (fabAddStudent == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvStudents;
      RecyclerView rvStudents = ViewBindings.findChildViewById(rootView, id);
      if (rvStudents == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tvEmptyMessage;
      TextView tvEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyMessage == null) {
        break missingId;
      }

      id = R.id.tvEmptyTitle;
      TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      // Requires the root to be a CoordinatorLayout; any other root type throws
      // ClassCastException.
      return new ActivityManageStudentsBinding((CoordinatorLayout) rootView, btnAddStudentEmpty, btnBack, etSearch, fabAddStudent, layoutEmpty, progressBar, rvStudents, swipeRefresh, tvEmptyMessage, tvEmptyTitle);
    }
    // Reached only through a break. It turns id into its package:id/entry name so the exception
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

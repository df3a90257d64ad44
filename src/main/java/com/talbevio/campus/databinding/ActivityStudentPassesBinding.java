/*
 * Gives the student passes screen typed access to the views of the activity_student_passes layout.
 * Callers either call inflate, which builds the view tree and passes its root to bind, or call
 * bind on a tree they already have. bind finds each required view by id below the root and hands
 * them all to the private constructor, so a finished instance has every field set. If any id is
 * absent, the lookups stop at once and an exception naming that id is thrown.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.talbevio.campus.R;

@SuppressWarnings("all")
public final class ActivityStudentPassesBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view that bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding of the included pass card rather than its bare view, so the card's own views
   * are reached through it.
   */
  @NonNull
  public final ItemActivePassBinding activePassCard;

  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvPreviousPasses;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvPageTitle;

  @NonNull
  public final TextView tvSubtitle;

  /**
   * Private, so bind is the only way to create an instance, and only after every lookup has
   * succeeded.
   */
  private ActivityStudentPassesBinding(@NonNull LinearLayout rootView, @NonNull ItemActivePassBinding activePassCard, @NonNull BottomNavigationView bottomNav, @NonNull LinearLayout layoutEmpty, @NonNull NestedScrollView nestedScrollView, @NonNull ProgressBar progressBar, @NonNull RecyclerView rvPreviousPasses, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvPageTitle, @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.activePassCard = activePassCard;
    this.bottomNav = bottomNav;
    this.layoutEmpty = layoutEmpty;
    this.nestedScrollView = nestedScrollView;
    this.progressBar = progressBar;
    this.rvPreviousPasses = rvPreviousPasses;
    this.swipeRefresh = swipeRefresh;
    this.tvPageTitle = tvPageTitle;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudentPassesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudentPassesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so this call returns the layout's own root rather
    // than the parent, while a non-null parent still supplies layout parameters; the root is added
    // by hand below.
    View root = inflater.inflate(R.layout.activity_student_passes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudentPassesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A null lookup leaves the labelled block by break, and id still holds the id that failed,
    // which the code after the block turns into the message.
    missingId: {
      id = R.id.activePassCard;
      // findChildViewById searches below rootView, so the root's own id is not matched.
      View activePassCard = ViewBindings.findChildViewById(rootView, id);
      if (activePassCard == null) {
        break missingId;
      }
      // The found view is the root of the included card, handed on so that its binding resolves
      // the card's inner views.
      ItemActivePassBinding binding_activePassCard = ItemActivePassBinding.bind(activePassCard);

      id = R.id.bottomNav;
      BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvPreviousPasses;
      RecyclerView rvPreviousPasses = ViewBindings.findChildViewById(rootView, id);
      if (rvPreviousPasses == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tvPageTitle;
      TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws a ClassCastException.
      return new ActivityStudentPassesBinding((LinearLayout) rootView, binding_activePassCard, bottomNav, layoutEmpty, nestedScrollView, progressBar, rvPreviousPasses, swipeRefresh, tvPageTitle, tvSubtitle);
    }
    // getResourceName gives the full package:type/entry form; for example, a missing title yields
    // a name ending in id/tvPageTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

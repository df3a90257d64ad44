/*
 * Holds typed references to the views of the activity_student_dashboard layout so callers reach
 * them without repeated id lookups. The inflate overloads build the view tree from that layout and
 * hand its root to bind. bind resolves each required descendant by id, stops at the first one that
 * is absent, and otherwise passes all of them with the root to the private constructor. Every
 * field is final and set once, so a binding never changes after creation. A layout whose root is
 * not a ConstraintLayout, or that lacks any of the looked-up ids, cannot produce a binding.
 */
package com.talbevio.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbevio.campus.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ActivityStudentDashboardBinding implements ViewBinding {
  /**
   * Kept private so the root is reached only through getRoot, which returns it with its concrete
   * ConstraintLayout type rather than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The non-null promise on every public field holds because bind calls the constructor only after
   * each lookup has returned a non-null view.
   */
  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final MaterialCardView bottomNavCard;

  @NonNull
  public final ImageButton btnNotifications;

  @NonNull
  public final LinearLayout categoryContainer;

  @NonNull
  public final HorizontalScrollView categoryScrollView;

  /**
   * The chip fields are separate TextViews with their own ids; each one is looked up on its own,
   * so a layout missing any single chip fails the whole bind.
   */
  @NonNull
  public final TextView chipAll;

  @NonNull
  public final TextView chipArts;

  @NonNull
  public final TextView chipCultural;

  @NonNull
  public final TextView chipFree;

  @NonNull
  public final TextView chipPast;

  @NonNull
  public final TextView chipSports;

  @NonNull
  public final TextView chipTech;

  @NonNull
  public final TextView chipUpcoming;

  @NonNull
  public final TextView chipWorkshop;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView ivProfilePic;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final RecyclerView rvEvents;

  @NonNull
  public final MaterialCardView searchCard;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvEnrollment;

  @NonNull
  public final TextView tvNotificationBadge;

  @NonNull
  public final TextView tvStudentName;

  /**
   * Private, so bind is the only way to create an instance and no binding can hold an unchecked
   * view. Parameters must stay in the same order as the call in bind; many are TextViews, so
   * swapping two of them still compiles but wires the wrong views to the fields.
   */
  private ActivityStudentDashboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNav, @NonNull MaterialCardView bottomNavCard,
      @NonNull ImageButton btnNotifications, @NonNull LinearLayout categoryContainer,
      @NonNull HorizontalScrollView categoryScrollView, @NonNull TextView chipAll,
      @NonNull TextView chipArts, @NonNull TextView chipCultural, @NonNull TextView chipFree,
      @NonNull TextView chipPast, @NonNull TextView chipSports, @NonNull TextView chipTech,
      @NonNull TextView chipUpcoming, @NonNull TextView chipWorkshop, @NonNull EditText etSearch,
      @NonNull LinearLayout header, @NonNull ImageView ivProfilePic,
      @NonNull LinearLayout layoutEmpty, @NonNull NestedScrollView nestedScrollView,
      @NonNull CircularProgressIndicator progressBar, @NonNull RecyclerView rvEvents,
      @NonNull MaterialCardView searchCard, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvEnrollment, @NonNull TextView tvNotificationBadge,
      @NonNull TextView tvStudentName) {
    // Plain assignments with no checks; all validation happens in bind before this runs.
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.bottomNavCard = bottomNavCard;
    this.btnNotifications = btnNotifications;
    this.categoryContainer = categoryContainer;
    this.categoryScrollView = categoryScrollView;
    this.chipAll = chipAll;
    this.chipArts = chipArts;
    this.chipCultural = chipCultural;
    this.chipFree = chipFree;
    this.chipPast = chipPast;
    this.chipSports = chipSports;
    this.chipTech = chipTech;
    this.chipUpcoming = chipUpcoming;
    this.chipWorkshop = chipWorkshop;
    this.etSearch = etSearch;
    this.header = header;
    this.ivProfilePic = ivProfilePic;
    this.layoutEmpty = layoutEmpty;
    this.nestedScrollView = nestedScrollView;
    this.progressBar = progressBar;
    this.rvEvents = rvEvents;
    this.searchCard = searchCard;
    this.swipeRefresh = swipeRefresh;
    this.tvEnrollment = tvEnrollment;
    this.tvNotificationBadge = tvNotificationBadge;
    this.tvStudentName = tvStudentName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root instance on every call.
    return rootView;
  }

  @NonNull
  public static ActivityStudentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, the addView
   * call throws a NullPointerException.
   */
  @NonNull
  public static ActivityStudentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater use parent to build layout params
    // for the root, while attaching is done by hand just below.
    View root = inflater.inflate(R.layout.activity_student_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached, so lookups search only this
    // inflated tree.
    return bind(root);
  }

  /**
   * Works on any already-inflated view, not only one produced by inflate. It throws a
   * NullPointerException naming the first missing id, and a ClassCastException when a found view
   * or the root has a different type than its field.
   */
  @NonNull
  public static ActivityStudentDashboardBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    // A break from this labelled block skips the return and falls through to the error path, with
    // id still holding the id that failed.
    missingId: {
      // id is assigned before each lookup so that, on a break, it names the view being sought
      // rather than the last one found.
      id = R.id.bottomNav;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // this id; its generic result is cast to the variable's type here.
      BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.bottomNavCard;
      MaterialCardView bottomNavCard = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavCard == null) {
        break missingId;
      }

      id = R.id.btnNotifications;
      ImageButton btnNotifications = ViewBindings.findChildViewById(rootView, id);
      if (btnNotifications == null) {
        break missingId;
      }

      id = R.id.categoryContainer;
      LinearLayout categoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (categoryContainer == null) {
        break missingId;
      }

      id = R.id.categoryScrollView;
      HorizontalScrollView categoryScrollView = ViewBindings.findChildViewById(rootView, id);
      if (categoryScrollView == null) {
        break missingId;
      }

      // Lookup order decides which id is reported when several are missing. For example, if the
      // first five views exist but chipAll does not, id is set to R.id.chipAll, the check breaks
      // out, and the message names chipAll even if later views are also absent.
      id = R.id.chipAll;
      TextView chipAll = ViewBindings.findChildViewById(rootView, id);
      if (chipAll == null) {
        break missingId;
      }

      id = R.id.chipArts;
      TextView chipArts = ViewBindings.findChildViewById(rootView, id);
      if (chipArts == null) {
        break missingId;
      }

      id = R.id.chipCultural;
      TextView chipCultural = ViewBindings.findChildViewById(rootView, id);
      if (chipCultural == null) {
        break missingId;
      }

      id = R.id.chipFree;
      TextView chipFree = ViewBindings.findChildViewById(rootView, id);
      if (chipFree == null) {
        break missingId;
      }

      id = R.id.chipPast;
      TextView chipPast = ViewBindings.findChildViewById(rootView, id);
      if (chipPast == null) {
        break missingId;
      }

      id = R.id.chipSports;
      TextView chipSports = ViewBindings.findChildViewById(rootView, id);
      if (chipSports == null) {
        break missingId;
      }

      id = R.id.chipTech;
      TextView chipTech = ViewBindings.findChildViewById(rootView, id);
      if (chipTech == null) {
        break missingId;
      }

      id = R.id.chipUpcoming;
      TextView chipUpcoming = ViewBindings.findChildViewById(rootView, id);
      if (chipUpcoming == null) {
        break missingId;
      }

      id = R.id.chipWorkshop;
      TextView chipWorkshop = ViewBindings.findChildViewById(rootView, id);
      if (chipWorkshop == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.ivProfilePic;
      ImageView ivProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (ivProfilePic == null) {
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
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvEvents;
      RecyclerView rvEvents = ViewBindings.findChildViewById(rootView, id);
      if (rvEvents == null) {
        break missingId;
      }

      id = R.id.searchCard;
      MaterialCardView searchCard = ViewBindings.findChildViewById(rootView, id);
      if (searchCard == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tvEnrollment;
      TextView tvEnrollment = ViewBindings.findChildViewById(rootView, id);
      if (tvEnrollment == null) {
        break missingId;
      }

      id = R.id.tvNotificationBadge;
      TextView tvNotificationBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationBadge == null) {
        break missingId;
      }

      id = R.id.tvStudentName;
      TextView tvStudentName = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentName == null) {
        break missingId;
      }

      // The root cast runs only after every child lookup has succeeded, so a wrong root type
      // surfaces here as a ClassCastException, not as a missing-view error.
      return new ActivityStudentDashboardBinding((ConstraintLayout) rootView, bottomNav,
          bottomNavCard, btnNotifications, categoryContainer, categoryScrollView, chipAll, chipArts,
          chipCultural, chipFree, chipPast, chipSports, chipTech, chipUpcoming, chipWorkshop,
          etSearch, header, ivProfilePic, layoutEmpty, nestedScrollView, progressBar, rvEvents,
          searchCard, swipeRefresh, tvEnrollment, tvNotificationBadge, tvStudentName);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name so the message is readable rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of bind and inflate are not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

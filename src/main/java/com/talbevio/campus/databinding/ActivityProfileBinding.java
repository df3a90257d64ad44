/*
 * Gives typed access to the fifteen views of the profile screen, whose root is a NestedScrollView,
 * after looking each one up once by ID. The inflate overloads build the tree from
 * R.layout.activity_profile and pass its root to bind. bind resolves the IDs in field order and
 * returns a fully populated instance, or throws with the name of the first ID that has no matching
 * view. The object holds only final references and never changes after construction.
 */
package com.talbevio.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.talbevio.campus.R;

@SuppressWarnings("all")
public final class ActivityProfileBinding implements ViewBinding {
  /**
   * A NestedScrollView rather than a plain layout; getRoot returns it with this exact type, so
   * callers can scroll it without casting.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final MaterialButton btnEdit;

  @NonNull
  public final MaterialButton btnLogout;

  @NonNull
  public final MaterialButton btnSettings;

  @NonNull
  public final ImageView ivProfile;

  /**
   * The empty-state container and the check-in list below are separate required views, each looked
   * up on its own.
   */
  @NonNull
  public final LinearLayout layoutEmptyCheckIns;

  @NonNull
  public final RecyclerView rvCheckIns;

  @NonNull
  public final TextView tvBatch;

  @NonNull
  public final TextView tvDegree;

  @NonNull
  public final TextView tvDepartment;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvIdBadge;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvSeeAll;

  /**
   * Reachable only from bind, which calls it once all fifteen child lookups have succeeded, so no
   * field is ever null.
   */
  private ActivityProfileBinding(@NonNull NestedScrollView rootView, @NonNull MaterialButton btnBack, @NonNull MaterialButton btnEdit, @NonNull MaterialButton btnLogout, @NonNull MaterialButton btnSettings, @NonNull ImageView ivProfile, @NonNull LinearLayout layoutEmptyCheckIns, @NonNull RecyclerView rvCheckIns, @NonNull TextView tvBatch, @NonNull TextView tvDegree, @NonNull TextView tvDepartment, @NonNull TextView tvEmail, @NonNull TextView tvIdBadge, @NonNull TextView tvName, @NonNull TextView tvPhone, @NonNull TextView tvSeeAll) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnEdit = btnEdit;
    this.btnLogout = btnLogout;
    this.btnSettings = btnSettings;
    this.ivProfile = ivProfile;
    this.layoutEmptyCheckIns = layoutEmptyCheckIns;
    this.rvCheckIns = rvCheckIns;
    this.tvBatch = tvBatch;
    this.tvDegree = tvDegree;
    this.tvDepartment = tvDepartment;
    this.tvEmail = tvEmail;
    this.tvIdBadge = tvIdBadge;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvSeeAll = tvSeeAll;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the scroll view at the top of the tree, the object to install as the screen content.
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the view comes back detached and its root
    // layout_ attributes are not yet applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root; attaching is done
    // separately below, which keeps bind working on the root even when a parent is given.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block exits to the throw on the first failed lookup; because id is set before
    // each search, it always holds the ID that failed, not the last one that succeeded.
    missingId: {
      id = R.id.btnBack;
      // findChildViewById searches the views below rootView for this ID and returns null when none
      // has it; that null is what triggers the break.
      MaterialButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      MaterialButton btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btnLogout;
      MaterialButton btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btnSettings;
      MaterialButton btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.layoutEmptyCheckIns;
      LinearLayout layoutEmptyCheckIns = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyCheckIns == null) {
        break missingId;
      }

      id = R.id.rvCheckIns;
      // If the view under this ID is not a RecyclerView, the typed assignment throws
      // ClassCastException instead of returning null.
      RecyclerView rvCheckIns = ViewBindings.findChildViewById(rootView, id);
      if (rvCheckIns == null) {
        break missingId;
      }

      id = R.id.tvBatch;
      TextView tvBatch = ViewBindings.findChildViewById(rootView, id);
      if (tvBatch == null) {
        break missingId;
      }

      id = R.id.tvDegree;
      TextView tvDegree = ViewBindings.findChildViewById(rootView, id);
      if (tvDegree == null) {
        break missingId;
      }

      id = R.id.tvDepartment;
      TextView tvDepartment = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartment == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvIdBadge;
      TextView tvIdBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvIdBadge == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvSeeAll;
      TextView tvSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeAll == null) {
        break missingId;
      }

      // Casting to NestedScrollView ties bind to this layout's root; passing an inner view throws
      // ClassCastException after all lookups have succeeded.
      return new ActivityProfileBinding((NestedScrollView) rootView, btnBack, btnEdit, btnLogout, btnSettings, ivProfile, layoutEmptyCheckIns, rvCheckIns, tvBatch, tvDegree, tvDepartment, tvEmail, tvIdBadge, tvName, tvPhone, tvSeeAll);
    }
    // Resolves the failing ID to a readable resource name; for example, a layout missing tvSeeAll
    // yields a message ending in id/tvSeeAll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

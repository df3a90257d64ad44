/*
 * Gives typed access to the views of a student card: an options image button, a shapeable photo
 * and three text views. inflate creates the tree from R.layout.item_student and forwards the root
 * to bind. bind finds each child by ID and raises an exception naming the first one absent. A
 * successful call therefore yields a binding whose five child fields and root are all non-null.
 */
package com.talbevio.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbevio.campus.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemStudentBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageButton btnOptions;

  @NonNull
  public final ShapeableImageView ivStudent;

  @NonNull
  public final TextView tvBranchYear;

  @NonNull
  public final TextView tvEnrollment;

  @NonNull
  public final TextView tvStudentName;

  private ItemStudentBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageButton btnOptions, @NonNull ShapeableImageView ivStudent,
      @NonNull TextView tvBranchYear, @NonNull TextView tvEnrollment,
      @NonNull TextView tvStudentName) {
    this.rootView = rootView;
    this.btnOptions = btnOptions;
    this.ivStudent = ivStudent;
    this.tvBranchYear = tvBranchYear;
    this.tvEnrollment = tvEnrollment;
    this.tvStudentName = tvStudentName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root keeps whatever layout params inflation alone gives it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params, and attachToRoot is false. Attaching, if asked for,
    // is done next with addView.
    View root = inflater.inflate(R.layout.item_student, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before every lookup so that breaking out leaves it on the first missing view,
    // which the code after the block reports.
    missingId: {
      id = R.id.btnOptions;
      ImageButton btnOptions = ViewBindings.findChildViewById(rootView, id);
      if (btnOptions == null) {
        break missingId;
      }

      id = R.id.ivStudent;
      ShapeableImageView ivStudent = ViewBindings.findChildViewById(rootView, id);
      if (ivStudent == null) {
        break missingId;
      }

      id = R.id.tvBranchYear;
      TextView tvBranchYear = ViewBindings.findChildViewById(rootView, id);
      if (tvBranchYear == null) {
        break missingId;
      }

      id = R.id.tvEnrollment;
      TextView tvEnrollment = ViewBindings.findChildViewById(rootView, id);
      if (tvEnrollment == null) {
        break missingId;
      }

      id = R.id.tvStudentName;
      TextView tvStudentName = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentName == null) {
        break missingId;
      }

      // The root must be a MaterialCardView or this cast throws ClassCastException.
      return new ItemStudentBinding((MaterialCardView) rootView, btnOptions, ivStudent, tvBranchYear,
          tvEnrollment, tvStudentName);
    }
    // Builds a readable package:type/entry name from the numeric ID for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

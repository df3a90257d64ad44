/*
 * Gives typed access to the eleven views of the multi-step student registration screen under a
 * FrameLayout root: three buttons, a loading overlay, four segment views, two step labels and a
 * ViewPager2. The inflate overloads build R.layout.activity_student_account_registration and pass
 * its root to bind. bind checks each ID once, in field order, and either builds the holder or
 * throws naming the first absent view. All references are final and set only in the private
 * constructor.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.talbevio.campus.R;

@SuppressWarnings("all")
public final class ActivityStudentAccountRegistrationBinding implements ViewBinding {
  /**
   * The root is a FrameLayout, and bind casts to that type, so this layout cannot change its top
   * view type without breaking bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final MaterialButton btnPrevious;

  /**
   * A second FrameLayout inside the root, separate from rootView and found by its own ID.
   */
  @NonNull
  public final FrameLayout loadingOverlay;

  /**
   * Typed as plain View, so any view type with this ID satisfies the lookup; the same holds for
   * the other three segments.
   */
  @NonNull
  public final View segment1;

  @NonNull
  public final View segment2;

  @NonNull
  public final View segment3;

  @NonNull
  public final View segment4;

  @NonNull
  public final TextView tvStepCount;

  @NonNull
  public final TextView tvStepTitle;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only bind invokes this, after all eleven lookups succeeded, so no field is null.
   */
  private ActivityStudentAccountRegistrationBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton btnBack, @NonNull MaterialButton btnNext, @NonNull MaterialButton btnPrevious, @NonNull FrameLayout loadingOverlay, @NonNull View segment1, @NonNull View segment2, @NonNull View segment3, @NonNull View segment4, @NonNull TextView tvStepCount, @NonNull TextView tvStepTitle, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.loadingOverlay = loadingOverlay;
    this.segment1 = segment1;
    this.segment2 = segment2;
    this.segment3 = segment3;
    this.segment4 = segment4;
    this.tvStepCount = tvStepCount;
    this.tvStepTitle = tvStepTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout at the top of the tree, which contains the overlay and the pager.
    return rootView;
  }

  @NonNull
  public static ActivityStudentAccountRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied until the view is placed
    // in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudentAccountRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the layout's top view; the manual addView below
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_student_account_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudentAccountRegistrationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is written before each search, so a break out of this block leaves it naming the missing
    // view; segment1 through segment4 are each checked individually.
    missingId: {
      id = R.id.btnBack;
      MaterialButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnNext;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPrevious;
      MaterialButton btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.loadingOverlay;
      FrameLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.segment1;
      View segment1 = ViewBindings.findChildViewById(rootView, id);
      if (segment1 == null) {
        break missingId;
      }

      id = R.id.segment2;
      View segment2 = ViewBindings.findChildViewById(rootView, id);
      if (segment2 == null) {
        break missingId;
      }

      id = R.id.segment3;
      View segment3 = ViewBindings.findChildViewById(rootView, id);
      if (segment3 == null) {
        break missingId;
      }

      id = R.id.segment4;
      View segment4 = ViewBindings.findChildViewById(rootView, id);
      if (segment4 == null) {
        break missingId;
      }

      id = R.id.tvStepCount;
      TextView tvStepCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStepCount == null) {
        break missingId;
      }

      id = R.id.tvStepTitle;
      TextView tvStepTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStepTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // If the view with this ID is not a ViewPager2, this typed assignment throws
      // ClassCastException rather than returning null.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was given a view other than a FrameLayout, for
      // example loadingOverlay instead of the layout root.
      return new ActivityStudentAccountRegistrationBinding((FrameLayout) rootView, btnBack, btnNext, btnPrevious, loadingOverlay, segment1, segment2, segment3, segment4, tvStepCount, tvStepTitle, viewPager);
    }
    // Turns the failing ID into its resource name; for example, a layout without segment3 produces
    // a message ending in id/segment3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

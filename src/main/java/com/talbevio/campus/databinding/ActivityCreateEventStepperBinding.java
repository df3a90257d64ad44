/*
 * Binds the stepper variant of the event-creation layout to typed, non-null references: app bar,
 * back button, previous and next buttons, a pager, step labels, six segment views and a loading
 * overlay. inflate creates the layout and delegates to bind. bind looks up each id under the root
 * and constructs the object only when all 16 are present; otherwise it throws for the first
 * missing id.
 */
package com.talbevio.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.talbevio.campus.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

/**
 * Immutable holder; fields are assigned once by the private constructor from views that bind has
 * already verified.
 */
public final class ActivityCreateEventStepperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout bottomNav;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final MaterialButton btnPrevious;

  @NonNull
  public final FrameLayout loadingOverlay;

  /**
   * The six segments are typed as plain View, so any view class with these ids satisfies the
   * lookup, and callers get only View methods without a cast.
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
  public final View segment5;

  @NonNull
  public final View segment6;

  @NonNull
  public final TextView tvSaveDraft;

  @NonNull
  public final TextView tvStepCount;

  @NonNull
  public final TextView tvStepTitle;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private; instances come only from bind, which passes views it has already found.
   */
  private ActivityCreateEventStepperBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout bottomNav,
      @NonNull ImageButton btnBack, @NonNull MaterialButton btnNext,
      @NonNull MaterialButton btnPrevious, @NonNull FrameLayout loadingOverlay,
      @NonNull View segment1, @NonNull View segment2, @NonNull View segment3,
      @NonNull View segment4, @NonNull View segment5, @NonNull View segment6,
      @NonNull TextView tvSaveDraft, @NonNull TextView tvStepCount, @NonNull TextView tvStepTitle,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bottomNav = bottomNav;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.loadingOverlay = loadingOverlay;
    this.segment1 = segment1;
    this.segment2 = segment2;
    this.segment3 = segment3;
    this.segment4 = segment4;
    this.segment5 = segment5;
    this.segment6 = segment6;
    this.tvSaveDraft = tvSaveDraft;
    this.tvStepCount = tvStepCount;
    this.tvStepTitle = tvStepTitle;
    this.viewPager = viewPager;
  }

  /**
   * Returns the root that bind received, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateEventStepperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. The inflater is told not to attach so it
   * returns the layout root. The parent is still passed so the root's layout parameters suit that
   * container.
   */
  @NonNull
  public static ActivityCreateEventStepperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_create_event_stepper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a ConstraintLayout. Checks ids in the order written below and stops at
   * the first miss.
   */
  @NonNull
  public static ActivityCreateEventStepperBinding bind(@NonNull View rootView) {
    int id;
    // On a miss, break skips the return and leaves id set to the missing view's id. Example: if
    // segment3 is missing, lookups stop there, segment4 onward are never searched, and the message
    // names segment3.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bottomNav;
      LinearLayout bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.segment5;
      View segment5 = ViewBindings.findChildViewById(rootView, id);
      if (segment5 == null) {
        break missingId;
      }

      id = R.id.segment6;
      View segment6 = ViewBindings.findChildViewById(rootView, id);
      if (segment6 == null) {
        break missingId;
      }

      id = R.id.tvSaveDraft;
      TextView tvSaveDraft = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveDraft == null) {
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
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all 16 lookups succeeded. The cast fails with ClassCastException if the
      // root is another layout type.
      return new ActivityCreateEventStepperBinding((ConstraintLayout) rootView, appBarLayout,
          bottomNav, btnBack, btnNext, btnPrevious, loadingOverlay, segment1, segment2, segment3,
          segment4, segment5, segment6, tvSaveDraft, tvStepCount, tvStepTitle, viewPager);
    }
    // Converts the numeric id into its resource name so the exception message names the missing
    // view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

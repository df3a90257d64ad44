/*
 * Holds typed references to the views of the event registration layout, so callers can reach them
 * without looking up IDs themselves. Both inflate overloads end in bind, and a caller with an
 * already inflated root can call bind directly. bind looks up each of the ten required children by
 * ID. It builds the object only when all ten are found, so every public field is non-null once an
 * instance exists; otherwise it throws and names the first absent ID.
 */
package com.talbevio.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.talbevio.campus.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class ActivityEventRegistrationBinding implements ViewBinding {
  /**
   * The layout's own root, returned by getRoot; every child field below is found beneath it rather
   * than looked up by ID.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final MaterialButton btnUnregister;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final FrameLayout loadingOverlay;

  @NonNull
  public final LinearProgressIndicator stepProgress;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final LinearLayout unregisterContainer;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so bind is the only way to get an instance, and bind passes only views it has already
   * checked for null.
   */
  private ActivityEventRegistrationBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull MaterialButton btnBack,
      @NonNull MaterialButton btnNext, @NonNull MaterialButton btnUnregister,
      @NonNull LinearLayout buttonContainer, @NonNull FrameLayout loadingOverlay,
      @NonNull LinearProgressIndicator stepProgress, @NonNull MaterialToolbar toolbar,
      @NonNull LinearLayout unregisterContainer, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.btnUnregister = btnUnregister;
    this.buttonContainer = buttonContainer;
    this.loadingOverlay = loadingOverlay;
    this.stepProgress = stepProgress;
    this.toolbar = toolbar;
    this.unregisterContainer = unregisterContainer;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEventRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached, so the
    // caller must place getRoot() into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so the inflater uses parent only to build layout
    // params; the attach happens below, and bind runs on the same root either way.
    View root = inflater.inflate(R.layout.activity_event_registration, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventRegistrationBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its ID.
    int id;
    // IDs are tried in alphabetical order of their names, so if btnNext and viewPager are both
    // absent, the block is left holding btnNext's ID and only that one is reported.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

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

      id = R.id.btnUnregister;
      MaterialButton btnUnregister = ViewBindings.findChildViewById(rootView, id);
      if (btnUnregister == null) {
        break missingId;
      }

      id = R.id.buttonContainer;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.loadingOverlay;
      FrameLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.stepProgress;
      LinearProgressIndicator stepProgress = ViewBindings.findChildViewById(rootView, id);
      if (stepProgress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.unregisterContainer;
      LinearLayout unregisterContainer = ViewBindings.findChildViewById(rootView, id);
      if (unregisterContainer == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose root is not a RelativeLayout
      // throws ClassCastException here even when all children were found.
      return new ActivityEventRegistrationBinding((RelativeLayout) rootView, appBar, btnBack,
          btnNext, btnUnregister, buttonContainer, loadingOverlay, stepProgress, toolbar,
          unregisterContainer, viewPager);
    }
    // Reached only through a break, when id still holds the ID just tried and found missing;
    // getResourceName turns it into the readable resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

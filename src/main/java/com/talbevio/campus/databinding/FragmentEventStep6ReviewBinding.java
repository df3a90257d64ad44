/*
 * Binds the event review layout to typed view references. inflate builds the tree from
 * fragment_event_step6_review, then bind looks up eleven child views by ID and hands them, with
 * the ScrollView root, to the private constructor. Callers read the views through the public final
 * fields and give getRoot() to the host. Creation is all-or-nothing: bind either returns an object
 * whose every field is non-null, or it throws and names the first view it could not find.
 */
package com.talbevio.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbevio.campus.R;

public final class FragmentEventStep6ReviewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView btnEditBasics;

  @NonNull
  public final TextView btnEditLogistics;

  @NonNull
  public final TextView btnEditRegistration;

  @NonNull
  public final ImageView ivPreviewPoster;

  @NonNull
  public final TextView tvPreviewCapacity;

  @NonNull
  public final TextView tvPreviewCategory;

  @NonNull
  public final TextView tvPreviewDate;

  @NonNull
  public final TextView tvPreviewPrice;

  @NonNull
  public final TextView tvPreviewTime;

  @NonNull
  public final TextView tvPreviewTitle;

  @NonNull
  public final TextView tvPreviewVenue;

  /**
   * Private, so bind is the only way to get an instance, and each argument has already passed its
   * null check there.
   */
  private FragmentEventStep6ReviewBinding(@NonNull ScrollView rootView,
      @NonNull TextView btnEditBasics, @NonNull TextView btnEditLogistics,
      @NonNull TextView btnEditRegistration, @NonNull ImageView ivPreviewPoster,
      @NonNull TextView tvPreviewCapacity, @NonNull TextView tvPreviewCategory,
      @NonNull TextView tvPreviewDate, @NonNull TextView tvPreviewPrice,
      @NonNull TextView tvPreviewTime, @NonNull TextView tvPreviewTitle,
      @NonNull TextView tvPreviewVenue) {
    this.rootView = rootView;
    this.btnEditBasics = btnEditBasics;
    this.btnEditLogistics = btnEditLogistics;
    this.btnEditRegistration = btnEditRegistration;
    this.ivPreviewPoster = ivPreviewPoster;
    this.tvPreviewCapacity = tvPreviewCapacity;
    this.tvPreviewCategory = tvPreviewCategory;
    this.tvPreviewDate = tvPreviewDate;
    this.tvPreviewPrice = tvPreviewPrice;
    this.tvPreviewTime = tvPreviewTime;
    this.tvPreviewTitle = tvPreviewTitle;
    this.tvPreviewVenue = tvPreviewVenue;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventStep6ReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the layout's root element have nothing to resolve
    // against, and the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventStep6ReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build LayoutParams suited to
    // the parent's type, while the attach is done explicitly below; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_event_step6_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentEventStep6ReviewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out and is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block to the shared error path after it; only
    // a fully successful run reaches the return inside.
    missingId: {
      // id is overwritten before every lookup, so at a break it still holds the ID that failed. If
      // tvPreviewDate is missing, the message names tvPreviewDate, and the later views such as
      // tvPreviewPrice are never checked.
      id = R.id.btnEditBasics;
      TextView btnEditBasics = ViewBindings.findChildViewById(rootView, id);
      if (btnEditBasics == null) {
        break missingId;
      }

      id = R.id.btnEditLogistics;
      TextView btnEditLogistics = ViewBindings.findChildViewById(rootView, id);
      if (btnEditLogistics == null) {
        break missingId;
      }

      id = R.id.btnEditRegistration;
      TextView btnEditRegistration = ViewBindings.findChildViewById(rootView, id);
      if (btnEditRegistration == null) {
        break missingId;
      }

      id = R.id.ivPreviewPoster;
      ImageView ivPreviewPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewPoster == null) {
        break missingId;
      }

      id = R.id.tvPreviewCapacity;
      TextView tvPreviewCapacity = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewCapacity == null) {
        break missingId;
      }

      id = R.id.tvPreviewCategory;
      TextView tvPreviewCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewCategory == null) {
        break missingId;
      }

      id = R.id.tvPreviewDate;
      TextView tvPreviewDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewDate == null) {
        break missingId;
      }

      id = R.id.tvPreviewPrice;
      TextView tvPreviewPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewPrice == null) {
        break missingId;
      }

      id = R.id.tvPreviewTime;
      TextView tvPreviewTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewTime == null) {
        break missingId;
      }

      id = R.id.tvPreviewTitle;
      TextView tvPreviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewTitle == null) {
        break missingId;
      }

      id = R.id.tvPreviewVenue;
      TextView tvPreviewVenue = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewVenue == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ScrollView; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new FragmentEventStep6ReviewBinding((ScrollView) rootView, btnEditBasics,
          btnEditLogistics, btnEditRegistration, ivPreviewPoster, tvPreviewCapacity,
          tvPreviewCategory, tvPreviewDate, tvPreviewPrice, tvPreviewTime, tvPreviewTitle,
          tvPreviewVenue);
    }
    // getResourceName turns the int ID into a readable name of the form package:id/entry, so the
    // message reads, for example, "Missing required view with ID: package:id/btnEditBasics".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the event report screen, whose root is a CoordinatorLayout.
 * The two inflate overloads inflate the report layout and hand the root to bind, which is also
 * public for roots inflated elsewhere. bind looks up the twelve children in a fixed sequence and
 * stops at the first one it cannot find. An instance therefore exists only when every field refers
 * to a real view, and callers can use any of them without null checks.
 */
package com.talbevio.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbevio.campus.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityEventReportBinding implements ViewBinding {
  /**
   * Not found by ID but taken from the view passed to bind, which also supplies the scope that
   * every child lookup searches.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout bottomCTA;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final MaterialButton btnSubmitReport;

  @NonNull
  public final MaterialCardView cardEventInfo;

  @NonNull
  public final AutoCompleteTextView categoryDropdown;

  @NonNull
  public final TextInputLayout categoryLayout;

  @NonNull
  public final TextInputLayout descriptionLayout;

  @NonNull
  public final TextInputEditText etDescription;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final SwitchMaterial switchAnonymous;

  @NonNull
  public final TextView tvEventTitle;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument can be null here.
   */
  private ActivityEventReportBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout bottomCTA, @NonNull ImageButton btnBack,
      @NonNull MaterialButton btnSubmitReport, @NonNull MaterialCardView cardEventInfo,
      @NonNull AutoCompleteTextView categoryDropdown, @NonNull TextInputLayout categoryLayout,
      @NonNull TextInputLayout descriptionLayout, @NonNull TextInputEditText etDescription,
      @NonNull LinearLayout header, @NonNull CircularProgressIndicator progressBar,
      @NonNull SwitchMaterial switchAnonymous, @NonNull TextView tvEventTitle) {
    this.rootView = rootView;
    this.bottomCTA = bottomCTA;
    this.btnBack = btnBack;
    this.btnSubmitReport = btnSubmitReport;
    this.cardEventInfo = cardEventInfo;
    this.categoryDropdown = categoryDropdown;
    this.categoryLayout = categoryLayout;
    this.descriptionLayout = descriptionLayout;
    this.etDescription = etDescription;
    this.header = header;
    this.progressBar = progressBar;
    this.switchAnonymous = switchAnonymous;
    this.tvEventTitle = tvEventTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEventReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the returned root detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, even when attachToParent is true; parent, if given,
    // only shapes the root's layout params, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_event_report, parent, false);
    // A true flag with a null parent reaches addView on null and throws a NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventReportBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its ID.
    int id;
    // findChildViewById casts the result to the declared type, so a view of the wrong class under
    // one of these IDs throws ClassCastException instead of breaking out as missing.
    missingId: {
      id = R.id.bottomCTA;
      LinearLayout bottomCTA = ViewBindings.findChildViewById(rootView, id);
      if (bottomCTA == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSubmitReport;
      MaterialButton btnSubmitReport = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitReport == null) {
        break missingId;
      }

      id = R.id.cardEventInfo;
      MaterialCardView cardEventInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardEventInfo == null) {
        break missingId;
      }

      // The dropdown and its surrounding categoryLayout are separate IDs with separate checks;
      // finding the layout does not satisfy this lookup.
      id = R.id.categoryDropdown;
      AutoCompleteTextView categoryDropdown = ViewBindings.findChildViewById(rootView, id);
      if (categoryDropdown == null) {
        break missingId;
      }

      id = R.id.categoryLayout;
      TextInputLayout categoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryLayout == null) {
        break missingId;
      }

      id = R.id.descriptionLayout;
      TextInputLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = R.id.etDescription;
      TextInputEditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.switchAnonymous;
      SwitchMaterial switchAnonymous = ViewBindings.findChildViewById(rootView, id);
      if (switchAnonymous == null) {
        break missingId;
      }

      // Checked last because lookups run alphabetically by ID name; if only this view were absent,
      // all eleven earlier lookups would still run before the break.
      id = R.id.tvEventTitle;
      TextView tvEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEventTitle == null) {
        break missingId;
      }

      // Casting the root means a layout whose top view is not a CoordinatorLayout fails here with
      // ClassCastException rather than with the missing-view message.
      return new ActivityEventReportBinding((CoordinatorLayout) rootView, bottomCTA, btnBack,
          btnSubmitReport, cardEventInfo, categoryDropdown, categoryLayout, descriptionLayout,
          etDescription, header, progressBar, switchAnonymous, tvEventTitle);
    }
    // id still names the lookup that failed, because each step assigns id before searching; for
    // example, a missing header leaves id at R.id.header, and that name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the bottom_sheet_report_actions layout into one object, so callers reach a
 * close button, three action buttons, a notes input with its wrapping layout, and five text fields
 * as typed final fields instead of repeated lookups. Callers get an instance either from an
 * inflate method, which inflates the layout and hands its root to bind, or by calling bind on a
 * tree already inflated from that layout. bind resolves every child by ID and calls the private
 * constructor only after all of them are found, so a returned binding holds no null view.
 */
package com.talbevio.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbevio.campus.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class BottomSheetReportActionsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the supplied root to LinearLayout,
   * so a layout whose top element is some other type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final MaterialButton btnDelete;

  @NonNull
  public final MaterialButton btnMarkResolved;

  @NonNull
  public final MaterialButton btnMarkReviewed;

  @NonNull
  public final TextInputEditText etNotes;

  @NonNull
  public final TextInputLayout notesLayout;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvEventTitle;

  @NonNull
  public final TextView tvReportId;

  @NonNull
  public final TextView tvReportedBy;

  private BottomSheetReportActionsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnClose, @NonNull MaterialButton btnDelete,
      @NonNull MaterialButton btnMarkResolved, @NonNull MaterialButton btnMarkReviewed,
      @NonNull TextInputEditText etNotes, @NonNull TextInputLayout notesLayout,
      @NonNull TextView tvCategory, @NonNull TextView tvDescription, @NonNull TextView tvEventTitle,
      @NonNull TextView tvReportId, @NonNull TextView tvReportedBy) {
    // Every field is final and assigned once here, so a binding stays tied to the one view tree it
    // was built from; re-inflating needs a new binding.
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnDelete = btnDelete;
    this.btnMarkResolved = btnMarkResolved;
    this.btnMarkReviewed = btnMarkReviewed;
    this.etNotes = etNotes;
    this.notesLayout = notesLayout;
    this.tvCategory = tvCategory;
    this.tvDescription = tvDescription;
    this.tvEventTitle = tvEventTitle;
    this.tvReportId = tvReportId;
    this.tvReportedBy = tvReportedBy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetReportActionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params from, and the root is
    // left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetReportActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params, but attaching
    // is left to the step below; bind then runs on the same tree whether or not it was attached.
    View root = inflater.inflate(R.layout.bottom_sheet_report_actions, parent, false);
    // attachToParent set to true needs a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetReportActionsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out and is reported by ID.
    int id;
    // IDs are checked in the order written, so when several are absent the message names the
    // earliest; for example, with both etNotes and tvCategory missing, the exception reports
    // etNotes.
    missingId: {
      id = R.id.btnClose;
      // findChildViewById searches within the root's children, and the assignment casts the result
      // to the declared type, so a view of the wrong class under this ID fails here with a
      // ClassCastException.
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      MaterialButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnMarkResolved;
      MaterialButton btnMarkResolved = ViewBindings.findChildViewById(rootView, id);
      if (btnMarkResolved == null) {
        break missingId;
      }

      id = R.id.btnMarkReviewed;
      MaterialButton btnMarkReviewed = ViewBindings.findChildViewById(rootView, id);
      if (btnMarkReviewed == null) {
        break missingId;
      }

      id = R.id.etNotes;
      TextInputEditText etNotes = ViewBindings.findChildViewById(rootView, id);
      if (etNotes == null) {
        break missingId;
      }

      id = R.id.notesLayout;
      TextInputLayout notesLayout = ViewBindings.findChildViewById(rootView, id);
      if (notesLayout == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvEventTitle;
      TextView tvEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEventTitle == null) {
        break missingId;
      }

      id = R.id.tvReportId;
      TextView tvReportId = ViewBindings.findChildViewById(rootView, id);
      if (tvReportId == null) {
        break missingId;
      }

      id = R.id.tvReportedBy;
      TextView tvReportedBy = ViewBindings.findChildViewById(rootView, id);
      if (tvReportedBy == null) {
        break missingId;
      }

      // Reached only after all eleven lookups found a view.
      return new BottomSheetReportActionsBinding((LinearLayout) rootView, btnClose, btnDelete,
          btnMarkResolved, btnMarkReviewed, etNotes, notesLayout, tvCategory, tvDescription,
          tvEventTitle, tvReportId, tvReportedBy);
    }
    // id still holds the ID whose lookup failed; getResourceName turns it into a readable
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

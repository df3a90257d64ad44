/*
 * Keeps typed references to the eight views of the report chat screen under a LinearLayout root:
 * controls, the message list, an empty-state layout, a progress bar and two labels. The inflate
 * overloads build R.layout.activity_report_chat and pass the root to bind. bind looks up every ID
 * in field order and either constructs the holder or throws on the first missing one. Instances
 * hold only final references set once.
 */
package com.talbevio.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.talbevio.campus.R;

@SuppressWarnings("all")
public final class ActivityReportChatBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind's cast guarantees it is a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final MaterialButton btnSend;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvMessages;

  @NonNull
  public final TextView tvReportStatus;

  @NonNull
  public final TextView tvReportTitle;

  /**
   * Only bind calls this, after confirming every view exists, so each public field can be used
   * without null checks.
   */
  private ActivityReportChatBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnBack, @NonNull MaterialButton btnSend, @NonNull EditText etMessage, @NonNull LinearLayout layoutEmpty, @NonNull ProgressBar progressBar, @NonNull RecyclerView rvMessages, @NonNull TextView tvReportStatus, @NonNull TextView tvReportTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSend = btnSend;
    this.etMessage = etMessage;
    this.layoutEmpty = layoutEmpty;
    this.progressBar = progressBar;
    this.rvMessages = rvMessages;
    this.tvReportStatus = tvReportStatus;
    this.tvReportTitle = tvReportTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root LinearLayout that holds all the bound views.
    return rootView;
  }

  @NonNull
  public static ActivityReportChatBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not applied until the view is added to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning the parent, so root is always the layout's
    // own top view, which is what bind expects.
    View root = inflater.inflate(R.layout.activity_report_chat, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true; parent must then be non-null or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportChatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every step writes its ID into id before searching, so the code after this block knows
    // exactly which view was absent; later views are not searched after the first miss.
    missingId: {
      id = R.id.btnBack;
      MaterialButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSend;
      MaterialButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.etMessage;
      // The search is by ID only; a view with this ID that is not an EditText throws
      // ClassCastException at this assignment.
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvMessages;
      RecyclerView rvMessages = ViewBindings.findChildViewById(rootView, id);
      if (rvMessages == null) {
        break missingId;
      }

      id = R.id.tvReportStatus;
      TextView tvReportStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvReportStatus == null) {
        break missingId;
      }

      id = R.id.tvReportTitle;
      TextView tvReportTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReportTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if bind was given a view that is not a LinearLayout.
      return new ActivityReportChatBinding((LinearLayout) rootView, btnBack, btnSend, etMessage, layoutEmpty, progressBar, rvMessages, tvReportStatus, tvReportTitle);
    }
    // Converts the numeric ID to its resource name; a layout lacking etMessage fails with a
    // message ending in id/etMessage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

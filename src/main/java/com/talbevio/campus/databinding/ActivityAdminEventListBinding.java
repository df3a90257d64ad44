/*
 * Binds R.layout.activity_admin_event_list and exposes nine child views as final fields, among
 * them a search field, a RecyclerView inside the layout's SwipeRefreshLayout, a progress bar and
 * an empty-state group. inflate builds the tree and hands its root to bind. bind resolves each id
 * in turn and constructs the binding only if all nine are found, so no field is ever null. Each
 * call yields an independent binding, and no state is shared between instances.
 */
package com.talbevio.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.talbevio.campus.R;

/**
 * Instances exist only through bind, because the constructor is private.
 */
@SuppressWarnings("all")
public final class ActivityAdminEventListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A MaterialCardView, not a button, even though it has the btn prefix.
   */
  @NonNull
  public final MaterialCardView btnBack;

  @NonNull
  public final MaterialButton btnCreateEventEmpty;

  @NonNull
  public final TextInputEditText etSearch;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvEvents;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Holds a LinearLayout, not a TextView, despite its prefix, so setText is not available on it.
   * The text views are tvEmptyStateMessage and tvEmptySubMessage.
   */
  @NonNull
  public final LinearLayout tvEmptyState;

  @NonNull
  public final TextView tvEmptyStateMessage;

  @NonNull
  public final TextView tvEmptySubMessage;

  /**
   * Stores the views bind found, in the same alphabetical order in which bind looked them up.
   */
  private ActivityAdminEventListBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView btnBack, @NonNull MaterialButton btnCreateEventEmpty, @NonNull TextInputEditText etSearch, @NonNull ProgressBar progressBar, @NonNull RecyclerView rvEvents, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull LinearLayout tvEmptyState, @NonNull TextView tvEmptyStateMessage, @NonNull TextView tvEmptySubMessage) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCreateEventEmpty = btnCreateEventEmpty;
    this.etSearch = etSearch;
    this.progressBar = progressBar;
    this.rvEvents = rvEvents;
    this.swipeRefresh = swipeRefresh;
    this.tvEmptyState = tvEmptyState;
    this.tvEmptyStateMessage = tvEmptyStateMessage;
    this.tvEmptySubMessage = tvEmptySubMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate with a null parent and no attaching.
   */
  @NonNull
  public static ActivityAdminEventListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent fails at addView, so callers that attach must pass a
   * parent.
   */
  @NonNull
  public static ActivityAdminEventListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes LayoutInflater return the layout root itself. Attaching,
    // when asked for, happens by hand afterwards.
    View root = inflater.inflate(R.layout.activity_admin_event_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup must succeed before the next one runs, and the first absent id stops the chain.
   */
  @NonNull
  public static ActivityAdminEventListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id keeps the id that was last tried. For example, if btnBack and btnCreateEventEmpty are
    // found but etSearch is not, the exception names id/etSearch.
    missingId: {
      id = R.id.btnBack;
      MaterialCardView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCreateEventEmpty;
      MaterialButton btnCreateEventEmpty = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateEventEmpty == null) {
        break missingId;
      }

      id = R.id.etSearch;
      TextInputEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvEvents;
      RecyclerView rvEvents = ViewBindings.findChildViewById(rootView, id);
      if (rvEvents == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tvEmptyState;
      LinearLayout tvEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyState == null) {
        break missingId;
      }

      id = R.id.tvEmptyStateMessage;
      TextView tvEmptyStateMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyStateMessage == null) {
        break missingId;
      }

      id = R.id.tvEmptySubMessage;
      TextView tvEmptySubMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptySubMessage == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityAdminEventListBinding((LinearLayout) rootView, btnBack, btnCreateEventEmpty, etSearch, progressBar, rvEvents, swipeRefresh, tvEmptyState, tvEmptyStateMessage, tvEmptySubMessage);
    }
    // The numeric id is converted to its resource name so the error names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

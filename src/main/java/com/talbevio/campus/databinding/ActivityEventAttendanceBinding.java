/*
 * Gives typed access to the nine child views of the event-attendance layout and to its
 * LinearLayout root. Callers get an instance either from an inflate overload or by calling bind on
 * a root that is already inflated. The inflate overloads inflate the layout and pass its root to
 * bind. bind resolves each required ID beneath that root and only then constructs the object, so
 * every field is either set or construction fails.
 */
package com.talbevio.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbevio.campus.R;

/**
 * Only bind can create instances. Each instance holds the views it found at binding time and never
 * looks them up again.
 */
@SuppressWarnings("all")
public final class ActivityEventAttendanceBinding implements ViewBinding {
  /**
   * Must be a LinearLayout; bind casts the root to this type after all child lookups pass.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClearSearch;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerAttendees;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvEventTitle;

  @NonNull
  public final TextView tvStats;

  /**
   * Copies the already-checked views into final fields; nothing here validates them again.
   */
  private ActivityEventAttendanceBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack, @NonNull EditText etSearch, @NonNull ImageView ivClearSearch, @NonNull LinearLayout layoutEmpty, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerAttendees, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvEventTitle, @NonNull TextView tvStats) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.etSearch = etSearch;
    this.ivClearSearch = ivClearSearch;
    this.layoutEmpty = layoutEmpty;
    this.progressBar = progressBar;
    this.recyclerAttendees = recyclerAttendees;
    this.swipeRefresh = swipeRefresh;
    this.tvEventTitle = tvEventTitle;
    this.tvStats = tvStats;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with a null parent and no attachment.
   */
  @NonNull
  public static ActivityEventAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent ends in a NullPointerException from addView.
   */
  @NonNull
  public static ActivityEventAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent fixed at false means the inflater returns the layout root
    // itself rather than the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.activity_event_attendance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any missing ID, checked in the order btnBack, etSearch, ivClearSearch and so on, ends the
   * search and is reported; later IDs are not examined.
   */
  @NonNull
  public static ActivityEventAttendanceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The id local outlives this block so the failure path below can name the ID that broke out.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivClearSearch;
      ImageView ivClearSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivClearSearch == null) {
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

      id = R.id.recyclerAttendees;
      RecyclerView recyclerAttendees = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAttendees == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tvEventTitle;
      TextView tvEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEventTitle == null) {
        break missingId;
      }

      id = R.id.tvStats;
      TextView tvStats = ViewBindings.findChildViewById(rootView, id);
      if (tvStats == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views.
      return new ActivityEventAttendanceBinding((LinearLayout) rootView, btnBack, etSearch, ivClearSearch, layoutEmpty, progressBar, recyclerAttendees, swipeRefresh, tvEventTitle, tvStats);
    }
    // If ivClearSearch were absent, the first two lookups pass and id still equals
    // R.id.ivClearSearch here, so the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

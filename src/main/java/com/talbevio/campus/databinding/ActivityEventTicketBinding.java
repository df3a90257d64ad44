/*
 * Binds the event-ticket layout, exposing its LinearLayout root and twelve child views, among them
 * navigation, a toolbar, a scroll view, a card and an image view. The inflate overloads produce
 * the root and pass it to bind. bind checks each required ID in turn and constructs the binding
 * only when all are present. Otherwise it throws a NullPointerException naming the first absent
 * ID.
 */
package com.talbevio.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.talbevio.campus.R;

/**
 * Instances are created solely by bind through the private constructor, and their fields never
 * change afterwards.
 */
@SuppressWarnings("all")
public final class ActivityEventTicketBinding implements ViewBinding {
  /**
   * Backing value for getRoot; its type requires the layout's top view to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final MaterialButton btnDownload;

  @NonNull
  public final MaterialButton btnShare;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MaterialCardView ticketCard;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvEventTitle;

  @NonNull
  public final TextView tvRegId;

  @NonNull
  public final TextView tvVenue;

  /**
   * Stores the views in the fields without further checks; bind has already rejected any null.
   */
  private ActivityEventTicketBinding(@NonNull LinearLayout rootView, @NonNull BottomNavigationView bottomNav, @NonNull MaterialButton btnDownload, @NonNull MaterialButton btnShare, @NonNull ImageView ivQrCode, @NonNull ScrollView scrollView, @NonNull MaterialCardView ticketCard, @NonNull MaterialToolbar toolbar, @NonNull TextView tvCategory, @NonNull TextView tvDateTime, @NonNull TextView tvEventTitle, @NonNull TextView tvRegId, @NonNull TextView tvVenue) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.btnDownload = btnDownload;
    this.btnShare = btnShare;
    this.ivQrCode = ivQrCode;
    this.scrollView = scrollView;
    this.ticketCard = ticketCard;
    this.toolbar = toolbar;
    this.tvCategory = tvCategory;
    this.tvDateTime = tvDateTime;
    this.tvEventTitle = tvEventTitle;
    this.tvRegId = tvRegId;
    this.tvVenue = tvVenue;
  }

  /**
   * Returns the root view under the LinearLayout type, which callers use to show or attach the
   * whole layout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument inflate with a null parent and no attachment.
   */
  @NonNull
  public static ActivityEventTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent with a null parent fails with a NullPointerException at
   * addView.
   */
  @NonNull
  public static ActivityEventTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is the layout root that bind needs
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_event_ticket, parent, false);
    // Attaches only on request, after inflation, so bind always receives the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the twelve children in declaration order and fails fast on the first one not found.
   */
  @NonNull
  public static ActivityEventTicketBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Leaving this block early skips construction; the code after it always throws.
    missingId: {
      id = R.id.bottomNav;
      BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.btnDownload;
      MaterialButton btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btnShare;
      MaterialButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      // If ivQrCode and ticketCard were both absent, bind stops here at the fourth lookup and
      // reports ivQrCode; ticketCard is never searched.
      id = R.id.ivQrCode;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.ticketCard;
      MaterialCardView ticketCard = ViewBindings.findChildViewById(rootView, id);
      if (ticketCard == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvDateTime;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tvEventTitle;
      TextView tvEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEventTitle == null) {
        break missingId;
      }

      id = R.id.tvRegId;
      TextView tvRegId = ViewBindings.findChildViewById(rootView, id);
      if (tvRegId == null) {
        break missingId;
      }

      id = R.id.tvVenue;
      TextView tvVenue = ViewBindings.findChildViewById(rootView, id);
      if (tvVenue == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the cast to LinearLayout is the final check
      // on the root.
      return new ActivityEventTicketBinding((LinearLayout) rootView, bottomNav, btnDownload, btnShare, ivQrCode, scrollView, ticketCard, toolbar, tvCategory, tvDateTime, tvEventTitle, tvRegId, tvVenue);
    }
    // Converts the failing numeric ID to its package, type and entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

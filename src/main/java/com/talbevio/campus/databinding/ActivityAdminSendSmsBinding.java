/*
 * Binds R.layout.activity_admin_send_sms and exposes nine child views as final fields: a message
 * input, an enrollments input inside its card, a RadioGroup with two radio buttons, a send button,
 * a back card and a progress bar. Both inflate overloads end in bind. bind checks every id and
 * builds the binding only when all of them exist. The binding reads no radio selection and sets no
 * visibility, so any dependence of the enrollments card on the chosen recipients is left to the
 * caller.
 */
package com.talbevio.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.talbevio.campus.R;

/**
 * Only bind creates instances, because the constructor is private.
 */
@SuppressWarnings("all")
public final class ActivityAdminSendSmsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView btnBack;

  @NonNull
  public final MaterialButton btnSend;

  @NonNull
  public final MaterialCardView cardEnrollments;

  @NonNull
  public final TextInputEditText etEnrollments;

  @NonNull
  public final TextInputEditText etMessage;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * rbAllStudents and rbSpecificStudents are looked up separately from rgRecipients. Which one is
   * checked is read at run time from the views, not stored here.
   */
  @NonNull
  public final RadioButton rbAllStudents;

  @NonNull
  public final RadioButton rbSpecificStudents;

  @NonNull
  public final RadioGroup rgRecipients;

  /**
   * Stores the views found by bind.
   */
  private ActivityAdminSendSmsBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView btnBack, @NonNull MaterialButton btnSend, @NonNull MaterialCardView cardEnrollments, @NonNull TextInputEditText etEnrollments, @NonNull TextInputEditText etMessage, @NonNull ProgressBar progressBar, @NonNull RadioButton rbAllStudents, @NonNull RadioButton rbSpecificStudents, @NonNull RadioGroup rgRecipients) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSend = btnSend;
    this.cardEnrollments = cardEnrollments;
    this.etEnrollments = etEnrollments;
    this.etMessage = etMessage;
    this.progressBar = progressBar;
    this.rbAllStudents = rbAllStudents;
    this.rbSpecificStudents = rbSpecificStudents;
    this.rgRecipients = rgRecipients;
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
  public static ActivityAdminSendSmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is called on it.
   */
  @NonNull
  public static ActivityAdminSendSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation makes the inflater return the layout root, which is the view bind
    // needs.
    View root = inflater.inflate(R.layout.activity_admin_send_sms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the ids alphabetically by field name. When several are absent, only the first in that
   * order is reported.
   */
  @NonNull
  public static ActivityAdminSendSmsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id tracks the current lookup. For example, if btnBack, btnSend and cardEnrollments resolve
    // but etEnrollments does not, the exception text ends in id/etEnrollments.
    missingId: {
      id = R.id.btnBack;
      MaterialCardView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSend;
      MaterialButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.cardEnrollments;
      MaterialCardView cardEnrollments = ViewBindings.findChildViewById(rootView, id);
      if (cardEnrollments == null) {
        break missingId;
      }

      id = R.id.etEnrollments;
      TextInputEditText etEnrollments = ViewBindings.findChildViewById(rootView, id);
      if (etEnrollments == null) {
        break missingId;
      }

      id = R.id.etMessage;
      TextInputEditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rbAllStudents;
      RadioButton rbAllStudents = ViewBindings.findChildViewById(rootView, id);
      if (rbAllStudents == null) {
        break missingId;
      }

      id = R.id.rbSpecificStudents;
      RadioButton rbSpecificStudents = ViewBindings.findChildViewById(rootView, id);
      if (rbSpecificStudents == null) {
        break missingId;
      }

      id = R.id.rgRecipients;
      RadioGroup rgRecipients = ViewBindings.findChildViewById(rootView, id);
      if (rgRecipients == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new ActivityAdminSendSmsBinding((LinearLayout) rootView, btnBack, btnSend, cardEnrollments, etEnrollments, etMessage, progressBar, rbAllStudents, rbSpecificStudents, rgRecipients);
    }
    // The resource name makes the error identify which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

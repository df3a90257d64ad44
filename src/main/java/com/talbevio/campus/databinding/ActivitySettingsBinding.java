/*
 * Holds typed references to the nine views of the settings screen under a LinearLayout root: a
 * back button, a logout button, three radio buttons, three switches and a version label. The
 * inflate overloads build R.layout.activity_settings and pass its root to bind. bind looks up each
 * ID once, in field order, and either constructs the holder through the private constructor or
 * throws naming the first missing ID. Nothing changes after construction.
 */
package com.talbevio.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.talbevio.campus.R;

@SuppressWarnings("all")
public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An ImageButton here, not a MaterialButton, so the view under this ID in this layout must be an
   * ImageButton or bind fails with ClassCastException.
   */
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final MaterialButton btnLogout;

  /**
   * Each radio button is looked up by its own ID and stored as its own field.
   */
  @NonNull
  public final RadioButton rbDark;

  @NonNull
  public final RadioButton rbLight;

  @NonNull
  public final RadioButton rbSystem;

  /**
   * Each SwitchMaterial is required; a layout that drops any of the three switches makes bind
   * throw.
   */
  @NonNull
  public final SwitchMaterial switchBiometric;

  @NonNull
  public final SwitchMaterial switchEventReminders;

  @NonNull
  public final SwitchMaterial switchRegistrationUpdates;

  @NonNull
  public final TextView tvAppVersion;

  /**
   * Called only from bind once all nine child views are found, so every field holds a real view.
   */
  private ActivitySettingsBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack, @NonNull MaterialButton btnLogout, @NonNull RadioButton rbDark, @NonNull RadioButton rbLight, @NonNull RadioButton rbSystem, @NonNull SwitchMaterial switchBiometric, @NonNull SwitchMaterial switchEventReminders, @NonNull SwitchMaterial switchRegistrationUpdates, @NonNull TextView tvAppVersion) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnLogout = btnLogout;
    this.rbDark = rbDark;
    this.rbLight = rbLight;
    this.rbSystem = rbSystem;
    this.switchBiometric = switchBiometric;
    this.switchEventReminders = switchEventReminders;
    this.switchRegistrationUpdates = switchRegistrationUpdates;
    this.tvAppVersion = tvAppVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root LinearLayout for use as the screen content.
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root's layout_ attributes are not applied until the
    // caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, so it returns the layout root; the manual
    // addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Assigning id before each lookup means a break carries the failing ID to the throw; checking
    // stops at the first missing view.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnLogout;
      MaterialButton btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.rbDark;
      RadioButton rbDark = ViewBindings.findChildViewById(rootView, id);
      if (rbDark == null) {
        break missingId;
      }

      id = R.id.rbLight;
      RadioButton rbLight = ViewBindings.findChildViewById(rootView, id);
      if (rbLight == null) {
        break missingId;
      }

      id = R.id.rbSystem;
      RadioButton rbSystem = ViewBindings.findChildViewById(rootView, id);
      if (rbSystem == null) {
        break missingId;
      }

      id = R.id.switchBiometric;
      // findChildViewById searches below rootView by ID and returns null when nothing matches; a
      // match of the wrong type throws ClassCastException at this assignment.
      SwitchMaterial switchBiometric = ViewBindings.findChildViewById(rootView, id);
      if (switchBiometric == null) {
        break missingId;
      }

      id = R.id.switchEventReminders;
      SwitchMaterial switchEventReminders = ViewBindings.findChildViewById(rootView, id);
      if (switchEventReminders == null) {
        break missingId;
      }

      id = R.id.switchRegistrationUpdates;
      SwitchMaterial switchRegistrationUpdates = ViewBindings.findChildViewById(rootView, id);
      if (switchRegistrationUpdates == null) {
        break missingId;
      }

      id = R.id.tvAppVersion;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new ActivitySettingsBinding((LinearLayout) rootView, btnBack, btnLogout, rbDark, rbLight, rbSystem, switchBiometric, switchEventReminders, switchRegistrationUpdates, tvAppVersion);
    }
    // For example, without tvAppVersion in the layout, the message ends with a resource name of
    // the form package:id/tvAppVersion.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

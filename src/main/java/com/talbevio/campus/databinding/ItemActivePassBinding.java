/*
 * Gives typed access to the views of the active pass list item, whose root is a MaterialCardView.
 * bind finds two buttons, the ivQRCode ImageView and seven TextViews under that card. It stores
 * them, with the card itself, in final fields through the private constructor. The inflate methods
 * inflate the item layout and call bind, and any absent view stops binding with an exception.
 */
package com.talbevio.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbevio.campus.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ItemActivePassBinding implements ViewBinding {
@NonNull
private final MaterialCardView rootView;
@NonNull
public final MaterialButton btnScanQR;
@NonNull
public final MaterialButton btnSharePass;
/**
 * Not looked up by id: it is the same object as rootView, so this field and getRoot return one
 * card.
 */
@NonNull
public final MaterialCardView cardActivePass;
@NonNull
public final ImageView ivQRCode;
@NonNull
public final TextView tvActiveBadge;
@NonNull
public final TextView tvDateTime;
@NonNull
public final TextView tvEntryZone;
@NonNull
public final TextView tvEventTitle;
@NonNull
public final TextView tvPassId;
@NonNull
public final TextView tvSeat;
@NonNull
public final TextView tvStatus;
private ItemActivePassBinding(@NonNull MaterialCardView rootView, @NonNull MaterialButton btnScanQR,
@NonNull MaterialButton btnSharePass, @NonNull MaterialCardView cardActivePass, @NonNull ImageView ivQRCode,
@NonNull TextView tvActiveBadge, @NonNull TextView tvDateTime, @NonNull TextView tvEntryZone,
@NonNull TextView tvEventTitle, @NonNull TextView tvPassId, @NonNull TextView tvSeat,
@NonNull TextView tvStatus) {
this.rootView = rootView;
this.btnScanQR = btnScanQR;
this.btnSharePass = btnSharePass;
this.cardActivePass = cardActivePass;
this.ivQRCode = ivQRCode;
this.tvActiveBadge = tvActiveBadge;
this.tvDateTime = tvDateTime;
this.tvEntryZone = tvEntryZone;
this.tvEventTitle = tvEventTitle;
this.tvPassId = tvPassId;
this.tvSeat = tvSeat;
this.tvStatus = tvStatus;
}
@NonNull
@Override
public MaterialCardView getRoot() {
return rootView;
}
public static ItemActivePassBinding inflate(@NonNull LayoutInflater inflater) {
return inflate(inflater, null, false);
}
public static ItemActivePassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
boolean attachToParent) {
// Inflated without attaching; the parent only supplies layout params. addView below attaches when
// requested, which then needs a non-null parent.
View root = inflater.inflate(R.layout.item_active_pass, parent, false);
if (attachToParent) {
parent.addView(root);
}
return bind(root);
}
public static ItemActivePassBinding bind(@NonNull View rootView) {
int id;
// id is reassigned before every lookup, so a break leaves it naming the first view that is absent.
// With tvEntryZone absent, the buttons, card, image, tvActiveBadge and tvDateTime pass, and the
// message names tvEntryZone.
missingId: {
id = R.id.btnScanQR;
MaterialButton btnScanQR = ViewBindings.findChildViewById(rootView, id);
if (btnScanQR == null) {
break missingId;
}
id = R.id.btnSharePass;
MaterialButton btnSharePass = ViewBindings.findChildViewById(rootView, id);
if (btnSharePass == null) {
break missingId;
}
// The card is the root view itself
MaterialCardView cardActivePass = (MaterialCardView) rootView;
id = R.id.ivQRCode;
ImageView ivQRCode = ViewBindings.findChildViewById(rootView, id);
if (ivQRCode == null) {
break missingId;
}
id = R.id.tvActiveBadge;
TextView tvActiveBadge = ViewBindings.findChildViewById(rootView, id);
if (tvActiveBadge == null) {
break missingId;
}
id = R.id.tvDateTime;
TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
if (tvDateTime == null) {
break missingId;
}
id = R.id.tvEntryZone;
TextView tvEntryZone = ViewBindings.findChildViewById(rootView, id);
if (tvEntryZone == null) {
break missingId;
}
id = R.id.tvEventTitle;
TextView tvEventTitle = ViewBindings.findChildViewById(rootView, id);
if (tvEventTitle == null) {
break missingId;
}
id = R.id.tvPassId;
TextView tvPassId = ViewBindings.findChildViewById(rootView, id);
if (tvPassId == null) {
break missingId;
}
id = R.id.tvSeat;
TextView tvSeat = ViewBindings.findChildViewById(rootView, id);
if (tvSeat == null) {
break missingId;
}
id = R.id.tvStatus;
TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
if (tvStatus == null) {
break missingId;
}
// rootView is passed twice, as the root and as cardActivePass, and both are already known to be
// cards.
return new ItemActivePassBinding((MaterialCardView) rootView, btnScanQR, btnSharePass,
cardActivePass, ivQRCode, tvActiveBadge, tvDateTime, tvEntryZone, tvEventTitle, tvPassId, tvSeat,
tvStatus);
}
// Turns the failing id into its full resource name for the message.
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}

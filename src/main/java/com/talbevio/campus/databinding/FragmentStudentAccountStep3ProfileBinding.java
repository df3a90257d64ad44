/*
 * Gives typed access to the views of the student account profile step layout: five
 * TextInputEditText fields, each matched by name with a TextInputLayout. Inflating goes through
 * bind, which finds all ten views under a NestedScrollView root and stores them in final fields
 * through the private constructor. bind alone serves a view tree that is already inflated. Any
 * absent view stops binding with an exception, so no instance has a missing field.
 */
package com.talbevio.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbevio.campus.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentStudentAccountStep3ProfileBinding implements ViewBinding {
@NonNull
private final NestedScrollView rootView;
@NonNull
public final TextInputEditText etAddress;
@NonNull
public final TextInputEditText etConfirmPassword;
@NonNull
public final TextInputEditText etDob;
@NonNull
public final TextInputEditText etMobile;
@NonNull
public final TextInputEditText etPassword;
@NonNull
public final TextInputLayout tilAddress;
@NonNull
public final TextInputLayout tilConfirmPassword;
@NonNull
public final TextInputLayout tilDob;
@NonNull
public final TextInputLayout tilMobile;
@NonNull
public final TextInputLayout tilPassword;
private FragmentStudentAccountStep3ProfileBinding(@NonNull NestedScrollView rootView,
@NonNull TextInputEditText etAddress, @NonNull TextInputEditText etConfirmPassword,
@NonNull TextInputEditText etDob, @NonNull TextInputEditText etMobile, @NonNull TextInputEditText etPassword,
@NonNull TextInputLayout tilAddress, @NonNull TextInputLayout tilConfirmPassword,
@NonNull TextInputLayout tilDob, @NonNull TextInputLayout tilMobile, @NonNull TextInputLayout tilPassword) {
this.rootView = rootView;
this.etAddress = etAddress;
this.etConfirmPassword = etConfirmPassword;
this.etDob = etDob;
this.etMobile = etMobile;
this.etPassword = etPassword;
this.tilAddress = tilAddress;
this.tilConfirmPassword = tilConfirmPassword;
this.tilDob = tilDob;
this.tilMobile = tilMobile;
this.tilPassword = tilPassword;
}
@NonNull
@Override
public NestedScrollView getRoot() {
return rootView;
}
/**
 * Inflates with no parent, so the returned root is unattached and the caller must add getRoot to a
 * container itself.
 */
public static FragmentStudentAccountStep3ProfileBinding inflate(@NonNull LayoutInflater inflater) {
return inflate(inflater, null, false);
}
public static FragmentStudentAccountStep3ProfileBinding inflate(@NonNull LayoutInflater inflater,
@Nullable ViewGroup parent, boolean attachToParent) {
// attachToParent is never forwarded to the inflater. Passing the parent still lets the root take
// layout params from it, and the optional addView below does the attaching.
View root = inflater.inflate(R.layout.fragment_student_account_step3_profile, parent, false);
// parent must be non-null here, or addView is called on null.
if (attachToParent) {
parent.addView(root);
}
return bind(root);
}
public static FragmentStudentAccountStep3ProfileBinding bind(@NonNull View rootView) {
int id;
// The labeled block is a single exit for failed lookups: each break jumps past the return to the
// throw, carrying the id just tried. With etDob absent, id holds R.id.etDob, the lookups from
// etMobile onward never run, and the message names etDob.
missingId: {
id = R.id.etAddress;
TextInputEditText etAddress = ViewBindings.findChildViewById(rootView, id);
if (etAddress == null) {
break missingId;
}
id = R.id.etConfirmPassword;
TextInputEditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
if (etConfirmPassword == null) {
break missingId;
}
id = R.id.etDob;
TextInputEditText etDob = ViewBindings.findChildViewById(rootView, id);
if (etDob == null) {
break missingId;
}
id = R.id.etMobile;
TextInputEditText etMobile = ViewBindings.findChildViewById(rootView, id);
if (etMobile == null) {
break missingId;
}
id = R.id.etPassword;
TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
if (etPassword == null) {
break missingId;
}
id = R.id.tilAddress;
TextInputLayout tilAddress = ViewBindings.findChildViewById(rootView, id);
if (tilAddress == null) {
break missingId;
}
id = R.id.tilConfirmPassword;
TextInputLayout tilConfirmPassword = ViewBindings.findChildViewById(rootView, id);
if (tilConfirmPassword == null) {
break missingId;
}
id = R.id.tilDob;
TextInputLayout tilDob = ViewBindings.findChildViewById(rootView, id);
if (tilDob == null) {
break missingId;
}
id = R.id.tilMobile;
TextInputLayout tilMobile = ViewBindings.findChildViewById(rootView, id);
if (tilMobile == null) {
break missingId;
}
id = R.id.tilPassword;
TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
if (tilPassword == null) {
break missingId;
}
// The NestedScrollView cast comes last, after every descendant was found, so a wrong root type
// surfaces as ClassCastException.
return new FragmentStudentAccountStep3ProfileBinding((NestedScrollView) rootView, etAddress,
etConfirmPassword, etDob, etMobile, etPassword, tilAddress, tilConfirmPassword, tilDob, tilMobile,
tilPassword);
}
String missingId = rootView.getResources().getResourceName(id);
// Absence is reported as a NullPointerException carrying the resource name from the line above.
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}

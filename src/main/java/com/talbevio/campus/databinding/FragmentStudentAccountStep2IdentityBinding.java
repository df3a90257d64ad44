/*
 * Gives typed access to the views of the student account identity step layout. The inflate methods
 * inflate that layout and hand its root to bind, and bind can also be called directly on a view
 * that already holds the layout. bind looks up ten required descendants by id. The private
 * constructor only stores them in final fields, together with the NestedScrollView root that
 * getRoot returns.
 */
package com.talbevio.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbevio.campus.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentStudentAccountStep2IdentityBinding implements ViewBinding {
@NonNull
private final NestedScrollView rootView;
@NonNull
public final AutoCompleteTextView actvBranch;
@NonNull
public final AutoCompleteTextView actvCourse;
@NonNull
public final AutoCompleteTextView actvYear;
@NonNull
public final TextInputEditText etEnrollment;
@NonNull
public final TextInputEditText etName;
@NonNull
public final TextInputLayout tilBranch;
@NonNull
public final TextInputLayout tilCourse;
@NonNull
public final TextInputLayout tilEnrollment;
@NonNull
public final TextInputLayout tilName;
@NonNull
public final TextInputLayout tilYear;
private FragmentStudentAccountStep2IdentityBinding(@NonNull NestedScrollView rootView,
@NonNull AutoCompleteTextView actvBranch, @NonNull AutoCompleteTextView actvCourse,
@NonNull AutoCompleteTextView actvYear, @NonNull TextInputEditText etEnrollment,
@NonNull TextInputEditText etName, @NonNull TextInputLayout tilBranch, @NonNull TextInputLayout tilCourse,
@NonNull TextInputLayout tilEnrollment, @NonNull TextInputLayout tilName, @NonNull TextInputLayout tilYear) {
this.rootView = rootView;
this.actvBranch = actvBranch;
this.actvCourse = actvCourse;
this.actvYear = actvYear;
this.etEnrollment = etEnrollment;
this.etName = etName;
this.tilBranch = tilBranch;
this.tilCourse = tilCourse;
this.tilEnrollment = tilEnrollment;
this.tilName = tilName;
this.tilYear = tilYear;
}
@NonNull
@Override
public NestedScrollView getRoot() {
return rootView;
}
/**
 * With no parent, the root stays detached and its own layout attributes have no parent to build
 * layout params from.
 */
public static FragmentStudentAccountStep2IdentityBinding inflate(@NonNull LayoutInflater inflater) {
return inflate(inflater, null, false);
}
public static FragmentStudentAccountStep2IdentityBinding inflate(@NonNull LayoutInflater inflater,
@Nullable ViewGroup parent, boolean attachToParent) {
// The parent is passed only so the inflater can build layout params for the root. Attaching is
// always left to the next lines, so it happens once and only on request.
View root = inflater.inflate(R.layout.fragment_student_account_step2_identity, parent, false);
// A true attachToParent needs a non-null parent, because addView is then called on it.
if (attachToParent) {
parent.addView(root);
}
return bind(root);
}
public static FragmentStudentAccountStep2IdentityBinding bind(@NonNull View rootView) {
int id;
// id is set before every lookup, and each break skips the constructor, so after a failed lookup id
// names the first missing view in this order. If actvCourse is absent, the message names
// actvCourse and actvYear is never looked up.
missingId: {
id = R.id.actvBranch;
AutoCompleteTextView actvBranch = ViewBindings.findChildViewById(rootView, id);
if (actvBranch == null) {
break missingId;
}
id = R.id.actvCourse;
AutoCompleteTextView actvCourse = ViewBindings.findChildViewById(rootView, id);
if (actvCourse == null) {
break missingId;
}
id = R.id.actvYear;
AutoCompleteTextView actvYear = ViewBindings.findChildViewById(rootView, id);
if (actvYear == null) {
break missingId;
}
id = R.id.etEnrollment;
TextInputEditText etEnrollment = ViewBindings.findChildViewById(rootView, id);
if (etEnrollment == null) {
break missingId;
}
id = R.id.etName;
TextInputEditText etName = ViewBindings.findChildViewById(rootView, id);
if (etName == null) {
break missingId;
}
id = R.id.tilBranch;
TextInputLayout tilBranch = ViewBindings.findChildViewById(rootView, id);
if (tilBranch == null) {
break missingId;
}
id = R.id.tilCourse;
TextInputLayout tilCourse = ViewBindings.findChildViewById(rootView, id);
if (tilCourse == null) {
break missingId;
}
id = R.id.tilEnrollment;
TextInputLayout tilEnrollment = ViewBindings.findChildViewById(rootView, id);
if (tilEnrollment == null) {
break missingId;
}
id = R.id.tilName;
TextInputLayout tilName = ViewBindings.findChildViewById(rootView, id);
if (tilName == null) {
break missingId;
}
id = R.id.tilYear;
TextInputLayout tilYear = ViewBindings.findChildViewById(rootView, id);
if (tilYear == null) {
break missingId;
}
// Reached only when all ten lookups succeed; a root that is not a NestedScrollView then fails here
// with ClassCastException instead.
return new FragmentStudentAccountStep2IdentityBinding((NestedScrollView) rootView, actvBranch,
actvCourse, actvYear, etEnrollment, etName, tilBranch, tilCourse, tilEnrollment, tilName, tilYear);
}
// getResourceName gives the full package:type/entry name of the id for the message.
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}

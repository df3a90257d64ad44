/*
 * Gives typed access to the eighteen TextViews of the student account review step layout, named in
 * nine pairs such as tvReviewName and tvReviewNameVal. The inflate methods inflate that layout and
 * pass the root to bind. bind finds every view under a NestedScrollView root, and the private
 * constructor keeps them in final fields. Callers read or set the texts through these fields; the
 * class itself sets no text.
 */
package com.talbevio.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbevio.campus.R;

public final class FragmentStudentAccountStep4ReviewBinding implements ViewBinding {
@NonNull
private final NestedScrollView rootView;
@NonNull
public final TextView tvReviewAddress;
@NonNull
public final TextView tvReviewAddressVal;
@NonNull
public final TextView tvReviewCourse;
@NonNull
public final TextView tvReviewCourseVal;
@NonNull
public final TextView tvReviewDob;
@NonNull
public final TextView tvReviewDobVal;
@NonNull
public final TextView tvReviewEmail;
@NonNull
public final TextView tvReviewEmailVal;
@NonNull
public final TextView tvReviewEnrollment;
@NonNull
public final TextView tvReviewEnrollmentVal;
@NonNull
public final TextView tvReviewMobile;
@NonNull
public final TextView tvReviewMobileVal;
@NonNull
public final TextView tvReviewName;
@NonNull
public final TextView tvReviewNameVal;
@NonNull
public final TextView tvReviewPassword;
@NonNull
public final TextView tvReviewPasswordVal;
@NonNull
public final TextView tvReviewPhone;
@NonNull
public final TextView tvReviewPhoneVal;
/**
 * Every parameter is a TextView, so the compiler would not catch two swapped arguments. The order
 * here must match the argument list built in bind, or a field would point at its neighbour's view.
 */
private FragmentStudentAccountStep4ReviewBinding(@NonNull NestedScrollView rootView,
@NonNull TextView tvReviewAddress, @NonNull TextView tvReviewAddressVal, @NonNull TextView tvReviewCourse,
@NonNull TextView tvReviewCourseVal, @NonNull TextView tvReviewDob, @NonNull TextView tvReviewDobVal,
@NonNull TextView tvReviewEmail, @NonNull TextView tvReviewEmailVal, @NonNull TextView tvReviewEnrollment,
@NonNull TextView tvReviewEnrollmentVal, @NonNull TextView tvReviewMobile,
@NonNull TextView tvReviewMobileVal, @NonNull TextView tvReviewName, @NonNull TextView tvReviewNameVal,
@NonNull TextView tvReviewPassword, @NonNull TextView tvReviewPasswordVal, @NonNull TextView tvReviewPhone,
@NonNull TextView tvReviewPhoneVal) {
this.rootView = rootView;
this.tvReviewAddress = tvReviewAddress;
this.tvReviewAddressVal = tvReviewAddressVal;
this.tvReviewCourse = tvReviewCourse;
this.tvReviewCourseVal = tvReviewCourseVal;
this.tvReviewDob = tvReviewDob;
this.tvReviewDobVal = tvReviewDobVal;
this.tvReviewEmail = tvReviewEmail;
this.tvReviewEmailVal = tvReviewEmailVal;
this.tvReviewEnrollment = tvReviewEnrollment;
this.tvReviewEnrollmentVal = tvReviewEnrollmentVal;
this.tvReviewMobile = tvReviewMobile;
this.tvReviewMobileVal = tvReviewMobileVal;
this.tvReviewName = tvReviewName;
this.tvReviewNameVal = tvReviewNameVal;
this.tvReviewPassword = tvReviewPassword;
this.tvReviewPasswordVal = tvReviewPasswordVal;
this.tvReviewPhone = tvReviewPhone;
this.tvReviewPhoneVal = tvReviewPhoneVal;
}
@NonNull
@Override
public NestedScrollView getRoot() {
return rootView;
}
/**
 * Detached inflation: no parent supplies layout params, and the caller adds getRoot to a container
 * itself.
 */
public static FragmentStudentAccountStep4ReviewBinding inflate(@NonNull LayoutInflater inflater) {
return inflate(inflater, null, false);
}
public static FragmentStudentAccountStep4ReviewBinding inflate(@NonNull LayoutInflater inflater,
@Nullable ViewGroup parent, boolean attachToParent) {
// The inflater never attaches. Giving it the parent still lets the root's layout attributes become
// layout params, and attaching, when asked, happens once below.
View root = inflater.inflate(R.layout.fragment_student_account_step4_review, parent, false);
// A null parent with attachToParent true makes addView throw a NullPointerException.
if (attachToParent) {
parent.addView(root);
}
return bind(root);
}
public static FragmentStudentAccountStep4ReviewBinding bind(@NonNull View rootView) {
int id;
// Every check breaks out of this block with id still set to the view just tried, so the error
// names the first absent view in this lookup order, not all of them. If tvReviewEmailVal is
// absent, the Address, Course and Dob pairs and tvReviewEmail succeed, id holds
// R.id.tvReviewEmailVal, and the remaining ten lookups are skipped.
missingId: {
// Labels and values are looked up one after the other, so each label is checked before its own
// value view.
id = R.id.tvReviewAddress;
TextView tvReviewAddress = ViewBindings.findChildViewById(rootView, id);
if (tvReviewAddress == null) {
break missingId;
}
id = R.id.tvReviewAddressVal;
TextView tvReviewAddressVal = ViewBindings.findChildViewById(rootView, id);
if (tvReviewAddressVal == null) {
break missingId;
}
id = R.id.tvReviewCourse;
TextView tvReviewCourse = ViewBindings.findChildViewById(rootView, id);
if (tvReviewCourse == null) {
break missingId;
}
id = R.id.tvReviewCourseVal;
TextView tvReviewCourseVal = ViewBindings.findChildViewById(rootView, id);
if (tvReviewCourseVal == null) {
break missingId;
}
id = R.id.tvReviewDob;
TextView tvReviewDob = ViewBindings.findChildViewById(rootView, id);
if (tvReviewDob == null) {
break missingId;
}
id = R.id.tvReviewDobVal;
TextView tvReviewDobVal = ViewBindings.findChildViewById(rootView, id);
if (tvReviewDobVal == null) {
break missingId;
}
id = R.id.tvReviewEmail;
TextView tvReviewEmail = ViewBindings.findChildViewById(rootView, id);
if (tvReviewEmail == null) {
break missingId;
}
id = R.id.tvReviewEmailVal;
TextView tvReviewEmailVal = ViewBindings.findChildViewById(rootView, id);
if (tvReviewEmailVal == null) {
break missingId;
}
id = R.id.tvReviewEnrollment;
TextView tvReviewEnrollment = ViewBindings.findChildViewById(rootView, id);
if (tvReviewEnrollment == null) {
break missingId;
}
id = R.id.tvReviewEnrollmentVal;
TextView tvReviewEnrollmentVal = ViewBindings.findChildViewById(rootView, id);
if (tvReviewEnrollmentVal == null) {
break missingId;
}
id = R.id.tvReviewMobile;
TextView tvReviewMobile = ViewBindings.findChildViewById(rootView, id);
if (tvReviewMobile == null) {
break missingId;
}
id = R.id.tvReviewMobileVal;
TextView tvReviewMobileVal = ViewBindings.findChildViewById(rootView, id);
if (tvReviewMobileVal == null) {
break missingId;
}
id = R.id.tvReviewName;
TextView tvReviewName = ViewBindings.findChildViewById(rootView, id);
if (tvReviewName == null) {
break missingId;
}
id = R.id.tvReviewNameVal;
TextView tvReviewNameVal = ViewBindings.findChildViewById(rootView, id);
if (tvReviewNameVal == null) {
break missingId;
}
id = R.id.tvReviewPassword;
TextView tvReviewPassword = ViewBindings.findChildViewById(rootView, id);
if (tvReviewPassword == null) {
break missingId;
}
id = R.id.tvReviewPasswordVal;
TextView tvReviewPasswordVal = ViewBindings.findChildViewById(rootView, id);
if (tvReviewPasswordVal == null) {
break missingId;
}
id = R.id.tvReviewPhone;
TextView tvReviewPhone = ViewBindings.findChildViewById(rootView, id);
if (tvReviewPhone == null) {
break missingId;
}
id = R.id.tvReviewPhoneVal;
TextView tvReviewPhoneVal = ViewBindings.findChildViewById(rootView, id);
if (tvReviewPhoneVal == null) {
break missingId;
}
// Reached only after all eighteen lookups succeed. The cast to NestedScrollView then throws
// ClassCastException if the root has another type.
return new FragmentStudentAccountStep4ReviewBinding((NestedScrollView) rootView, tvReviewAddress,
tvReviewAddressVal, tvReviewCourse, tvReviewCourseVal, tvReviewDob, tvReviewDobVal, tvReviewEmail,
tvReviewEmailVal, tvReviewEnrollment, tvReviewEnrollmentVal, tvReviewMobile, tvReviewMobileVal,
tvReviewName, tvReviewNameVal, tvReviewPassword, tvReviewPasswordVal, tvReviewPhone,
tvReviewPhoneVal);
}
// The id becomes a readable package:type/entry name, so the message points at the missing view.
String missingId = rootView.getResources().getResourceName(id);
// A missing view always ends binding here, so callers get either a full binding or this exception.
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}

/*
 * Connects the six view fields of PassportConfirmationActivity to their layout views and clears
 * them again, following the Butter Knife ViewBinder contract. bind must run before the activity
 * reads any of these fields, and unbind leaves all six null.
 */
package com.aa.android.view;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.aa.android.R;
import com.aa.android.view.widget.textview.AAButton;
import com.aa.android.view.widget.textview.AACheckBox;
import com.aa.android.view.widget.textview.AAEditText;

public class PassportConfirmationActivity$$ViewBinder<T extends PassportConfirmationActivity> implements ButterKnife.ViewBinder<T>
{
	/**
	 * Each field is found by its resource id and then cast to the field's declared type.
	 * findRequiredView reports a failure that names the field when the id is absent from source,
	 * so every one of these ids must exist in the bound layout.
	 */
	@Override public void bind(ButterKnife.Finder finder, final T target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.contact_phone_number, "field 'emergencyPhoneNumberEdit'");
		target.emergencyPhoneNumberEdit = (AAEditText) finder.castView(view, R.id.contact_phone_number, "field 'emergencyPhoneNumberEdit'");
		view = finder.findRequiredView(source, R.id.confirm_passenger, "field 'submitButton'");
		target.submitButton = (AAButton) finder.castView(view, R.id.confirm_passenger, "field 'submitButton'");
		view = finder.findRequiredView(source, R.id.decline_contact_info_checkbox, "field 'declineBox'");
		target.declineBox = (AACheckBox) finder.castView(view, R.id.decline_contact_info_checkbox, "field 'declineBox'");
		view = finder.findRequiredView(source, R.id.passport_confirmation_top_level, "field 'topGroup'");
		target.topGroup = (ViewGroup) finder.castView(view, R.id.passport_confirmation_top_level, "field 'topGroup'");
		view = finder.findRequiredView(source, R.id.resident_expire_date, "field 'residentExpireDate'");
		target.residentExpireDate = (AAEditText) finder.castView(view, R.id.resident_expire_date, "field 'residentExpireDate'");
		view = finder.findRequiredView(source, R.id.passport_expire_date, "field 'passportExpireDate'");
		target.passportExpireDate = (AAEditText) finder.castView(view, R.id.passport_expire_date, "field 'passportExpireDate'");
	}

	/**
	 * Drops the references that bind set, so the views can be released; after this, each of the
	 * six fields reads as null.
	 */
	@Override public void unbind(T target)
	{
		target.emergencyPhoneNumberEdit = null;
		target.submitButton = null;
		target.declineBox = null;
		target.topGroup = null;
		target.residentExpireDate = null;
		target.passportExpireDate = null;
	}
}

/*
 * Decides whether the legal notice activity should be shown and records it as seen for the current
 * app version. Showing requires the common showEULegal preference to be true, no once-per-version
 * flag, and neither the signed-in user's phone country nor phone number resolving to the US.
 * setEULegalNoticeActivityAsSeen writes the very flag checked here, so afterwards the notice stays
 * suppressed while that flag exists for the current version. The two checkbox flags default to
 * true when unset.
 */
package com.welsanix.sky.grabsdk.legal;

import android.content.Context;

import com.welsanix.sky.grabsdk.SharedPreferencesKeys;
import com.welsanix.sky.grabsdk.StringHelpers;
import com.welsanix.sky.grabsdk.commonclasses.CursusUser;
import com.welsanix.sky.grabsdk.countryselector.CursusCountry;
import com.welsanix.sky.grabsdk.login.CursusUserDataObject;
import com.welsanix.sky.grabsdk.util.sharedpreferences.OnceInVersionPreferences;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.Locale;

public class CursusEULegalNoticeUtils
{
	/**
	 * Key for the once-per-version flag shared by the show check and
	 * setEULegalNoticeActivityAsSeen.
	 */
	private static final String  ONCE_TOKEN_KEY = "CursusEULegalNoticeUtils.ONCE_TOKEN_KEY";

	public static boolean shouldShowLegalNoticeActivity(Context ctx)
	{
		CursusUserDataObject userData = CursusUser.getSignedInInfo(ctx);
		String phoneCountry = userData.getPhoneCountry();
		String phone = userData.getPhone();

		if (shouldShowLegalNotificationActivity(phoneCountry, phone) == false)
			return false;

		return true;
	}

	public static boolean shouldShowLegalNotificationActivity(String phoneCountry, String phone)
	{
		// An unset preference reads as false, so the notice stays off until it is enabled.
		if (Boolean.valueOf(SharedPreferencesKeys.getSharedPreferencesCommon().getBoolean(SharedPreferencesKeys.showEULegal, false)) == false)
			return false;

		if (OnceInVersionPreferences.wrapPreferences(SharedPreferencesKeys.getSharedPreferencesCommon()).flagExistsForCurrentVersion(ONCE_TOKEN_KEY))
			return false;

		//Do not show the notice to US users
		if (isUSACountryCode(phoneCountry))
			return false;

		if (isUSAPhoneNumber(phone, phoneCountry))
			return false;

		return true;
	}

	public static boolean shouldShowReceiveInformationChecbox()
	{
		return Boolean.valueOf(SharedPreferencesKeys.getSharedPreferencesCommon().getBoolean(SharedPreferencesKeys.showEULegalPromosCheckbox, true));
	}

	public static boolean shouldShowLocationPermisisonCheckbox()
	{
		return Boolean.valueOf(SharedPreferencesKeys.getSharedPreferencesCommon().getBoolean(SharedPreferencesKeys.showEULegalLocationCheckbox, true));
	}

	public static void setEULegalNoticeActivityAsSeen()
	{
		OnceInVersionPreferences.wrapPreferences(SharedPreferencesKeys.getSharedPreferencesCommon()).setFlagForCurrentVersion(ONCE_TOKEN_KEY);
	}

	private static boolean isUSACountryCode(String phoneCountry)
	{
		// A null or empty country is not treated as US here; the phone number check still runs.
		if (StringHelpers.isNullOrEmpty(phoneCountry))
			return false;

		if (phoneCountry.equalsIgnoreCase("us"))
			return true;

		return false;
	}

	/**
	 * An empty or unknown country falls back to the device locale's region before parsing. Any
	 * number with calling code 1 counts, so other regions sharing that code also return true. A
	 * parse failure returns false, which leaves the notice allowed.
	 */
	private static boolean isUSAPhoneNumber(String phone, String phoneCountry)
	{
		String defaultCountry = Locale.getDefault().getCountry();
		if (StringHelpers.isNullOrEmpty(phoneCountry) || (CursusCountry.getCountryByCode(phoneCountry) == null))
			phoneCountry = defaultCountry;

		PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
		Phonenumber.PhoneNumber numberObject;
		try {
			numberObject = phoneUtil.parse(phone, phoneCountry);
			if (numberObject.getCountryCode() == 1)
				return true;
			else
				return false;
		} catch (NumberParseException e) {
		}

		return false;
	}
}

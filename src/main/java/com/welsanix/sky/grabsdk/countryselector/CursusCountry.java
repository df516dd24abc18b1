package com.welsanix.sky.grabsdk.countryselector;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.welsanix.sky.grabsdk.R;

import java.util.Locale;

/**
 * A phone number country: ISO code (such as "GB"), display name, calling code ("44") and a
 * national example number.
 */
public class CursusCountry {
    public String countryCode;
    public String countryName;
    public String countryCallCode;
    public String countryPhoneExample;

    /**
     * The country of a phone region libphonenumber knows (any letter case), else null.
     */
    public static CursusCountry getCountryByCode(String code) {
        if (code == null) {
            return null;
        }
        String region = code.toUpperCase(Locale.US);
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        if (!util.getSupportedRegions().contains(region)) {
            return null;
        }
        CursusCountry country = new CursusCountry();
        country.countryCode = region;
        country.countryName = new Locale("", region).getDisplayCountry();
        country.countryCallCode = String.valueOf(util.getCountryCodeForRegion(region));
        Phonenumber.PhoneNumber example = util.getExampleNumber(region);
        country.countryPhoneExample = example == null ? "" : util.format(example, PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
        return country;
    }

    /**
     * Flag image of the country (a neutral placeholder: the SDK ships no flag set).
     */
    public Drawable getDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.grab_flag_placeholder);
    }
}

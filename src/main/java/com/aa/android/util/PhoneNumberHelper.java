package com.aa.android.util;

import android.telephony.PhoneNumberUtils;

import java.util.Locale;

/**
 * Phone numbers typed into forms: shown in the way of the selected country, sent without the
 * formatting characters.
 */
public final class PhoneNumberHelper {

    private PhoneNumberHelper() {
    }

    /**
     * Formats the number for the country (ISO code such as "US"). A number the country's format
     * cannot take is returned as it was typed.
     */
    public static String formatPhoneNumber(String number, String countryIso) {
        if (number == null || countryIso == null) {
            return number;
        }
        String formatted = PhoneNumberUtils.formatNumber(number, countryIso.toUpperCase(Locale.US));
        return formatted != null ? formatted : number;
    }

    /**
     * Drops spaces, dashes, brackets and the like, keeping digits and dialing characters.
     */
    public static String unformatPhoneNumber(String number) {
        return number == null ? null : PhoneNumberUtils.stripSeparators(number);
    }
}

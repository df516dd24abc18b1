package com.welsanix.sky.grabsdk;

import android.util.Patterns;
import android.widget.EditText;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

/**
 * Checks of the guest contact form fields.
 */
public class Validation {

    /**
     * A name needs at least two characters after trimming and no digits.
     */
    public static boolean validateNameField(EditText field) {
        String name = field.getText().toString().trim();
        return name.length() >= 2 && !name.matches(".*\\d.*");
    }

    public static boolean validateEmailField(EditText field) {
        String email = field.getText().toString().trim();
        return email.length() > 0 && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * True when phone parses as a valid number of the region countryCode (ISO code such as "US").
     */
    public static boolean validatePhoneFieldInternational(String phone, String countryCode) {
        if (StringHelpers.isNullOrEmpty(phone)) {
            return false;
        }
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        try {
            Phonenumber.PhoneNumber number = util.parse(phone, countryCode == null ? null : countryCode.toUpperCase());
            return util.isValidNumberForRegion(number, countryCode == null ? null : countryCode.toUpperCase());
        } catch (NumberParseException e) {
            return false;
        }
    }
}

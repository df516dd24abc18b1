/*
 * Stateless checks for enrollment form fields, each returning true only when the value is non-null
 * and has at least one non-whitespace character. The country and state check adds one
 * country-dependent rule. No method keeps state, so they can be called in any order.
 */
package com.aa.android.model;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EnrollmentFormValidator {

    @NotNull
    public static final EnrollmentFormValidator INSTANCE = new EnrollmentFormValidator();

    private EnrollmentFormValidator() {
    }

    @JvmStatic
    public static final boolean isValidAddressCity(@Nullable String addressCity) {
        // isBlank is true for empty or whitespace-only text, so "  " fails while " Austin" passes,
        // because nothing is trimmed.
        return !(addressCity == null || kotlin.text.StringsKt.isBlank(addressCity));
    }

    @JvmStatic
    public static final boolean isValidAddressLineOne(@Nullable String addressLineOne) {
        return !(addressLineOne == null || kotlin.text.StringsKt.isBlank(addressLineOne));
    }

    @JvmStatic
    public static final boolean isValidAddressZipCode(@Nullable String addressZipCode) {
        return !(addressZipCode == null || kotlin.text.StringsKt.isBlank(addressZipCode));
    }

    @JvmStatic
    public static final boolean isValidBirthDate(@Nullable String birthDate) {
        return !(birthDate == null || kotlin.text.StringsKt.isBlank(birthDate));
    }

    @JvmStatic
    public static final boolean isValidCountryAndStateCode(@Nullable String countryCode, @Nullable String stateCode) {
        // Compares the country case-insensitively, so "us" and "Ca" qualify, and these two
        // countries then need a non-blank state. A null country fails this test and is rejected at
        // the final return.
        if (kotlin.text.StringsKt.equals("US", countryCode, true) || kotlin.text.StringsKt.equals("CA", countryCode, true)) {
            return stateCode != null && !kotlin.text.StringsKt.isBlank(stateCode);
        }
        // For any other country the state is ignored, so "GB" with a null state is valid.
        return countryCode != null && !kotlin.text.StringsKt.isBlank(countryCode);
    }

    @JvmStatic
    public static final boolean isValidEmailAddress(@Nullable String emailAddress) {
        return !(emailAddress == null || kotlin.text.StringsKt.isBlank(emailAddress));
    }

    @JvmStatic
    public static final boolean isValidEmailAddressVerify(@Nullable String emailAddressVerify) {
        // Checked on its own: it only needs to be non-blank, with no comparison against the first
        // email address.
        return !(emailAddressVerify == null || kotlin.text.StringsKt.isBlank(emailAddressVerify));
    }

    @JvmStatic
    public static final boolean isValidFirstName(@Nullable String firstName) {
        return !(firstName == null || kotlin.text.StringsKt.isBlank(firstName));
    }

    @JvmStatic
    public static final boolean isValidLastName(@Nullable String lastName) {
        return !(lastName == null || kotlin.text.StringsKt.isBlank(lastName));
    }

    @JvmStatic
    public static final boolean isValidPassword(@Nullable String password) {
        // Only non-blank is required, with no length or character rules.
        return !(password == null || kotlin.text.StringsKt.isBlank(password));
    }

    @JvmStatic
    public static final boolean isValidPhoneCountryCode(@Nullable String phoneCountryCode) {
        return !(phoneCountryCode == null || kotlin.text.StringsKt.isBlank(phoneCountryCode));
    }

    @JvmStatic
    public static final boolean isValidPhoneNumber(@Nullable String phoneNumber) {
        return !(phoneNumber == null || kotlin.text.StringsKt.isBlank(phoneNumber));
    }
}

/*
 * Defines the kinds of validated input fields, each pairing a serialized name with a default
 * regular expression and an optional error-message string key. Constants are built once, when the
 * enum loads, and the three getters only return those stored values.
 */
package com.aa.util2.data;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Enum for default RegEx data
 *
 */
public enum RegexDefault {
    ADDRESS("Address", "^[-a-zA-Z0-9\\s',.]+$", "addressFieldWithSpecialCharEM"),
    CITY("City", "^[-\\w.//,\\s]{1,19}$", "cityFieldWithSpecialCharEM"),
    /**
     * Month must be 01 to 12, then a slash and two digits, so "07/25" matches but "13/25" and
     * "7/25" do not.
     */
    DATE_MM_YY("Date_MM_YY", "^(0[1-9]|1[0-2])/[0-9][0-9]$", ""),
    EMAIL("Email", "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-\\+]+)*@\\b[A-Za-z0-9-]+(\\.\\b[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$", null),
    EMERGENCY_CONTACT_NAME("EmergencyContactName", "", "NameFieldWithSpecialCharactersEM"),
    FIRST_NAME("FirstName", "^[-a-zA-Z\\s']{1,19}$", "NameFieldWithSpecialCharactersEM"),
    MIDDLE_NAME("MiddleName", "^[-a-zA-Z\\s']{1,19}$", "NameFieldWithSpecialCharactersEM"),
    LAST_NAME("LastName", "^[-a-zA-Z\\s']{1,20}$", "NameFieldWithSpecialCharactersEM"),
    GREEN_CARD_NUMBER("GCNumber", "^[\\d]{9}$", "gCNumberWithSpecialCharEM"),
    /**
     * The lookahead rejects values that start with five identical characters: "AAAAA12" fails,
     * while "AAAA123" passes as seven alphanumerics.
     */
    PASSPORT_NUMBER("Passport_Number", "^(?!(.)\\1{4})[a-zA-Z0-9]{7,10}$", "PassportNumberFieldLeftBlankOrWithSpecialCharactersEM"),
    PASSPORT_NUMBER_STARTS_W_C("Passport_BeginsWithC", "^[Cc].*$", "PassportNumberFieldStartsWithLetterC"),
    US_PHONE("US_Phone", "^\\d{10}$", null),
    /**
     * Accepts five digits with an optional four-digit suffix, such as "12345" or "12345-6789".
     */
    ZIPCODE("ZipCode", "^\\d{5}(-\\d{4})?$", "zipCodeWithSpecialCharEM"),
    /**
     * Matches any non-empty value with no line terminator.
     */
    UNKNOWN("Unknown", ".+", "");

    @NotNull
    private final String serializedName;
    @NotNull
    private final String defaultRegularExpression;
    /**
     * Null for EMAIL and US_PHONE, and empty rather than null for DATE_MM_YY and UNKNOWN, so
     * callers must handle both cases.
     */
    @Nullable
    private final String defaultErrorMessageStringKey;

    RegexDefault(@NotNull String _serializedName, @NotNull String _defaultRegularExpression, @Nullable String _defaultErrorMessageStringKey) {
        this.serializedName = _serializedName;
        this.defaultRegularExpression = _defaultRegularExpression;
        this.defaultErrorMessageStringKey = _defaultErrorMessageStringKey;
    }

    /**
     * Idiomatic getter method for {@link #defaultErrorMessageStringKey}.
     *
     * @return Default error message for invalid input.
     */
    @Nullable
    public final String getDefaultErrorMessageStringKey() {
        return this.defaultErrorMessageStringKey;
    }

    /**
     * Idiomatic getter method for {@link #defaultRegularExpression}.
     *
     * @return The default regular expression for the input.
     */
    @NotNull
    public final String getDefaultRegularExpression() {
        return this.defaultRegularExpression;
    }

    /**
     * Idiomatic getter method for {@link #serializedName}.
     *
     * @return Serialized name of the regular expression
     * according to app's convention.
     */
    @NotNull
    public final String getSerializedName() {
        return this.serializedName;
    }
}

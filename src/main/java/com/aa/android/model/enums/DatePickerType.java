package com.aa.android.model.enums;

/**
 * What a date picker asks for; it decides the range of dates offered.
 */
public enum DatePickerType {
    DEFAULT, DOB, PASSPORT_EXPIRY, SSR_LAP_INFANT_DOB
}

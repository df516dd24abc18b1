/*
 * Three filter choices with no fields or behavior of their own.
 */
package com.aa.android.seats.model.enums;

public enum NonSeatFilterEnum {
    ALL,
    LABELS_ONLY,
    EXCLUDE_LABELS
}

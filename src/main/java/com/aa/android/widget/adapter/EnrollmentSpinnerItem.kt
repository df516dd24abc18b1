/*
 * Pairs a shown label with a separate value, and toString yields the label.
 */
package com.aa.android.widget.adapter

class EnrollmentSpinnerItem(val displayValue: String, val apiValue: String) {
    override fun toString(): String {
        return displayValue
    }
}

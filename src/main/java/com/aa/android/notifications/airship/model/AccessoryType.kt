/*
 * Maps the accessory string in Airship callout data to an enum, falling back to NONE.
 */
package com.aa.android.notifications.airship.model

enum class AccessoryType(val type: String) {

    NONE("none"),
    DISCLOSURE("disclosureIndicator");

    companion object {
        fun fromStringValue(string: String): AccessoryType {
            return values().firstOrNull {
                it.type == string
            } ?: NONE
        }
    }
}

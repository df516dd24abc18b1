/*
 * Maps the string name of a text input kind to an enum value and then to Android InputType flags
 * for an edit field. The name round-trips through toString, and "date" is checked separately by
 * isDate because no enum value stands for it.
 */
package com.dradalin.chatsdk.views.cui

import android.text.InputType

enum class ASAPPTextInputType(private val type: String) {

    INVALID("invalid"),
    DECIMAL("decimal"),
    EMAIL("email"),
    NUMBER("number"),
    PHONE("phone"),
    TEXT("text"),
    URL("url");

    /**
     * INVALID has no branch of its own and falls to the else case, which gives plain text.
     */
    fun getInputType(): Int {
        return when(this) {
            TEXT -> InputType.TYPE_CLASS_TEXT
            EMAIL -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            URL -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI
            DECIMAL -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            NUMBER -> InputType.TYPE_CLASS_NUMBER
            PHONE -> InputType.TYPE_CLASS_PHONE
            else -> InputType.TYPE_CLASS_TEXT
        }
    }

    override fun toString(): String {
        return type
    }

    companion object {

        fun isDate(value: String?) = "date" == value

        /**
         * Matching is exact and case-sensitive: "email" gives EMAIL, "Email" gives null, and
         * "invalid" gives INVALID.
         */
        fun fromString(value: String?): ASAPPTextInputType? {
            if (value == null) return null
            for (inputType in values()) {
                if (value == inputType.toString()) {
                    return inputType
                }
            }
            return null
        }
    }
}

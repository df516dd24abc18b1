/*
 * Maps the input-type strings found in component JSON to Android InputType flags for text fields.
 */
package com.dradalin.chatsdk.views

import android.text.InputType

internal enum class ASAPPTextInputType(private val type: String) {
    INVALID("invalid"),
    DECIMAL("decimal"),
    EMAIL("email"),
    NUMBER("number"),
    PHONE("phone"),
    TEXT("text"),
    URL("url");

    companion object {
        /**
         * Compares against each constant's lowercase type string from toString, not the enum name.
         * So "email" gives EMAIL, while "EMAIL", an unknown string or null gives null.
         */
        fun fromString(value: String?): ASAPPTextInputType? {
            if (value == null) return null

            val values = values()
            values.forEach {
                if (value == it.toString()) {
                    return it
                }
            }
            return null
        }

        /**
         * Date is checked separately because it has no constant in this enum.
         */
        fun isDate(value: String?): Boolean {
            return value == "date"
        }
    }

    override fun toString(): String {
        return type
    }

    /**
     * Starts from plain text, which INVALID keeps through the else branch; for example, DECIMAL
     * yields the number class with the decimal flag.
     */
    fun getInputType(): Int {
        var inputType = InputType.TYPE_CLASS_TEXT  // use as default
        when (this) {
            DECIMAL -> {
                inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            }
            EMAIL -> {
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            }
            NUMBER -> {
                inputType = InputType.TYPE_CLASS_NUMBER
            }
            PHONE -> {
                inputType = InputType.TYPE_CLASS_PHONE
            }
            TEXT -> {
                inputType = InputType.TYPE_CLASS_TEXT
            }
            URL -> {
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI
            }
            else -> {
            }
        }
        return inputType
    }
}

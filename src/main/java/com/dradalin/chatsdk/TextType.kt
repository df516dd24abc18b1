/*
 * Lists the named text styles, giving each one three keys: a Gson JSON name, a string value used
 * by toString and findByStringValue, and an int matched against XML attribute values. For the
 * primary, secondary and textPrimary buttons, the JSON name and the string value differ, for
 * example "primary" against "primary_button".
 */
package com.dradalin.chatsdk

import com.google.gson.annotations.SerializedName

enum class TextType(val value: String, private val intValue: Int) {
    @SerializedName("header1") HEADER1("header1", 0),

    @SerializedName("header2") HEADER2("header2", 1),

    @SerializedName("header3") HEADER3("header3", 2),

    @SerializedName("subheader") SUBHEADER("subheader", 3),

    @SerializedName("subheader2") SUBHEADER2("subheader2", 4),

    @SerializedName("body") BODY("body", 5),

    @SerializedName("body2") BODY2("body2", 6),

    @SerializedName("bodyBold") BODY_BOLD("bodyBold", 7),

    @SerializedName("bodyBold2") BODY_BOLD2("bodyBold2", 8),

    @SerializedName("detail1") DETAIL1("detail1", 9),

    @SerializedName("detail2") DETAIL2("detail2", 10),

    @SerializedName("primary") PRIMARY_BUTTON("primary_button", 11),

    @SerializedName("secondary") SECONDARY_BUTTON("secondary_button", 12),

    @SerializedName("textPrimary") TEXT_PRIMARY_BUTTON("textPrimary_button", 13),

    @SerializedName("quick_reply_button") QUICK_REPLY_BUTTON("quick_reply_button", 14),

    @SerializedName("action_button") ACTION_BUTTON("action_button", 15),
    ;

    /**
     * True for the three headers and both subheaders.
     */
    internal fun isHeaderTextType(): Boolean {
        return this == HEADER1 || this == HEADER2 || this == HEADER3 || this == SUBHEADER || this == SUBHEADER2
    }

    override fun toString(): String {
        return value
    }

    companion object {
        /**
         * Scans linearly over intValue. The ints 0 to 15 map to entries in declaration order, and
         * anything else, such as -1 for an unset attribute, returns null.
         */
        fun findByIntValue(value: Int): TextType? {
            return values().firstOrNull { it.intValue == value }
        }

        /**
         * Null or empty input returns null without scanning. Matching is exact and case-sensitive,
         * and it compares against value, not the JSON name.
         */
        fun findByStringValue(stringValue: String?): TextType? {
            if (stringValue.isNullOrEmpty()) {
                return null
            }

            return values().firstOrNull { it.value == stringValue }
        }
    }
}

/*
 * Describes an action that opens a named component view in a given display style. build turns
 * server JSON into the action, and the Parcel constructor reads it back from a parcel in the order
 * writeToParcel wrote it.
 */
package com.dradalin.chatsdk.actions

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

/**
 * Opens the component view [name]: in a dialog over the chat (INSET), inside the message list
 * (INLINE) or in its own screen (FULL).
 */
class ASAPPActionComponentView private constructor(
    val name: String?,
    val displayStyle: DisplayStyle,
    data: JSONObject?,
    metadata: JSONObject?,
) : ASAPPAction(data, metadata) {
    /**
     * Because of this type, ASAPPAction.clientShouldWaitForResponse returns false and leavesApp
     * returns false.
     */
    override val type: Type = Type.COMPONENT_VIEW

    /**
     * jsonValue is the server spelling, while the parcel stores the enum name (for example
     * "INSET") and reads it back with valueOf.
     */
    enum class DisplayStyle(val jsonValue: String) {
        FULL("full"),
        INSET("inset"),
        INLINE("inline");

        companion object {
            /**
             * Unknown or missing styles open full screen.
             */
            fun fromJsonValue(value: String?): DisplayStyle =
                values().firstOrNull { it.jsonValue == value } ?: FULL
        }
    }

    override fun toString(): String = "ASAPPActionComponentView: { name=$name, displayStyle=$displayStyle }"

    /**
     * The order is name, then display style name, then data and metadata from the base class, and
     * the Parcel constructor must read in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(displayStyle.name)
        super.writeToParcel(dest, flags)
    }

    /**
     * valueOf throws if the stored style string is missing or is not an enum name.
     */
    private constructor(source: Parcel) : this(
        source.readString(),
        DisplayStyle.valueOf(source.readString()!!),
        readJsonFromParcel(source),
        readJsonFromParcel(source),
    )

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ASAPPActionComponentView> {
            override fun createFromParcel(source: Parcel) = ASAPPActionComponentView(source)
            override fun newArray(size: Int): Array<ASAPPActionComponentView?> = arrayOfNulls(size)
        }

        /**
         * Null when the content names no view.
         */
        fun build(content: JSONObject): ASAPPActionComponentView? {
            // optString gives "" for a missing key, so {"displayStyle":"inset"} alone yields null.
            val name = content.optString("name")
            if (name.isEmpty()) return null
            // For example, {"name":"billing"} with no displayStyle passes "" to fromJsonValue,
            // which matches nothing, so the view opens FULL.
            return ASAPPActionComponentView(
                name,
                DisplayStyle.fromJsonValue(content.optString("displayStyle")),
                content.optJSONObject("data"),
                content.optJSONObject("metadata"),
            )
        }
    }
}

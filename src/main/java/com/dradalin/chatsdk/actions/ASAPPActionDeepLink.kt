/*
 * Represents a deep-link action identified by name, built from JSON by build or restored from a
 * Parcel through CREATOR.
 */
package com.dradalin.chatsdk.actions

import android.os.Parcel
import android.os.Parcelable

import org.json.JSONObject

class ASAPPActionDeepLink(
    val name: String?,
    data: JSONObject?,
    metadata: JSONObject? = null
) : ASAPPAction(data, metadata) {
    override val type: ASAPPAction.Type = Type.DEEP_LINK
    override fun toString(): String =
        "%s: { name=%s, data=%s }".format(this::class.java.simpleName, name, data)

    /**
     * The name is written ahead of the base class's fields, matching the read order of the private
     * Parcel constructor below.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        super.writeToParcel(dest, flags)
    }

    private constructor(source: Parcel) : this(
        source.readString(),
        ASAPPAction.readJsonFromParcel(source),
        ASAPPAction.readJsonFromParcel(source),
    )

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ASAPPActionDeepLink> {
            override fun createFromParcel(source: Parcel): ASAPPActionDeepLink =
                ASAPPActionDeepLink(
                    source
                )

            override fun newArray(size: Int): Array<ASAPPActionDeepLink?> =
                arrayOfNulls(size)
        }

        // optString gives an empty string when name is absent, so a missing name and an empty name
        // both return null. data and metadata may be null.
        fun build(content: JSONObject): ASAPPActionDeepLink? {
            val name = content.optString("name")
            if (name.isEmpty()) return null
            return ASAPPActionDeepLink(
                name,
                content.optJSONObject("data"),
                content.optJSONObject("metadata")
            )
        }
    }
}

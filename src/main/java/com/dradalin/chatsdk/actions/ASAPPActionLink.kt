/*
 * Represents an action that opens a link, created from JSON by build or rebuilt from a Parcel
 * through the public Parcel constructor and CREATOR.
 */
package com.dradalin.chatsdk.actions

import android.os.Parcel
import android.os.Parcelable

import org.json.JSONObject

class ASAPPActionLink(
    val link: String,
    data: JSONObject?,
    metadata: JSONObject?
) : ASAPPAction(data, metadata) {
    override val type: ASAPPAction.Type = Type.LINK

    /**
     * The link is written before the base class's fields, matching the read order of the Parcel
     * constructor, which requires a non-null link string.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(link)
        super.writeToParcel(dest, flags)
    }

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        ASAPPAction.readJsonFromParcel(parcel),
        ASAPPAction.readJsonFromParcel(parcel)
    )

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ASAPPActionLink> {
            override fun createFromParcel(parcel: Parcel): ASAPPActionLink {
                return ASAPPActionLink(parcel)
            }

            override fun newArray(size: Int): Array<ASAPPActionLink?> {
                return arrayOfNulls(size)
            }
        }

        fun build(content: JSONObject): ASAPPActionLink? {
            // Only a missing link key returns null, and the value itself is not checked further.
            // data and metadata may be null.
            if (!content.has("link")) return null
            val link = content.optString("link")
            val data = content.optJSONObject("data")
            val metadata = content.optJSONObject("metadata")
            return ASAPPActionLink(
                link = link,
                data = data,
                metadata = metadata
            )
        }
    }
}

/*
 * Models a treewalk action that carries a classification string and optional message text
 * alongside the inherited data and metadata JSON. Instances are made either from a JSON object
 * through build or from a Parcel through CREATOR. writeToParcel writes the two strings before
 * handing off to the base class, and the parcel constructor must read them back in that same
 * order.
 */
package com.dradalin.chatsdk.actions

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField
import org.json.JSONObject

public class ASAPPActionTreewalk private constructor(
    public val classification: String,
    public val messageText: String?,
    data: JSONObject?,
    metadata: JSONObject?
) : ASAPPAction(data, metadata) {

    override val type: Type = Type.TREEWALK

    override fun toString() = String.format("%s: { classification=%s, messageText=%s, data=%s }", "ASAPPActionTreewalk", classification, messageText, data)

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(classification)
            writeString(messageText)
        }
        super.writeToParcel(dest, flags)
    }

    /**
     * Reads in the exact order writeToParcel wrote: classification, messageText, then two JSON
     * values for data and metadata.
     */
    private constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString(),
        ASAPPAction.readJsonFromParcel(source),
        ASAPPAction.readJsonFromParcel(source)
    )

    public companion object {
        public fun build(content: JSONObject): ASAPPActionTreewalk? {
            // An empty message text is treated as absent
            val messageText = content.optString("messageText").let { if (it.isEmpty()) null else it }
            // optString gives an empty string, not null, for a missing classification, so the
            // non-null read in the parcel constructor holds for built instances; for example,
            // {"classification":"X"} gives classification X and messageText null.
            return ASAPPActionTreewalk(
                content.optString("classification"),
                messageText,
                content.optJSONObject("data"),
                content.optJSONObject("metadata")
            )
        }

        @JvmField
        public val CREATOR: Parcelable.Creator<ASAPPActionTreewalk> = object : Parcelable.Creator<ASAPPActionTreewalk> {
            override fun createFromParcel(source: Parcel) = ASAPPActionTreewalk(source)
            override fun newArray(size: Int): Array<ASAPPActionTreewalk?> = arrayOfNulls(size)
        }
    }
}

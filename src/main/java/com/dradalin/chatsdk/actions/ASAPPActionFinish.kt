/*
 * Represents the action that ends a flow, optionally carrying a next action to run, built from
 * JSON or restored from a Parcel through CREATOR.
 */
package com.dradalin.chatsdk.actions

import android.os.Parcel
import android.os.Parcelable

import org.json.JSONObject

class ASAPPActionFinish private constructor(
    val nextAction: ASAPPAction?,
    metadata: JSONObject?,
) : ASAPPAction(metadata = metadata) {
    override val type: ASAPPAction.Type = Type.FINISH

    override fun toString(): String = "ASAPPActionFinish: { nextAction=$nextAction }"

    /**
     * Writes only the next action and then metadata, without calling super.writeToParcel. The
     * Parcel constructor therefore reads just these two values, in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(nextAction, flags)
        dest.writeString(metadata?.toString())
    }

    private constructor(source: Parcel) : this(
        source.readParcelable(ASAPPAction::class.java.classLoader),
        ASAPPAction.readJsonFromParcel(source),
    )

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ASAPPActionFinish> {
            override fun createFromParcel(source: Parcel): ASAPPActionFinish =
                ASAPPActionFinish(
                    source
                )

            override fun newArray(size: Int): Array<ASAPPActionFinish?> =
                arrayOfNulls(size)
        }

        // A null content gives an instance with no next action and no metadata. nextAction stays
        // null when fromJSON finds no valid action, so build never returns null.
        fun build(content: JSONObject?): ASAPPActionFinish {
            return if (content == null)
                ASAPPActionFinish(null, null)
            else {
                val nextAction = fromJSON(content.optJSONObject("nextAction"))
                val metadata = content.optJSONObject("metadata")
                ASAPPActionFinish(nextAction, metadata)
            }
        }
    }
}

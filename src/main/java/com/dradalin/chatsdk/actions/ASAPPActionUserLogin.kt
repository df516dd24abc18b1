/*
 * Models a login action that may chain to another action, with a null data payload and optional
 * metadata. build turns the nested nextAction JSON into an action through ASAPPAction.fromJSON.
 * Parceling writes nextAction as a Parcelable and then metadata as a JSON string, and the private
 * constructor reads them back in that order.
 */
package com.dradalin.chatsdk.actions

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField
import org.json.JSONObject

public class ASAPPActionUserLogin(
    public val nextAction: ASAPPAction?,
    metadata: JSONObject?
) : ASAPPAction(null, metadata) {

    override val type: Type = Type.USER_LOGIN

    override fun toString() = String.format("%s: { nextAction=%s }", "ASAPPActionUserLogin", nextAction)

    override fun describeContents() = 0
    /**
     * The base writeToParcel is not called, so only these two values go into the parcel, and the
     * private constructor reads back just these two.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeParcelable(nextAction, flags)
            writeString(metadata?.toString())
        }
    }

    private constructor(source: Parcel) : this(
        source.readParcelable<ASAPPAction>(ASAPPAction::class.java.classLoader),
        ASAPPAction.readJsonFromParcel(source)
    )

    public companion object {
        public fun build(content: JSONObject): ASAPPActionUserLogin? = ASAPPActionUserLogin(
            ASAPPAction.fromJSON(content.optJSONObject("nextAction")),
            content.optJSONObject("metadata")
        )

        @JvmField
        public val CREATOR: Parcelable.Creator<ASAPPActionUserLogin> = object : Parcelable.Creator<ASAPPActionUserLogin> {
            override fun createFromParcel(source: Parcel) = ASAPPActionUserLogin(source)
            override fun newArray(size: Int): Array<ASAPPActionUserLogin?> = arrayOfNulls(size)
        }
    }
}

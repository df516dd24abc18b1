package com.dradalin.chatsdk.actions

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

/**
 * Calls the backend API at [requestPath] with the action data and the inputs of the form it
 * belongs to; the answer is an [ASAPPAPIActionResponse].
 */
class ASAPPActionAPI private constructor(
    val requestPath: String,
    data: JSONObject?,
    metadata: JSONObject?,
) : ASAPPAction(data, metadata) {
    override val type: Type = Type.API

    override fun toString(): String = "ASAPPActionAPI: { requestPath=$requestPath, data=$data }"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(requestPath)
        super.writeToParcel(dest, flags)
    }

    private constructor(source: Parcel) : this(
        source.readString()!!,
        readJsonFromParcel(source),
        readJsonFromParcel(source),
    )

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ASAPPActionAPI> {
            override fun createFromParcel(source: Parcel) = ASAPPActionAPI(source)
            override fun newArray(size: Int): Array<ASAPPActionAPI?> = arrayOfNulls(size)
        }

        /**
         * Null when the content has no request path.
         */
        fun build(content: JSONObject): ASAPPActionAPI? {
            val requestPath = content.optString("requestPath")
            if (requestPath.isEmpty()) return null
            return ASAPPActionAPI(requestPath, content.optJSONObject("data"), content.optJSONObject("metadata"))
        }
    }
}

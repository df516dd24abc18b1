/*
 * Describes an action that makes a GET or POST request to a URL and then runs a nested follow-up
 * action. build reads the method, url and follow-up from JSON, and the Parcel pair moves the
 * action between components, carrying the method as a serialized enum.
 */
package com.dradalin.chatsdk.actions

import android.os.Parcel
import android.os.Parcelable

import org.json.JSONObject

class ASAPPActionHTTP private constructor(
    val requestMethod: RequestMethod,
    val url: String,
    val onResponseAction: ASAPPAction,
    data: JSONObject?,
    metadata: JSONObject?
) : ASAPPAction(data, metadata) {
    override val type: ASAPPAction.Type = Type.HTTP

    override fun toString(): String =
        "%s: { requestMethod=%s, requestURL=%s, data=%s, onResponseAction=%s }".format(
            this::class.java.simpleName,
            requestMethod,
            url,
            data,
            onResponseAction
        )

    /**
     * The order is method, url, follow-up action, then the base class's fields. The Parcel
     * constructor reads them back in this order and casts the serialized value to RequestMethod.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(requestMethod)
        dest.writeString(url)
        dest.writeParcelable(onResponseAction, flags)
        super.writeToParcel(dest, flags)
    }

    private constructor(source: Parcel) : this(
        source.readSerializable() as RequestMethod,
        source.readString()!!,
        source.readParcelable<ASAPPAction>(ASAPPAction::class.java.classLoader)!!,
        ASAPPAction.readJsonFromParcel(source),
        ASAPPAction.readJsonFromParcel(source)
    )

    enum class RequestMethod {
        POST, GET;

        companion object {
            /**
             * This value is mutable and shared by every parse, so changing it changes the fallback
             * for all later fromString calls.
             */
            var DEFAULT: RequestMethod = POST

            /**
             * Matching is exact and case-sensitive. "GET" gives GET, while null, "get" or an empty
             * string give DEFAULT, so every input maps to a value.
             */
            fun fromString(stringValue: String?): RequestMethod? =
                when (stringValue) {
                    null -> DEFAULT
                    "POST" -> POST
                    "GET" -> GET
                    else -> DEFAULT
                }

        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ASAPPActionHTTP> {
            override fun createFromParcel(source: Parcel): ASAPPActionHTTP =
                ASAPPActionHTTP(
                    source
                )

            override fun newArray(size: Int): Array<ASAPPActionHTTP?> =
                arrayOfNulls(size)
        }

        /**
         * A missing "method" key reads as an empty string and so becomes DEFAULT. The result is
         * null when url is empty or the follow-up action cannot be parsed.
         */
        fun build(content: JSONObject): ASAPPActionHTTP? {
            val requestMethod = RequestMethod.fromString(content.optString("method"))
            val url = content.optString("url")
            val onResponseAction =
                ASAPPAction.fromJSON(content.optJSONObject("onResponseAction"))
            return if (requestMethod == null || url.isEmpty() || onResponseAction == null) null
            else ASAPPActionHTTP(
                requestMethod,
                url,
                onResponseAction,
                content.optJSONObject("data"),
                content.optJSONObject("metadata")
            )

        }
    }
}

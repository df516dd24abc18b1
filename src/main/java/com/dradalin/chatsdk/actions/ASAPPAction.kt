package com.dradalin.chatsdk.actions

import android.os.Parcel
import android.os.Parcelable
import com.dradalin.chatsdk.ASAPPLog
import org.json.JSONException
import org.json.JSONObject

/**
 * Something a button, quick reply or server response asks the SDK to do. [data] is sent along
 * with the request the action makes; [metadata] is reported with analytics.
 */
abstract class ASAPPAction(
    data: JSONObject? = null,
    val metadata: JSONObject? = null,
) : Parcelable {

    var data: JSONObject? = data
        private set

    abstract val type: Type

    enum class Type(val jsonValue: String) {
        API("api"),
        COMPONENT_VIEW("componentView"),
        CUSTOM_POST("customPost"),
        DEEP_LINK("deepLink"),
        FINISH("finish"),
        HTTP("http"),
        LINK("link"),
        TREEWALK("treewalk"),
        USER_LOGIN("userLogin"),
        WEB("web");

        companion object {
            fun fromJsonValue(value: String?): Type? = values().firstOrNull { it.jsonValue == value }
        }
    }

    /**
     * True when the app should wait for the server after performing this action, so the button
     * that triggered it is disabled (and quick replies hidden) meanwhile.
     */
    open fun clientShouldWaitForResponse(): Boolean = when (type) {
        Type.API, Type.HTTP, Type.CUSTOM_POST, Type.TREEWALK, Type.LINK, Type.USER_LOGIN -> true
        Type.COMPONENT_VIEW, Type.DEEP_LINK, Type.FINISH, Type.WEB -> false
    }

    /**
     * True for actions handled outside the app, which therefore work while disconnected.
     */
    open fun leavesApp(): Boolean = type == Type.WEB || type == Type.DEEP_LINK

    /**
     * Adds [value] under [key] to the data sent with this action.
     */
    fun injectData(key: String, value: Any?) {
        val target = data ?: JSONObject().also { data = it }
        try {
            target.put(key, value)
        } catch (e: JSONException) {
            ASAPPLog.w(TAG, "(injectData) can't put $key", e)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Subclasses write their own fields first and then call this, which writes data and metadata.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(data?.toString())
        dest.writeString(metadata?.toString())
    }

    companion object {
        private const val TAG = "ASAPPAction"

        fun readJsonFromParcel(source: Parcel): JSONObject? =
            source.readString()?.let {
                try {
                    JSONObject(it)
                } catch (e: JSONException) {
                    null
                }
            }

        /**
         * Builds the action described by [json] ("type" plus a "content" object); null for a
         * missing json, an unknown type or content its type rejects.
         */
        fun fromJSON(json: JSONObject?): ASAPPAction? {
            json ?: return null
            val type = Type.fromJsonValue(json.optString("type"))
            val content = json.optJSONObject("content") ?: JSONObject()
            val action = when (type) {
                Type.API -> ASAPPActionAPI.build(content)
                Type.COMPONENT_VIEW -> ASAPPActionComponentView.build(content)
                Type.CUSTOM_POST -> ASAPPActionCustomPost.build(content)
                Type.DEEP_LINK -> ASAPPActionDeepLink.build(content)
                Type.FINISH -> ASAPPActionFinish.build(content)
                Type.HTTP -> ASAPPActionHTTP.build(content)
                Type.LINK -> ASAPPActionLink.build(content)
                Type.TREEWALK -> ASAPPActionTreewalk.build(content)
                Type.USER_LOGIN -> ASAPPActionUserLogin.build(content)
                Type.WEB -> ASAPPActionWeb.build(content)
                null -> null
            }
            if (action == null) ASAPPLog.w(TAG, "(fromJSON) unsupported action: $json")
            return action
        }
    }
}

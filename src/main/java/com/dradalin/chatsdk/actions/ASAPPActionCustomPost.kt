/*
 * Models an action that sends a JSON request body, with optional headers and form fields, to a
 * full URL and then runs a nested follow-up action. build turns server JSON into an instance or
 * null. writeToParcel and the private Parcel constructor, reached through CREATOR, move it between
 * Android components. The URL is stored whole and split on each read into baseUrl and endpoint.
 */
package com.dradalin.chatsdk.actions

import android.os.Parcel
import android.os.Parcelable

import java.net.URL

import kotlinx.parcelize.Parcelize

import org.json.JSONArray
import org.json.JSONObject

class ASAPPActionCustomPost private constructor(
    val url: String,
    val requestBody: JSONObject,
    val formFields: List<FormField>,
    val requestHeaders: JSONObject?,
    val onResponseAction: ASAPPAction,
    data: JSONObject?,
    metadata: JSONObject?,
    val method: Method = Method.POST,
) : ASAPPAction(data, metadata) {
    override val type: ASAPPAction.Type = Type.CUSTOM_POST

    /**
     * build matches these by exact, case-sensitive name, and any other value, such as "put", falls
     * back to POST.
     */
    enum class Method { POST, PUT, PATCH, DELETE }

    /**
     * The url's path and query, relative to [baseUrl].
     */
    val endpoint: String
        get() = URL(url).file.removePrefix("/")

    val baseUrl: String
        get() {
            val url = URL(url)
            return "${url.protocol}://${url.host}/"
        }

    override fun toString(): String =
        "ASAPPActionCustomPost { url=$url, formFields=$formFields, requestHeaders=${requestHeaders}, onResponseAction=${onResponseAction} }"

    /**
     * The Parcel constructor reads in exactly this order, with the base class's fields between the
     * follow-up action and the method name. Reordering either side shifts every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(requestBody.toString())
        dest.writeList(formFields)
        dest.writeString(requestHeaders.toString())
        dest.writeParcelable(onResponseAction, flags)
        super.writeToParcel(dest, flags)
        dest.writeString(method.name)
    }

    /**
     * The two JSON reads after onResponseAction consume what super.writeToParcel wrote and become
     * data and metadata. filterIsInstance drops any list element that is not a FormField.
     */
    private constructor(source: Parcel) : this(
        source.readString()!!,
        ASAPPAction.readJsonFromParcel(source)!!,
        source.readArrayList(FormField::class.java.classLoader)!!.filterIsInstance<FormField>(),
        ASAPPAction.readJsonFromParcel(source),
        source.readParcelable<ASAPPAction>(ASAPPAction::class.java.classLoader)!!,
        ASAPPAction.readJsonFromParcel(source),
        ASAPPAction.readJsonFromParcel(source),
        Method.valueOf(source.readString()!!)
    )

    @Parcelize
    class FormField private constructor(
        val name: String,
        val path: String
    ) : Parcelable {
        override fun toString(): String = "[name=$name, path=$path]"
        companion object {
            /**
             * Returns null only for a null array, which makes build return null, while an empty
             * array gives an empty list. Elements that are not objects are skipped, and optString
             * gives an empty string for a missing key, so such objects still yield a FormField.
             */
            fun listFromJSONArray(array: JSONArray?): List<FormField>? {
                if (array == null) return null
                return (0..<array.length()).mapNotNull {
                    array.optJSONObject(it)?.let {
                        val name = it.optString("name")
                        val path = it.optString("path")
                        if (name != null && path != null) FormField(
                            name,
                            path,
                        ) else null
                    }
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ASAPPActionCustomPost> {
            override fun createFromParcel(source: Parcel): ASAPPActionCustomPost =
                ASAPPActionCustomPost(
                    source
                )

            override fun newArray(size: Int): Array<ASAPPActionCustomPost?> =
                arrayOfNulls(size)
        }

        /**
         * Returns null if url is blank or if requestBody, formFields or onResponseAction is
         * missing or cannot be parsed. Headers, data and metadata are optional.
         */
        fun build(content: JSONObject): ASAPPActionCustomPost? {
            val url = content.optString("url")
            val requestBody = content.optJSONObject("requestBody")
            val formFields = FormField.listFromJSONArray(content.optJSONArray("formFields"))
            val onResponseAction =
                ASAPPAction.fromJSON(content.optJSONObject("onResponseAction"))
            return if (url.isNullOrBlank() || requestBody == null || formFields == null || onResponseAction == null) null
            else ASAPPActionCustomPost(
                url = url,
                requestBody = requestBody,
                formFields = formFields,
                requestHeaders = content.optJSONObject("requestHeaders"),
                onResponseAction = onResponseAction,
                data = content.optJSONObject("data"),
                metadata = content.optJSONObject("metadata"),
                method = Method.values().firstOrNull { it.name == content.optString("method") } ?: Method.POST
            )

        }
    }
}

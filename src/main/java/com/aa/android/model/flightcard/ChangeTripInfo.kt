/*
 * Builds a parcelable change-trip record from a JSON object. parse reads five required fields with
 * strict getters and decodes the optional "button" and "urlPostParams" objects through Moshi
 * adapters.
 */
package com.aa.android.model.flightcard

import android.os.Parcelable

import com.aa.data2.entity.reservation.LinkInfoButton
import com.aa.data2.entity.reservation.PostParams
import com.squareup.moshi.Moshi

import kotlinx.parcelize.Parcelize

import org.json.JSONException
import org.json.JSONObject

import kotlin.jvm.JvmStatic

@Parcelize
class ChangeTripInfo(
    val keyAction: Boolean,
    val eligible: Boolean,
    val url: String,
    val title: String,
    val text: String,
    val button: LinkInfoButton?,
    val postParams: PostParams?
) : Parcelable {

    companion object {
        @JvmStatic
        @Throws(JSONException::class)
        fun parse(info: JSONObject) : ChangeTripInfo {
            // The getBoolean and getString calls throw JSONException when a key is missing or
            // cannot be coerced, so any absent required field makes parse fail.
            val keyAction = info.getBoolean("keyAction")
            val eligible = info.getBoolean("eligible")
            val url = info.getString("url")
            val title = info.getString("title")
            val text = info.getString("text")
            val button = if (info.has("button")) {
                // The nested object is serialized back to a string so that Moshi can decode it; a
                // "button" key holding JSON null makes getJSONObject throw.
                Moshi.Builder().build().adapter(LinkInfoButton::class.java).fromJson(info.getJSONObject("button").toString())
            } else {
                null
            }
            // The JSON key "urlPostParams" fills the postParams property.
            val urlPostParams = if (info.has("urlPostParams")) {
                Moshi.Builder().build().adapter(PostParams::class.java).fromJson(info.getJSONObject("urlPostParams").toString())
            } else {
                null
            }

            return ChangeTripInfo(keyAction, eligible, url, title, text, button, urlPostParams)
        }
    }
}

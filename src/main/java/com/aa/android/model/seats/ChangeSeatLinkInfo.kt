/*
 * Builds a parcelable change-seat link from a JSON object. The url, title and text keys are
 * required strings. The optional urlPostParams object is turned back into JSON text and converted
 * to PostParams with Moshi.
 */
package com.aa.android.model.seats

import android.os.Parcelable

import com.aa.data2.entity.reservation.PostParams
import com.squareup.moshi.Moshi

import kotlinx.parcelize.Parcelize

import org.json.JSONException
import org.json.JSONObject

@Parcelize
data class ChangeSeatLinkInfo(
    val changeSeatMobileLink: String,
    val changeSeatMessageTitle: String,
    val changeSeatMessage: String,
    val postParams: PostParams?
) : Parcelable {
    companion object {

        @JvmStatic
        @Throws(JSONException::class)
        fun parse(info: JSONObject): ChangeSeatLinkInfo {
            // getString throws JSONException when a key is missing, so parse fails instead of
            // producing blank fields.
            val changeSeatMobileLink = info.getString("url")
            val changeSeatMessageTitle = info.getString("title")
            val changeSeatMessage = info.getString("text")

            val postParams = if (info.has("urlPostParams")) {
                val moshi = Moshi.Builder()
                    .build()
                val postParamsJsonObject = info.getJSONObject("urlPostParams")
                // Moshi's fromJson can return null, which the nullable postParams field accepts.
                moshi.adapter(PostParams::class.java).fromJson(postParamsJsonObject.toString())
            } else {
                null
            }

            return ChangeSeatLinkInfo(changeSeatMobileLink,
                changeSeatMessageTitle,
                changeSeatMessage,
                postParams)
        }
    }
}

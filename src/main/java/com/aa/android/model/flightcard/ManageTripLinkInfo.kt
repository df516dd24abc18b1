/*
 * Parses a manage-trip link from a JSON object. The url, title and text strings are required, and
 * a missing one throws JSONException. The optional "urlPostParams" object is decoded with Moshi
 * into postParams, which stays null when the key is absent.
 */
package com.aa.android.model.flightcard

import android.os.Parcelable

import com.aa.data2.entity.reservation.PostParams
import com.squareup.moshi.Moshi

import kotlinx.parcelize.Parcelize

import org.json.JSONException
import org.json.JSONObject

import kotlin.jvm.JvmStatic

@Parcelize
data class ManageTripLinkInfo(val url: String,
                              val title: String,
                              val text: String,
                              val postParams: PostParams?) : Parcelable {

    companion object {
        @JvmStatic
        @Throws(JSONException::class)
        fun parse(info: JSONObject): ManageTripLinkInfo {
            val url = info.getString("url")
            val title = info.getString("title")
            val text = info.getString("text")
            // A new Moshi instance is built on each call, and the nested object is passed to it as
            // a JSON string.
            val urlPostParams =
                if (info.has("urlPostParams")) Moshi.Builder().build().adapter(PostParams::class.java)
                    .fromJson(info.getJSONObject("urlPostParams").toString()) else null

            return ManageTripLinkInfo(url, title, text, urlPostParams)
        }
    }
}

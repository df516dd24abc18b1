/*
 * Builds a continue-or-abandon prompt from a JSON payload. fromJSONObject first checks the format
 * version and required keys, then re-serializes the object and hands it to Gson, which fills the
 * fields by their serialized names.
 */
package com.dradalin.chatsdk.models

import android.annotation.SuppressLint
import android.os.Parcelable

import com.dradalin.chatsdk.ASAPP
import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import org.json.JSONObject

@SuppressLint("ParcelCreator")
@Parcelize
internal class ContinueFlowEvent(
    @SerializedName("title")
    val title: String?,
    @SerializedName("text")
    val text: String,
    @SerializedName("continueText")
    val continueText: String,
    @SerializedName("abandonText")
    val abandonText: String,
) : Parcelable {
    companion object {
        private const val RECOGNIZED_FORMAT_VERSION = 1

        private const val KEY_FORMAT_VERSION = "formatVersion"
        private const val KEY_TITLE = "title"
        private const val KEY_TEXT = "text"
        private const val KEY_CONTINUE_TEXT = "continueText"
        private const val KEY_ABANDON_TEXT = "abandonText"

        fun fromJSONObject(jsonObject: JSONObject?): ContinueFlowEvent? {
            if (jsonObject === null) {
                return null
            }

            // getInt throws JSONException when formatVersion is missing or not numeric. Only a
            // present, different version returns null; for example, version 2 yields null.
            if (jsonObject.getInt(KEY_FORMAT_VERSION) != RECOGNIZED_FORMAT_VERSION) {
                return null
            }

            // Only text, continueText and abandonText are required, so title may stay null in the
            // result.
            if (!jsonObject.has(KEY_TEXT) || !jsonObject.has(KEY_CONTINUE_TEXT) || !jsonObject.has(KEY_ABANDON_TEXT)) {
                return null
            }

            return ASAPP.GSON.fromJson<ContinueFlowEvent>(jsonObject.toString(), ContinueFlowEvent::class.java)
        }
    }
}

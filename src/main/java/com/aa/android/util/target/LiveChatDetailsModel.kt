/*
 * Holds live chat availability and an activity name, parsed from a JSON string with Gson; it
 * extends TargetModel and is marked deprecated.
 */
package com.aa.android.util.target

import com.google.gson.Gson

@Deprecated("com.aa.android.util.target.model.json.LiveChat is used instead")
data class LiveChatDetailsModel(val availability: String, val debugActivityName: String) : TargetModel() {

    companion object {
        fun parseLiveChatDetails(content: String): LiveChatDetailsModel {
            val gson = Gson()
                return gson.fromJson(content, LiveChatDetailsModel::class.java)


        }
    }
}

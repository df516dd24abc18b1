/*
 * Builds a parcelable reaccommodation option from JSON. parse reads the four message fields, then
 * passes each entry of the reaccomFlights array to Segment.parse as its own JSON text.
 */
package com.aa.android.model.reaccom

import android.os.Parcelable
import com.aa.android.model.Segment
import com.google.gson.JsonParser
import kotlinx.parcelize.Parcelize

/***
 * ReaccomOption model class to hold all the parsed received by API Response
 */
@Parcelize
data class ReaccomOption(
    val title: String,
    val contactMessage: String,
    val flightStatusMessage: String,
    val cabinDowngradeMessage: String?,
    val segments: List<Segment>
) : Parcelable {

    companion object {
        fun parse(json: String): ReaccomOption {
            val jsonObject = JsonParser().parse(json).asJsonObject
            val title = jsonObject.get("title").asString
            val contactMessage = jsonObject.get("contactMessage").asString
            val flightStatusMessage = jsonObject.get("flightStatusMessage").asString
            // An explicit JSON null gives a null message. The key itself is expected to be
            // present, since get is called on it before checking for null.
            val cabinDowngradeMessage = if (jsonObject.get("cabinDowngradeMessage").isJsonNull) null else jsonObject.get("cabinDowngradeMessage").asString

            val segments = mutableListOf<Segment>()
            // If reaccomFlights is absent, getAsJsonArray returns null, so the option is built
            // with an empty segment list instead of failing.
            jsonObject.getAsJsonArray("reaccomFlights")?.let { jsonArray ->
                for (i in 0 until jsonArray.size()) {
                    // This shadows the outer jsonObject. Each element is serialized back to a
                    // string because Segment.parse takes JSON text.
                    val jsonObject = jsonArray[i].asJsonObject
                    segments.add(Segment.parse(jsonObject.toString()))
                }
            }
            return ReaccomOption(title, contactMessage, flightStatusMessage, cabinDowngradeMessage, segments)
        }
    }
}

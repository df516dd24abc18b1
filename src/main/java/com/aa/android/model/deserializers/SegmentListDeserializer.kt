/*
 * Turns a Gson JSON object into a SegmentList, picking the reservation parser for a nested "FIS
 * flight status" object and the plain list parser otherwise.
 */
package com.aa.android.model.deserializers

import android.content.Context
import com.aa.android.aabase.AALibUtils
import com.aa.android.model.reservation.SegmentList
import com.aa.android.util.BusinessUtils
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import org.json.JSONObject
import java.lang.reflect.Type

class SegmentListDeserializer : JsonDeserializer<SegmentList> {
    /**
     * Null or non-object input yields an empty list, never null.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): SegmentList {
        val segments = SegmentList()
        if (json != null && json.isJsonObject) {
            if (json.asJsonObject.has("FIS flight status")) {
                val appContext: Context = AALibUtils.get().context
                // The Gson tree is turned back into text and reparsed with org.json because the
                // bridge parser takes a JSONObject.
                val segmentData: JSONObject = JSONObject(json.toString()).getJSONObject("FIS flight status")
                segments.addAll(BusinessUtils.get().coreBusinessBridge.parseSegmentsFromReservation(appContext, null, segmentData, true, false))
            } else {
                segments.addAll(BusinessUtils.get().parseSegmentList(json.toString()))
            }
        }
        return segments
    }
}

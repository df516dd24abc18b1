/*
 * Turns a JSON response string into a parcelable reaccommodation record. Gson fills the annotated
 * fields first, then parse overwrites the rest from nested objects: analytics strings, the
 * eligibility object, and the original and rebooked slices under itinerary.reaccomSlices.
 */
package com.aa.android.dr.model

import android.os.Parcelable
import com.aa.android.aabase.util.AADateTimeUtils
import com.aa.android.model.reservation.Slice
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmStatic
import kotlin.jvm.Throws
import kotlinx.parcelize.Parcelize
import org.json.JSONException
import org.json.JSONObject

@Parcelize
data class ReaccomDetails(
    @SerializedName("recordLocator")
    val pnr: String,
    @SerializedName("firstName")
    val firstName: String,
    @SerializedName("lastName")
    val lastName: String,
    @SerializedName("status")
    val status: String,
    var bookingSource: String,
    var flownStatus: String,
    var eligibility: ReaccomEligibility?,
    var originalSlice: Slice?,
    var rebookedSlice: Slice?
) : Parcelable {

    companion object {

        @JvmStatic
        @Throws(JSONException::class)
        fun parse(response: String): ReaccomDetails {
            val gson = Gson()

            // org.json throws JSONException here on malformed input, which is what the @Throws
            // declaration covers.
            val json = JSONObject(response)

            // Gson matches only the @SerializedName keys and the plain property names, so nested
            // analytics and slice data must be set by hand below.
            val reaccomDetails: ReaccomDetails =
                gson.fromJson(json.toString(), ReaccomDetails::class.java)
            // A missing analytics object yields an empty string, but if analytics is present
            // without this key, getString throws JSONException.
            reaccomDetails.bookingSource = json.optJSONObject("analytics")?.getString("bookingSource") ?: ""
            reaccomDetails.flownStatus = json.optJSONObject("analytics")?.getString("flownStatus") ?: ""

            // When eligibilityResponse is absent, the string "null" is passed and Gson returns
            // null, leaving eligibility null.
            reaccomDetails.eligibility = gson.fromJson(
                json.optJSONObject("eligibilityResponse").toString(),
                ReaccomEligibility::class.java
            )

            json.optJSONObject("itinerary")?.apply {
                val reaccomSlices = optJSONObject("reaccomSlices")
                reaccomSlices?.apply {
                    reaccomDetails.originalSlice =
                        Slice.parseSlice(optJSONObject("originalSlice"), 0, "")
                    // The rebooked slice is built only when its object exists, so rebookedSlice
                    // stays null otherwise.
                    val rebookedSliceJson = optJSONObject("rebookedSlice")
                    rebookedSliceJson?.run {
                        reaccomDetails.rebookedSlice = Slice.parseSlice(rebookedSliceJson, 0, "")

                        // The key is the first segment's best departure date, formatted as a day
                        // of week.
                        reaccomDetails.rebookedSlice?.alternateSliceDateKey =
                            AADateTimeUtils.formatToDayOfWeek(
                                (reaccomDetails.rebookedSlice?.firstSegment?.getBestDepartureDate()?.dateTime)
                            )
                        // The raw JSON is passed again so the slice can keep its extra information
                        // and notifications.
                        reaccomDetails.rebookedSlice?.storeDynamicImportantInformation(rebookedSliceJson)
                        reaccomDetails.rebookedSlice?.storeNotifications(rebookedSliceJson)
                    }
                }
            }

            return reaccomDetails
        }
    }
}

/*
 * Describes one trip slice item for the ready-to-travel hub list, with nested analytics,
 * countdown, disclaimer, section and approved-vaccine objects. Moshi reads each property from the
 * key given in its @Json annotation. vaccineMandate falls back to true when its key is absent.
 */
package com.aa.data2.entity.readytotravelhub.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RtthSlice(
    @Json(name = "name") val name : String,
    @Json(name = "airports") val airports: List<String>,
    @Json(name = "title") val title: String?,
    @Json(name = "displayDate") val displayDate: String,
    @Json(name = "date") val date: String?,
    @Json(name = "connectingFlightInfo") val connectingFlightInfo: String?,
    @Json(name = "subtitle") val subtitle: String,
    @Json(name = "analytics") val analytics: String?,
    @Json(name = "analyticsSection") val analyticsSection: RtthAnalytics?,
    @Json(name = "veriflyDisclaimer") val veriflyDisclaimer: LegalDisclaimer?,
    @Json(name = "countdownSection") val countDownSection: RtthCountDown?,
    @Json(name = "sections") val sections: List<RtthListItem>,
    @Json(name = "approvedVaccinesList") val approvedVaccinesList: List<ApprovedVaccinesList>?,
    @Json(name = "vaccineMandate") val vaccineMandate: Boolean = true
): ReadyToTravelHubRecyclerViewItem() {

    /**
     * Guards against a short list: with two airports, index 1 returns the second airport code,
     * while index 2 returns an empty string.
     */
    fun getAirport(index: Int): String {
        return if (airports.size > index) airports[index] else ""
    }
}

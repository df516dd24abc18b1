/*
 * Picks the standby segment for a banner, exposes its display data, and opens the waitlist screen
 * when the banner is clicked. The constructor resolves both values once, and they never change
 * afterwards.
 */
package com.aa.android.upgrades.ui.viewmodel

import com.aa.android.model.reservation.SegmentData
import com.aa.android.model.waitlist.WaitlistActivityExtras
import com.aa.android.model.waitlist.WaitlistPathRequester
import com.aa.android.nav.NavUtils
import com.aa.android.upgrades.model.StandbyBannerData

class StandbyBannerViewModel(
    val firstName: String,
    val lastName: String,
    data: SegmentData?,
    segments: List<SegmentData>?
) {
    private val standbySegment: SegmentData?
    val standbyBannerData: StandbyBannerData?

    init {
        // Both a non-empty segment list and a reference segment are required; otherwise both
        // values stay null.
        if (segments != null && segments.isNotEmpty() && data != null) {
            // Segments are matched on origin airport only. The first segment with the same origin
            // wins, and if none matches the result is null, which hides the banner.
            standbySegment = segments.firstOrNull { it.originAirportCode == data.originAirportCode }
            standbyBannerData = createStandbyBannerData(standbySegment)
        } else {
            standbySegment = null
            standbyBannerData = null
        }
    }

    private fun createStandbyBannerData(data: SegmentData?): StandbyBannerData? {
        // A missing flight number or airport code becomes an empty string so the banner can still
        // be built; the departure time passes through unchanged.
        return if (data == null) null else StandbyBannerData(
            flightNumber = data.flight ?: "",
            originCode = data.originAirportCode ?: "",
            destinationCode = data.destinationAirportCode ?: "",
            flightDateTime = data.rawDepartTime,
        )
    }

    /**
     * Passes the matched segment, which may be null, to the waitlist screen together with the
     * standby-card requester value.
     */
    fun onBannerClicked() {
        NavUtils.startActivity(
            "com.aa.android.action.waitlist",
            WaitlistActivityExtras(
                firstName,
                lastName,
                standbySegment,
                WaitlistPathRequester.STANDBY_CARD
            ).toBundle()
        )
    }

    fun showStandbyBanner() = standbyBannerData != null && standbySegment != null

}

/*
 * Decides whether a flight card should pop up the basic economy restrictions slider on its own,
 * and if so schedules that launch. handleBasicEconomyRestrictionsSlider is the entry point. It
 * settles the delay, then drops null data, flights with a travel alert and flights with a schedule
 * change. It then passes the rest to showBasicEconomyRestrictions, which checks the
 * whitespace-stripped timer and beInfo before posting a delayed launch on the main handler. The
 * launch bundle comes from getBasicEconomyRestrictionsBundle and is tagged as an automatic popup.
 */
package com.aa.android.basiceconomyrestrictions.util

import com.aa.android.model.reservation.FlightData
import com.aa.android.model.reservation.RestrictionsInfo
import com.aa.android.nav.NavUtils
import com.aa.android.ui.american.slider.view.SliderActivity
import com.aa.android.util.AAExecutors

class FlightCardBasicEconomyRestrictionsHelper {

    companion object {
        private const val DEFAULT_SLIDER_DELAY = 350
        private const val SLIDER_POPUP_KEY = "sliderFlow"
        private const val IS_AUTO_POPUP = "autoPopup"
    }

    /**
     * Returns slider extras with a close button, the restrictions action and a RestrictionsInfo
     * built from data, so the caller can add more keys to the same bundle.
     */
    private fun getBasicEconomyRestrictionsBundle(data: FlightData) =
            SliderActivity.BundleBuilder().setIsCloseButtonPresent(true)
                    .setAction("com.aa.android.action.basic_economy_restrictions")
                    .build()
                    .apply {
                        putParcelable("com.aa.android.extra.restrictions_info",
                                RestrictionsInfo.fromFlightData(data))
                    }

    /**
     * True when any segment without a reaccommodation option has a non-null, non-empty schedule
     * change message; an empty message leaves the string empty, so a later segment can still set
     * it.
     */
    private fun hasScheduleChange(data: FlightData): Boolean {
        var scheduleChangeString = ""
        for (segment in data.segmentsWithoutReaccomOption) {
            segment.schedChangeMsg?.let { changeMsg ->
                if (scheduleChangeString.isEmpty()) {
                    scheduleChangeString = changeMsg
                }
            }
        }
        return scheduleChangeString.isNotEmpty()
    }

    private fun showBasicEconomyRestrictions(
            timer: String?,
            delay: Int,
            data: FlightData
    ) {
        // A null timer means nothing is shown; spaces are stripped first, so "12 h" is checked as
        // "12h".
        timer?.apply {
            if (RestrictionsTimerUtils.displayRestrictionsSlider(replace("\\s+".toRegex(), ""))
                    && hasBasicEconomyRestrictions(data)) {
                AAExecutors.MAIN_HANDLER.postDelayed(
                        {
                            // The bundle is built inside the posted runnable, so it is created
                            // only when the delay has elapsed.
                            val bundle = getBasicEconomyRestrictionsBundle(data)
                            bundle.apply {
                                putString(SLIDER_POPUP_KEY, IS_AUTO_POPUP)
                            }
                            NavUtils.startActivity(
                                    "com.aa.android.action.slider",
                                    bundle)
                        }, delay.toLong())
            }
        }
    }

    fun handleBasicEconomyRestrictionsSlider(
            data: FlightData?,
            timer: String?,
            delay: Int
    ) {
        // A non-positive delay falls back to the default, e.g. 0 becomes 350 ms while 500 stays
        // 500 ms.
        val delayUp = if (delay > 0) delay else DEFAULT_SLIDER_DELAY
        if (
            data != null &&
            !hasTravelAlert(data) &&
            !hasScheduleChange(data)) {
            showBasicEconomyRestrictions(timer, delayUp, data)
        }
    }

    private fun hasBasicEconomyRestrictions(data: FlightData) = data.beInfo != null

    private fun hasTravelAlert(data: FlightData): Boolean =
            data.hasTravelAlert()

}

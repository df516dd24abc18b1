/*
 * Appends one trip-info row to a flight card's trip-info list. addTripInfo inflates the row, fills
 * in its text and colors, and shows the info banner only for non-empty text. It attaches the
 * bubble when one is given. It sets a click handler that first resets the bags view model's server
 * actions and then runs the caller's action.
 */
package com.aa.android.flightinfo.util

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import com.aa.android.R
import com.aa.android.bags.ui.viewmodel.PrepaidBagsApiViewModel
import com.aa.android.flightcard.databinding.FragmentFlightcardBinding
import com.aa.android.flightcard.view.FlightCardAdditionalTripInfo
import com.aa.android.serveraction.model.BackgroundColor
import com.aa.android.serveraction.model.ForegroundColor
import com.aa.data2.entity.readytotravelhub.response.TravelHubBubble

class TripInfoBannerHelper {
    companion object {
        @JvmStatic
        fun addTripInfo(
            bubble: TravelHubBubble? = null,
            tripInfoText: String,
            foregroundColor: ForegroundColor,
            backgroundColor: BackgroundColor,
            infoBanner: String? = null,
            binding: FragmentFlightcardBinding,
            bagsViewModel: PrepaidBagsApiViewModel,
            layoutInflater: LayoutInflater,
            onViewClickedAction: () -> Unit
        ) {

            binding.flightCard.flightCardTripInfoList.visibility = View.VISIBLE
            val flightCardAdditionalTripInfo =
                layoutInflater.inflate(R.layout.flightcard_tripinfoview, null, false) as FlightCardAdditionalTripInfo
            flightCardAdditionalTripInfo.updateInfo(tripInfoText, foregroundColor, backgroundColor)
            // Null and empty banner text both hide the banner.
            if (infoBanner != null && !TextUtils.isEmpty(infoBanner)) {
                flightCardAdditionalTripInfo.setGRTFBannerVisibility(true)
                flightCardAdditionalTripInfo.setInfoBanner(infoBanner)
            } else {
                flightCardAdditionalTripInfo.setGRTFBannerVisibility(false)
            }
            bubble?.let { flightCardAdditionalTripInfo.initBubble(it) }
            flightCardAdditionalTripInfo.setOnClickListener {
                bagsViewModel.resetServerActionsForFlightCard()
                onViewClickedAction.invoke()
            }
            // Rows already in the list are kept, so each call adds one more row.
            binding.flightCard.flightCardTripInfoList.addView(flightCardAdditionalTripInfo)
        }
    }
}

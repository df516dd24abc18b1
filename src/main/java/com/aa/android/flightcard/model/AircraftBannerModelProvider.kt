/*
 * Builds an aircraft banner model from a segment and publishes it through LiveData: setData builds
 * and posts it, and observers of observeNewDataAvailable receive it.
 */
package com.aa.android.flightcard.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.aa.android.aabase.util.AATextUtils
import com.aa.android.feature.flightcard.AAFeatureFlightWifi
import com.aa.android.feature.flightcard.AAFeatureOACheck
import com.aa.android.flightcard.data.FlightCardDataProvider
import com.aa.android.model.reservation.SegmentData

class AircraftBannerModelProvider : FlightCardDataProvider<AircraftBannerModel>() {

    private val newAircraftBannerModelData = MutableLiveData<AircraftBannerModel>()

    /**
     * A null segment yields the defaults; otherwise the banner is forced visible, and the type and
     * wifi come from feature checks.
     */
    private fun createModel(data: SegmentData?) = AircraftBannerModel().apply {
        data?.also {
            showBanner = true
            val oaStatus = AAFeatureOACheck.getNativeInstance()
                .getOAStatus(it.marketingCarrierName, it.operatorName)
            // OA status 40 hides the aircraft type behind a placeholder
            if (oaStatus != 40) {
                aircraftType = AATextUtils.alt(it.aircraftType)
            } else {
                aircraftType = "--"
            }
            // Wifi shows only for a positive relevancy score.
            showWifi = AAFeatureFlightWifi.getNativeInstance().getWifiRelevancy(it) > 0
        }
    }

    override fun observeNewDataAvailable(): LiveData<AircraftBannerModel> {
        return newAircraftBannerModelData
    }

    fun setData(segmentData: SegmentData) {
        // postValue allows calls off the main thread; rapid posts may collapse to the latest.
        newAircraftBannerModelData.postValue(createModel(segmentData))
    }

}

/*
 * Reads flight segments from launch extras and tallies upgrade details for the upgrade request
 * screen's analytics. parseExtras must run first, because it stores the flight data that segments
 * reads. It also sets the flags and the eligible count that analyticsScreenView and
 * requestAnalyticsData report. The shown-segment count is tracked separately through segmentShown
 * as the screen shows or hides segments.
 */
package com.aa.android.upgrades.ui.viewmodel

import android.os.Bundle
import androidx.lifecycle.ViewModel
import com.aa.android.event.Screen
import com.aa.android.model.reservation.FlightData
import com.aa.android.model.reservation.SegmentData
import com.aa.android.model.reservation.UpgradeType
import com.aa.android.store.analytics.PurchaseAncillaryProduct
import com.aa.android.upgrades.ui.UpgradeRequestModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.HashMap
import javax.inject.Inject

@Deprecated("Remove this when upgrades compose is safe to use. Gated by AAFeatureUpgradesCompose-Android")
class UpgradeRequestViewModel @Inject constructor() : ViewModel() {

    var containsFiveHundredMileUpgrades = false
    var model = UpgradeRequestModel()

    private var containsAlaskaUpgrades = false
    private var numberOfSegmentsShown = 0
    private var numberOfSegmentsUpgradeEligible = 0
    private var flightData: FlightData? = null

    private val compositeDisposable = CompositeDisposable()

    val segments: List<SegmentData>
        get() = if (flightData != null) flightData!!.segments else emptyList()

    val analyticsScreenView: Screen
        get() = if (containsAlaskaUpgrades) Screen.ALASKA_UPGRADES else Screen.FIVE_HUNDRED_MILE_UPGRADE_REQUEST

    val requestAnalyticsData: Map<String, Any>
        get() {
            val analyticsData = HashMap<String, Any>()
            analyticsData["anc_product_name_offered"] = PurchaseAncillaryProduct.ProductType.FIVEHUNDREDMILEUPGRADE_CHECKIN
            analyticsData["req_upg_seglisted"] = numberOfSegmentsShown
            analyticsData["req_upg_segeligible"] = numberOfSegmentsUpgradeEligible
            return analyticsData
        }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }

    /**
     * The counter and flags add to earlier values instead of resetting, so parsing the same extras
     * twice doubles the eligible count.
     */
    fun parseExtras(extras: Bundle) {
        flightData = extras.getParcelable(FlightData.getExtraKey())
        for (segmentData in segments) {
            val upgradeInfo = segmentData.upgradeInfo
            if (upgradeInfo != null) {
                // Eligibility is counted per segment regardless of upgrade type; for example,
                // three segments with two requestable give 2.
                if (upgradeInfo.isCanRequestUpgrade) numberOfSegmentsUpgradeEligible++
                val upgradeType = UpgradeType.fromString(upgradeInfo.upgradeType)
                // Any other type leaves both flags unchanged, and this code only ever sets the
                // flags to true.
                when {
                    upgradeType == UpgradeType.FIVE_HUNDRED_MILE -> {
                        containsFiveHundredMileUpgrades = true
                    }
                    upgradeType == UpgradeType.COMPLIMENTARY -> {
                        containsAlaskaUpgrades = true
                    }
                }
            }
        }
    }

    /**
     * Shows and hides must be paired because each call moves the count by one; for example, two
     * shows and one hide leave 1.
     */
    fun segmentShown(isShown: Boolean) {
        if (isShown) this.numberOfSegmentsShown++ else numberOfSegmentsShown--
    }

    fun setAlwaysShowContinue(alwaysShow: Boolean) {
        model.setAlwaysShowContinue(alwaysShow)
    }

    companion object {
        private val TAG = UpgradeRequestViewModel::class.java.name
    }
}

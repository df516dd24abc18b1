/*
 * Turns upgrade segments passed in a bundle into status section models for the upgrade status
 * screen, and also supplies screen-name and analytics values. parseExtras loads the segment list
 * and the confirm flag. getUpgradeStatusSections then builds one section per segment and, as a
 * side effect, records which upgrade types appear. analyticsScreenView depends on that side
 * effect, so it reports the five-hundred-mile screen until sections have been built. The
 * status-screen feature flag decides whether operator text and links are included and whether
 * legacy links show.
 */
package com.aa.android.upgrades.ui.viewmodel

import android.os.Build
import android.os.Bundle
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import com.aa.android.aabase.util.AADateTimeUtils
import com.aa.android.compose_ui.ui.loyalty.UpgradeStatusSectionModel
import com.aa.android.compose_ui.ui.theme.AileronColorType
import com.aa.android.event.Screen
import com.aa.android.feature.loyalty.AAFeatureUpgradeStatusScreenUpdates
import com.aa.android.model.reservation.UpgradeStatus
import com.aa.android.model.reservation.UpgradesSegmentData
import com.aa.android.store.analytics.PurchaseAncillaryProduct
import com.aa.data2.entity.reservation.UpgradeLink
import java.util.ArrayList
import java.util.HashMap
import javax.inject.Inject

class UpgradeStatusViewModel @Inject constructor() : ViewModel() {
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    var segments: ArrayList<UpgradesSegmentData>? = null

    private var containsFiveHundredMileUpgrades = false
    private var containsAlaskaUpgrades = false

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    var confirmReqUpgrades = false

    /**
     * Only requested and confirmed statuses get non-error colors; every other status shows as an
     * error ribbon.
     */
    fun getRibbonColor(upgradeStatus: UpgradeStatus): AileronColorType {
        return when (upgradeStatus) {
            UpgradeStatus.Requested -> AileronColorType.INFORMATION
            UpgradeStatus.Confirmed -> AileronColorType.SUCCESS
            UpgradeStatus.NotRequested,
            UpgradeStatus.NotOffered,
            UpgradeStatus.None,
            -> AileronColorType.ERROR
        }
    }

    /**
     * Unless passed in, withLinks is read from the feature flag on each call. A null segment list
     * yields an empty list.
     */
    fun getUpgradeStatusSections(
        openLink: ((UpgradeLink) -> Unit)? = null,
        withLinks: Boolean = AAFeatureUpgradeStatusScreenUpdates.isEnabled(),
    ): List<UpgradeStatusSectionModel> {
        val list = mutableListOf<UpgradeStatusSectionModel>()
        segments?.forEach {
            // Types are matched by exact string. The flags are only set to true here, so repeated
            // calls leave them as they were.
            when (it.upgradeInfo.upgradeType) {
                "500 Mile Upgrade" -> containsFiveHundredMileUpgrades = true
                "Complimentary" -> containsAlaskaUpgrades = true
            }
            list.add(
                UpgradeStatusSectionModel(
                    originAirportCode = it.originAirportCode,
                    destinationAirportCode = it.destinationAirportCode,
                    ribbonText = it.upgradeInfo.upgradeStatus.upgradeStatusName,
                    ribbonType = this.getRibbonColor(it.upgradeInfo.upgradeStatus),
                    departureDate = if (it.departureDate != null) {
                        // The result is null when either the departure date or its dateTime is
                        // missing; otherwise it is formatted by AADateTimeUtils.
                        it.departureDate?.dateTime?.let { dateTime -> AADateTimeUtils.getAADateFullStr(dateTime) }
                    } else {
                        null
                    },
                    upgradeType = if (it.upgradeInfo.isIneligible) {
                        it.upgradeInfo.ineligibilityReason
                    } else {
                        it.upgradeInfo.upgradeType
                    },
                    upgradeMessages = it.upgradeInfo.upgradeMessages,
                    operatedBy = if (withLinks) it.upgradeInfo.operatedBy else null,
                    links = if (withLinks) it.upgradeInfo.links else null,
                    onUpgradeLinkClicked = if (withLinks) openLink else null,
                ),
            )
        }
        return list
    }

    fun parseExtras(extras: Bundle?) {
        // A null bundle clears segments and sets the confirm flag to false.
        segments = extras?.let {
            when {
                // Android 13 and later use the typed overload; older versions fall back to the
                // deprecated untyped one under the same key.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                    extras.getParcelableArrayList("com.aa.android.segments_list", UpgradesSegmentData::class.java)
                }
                else -> @Suppress("DEPRECATION") extras.getParcelableArrayList("com.aa.android.segments_list")
            }
        }
        confirmReqUpgrades = extras != null && extras.getBoolean("com.aa.android.action.confirm_req_upgrades")
    }

    val analyticsScreenView: Screen
        get() = if (containsAlaskaUpgrades) Screen.ALASKA_UPGRADES else Screen.FIVE_HUNDRED_MILE_UPGRADE_REQUEST

    fun showDisclosureAndContinueButton(): Boolean = this.confirmReqUpgrades

    /**
     * Returns true exactly when the updated status screen is off, which is the reverse of the
     * default withLinks.
     */
    fun showLegacyUpgradeLinks(): Boolean = !AAFeatureUpgradeStatusScreenUpdates.isEnabled()

    val requestAnalyticsData: Map<String, Any>
        get() {
            val data: MutableMap<String, Any> = HashMap()
            data["anc_product_name_offered"] =
                PurchaseAncillaryProduct.ProductType.FIVEHUNDREDMILEUPGRADE_CHECKIN
            // Counts all parsed segments and gives 0 when none were loaded; unlike the request
            // screen, no eligible count is reported.
            data["req_upg_seglisted"] = segments?.size ?: 0
            return data
        }
}

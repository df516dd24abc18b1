/*
 * Decides whether the upgrade and standby entries of a flight menu are shown, with which title and
 * icon, and what activity a tap on each starts. updateItem and itemClick both read FlightData and
 * SegmentData from the same Bundle keys. updateItem sets visibility and titles from relevancy
 * scores of the native flight menu. itemClick builds argument Bundles with the public helpers and
 * passes them to EventsUtils. The upgrades entry depends on updateItem running first, since
 * itemClick compares the title it set.
 */
package com.aa.android.util

import android.content.Context
import android.os.Bundle
import android.util.Pair
import android.view.MenuItem
import android.view.View

import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.Objects
import com.aa.android.feature.flightcard.AAFeatureFlightMenu
import com.aa.android.model.reservation.FlightData
import com.aa.android.model.reservation.SegmentData
import com.aa.android.upgrades.R
import com.aa.android.upgrades.model.StandbyUpgradeSelection

import kotlinx.android.parcel.Parcelize

@Parcelize
class UpgradesActionMenuHandler : ActionMenuHandler {

    /**
     * Returns false for every item, so no action view is set up here.
     */
    override fun setupItem(menuItem: MenuItem, actionView: View): Boolean {
        return false
    }

    /**
     * Returns true after setting visibility for the four handled item IDs, and false for any other
     * ID. A null Bundle yields null flight and segment data, which are still passed to the
     * relevancy calls.
     */
    override fun updateItem(menuItem: MenuItem, data: Bundle?): Boolean {
        val nativeInstance = AAFeatureFlightMenu.getNativeInstance()

        val flightData: FlightData? = data?.getParcelable("com.aa.android.flight_data")
        val segmentData: SegmentData? = data?.getParcelable("com.aa.android.segment_data")

        when (menuItem.itemId) {
            R.id.flight_status_upgrade_list -> {
                // The score also picks the title. For example, 100 gives Standby_Upgrade_list, 25
                // Standby_list and 50 Upgrade_list, while another nonzero value such as 75 shows
                // the item with a null title.
                nativeInstance.getStandbyUpgradeListRelevancy(segmentData, flightData).let {
                    // -100 and 0 mean there is nothing to show
                    if (it == -100 || it == 0) {
                        menuItem.isVisible = false
                    } else {
                        menuItem.apply {
                            isVisible = true
                            title = getStandbyUpgradeStringResource(it)
                        }
                    }
                }
                return true
            }
            R.id.standby_list_item -> {
                // Visible only when the score is 90 or more, so 89 hides it.
                menuItem.isVisible = nativeInstance.getStandbyListRelevancy(segmentData) >= 90
                return true
            }
            R.id.upgrades -> {
                // The upgrades relevancy is checked first, so when both scores reach 90 the item
                // gets the upgrades title and icon rather than the list ones.
                if (nativeInstance.getUpgradesRelevancy(flightData, segmentData) >= 90) {
                    menuItem.apply {
                        setTitle(R.string.upgrades)
                        setIcon(R.drawable.upgrades)
                        isVisible = true
                    }
                } else if (nativeInstance.getUpgradeListRelevancy(flightData, segmentData) >= 90) {
                    menuItem.apply {
                        setTitle(R.string.Upgrade_list)
                        setIcon(R.drawable.upgrade_list)
                        isVisible = true
                    }
                } else {
                    menuItem.isVisible = false
                }
                return true
            }
            R.id.upgrades_list_item -> {
                menuItem.isVisible = nativeInstance.getUpgradesInListRelevancy(segmentData, flightData) >= 90
                return true
            }
        }
        return false
    }

    /**
     * First and last names default to empty strings when missing or when the Bundle is null.
     * Returns true only for the upgrades entry; the other handled entries start their activity and
     * still return false, as do unknown IDs.
     */
    override fun itemClick(menuItem: MenuItem, data: Bundle?): Boolean {
        val context: Context = AALibUtils.get().context

        val flightData: FlightData? = data?.getParcelable("com.aa.android.flight_data")
        val segmentData: SegmentData? = data?.getParcelable("com.aa.android.segment_data")
        val standbySegmentData = getStandbySegment(flightData, segmentData)
        val firstName: String = data?.getString("com.aa.android.firstName") ?: ""
        val lastName: String = data?.getString("com.aa.android.lastName") ?: ""

        when (menuItem.itemId) {
            R.id.flight_status_upgrade_list -> EventsUtils.get().startActivity("com.aa.android.action.standby_upgrade_list", getStandbyUpgradeListArgs(flightData, segmentData, firstName, lastName))
            R.id.upgrades -> {
                // The title left by updateItem, compared ignoring case with the upgrades string,
                // opens the upgrades controller. Any other title, such as Upgrade_list, opens the
                // list with UPGRADE_LIST.
                if (menuItem.title.toString().equals(context.getString(R.string.upgrades), true)) {
                    EventsUtils.get().startActivity("com.aa.android.action.controller", getShowUpgradesArgs(flightData))
                } else {
                    EventsUtils.get().startActivity("com.aa.android.action.standby_upgrade_list", getUpgradeListArgs(StandbyUpgradeSelection.UPGRADE_LIST, flightData, segmentData, standbySegmentData, firstName, lastName))
                }
                return true
            }
            R.id.standby_list_item -> {
                EventsUtils.get().startActivity("com.aa.android.action.standby_upgrade_list", getUpgradeListArgs(StandbyUpgradeSelection.STANDBY_LIST, flightData, segmentData, standbySegmentData, firstName, lastName))
            }
            R.id.upgrades_list_item -> {
                EventsUtils.get().startActivity("com.aa.android.action.controller", getShowUpgradesArgs(flightData))
            }
        }
        return false
    }

    /**
     * Maps a relevancy score to a menu title; only 100, 25 and 50 have one, and every other value
     * returns null.
     */
    private fun getStandbyUpgradeStringResource(it: Int): String? {
        return when (it) {
            100 -> {
                AALibUtils.get().getString(R.string.Standby_Upgrade_list)
            }
            25 -> {
                AALibUtils.get().getString(R.string.Standby_list)
            }
            50 -> {
                AALibUtils.get().getString(R.string.Upgrade_list)
            }
            else -> null
        }
    }

    /**
     * Returns the first standby segment whose origin and destination codes both equal the current
     * segment's. Returns null when there are no standby segments, the current segment is null or
     * lacks a standby flight, or nothing matches.
     */
    private fun getStandbySegment(flightData: FlightData?, currentSegmentData: SegmentData?): SegmentData? {
        val standbySegments = flightData?.standbySegments
        val standbySegmentCount = standbySegments?.size ?: 0
        if (standbySegmentCount > 0 && currentSegmentData != null && currentSegmentData.containsStandbyFlight) {
            standbySegments?.forEach {
                if (Objects.equal(currentSegmentData.originAirportCode, it.originAirportCode)) {
                    if (Objects.equal(currentSegmentData.destinationAirportCode, it.destinationAirportCode)) {
                        return it
                    }
                }
            }
        }
        return null
    }

    /**
     * Returns (hasStandby, hasUpgrade). Both are false for a null or non-operating segment;
     * otherwise they copy containsStandbyFlight and isShowUpgradeStandbyList.
     */
    fun isUpgradeStandbyEligible(segmentData: SegmentData?): Pair<Boolean, Boolean> {
        var hasStandby = false
        var hasUpgrade = false
        when {
            segmentData != null && !segmentData.isNonOperating() -> {
                hasStandby = segmentData.containsStandbyFlight
                hasUpgrade = segmentData.isShowUpgradeStandbyList
            }
        }
        return Pair.create(hasStandby, hasUpgrade)
    }

    /**
     * The multiple passengers flag is true only for more than one traveler. Null flight data or a
     * null traveler list counts as zero, so the flag is false.
     */
    fun getShowUpgradesArgs(flightData: FlightData?): Bundle {
        return Bundle().apply {
            putString("com.aa.android.proxy_action", "com.aa.android.action.view_request_upgrades")
            putParcelable(FlightData.getExtraKey(), flightData)
            putBoolean("com.aa.android.multiple_passengers", (flightData?.travelers?.size ?: 0) > 1)
            putInt("com.aa.android.request_code", 802)
        }
    }

    fun getUpgradeListArgs(menuItem: StandbyUpgradeSelection, flightData: FlightData?, currentSegmentData: SegmentData?, standbySegmentData: SegmentData?, firstName: String, lastName: String): Bundle {
        val upgradeStandbyEligible = isUpgradeStandbyEligible(currentSegmentData)
        return Bundle().apply {
            putParcelable("com.aa.android.flight", flightData)
            putString("com.aa.android.recordLocator", flightData?.pnr)
            putParcelable("com.aa.android.standby_segment", standbySegmentData)
            putParcelable("com.aa.android.upgrade_segment", currentSegmentData)
            putString("com.aa.android.firstName", firstName)
            putString("com.aa.android.lastName", lastName)
            putBoolean("com.aa.android.eligible_for_standby", upgradeStandbyEligible.first)
            putBoolean("com.aa.android.eligible_for_upgrade", upgradeStandbyEligible.second)
            putBoolean("com.aa.android.came_from_reservation", true)
            // The drawer selection is stored as the enum ordinal, and only when the segment is
            // eligible for both standby and upgrade; otherwise the key is absent.
            if (upgradeStandbyEligible.first && upgradeStandbyEligible.second) {
                putInt("com.aa.android.action_drawer_selection", menuItem.ordinal)
            }
        }
    }

    /**
     * Unlike getUpgradeListArgs, eligibility is fixed here: upgrade true, standby false and
     * came-from-reservation false, with no standby segment or record locator added.
     */
    fun getStandbyUpgradeListArgs(flightData: FlightData?, segmentData: SegmentData?, firstName: String, lastName: String): Bundle {
        return Bundle().apply {
            putParcelable("com.aa.android.flight", flightData)
            putParcelable("com.aa.android.upgrade_segment", segmentData)
            putString("com.aa.android.firstName", firstName)
            putString("com.aa.android.lastName", lastName)
            putBoolean("com.aa.android.eligible_for_upgrade", true)
            putBoolean("com.aa.android.eligible_for_standby", false)
            putBoolean("com.aa.android.came_from_reservation", false)
        }
    }

}

/*
 * Drives the upgrade and waitlist entries of a flight card's action menu. updateItem decides
 * whether each entry is visible by running eligibility checks against the current time, and
 * itemClick turns a tap into an activity launch through NavUtils. The single upgrades entry
 * doubles as a waitlist entry: updateItem sets its title to either the upgrades string or the
 * Waitlist string. itemClick then reads that title back to pick a destination, so updateItem must
 * have run on an item before its click is meaningful. createRequestUpgradesFragmentBundle builds
 * the upgrade-status extras in one of two shapes chosen by a feature toggle.
 */
package com.aa.android.upgrades.ui

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.aa.android.R
import com.aa.android.aabase.AALibUtils
import com.aa.android.flightinfo.FlightCardMenuData
import com.aa.android.flightinfo.view.FlightCardActionMenuHandler
import com.aa.android.model.reservation.FlightData
import com.aa.android.model.reservation.UpgradesSegmentData
import com.aa.android.model.util.toUpgradesSegmentDataList
import com.aa.android.model.waitlist.WaitlistActivityExtras
import com.aa.android.model.waitlist.WaitlistPathRequester
import com.aa.android.nav.NavUtils
import com.aa.android.toggles.FeatureToggle
import com.aa.android.upgrades.UpgradeActionDrawerEligibility
import com.aa.android.upgrades.WaitlistActionDrawerEligibility
import org.joda.time.DateTime

class UpgradesActionMenuHandler : FlightCardActionMenuHandler {
    /**
     * Returns false and leaves the action view untouched, so no item gets custom view setup here.
     */
    override fun setupItem(menuItem: MenuItem, actionView: View): Boolean {
        return false
    }

    /**
     * With the compose toggle on, only the segment list is sent, and it is null when data or its
     * segments are null. Otherwise the bundle carries a proxy action, the multiple-passengers
     * flag, request code 802 and the flight data itself. For example, two travelers give true,
     * while null data gives 0 travelers and so false.
     */
    private fun createRequestUpgradesFragmentBundle(data: FlightData?): Bundle {
        val bundle = Bundle()

        if (FeatureToggle.UPGRADES_COMPOSE.isEnabled()) {
            val upgradesSegmentDataList: ArrayList<UpgradesSegmentData>? =
                data?.segments?.toUpgradesSegmentDataList()
            bundle.putParcelableArrayList("com.aa.android.segments_list", upgradesSegmentDataList)
        } else {
            bundle.putString("com.aa.android.proxy_action", "com.aa.android.action.view_request_upgrades")
            // send boolean for multiple passengers
            bundle.putBoolean(
                "com.aa.android.multiple_passengers",
                (data?.travelers?.size ?: 0) > 1
            )
            bundle.putInt("com.aa.android.request_code", 802)
            bundle.putParcelable(FlightData.getExtraKey(), data)
        }

        return bundle
    }

    override fun itemClick(menuItem: MenuItem, data: FlightCardMenuData?): Boolean {
        val context = AALibUtils.get().getContext()
        val firstName = data?.firstName.orEmpty()
        val lastName = data?.lastName.orEmpty()
        val segment = data?.segmentData
        val flightData = data?.flightData
        when (menuItem.itemId) {
            R.id.upgrades -> {
                // Case-insensitive match against the title that updateItem set; any other title,
                // such as Waitlist, takes the reservation waitlist path.
                if (menuItem.title.toString().equals(context.getString(R.string.upgrades), true)) {
                    NavUtils.startActivity(
                        "com.aa.android.action.view_upgrade_status",
                        createRequestUpgradesFragmentBundle(flightData)
                    )
                } else {
                    val bundle = WaitlistActivityExtras(
                        firstName,
                        lastName,
                        segment,
                        WaitlistPathRequester.RESERVATION
                    ).toBundle()
                    NavUtils.startActivity("com.aa.android.action.waitlist", bundle)
                }
                // Only this branch reports the click as handled; the other two branches launch an
                // activity but still fall through to return false.
                return true
            }

            // Unlike the upgrades entry, this one never checks its title and always opens upgrade
            // status.
            R.id.upgrades_list_item -> NavUtils.startActivity(
                "com.aa.android.action.view_upgrade_status",
                createRequestUpgradesFragmentBundle(flightData)
            )

            R.id.flight_status_waitlist -> {
                // Uses the FLIGHT_STATUS requester, whereas the reservation path through the
                // upgrades entry uses RESERVATION.
                val bundle = WaitlistActivityExtras(
                    firstName,
                    lastName,
                    segment,
                    WaitlistPathRequester.FLIGHT_STATUS
                ).toBundle()
                NavUtils.startActivity("com.aa.android.action.waitlist", bundle)
            }
        }
        return false
    }

    /**
     * Returns true for the three ids it manages and false for any other id, which it leaves
     * unchanged.
     */
    override fun updateItem(menuItem: MenuItem, data: FlightCardMenuData?): Boolean {
        val segmentData = data?.segmentData
        val flightData = data?.flightData
        when (menuItem.itemId) {
            R.id.flight_status_waitlist -> {
                // enable and show the menu item if it's eligible
                menuItem.isVisible = WaitlistActionDrawerEligibility.isFlightStatusWaitlistEligible(segmentData, DateTime.now())
            }

            R.id.upgrades -> {
                // enable and show the menu item if it's eligible.
                // Otherwise, check Waitlist eligibility and show if it's eligible.
                if (UpgradeActionDrawerEligibility.isPrimaryUpgradeActionEligible(
                        flightData, segmentData, DateTime.now()
                    )
                ) {
                    // This title is the value itemClick compares against, so title and icon must
                    // change together with visibility.
                    menuItem.setTitle(R.string.upgrades)
                    menuItem.setIcon(R.drawable.upgrades)
                    menuItem.isVisible = true
                } else if (WaitlistActionDrawerEligibility.isReservationWaitlistEligible(segmentData, DateTime.now())) {
                    menuItem.setTitle(R.string.Waitlist)
                    menuItem.setIcon(R.drawable.ic_waitlist)
                    menuItem.isVisible = true
                } else {
                    // Hidden when neither an upgrade nor a waitlist is eligible, so a stale title
                    // left from an earlier state is never clicked.
                    menuItem.isVisible = false
                }
            }

            R.id.upgrades_list_item -> {
                menuItem.isVisible =
                    UpgradeActionDrawerEligibility.isListItemUpgradeActionEligible(
                        flightData,
                        segmentData,
                        DateTime.now()
                    )
            }

            else -> return false
        }
        return true
    }
}

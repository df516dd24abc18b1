/*
 * Handles the same-day flight change entry of an action menu; updateItem and itemClick act only on
 * the same_day_flight_change item. A click reads the flight, segment, record locator and name
 * extras from the Bundle. It then picks a native screen or a bridged web view through
 * getSameDayFlightChangeArgs and starts it via EventsUtils. The web route also sends an async
 * event marking the reservation dirty before the screen starts.
 */
package com.aa.android.samedayflightchange.util

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.util.Pair
import android.view.MenuItem
import android.view.View
import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.util.DebugLog
import com.aa.android.feature.flightcard.AAFeatureFlightMenu
import com.aa.android.model.enums.MobileLink
import com.aa.android.model.reservation.FlightData
import com.aa.android.model.reservation.SegmentData
import com.aa.android.samedayflightchange.R
import com.aa.android.samedayflightchange.model.SameDayFlightChangeType
import com.aa.android.util.ActionMenuHandler
import com.aa.android.util.EventsUtils
import com.aa.android.util.KeyValuePair
import com.aa.android.util.MobileLinksManager
import kotlinx.android.parcel.Parcelize

/**
 * Has no constructor properties, so a parcelled instance carries no state.
 */
@Parcelize
class SDFCActionMenuHandler: ActionMenuHandler, Parcelable {

    companion object {
        val TAG: String = SDFCActionMenuHandler::class.java.simpleName
    }

    /**
     * Does no setup and reports false for every item.
     */
    override fun setupItem(menuItem: MenuItem, actionView: View): Boolean {
        return false
    }

    override fun updateItem(menuItem: MenuItem, data: Bundle?): Boolean {
        val featureFlightMenu = AAFeatureFlightMenu.getNativeInstance()

        val flightData: FlightData? = data?.getParcelable("com.aa.android.flight_data")
        val segmentData: SegmentData? = data?.getParcelable("com.aa.android.segment_data")

        // Claims only the same_day_flight_change item; every other item returns false.
        return menuItem.itemId == R.id.same_day_flight_change
    }

    override fun itemClick(menuItem: MenuItem, data: Bundle?): Boolean {

        // A null Bundle yields null flight and segment data and empty strings for the record
        // locator and names, and these still flow into the args.
        val flightData: FlightData? = data?.getParcelable("com.aa.android.flight_data")
        val segmentData: SegmentData? = data?.getParcelable("com.aa.android.segment_data")
        val recordLocator = data?.getString("com.aa.android.pnr") ?: ""
        val firstName = data?.getString("com.aa.android.firstName") ?: ""
        val lastName = data?.getString("com.aa.android.lastName") ?: ""

        if (menuItem.itemId != R.id.same_day_flight_change) {
            return false
        }

        val sameDayFlightChangeArgs = getSameDayFlightChangeArgs(flightData, segmentData, firstName, lastName, recordLocator)

        if (sameDayFlightChangeArgs != null) {
            when(sameDayFlightChangeArgs.first) {
                SameDayFlightChangeType.SDFC -> EventsUtils.get().startActivity("com.aa.android.action.same_day_flight_change", sameDayFlightChangeArgs.second)
                SameDayFlightChangeType.SDFC_WEB -> EventsUtils.get().startActivity("com.aa.android.action.bridged_webview", sameDayFlightChangeArgs.second)
                else -> {}
            }
        }
        else {
            // Reached when the native route does not apply and no SDFC deep link is configured.
            DebugLog.e(TAG, "Null args for SDFC in FC action drawer.")
        }
        // Returns true for the SDFC item even when nothing was started.
        return true
    }
    /**
     * Takes the native route only when flight data exists and its sdfcDeepLink is false. Null
     * flight data falls through to the web route, which needs the SDFC_DEEPLINK mobile link;
     * without that link, returns null.
     */
    private fun getSameDayFlightChangeArgs(flightData: FlightData?, segmentData: SegmentData?, firstName: String, lastName: String, recordLocator: String): Pair<SameDayFlightChangeType?, Bundle?>? {
        var args: Bundle?
        if (flightData?.sdfcDeepLink == false) {
            args = Bundle()
            args.putParcelable("com.aa.android.flight_data", flightData)
            args.putString("com.aa.android.pnr", recordLocator)
            args.putParcelable("com.aa.android.segment", segmentData);
            // The native flow uses request code 810; the web flow uses 813.
            args.putInt("com.aa.android.request_code", 810)
            return Pair.create(SameDayFlightChangeType.SDFC, args)
        }

        val context = AALibUtils.get().context
        val sdfcLink = MobileLinksManager.getMobileLinkHolder(MobileLink.SDFC_DEEPLINK)
        if (sdfcLink != null) {
            val sdfcUri = Uri.parse(sdfcLink.stringValue).buildUpon().build()
            // Builds the POST body in order: recordLocator, firstName, lastName, then one pair per
            // query parameter of the link. A link whose query holds a=1 and b=2 gives five pairs.
            val postData: MutableList<KeyValuePair> = ArrayList()
            var keyValuePair = KeyValuePair("recordLocator", recordLocator)
            postData.add(keyValuePair)
            keyValuePair = KeyValuePair("firstName", firstName)
            postData.add(keyValuePair)
            keyValuePair = KeyValuePair("lastName", lastName)
            postData.add(keyValuePair)

            val queryParameterNames = sdfcUri.queryParameterNames
            // queryParameterNames lists each name once and getQueryParameter returns its first
            // value, so a repeated parameter adds a single pair.
            for (param in queryParameterNames) {
                keyValuePair = KeyValuePair(
                        param, sdfcUri.getQueryParameter(param))
                postData.add(keyValuePair)
            }
            args = Bundle()
            args.putString("com.aa.android.uri", sdfcUri.toString())
            args.putBoolean("com.aa.android.display_webview_header", true)
            args.putString("com.aa.android.webview_header",
                    context.getString(R.string.same_day_flight_change))
            // Copied into an ArrayList because putParcelableArrayList requires one.
            args.putParcelableArrayList("com.aa.android.postdata", ArrayList(postData))
            args.putBoolean("com.aa.android.post", true)
            args.putBoolean("com.aa.android.has_done_button", true)
            args.putBoolean("com.aa.android.show_loading_spinner", true)
            args.putInt("com.aa.android.request_code", 813)
            // Marks the reservation dirty as soon as the web args are built, before the web view
            // is started.
            setReservationDirtyFlag(recordLocator, true)

            return Pair.create(SameDayFlightChangeType.SDFC_WEB, args)
        }

        return null
    }

    /**
     * Sends the record locator and flag as an async event and returns without waiting for any
     * receiver.
     */
    private fun setReservationDirtyFlag(recordLocator: String, isDirty: Boolean) {
        val args = Bundle()
        args.putString("com.aa.android.recordLocator", recordLocator)
        args.putBoolean("com.aa.android.dirty_flag", isDirty)
        EventsUtils.get().sendAsyncEvent("com.aa.android.event.set_reservation_dirty_flag", args)
    }
}

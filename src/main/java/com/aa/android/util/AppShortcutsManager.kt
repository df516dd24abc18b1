/*
 * Turns the most relevant reservation into app-shortcut behaviour: building a launcher shortcut
 * and acting on a shortcut launch. getCheckInShortcut converts a Reservation to legacy FlightData
 * and picks a type from the time left before departure. That type then selects a matching label,
 * icon and HomeActivity intent. The intent's "shortcut.name" extra is the value
 * getIntentProcessState later matches when processIntent handles a launch. Depending on that
 * value, it either starts the target screen itself or returns an IntentProcessState for the caller
 * to act on.
 */
package com.aa.android.util

import android.annotation.TargetApi
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.annotation.IntDef
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import com.aa.android.AApplication
import com.aa.android.R
import com.aa.android.aabase.AALibUtils
import com.aa.android.authentication.UserManager
import com.aa.android.feature.manage.AAFeatureSeatInventoryAbstraction
import com.aa.android.flightinfo.view.AAFlightcardActivity
import com.aa.android.home.RelevancyUtil
import com.aa.android.home.v2.ReservationLegacyConverter
import com.aa.android.home.view.HomeActivity
import com.aa.android.model.ReservationList
import com.aa.android.model.reservation.FlightData
import com.aa.android.model.reservation.SegmentData
import com.aa.android.nav.NavUtils
import com.aa.android.seats.ui.activity.ChangeSeatActivity2
import com.aa.android.seats.ui.activity.ChangeSeatActivity
import com.aa.data2.entity.reservation.Reservation
import com.aa.data2.reservation.ReservationRepository
import androidx.core.os.bundleOf
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.joda.time.DateTime
import org.joda.time.Minutes

class AppShortcutsManager private constructor() {
    private var flightList: ReservationList? = null
    /**
     * Read from the application component at construction, so the application must already be
     * initialized when instance is first touched.
     */
    private val reservationRepository = AApplication.getApplication().applicationComponent.reservationRepository()
    private val JOB_ID = 80213

    /**
     * With SOURCE retention this only lets lint restrict annotated Int values to the four
     * companion constants; nothing is checked at run time.
     */
    @IntDef(ChangeSeatsType, CheckInType, BoardingPassType, UnknownType)
    @Retention(AnnotationRetention.SOURCE)
    annotation class CheckInShortcutType

    /**
     * Runs once, when the companion creates the single instance.
     */
    init {
        initShortcuts()
    }

    fun initShortcuts() {
    }

    @TargetApi(Build.VERSION_CODES.N_MR1)
    private fun createShortcut(shortcutId: String, shortLabelRes: Int, iconResId: Int, intent: Intent?): ShortcutInfo {
        val context = AALibUtils.get().context
        val builder = ShortcutInfo.Builder(context, shortcutId)
        if (shortLabelRes != 0) {
            builder.setShortLabel(context.getString(shortLabelRes))
        }
        if (iconResId != 0) {
            builder.setIcon(Icon.createWithResource(context, iconResId))
        }
        if (intent != null) {
            builder.setIntent(intent)
        }
        return builder.build()
    }

    /**
     * All three known types launch HomeActivity with the same shortcut_checkin action and differ
     * only in the "shortcut.name" extra, which getIntentProcessState reads back; any other type,
     * including UnknownType, gives null.
     */
    private fun getCheckInIntent(checkInType: Int, data: FlightData): Intent? {
        val context = AALibUtils.get().context
        var intent: Intent?
        when (checkInType) {
            ChangeSeatsType -> {
                intent = Intent(context, HomeActivity::class.java)
                intent.action = "com.aa.android.action.shortcut_checkin"
                intent.putExtra("shortcut.name", "com.aa.android.action.shortcut_change_seats")
            }
            CheckInType -> {
                intent = Intent(context, HomeActivity::class.java)
                intent.action = "com.aa.android.action.shortcut_checkin"
                intent.putExtra("shortcut.name", "com.aa.android.action.shortcut_checkin")
            }
            BoardingPassType -> {
                intent = Intent(context, HomeActivity::class.java)
                intent.action = "com.aa.android.action.shortcut_checkin"
                intent.putExtra("shortcut.name", "com.aa.android.action.shortcut_boarding_pass")
            }
            else -> intent = null
        }
        return intent
    }

    @TargetApi(Build.VERSION_CODES.N_MR1)
    private fun getCheckInShortcut(reservation: Reservation): ShortcutInfo? {
        val data = ReservationLegacyConverter.convertToLegacy(reservation)
        val checkInType = getCheckInType(data)
        // getCheckInType has already dereferenced data with !!, so a null conversion throws there
        // before reaching this line.
        val intent = getCheckInIntent(checkInType, data!!)
        val labelResId = getCheckInShortLabel(checkInType)
        val iconResId = getCheckInIconResId(checkInType)
        var shortcut: ShortcutInfo? = null
        if (labelResId != 0 && iconResId != 0 && intent != null) {
            shortcut = createShortcut(SHORTCUT_CHECKIN, labelResId, iconResId, intent)
        }
        return shortcut
    }

    @CheckInShortcutType
    private fun getCheckInType(data: FlightData?): Int {
        var ret = -1
        // With no segments the result stays -1, which equals UnknownType.
        if (data!!.segments.size > 0) {
            //Take the first segment
            val s = data.segments[0] as SegmentData
            //Within 24 hours of departure use check in / bp, otherwise use change seats
            val today = DateTime()
            val nextSegmentDate = s.bestDepartureDate.dateTime
            val twentyFourHours = Minutes.minutes(60 * 24)
            val hourDifference = Minutes.minutesBetween(today, nextSegmentDate)
            // Exactly 24 hours, or a departure already past (negative minutes), also counts as
            // inside the window.
            if (!hourDifference.isGreaterThan(twentyFourHours)) {

                ret = if (s.isCheckedIn()) {
                    BoardingPassType
                } else {
                    CheckInType
                }
            } else {
                ret = ChangeSeatsType
            }
        }
        return ret
    }

    /**
     * The mapping, including any activity it starts, runs before observeOn, so only the returned
     * state is delivered on the main thread.
     */
    fun processIntent(activity: AppCompatActivity, intent: Intent): Observable<IntentProcessState> =
        RelevancyUtil.getRelevantReservation(reservationRepository)
            .map {
                // With no relevant reservation, nothing is launched and NONE is emitted.
                if (it.reservation != null) getIntentProcessState(activity, intent, it.reservation) else IntentProcessState.NONE()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Dispatch order matters. Terminal maps is matched on the intent action, while the other three
     * are matched on the "shortcut.name" extra that getCheckInIntent sets. Only the check-in
     * branch hands work back to the caller; the others start a screen and then fall through to
     * NONE.
     */
    private fun getIntentProcessState(activity: AppCompatActivity, intent: Intent, reservation: Reservation): IntentProcessState {
        val data = ReservationLegacyConverter.convertToLegacy(reservation)
        if ("com.aa.android.action.shortcut_terminal_maps" == intent.action) {
            if (data != null) {
                // Without a next relevant segment, the airport list opens instead of a specific
                // departure map.
                val s = data.getNextRelevantSegment()
                if (s == null) {
                    NavUtils.startActivity("com.aa.android.action.terminal_maps_list", null)
                } else {
                    val airportCode = s.originAirportCode
                    val gate = s.departGate
                    val terminal = s.departTerminal
                    val extras = Bundle()
                    extras.putString("com.aa.android.airport_code", airportCode)
                    extras.putString("com.aa.android.airport_gate", gate)
                    extras.putString("com.aa.android.airport_terminal", terminal)
                    // Marks the gate as the departure gate and hides Admirals Club pins on the
                    // map.
                    extras.putBoolean("com.aa.android.is_departure_gate", true)
                    extras.putBoolean("com.aa.android.showAdmiralsClubPins", false)
                    NavUtils.startActivity("com.aa.android.action.terminal_maps", extras)
                }
            } else {
                NavUtils.startActivity("com.aa.android.action.terminal_maps_list", null)
            }
        } else if ("com.aa.android.action.shortcut_change_seats" == intent.getStringExtra("shortcut.name")) {
            if (data != null) {
                val traveler = data.requesterTraveler
                // This index picks which segment the seat screen preselects, and it is also used
                // by the boarding-pass and check-in branches.
                val segmentIndex = BusinessUtils.mostRelevantSegmentIndex(data)
                val travelers = ArrayList(data.nonInfantTravelers)
                val segments = ArrayList(data.segments)
                // The feature flag decides which of the two seat activities receives the same
                // extras.
                val changeSeats = if (AAFeatureSeatInventoryAbstraction.isEnabled()) {
                    Intent(activity, ChangeSeatActivity::class.java)
                } else {
                    Intent(activity, ChangeSeatActivity2::class.java)
                }
                changeSeats.action = "com.aa.android.action.shortcut_checkin"
                changeSeats.putExtra("com.aa.android.travelers_list", travelers)
                // Preselects index 0 of the non-infant traveler list built above.
                changeSeats.putExtra("com.aa.android.selected_travelers", 0)
                changeSeats.putExtra("com.aa.android.segments_list", segments)
                changeSeats.putExtra("com.aa.android.selected_segment", segmentIndex)
                changeSeats.putExtra("com.aa.android.recordLocator", data.pnr)
                changeSeats.putExtra("com.aa.android.firstName", traveler.firstName)
                changeSeats.putExtra("com.aa.android.lastName", traveler.lastName)
                changeSeats.putExtra("com.aa.android.aadvantage_number", traveler.advantageNumber)
                changeSeats.putExtra("com.aa.android.flight_data", data)
                // This replaces the shortcut_checkin action set earlier, so the seat activity
                // receives the reservation action.
                changeSeats.action = "com.aa.android.action.reservation"
                activity.startActivity(changeSeats)
            }
        } else if ("com.aa.android.action.shortcut_boarding_pass" == intent.getStringExtra("shortcut.name")) {
            if (data != null) {
                val traveler = data.requesterTraveler
                val segmentIndex = BusinessUtils.mostRelevantSegmentIndex(data)
                val segment = data.segments[segmentIndex] as SegmentData
                // The boarding pass is identified by a flight key built from the chosen segment,
                // together with the requester's traveler id and the record locator.
                val extras = bundleOf("com.aa.android.extra.flight_key" to BusinessUtils.get().buildFlightKey(segment))
                extras.putString("com.aa.android.extra.traveler.id", traveler.travelerID)
                extras.putString("record_locator", data.pnr)
                NavUtils.startActivity("com.aa.android.action.boarding_pass", extras)
            }
        } else if ("com.aa.android.action.shortcut_checkin" == intent.getStringExtra("shortcut.name")) {
            if (data != null) {
                val traveler = data.requesterTraveler
                val segmentIndex = BusinessUtils.mostRelevantSegmentIndex(data)
                val segment = data.segments[segmentIndex] as SegmentData
                // Check-in starts nothing here; the caller gets the flight, segment and traveler
                // in PROCESS_CHECKIN, or UNABLE_TO_CHECKIN if the segment cannot be checked in.
                if (!segment.canCheckIn()) {
                    return IntentProcessState.UNABLE_TO_CHECKIN()
                }
                return IntentProcessState.PROCESS_CHECKIN(data, segment, traveler)
            }
        }
        // Reached for null flight data, for an unrecognized shortcut, or after a branch has
        // already started its screen.
        return IntentProcessState.NONE()
    }


    @DrawableRes
    private fun getCheckInIconResId(checkInType: Int): Int {
        var ret = 0
        when (checkInType) {
            ChangeSeatsType -> ret = R.drawable.seats_shortcut_icon
            CheckInType -> ret = R.drawable.ic_check_in_shortcut
            BoardingPassType -> ret = R.drawable.mbp_shortcut_icon
        }
        return ret
    }

    @StringRes
    private fun getCheckInShortLabel(checkInType: Int): Int {
        var ret = 0
        when (checkInType) {
            ChangeSeatsType -> ret = R.string.Change_seats
            CheckInType -> ret = R.string.check_in
            BoardingPassType -> ret = R.string.boarding_pass
        }
        return ret
    }

    /**
     * The guestReservation flag is true whenever no user is logged in. Auto check-in and refresh
     * are both switched off for this launch.
     */
    private fun getNextFlightIntent(recordLocator: String?, firstName: String?, lastName: String?): Intent {
        val context = AALibUtils.get().context
        val intent = Intent(context, AAFlightcardActivity::class.java)
        intent.putExtra("com.aa.android.pnr", recordLocator)
        intent.putExtra("com.aa.android.guestReservation", !UserManager.isLoggedIn())
        intent.putExtra("com.aa.android.autoCheckin", false)
        intent.putExtra("com.aa.android.do_refresh", false)
        intent.putExtra("com.aa.android.firstName", firstName)
        intent.putExtra("com.aa.android.lastName", lastName)
        intent.action = "com.aa.android.action.shortcut_next_flight"
        return intent
    }

    companion object {
        private const val TAG = "AppShortcutsManager"

        @JvmStatic
        val instance = AppShortcutsManager()
        private const val SHORTCUT_NEXT_FLIGHT = "com.aa.android.shortcut.next_flight"
        private const val SHORTCUT_CHECKIN = "com.aa.android.shortcut.checkin"
        /**
         * UnknownType equals the -1 default that getCheckInType returns when there are no
         * segments.
         */
        const val UnknownType = -1
        const val ChangeSeatsType = 0
        const val CheckInType = 1
        const val BoardingPassType = 2
    }
}

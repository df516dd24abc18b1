/*
 * Runs the share actions for a trip: adding a segment to the calendar, and emailing or texting the
 * itinerary. Callers configure one instance through the chainable setters, then either call the
 * action methods directly or call showShareMenu, whose popup sends its item clicks back to
 * onMenuItemClick. Each action first records an analytics event and then reports false only when
 * no activity can handle the request. The menu path turns that false into an error dialog through
 * the weakly held DialogProvider and collapses the feature actions in every handled case.
 */
package com.aa.android.flightinfo.widget

import android.content.ActivityNotFoundException
import android.content.Context
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu

import androidx.annotation.StringRes
import androidx.compose.runtime.internal.StabilityInferred

import com.aa.android.R
import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.model.enums.MwsIconType
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.UserActionType
import com.aa.android.model.reservation.FlightData
import com.aa.android.model.reservation.SegmentData
import com.aa.android.util.BusinessUtils
import com.aa.android.util.FeatureActionsManager
import com.aa.android.widget.DialogProvider

import java.lang.ref.WeakReference

@StabilityInferred(parameters = 0)
class ShareTripUtils : PopupMenu.OnMenuItemClickListener {
    /**
     * The provider is held weakly so that this object does not keep a screen alive; it starts
     * empty, and in that state error dialogs are skipped.
     */
    private lateinit var dialogs: WeakReference<DialogProvider>

    /**
     * Passed as-is, possibly null, to the email and text message helpers.
     */
    private var flightData: FlightData? = null

    /**
     * Only addToCalendar reads this value.
     */
    private var segmentData: SegmentData? = null

    init {
        dialogs = WeakReference(null)
    }

    private fun showSendOptionErrorDialog(@StringRes titleResId: Int, @StringRes messageResId: Int) {
        val context: Context = AALibUtils.get().context
        // If no provider was set, or it has been collected, the error is dropped without showing
        // anything.
        val dialogProvider: DialogProvider = dialogs.get() ?: return
        dialogProvider.show(MwsIconType.NONE, context.getString(titleResId), context.getString(messageResId), false, null)
    }

    /**
     * The event is tracked even when no calendar entry can be created.
     */
    fun addToCalendar(shareTripType: ShareTripEnum): Boolean {
        val event = when (shareTripType) {
            ShareTripEnum.FLIGHT_STATUS -> Event.UserAction(UserActionType.FLIGHT_STATUS_ADDED_TO_CALENDAR)
            else -> Event.UserAction(UserActionType.RESERVATION_ADDED_TO_CALENDAR)
        }

        EventUtils.trackEvent(event)

        // When segmentData is null the let block is skipped and the method falls through to true.
        segmentData?.let {
            return try {
                BusinessUtils.createCalendarEvent(it)
                true
            } catch (e: ActivityNotFoundException) {
                false
            }
        }

        return true
    }

    /**
     * All three handled items return true, even when the action failed and a dialog was shown;
     * menu clicks are always treated as FLIGHT_CARD, so they track RESERVATION_ events.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.calendar -> {
                if (!addToCalendar(ShareTripEnum.FLIGHT_CARD)) {
                    showSendOptionErrorDialog(
                        com.aa.android.flightinfo.R.string.add_to_calendar,
                        com.aa.android.flightinfo.R.string.error_add_to_calendar
                    )
                }
                FeatureActionsManager.collapse()
                return true
            }
            R.id.email -> {
                if (!sendEmail(ShareTripEnum.FLIGHT_CARD)) {
                    showSendOptionErrorDialog(
                        com.aa.android.flightinfo.R.string.email_itinerary,
                        com.aa.android.flightinfo.R.string.error_email_itinerary
                    )
                }
                FeatureActionsManager.collapse()
                return true
            }
            // The message item's id comes from the flightinfo R class, while the calendar and
            // email ids come from com.aa.android.R.
            com.aa.android.flightinfo.R.id.message -> {
                if (!sendTextMessage(ShareTripEnum.FLIGHT_CARD)) {
                    showSendOptionErrorDialog(
                        com.aa.android.flightinfo.R.string.message_itinerary,
                        com.aa.android.flightinfo.R.string.error_message_itinerary
                    )
                }
                FeatureActionsManager.collapse()
                return true
            }
        }
        // Ids not handled above are left for the menu's default handling.
        return false
    }

    /**
     * FLIGHT_STATUS selects both the flight-status analytics event and the isFlightStatus flag
     * that is passed to emailItinerary; every other value is treated as a reservation.
     */
    fun sendEmail(shareTripType: ShareTripEnum): Boolean {
        val isFlightStatus = (shareTripType == ShareTripEnum.FLIGHT_STATUS)

        val userActionType = if (isFlightStatus) {
            UserActionType.FLIGHT_STATUS_SHARED_EMAIL
        } else {
            UserActionType.RESERVATION_SHARED_EMAIL
        }
        EventUtils.trackEvent(Event.UserAction(userActionType))

        try {
            BusinessUtils.emailItinerary(flightData, isFlightStatus)
        } catch (e: ActivityNotFoundException) {
            return false
        }

        return true
    }

    /**
     * Unlike sendEmail, the share type here only picks the analytics event; messageItinerary
     * receives just the flight data.
     */
    fun sendTextMessage(shareTripType: ShareTripEnum): Boolean {
        val event = when (shareTripType) {
            ShareTripEnum.FLIGHT_STATUS -> Event.UserAction(UserActionType.FLIGHT_STATUS_SHARED_TEXT)
            else -> Event.UserAction(UserActionType.RESERVATION_SHARED_TEXT)
        }

        EventUtils.trackEvent(event)

        try {
            BusinessUtils.messageItinerary(flightData)
        } catch (e: ActivityNotFoundException) {
            return false
        }

        return true
    }

    /**
     * The menu is built from the application context taken from AALibUtils and uses this object as
     * its click listener, so the setters should be called before the menu is shown.
     */
    fun showShareMenu(anchor: View) {
        val popupMenu = PopupMenu(AALibUtils.get().context, anchor)
        popupMenu.setOnMenuItemClickListener(this)
        popupMenu.inflate(R.menu.share_actions)
        popupMenu.show()
    }

    /**
     * Each call replaces the previous weak reference, and passing null turns error dialogs off.
     */
    fun setDialogProvider(dialogProvider: DialogProvider?): ShareTripUtils {
        this.dialogs = WeakReference(dialogProvider)
        return this
    }

    fun setFlightData(flightData: FlightData?): ShareTripUtils {
        this.flightData = flightData
        return this
    }

    fun setSegmentData(segmentData: SegmentData?): ShareTripUtils {
        this.segmentData = segmentData
        return this
    }

    /**
     * Chooses between the flight-card and flight-status analytics events.
     */
    enum class ShareTripEnum {
        FLIGHT_CARD,
        FLIGHT_STATUS
    }

    companion object {
        val TAG = "ShareTripUtils"
    }
}

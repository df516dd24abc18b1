/*
 * Supplies the four passport NFC coaching screens to the shared coaching flow and reports an
 * analytics event when the visible screen changes. The item list sets the order of the steps. A
 * screen position is mapped to an event name, built into a tracking map, and passed to trackEvent,
 * which is open so a subclass can replace the logging. Positions outside 0 to 3 produce no event.
 */
package com.aa.android.nfc.view

import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.LogType
import com.aa.android.international.R
import com.aa.android.international.util.PassportAnalyticUtils
import com.aa.android.ui.american.coaching.CoachItem
import com.aa.android.ui.american.coaching.CoachScreenFragment
import com.aa.android.ui.american.coaching.CoachingAdapter

open class PassportNfcCoachingAdapter : CoachingAdapter {

    /**
     * The index of each item must match the position mapping in buildEventForCoachScreenChange, so
     * reordering or adding steps means updating both.
     */
    private val nfcCoachItems = listOf(
        CoachItem(
            imageId = R.drawable.nfc_coach_step_one,
            titleId = R.string.passport_coach_screen_title_one,
            contentId = R.string.passport_coach_screen_detail_one
        ),
        CoachItem(
            imageId = R.drawable.nfc_coach_step_two,
            titleId = R.string.passport_coach_screen_title_two,
            contentId = R.string.passport_coach_screen_detail_two
        ),
        CoachItem(
            imageId = R.drawable.nfc_coach_step_three,
            titleId = R.string.passport_coach_screen_title_three,
            contentId = R.string.passport_coach_screen_detail_three
        ),
        CoachItem(
            imageId = R.drawable.nfc_coach_step_four,
            titleId = R.string.passport_coach_screen_title_four,
            contentId = R.string.passport_coach_screen_detail_four
        )
    )

    override fun getItems(): List<CoachItem> = nfcCoachItems

    /**
     * Plain list indexing, so a position outside 0 to 3 throws IndexOutOfBoundsException.
     */
    override fun getItemAt(position: Int): CoachItem = nfcCoachItems[position]

    override fun getNumberOfCoachingScreens(): Int = nfcCoachItems.size

    override fun logEventOnCoachScreenChange(position: Int) {
        // A null result for an unmapped position means nothing is logged.
        buildEventForCoachScreenChange(position)?.let { trackEvent(it) }
    }

    /**
     * Returns a new fragment on every call.
     */
    override fun createFragmentInstance(): CoachScreenFragment = PassportNfcCoachingFragment()

    /**
     * For example, position 2 yields a map built with COACH_US_PASSPORTS, while position 4 or -1
     * maps to NONE and returns null.
     */
    fun buildEventForCoachScreenChange(position: Int): Map<String, Any?>? {
        val event = when (position) {
            0 -> PassportAnalyticUtils.EventName.COACH_NEW_WAY_TO_SCAN
            1 -> PassportAnalyticUtils.EventName.COACH_BEFORE_WE_SCAN
            2 -> PassportAnalyticUtils.EventName.COACH_US_PASSPORTS
            3 -> PassportAnalyticUtils.EventName.COACH_NON_US_PASSPORTS
            else -> PassportAnalyticUtils.EventName.NONE
        }
        return if (event != PassportAnalyticUtils.EventName.NONE) {
            PassportAnalyticUtils.buildTrackActionObject(
                PassportAnalyticUtils.EventCategory.MODAL,
                event,
                PassportAnalyticUtils.EventAction.VIEW,
                PassportAnalyticUtils.ScreenName.PASSPORT_KEY,
                PassportAnalyticUtils.EventLabel.COACHING_SCREENS
            )
        } else {
            null
        }
    }

    /**
     * Open so that a subclass can capture or replace the logged event.
     */
    open fun trackEvent(data: Map<String, Any?>) = EventUtils.trackEvent(
        Event.Log(LogType.PASSPORT_COACHING_SCREEN_CHANGED, data)
    )
}

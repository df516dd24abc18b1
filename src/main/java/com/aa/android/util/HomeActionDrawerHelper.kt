package com.aa.android.util

import android.app.Activity
import android.content.Context
import android.view.MenuItem
import com.aa.android.R
import com.aa.android.aabase.util.AASysUtils
import com.aa.android.analytics.util.AnalyticsEventUtils
import com.aa.android.feedback.BetaFeedbackHandler
import com.aa.android.nav.NavUtils
import javax.inject.Inject

/**
 * Handles the home screen's action drawer items that open other screens (the widget items are
 * handled by the home activity itself) and builds the beta feedback e-mail's subject.
 */
class HomeActionDrawerHelper @Inject constructor(private val analyticsEventUtils: AnalyticsEventUtils) {

    /**
     * "<app name> beta feedback <version>", the subject of the feedback e-mail.
     */
    fun generateBetaEmailTitle(context: Context): String {
        return context.getString(R.string.app_name) + " beta feedback " + AASysUtils.getAppVersionName(context)
    }

    /**
     * Opens the screen of the drawer item; false for an item this helper does not know.
     */
    fun onActionItemSelected(activity: Activity, item: MenuItem?): Boolean {
        val action = when (item?.itemId) {
            R.id.terminal_maps -> "com.aa.android.action.terminal_maps_list"
            R.id.admirals_club_locations -> "com.aa.android.action.admirals_club_list"
            R.id.notification_preferences -> "com.aa.android.action.notifications_preference_center"
            R.id.qa_debug_actions_item -> "com.aa.android.action.debug_options"
            R.id.betaFeedback -> {
                (activity as? BetaFeedbackHandler)?.launchFeedbackPhotoSelectionFlow()
                analyticsEventUtils.publish(Event.Analytics.Action("beta feedback", null))
                return activity is BetaFeedbackHandler
            }
            else -> return false
        }
        analyticsEventUtils.publish(Event.Analytics.Action(action, null))
        NavUtils.startActivity(action)
        return true
    }
}

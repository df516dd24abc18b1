/*
 * A suspend function object for use as an effect: each call sends one screen-view analytics event
 * for the update-trip screen. The event carries the analytics data the view model builds for the
 * update-trip-details page name.
 */
package com.aa.android.changetrip.ui

import com.aa.android.analytics.util.AnalyticsUtil
import com.aa.android.changetrip.ChangeTripViewModel
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.Screen
import kotlinx.coroutines.CoroutineScope

internal class TrackUpdateTripScreenEffect(private val viewModel: ChangeTripViewModel) :
    suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        EventUtils.trackEvent(
            Event.ScreenView(
                Screen.CHANGE_TRIP_UPDATE_TRIP,
                viewModel.getTrackScreenAnalyticsData(AnalyticsUtil.AmrPageName.UPDATE_TRIP_DETAILS)
            )
        )
    }
}

/*
 * Holds two single-view callout managers for the home screen, one for travel cues and one for
 * upcoming trips. The screen registers providers with them, subscribes to each manager's first
 * model stream, and triggers checks. checkForCallouts feeds the same reservation data to both
 * managers. It also decides whether to show an ad banner, based on the mobile messaging ad unit's
 * relevancy score.
 */
package com.aa.android.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.aa.android.feature.adunit.AAFeatureMobileMessagingAdUnit
import com.aa.android.model.Reservation
import com.aa.android.model.ReservationList
import com.aa.android.model.user.AAUser
import com.aa.android.view.homeactivitycallouts.HomeActivityTravelCueProviderHierarchy
import com.aa.android.view.homeactivitycallouts.HomeActivityUpcomingTripsProviderHierarchy
import com.aa.android.widget.callout.CalloutModel
import com.aa.android.widget.callout.SingleViewCalloutManager
import com.aa.android.widget.viewcomponentmanager.ViewComponentData
import com.aa.android.widget.viewcomponentmanager.ViewComponentProvider

class HomeViewModel : CalloutViewModel<ReservationList>() {
    /**
     * Created on first access, so any register, subscribe or check call creates it.
     */
    val mTravelCueCalloutManager by lazy {
        SingleViewCalloutManager(HomeActivityTravelCueProviderHierarchy())
    }

    val mUpcomingTripsCalloutManager by lazy {
        SingleViewCalloutManager(HomeActivityUpcomingTripsProviderHierarchy())
    }

    override fun checkForCallouts(data: ViewComponentData<out ReservationList>, lifecycleOwner: LifecycleOwner) {
        mTravelCueCalloutManager.requestViewComponent(data, lifecycleOwner)
        // Both managers get the same data and owner, and each uses its own provider hierarchy.
        mUpcomingTripsCalloutManager.requestViewComponent(data, lifecycleOwner)
    }

    fun showCitiAdBanner(user: AAUser, travelCueReservation: Reservation?): Boolean {
        val adUnit = AAFeatureMobileMessagingAdUnit.getNativeInstance()
        val relevancyForHomeScreen =
                adUnit.getRelevancyForHomeScreen(travelCueReservation, user)
        // Only a strictly positive score shows the banner; for example, a score of 0 returns
        // false.
        return relevancyForHomeScreen > 0
    }

    fun registerTravelCueCalloutProvider(provider: ViewComponentProvider) {
        mTravelCueCalloutManager.registerProvider(provider)
    }

    fun unregisterTravelCueCalloutProvider(provider: ViewComponentProvider) {
        mTravelCueCalloutManager.unregisterProvider(provider)
    }

    /**
     * Providers registered as "FutureTrips" go to the upcoming trips manager.
     */
    fun registerFutureTripsCalloutProvider(provider: ViewComponentProvider) {
        mUpcomingTripsCalloutManager.registerProvider(provider)
    }

    fun unregisterFutureTripsCalloutProvider(provider: ViewComponentProvider) {
        mUpcomingTripsCalloutManager.unregisterProvider(provider)
    }

    fun subscribeToTravelCueCalloutUpdates(owner: LifecycleOwner, observer: Observer<CalloutModel>) {
        // Observes only the first model stream; Kotlin's first() throws if that collection is
        // empty.
        mTravelCueCalloutManager.viewComponentModels.first().observe(owner, observer)
    }

    fun subscribeToUpcomingTripsCalloutUpdates(owner: LifecycleOwner, observer: Observer<CalloutModel>) {
        mUpcomingTripsCalloutManager.viewComponentModels.first().observe(owner, observer)
    }
}

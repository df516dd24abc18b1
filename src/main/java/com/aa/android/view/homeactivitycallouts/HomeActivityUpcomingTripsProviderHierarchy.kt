/*
 * Works like the travel-cue hierarchy, turning keys into enum values and ranking them. Here only
 * the reaccom key is recognized, and every other key becomes None.
 */
package com.aa.android.view.homeactivitycallouts

import com.aa.android.widget.callout.SingleViewProviderHierarchy
import com.aa.android.widget.viewcomponentmanager.ViewComponentProvider

/**
 * This provider hierarchy determines the priority in which to add upcoming-trip callout
 * providers (reaccom).
 */
class HomeActivityUpcomingTripsProviderHierarchy : SingleViewProviderHierarchy<HomeActivityCalloutProviderId>() {

    /**
     * Reaccom gets rank 0. Every other id, including None, gets -1 from indexOf.
     */
    private val orderedProviderList = listOf(HomeActivityCalloutProviderId.Reaccom)

    override fun getOrderedPositionOfProvider(providerId: HomeActivityCalloutProviderId): Int {
        return orderedProviderList.indexOf(providerId)
    }

    /**
     * Keys known to the travel-cue hierarchy, such as "Auction", map to None here.
     */
    override fun getProviderId(provider: ViewComponentProvider): HomeActivityCalloutProviderId {
        return when (provider.id) {
            DYNAMIC_REACCOM_KEY -> HomeActivityCalloutProviderId.Reaccom
            else -> HomeActivityCalloutProviderId.None
        }
    }

    override fun getProviderIdForKey(providerIdString: String): HomeActivityCalloutProviderId {
        return when (providerIdString)
        {
            DYNAMIC_REACCOM_KEY -> HomeActivityCalloutProviderId.Reaccom
            else -> HomeActivityCalloutProviderId.None
        }
    }

    companion object {
        /**
         * This string matches the travel-cue hierarchy's key, so the same provider id gives
         * Reaccom in both.
         */
        const val DYNAMIC_REACCOM_KEY: String = "Dynamic Reaccom"
    }
}

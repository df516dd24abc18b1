/*
 * Lets the base hierarchy rank home-screen travel-cue callout providers. getProviderId and
 * getProviderIdForKey turn a provider's id or a raw key into an enum value through the same three
 * constants, and any other string becomes None. getOrderedPositionOfProvider then gives that
 * value's rank from the fixed list.
 */
package com.aa.android.view.homeactivitycallouts

import com.aa.android.widget.callout.SingleViewProviderHierarchy
import com.aa.android.widget.viewcomponentmanager.ViewComponentProvider

class HomeActivityTravelCueProviderHierarchy : SingleViewProviderHierarchy<HomeActivityCalloutProviderId>() {

    /**
     * Each id's index in this list is its rank: Airship 0, Auction 1, Reaccom 2.
     */
    private val orderedProviderList = listOf(
            HomeActivityCalloutProviderId.Airship,
            HomeActivityCalloutProviderId.Auction,
            HomeActivityCalloutProviderId.Reaccom)

    /**
     * indexOf returns -1 for None or for any id not in the list.
     */
    override fun getOrderedPositionOfProvider(providerId: HomeActivityCalloutProviderId): Int {
        return orderedProviderList.indexOf(providerId)
    }

    override fun getProviderId(provider: ViewComponentProvider): HomeActivityCalloutProviderId {
        return when (provider.id) {
            DYNAMIC_REACCOM_KEY -> HomeActivityCalloutProviderId.Reaccom
            AUCTION_KEY -> HomeActivityCalloutProviderId.Auction
            AIRSHIP_KEY -> HomeActivityCalloutProviderId.Airship
            else -> HomeActivityCalloutProviderId.None
        }
    }

    override fun getProviderIdForKey(providerIdString: String): HomeActivityCalloutProviderId {
        return when (providerIdString)
        {
            DYNAMIC_REACCOM_KEY -> HomeActivityCalloutProviderId.Reaccom
            AUCTION_KEY -> HomeActivityCalloutProviderId.Auction
            AIRSHIP_KEY -> HomeActivityCalloutProviderId.Airship
            else -> HomeActivityCalloutProviderId.None
        }
    }

    companion object {
        /**
         * Matching is exact and case-sensitive, so "auction" or "Dynamic reaccom" maps to None.
         */
        const val DYNAMIC_REACCOM_KEY: String = "Dynamic Reaccom"
        const val AUCTION_KEY: String = "Auction"
        const val AIRSHIP_KEY: String = "Airship"
    }
}

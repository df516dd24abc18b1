/*
 * Maps callout providers to FlightCardSingleViewCalloutProviderId values and ranks them for the
 * single-callout hierarchy. A provider object and a raw key resolve by the same string match,
 * where only DYNAMIC_REACCOM_KEY yields Reaccom and anything else yields None.
 */
package com.aa.android.flightinfo.viewmodel

import com.aa.android.widget.callout.SingleViewProviderHierarchy
import com.aa.android.widget.viewcomponentmanager.ViewComponentProvider

class FlightCardSingleCalloutViewHierarchy : SingleViewProviderHierarchy<FlightCardSingleViewCalloutProviderId>() {
    private val orderedProviderList = listOf(FlightCardSingleViewCalloutProviderId.Reaccom)
    override fun getOrderedPositionOfProvider(providerId: FlightCardSingleViewCalloutProviderId): Int {
        // Reaccom ranks 0; None is not in the list, so it gets -1.
        return orderedProviderList.indexOf(providerId)
    }

    override fun getProviderId(provider: ViewComponentProvider): FlightCardSingleViewCalloutProviderId {
        return when(provider.id) {
            DYNAMIC_REACCOM_KEY -> {
                FlightCardSingleViewCalloutProviderId.Reaccom
            }
            else -> {
                FlightCardSingleViewCalloutProviderId.None
            }
        }
    }

    override fun getProviderIdForKey(providerIdString: String): FlightCardSingleViewCalloutProviderId {
        return when(providerIdString) {
            DYNAMIC_REACCOM_KEY -> {
                FlightCardSingleViewCalloutProviderId.Reaccom
            }
            else -> {
                FlightCardSingleViewCalloutProviderId.None
            }
        }
    }

    companion object {
        /**
         * Provider ids must match this exactly, including case and the space.
         */
        const val DYNAMIC_REACCOM_KEY = "Dynamic Reaccom"
    }
}

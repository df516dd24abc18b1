package com.aa.android.flightinfo.viewmodel

/**
 * Lists the FlightCardViewCalloutProviders available and their identity.
 */
enum class FlightCardSingleViewCalloutProviderId(val providerName: String) {
	/**
	 * Each constant carries the name that identifies its callout provider.
	 */
	Reaccom("Dynamic Reaccom"),
	None("")
}

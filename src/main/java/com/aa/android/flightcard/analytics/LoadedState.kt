/*
 * Analytics strings for whether a reservation's flight card was loaded before.
 */
package com.aa.android.flightcard.analytics

enum class LoadedState(val value: String) {
    NEVER_LOADED_BEFORE("NotPreviouslyLoaded"),
    LOADED_FROM_CUSTOMER_HUB("LoadedByCustomerHub"),
    LOADED_BY_USER("LoadedByUser")
}

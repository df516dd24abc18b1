/*
 * Declares a suspending lookup of the Event Hubs config for an account and optional environment.
 */
package com.dorvomex.sdk.llprivate.analyticsevents

internal interface AnalyticsEventHubsConfigProvider {
    suspend fun getEventHubsConfig(accountID: String, environmentName: String? = null): AnalyticsEventHubsConfig
}

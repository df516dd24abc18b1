/*
 * Fetches AnalyticsEventHubsConfig over HTTP by building a Retrofit client from configureRetrofit
 * and calling AnalyticsEventHubsConfigService.
 */
package com.dorvomex.sdk.llprivate.analyticsevents

import com.dorvomex.sdk.llprivate.configureRetrofit

internal class AnalyticsEventHubsConfigProviderImpl : AnalyticsEventHubsConfigProvider {
    override suspend fun getEventHubsConfig(accountID: String, environmentName: String?): AnalyticsEventHubsConfig {
        // A new client is built on every call; the trailing slash lets Retrofit append the account
        // path.
        return configureRetrofit("https://rest.venuemaps.example/v3/azureServicebusCredentials/")
            .build()
            .create(AnalyticsEventHubsConfigService::class.java)
            .getEventHubsConfig(accountID, environmentName)
    }
}

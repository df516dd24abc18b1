/*
 * Retrofit GET on the account path with https=true; environmentName is sent only when non-null,
 * and the response decodes into AnalyticsEventHubsConfig.
 */
package com.dorvomex.sdk.llprivate.analyticsevents

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

internal interface AnalyticsEventHubsConfigService {
    @GET("{accountID}?https=true")
    suspend fun getEventHubsConfig(@Path("accountID") accountID: String, @Query("environmentName") environmentName: String? = null): AnalyticsEventHubsConfig
}

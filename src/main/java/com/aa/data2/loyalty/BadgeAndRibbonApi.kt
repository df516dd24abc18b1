/*
 * Retrofit interface for badges and ribbons. The member number goes into the URL path, and
 * showUpsell is sent as a true or false query.
 */
package com.aa.data2.loyalty

import com.aa.data2.entity.loyalty.BadgesAndRibbons
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface BadgeAndRibbonApi {

    @GET("api/loyalty/br/retrieve/{aadvantageNumber}")
    fun badgesAndRibbons(
        @Path("aadvantageNumber") aaNumber: String,
        @Query("showUpsell") showUpsell: Boolean
    ): Observable<BadgesAndRibbons>
}

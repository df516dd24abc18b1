/*
 * Declares the cloud client's GET for a traveler's upgrade offers.
 */
package com.aa.android.data.lfbu

import com.aa.android.model.LoadFactorBalanceUpgradeOffers
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The same offers as [LfbuOffersApi], from the cloud (BFF) client.
 */
interface LfbuOffersApiCloud {
    /**
     * This is a relative path, resolved against the client's base URL. travelerId is sent as the
     * travelerIds query.
     */
    @GET("api/mobilemanage/manage_v1/lfbuoffers")
    fun getLFBUOffers(
        @Query("firstName") firstName: String,
        @Query("lastName") lastName: String,
        @Query("recordLocator") recordLocator: String,
        @Query("travelerIds") travelerId: String
    ): Observable<LoadFactorBalanceUpgradeOffers>
}

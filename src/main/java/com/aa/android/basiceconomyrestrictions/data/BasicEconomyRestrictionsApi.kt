package com.aa.android.basiceconomyrestrictions.data

import com.aa.android.basiceconomyrestrictions.model.Restrictions
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Loads the basic economy restrictions from the URL the flight card names. DataModule creates it
 * from the BFF network client.
 */
interface BasicEconomyRestrictionsApi {
    @GET
    fun getRestrictions(@Url restrictionsUrl: String): Observable<Restrictions>
}

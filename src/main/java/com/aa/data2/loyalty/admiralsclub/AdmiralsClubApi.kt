/*
 * Retrofit interface for club services. Eligibility is read by member number, check-in is posted
 * with a request body, and the card call takes no parameters.
 */
package com.aa.data2.loyalty.admiralsclub

import com.aa.data2.entity.loyalty.admiralsclub.AdmiralsCardDetail
import com.aa.data2.entity.loyalty.admiralsclub.AdmiralsClubCheckinResponse
import com.aa.data2.entity.loyalty.admiralsclub.MembershipResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AdmiralsClubApi {

    /**
     * The member number is sent as the aadvantageNumber query.
     */
    @GET("api/loyalty/admiralsClub/eligibility/v1.0")
    fun eligibility(@Query("aadvantageNumber") aaNumber: String): Observable<MembershipResponse>

    /**
     * The CheckinRequest object is serialized as the JSON body.
     */
    @POST("api/loyalty/admiralsClub/checkin/v1.0")
    fun checkin(@Body request: CheckinRequest): Observable<AdmiralsClubCheckinResponse>

    /**
     * The signed-in member's club card; the member comes from the authorization header.
     */
    @GET("api/loyalty/admiralsClub/card/v1.0")
    fun admiralsCard(): Observable<AdmiralsCardDetail>
}

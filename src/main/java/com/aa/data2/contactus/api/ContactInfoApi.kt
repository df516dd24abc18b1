/*
 * Retrofit interface that fetches contact information for one loyalty tier, sent as the tierLevel
 * query.
 */
package com.aa.data2.contactus.api

import com.aa.data2.entity.contactus.ContactUs
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface ContactInfoApi {

    @GET("api/mobile/contactInfo/v1.0")
    fun getContactInfo(@Query("tierLevel") tierLevel: String): Observable<ContactUs>
}

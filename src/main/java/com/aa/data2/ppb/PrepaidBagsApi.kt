/*
 * Adds prepaid bags to the shopping cart by posting a BagsShoppingCartRequest and emitting the
 * cart response.
 */
package com.aa.data2.ppb

import com.aa.data2.ppb.entity.BagsShoppingCartResponse
import com.aa.data2.ppb.request.BagsShoppingCartRequest
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface PrepaidBagsApi {

    @POST("api/prepaidbags/shoppingCart/v1.0")
    fun addToShoppingCart(@Body request: BagsShoppingCartRequest): Observable<BagsShoppingCartResponse>
}

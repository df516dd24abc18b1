/*
 * Declares a Retrofit call that posts an UpgradeRequest as the body to the instantUpgrade path and
 * returns the InstantUpgrade reply as an Observable.
 */
package com.aa.android.upgrades.data.mws

import com.aa.android.model.upgrades.InstantUpgrade
import com.aa.android.model.upgrades.UpgradeRequest

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface UpgradeApi {

    @POST("instantUpgrade")
    fun requestUpgrade(@Body upgradeRequest: UpgradeRequest): Observable<InstantUpgrade>

}

/*
 * Fetches the notification preference center's option list with a plain GET that takes no
 * parameters.
 */
package com.aa.data2.notification.preferencecenter

import com.aa.data2.entity.notification.preferencecenter.PreferenceCenterOptions
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET

interface PreferenceCenterApi {

    @GET("api/notification/preferenceCenter/options/v1.0")
    fun getPreferenceCenterOptions(): Observable<PreferenceCenterOptions>
}

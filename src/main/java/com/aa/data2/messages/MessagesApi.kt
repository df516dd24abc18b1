package com.aa.data2.messages

import com.aa.data2.entity.messages.maintenance.MaintenanceMessages
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface MessagesApi {

    /**
     * A null playback session id is left out of the request.
     */
    @GET("api/mobile/maintenanceMessages/v1.0")
    fun messages(@Query("pbinfo") pbinfo: String?): Observable<MaintenanceMessages>
}

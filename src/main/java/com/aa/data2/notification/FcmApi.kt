package com.aa.data2.notification

import com.aa.data2.notification.debug.DebugPush
import com.aa.data2.notification.debug.DebugPushResult
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Sends a push message through the messaging server, for debug builds.
 */
interface FcmApi {

    @POST("fcm/send")
    fun send(@Body debugPush: DebugPush): Observable<DebugPushResult>
}

package com.aa.data2.notification

import com.aa.data2.notification.debug.DebugPush
import com.aa.data2.notification.debug.DebugPushResult
import io.reactivex.rxjava3.core.Observable

/**
 * Sends debug pushes to this device. Not cached: every push is sent.
 */
class FcmDebugRepository(private val fcmApi: FcmApi) {

    fun sendDebugPush(debugPush: DebugPush): Observable<DebugPushResult> = fcmApi.send(debugPush)
}

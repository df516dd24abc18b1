/*
 * Fetches maintenance messages through DataRequestManager under one fixed request key. Each result
 * is given a fifteen-minute TTL no matter what it contains.
 */
package com.aa.data2.messages

import com.aa.data2.entity.messages.maintenance.MaintenanceMessages
import com.aa.dataretrieval2.DataRequest
import com.aa.dataretrieval2.DataRequestManager
import com.aa.dataretrieval2.DataResponse

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class MessagesRepository @Inject constructor(private val dataRequestManager: DataRequestManager,
                                             private val messagesApi: MessagesApi) {

    /**
     * Every call uses this one key, so playbackSessionId has no effect on it.
     */
    val MESSAGES_CACHE_KEY = "cacheKeyMaintentanceMessages"
    /**
     * 15 * 60 * 1000 = 900,000 milliseconds, which is fifteen minutes.
     */
    val CACHE_TTL = 15 * 60 * 1000L

    fun getMessages(playbackSessionId: String?): Observable<DataResponse<MaintenanceMessages>> {
        val messagesObservable = object : DataRequest<MaintenanceMessages>() {

            // Returns the same TTL for every result and never returns null.
            override fun getTtl(result: MaintenanceMessages): Long? {
                return CACHE_TTL
            }

            override fun getNetworkObservable(): Observable<MaintenanceMessages> {
                // A null playbackSessionId is passed to the API unchanged.
                return messagesApi.messages(playbackSessionId)
            }

            override fun getRequestKey(): String {
                return MESSAGES_CACHE_KEY
            }

            override fun getType(): Class<MaintenanceMessages> {
                return MaintenanceMessages::class.java
            }
        }

        return dataRequestManager.getData(messagesObservable)
    }

}

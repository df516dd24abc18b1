/*
 * Tells the data retrieval layer how to fetch preference center options. The wrapped Observable is
 * the network source, while the key, TTL and type are constants.
 */
package com.aa.data2.notification.preferencecenter

import com.aa.data2.entity.notification.preferencecenter.PreferenceCenterOptions
import com.aa.dataretrieval2.DataRequest
import io.reactivex.rxjava3.core.Observable

class PreferenceCenterRequest(
    private val call: Observable<PreferenceCenterOptions>
) : DataRequest<PreferenceCenterOptions>() {
    companion object {
        private const val PREFERENCE_CENTER_OPTIONS_KEY = "preferenceCenterOptionsKey"
        private const val ONE_SECOND: Long = 1000
    }

    /**
     * The result is ignored, and every response gets a TTL of 1000, which the constant names one
     * second.
     */
    override fun getTtl(result: PreferenceCenterOptions): Long = ONE_SECOND

    override fun getNetworkObservable(): Observable<PreferenceCenterOptions> = call

    /**
     * Every instance returns the same key, whatever call it wraps.
     */
    override fun getRequestKey(): String = PREFERENCE_CENTER_OPTIONS_KEY

    override fun getType(): Class<PreferenceCenterOptions> = PreferenceCenterOptions::class.java
}

/*
 * Supplies preference center options as DataResponse streams. It wraps an API Observable in a
 * PreferenceCenterRequest and passes that request to the DataRequestManager.
 */
package com.aa.data2.notification.preferencecenter

import com.aa.data2.entity.notification.preferencecenter.PreferenceCenterOptions
import com.aa.dataretrieval2.DataRequestManager
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class PreferenceCenterRepository @Inject constructor(
    private val dataRequestManager: DataRequestManager,
    preferenceCenterApi: PreferenceCenterApi,
) {
    private val PreferenceCenterApi = preferenceCenterApi

    /**
     * Any Observable of options can be routed here, and the manager receives it only through the
     * request wrapper.
     */
    fun getRequest(call: Observable<PreferenceCenterOptions>): Observable<DataResponse<PreferenceCenterOptions>> {
        val request = PreferenceCenterRequest(call)
        return dataRequestManager.getData(request)
    }

    /**
     * Takes the options call from the API and sends it through getRequest.
     */
    fun getPreferenceCenterOptions(): Observable<DataResponse<PreferenceCenterOptions>> {
        val call = PreferenceCenterApi.getPreferenceCenterOptions()
        return getRequest(call)
    }
}

/*
 * Publishes a value-less Loading response for payment info to the given request manager.
 */
package com.aa.android.store.ui.viewmodel

import com.aa.android.store.ui.model.PaymentInfo
import com.aa.android.ui.LiveDataRequestManager
import com.aa.dataretrieval2.DataResponse

internal suspend fun postLoadingPaymentInfo(liveApiResponse: LiveDataRequestManager<PaymentInfo>) {
    liveApiResponse.postValue(DataResponse.Loading())
}

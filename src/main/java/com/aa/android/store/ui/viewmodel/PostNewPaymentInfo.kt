/*
 * Replaces the view model's current payment info with a newly constructed PaymentInfo and posts
 * that same object as a successful response.
 */
package com.aa.android.store.ui.viewmodel

import com.aa.android.store.ui.model.PaymentInfo
import com.aa.android.ui.LiveDataRequestManager
import com.aa.dataretrieval2.DataResponse

internal suspend fun postNewPaymentInfo(
    viewModel: PurchaseViewModel,
    liveApiResponse: LiveDataRequestManager<PaymentInfo>
) {
    viewModel.currentPaymentInfo = PaymentInfo()
    liveApiResponse.postValue(DataResponse.Success(viewModel.currentPaymentInfo as PaymentInfo))
}

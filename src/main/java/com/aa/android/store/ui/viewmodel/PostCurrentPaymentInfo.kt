/*
 * Republishes the view model's current payment info as a successful response; the cast expects
 * currentPaymentInfo to already hold a non-null PaymentInfo.
 */
package com.aa.android.store.ui.viewmodel

import com.aa.android.store.ui.model.PaymentInfo
import com.aa.android.ui.LiveDataRequestManager
import com.aa.dataretrieval2.DataResponse

internal suspend fun postCurrentPaymentInfo(
    liveApiResponse: LiveDataRequestManager<PaymentInfo>,
    viewModel: PurchaseViewModel
) {
    liveApiResponse.postValue(DataResponse.Success(viewModel.currentPaymentInfo as PaymentInfo))
}

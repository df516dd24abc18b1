/*
 * Converts a stored payment record into the view model's current payment info and publishes it as
 * a success; the field is assigned first because the posted value is read back from it.
 */
package com.aa.android.store.ui.viewmodel

import com.aa.android.store.ui.model.PaymentInfo
import com.aa.android.ui.LiveDataRequestManager
import com.aa.data2.store.model.StoredPaymentInfo
import com.aa.dataretrieval2.DataResponse

internal suspend fun postStoredPaymentInfo(
    viewModel: PurchaseViewModel,
    storedPaymentInfo: StoredPaymentInfo,
    liveApiResponse: LiveDataRequestManager<PaymentInfo>
) {
    viewModel.currentPaymentInfo =
        viewModel.storedPaymentInfoToPaymentInfo(storedPaymentInfo)
    liveApiResponse.postValue(DataResponse.Success(viewModel.currentPaymentInfo as PaymentInfo))
}

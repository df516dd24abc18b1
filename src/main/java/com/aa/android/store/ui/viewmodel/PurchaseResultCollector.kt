/*
 * Handles each purchase result for the store view model. For store version 1 it queues purchase
 * analytics in a separate coroutine on coApiDispatcher, and emit does not wait for that coroutine.
 * Success shows a result dialog built for the current store version, and an error shows a generic
 * error dialog. A null response changes no dialog.
 */
package com.aa.android.store.ui.viewmodel

import androidx.lifecycle.viewModelScope
import com.aa.android.aabase.util.DebugLog
import com.aa.android.store.analytics.adobe.Purchase2Analytics
import com.aa.android.store.analytics.adobe.PurchaseAnalytics
import com.aa.android.store.ui.StoreUIEvents
import com.aa.data2.entity.store.network2.PurchaseResponse
import com.aa.data2.store.model.ProductsWithContext
import com.aa.dataretrieval2.DataResponse
import java.math.BigDecimal
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector

class PurchaseResultCollector(private val model: StoreViewModel) :
    FlowCollector<DataResponse<PurchaseResponse>?> {

    override suspend fun emit(response: DataResponse<PurchaseResponse>?) {
        DebugLog.d("purchaseResult.collectLatest", "drPR -> $response")

        // The cast assumes shoppingCart holds cart data, and analytics are queued only when both
        // the cart data and the response are non-null.
        model.viewModelScope.launch(model.coApiDispatcher) {
            if (model.storeVersion == 1) {
                val products =
                    (model.storeEvents.shoppingCart.value as DataResponse<ProductsWithContext>).toData()
                if (products != null) {
                    response?.let {
                        model.queueAdobeAnalytics(
                            PurchaseAnalytics(products, response)
                        )
                    }
                }
            }
        }

        if (response is DataResponse.Success) {
            model.storeEvents.dialogRequest.value = null
            // Any store version other than 1 or 2 leaves the dialog request null after the reset
            // above.
            when (model.storeVersion) {
                1 -> {
                    // apply changes the response object itself, setting totalPaid to the third
                    // value from the cart's calcTotals(). If the cart has no data, totalPaid stays
                    // as the server sent it.
                    model.storeEvents.dialogRequest.value = StoreUIEvents.OnPurchaseResult(
                        response.value.apply {
                            // total paid comes from the shopping cart totals
                            (model.storeEvents.shoppingCart.value as DataResponse<ProductsWithContext>).toData()
                                ?.let { pwc ->
                                    this.totalPaid = pwc.calcTotals().third as BigDecimal
                                }
                        }
                    )
                }
                // Version 2 shows the response unchanged and queues analytics built from the
                // response's own analytics tags.
                2 -> {
                    model.storeEvents.dialogRequest.value =
                        StoreUIEvents.OnPurchaseResult(response.value)
                    model.queueAdobeAnalytics(Purchase2Analytics(response.toData()?.analyticsTags, response))
                }
            }
        } else if (response is DataResponse.Error) {
            // Any error replaces the current dialog with a generic OnError that carries no
            // details.
            model.storeEvents.dialogRequest.value = null
            model.storeEvents.dialogRequest.value = StoreUIEvents.OnError(null)
        }
    }
}

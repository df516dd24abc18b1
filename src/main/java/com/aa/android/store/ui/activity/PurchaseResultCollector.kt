package com.aa.android.store.ui.activity

import com.aa.data2.entity.store.network2.PurchaseResponse
import com.aa.dataretrieval2.DataResponse

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector used to set the value of the purchaseIsSuccess variable in the
 * StoreActivity class.
 */
internal class PurchaseResultCollector(
    private val purchaseIsSuccess: Ref.ObjectRef<Boolean?>
) : FlowCollector<DataResponse<PurchaseResponse>?> {
    override suspend fun emit(response: DataResponse<PurchaseResponse>?) {
        // A null emission leaves the previous value alone. The ref stays null until a purchase
        // response arrives, which FlightContextCollector reports as result 3.
        response?.also { purchaseIsSuccess.element = it.isSuccess() }
    }
}

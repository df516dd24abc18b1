/*
 * For each non-null flight context, passes its data to StoreCompat.dispatchLeaving, then sets the
 * activity result from the purchase flag and finishes the activity.
 */
package com.aa.android.store.ui.activity

import androidx.lifecycle.lifecycleScope

import com.aa.android.store.StoreCompat
import com.aa.data2.store.httpapi.model.FlightContext
import com.aa.dataretrieval2.DataResponse

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * FlowCollector that allows collection and processing of the flight context
 */
internal class FlightContextCollector(
    private val activity: StoreActivity,
    private val purchaseIsSuccess: Ref.ObjectRef<Boolean?>
) : FlowCollector<DataResponse<FlightContext>?> {
    override suspend fun emit(response: DataResponse<FlightContext>?) {
        response?.also { flightContext ->
            StoreCompat.dispatchLeaving(flightContext.toData())
            activity.lifecycleScope.launch {
                // The flag sits in a Ref, so a holder of the same Ref can set it later. Null gives
                // result 3, true gives 1, false gives 2.
                when (purchaseIsSuccess.element) {
                    null -> activity.setResult(3)
                    true -> activity.setResult(1)
                    false -> activity.setResult(2)
                }
                activity.finish()
            }
        }
    }
}

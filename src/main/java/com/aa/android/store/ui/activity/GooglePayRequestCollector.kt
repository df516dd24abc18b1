package com.aa.android.store.ui.activity

import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector that allows collection and processing of the Google Pay request
 */
internal class GooglePayRequestCollector(
    private val activity: StoreActivity
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        // Null emissions are skipped, and the fixed value 991 goes with every request.
        value?.also {
            activity.googlePayApi.requestToPay(activity, it, 991)
        }
    }
}

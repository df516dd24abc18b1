/*
 * Adapts a US-states configuration response into an Rx stream of resource items: a Success caches
 * the list on the view model and emits it, an Error fails the stream, and Loading is ignored.
 */
package com.aa.android.store.ui.viewmodel

import com.aa.data2.entity.config.resource.ResourceItem
import com.aa.data2.entity.config.resource.list.StatesUsa
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.functions.Consumer

internal class UsStatesConsumer(
    private val viewModel: PurchaseViewModel,
    private val emitter: ObservableEmitter<DataResponse<List<ResourceItem>>>
) : Consumer<DataResponse<StatesUsa>> {
    override fun accept(dataResponse: DataResponse<StatesUsa>) {
        // A Loading response emits no item and leaves the stream open for a later response.
        when (dataResponse) {
            is DataResponse.Error -> emitter.onError(dataResponse.throwable)
            is DataResponse.Success -> {
                viewModel.usStates = dataResponse.value.usaStatesList.resourceItems
                // Reads back the cached field; the !! assumes resourceItems gave a non-null list.
                emitter.onNext(DataResponse.Success(viewModel.usStates!!))
            }
            is DataResponse.Loading -> return
        }
        // Reached after both the Success and Error branches; only Loading skips it.
        emitter.onComplete()
    }
}

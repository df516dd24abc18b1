/*
 * Applies a fetched cart response to the view model: on success it stores the cart, refreshes the
 * cost summary and keeps the flight context, and on error it publishes the error.
 */
package com.aa.android.store.ui.viewmodel

import com.aa.data2.store.model.ProductsWithContext
import com.aa.dataretrieval2.DataResponse

fun StoreViewModel.applyAppCart(response: DataResponse<ProductsWithContext>) {
    when (response) {
        is DataResponse.Success -> {
            storeEvents.shoppingCart.value = response // update shoppingCart with appCart

            // update cost summary
            setCostSummaryUi(response.value)

            resFlightContext = response.toData()?.resFlightContext
        }
        is DataResponse.Error -> {
            storeEvents.error.value = response
        }
        else -> Unit
    }
}

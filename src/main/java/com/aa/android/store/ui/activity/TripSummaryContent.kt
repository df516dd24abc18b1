/*
 * Renders the trip summary inside a column, picking its data source and edit action by the
 * activity's store version.
 */
package com.aa.android.store.ui.activity

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.aa.android.store.ui.compose.TripSummary
import com.aa.data2.store.httpapi.model.TripSummaryInfo
import com.aa.data2.store.model.ProductsWithContext
import com.aa.dataretrieval2.DataResponse

internal class TripSummaryContent(private val activity: StoreActivity,
                                  private val shoppingCartState: State<DataResponse<ProductsWithContext>?>,
                                  private val tripSummaryState: State<DataResponse<TripSummaryInfo>>) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Each store version renders its own trip summary; other versions show none
        when (activity.storeVersion) {
            // Version 1 draws from the shopping cart response and edits per cart item; while that
            // state is null nothing is drawn.
            1 -> shoppingCartState.value?.let { TripSummary(it, EditCartItemAction(activity)) }
            // Version 2 reads the non-null trip summary response and edits items by product type.
            2 -> TripSummary(tripSummaryState.value, EditCartItemByProductTypeAction(activity))
        }
    }
}

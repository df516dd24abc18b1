package com.aa.android.store.ui.compose

import com.aa.data2.store.httpapi.model.ProductType
import com.aa.data2.store.httpapi.model.TripSummaryProduct

class TripSummaryEditAction(
    private val onEdit: (ProductType) -> Unit,
    private val tripSummaryProduct: TripSummaryProduct,
) : () -> Unit {
    /**
     * Bubble up edit action to handle editing individual products
     */
    override operator fun invoke() {
        // Converts the product's raw type so the onEdit handler gets a ProductType.
        onEdit(ProductType.toProductType(tripSummaryProduct.type))
    }
}

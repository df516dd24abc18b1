/*
 * A Parcelable cart of ancillary products with its currency symbol and code; addProduct skips a
 * product that is already present by equality.
 */
package com.aa.android.store.ui.model

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.parcelize.Parcelize

@StabilityInferred(parameters = 0)
@Parcelize
class ShoppingCart(
    val currencySymbol: String?,
    val currencyCode: String?
) : Parcelable {

    /**
     * Declared outside the constructor, so Parcelize does not write it to the parcel.
     */
    var productList: MutableList<AncillaryProduct> = mutableListOf()

    fun addProduct(product: AncillaryProduct) {
        if (!productList.contains(product)) {
            productList.add(product)
        }
    }

    fun removeProduct(product: AncillaryProduct) {
        productList.remove(product)
    }
}

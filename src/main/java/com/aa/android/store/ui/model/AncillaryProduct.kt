package com.aa.android.store.ui.model

import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

/**
 * One line of the store cart: a product type, its name, how many of it and the per-unit amounts.
 * A plain class rather than a data class, so equality is identity (ShoppingCart removes by it).
 */
@Parcelize
class AncillaryProduct(
    var productType: AncillaryProductType,
    var itemName: String,
    var quantity: Int,
    var unitAmount: BigDecimal? = BigDecimal.ZERO,
    var unitTax: BigDecimal? = BigDecimal.ZERO,
    var unitTotal: BigDecimal? = BigDecimal.ZERO,
    var taxDisplayList: List<TaxDisplay> = ArrayList()
) : Parcelable

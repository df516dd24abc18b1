/*
 * Base class for store line items that carries a catalog type and an optional typed context. Its
 * defaults describe the item by the type's friendly name, give a count of one and price it at
 * zero.
 */
package com.aa.android.store.product

import androidx.compose.runtime.internal.StabilityInferred
import com.aa.android.di.ApplicationComponent
import com.aa.android.store.StoreCatalog
import java.math.BigDecimal

@StabilityInferred(parameters = 0)
abstract class Product<CONTEXT>(
    protected val appComponent: ApplicationComponent,
    protected val productType: StoreCatalog.CatalogItemType,
    protected val context: CONTEXT? = null) {

    open fun getItemDescription(): String = productType.friendlyName
    open fun getItemDescriptionShort(): String = productType.friendlyName

    open fun getItemQuantity(): Int = 1

    open fun getSubTotal(): BigDecimal = BigDecimal.ZERO
    open fun getTaxTotal(): BigDecimal = BigDecimal.ZERO
    /**
     * Subclasses that override only subtotal and tax get their sum here. BagProduct overrides
     * total itself.
     */
    open fun getTotal(): BigDecimal = getSubTotal().add(getTaxTotal())
}

/*
 * Describes one ancillary item with its type, name, quantity and per-unit amount, tax and total,
 * and can travel between Android components as a Parcelable.
 */
package com.aa.android.model.shoppingcart

import android.os.Parcelable

import com.aa.android.aabase.Objects

import java.math.BigDecimal

import kotlinx.android.parcel.Parcelize

import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * Default arguments start the amounts at zero, but each may still be set to null.
 */
@Parcelize
class AncillaryProduct(var productType: AncillaryProductType,
                       var itemName: String,
                       var quantity: Int,
                       var unitAmount: BigDecimal? = BigDecimal.ZERO,
                       var unitTax: BigDecimal? = BigDecimal.ZERO,
                       var unitTotal: BigDecimal? = BigDecimal.ZERO,
                       var taxDisplayList: MutableList<TaxDisplay> = ArrayList()) : Parcelable {

    /**
     * Builds a readable dump of the fields for logging; taxDisplayList is left out.
     */
    fun toDebugString(): String {
        return ToStringBuilder(this)
                .append("productType", productType)
                .append("itemName", itemName)
                .append("quantity", quantity)
                .append("unitAmount", unitAmount)
                .append("unitTax", unitTax)
                .append("unitTotal", unitTotal)
                .toString()
    }

    /**
     * Compares every field except taxDisplayList with other, making one Objects.assertEquals call
     * per field.
     */
    fun assertEquals(other: AncillaryProduct) {
        Objects.assertEquals(productType, other.productType)
        Objects.assertEquals(itemName, other.itemName)
        Objects.assertEquals(quantity, other.quantity)
        Objects.assertEquals(unitAmount, other.unitAmount)
        Objects.assertEquals(unitTax, other.unitTax)
        Objects.assertEquals(unitTotal, other.unitTotal)
    }

    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents() = 0
}

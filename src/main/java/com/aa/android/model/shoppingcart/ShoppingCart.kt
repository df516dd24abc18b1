/*
 * Collects ancillary products priced in one currency and sums their amounts and taxes, either over
 * the whole cart or filtered by product type or item name. Each sum multiplies a unit value by its
 * quantity and counts a null unit value as zero. Every total is recomputed from productList on
 * each read.
 */
package com.aa.android.model.shoppingcart

import android.os.Parcelable
import android.text.TextUtils

import java.math.BigDecimal

import kotlinx.android.parcel.Parcelize

@Parcelize
class ShoppingCart(val currencySymbol: String?, val currencyCode: String?) : Parcelable {
	/**
	 * Public and mutable, so callers can bypass addProduct; because it is not a constructor
	 * property, Parcelize does not write it into the parcel.
	 */
	var productList: MutableList<AncillaryProduct> = ArrayList<AncillaryProduct>()

	val subTotalPriceOfCart: BigDecimal
		get() {
			var subTotal = BigDecimal.ZERO
			productList.forEach { product ->
				val unitAmount = product.unitAmount?.times(BigDecimal(product.quantity)) ?: BigDecimal.ZERO
				subTotal = subTotal.plus(unitAmount)
			}
			return subTotal
		}

	val totalTaxesOfCart: BigDecimal
		get() {
			var taxes = BigDecimal.ZERO
			productList?.forEach { product ->
				product?.apply {
					val unitTax = product?.unitTax?.times(BigDecimal(product.quantity)) ?: BigDecimal.ZERO
					taxes = taxes.plus(unitTax)
				}
			}
			return taxes
		}

	/**
	 * @return Total value: (unitAmount * quantity + unitTax * quantity) of all products in shopping cart.
	 * **/
	val totalPriceOfCart: BigDecimal
		get() {
			return subTotalPriceOfCart.plus(totalTaxesOfCart)
		}

	fun addProduct(product: AncillaryProduct) {
		// AncillaryProduct keeps the default equals, so only the very same instance is skipped,
		// not a separate product with equal fields.
		if (!productList.contains(product))
			productList.add(product)
	}

	fun removeProduct(product: AncillaryProduct) {
		productList.remove(product)
	}

	fun removeProductsOfType(productType: String) {

	}

	fun removeProductsOfName(productName: String) {

	}

	/**
	 * Uses the same rule as subTotalPriceOfCart, limited to products whose type matches.
	 */
	fun getSubTotalPricePerProduct(productType: AncillaryProductType): BigDecimal {
		var subTotal = BigDecimal.ZERO
		productList.forEach { product ->
			if (productType == product.productType) {
				val unitAmount = product.unitAmount?.times(BigDecimal(product.quantity))
						?: BigDecimal.ZERO
				subTotal = subTotal.plus(unitAmount)
			}
		}
		return subTotal
	}

	fun getSubTotalPricePerItem(itemName: String): BigDecimal {
		// An empty name returns zero at once rather than matching products whose itemName is
		// empty.
		if (TextUtils.isEmpty(itemName)) return BigDecimal.ZERO
		else {
			var subTotal = BigDecimal.ZERO
			productList.forEach { product ->
				if (itemName == product.itemName) {
					val unitAmount = product.unitAmount?.times(BigDecimal(product.quantity))
							?: BigDecimal.ZERO
					subTotal = subTotal.plus(unitAmount)
				}
			}
			return subTotal
		}
	}

	/**
	 * Tax counterpart of getSubTotalPricePerProduct, with null unitTax counted as zero.
	 */
	fun getTotalTaxesPerProduct(productType: AncillaryProductType): BigDecimal {
		var subTotal = BigDecimal.ZERO
		productList.forEach { product ->
			if (productType == product.productType) {
				val unitTax = product.unitTax?.times(BigDecimal(product.quantity))
						?: BigDecimal.ZERO
				subTotal = subTotal.plus(unitTax)
			}
		}
		return subTotal
	}

	fun getTotalTaxesPerItem(itemName: String): BigDecimal {
		if (TextUtils.isEmpty(itemName)) return BigDecimal.ZERO
		else {
			var subTotal = BigDecimal.ZERO
			productList.forEach { product ->
				if (itemName == product.itemName) {
					val unitTax = product.unitTax?.times(BigDecimal(product.quantity))
							?: BigDecimal.ZERO
					subTotal = subTotal.plus(unitTax)
				}
			}
			return subTotal
		}
	}

	override fun describeContents() = 0
}

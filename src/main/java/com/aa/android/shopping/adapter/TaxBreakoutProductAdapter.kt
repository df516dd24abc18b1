/*
 * Fills a ListView with the cart's products, showing price, tax and subtotal for each row. A
 * product whose name contains "Coupon applied" gets its own row type and layout; all other
 * products use the standard tax breakout layout. `getView` inflates the matching data-binding
 * layout, keeps the binding in the view's tag for reuse, and then fills the row according to the
 * binding's type. One currency formatter, built once from the default locale, formats every
 * amount. Amounts are unit values multiplied by quantity.
 */
package com.aa.android.shopping.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.aa.android.R
import com.aa.android.databinding.TaxBreakoutItemBinding
import com.aa.android.model.shoppingcart.AncillaryProduct
import com.aa.android.model.shoppingcart.ShoppingCart
import com.aa.android.seatcoupons.databinding.SeatCouponTaxBreakoutItemBinding

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

class TaxBreakoutProductAdapter constructor(private var kart: ShoppingCart) : BaseAdapter() {
    private val formatter: DecimalFormat

    companion object {
        val TAG: String = TaxBreakoutProductAdapter::class.java.simpleName
    }

    private val symbol: String

    init {
        // The cast requires the default locale's currency instance to be a `DecimalFormat`. Only
        // the negative prefix and suffix are changed, so a symbol of "$" formats -5 as "-$5.00".
        formatter = NumberFormat.getCurrencyInstance() as DecimalFormat
        symbol = kart.currencySymbol
        formatter.negativePrefix = "-$symbol"
        formatter.negativeSuffix = ""
    }

    override fun getCount(): Int {
        return kart.productList.size
    }

    override fun getItem(position: Int): AncillaryProduct {
        // Every list element must be an `AncillaryProduct`, or this cast throws.
        return kart.productList[position] as AncillaryProduct
    }

    /**
     * Every row reports id 0.
     */
    override fun getItemId(position: Int): Long {
        return 0
    }

    /**
     * Two view types make the ListView hand back a `convertView` only for the same type, so a
     * reused tag binding always matches the item's layout.
     */
    override fun getViewTypeCount(): Int {
        return 2
    }

    override fun getItemViewType(position: Int): Int {
        // This must use the same test as the layout choice in `getView`, or a recycled view would
        // carry the wrong binding.
        return if (getItem(position).itemName.contains("Coupon applied")) 1 else 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding: ViewDataBinding
        val localConvertView: View
        val item: AncillaryProduct = getItem(position)

        if (convertView == null) {
            val inflater = LayoutInflater.from(parent.context)
            // Items carrying an applied seat coupon use their own row layout
            binding = if (item.itemName.contains("Coupon applied"))
                DataBindingUtil.inflate(inflater, R.layout.seat_coupon_tax_breakout_item, parent, false) as ViewDataBinding
            else
                DataBindingUtil.inflate(inflater, R.layout.tax_breakout_item, parent, false) as ViewDataBinding
            localConvertView = binding.root
            localConvertView.tag = binding
        } else {
            // Reuse depends on the binding stored in the tag when the view was first inflated.
            binding = convertView.tag as ViewDataBinding
            localConvertView = convertView
        }

        // This has no else branch, so any other binding type is returned unfilled.
        when (binding) {
            is TaxBreakoutItemBinding -> updateTaxBreakoutView(binding, localConvertView, item)
            is SeatCouponTaxBreakoutItemBinding -> updateSeatCouponTaxBreakout(binding, item)
        }
        return localConvertView
    }

    private fun updateSeatCouponTaxBreakout(binding: SeatCouponTaxBreakoutItemBinding, product: AncillaryProduct) {
        // A quantity of 3 appends " (3)" to the name; a quantity of 1 or less shows the name
        // alone.
        if (product.quantity > 1) {
            val count = String.format(Locale.US, " (%d)", product.quantity)
            binding.productName.text = product.itemName + count
        } else {
            binding.productName.text = product.itemName
        }

        // The text is cleared first because a recycled view may still show the previous product's
        // price.
        binding.productPrice.text = ""
        if ((product.unitAmount ?: BigDecimal.ZERO) > BigDecimal.ZERO) {
            // For example, a unit amount of 10.00 with quantity 3 gives 30.00.
            val price = product.unitAmount?.multiply(BigDecimal(product.quantity))
            binding.productPrice.text = formatter.format(price)
        }

        // The subtotal is shown only when both the unit tax and the unit amount are positive. For
        // example, (10.00 + 1.50) × 2 = 23.00.
        binding.productSubtotal.text = ""
        if ((product.unitTax ?: BigDecimal.ZERO) > BigDecimal.ZERO) {
            if ((product.unitAmount ?: BigDecimal.ZERO) > BigDecimal.ZERO) {
                val subTotal = product.unitAmount?.add(product.unitTax)?.multiply(BigDecimal(product.quantity))
                binding.productSubtotal.text = formatter.format(subTotal)
            }
        }
    }

    private fun updateTaxBreakoutView(binding: TaxBreakoutItemBinding, convertView: View?, product: AncillaryProduct) {

        binding.productName.text = product.itemName
        // A null unit amount leaves `price` null, and the price text is then set to null.
        val price = product.unitAmount?.multiply(BigDecimal(product.quantity))
        binding.productPrice.text = price?.let { formatter.format(it) }
        // Hidden by default so that a recycled row does not keep an old count; it is shown again
        // below only when quantity is above 1.
        binding.productCount.visibility = View.GONE
        // Defaults to the `n_a` string when there is no positive unit tax. It is null if no view
        // is passed.
        var taxTotal = convertView?.resources?.getString(R.string.n_a)
        if ((product.unitTax ?: BigDecimal.ZERO) > BigDecimal.ZERO) {
            taxTotal = formatter.format(product.unitTax?.multiply(BigDecimal(product.quantity)))
        }
        binding.productTax.text = taxTotal
        if (product.quantity > 1) {
            binding.productCount.visibility = View.VISIBLE
            val count = String.format(Locale.US, " (%d)", product.quantity)
            binding.productCount.text = count
        }
        // The same rule applies as in the coupon row: the subtotal is shown only when both the
        // unit tax and the unit amount are positive.
        binding.productSubtotal.text = ""
        if ((product.unitTax ?: BigDecimal.ZERO) > BigDecimal.ZERO) {
            if ((product.unitAmount ?: BigDecimal.ZERO) > BigDecimal.ZERO) {
                val subTotal = product.unitAmount?.add(product.unitTax)?.multiply(BigDecimal(product.quantity))
                binding.productSubtotal.text = formatter.format(subTotal)
            }
        }
    }
}

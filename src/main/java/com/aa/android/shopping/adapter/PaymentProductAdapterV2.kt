/*
 * Shows a fixed list of products in a RecyclerView, one inflated payment_product_item row per
 * product. Binding reads each product's label, cost and review flag and passes them to a single
 * helper that sets the row's visibility and text. Prices are formatted with the currency and
 * number format from the shared purchase helper.
 */
package com.aa.android.shopping.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.aa.android.aabase.AALibUtils
import com.aa.android.model.payment.data.Product
import com.aa.android.purchases.R
import com.aa.android.shopping.PurchaseHelper
import com.aa.android.widget.textview.AATextView
import java.math.BigDecimal
import java.util.Locale

class PaymentProductAdapterV2(private val itemList: List<Product>,
                              private val purchaseHelper: PurchaseHelper) :
        RecyclerView.Adapter<PaymentProductAdapterV2.ProductViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Passing false leaves attaching the row to RecyclerView, which uses the parent only for
        // layout params.
        val view = inflater.inflate(R.layout.payment_product_item, parent, false)
        return ProductViewHolder(view)
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onBindViewHolder(viewHolder: ProductViewHolder, position: Int) {
        val product = itemList[position]
        updateViewholder(viewHolder, product.productLabel, product.cost,
                product.shouldShowTotalOnReview())
    }

    /**
     * A null label hides the whole row area. Otherwise the total is the currency's US-locale
     * symbol joined through concatenate_two_strings to the number format's output for the cost, or
     * empty when the product is not shown on review.
     */
    private fun updateViewholder(viewHolder: ProductViewHolder, productLabel: String?,
                                 productTotal: BigDecimal?, shouldShowProductTotal: Boolean) {
        if (productLabel == null) {
            viewHolder.upgradeLayout.visibility = View.GONE
        } else {
            viewHolder.upgradeLayout.visibility = View.VISIBLE
            viewHolder.productLabel.text = productLabel
            if (shouldShowProductTotal) {
                viewHolder.productTotal.text = AALibUtils.get().getString(R.string.concatenate_two_strings,
                        purchaseHelper.currency.getSymbol(Locale.US),
                        purchaseHelper.currencyNumberFormat.format(productTotal))
            } else {
                // Rows are recycled, so without clearing, a row could still show an earlier
                // product's total.
                viewHolder.productTotal.text = ""
            }
        }
    }

    /**
     * Looks up each view once per inflated row so that later binds reuse them.
     */
    inner class ProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var productLabel: AATextView = view.findViewById(R.id.product_label)
        var productTotal: AATextView = view.findViewById(R.id.product_total)
        var upgradeLayout: FrameLayout = view.findViewById(R.id.upgrade_layout)
    }
}

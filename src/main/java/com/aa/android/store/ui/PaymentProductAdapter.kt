/*
 * Shows each product in the view model's productsWithNonZeroCost as a row with its label and, when
 * the product asks for it, its cost with a currency symbol. Both getItemCount and onBindViewHolder
 * read that same list by position, so the list must stay in step with the adapter's notifications.
 * onCreateViewHolder inflates a row and the holder keeps its three views. onBindViewHolder then
 * passes the product's fields to updateViewholder, which hides any row without a label.
 */
package com.aa.android.store.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.aa.android.R
import com.aa.android.aabase.AALibUtils
import com.aa.android.store.ui.viewmodel.PurchaseViewModel
import java.math.BigDecimal

class PaymentProductAdapter(private val purchaseViewModel: PurchaseViewModel) : RecyclerView.Adapter<PaymentProductAdapter.ProductViewHolder>() {

    inner class ProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var productLabel: AppCompatTextView = view.findViewById(R.id.product_label)
        var productTotal: AppCompatTextView = view.findViewById(R.id.product_total)
        var upgradeLayout: FrameLayout = view.findViewById(R.id.upgrade_layout)
    }

    private fun updateViewholder(holder: ProductViewHolder, label: String?, cost: BigDecimal, showTotal: Boolean) {
        // A null label collapses the whole row with GONE. Holders are recycled, so the path below
        // must set VISIBLE again for a holder that was hidden before.
        if (label == null) {
            holder.upgradeLayout.visibility = View.GONE
            return
        }
        holder.upgradeLayout.visibility = View.VISIBLE
        holder.productLabel.text = label
        if (showTotal) {
            // The currency symbol and the cost, formatted with the view model's number format, are
            // passed as the two arguments of the concatenate_two_strings resource.
            holder.productTotal.text = AALibUtils.get().getString(R.string.concatenate_two_strings,
                    purchaseViewModel.currency.symbol, purchaseViewModel.currencyNumberFormat.format(cost))
        } else {
            // The text is cleared rather than left alone, so a recycled holder does not keep
            // showing an earlier product's total.
            holder.productTotal.text = ""
        }
    }

    override fun onBindViewHolder(viewHolder: ProductViewHolder, position: Int) {
        val product = purchaseViewModel.productsWithNonZeroCost[position]
        updateViewholder(viewHolder, product.productLabel, product.cost, product.shouldShowTotalOnReview())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.payment_product_item, parent, false)
        return ProductViewHolder(view)
    }

    override fun getItemCount(): Int {
        return purchaseViewModel.productsWithNonZeroCost.size
    }

}

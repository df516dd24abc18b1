/*
 * Lists purchasable items with a label and, when the item asks for it, a formatted total. A row
 * with no purchase label stays in the list and counts toward getItemCount, but its layout is
 * collapsed.
 */
package com.aa.android.shopping.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.aa.android.aabase.AALibUtils
import com.aa.android.purchases.R
import com.aa.android.shopping.PurchasableItem
import com.aa.android.shopping.PurchaseHelper
import com.aa.android.widget.textview.AATextView

import java.util.Locale

class PaymentProductAdapter(private val itemList: List<PurchasableItem<Any>>, private val purchaseHelper: PurchaseHelper) : RecyclerView.Adapter<PaymentProductAdapter.ProductViewHolder>() {

  override fun onCreateViewHolder(parent: ViewGroup, i: Int): ProductViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.payment_product_item, parent, false)
    return ProductViewHolder(view)
  }

  override fun onBindViewHolder(viewHolder: ProductViewHolder, i: Int) {
    val item = itemList[i]
    // Returns early for hidden rows, leaving their text as last bound; it is not shown while the
    // layout is gone.
    if (item.purchaseLabel == null) {
      viewHolder.upgradeLayout.visibility = View.GONE
      return
    } else {
      viewHolder.upgradeLayout.visibility = View.VISIBLE
    }

    viewHolder.productLabel.text = item.purchaseLabel
    if (item.showCostTotal()) {
      // Joins the currency symbol for Locale.US to the amount formatted by the helper's number
      // format.
      viewHolder.productTotal.text = AALibUtils.get().getString(R.string.concatenate_two_strings, purchaseHelper.currency.getSymbol(Locale.US), purchaseHelper.currencyNumberFormat.format(item.total))
    } else {
      // Cleared so a recycled row does not show another item's total.
      viewHolder.productTotal.text = ""
    }
  }

  override fun getItemCount(): Int {
    return itemList.size
  }

  inner class ProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var productLabel: AATextView
    var productTotal: AATextView
    var upgradeLayout: FrameLayout

    init {
      productLabel = view.findViewById(R.id.product_label)
      productTotal = view.findViewById(R.id.product_total)
      upgradeLayout = view.findViewById(R.id.upgrade_layout)
    }
  }
}

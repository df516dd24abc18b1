/*
 * Shows the store's cart items in a RecyclerView, each row with a short description and a
 * currency-prefixed total. Assigning catalogItems swaps the whole list and redraws every row.
 * onCreateViewHolder inflates the row layout, and onBindViewHolder fills the description and total
 * views by position, skipping any view the layout lacks.
 */
package com.aa.android.store.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.aa.android.R
import com.aa.android.store.AAStore
import com.aa.android.store.StoreCatalog
import com.aa.android.store.product.Product

import java.text.NumberFormat

internal class CartAdapter : RecyclerView.Adapter<CartAdapter.ViewHolder>() {

    var catalogItems = ArrayList<StoreCatalog.CatalogItem>()
        set(value) {
            field = value
            // The setter runs only when the list is reassigned, so adding to or removing from the
            // current list in place does not refresh the rows.
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        return catalogItems.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // The hard cast requires every item's itemPurchase to be a Product; any other type throws
        // here.
        val product = catalogItems[position].itemPurchase as Product<*>
        val itemNameTextView = holder.itemView.findViewById<TextView>(R.id.item_description)
        if (itemNameTextView != null) {
            itemNameTextView.text = product.getItemDescriptionShort()
        }

        val storeCurrencySymbol: String = AAStore.currency.symbol
        val priceFormat: NumberFormat = AAStore.currencyNumberFormat
        val f = priceFormat.format(product.getTotal())
        // The symbol is simply prepended, so with "$" and formatted text "12.50" the row shows
        // "$12.50".
        val totalPrice = storeCurrencySymbol + f

        val itemTotalTextView = holder.itemView.findViewById<TextView>(R.id.item_total)
        if (itemTotalTextView != null) {
            itemTotalTextView.text = totalPrice
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.recycler_cart_item, parent, false)
        return ViewHolder(itemView)
    }

    internal open inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}

/*
 * Shows a list of purchasable items in which one row is selected at a time, with a radio button
 * marking the selected row. Only that row shows its change and remove buttons. Each row shows the
 * item label and a total built from the currency symbol in US locale plus the formatted amount.
 * All holders share the `checkedButtonIndex` field: a row tap writes it and `onBindViewHolder`
 * reads it. Taps on change or remove pass the item at the holder's current position to the
 * optional listener, and nothing happens when the listener is null.
 */
package com.aa.android.shopping.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton

import androidx.recyclerview.widget.RecyclerView

import com.aa.android.aabase.AALibUtils
import com.aa.android.purchases.R
import com.aa.android.shopping.PurchasableItem
import com.aa.android.shopping.PurchaseHelper
import com.aa.android.widget.RadioRelativeLayout
import com.aa.android.widget.textview.AATextView

import java.util.Locale

class PurchaseEditProductAdapter(private val itemList: List<PurchasableItem<Any>>, private val purchaseHelper: PurchaseHelper, private val listener: EditActionListener?) : RecyclerView.Adapter<PurchaseEditProductAdapter.ProductViewHolder>() {
    /**
     * Starts at 0, so the first row is selected on first display; with an empty list no row
     * matches.
     */
    private var checkedButtonIndex: Int = 0

    interface EditActionListener {
        fun changeButtonTapped(item: PurchasableItem<*>)
        fun removeButtonTapped(item: PurchasableItem<*>)
    }

    inner class ProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var productLabel: AATextView = view.findViewById(R.id.product_label)
        var productTotal: AATextView = view.findViewById(R.id.product_total)
        var changeButton: AATextView = view.findViewById(R.id.change_button)
        var removeButton: AATextView = view.findViewById(R.id.remove_button)
        var editButtonsLayout: LinearLayout = view.findViewById(R.id.edit_buttons)
        var rowLayout: RadioRelativeLayout = view.findViewById(R.id.upgrade_layout)
        var radioButton: RadioButton = view.findViewById(R.id.purchase_edit_radio_button)

        /**
         * Click listeners are attached once per holder and look up the item when tapped, so a
         * recycled holder reports the item it currently shows rather than the one it was created
         * for.
         */
        init {

            changeButton.setOnClickListener {
                listener?.changeButtonTapped(itemList[adapterPosition])
            }
            removeButton.setOnClickListener {
                listener?.removeButtonTapped(itemList[adapterPosition])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PurchaseEditProductAdapter.ProductViewHolder {
        return ProductViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.payment_product_edit_item, parent, false))
    }

    override fun onBindViewHolder(viewHolder: PurchaseEditProductAdapter.ProductViewHolder, index: Int) {
        val item = itemList[index]
        viewHolder.productLabel.text = item.purchaseLabel
        // For example, symbol "$" and a formatted total "12.50" are combined through the
        // `concatenate_two_strings` resource.
        viewHolder.productTotal.text = AALibUtils.get().getString(R.string.concatenate_two_strings, purchaseHelper.currency.getSymbol(Locale.US),
            purchaseHelper.currencyNumberFormat.format(item.total))
        // Reads `adapterPosition` when tapped instead of capturing `index`, so the selection stays
        // correct if rows shift after binding.
        viewHolder.rowLayout.setOnClickListener {
            checkedButtonIndex = viewHolder.adapterPosition
            // A full rebind is needed so the previously selected row also unchecks its radio
            // button and hides its buttons.
            notifyDataSetChanged()
        }
        viewHolder.radioButton.isChecked = checkedButtonIndex == index
        // INVISIBLE keeps the buttons' space in the layout, so a row's height does not change when
        // its selection changes.
        viewHolder.editButtonsLayout.visibility = if (checkedButtonIndex == index) View.VISIBLE else View.INVISIBLE
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

}

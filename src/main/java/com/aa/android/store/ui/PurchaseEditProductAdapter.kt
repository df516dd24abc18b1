/*
 * Lists productsWithNonZeroCost as single-choice rows, and only the selected row shows its change
 * and remove buttons. checkedButtonIndex holds the selected position and starts at the first row.
 * Tapping a row stores that row's position and rebinds every row. Binding then checks the radio
 * button and shows the buttons only for the row whose position matches. The change and remove
 * buttons pass the product at the holder's current position to the listener. The listener may be
 * null, and then the buttons do nothing.
 */
package com.aa.android.store.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.aa.android.R
import com.aa.android.aabase.AALibUtils
import com.aa.android.store.ui.model.Product
import com.aa.android.store.ui.viewmodel.PurchaseViewModel
import com.aa.android.widget.RadioRelativeLayout

class PurchaseEditProductAdapter(
    private val purchaseViewModel: PurchaseViewModel,
    private val listener: EditActionListener?
) : RecyclerView.Adapter<PurchaseEditProductAdapter.ProductViewHolder>() {

    /**
     * This index is not tied to the list contents. If the list shrinks below it, no position
     * matches and no row is shown as checked.
     */
    private var checkedButtonIndex = 0

    inner class ProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var productLabel: AppCompatTextView = view.findViewById(R.id.product_label)
        var productTotal: AppCompatTextView = view.findViewById(R.id.product_total)
        var changeButton: AppCompatTextView = view.findViewById(R.id.change_button)
        var removeButton: AppCompatTextView = view.findViewById(R.id.remove_button)
        var editButtonsLayout: LinearLayout = view.findViewById(R.id.edit_buttons)
        var rowLayout: RadioRelativeLayout = view.findViewById(R.id.upgrade_layout)
        var radioButton: RadioButton = view.findViewById(R.id.purchase_edit_radio_button)

        init {
            // These listeners are set once per holder and look up the product when clicked through
            // adapterPosition, so they still match the right product after the holder is rebound.
            changeButton.setOnClickListener { listener?.changeButtonTapped(purchaseViewModel.productsWithNonZeroCost[adapterPosition]) }
            removeButton.setOnClickListener { listener?.removeButtonTapped(purchaseViewModel.productsWithNonZeroCost[adapterPosition]) }
        }
    }

    override fun onBindViewHolder(viewHolder: ProductViewHolder, position: Int) {
        val product = purchaseViewModel.productsWithNonZeroCost[position]
        viewHolder.productLabel.text = product.productLabel
        viewHolder.productTotal.text = AALibUtils.get()
            .getString(R.string.concatenate_two_strings, purchaseViewModel.currency.symbol, purchaseViewModel.currencyNumberFormat.format(product.cost))

        // This listener is set again on every bind and reads adapterPosition at tap time instead
        // of capturing position, so a moved holder selects the row it shows now.
        viewHolder.rowLayout.setOnClickListener {
            checkedButtonIndex = viewHolder.adapterPosition
            // The whole list is refreshed because both the old selected row and the new one must
            // rebind to update their radio buttons and edit buttons.
            notifyDataSetChanged()
        }

        viewHolder.radioButton.isChecked = checkedButtonIndex == position
        // INVISIBLE, unlike GONE, keeps the buttons' space reserved in the row's layout.
        viewHolder.editButtonsLayout.visibility = if (checkedButtonIndex != position) View.INVISIBLE else View.VISIBLE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.payment_product_edit_item, parent, false)
        return ProductViewHolder(view)
    }

    override fun getItemCount(): Int {
        return purchaseViewModel.productsWithNonZeroCost.size
    }

    /**
     * Callbacks for the selected row's buttons. Each one receives the Product of the row that was
     * tapped.
     */
    interface EditActionListener {
        fun changeButtonTapped(product: Product)

        fun removeButtonTapped(product: Product)
    }
}

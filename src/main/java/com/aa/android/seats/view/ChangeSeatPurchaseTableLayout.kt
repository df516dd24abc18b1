/*
 * Shows one flight segment's seat purchases as table rows and passes row taps to one outer
 * listener, with the segment index added. fill resets the table, stores the segment index and
 * listener, then builds one row per purchase. Each row gets its own inner listener that knows its
 * purchase. Rows report only their purchase index, and the inner listener pairs it with
 * segmentIndex, so the outer callback gets both.
 */
package com.aa.android.seats.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TableLayout

import com.aa.android.aabase.util.DebugLog
import com.aa.android.model.seats.SeatPurchase
import com.aa.android.model.seats.SeatPurchases
import com.aa.android.seats.R

class ChangeSeatPurchaseTableLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : TableLayout(context, attrs) {

    /**
     * Callbacks receive both indices, so one listener can serve the tables of every segment.
     */
    interface OnTableClickListener {
        fun onItemSelect(rowView: ChangeSeatPurchaseTableRow, segmentIndex: Int, purchaseIndex: Int)
        fun onItemRemove(rowView: ChangeSeatPurchaseTableRow, segmentIndex: Int, purchaseIndex: Int)
    }

    var segmentIndex: Int = 0
        private set

    /**
     * Null until fill runs; while it is null, row taps are dropped.
     */
    private var mListener: OnTableClickListener? = null

    /**
     * One instance per row, holding that row's purchase so selection can be filtered by its
     * nonOperating flag.
     */
    private inner class TableRowClickListener(private val purchase: SeatPurchase) : ChangeSeatPurchaseTableRow.OnTableRowClickListener {

        override fun onItemSelect(rowView: ChangeSeatPurchaseTableRow, purchaseIndex: Int) {
            val listener = mListener
            if (listener != null) {
                if (purchase.nonOperating) {
                    // Selection is not reported for non-operating purchases
                    return
                }
                DebugLog.d(TAG, "table onItemSelect(%d, %d)", segmentIndex, purchaseIndex)
                listener.onItemSelect(rowView, segmentIndex, purchaseIndex)
            }
        }

        /**
         * Unlike selection, removal is forwarded even for non-operating purchases.
         */
        override fun onItemRemove(rowView: ChangeSeatPurchaseTableRow, purchaseIndex: Int) {
            val listener = mListener
            if (listener != null) {
                DebugLog.d(TAG, "table onItemRemove(%d, %d)", segmentIndex, purchaseIndex)
                listener.onItemRemove(rowView, segmentIndex, purchaseIndex)
            }
        }
    }

    companion object {
        private val TAG = ChangeSeatPurchaseTableLayout::class.java.simpleName

        @JvmStatic
        internal fun fill(context: Context, table: ChangeSeatPurchaseTableLayout, segmentPurchases: SeatPurchases.SegmentSeatPurchases,
                 segmentIndex: Int, showCost: Boolean, listener: ChangeSeatPurchaseTableLayout.OnTableClickListener) {

            val inflater = LayoutInflater.from(context)

            table.segmentIndex = segmentIndex
            table.mListener = listener
            // Clearing first lets fill be called again on the same table without duplicating rows.
            table.removeAllViews()

            val purchases = segmentPurchases.purchases
            for (i in purchases.indices) {
                val purchase = purchases[i]

                val row = ChangeSeatPurchaseTableRow.create(context, purchase, i, table, table.TableRowClickListener(purchase))

                row.showCost = showCost

                // Dividers go only between rows: three purchases give row, divider, row, divider,
                // row, which is five children.
                if (i != 0) {
                    table.addView(inflater.inflate(R.layout.changeseat_purchase_tablerow_divider, table, false))
                }

                table.addView(row)
            }
        }
    }
}

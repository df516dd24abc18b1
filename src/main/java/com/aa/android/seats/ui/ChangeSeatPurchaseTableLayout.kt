package com.aa.android.seats.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TableLayout
import com.aa.android.R
import com.aa.android.aabase.util.DebugLog
import com.aa.android.model.seats.SeatPurchase
import com.aa.android.seats.ui.model.SeatPurchases

/**
 * A simple layout simulating a table to be used by the Change Seat View
 */
class ChangeSeatPurchaseTableLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : TableLayout(context, attrs) {
    /**
     * Template for a table item which is clicked by the user.
     */
    interface OnTableClickListener {
        /**
         * hIndex is the table's segment index and vIndex is the row's position within that
         * segment.
         */
        fun onItemSelect(rowView: ChangeSeatPurchaseTableRow, hIndex: Int, vIndex: Int)
        fun onItemRemove(rowView: ChangeSeatPurchaseTableRow, hIndex: Int, vIndex: Int)
    }

    /**
     * Only fill sets this. It stays 0 until then.
     */
    var segmentIndex = 0
        private set
    private var mListener: OnTableClickListener? = null

    // Forwards row clicks to the table listener together with this table's segment index
    private inner class TableRowClickListener(private val purchase: SeatPurchase) :
        ChangeSeatPurchaseTableRow.OnTableRowClickListener {

        override fun onItemRemove(rowView: ChangeSeatPurchaseTableRow, vIndex: Int) {
            if (mListener != null) {
                DebugLog.d(TAG, "table onItemRemove(%d, %d)", segmentIndex, vIndex)
                mListener!!.onItemRemove(rowView, segmentIndex, vIndex)
            }
        }

        override fun onItemSelect(rowView: ChangeSeatPurchaseTableRow, vIndex: Int) {
            if (mListener != null) {
                // Selecting a non-operating purchase is ignored, but removing it is still
                // forwarded.
                if (purchase.nonOperating) {
                    return
                }
                DebugLog.d(TAG, "table onItemSelect(%d, %d)", segmentIndex, vIndex)
                mListener!!.onItemSelect(rowView, segmentIndex, vIndex)
            }
        }

    }

    companion object {
        private val TAG = ChangeSeatPurchaseTableLayout::class.java.simpleName

        /**
         * Constructs a ChangeSeatPurchaseTableLayout table (given a SegmentSeatPurchases object)
         * @param context required to retrieve the inflater
         * @param table reference to the Purchases Layout to be filled in
         * @param segmentPurchases a SegmentSeatPurchases object containing a list of purchased seats
         * @param segmentIndex the index of the segment into its container SeatPurchases object
         * @param listener a OnTableClickListener object for a specific instance of this table
         */
        @JvmStatic
        internal fun fill(
            context: Context,
            table: ChangeSeatPurchaseTableLayout,
            segmentPurchases: SeatPurchases.SegmentSeatPurchases,
            segmentIndex: Int,
            showCost: Boolean,
            listener: OnTableClickListener
        ) {
            val inflater = LayoutInflater.from(context)
            // The segment index and listener are stored on the table, and row callbacks read them
            // when clicked.
            table.segmentIndex = segmentIndex
            table.mListener = listener
            // Clearing first lets fill run again on the same table without duplicating rows.
            table.removeAllViews()
            // Fill table rows
            val n = segmentPurchases.purchases.size
            for (vIndex in 0 until n) {
                val purchases = segmentPurchases.purchases
                // Each row gets its own listener bound to its purchase, so the non-operating check
                // uses that row's data.
                val onTableRowClickListener = table.TableRowClickListener(purchases[vIndex])
                val row = ChangeSeatPurchaseTableRow.create(context, purchases[vIndex], vIndex, table, onTableRowClickListener)
                row.showCost = showCost
                // Dividers go only between rows. Three purchases give three rows and two dividers,
                // and an empty list leaves the table empty.
                if (vIndex != 0) {
                    // Add a divider in between rows
                    val divider = inflater.inflate(R.layout.changeseat_purchase_tablerow_divider, table, false)
                    table.addView(divider)
                }
                table.addView(row)
            }
        }
    }
}

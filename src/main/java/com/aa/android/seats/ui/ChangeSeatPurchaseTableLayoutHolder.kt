package com.aa.android.seats.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.aa.android.R
import com.aa.android.aabase.util.AADateTimeUtils
import com.aa.android.seats.ui.model.SeatPurchases
import java.util.Locale

/**
 * A container that allows one simulation of a table in the view to be considered as one unit
 */
class ChangeSeatPurchaseTableLayoutHolder @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {
    private lateinit var originCode: TextView
    private lateinit var destinationCode: TextView
    private lateinit var date: TextView
    private lateinit var cabinClass: TextView
    /**
     * Readable by callers but assigned only when inflation finishes.
     */
    lateinit var table: ChangeSeatPurchaseTableLayout
        private set

    /**
     * The lateinit views are set only here. A holder must therefore come from layout inflation
     * before any field is used, which is how create obtains it.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        originCode = findViewById(R.id.seatmapTableHeaderOrigin)
        destinationCode = findViewById(R.id.seatmapTableHeaderDestination)
        date = findViewById(R.id.seatmapTableHeaderDate)
        cabinClass = findViewById(R.id.seatmapTableHeaderCabinClass)
        table = findViewById(R.id.changeseat_purchase_table)
    }

    companion object {
        /**
         * Constructs Layout Items which represent a SeatPurchases Segment
         * @param purchases A SeatPurchases object with accepted seats
         * @param root The parent used when inflating each table
         * @param listener The table controller for this specific table
         */
        @JvmStatic
        fun createPurchaseTables(
            purchases: SeatPurchases,
            showCost: Boolean,
            showCabinClass: Boolean,
            root: ViewGroup,
            listener: ChangeSeatPurchaseTableLayout.OnTableClickListener
        ): List<ChangeSeatPurchaseTableLayoutHolder> {
            val segList = purchases.seatPurchaseSegments
            val tableCount = segList.size
            val tableList = ArrayList<ChangeSeatPurchaseTableLayoutHolder>(tableCount)
            // One holder per segment, in segment order. Its list position is passed as
            // segmentIndex so table callbacks can identify the segment.
            for (i in 0 until tableCount) {
                val segmentSeatPurchases = segList[i]
                tableList.add(create(segmentSeatPurchases, i, showCost, showCabinClass, root, listener))
            }
            return tableList
        }

        /**
         * Constructs a ChangeSeatPurchaseTableLayoutHolder (given a SegmentSeatPurchases object)
         * @param purchases a SegmentSeatPurchases object containing a list of purchased seats
         * @param segmentIndex the index of the segment into its container SeatPurchases object
         * @param container The parent used when inflating this UI component.
         * @param listener a OnTableClickListener object for a specific instance of this table
         */
        private fun create(
            purchases: SeatPurchases.SegmentSeatPurchases,
            segmentIndex: Int,
            showCost: Boolean,
            showCabinClass: Boolean,
            container: ViewGroup,
            listener: ChangeSeatPurchaseTableLayout.OnTableClickListener
        ): ChangeSeatPurchaseTableLayoutHolder {
            val context = container.context
            val inflater = LayoutInflater.from(context)
            // Inflated without attaching, so root only supplies layout params and the caller adds
            // each returned holder.
            val holder =
                inflater.inflate(R.layout.changeseat_purchase_table, container, false) as ChangeSeatPurchaseTableLayoutHolder
            holder.originCode.text = purchases.originCode
            // Test tags are indexed by segment, for example "originCode0" or "originCode1".
            // Locale.US keeps the digits ASCII whatever the device locale.
            holder.originCode.setTag(
                R.id.espresso,
                String.format(Locale.US, "originCode%d", segmentIndex)
            )
            holder.destinationCode.text = purchases.destinationCode
            holder.destinationCode.setTag(
                R.id.espresso,
                String.format(Locale.US, "destinationCode%d", segmentIndex)
            )
            // Formatted with the full month name, the day without padding, and a four-digit year.
            holder.date.text = AADateTimeUtils.formatDate(purchases.date, "MMMM d, yyyy")
            if (showCabinClass) {
                holder.cabinClass.visibility = View.VISIBLE
                // The cabin class comes from the first purchase. When showCabinClass is true, the
                // segment must have at least one purchase. When it is false, the view keeps the
                // visibility set in the layout.
                holder.cabinClass.text = purchases.purchases[0].cabinClassType
            }
            ChangeSeatPurchaseTableLayout.fill(context, holder.table, purchases, segmentIndex, showCost, listener)
            return holder
        }
    }
}

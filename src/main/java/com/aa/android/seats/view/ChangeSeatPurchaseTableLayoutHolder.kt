/*
 * Builds one header-plus-table view for each flight segment of a seat purchase set. Each view is
 * inflated from a layout whose root is this class, and onFinishInflate then binds the header text
 * views and the inner table. create fills the header from the segment's codes and date, then hands
 * the table to ChangeSeatPurchaseTableLayout.fill. The views are returned unattached, so the
 * caller decides where to add them.
 */
package com.aa.android.seats.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.aa.android.aabase.util.AADateTimeUtils
import com.aa.android.model.seats.SeatPurchases
import com.aa.android.seats.R

import java.util.Locale

import org.joda.time.format.DateTimeFormat

class ChangeSeatPurchaseTableLayoutHolder @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                                    defStyleAttr: Int = 0, defStyleRes: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * The lateinit fields are set only in onFinishInflate; reading them before inflation finishes
     * throws.
     */
    private lateinit var originCode: TextView
    private lateinit var destinationCode: TextView
    private lateinit var date: TextView
    private lateinit var cabinClass: TextView
    /**
     * Exposed so callers can reach the segment's table after creation, while only onFinishInflate
     * assigns it.
     */
    lateinit var table: ChangeSeatPurchaseTableLayout
        private set

    override fun onFinishInflate() {
        super.onFinishInflate()

        originCode = findViewById(R.id.seatmapTableHeaderOrigin)
        destinationCode = findViewById(R.id.seatmapTableHeaderDestination)
        date = findViewById(R.id.seatmapTableHeaderDate)
        cabinClass = findViewById(R.id.seatmapTableHeaderCabinClass)
        table = findViewById(R.id.changeseat_purchase_table)
    }

    companion object {
        @JvmStatic
        fun createPurchaseTables(purchases: SeatPurchases, showCost: Boolean, showCabinClass: Boolean, root: ViewGroup,
                                 listener: ChangeSeatPurchaseTableLayout.OnTableClickListener): List<ChangeSeatPurchaseTableLayoutHolder> {
            val seatPurchases = purchases.seatPurchaseSegments
            val tables = ArrayList<ChangeSeatPurchaseTableLayoutHolder>(seatPurchases.size)

            // The list position becomes the segment index passed to fill, so callbacks for the
            // first segment carry 0.
            for (i in seatPurchases.indices) {
                tables.add(ChangeSeatPurchaseTableLayoutHolder.create(seatPurchases[i], i, showCost, showCabinClass, root, listener))
            }

            return tables
        }

        private fun create(segmentPurchases: SeatPurchases.SegmentSeatPurchases, segmentIndex: Int,
                           showCost: Boolean, showCabinClass: Boolean, root: ViewGroup,
                           listener: ChangeSeatPurchaseTableLayout.OnTableClickListener): ChangeSeatPurchaseTableLayoutHolder {
            val context = root.context
            val inflater = LayoutInflater.from(context)
            // The cast holds only while the layout's root element is this class; attachToRoot is
            // false, so the view is not added to root here.
            val view = inflater.inflate(R.layout.changeseat_purchase_table, root, false) as ChangeSeatPurchaseTableLayoutHolder
            view.originCode.text = segmentPurchases.originCode
            // Tags the view for tests with an indexed name, such as originCode1 for the second
            // segment; Locale.US keeps the digits ASCII.
            view.originCode.setTag(R.id.espresso, String.format(Locale.US, "originCode%d", segmentIndex))
            view.destinationCode.text = segmentPurchases.destinationCode
            view.destinationCode.setTag(R.id.espresso, String.format(Locale.US, "destinationCode%d", segmentIndex))

            // Joda's parseDateTime throws IllegalArgumentException if the date string does not
            // match this pattern; kk reads the hour as 1 to 24.
            val formatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'kk:mm:ss.SSSZ")
            val parsed = formatter.parseDateTime(segmentPurchases.date)

            view.date.text = AADateTimeUtils.formatDate(parsed, "MMMM d, yyyy")

            // The cabin class comes from the first purchase, so this branch needs a non-empty
            // purchase list; when the flag is false the view keeps the visibility set in its
            // layout.
            if (showCabinClass) {
                view.cabinClass.visibility = View.VISIBLE
                view.cabinClass.text = segmentPurchases.purchases[0].cabinClassType
            }

            ChangeSeatPurchaseTableLayout.fill(context, view.table, segmentPurchases, segmentIndex, showCost, listener)

            return view
        }
    }
}

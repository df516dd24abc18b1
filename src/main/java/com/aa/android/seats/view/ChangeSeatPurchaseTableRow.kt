/*
 * A single row of the seat-change purchase table: it shows a shortened traveler name, a seat
 * label, a cost, and change and undo controls. The companion's create inflates the row and finds
 * its child views by id. It then sets the typefaces, index and listener, and styles the row by
 * whether the purchase has changes. updateSeatInfo later restyles the same views from a new
 * purchase state. The lateinit view fields are assigned only inside create, so showCost and
 * updateSeatInfo work only on rows built that way, and clicks reach the listener along with the
 * stored purchaseIndex.
 */
package com.aa.android.seats.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.util.AATextUtils
import com.aa.android.model.seats.SeatPurchase
import com.aa.android.seats.R
import com.aa.android.util.AATypeface
import java.util.Locale

class ChangeSeatPurchaseTableRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Set by create; while null, the typeface steps in updateSeatInfo and create are skipped and
     * the TextViews keep their layout typeface.
     */
    var mediumTypeface: Typeface? = null
    var regularTypeface: Typeface? = null
    /**
     * Assigned only by create, and sent back unchanged in both listener callbacks so the owner can
     * locate the purchase.
     */
    var purchaseIndex: Int = 0
        get
        private set
    private var rowClickListener: OnTableRowClickListener? = null

    private lateinit var nameTextView: TextView
    private lateinit var seatCostContainer: LinearLayout
    private lateinit var seatTextView: TextView
    private lateinit var costTextView: TextView
    private lateinit var undoButton: View

    /**
     * The setter touches costTextView, nameTextView and seatCostContainer, so setting it before
     * create assigns them throws UninitializedPropertyAccessException; hiding uses GONE so the
     * cost takes no space, and the name and seat are then centered vertically.
     */
    var showCost: Boolean = true
        set(show) {
            if (show) {
                costTextView.visibility = View.VISIBLE
                nameTextView.gravity = Gravity.NO_GRAVITY
                seatCostContainer.gravity = Gravity.NO_GRAVITY
            } else {
                costTextView.visibility = View.GONE
                nameTextView.gravity = Gravity.CENTER_VERTICAL
                seatCostContainer.gravity = Gravity.CENTER_VERTICAL
            }
            field = show
        }

    /**
     * Changed rows show the confirmed selection from AATextUtils.alt, in red if any change failed
     * and otherwise in the primary color, with the medium typeface. Unchanged rows wrap the
     * original selection in seat_seat_number and use the regular typeface.
     */
    fun updateSeatInfo(purchase: SeatPurchase) {
        val color = primaryTextColor
        if (purchase.hasChanges()) {
            val updatedColor = if (purchase.hasFailedChanges()) Color.RED else color
            seatTextView.setTextColor(updatedColor)
            seatTextView.text = AATextUtils.alt(purchase.confirmedSeatSelection)
            costTextView.text = purchase.totalAmount.toRoundedString()
            costTextView.setTextColor(updatedColor)
            mediumTypeface?.let {
                costTextView.typeface = it
                seatTextView.typeface = it
            }
            costTextView.visibility = View.VISIBLE
            undoButton.visibility = View.VISIBLE
        } else {
            val noSeat = AATextUtils.alt(purchase.originalSeatSelection)
            regularTypeface?.let {
                seatTextView.typeface = it
                costTextView.typeface = it
            }
            seatTextView.text = resources.getString(R.string.seat_seat_number, noSeat)
            seatTextView.setTextColor(color)
            costTextView.text = ""
            // INVISIBLE rather than GONE keeps the cost and undo slots reserved, so the row's
            // layout does not shift between states.
            costTextView.visibility = View.INVISIBLE
            undoButton.visibility = View.INVISIBLE
        }
    }

    /**
     * Implemented by the table's owner; both callbacks receive the row itself plus its
     * purchaseIndex.
     */
    interface OnTableRowClickListener {
        fun onItemSelect(rowView: ChangeSeatPurchaseTableRow, purchaseIndex: Int)
        fun onItemRemove(rowView: ChangeSeatPurchaseTableRow, purchaseIndex: Int)
    }

    companion object {

        fun create(
            context: Context,
            purchase: SeatPurchase,
            purchaseIndex: Int,
            table: ChangeSeatPurchaseTableLayout,
            listener: OnTableRowClickListener
        ): ChangeSeatPurchaseTableRow {
            // The table is passed only to supply layout params, with attachToRoot false, so the
            // caller must add the row itself; the cast fails unless the layout's root element is
            // this class.
            val view = LayoutInflater.from(context)
                .inflate(R.layout.changeseat_purchase_tablerow, table, false) as ChangeSeatPurchaseTableRow
            view.apply {
                this.purchaseIndex = purchaseIndex
                rowClickListener = listener
                mediumTypeface = AATypeface.getAmericanSansMediumFont(context)
                regularTypeface = AATypeface.getAmericanSansRegularFont(context)
            }

            val hasChanges = purchase.hasChanges()
            val hasFailedChanges = purchase.hasFailedChanges()
            val primaryTextColor = primaryTextColor
            // Red marks failed changes. Example: hasChanges true but hasFailedChanges false leaves
            // the primary color.
            val changedTextColor = if (hasFailedChanges) Color.RED else primaryTextColor

            // traveler name
            val travelerName = formatTravelerName(purchase.travelerName)

            view.nameTextView = view.findViewById(R.id.seatReviewTableName)
            // Test tags combine purchase and segment index; for purchaseIndex 1 on segmentIndex 0
            // this gives "name1:0".
            view.nameTextView.setTag(R.id.espresso, String.format(Locale.US, "name%d:%d", purchaseIndex, table.segmentIndex))
            view.nameTextView.text = travelerName

            // seat number & cost
            val confirmedSeat = AATextUtils.alt(purchase.confirmedSeatSelection)

            view.seatTextView = view.findViewById(R.id.seat_name)
            // Boldness follows hasChangedSeats, while the color above follows hasFailedChanges, so
            // the two can differ.
            if (purchase.hasChangedSeats()) {
                view.mediumTypeface?.let {
                    view.seatTextView.typeface = it
                }
            }
            view.seatTextView.setTag(R.id.espresso, String.format(Locale.US, "seat%d:%d", purchaseIndex, table.segmentIndex))
            // create formats confirmedSeatSelection for every row, whether or not it has changes.
            view.seatTextView.text = context.getString(R.string.seat_seat_number, confirmedSeat)
            view.seatTextView.setTextColor(changedTextColor)

            view.seatCostContainer = view.findViewById(R.id.seat_cost_container)

            view.costTextView = view.findViewById(R.id.seat_cost)
            view.costTextView.setTag(R.id.espresso, String.format(Locale.US, "cost%d:%d", purchaseIndex, table.segmentIndex))
            if (hasChanges) {
                val cost = purchase.getTotalAmount()
                view.costTextView.text = cost.toRoundedString()
                view.costTextView.setTextColor(changedTextColor)
                view.mediumTypeface?.let {
                    view.costTextView.typeface = it
                }
                view.costTextView.visibility = View.VISIBLE
            } else {
                view.costTextView.text = ""
                view.costTextView.visibility = View.INVISIBLE
            }

            // change action
            view.findViewById<View>(R.id.seatReviewTableChange).apply {
                setTag(R.id.espresso, String.format(Locale.US, "change%d:%d", purchaseIndex, table.segmentIndex))
                setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // purchaseIndex is read when the click happens, not captured at creation.
                        view.rowClickListener?.onItemSelect(view, view.purchaseIndex)
                    }
                })
            }

            // undo action
            view.undoButton = view.findViewById<View>(R.id.seatReviewTableUndo).apply {
                setTag(R.id.espresso, String.format(Locale.US, "undo%d:%d", purchaseIndex, table.segmentIndex))
            }
            // The remove listener is attached only when the purchase has changes at creation time.
            if (hasChanges) {
                view.undoButton.visibility = View.VISIBLE
                view.undoButton.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        view.rowClickListener?.onItemRemove(view, view.purchaseIndex)
                    }
                })
            } else {
                view.undoButton.visibility = View.INVISIBLE
            }

            return view
        }

        /**
         * Shortens a two-word name to the first word plus an initial. Example: "Jane Doe" splits
         * into ["Jane", "Doe"] and becomes "Jane D.". "Jane" or "Mary Ann Doe" come back
         * unchanged. A leading space adds an empty first token, so " Jane Doe" has three parts and
         * is also unchanged.
         */
        private fun formatTravelerName(fullName: String): String {
            var travelerLabel = fullName
            val names = fullName.split("\\s+".toRegex()).dropLastWhile { it.isEmpty() }
            // Requiring a literal space means a tab-only separator, such as "Jane\tDoe", returns
            // the name unchanged even though the split gives two parts.
            if (fullName.contains(" ") && names.size == 2) {
                travelerLabel = "${names[0]}"
                var initial = ""
                if (!names[1].isEmpty())
                    initial = " " + names[1][0] + "."
                travelerLabel += initial
            }
            return travelerLabel
        }

        /**
         * -1 marks the color as not yet loaded; the getter resolves it through AALibUtils on first
         * use and shares it across all rows in the process.
         */
        private var sPrimaryTextColor = -1
        private val primaryTextColor: Int
            get() {
                if (sPrimaryTextColor == -1) {
                    sPrimaryTextColor = AALibUtils.get().getColor(R.color.text_color_primary)
                }
                return sPrimaryTextColor
            }
    }
}

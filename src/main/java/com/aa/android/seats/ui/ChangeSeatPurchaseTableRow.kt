/*
 * Renders one traveler's seat purchase as a row in a change-seat table: name, seat, cost, an
 * optional miles cost, and change and undo buttons. The companion's create inflates the row, binds
 * its child views into the lateinit fields, fills them from a SeatPurchase and routes button
 * clicks to a listener together with the row's purchase index. showCost and updateSeatInfo work on
 * those bound views, so they must run after create; calling them earlier throws
 * UninitializedPropertyAccessException. Changes are shown with the cost columns and undo visible,
 * failed changes in red, and unchanged purchases with those columns blanked.
 */
package com.aa.android.seats.ui

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.aa.android.R
import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.util.AATextUtils
import com.aa.android.model.seats.SeatPurchase
import com.aa.android.seats.toggle.AAFeatureMilesFormOfPayment
import com.aa.android.util.AATypeface

import java.util.Locale

public class ChangeSeatPurchaseTableRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {
    /**
     * Set by create and handed back to the listener on each click, so the listener can tell which
     * purchase a row belongs to.
     */
    public var purchaseIndex: Int = 0
        private set

    /**
     * Both click handlers call this with a safe call, so while it is null a click does nothing.
     */
    private var rowClickListener: OnTableRowClickListener? = null
    /**
     * All of these lateinit views are assigned in create by findViewById against the inflated
     * layout.
     */
    private lateinit var nameTextView: TextView
    private lateinit var seatTextView: TextView
    private lateinit var costTextView: TextView
    private lateinit var costInMilesTextView: TextView
    private lateinit var seatCostContainer: LinearLayout
    private lateinit var undoButton: View
    /**
     * updateSeatInfo applies these only when they are non-null; a null value leaves the view's
     * current typeface in place.
     */
    public var mediumTypeface: Typeface? = null
    public var regularTypeface: Typeface? = null

    public var showCost: Boolean = true
        set(value) {
            // Only the currency cost view is hidden here, and the miles view is left as is. The
            // name and the seat container switch to centered vertical gravity while it is hidden
            // and back to NO_GRAVITY when it is shown again.
            if (value) {
                costTextView.visibility = VISIBLE
                nameTextView.gravity = Gravity.NO_GRAVITY
                seatCostContainer.gravity = Gravity.NO_GRAVITY
            } else {
                costTextView.visibility = GONE
                nameTextView.gravity = Gravity.CENTER_VERTICAL
                seatCostContainer.gravity = Gravity.CENTER_VERTICAL
            }
            field = value
        }

    public fun updateSeatInfo(purchase: SeatPurchase) {
        val normalTextColor = getPrimaryTextColor()
        val changePos = purchase.hasChanges()
        // The row turns red only when the purchase has changes and some of them failed; the
        // unchanged branch always uses the primary color.
        var color = normalTextColor
        if (changePos) {
            if (purchase.hasFailedChanges()) {
                color = Color.RED
            }
            seatTextView.setTextColor(color)
            seatTextView.text = AATextUtils.alt(purchase.confirmedSeatSelection)
            costTextView.text = purchase.totalAmount.toRoundedString()
            costTextView.setTextColor(color)
            // The feature flag is read on every update, so the miles view follows the flag's
            // current state. When the flag is off, GONE removes the view from the layout entirely.
            if (AAFeatureMilesFormOfPayment.enabled()) {
                costInMilesTextView.text = context.getString(
                    R.string.or_w_value_miles,
                    AATextUtils.commaString(purchase.milesRoundedAmount)
                )
                costInMilesTextView.setTextColor(color)
                costInMilesTextView.visibility = VISIBLE
            } else {
                costInMilesTextView.visibility = GONE
            }
            if (mediumTypeface != null) {
                costTextView.typeface = mediumTypeface
                seatTextView.typeface = mediumTypeface
            }
            costTextView.visibility = VISIBLE
            undoButton.visibility = VISIBLE
        } else {
            val dash = AATextUtils.alt(purchase.originalSeatSelection)
            if (regularTypeface != null) {
                seatTextView.typeface = regularTypeface
                costTextView.typeface = regularTypeface
            }
            seatTextView.text = getResources().getString(R.string.seat_seat_number, dash)
            seatTextView.setTextColor(color)
            costTextView.text = ""
            // INVISIBLE keeps each blanked view's space in the layout, unlike the GONE used for
            // the disabled miles view.
            costTextView.visibility = INVISIBLE
            costInMilesTextView.text = ""
            costInMilesTextView.visibility = INVISIBLE
            undoButton.visibility = INVISIBLE
        }
    }

    /**
     * onItemSelect is raised by the change button and onItemRemove by the undo button, both with
     * the row's stored purchaseIndex.
     */
    public interface OnTableRowClickListener {
        public fun onItemRemove(row: ChangeSeatPurchaseTableRow, purchaseIndex: Int)
        public fun onItemSelect(row: ChangeSeatPurchaseTableRow, purchaseIndex: Int)
    }

    public companion object {
        /**
         * -1 means not loaded yet. The value lives in the companion, so every row shares one
         * cached color.
         */
        private var sPrimaryTextColor = -1

        // Shortens a two-part name to the first part followed by the initial of the second.
        private fun formatTravelerName(name: String): String {
            var formattedName = name
            if (name.contains(" ")) {
                val nameParts = name.split("\\s+".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                // Only exactly two parts are shortened: "Jane Doe" becomes "Jane D.", while "Mary
                // Ann Smith" (three parts) and "Jane " (trailing empties dropped, one part) come
                // back unchanged.
                if (nameParts.size == 2) {
                    val firstName = nameParts[0]
                    val lastNameInitial = if (nameParts[1].isNotEmpty()) " " + nameParts[1].substring(0, 1) + "." else ""
                    formattedName = firstName + lastNameInitial
                }
            }
            return formattedName
        }

        private fun getPrimaryTextColor(): Int {
            // Loaded lazily through AALibUtils on first use, then reused.
            if (sPrimaryTextColor == -1) {
                sPrimaryTextColor = AALibUtils.get().getColor(R.color.text_color_primary)
            }
            return sPrimaryTextColor
        }

        /**
         * The inflation passes the table as parent with attachToRoot false, so the caller must add
         * the returned row. The layout's root must be this class or the cast throws
         * ClassCastException.
         */
        public fun create(
            context: Context,
            purchase: SeatPurchase,
            purchaseIndex: Int,
            table: ChangeSeatPurchaseTableLayout,
            listener: OnTableRowClickListener,
        ): ChangeSeatPurchaseTableRow {
            val row = LayoutInflater.from(context)
                .inflate(R.layout.changeseat_purchase_tablerow, table, false) as ChangeSeatPurchaseTableRow

            row.purchaseIndex = purchaseIndex
            row.rowClickListener = listener
            row.mediumTypeface = AATypeface.getAmericanSansMediumFont(context)
            row.regularTypeface = AATypeface.getAmericanSansRegularFont(context)

            val changePos = purchase.hasChanges()
            // Unlike updateSeatInfo, red here depends only on hasFailedChanges and not on
            // changePos.
            val color = if (purchase.hasFailedChanges()) Color.RED else getPrimaryTextColor()
            val rowNameOriginal = purchase.travelerName
            val rowName = formatTravelerName(rowNameOriginal)

            row.nameTextView = row.findViewById(R.id.seatReviewTableName)
            // Test tags join the purchase index and the table's segment index, for example index 2
            // in segment 0 gives "name2:0". Locale.US keeps the digits ASCII whatever the device
            // locale.
            row.nameTextView.setTag(R.id.espresso, String.format(Locale.US, "name%d:%d", purchaseIndex, table.segmentIndex))
            row.nameTextView.text = rowName

            var seat = AATextUtils.alt(purchase.confirmedSeatSelection)
            row.seatTextView = row.findViewById(R.id.seat_name)
            // The seat typeface follows hasChangedSeats, while the cost column below follows
            // hasChanges.
            if (purchase.hasChangedSeats()) {
                row.mediumTypeface?.let { row.seatTextView.typeface = it }
            }
            row.seatTextView.setTag(R.id.espresso, String.format(Locale.US, "seat%d:%d", purchaseIndex, table.segmentIndex))

            // In both states this shows the confirmed selection wrapped in the seat_seat_number
            // string. updateSeatInfo shows the original seat when nothing has changed.
            seat = context.getString(R.string.seat_seat_number, seat)
            row.seatTextView.text = seat
            row.seatTextView.setTextColor(color)

            row.seatCostContainer = row.findViewById(R.id.seat_cost_container)

            row.costTextView = row.findViewById(R.id.seat_cost)
            row.costTextView.setTag(R.id.espresso, String.format(Locale.US, "cost%d:%d", purchaseIndex, table.segmentIndex))
            if (changePos) {
                val amount = purchase.totalAmount.toRoundedString()
                row.costTextView.text = amount
                row.costTextView.setTextColor(color)
                row.mediumTypeface?.let { row.costTextView.typeface = it }
                row.costTextView.visibility = VISIBLE
            } else {
                row.costTextView.text = ""
                row.costTextView.visibility = INVISIBLE
            }

            row.costInMilesTextView = row.findViewById(R.id.seat_cost_in_miles)
            // The miles tag is set only when the feature is on; otherwise the view is removed from
            // the layout.
            if (AAFeatureMilesFormOfPayment.enabled()) {
                row.costInMilesTextView.setTag(R.id.espresso, String.format(Locale.US, "costinmiles%d:%d", purchaseIndex, table.segmentIndex))
                if (changePos) {
                    row.costInMilesTextView.text = context.getString(
                        R.string.or_w_value_miles,
                        AATextUtils.commaString(purchase.milesRoundedAmount)
                    )
                    row.costInMilesTextView.setTextColor(color)
                    row.costInMilesTextView.visibility = VISIBLE
                } else {
                    row.costInMilesTextView.text = ""
                    row.costInMilesTextView.visibility = INVISIBLE
                }
            } else {
                row.costInMilesTextView.visibility = GONE
            }

            val changeButton: View = row.findViewById(R.id.seatReviewTableChange)
            changeButton.setTag(R.id.espresso, String.format(Locale.US, "change%d:%d", purchaseIndex, table.segmentIndex))
            // The handler is always attached and reads row.purchaseIndex at click time.
            changeButton.setOnClickListener { row.rowClickListener?.onItemSelect(row, row.purchaseIndex) }

            row.undoButton = row.findViewById(R.id.seatReviewTableUndo)
            row.undoButton.setTag(R.id.espresso, String.format(Locale.US, "undo%d:%d", purchaseIndex, table.segmentIndex))
            // The undo click handler is attached only here and only when the purchase has changes
            // at creation. updateSeatInfo changes undo's visibility but sets no handler.
            if (changePos) {
                row.undoButton.visibility = VISIBLE
                row.undoButton.setOnClickListener { row.rowClickListener?.onItemRemove(row, row.purchaseIndex) }
            } else {
                row.undoButton.visibility = INVISIBLE
            }

            return row
        }
    }
}

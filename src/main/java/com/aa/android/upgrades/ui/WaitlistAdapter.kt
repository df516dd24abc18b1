/*
 * Fills a RecyclerView with waitlist travelers, one inflated item layout per traveler.
 * onBindViewHolder chooses five display values from the traveler's status: the name text, the text
 * style, a checkmark icon, a background and a seat label. updateViewHolder then writes all five
 * onto the recycled holder. Assigning travelerList replaces the data and rebinds the whole list.
 */
package com.aa.android.upgrades.ui

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StyleRes
import androidx.recyclerview.widget.RecyclerView
import com.aa.android.R
import com.aa.data2.waitlist.entity.WaitlistTraveler

class WaitlistAdapter :
    RecyclerView.Adapter<WaitlistAdapter.ViewHolder>() {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val parentLayout: ViewGroup = itemView.findViewById(R.id.parentLayout)
        val displayName: TextView = itemView.findViewById(R.id.displayName)
        val seatNumber: TextView = itemView.findViewById(R.id.seatNumber)
    }

    /**
     * Every assignment calls notifyDataSetChanged, so all visible rows rebind with no diffing,
     * even when the new list is equal to the old one.
     */
    var travelerList: List<WaitlistTraveler> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Returns null when getDrawable yields null, because the tint is applied only inside apply on
     * a non-null drawable.
     */
    private fun createCheckmarkDrawable(
        context: Context,
        @ColorRes colorRes: Int
    ): Drawable? {
        return context.getDrawable(R.drawable.ic_waitlist_checkmark)?.apply {
            setTint(context.getColor(colorRes))
        }
    }

    /**
     * Every view property is written on each bind, nulls included, because holders are recycled
     * and a row must not keep the icon, background or seat label of an earlier traveler.
     */
    private fun updateViewHolder(
        holder: ViewHolder,
        backgroundDrawable: Drawable?,
        seatNumber: String?,
        displayName: String,
        @StyleRes primaryText: Int,
        statusIcon: Drawable?,
    ) {
        holder.parentLayout.background = backgroundDrawable
        // Visibility is set in both branches so a recycled holder that once showed a seat is
        // hidden again when the seat is null or empty.
        if (seatNumber.isNullOrEmpty()) {
            holder.seatNumber.visibility = View.GONE
        } else {
            holder.seatNumber.text = seatNumber
            holder.seatNumber.visibility = View.VISIBLE
        }
        holder.displayName.setTextAppearance(primaryText)
        holder.displayName.text = displayName
        holder.displayName.setCompoundDrawablesRelativeWithIntrinsicBounds(
            statusIcon, null, null, null
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.displayName.context

        // position comes from RecyclerView and stays below getItemCount, which is
        // travelerList.size.
        val traveler = travelerList[position]
        val statusIcon: Drawable?
        val backgroundDrawable: Drawable?
        val seatNumber: String?
        val displayName: String
        val primaryText: Int

        // Each branch assigns all five vals, which the compiler requires before they are read. For
        // example, CLEARED_HIGHLIGHTED with seat "12A" gets a Seat_seatNumber label, while the
        // same status with a null or empty seat leaves seatNumber null and hides the seat view.
        when (traveler.status) {
            WaitlistTraveler.Status.HIGHLIGHTED -> {
                // Waiting rows combine the traveler's order and display name through one format
                // string.
                displayName = context.getString(
                    R.string.Position_and_name,
                    traveler.order,
                    traveler.displayName
                )
                primaryText = R.style.RecyclerViewListItem_TextAppearance_Highlighted
                statusIcon = null
                backgroundDrawable = null
                seatNumber = null
            }
            WaitlistTraveler.Status.DEFAULT -> {
                displayName = context.getString(
                    R.string.Position_and_name,
                    traveler.order,
                    traveler.displayName
                )
                primaryText = R.style.RecyclerViewListItem_TextAppearance_Default
                statusIcon = null
                backgroundDrawable = null
                seatNumber = null
            }
            WaitlistTraveler.Status.CLEARED -> {
                // Cleared rows show the name without a position, and a null name becomes an empty
                // string.
                displayName = traveler.displayName.orEmpty()
                primaryText = R.style.RecyclerViewListItem_TextAppearance_Default
                statusIcon = createCheckmarkDrawable(context, R.color.american_nickel)
                backgroundDrawable = null
                seatNumber = null
            }
            WaitlistTraveler.Status.CLEARED_HIGHLIGHTED -> {
                displayName = traveler.displayName.orEmpty()
                primaryText = R.style.RecyclerViewListItem_TextAppearance_Highlighted_Cleared
                statusIcon = createCheckmarkDrawable(context, R.color.white)
                // Only the cleared-highlighted row gets a solid colour background, and the other
                // statuses clear it with null.
                backgroundDrawable = ColorDrawable(context.getColor(R.color.american_success))
                seatNumber = if (traveler.seat.isNullOrEmpty()) {
                    null
                } else {
                    context.getString(R.string.Seat_seatNumber, traveler.seat)
                }
            }
        }

        updateViewHolder(
            holder,
            backgroundDrawable,
            seatNumber,
            displayName,
            primaryText,
            statusIcon,
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.waitlist_recycler_view_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = travelerList.size
}

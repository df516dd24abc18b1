/*
 * Shows an editable list of multi-city flight legs in a RecyclerView, diffing a fresh copy of each
 * list it is given. Binding a row stores a position-based title in the row's model and wires its
 * controls. Airport and date taps build a Bundle carrying the row position and a request code,
 * then start a screen by action name through NavUtils. Delete and location-icon taps go to the
 * listener instead. Swap edits the model objects in place and redraws the row. The date picker
 * gets the row's date and the nearest earlier leg's date, both parsed as MM/dd/yyyy.
 */
package com.aa.android.booking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.aa.android.R
import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.Objects
import com.aa.android.aabase.util.DebugLog
import com.aa.android.databinding.AddAnotherFlightItemBinding
import com.aa.android.model.reservation.RecentSearch
import com.aa.android.nav.NavUtils
import org.joda.time.DateTime
import java.text.SimpleDateFormat
import java.util.Date

class MultiCityFlightAdapter(
    models: MutableList<MultiCitySearchModel>,
    private var listener: OnMultiCityAirportLocationListener?
) : ListAdapter<MultiCitySearchModel, MultiCityFlightAdapter.MultiCityBindingHolder>(diffUtil) {

    private val TAG = MultiCityFlightAdapter::class.simpleName

    init {
        submitList(models)
    }

    fun updateData(models: MutableList<MultiCitySearchModel>?) {
        // Elvis binds tighter than ">", so a null list counts as size 0. For example, going from 4
        // legs to 3 sets removed to true.
        val removed = currentList.size > models?.size ?: 0
        submitList(models) {
            if (removed) {
                // Runs after the diff is committed and rebinds positions 2 and 3 only, so their
                // titles and delete visibility, which onBind derives from position, are
                // recomputed.
                notifyItemRangeChanged(2, 2)
            }
        }
    }

    override fun submitList(list: MutableList<MultiCitySearchModel>?, runnable: Runnable?) {
        // The copy gives ListAdapter a new list instance each time; resubmitting the same instance
        // would be ignored and no diff would run. The item objects themselves are still shared.
        val newList = if (list != null) ArrayList(list) else null
        super.submitList(newList, runnable)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultiCityBindingHolder {
        val binding: AddAnotherFlightItemBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(
                    parent.context
                ), R.layout.add_another_flight_item, parent, false
            )
        return MultiCityBindingHolder(binding)
    }

    override fun onBindViewHolder(holder: MultiCityBindingHolder, position: Int) {
        val item = getItem(position)

        // Fill values
        item.apply {
            // The title is written into the model on every bind, and diffUtil's areItemsTheSame
            // compares these titles, so row identity follows position. For example, position 0
            // passes "1" to the string resource.
            itemTitle = AALibUtils.get().context.getString(R.string.multi_city_item_title, (holder.absoluteAdapterPosition + 1).toString())
            // Positions 0 and 1 keep the delete button hidden but still taking space (INVISIBLE);
            // from the third leg on it is shown.
            val visibility = if (position > 1) View.VISIBLE else View.INVISIBLE
            holder.binding.model = item
            holder.binding.executePendingBindings()

            // Show or hide Delete Btn
            holder.binding.deleteFlight.visibility = visibility

            holder.binding.fromAirport.setOnClickListener {
                // Every handler reads absoluteAdapterPosition at click time rather than capturing
                // the bound position, so it stays right after rows shift.
                fromAirportClick(holder, holder.absoluteAdapterPosition)
            }
            // A tap on the field's drawable goes to the listener with true for the from-airport
            // side; a tap on the text opens airport search.
            holder.binding.fromAirport.setDrawableOnClickListener(View.OnClickListener {
                this@MultiCityFlightAdapter.listener?.onMultiCityAirportLocationClicked(true, holder.absoluteAdapterPosition)
            })
            holder.binding.toAirport.setOnClickListener {
                toAirportClick(holder, holder.absoluteAdapterPosition)
            }
            holder.binding.toAirport.setDrawableOnClickListener(View.OnClickListener {
                this@MultiCityFlightAdapter.listener?.onMultiCityAirportLocationClicked(false, holder.absoluteAdapterPosition)
            })
            holder.binding.departDate.setOnClickListener {
                departDateClick(holder.absoluteAdapterPosition)
            }
            holder.binding.deleteFlight.setOnClickListener {
                resetFieldErrors(holder)
                deleteFlight(holder.absoluteAdapterPosition)
            }
            holder.binding.swapLocationButton.setOnClickListener {
                swapLocations(holder.absoluteAdapterPosition)
                resetFieldErrors(holder)
            }
            DebugLog.d(TAG, "onBind $position")
        }
    }

    private fun getDepartureDate(pos: Int): Date? {
        // A new formatter is made per call. parse throws ParseException if the stored text does
        // not start in MM/dd/yyyy form.
        val inputFormatter = SimpleDateFormat("MM/dd/yyyy")
        return if (!Objects.isNullOrEmpty(getItem(pos).departureDate)) {
            inputFormatter.parse(getItem(pos).departureDate)
        } else {
            null
        }
    }

    private fun getLastEnteredDepartureDate(pos:Int): DateTime? {
        val inputFormatter = SimpleDateFormat("MM/dd/yyyy")
        // The first leg has no earlier leg, so the current time is returned.
        if (pos == 0) {
            return DateTime()
        }
        // Walk back to the closest earlier flight that has a departure date
        var date: Date? = null
        // Stops at the nearest earlier leg with a date. For example, at pos 3 with leg 2 empty and
        // leg 1 filled, leg 1's date is returned. If none of legs 0 to 2 has a date, the result is
        // null.
        for(i in pos - 1 downTo 0) {
            date = if (!Objects.isNullOrEmpty(getItem(i).departureDate)) {
                inputFormatter.parse(getItem(i).departureDate)
            } else {
                continue
            }
            break
        }
        return if (date != null) DateTime(date) else null
    }

    private fun resetFieldErrors(holder: MultiCityBindingHolder) {
        holder.binding.toAirport.resetFieldError()
        holder.binding.fromAirport.resetFieldError()
        holder.binding.departDate.resetFieldError()
    }

    private fun deleteFlight(pos: Int) {
        listener?.onDeleteMultiCityFlight(pos)
    }

    private fun swapLocations(pos: Int) {
        // The model objects are changed in place, so a diff would see no change; notifyItemChanged
        // forces the row to rebind.
        val t = getItem(pos).fromAirport
        getItem(pos).fromAirport = getItem(pos).toAirport
        getItem(pos).toAirport = t
        notifyItemChanged(pos)
    }

    fun departDateClick(pos: Int) {
        val bundle = Bundle()
        val depDate = getDepartureDate(pos)
        // The "aa:depart_date" key is added only when the row has a date, and
        // "aa:last_depart_date" only when an earlier date was found.
        if (depDate != null) {
            bundle.putSerializable("aa:depart_date", depDate)
        }
        val lastDepDate = getLastEnteredDepartureDate(pos)
        if (lastDepDate != null) {
            bundle.putSerializable("aa:last_depart_date", lastDepDate)
        }
        // Request code 815 here differs from the 814 used by both airport pickers.
        bundle.putInt("com.aa.android.request_code", 815)
        bundle.putInt("com.aa.android.calendar_mode", 0)
        bundle.putBoolean("com.aa.android.is_multi_city_booking_search", true)
        bundle.putInt("com.aa.android.multi_city_booking_position", pos)
        NavUtils.startActivity("com.aa.android.action.calendar", bundle)
    }

    fun fromAirportClick(holder: MultiCityBindingHolder, pos: Int) {
        val bundle = Bundle()
        bundle.putInt(
            "com.aa.android.request_code",
            814
        )
        bundle.putBoolean("com.aa.android.from_airport", true)
        bundle.putBoolean("com.aa.android.is_multi_city_booking_search", true)
        bundle.putInt("com.aa.android.multi_city_booking_position", pos)
        // The field's current text is sent as the airport code.
        bundle.putString("com.aa.android.airport_code", holder.binding.fromAirport.getText())
        bundle.putSerializable(
            "com.aa.android.recent_search_type",
            RecentSearch.RecentSearchType.FLIGHT_SEARCH_MULTICITY
        )
        NavUtils.startActivity("com.aa.android.action.airport_search", bundle)
    }

    fun toAirportClick(holder: MultiCityBindingHolder, pos: Int) {
        val bundle = Bundle()
        bundle.putInt(
            "com.aa.android.request_code",
            814
        )
        bundle.putBoolean("com.aa.android.from_airport", false)
        bundle.putBoolean("com.aa.android.is_multi_city_booking_search", true)
        bundle.putInt("com.aa.android.multi_city_booking_position", pos)
        bundle.putString("com.aa.android.airport_code", holder.binding.toAirport.getText())
        bundle.putSerializable(
            "com.aa.android.recent_search_type",
            RecentSearch.RecentSearchType.FLIGHT_SEARCH_MULTICITY
        )
        NavUtils.startActivity("com.aa.android.action.airport_search", bundle)
    }

    inner class MultiCityBindingHolder(itemView: AddAnotherFlightItemBinding) :
        RecyclerView.ViewHolder(itemView.getRoot()) {

        /**
         * Kept so that onBindViewHolder and the click handlers can reach the row's views.
         */
        internal val binding: AddAnotherFlightItemBinding = itemView

    }

    /**
     * Receives row deletes, and location-icon taps with true for the from side, each with the
     * row's adapter position.
     */
    interface OnMultiCityAirportLocationListener {
        fun onDeleteMultiCityFlight(position: Int)
        fun onMultiCityAirportLocationClicked(fromAirport: Boolean, position: Int)
    }

    companion object {

        val diffUtil: DiffUtil.ItemCallback<MultiCitySearchModel> =
            object : DiffUtil.ItemCallback<MultiCitySearchModel>() {

                override fun areItemsTheSame(
                    oldItem: MultiCitySearchModel,
                    newItem: MultiCitySearchModel
                ): Boolean {
                    // Titles come from positions in onBind, so this matches legs by their place in
                    // the list.
                    return oldItem.itemTitle == newItem.itemTitle
                }

                override fun areContentsTheSame(
                    oldItem: MultiCitySearchModel,
                    newItem: MultiCitySearchModel
                ): Boolean {
                    // Relies on MultiCitySearchModel's own equals.
                    return oldItem == newItem
                }
            }
    }
}

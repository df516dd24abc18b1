/*
 * A RecyclerView adapter that lists travelers as one data-bound row each, with a status badge per
 * passport state. Each row gets a view model built from the whole list and its position. A tap on
 * a row sends that row's TravelerModel to the wrapped click lambda. The adapter holds the list
 * reference it was given, so refresh() only shows edits made to that same list object.
 */
package com.aa.android.international.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.aa.android.aabase.AALibUtils
import com.aa.android.international.R
import com.aa.android.international.databinding.PassportStatusPassengerBinding
import com.aa.android.international.model.TravelerModel
import com.aa.android.international.viewModel.PassportStatusPassengerViewModel

class PassportStatusPassengerAdapter(
    private val travelers: List<TravelerModel>,
    private val onClickListener: OnClickListener
) : RecyclerView.Adapter<PassportStatusPassengerAdapter.BindingHolder>() {

    init {
        notifyDataSetChanged()
    }

    /**
     * Wraps a lambda so the click handler can be passed around as one object.
     */
    class OnClickListener(
        val clickListener: (traveler: TravelerModel) -> Unit,
    ) {
        fun onClick(traveler: TravelerModel) = clickListener(traveler)
    }

    /**
     * The row's root view is the binding's passengerStatusLayout, which is also the view that
     * receives clicks.
     */
    class BindingHolder(val passportStatusPassengerBinding: PassportStatusPassengerBinding) :
        RecyclerView.ViewHolder(passportStatusPassengerBinding.passengerStatusLayout)

    override fun onCreateViewHolder(
        group: ViewGroup,
        viewType: Int
    ): BindingHolder {
        /**
         * attachToRoot is false because RecyclerView adds the row to the parent itself.
         */
        val passportStatusPassengerBinding = DataBindingUtil.inflate<PassportStatusPassengerBinding>(
            LayoutInflater.from(group.context),
            R.layout.passport_status_passenger,
            group,
            false
        )
        return BindingHolder(passportStatusPassengerBinding)
    }

    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        val model = travelers[position]
        val passportStatusPassengerBinding = holder.passportStatusPassengerBinding

        // The view model gets the full list and the position rather than one traveler, so it can
        // use neighbouring entries.
        passportStatusPassengerBinding.viewModel =
            PassportStatusPassengerViewModel(travelers, position)
        // The listener captures the model at bind time; rebinding a recycled row replaces it with
        // that row's new traveler.
        passportStatusPassengerBinding.passengerStatusLayout.setOnClickListener {
            onClickListener.onClick(model)
        }

        // Strings and colours come from the app-wide context returned by AALibUtils, not from the
        // row view's context.
        val context = AALibUtils.get().context
        when {
            // The order matters: missing documents outrank an unswiped passport. A null passport
            // makes the second test null == false, which is false, so such a traveler falls
            // through to "complete" unless needToVerifyDocs() is true.
            model.needToVerifyDocs() -> {

                passportStatusPassengerBinding.completeStatus.text = context.getString(R.string.incomplete)
                passportStatusPassengerBinding.completeStatus.backgroundTintList = context.getColorStateList(R.color.american_medium_red)
            }

            (model.passport?.passportSwiped() == false) -> {
                passportStatusPassengerBinding.completeStatus.text = context.getString(R.string.verification_needed)
                passportStatusPassengerBinding.completeStatus.backgroundTintList = context.getColorStateList(R.color.systemOrange)
            }

            else -> {
                passportStatusPassengerBinding.completeStatus.text = context.getString(R.string.complete)
                passportStatusPassengerBinding.completeStatus.backgroundTintList = context.getColorStateList(R.color.american_dark_green3)
            }
        }

        // Tags under R.id.espresso carry the traveler id, e.g. "passengerName7" for id 7, so each
        // row's views have distinct lookup keys.
        passportStatusPassengerBinding.passengerName.setTag(R.id.espresso, String.format("passengerName${model.id}"))
        passportStatusPassengerBinding.completeStatus.setTag(R.id.espresso, String.format("completeStatus${model.id}"))
        passportStatusPassengerBinding.passengerStatusCaret.setTag(R.id.espresso, String.format("passengerStatusCaret${model.id}"))
    }

    override fun getItemCount() = travelers.size

    fun refresh() {
        notifyDataSetChanged()
    }
}

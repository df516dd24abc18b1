/*
 * Displays a list of SSROption entries as selectable cards, where an option either toggles as a
 * whole from its header or, when it has sub options, offers a drop-down of radio rows allowing at
 * most one choice. onBindViewHolder fills and colours each header and asks the holder to rebuild
 * the sub option rows, which gets a fresh set of click handlers each time. The handlers change the
 * isSelected flags on the option and sub option objects in place, and then call
 * listener.onSsrClick so the caller can read the new state.
 */
package com.aa.android.ssr

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.aa.android.R
import com.aa.android.databinding.SsrOptionBinding
import com.aa.android.databinding.SsrRequestedIndicatorBinding
import com.aa.android.databinding.SsrSubOptionBinding
import com.aa.data2.entity.manage.ssr.SSROption
import com.aa.data2.entity.manage.ssr.SSRSubOption

/**
 * The options in list are shared with the caller: clicks change their isSelected flags directly
 * instead of going through adapter notifications.
 */
class SSRSelectionListAdapter(private val list: ArrayList<SSROption>, private val listener: SSRClickListener) :
    RecyclerView.Adapter<SSRSelectionListAdapter.ViewHolder>() {
    companion object {
        @JvmStatic
        private fun onSsrHeaderClick(ssrData: SSROption, adapter: SSRSelectionListAdapter, holder: ViewHolder, @Suppress("UNUSED_PARAMETER") view: View) {
            // Options with sub options are toggled through their drop down instead
            if (ssrData.subOptions == null) {
                ssrData.isSelected = !ssrData.isSelected
                if (ssrData.isSelected) {
                    holder.binding.ssrName.setTextColor(ContextCompat.getColor(holder.parent.context, R.color.white))
                    holder.binding.ssrDescription.setTextColor(ContextCompat.getColor(holder.parent.context, R.color.white))
                    holder.binding.ssrHeader.setBackgroundColor(ContextCompat.getColor(holder.parent.context, R.color.american_stratosphere))
                } else {
                    holder.binding.ssrName.setTextColor(ContextCompat.getColor(holder.parent.context, R.color.light_vanta_black))
                    holder.binding.ssrDescription.setTextColor(ContextCompat.getColor(holder.parent.context, R.color.light_vanta_black))
                    holder.binding.ssrHeader.setBackgroundColor(ContextCompat.getColor(holder.parent.context, R.color.white))
                }
                // The listener runs after the flag is flipped, so it sees the new state.
                adapter.listener.onSsrClick()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passing false for attachToRoot leaves attaching the row to RecyclerView.
        val viewBinding = SsrOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(viewBinding, parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val ssrData = list[position]

        holder.binding.ssrIcon.setImageResource(SSRIconMapper.mapIcon(ssrData.imageName))
        holder.binding.ssrName.text = ssrData.ssrName
        holder.binding.ssrDescription.text = ssrData.ssrDescription

        // Only options without sub options show a highlighted header; for example, an option with
        // sub options and isSelected true stays white, because its choice shows in the radio rows.
        val headerSelected = ssrData.subOptions == null && ssrData.isSelected
        val headerTextColor = ContextCompat.getColor(holder.parent.context, if (headerSelected) R.color.white else R.color.light_vanta_black)
        holder.binding.ssrName.setTextColor(headerTextColor)
        holder.binding.ssrDescription.setTextColor(headerTextColor)
        holder.binding.ssrHeader.setBackgroundColor(ContextCompat.getColor(holder.parent.context, if (headerSelected) R.color.american_stratosphere else R.color.white))

        // Sub option rows are rebuilt on every bind for the bound option, and removed when the
        // bound option has none.
        if (ssrData.subOptions != null) {
            // createDropDown clears the container first, so repeated binds on one holder don't
            // stack duplicate rows.
            holder.createDropDown(ssrData)
            holder.dropDownCreated = true
        } else if (holder.dropDownCreated) {
            holder.binding.ssrSubOptions.removeAllViews()
            holder.dropDownCreated = false
        }

        // Replaced on every bind so that the lambda captures the option now bound, not one from an
        // earlier position. setOnClickListener also makes the header clickable again.
        holder.binding.ssrHeader.setOnClickListener { view ->
            onSsrHeaderClick(ssrData, this, holder, view)
        }

        // This step comes after the listener is set, because setting the listener would turn
        // clickability back on.
        if (ssrData.requested && ssrData.subOptions == null) {
            holder.binding.ssrRequestedCheckMark.visibility = View.VISIBLE
            holder.binding.ssrHeader.isClickable = false
        } else {
            holder.binding.ssrRequestedCheckMark.visibility = View.GONE
        }
    }

    override fun getItemCount() = list.size

    inner class ViewHolder(val binding: SsrOptionBinding, val parent: ViewGroup) :
            RecyclerView.ViewHolder(binding.root) {
        /**
         * Index i holds the row built for ssrList[i] in the latest createDropDown. The requested
         * indicator is never added, so the indexes stay aligned.
         */
        private val additionSsrBindingsList = arrayListOf<SsrSubOptionBinding>()
        /**
         * Records whether the container holds sub option rows, so a holder reused for an option
         * without sub options can clear them.
         */
        var dropDownCreated = false

        /**
         * Handles taps on the whole row. Each row has its own RadioGroup, so single choice is kept
         * by hand: any other checked row is cleared and its flag flipped. Then this row is toggled
         * and the parent's flag follows it. For example, with A checked, tapping B clears A
         * (A.isSelected true→false), checks B, sets the parent to true, and flips B.isSelected
         * false→true.
         */
        private fun onAdditionalSsrClick(
            holder: ViewHolder,
            ssrRadioButton: RadioButton,
            ssrRadioGroup: RadioGroup,
            ssrData: SSROption,
            ssrSubBinding: SSRSubOption,
            adapter: SSRSelectionListAdapter,
            binding: SsrSubOptionBinding,
            ssrList: ArrayList<SSRSubOption>,
            @Suppress("UNUSED_PARAMETER") view: View
        ) {
            holder.additionSsrBindingsList
                    .forEachIndexed { index, checkedBinding ->
                        if (checkedBinding != binding && checkedBinding.ssrRadioButton.isChecked) {
                            checkedBinding.ssrRadioGroup.clearCheck()
                            ssrList[index].isSelected = !ssrList[index].isSelected

                        }
                    }

            if (!ssrRadioButton.isChecked) {
                // Checks by id, which works because every row's group holds a button with this
                // same id.
                ssrRadioGroup.check(R.id.ssrRadioButton)
                ssrData.isSelected = true
            } else {
                ssrRadioGroup.clearCheck()
                ssrData.isSelected = false
            }

            ssrSubBinding.isSelected = !ssrSubBinding.isSelected
            adapter.listener.onSsrClick()
        }

        /**
         * Handles taps on the radio button itself. By the time this runs, a RadioButton has
         * already checked itself, so isChecked alone can't tell a first tap from a repeat; the
         * model flag decides this instead. For example, tapping B when B.isSelected is true clears
         * it, sets the parent to false and flips B to false. On a first tap, B stays checked and
         * the parent becomes true.
         */
        private fun onSsrRadioClick(
            holder: ViewHolder,
            ssrRadioButton: RadioButton,
            ssrSubBinding: SSRSubOption,
            ssrRadioGroup: RadioGroup,
            ssrData: SSROption,
            adapter: SSRSelectionListAdapter,
            binding: SsrSubOptionBinding,
            ssrList: ArrayList<SSRSubOption>,
            @Suppress("UNUSED_PARAMETER") view: View
        ) {
            holder.additionSsrBindingsList
                    .forEachIndexed { index, checkedBinding ->
                        if (checkedBinding != binding && checkedBinding.ssrRadioButton.isChecked) {
                            checkedBinding.ssrRadioGroup.clearCheck()
                            ssrList[index]
                                    .isSelected = !ssrList[index].isSelected
                        }
                    }

            if (ssrRadioButton.isChecked && ssrSubBinding.isSelected) {
                ssrRadioGroup.clearCheck()
                ssrData.isSelected = false
            } else {
                ssrData.isSelected = true
            }

            ssrSubBinding.isSelected = !ssrSubBinding.isSelected
            adapter.listener.onSsrClick()
        }

        /**
         * Rebuilds every sub option row from the model on each call and wires both click paths to
         * the same captured values.
         */
        fun createDropDown(ssrData: SSROption) {
            val inflater = LayoutInflater.from(parent.context)
            val subOptionsContainer = binding.ssrSubOptions
            subOptionsContainer.removeAllViews()
            additionSsrBindingsList.clear()
            // Defensive copy of list of sub options.
            val ssrList = ArrayList(ssrData.subOptions.orEmpty())

            // If the parent option has been requested, add the requested indicator
            // at the top of the sub options list
            if (ssrData.requested) {
                // Shown only in the container and kept out of additionSsrBindingsList.
                val requestedSubOptionBinding = SsrRequestedIndicatorBinding.inflate(inflater, subOptionsContainer,
                                                                                     false)
                subOptionsContainer.addView(requestedSubOptionBinding.root)
            }

            ssrList.forEach { ssrSubBinding ->
                val subOptionBinding = SsrSubOptionBinding.inflate(inflater, subOptionsContainer, false)

                // The first sub option gets a 1dp divider line
                if (ssrSubBinding == ssrList[0]) {
                    // Converts 1dp to pixels with rounding; at density 2.75 this gives (2.75 +
                    // 0.5).toInt() = 3 px.
                    subOptionBinding.line.updateLayoutParams {
                        height = (1 * parent.context.resources.displayMetrics.density + 0.5f).toInt()
                    }
                }

                subOptionBinding.ssrName.text = ssrSubBinding.ssrName
                subOptionBinding.ssrDescription.text = ssrSubBinding.ssrDescription

                val ssrRadioGroup = subOptionBinding.ssrRadioGroup
                val ssrRadioButton = subOptionBinding.ssrRadioButton

                // ssrList is a new list holding the same sub option objects, so flag changes made
                // through it reach the model.
                subOptionBinding.additionalSsr.setOnClickListener { view ->
                    onAdditionalSsrClick(this@ViewHolder,
                                         ssrRadioButton,
                                         ssrRadioGroup,
                                         ssrData,
                                         ssrSubBinding,
                                         this@SSRSelectionListAdapter,
                                         subOptionBinding, ssrList, view)
                }

                subOptionBinding.ssrRadioButton.setOnClickListener { view ->
                    onSsrRadioClick(this@ViewHolder,
                                    ssrRadioButton,
                                    ssrSubBinding,
                                    ssrRadioGroup,
                                    ssrData,
                                    this@SSRSelectionListAdapter,
                                    subOptionBinding, ssrList, view)
                }

                // Rows are rebuilt on every bind, so a sub option chosen earlier shows as checked.
                ssrRadioButton.isChecked = ssrSubBinding.isSelected

                // For an already requested parent, the requested sub option is forced checked, the
                // others are dimmed, and none of the rows accepts clicks. This runs after
                // setOnClickListener, which would otherwise make them clickable again.
                if (ssrData.requested) {
                    if (ssrSubBinding.requested)
                        ssrRadioButton.isChecked = true
                    else {
                        subOptionBinding.ssrName.setTextColor(ContextCompat.getColor(parent.context, R.color.american_aluminum))
                        subOptionBinding.ssrDescription.setTextColor(ContextCompat.getColor(parent.context,
                                                                              R.color.american_aluminum))
                    }

                    ssrRadioButton.isClickable = false
                    subOptionBinding.additionalSsr.isClickable = false
                }

                // Added in ssrList order so that index lookups in the click handlers find the
                // matching sub option.
                additionSsrBindingsList.add(subOptionBinding)

                subOptionsContainer.addView(subOptionBinding.root)
            }
        }
    }
}

/*
 * Feeds a RecyclerView with one header row per instant-upsell segment, showing its airports and a
 * cabin label. The adapter keeps its own list of segments. The constructor fills that list, and
 * updateData replaces it in full, swaps the shared cabin label and redraws every row. Each bind
 * builds a new BenefitsSegmentHeaderModel and sets it on that row's binding.
 */
package com.aa.android.instantupsell.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.aa.android.R
import com.aa.android.aabase.AALibUtils
import com.aa.android.databinding.BenefitsSegmentHeaderItemBinding
import com.aa.android.instantupsell.model.BenefitsSegmentHeaderModel
import com.aa.android.instantupsell.model.InstantUpsellSegment

@Deprecated("Remove this when IU1 is no longer supported")
class IuBenefitsSegmentsAdapter(mSegmentsList: List<InstantUpsellSegment>, mCabinType: String) : RecyclerView.Adapter<IuBenefitsSegmentsAdapter.IuBenefitsSegmentsHolder>() {
    /**
     * Shared by all rows and changed only through updateData.
     */
    private var mCabinType: String = mCabinType
    /**
     * The adapter's own list, so later changes to a caller's list are not shown until updateData
     * is called.
     */
    private val mSegments = ArrayList<InstantUpsellSegment>()
    /**
     * Scratch field overwritten on every bind, so it holds only the last row bound.
     */
    private lateinit var mSegment: InstantUpsellSegment
    private var mSegmentHeaderModel: BenefitsSegmentHeaderModel? = null
    fun updateData(items: List<InstantUpsellSegment>, cabinType: String) {
        mSegments.clear()
        mSegments.addAll(items)
        mCabinType = cabinType
        // Refreshes every row, since old and new lists are not compared.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: IuBenefitsSegmentsHolder, position: Int) {
        mSegment = mSegments[position]
        mSegmentHeaderModel = BenefitsSegmentHeaderModel()
        if (mSegment.upgradeAvailable) {
            mSegmentHeaderModel?.cabinType = mCabinType
        } else {
            // For an unavailable segment, the cabin type is placed into the
            // unavailable-for-upgrade string resource instead of being shown alone.
            mSegmentHeaderModel?.cabinType = AALibUtils.get().context.getString(R.string.iu_cabin_unavailable_for_upgrade, mCabinType)
        }
        // A missing airport code becomes an empty string.
        mSegmentHeaderModel?.originAirportCode = mSegment.originAirportCode ?: ""
        mSegmentHeaderModel?.destinationAirportCode = mSegment.destinationAirportCode ?: ""
        mSegmentHeaderModel?.availableForUpgrade = mSegment.upgradeAvailable
        holder.mBinding.benefitsSegmentModel = mSegmentHeaderModel
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IuBenefitsSegmentsHolder {
        val binding: BenefitsSegmentHeaderItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.benefits_segment_header_item,
            parent,
            false
        )
        return IuBenefitsSegmentsHolder(binding)
    }

    override fun getItemCount(): Int {
        return mSegments.size
    }

    inner class IuBenefitsSegmentsHolder(internal val mBinding: BenefitsSegmentHeaderItemBinding) : RecyclerView.ViewHolder(mBinding.root)

    init {
        /**
         * Runs after the mSegments initializer above it, so the list exists before the constructor
         * items are copied in.
         */
        mSegments.addAll(mSegmentsList)
    }
}

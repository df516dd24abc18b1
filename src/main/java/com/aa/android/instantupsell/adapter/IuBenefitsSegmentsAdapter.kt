/*
 * Feeds a RecyclerView of segment header rows from its own copy of a list of InstantUpsellSegment.
 * Each bind builds a fresh BenefitsSegmentHeaderModel from the segment at that position and the
 * current cabin type, then hands it to the row's data binding. updateData swaps in a new list and
 * cabin type together and redraws every row.
 */
package com.aa.android.instantupsell.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.aa.android.aabase.AALibUtils
import com.aa.android.instantupsell.R
import com.aa.android.databinding.BenefitsSegmentHeaderItemBinding
import com.aa.android.instantupsell.model.BenefitsSegmentHeaderModel
import com.aa.android.instantupsell.model.InstantUpsellSegment

class IuBenefitsSegmentsAdapter(mSegmentsList: List<InstantUpsellSegment>, private var mCabinType: String) : RecyclerView.Adapter<IuBenefitsSegmentsAdapter.IuBenefitsSegmentsHolder>() {

    /**
     * Holds a copy of the constructor list's elements, so adding to or removing from the caller's
     * list later has no effect here until updateData is called.
     */
    private val mSegments = arrayListOf<InstantUpsellSegment>()
    /**
     * This field and mSegment are overwritten on every bind, so they only ever hold the most
     * recently bound row, not state for each row.
     */
    private var mSegmentHeaderModel: BenefitsSegmentHeaderModel? = null
    private lateinit var mSegment : InstantUpsellSegment

    init {
        mSegments.addAll(mSegmentsList)
    }

    inner class IuBenefitsSegmentsHolder( internal val mBinding: BenefitsSegmentHeaderItemBinding) : RecyclerView.ViewHolder(mBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IuBenefitsSegmentsHolder {
        val binding: BenefitsSegmentHeaderItemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.benefits_segment_header_item,
                parent,
                false
        )
        return IuBenefitsSegmentsHolder(binding)
    }

    override fun onBindViewHolder(holder: IuBenefitsSegmentsHolder, position: Int) {
        mSegment = mSegments[position]
        mSegmentHeaderModel = BenefitsSegmentHeaderModel()

        // A segment that cannot be upgraded gets a formatted string resource with mCabinType as
        // its argument, instead of the bare cabin name.
        if (mSegment.upgradeAvailable) {
            mSegmentHeaderModel?.cabinType = mCabinType
        }
        else {
            mSegmentHeaderModel?.cabinType = AALibUtils.get().context.getString(R.string.iu_cabin_unavailable_for_upgrade, mCabinType)
        }
        // A null airport code becomes an empty string, so the binding never receives null.
        mSegmentHeaderModel?.originAirportCode = mSegment.originAirportCode ?: ""
        mSegmentHeaderModel?.destinationAirportCode = mSegment.destinationAirportCode ?: ""
        mSegmentHeaderModel?.availableForUpgrade = mSegment.upgradeAvailable
        holder.mBinding.benefitsSegmentModel = mSegmentHeaderModel
    }

    override fun getItemCount(): Int {
        return mSegments.size
    }

    fun updateData(items: List<InstantUpsellSegment>, cabinType: String) {
        mSegments.clear()
        mSegments.addAll(items)
        // The cabin type is stored before the redraw, so every rebound header shows the new cabin
        // type as well as the new segments.
        mCabinType = cabinType
        notifyDataSetChanged()
    }
}

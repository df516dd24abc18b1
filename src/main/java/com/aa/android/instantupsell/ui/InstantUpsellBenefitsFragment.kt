/*
 * Builds the benefits screen of an instant upsell offer: it inflates a data-bound layout, reads
 * the offer from an activity-scoped view model, and fills three recycler lists for segments,
 * benefits and footer text. The view model must be fetched and parseExtras run before the show
 * methods, since every list reads from it. A second, shared slider view model receives the screen
 * title. Each adapter is kept in a field, so a later view creation refills the existing adapter
 * instead of building a new one.
 */
package com.aa.android.instantupsell.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.aa.android.R
import com.aa.android.aabase.di.Injectable
import com.aa.android.instantupsell.databinding.FragmentInstantUpsellBenefitsBinding
import com.aa.android.instantupsell.model.InstantUpsellBenefit
import com.aa.android.instantupsell.model.InstantUpsellSegment
import com.aa.android.instantupsell.ui.viewmodel.InstantUpsellBenefitsViewModel
import com.aa.android.ui.american.slider.viewmodel.SliderViewModel
import com.aa.android.ui.american.view.AmericanFragment

import javax.inject.Inject

@Deprecated("Remove this when IU1 is no longer supported")
class InstantUpsellBenefitsFragment : AmericanFragment(), Injectable {

    /**
     * Set by injection before onCreateView runs; being lateinit, reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory
    /**
     * Null until the matching show method first runs, which is how each method decides between
     * creating an adapter and updating it.
     */
    private var mAdapter: IuListAdapter? = null
    private var mBenefitsAdapter: IuBenefitsAdapter? = null
    private var mBinding: FragmentInstantUpsellBenefitsBinding? = null
    private var mViewModel: InstantUpsellBenefitsViewModel? = null
    private var mSliderViewModel: SliderViewModel? = null
    private var mBenefitsSegmentsAdapter: IuBenefitsSegmentsAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_instant_upsell_benefits, null, false)

        activity?.let {
            // Scoped to the activity, so this instance is shared with the host activity; with no
            // activity it stays null and every ?. call below does nothing.
            mViewModel = ViewModelProvider(it, mViewModelFactory).get(InstantUpsellBenefitsViewModel::class.java)
        }

        // Has to come before the three show calls, which read the segments, benefits and footer
        // that this parsing fills in.
        mViewModel?.parseExtras(arguments)

        showBenefitsSegmentsHeaderList()
        showBenefitsList()
        showBenefitsFooter()

        activity?.let {
            // Uses the default factory and the activity scope, so the title set below goes to the
            // slider view model the hosting activity shares.
            mSliderViewModel = ViewModelProvider(it).get(SliderViewModel::class.java)
        }
        setSliderTitle(getString(R.string.instantupsell_benefits))

        // Assigned after parsing so the layout binds the flag the arguments produced.
        mBinding?.upgradeAvailableOnAllSegments = mViewModel?.isUpgradeAvailableOnAllSegments

        return mBinding?.root
    }

    private fun setSliderTitle(title: String) {
        mSliderViewModel?.title = title
        mSliderViewModel?.setIsTitleVisible(true)
    }

    private fun showBenefitsList() {
        // The first call creates the adapter, on a copy that updateData can refill from the view
        // model's list, and wires the recycler; later calls push new data into the existing
        // adapter and wire it to the current recycler.
        if (mBenefitsAdapter == null) {
            mBenefitsAdapter = IuBenefitsAdapter((mViewModel?.benefitsList as List<InstantUpsellBenefit>).toMutableList())
            mBinding?.benefitsRecycler?.layoutManager = LinearLayoutManager(context)
            mBinding?.benefitsRecycler?.adapter = mBenefitsAdapter
        } else {
            mBenefitsAdapter?.updateData(mViewModel?.benefitsList)
            mBinding?.benefitsRecycler?.layoutManager = LinearLayoutManager(context)
            mBinding?.benefitsRecycler?.adapter = mBenefitsAdapter
        }
    }

    private fun showBenefitsSegmentsHeaderList() {
        if (mBenefitsSegmentsAdapter == null) {
            // A missing view model gives an empty segment list and an empty cabin type, so the
            // adapter is still created, just with no rows.
            val segments: List<InstantUpsellSegment> = mViewModel?.benefitsSegments ?: ArrayList()
            val cabinType = mViewModel?.offerCabinType ?: ""
            mBenefitsSegmentsAdapter = IuBenefitsSegmentsAdapter(segments, cabinType)
            mBinding?.benefitsSegmentRecycler?.layoutManager = LinearLayoutManager(context)
            mBinding?.benefitsSegmentRecycler?.adapter = mBenefitsSegmentsAdapter
        } else {
            val segments: List<InstantUpsellSegment> = mViewModel?.benefitsSegments ?: ArrayList()
            val cabinType = mViewModel?.offerCabinType ?: ""
            mBenefitsSegmentsAdapter?.updateData(segments, cabinType)
            mBinding?.benefitsSegmentRecycler?.layoutManager = LinearLayoutManager(context)
            mBinding?.benefitsSegmentRecycler?.adapter = mBenefitsSegmentsAdapter
        }
    }

    private fun showBenefitsFooter() {
        // orEmpty turns a null footer into an empty list, so the footer adapter is created with no
        // rows.
        loadInstantUpsellBenefitsFooterList(mViewModel?.modalFooter.orEmpty())
    }

    private fun loadInstantUpsellBenefitsFooterList(benefitsFooterList: List<String>) {
        if (mAdapter == null) {
            // The first call wraps a mutable copy so updateData can later replace its contents;
            // later calls go to updateData.
            mAdapter = IuListAdapter(benefitsFooterList.toMutableList(), R.layout.iu_list_item)
        } else mAdapter?.updateData(benefitsFooterList)
        // As in the other lists, the layout manager and adapter are reassigned on every call.
        mBinding?.benefitsFooterRecylerView?.layoutManager = LinearLayoutManager(context)
        mBinding?.benefitsFooterRecylerView?.adapter = mAdapter
    }
}

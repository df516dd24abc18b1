/*
 * Shows the instant upsell benefits screen as three vertical lists: a segment header, the benefits
 * and footer text, all fed from an InstantUpsellBenefitsViewModel scoped to the host activity.
 * onAttach gets that view model and passes it the fragment arguments. onCreateView then inflates
 * the layout, fills each recycler from the view model and sets the title on the activity's shared
 * SliderViewModel. Because onAttach runs before onCreateView, the extras are parsed before any
 * list reads them. Adapters live in fields, so if onCreateView runs again on the same instance
 * they are refilled with updateData instead of rebuilt.
 */
package com.aa.android.instantupsell.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.aa.android.instantupsell.R
import com.aa.android.instantupsell.adapter.IuBenefitsAdapter
import com.aa.android.instantupsell.adapter.IuBenefitsSegmentsAdapter
import com.aa.android.instantupsell.adapter.IuListAdapter
import com.aa.android.instantupsell.databinding.FragmentInstantUpsellBenefitsBinding
import com.aa.android.instantupsell.model.InstantUpsellBenefit
import com.aa.android.instantupsell.viewmodel.InstantUpsellBenefitsViewModel
import com.aa.android.ui.american.slider.viewmodel.SliderViewModel
import com.aa.android.themes.AmericanFragment

class InstantUpsellBenefitsFragment : AmericanFragment() {

    /**
     * Fetched from the activity in onCreateView; it only receives the title.
     */
    private var mSliderViewModel: SliderViewModel? = null
    private var mBenefitsAdapter: IuBenefitsAdapter? = null
    private var mBenefitsSegmentsAdapter: IuBenefitsSegmentsAdapter? = null
    private var mAdapter: IuListAdapter? = null
    private var mViewModel: InstantUpsellBenefitsViewModel? = null
    private var mBinding: FragmentInstantUpsellBenefitsBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity?.let {
            mViewModel = ViewModelProviders.of(it).get(InstantUpsellBenefitsViewModel::class.java)
        }

        // If activity is null, the view model stays null and parsing is skipped; later reads then
        // fall back through the safe calls.
        mViewModel?.parseExtras(arguments)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding must exist before the show methods run, since each one wires its recycler
        // through it.
        mBinding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_instant_upsell_benefits, null, false)

        showBenefitsSegmentsHeaderList()
        showBenefitsList()
        showBenefitsFooter()

        activity?.let {
            mSliderViewModel = ViewModelProviders.of(it).get(SliderViewModel::class.java)
        }
        setSliderTitle(getString(R.string.instantupsell_benefits))
        // Becomes null in the binding if the view model is missing.
        mBinding?.upgradeAvailableOnAllSegments = mViewModel?.isUpgradeAvailableOnAllSegments
        return mBinding?.root
    }

    private fun showBenefitsList() {
        if (mBenefitsAdapter == null) {
            // The view model and its benefits list must be non-null here, or the cast throws. The
            // adapter gets a copy, which updateData can refill from the view model's list.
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
            // A missing view model yields an empty header list and an empty cabin type rather than
            // a crash.
            val segmentsList = mViewModel?.benefitsSegments ?: arrayListOf()
            mBenefitsSegmentsAdapter = IuBenefitsSegmentsAdapter(segmentsList, mViewModel?.offerCabinType ?: "")
            mBinding?.benefitsSegmentRecycler?.layoutManager = LinearLayoutManager(context)
            mBinding?.benefitsSegmentRecycler?.adapter = mBenefitsSegmentsAdapter
        } else {
            val segmentsList = mViewModel?.benefitsSegments ?: arrayListOf()
            mBenefitsSegmentsAdapter?.updateData(segmentsList, mViewModel?.offerCabinType ?: "")
            mBinding?.benefitsSegmentRecycler?.layoutManager = LinearLayoutManager(context)
            mBinding?.benefitsSegmentRecycler?.adapter = mBenefitsSegmentsAdapter
        }
    }

    private fun showBenefitsFooter() {
        // A null footer becomes an empty list, and the adapter gets its own mutable copy.
        loadInstantUpsellBenefitsFooterList(mViewModel?.modalFooter.orEmpty().toMutableList())
    }

    private fun loadInstantUpsellBenefitsFooterList(items: MutableList<String>) {
        if (mAdapter == null) {
            mAdapter = IuListAdapter(items, R.layout.iu_list_item)
        } else {
            mAdapter?.updateData(items)
        }
        // As in the other lists, the recycler is rewired on every call, not only when the adapter
        // is first created.
        mBinding?.benefitsFooterRecylerView?.layoutManager = LinearLayoutManager(context)
        mBinding?.benefitsFooterRecylerView?.adapter = mAdapter
    }

    private fun setSliderTitle(title: String) {
        mSliderViewModel?.setTitle(title)
        // The title is made visible each time it is set.
        mSliderViewModel?.setIsTitleVisible(true)
    }
}

/*
 * Fragment shown inside a slider that lists the benefits of an upsell offer. onCreateView inflates
 * the layout and fills the city, cabin and footer texts and the benefits list from the fragment
 * arguments. It then gets the activity-scoped SliderViewModel and sets its title. The arguments
 * must be in place before the view is created: the texts are read with toString, and the benefits
 * entry is cast to a list.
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
import com.aa.android.databinding.FragmentIu2BenefitsBinding
import com.aa.android.instantupsell.model.InstantUpsellBenefit
import com.aa.android.ui.american.slider.viewmodel.SliderViewModel
import com.aa.android.ui.american.view.AmericanFragment

class IU2BenefitsFragment : AmericanFragment(), Injectable {
    private lateinit var binding: FragmentIu2BenefitsBinding
    /**
     * Shared with the host activity through ViewModelProvider, so the title set here appears in
     * the slider around this fragment. It stays null when there is no activity.
     */
    private var sliderViewModel: SliderViewModel? = null
    private var mBenefitsAdapter: IuBenefitsAdapter? = null
    private fun initViews() {
        binding.ordCity.text = arguments?.get("com.aa.android.arriveCity").toString()
        binding.destCity.text = arguments?.get("com.aa.android.departCity").toString()
        binding.cabinType.text = arguments?.get("com.aa.android.extra.upgrade_cabin").toString()
        showBenefitsList()
        binding.footerText.text = arguments?.get("com.aa.android.benefits.modal.footer").toString()
    }

    /**
     * Does nothing when no view model was obtained.
     */
    private fun setSliderTitle(title: String?) {
        if (sliderViewModel != null) {
            sliderViewModel!!.title = title
            sliderViewModel!!.setIsTitleVisible(true)
        }
    }

    private fun showBenefitsList() {
        val footers = arguments?.get("com.aa.android.upsell offer") as MutableList<InstantUpsellBenefit>
        // The adapter lives longer than the view. When the view is created again, the existing
        // adapter gets the new list through updateData instead of being replaced, and is wired
        // to the new recycler. It holds a copy, as updateData empties its list before refilling.
        if (mBenefitsAdapter == null) {
            mBenefitsAdapter = IuBenefitsAdapter(footers.toMutableList())
            // A new LinearLayoutManager is set each time because the recycler belongs to the
            // freshly inflated binding.
            binding.benefitsRecycler.layoutManager = LinearLayoutManager(context)
            binding.benefitsRecycler.adapter = mBenefitsAdapter
        } else {
            mBenefitsAdapter!!.updateData(footers)
            binding.benefitsRecycler.layoutManager = LinearLayoutManager(context)
            binding.benefitsRecycler.adapter = mBenefitsAdapter
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layoutInflater = layoutInflater
        // Inflated with a null parent and without attaching; the fragment returns the root view,
        // and the framework attaches it.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_iu2_benefits, null, false)
        initViews()
        if (activity != null) {
            sliderViewModel = ViewModelProvider(requireActivity()).get(SliderViewModel::class.java)
        }
        // The title is set only after the view model lookup, because setSliderTitle needs the view
        // model.
        val title = getString(R.string.instantupsell_benefits)
        setSliderTitle(title)
        return binding.root
    }
}

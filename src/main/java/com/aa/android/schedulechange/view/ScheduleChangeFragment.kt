package com.aa.android.schedulechange.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import com.aa.android.aabase.di.Injectable
import com.aa.android.schedulechange.R
import com.aa.android.schedulechange.databinding.FragmentScheduleChangeBinding
import com.aa.android.schedulechange.viewmodel.ScheduleChangeViewModel
import com.aa.android.ui.american.view.AmericanFragment
import javax.inject.Inject

/**
 * Schedule change slider: loads the seat reaccommodation data of the changed reservation (the
 * arguments hold its ScheduleChangeModel) and then shows two tabs, the original and the updated
 * flights. The binding shows the loading view until the data arrives.
 */
class ScheduleChangeFragment : AmericanFragment(), Injectable {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var binding: FragmentScheduleChangeBinding
    private lateinit var viewModel: ScheduleChangeViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_schedule_change, container, false)
        // Activity scope: the two tab fragments and their flight cards read the same view model.
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory)[ScheduleChangeViewModel::class.java]
        binding.lifecycleOwner = this
        binding.scheduleChangeViewModel = viewModel

        viewModel.successSeatReaccomResponse.observe(viewLifecycleOwner) { success ->
            if (success == true) {
                setupTabs()
                viewModel.sendScheduleChangeAnalytics()
            }
        }
        viewModel.errorStateSeatReaccomResponse.observe(viewLifecycleOwner) { error ->
            if (error == true) {
                dialogs.show(getString(R.string.schedule_change), getString(R.string.default_error_banner_message))
            }
        }

        arguments?.let { viewModel.parseExtras(it) }
        viewModel.getScheduleChangeDetails()
        return binding.root
    }

    private fun setupTabs() {
        // Set once: a repeated success keeps the pages that are already there.
        if (binding.scheduleChangePager.adapter != null) return
        binding.scheduleChangePager.adapter =
            object : FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getItem(position: Int): Fragment =
                    if (position == ORIGINAL_TAB) OriginalFlightFragment() else UpdatedFlightFragment()

                override fun getCount(): Int = 2

                override fun getPageTitle(position: Int): CharSequence =
                    getString(if (position == ORIGINAL_TAB) R.string.schedule_change_tab_original else R.string.schedule_change_tab_updated)
            }
        binding.slidingTabs.setCustomTabView(R.layout.tab_indicator, android.R.id.text1)
        binding.slidingTabs.setDistributeEvenly(true)
        binding.slidingTabs.setViewPager(binding.scheduleChangePager)
        // The updated flights are what the customer comes to see.
        binding.scheduleChangePager.currentItem = UPDATED_TAB
    }

    companion object {
        private const val ORIGINAL_TAB = 0
        private const val UPDATED_TAB = 1
    }
}

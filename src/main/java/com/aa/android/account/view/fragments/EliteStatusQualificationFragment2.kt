/*
 * Shows elite status qualification progress as read-only tabs. onCreate builds the pager adapter
 * from the tab-name array, and onCreateView fetches the activity-scoped view model that
 * onViewCreated observes. Each AadvantageInfo emission refreshes the adapter's pages, moves the
 * pager to the tab for the member's status and sets the progress label. Since swiping and tab taps
 * are disabled, only the observed status moves the pager.
 */
package com.aa.android.account.view.fragments

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.aa.android.account.R
import com.aa.android.account.adapter.EliteStatusFragmentStateAdapter
import com.aa.android.account.databinding.FragmentEliteStatusQualification2Binding
import com.aa.android.account.viewModel.AccountViewModel
import com.aa.android.model.user.AadvantageInfo
import com.aa.android.model.user.EliteStatus
import com.google.android.material.tabs.TabLayoutMediator

private const val AMERICAN_APP_PLAY_STORE_URL =
    "https://play.google.com/store/apps/details?id=com.aa.android"
private const val GOOGLE_PLAY_STORE_PACKAGE = "com.android.vending"

class EliteStatusQualificationFragment2 : Fragment() {
    private lateinit var adapter: EliteStatusFragmentStateAdapter
    private lateinit var esqTabsText: Array<String>
    private lateinit var binding: FragmentEliteStatusQualification2Binding
    private lateinit var accountViewModel: AccountViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        esqTabsText = resources.getStringArray(R.array.account_esq_tab_names)
        // Built once in onCreate, so a recreated view reuses the same adapter;
        // childFragmentManager makes the pages children of this fragment.
        adapter = EliteStatusFragmentStateAdapter(childFragmentManager, lifecycle, esqTabsText)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Must be set before onViewCreated calls setupObservers, which reads it; scoping to the
        // activity returns the activity's instance, not a per-fragment one.
        accountViewModel = ViewModelProvider(requireActivity()).get(AccountViewModel::class.java)
        binding = FragmentEliteStatusQualification2Binding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObservers()
        binding.esqViewPager2.adapter = adapter
        // With swiping off, currentItem changes only through refreshUi.
        binding.esqViewPager2.isEnabled = false
        binding.esqViewPager2.isUserInputEnabled = false
        TabLayoutMediator(
            binding.esqTabLayout,
            binding.esqViewPager2,
            TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                tab.text = esqTabsText[position]
            }).attach()
        // The tab strip is made inert: scrollX is reset to 0 on every scroll change, the
        // mediator's selection listeners are cleared, and each tab view is disabled, so taps
        // cannot change pages.
        binding.esqTabLayout.apply {
            isEnabled = false
            isClickable = false
            scrollX = 0
            setOnScrollChangeListener { _, _, _, _, _ ->
                binding.esqTabLayout.scrollX = 0
            }
            clearOnTabSelectedListeners()
            repeat(binding.esqTabLayout.tabCount) { index ->
                val tab = binding.esqTabLayout.getTabAt(index)
                tab?.view?.isEnabled = false
            }
        }
        binding.updateAppButton.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(AMERICAN_APP_PLAY_STORE_URL)
            // Limits the intent to the Play Store app; if it is missing, startActivity throws and
            // the catch makes the tap do nothing.
            intent.setPackage(GOOGLE_PLAY_STORE_PACKAGE)
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
            }
        }
    }

    private fun setupObservers() {
        // Tied to viewLifecycleOwner, so the observer ends with the view and is added again in the
        // next onViewCreated.
        accountViewModel.aadvantageInfo.observe(viewLifecycleOwner) { actualData: AadvantageInfo? ->
            refreshUi(actualData)
        }
    }

    private fun refreshUi(actualData: AadvantageInfo?) {
        actualData?.let {
            adapter.refreshFragmentsUI(actualData)
            // For example, PLATINUM maps to tab 2, and PLATINUM_PRO, EXECUTIVE_PLATINUM and
            // CONCIERGEKEY all map to tab 3; any other value falls to tab 0.
            val tab = when (actualData.eliteStatus) {
                EliteStatus.GOLD -> 1
                EliteStatus.PLATINUM -> 2
                EliteStatus.PLATINUM_PRO,
                EliteStatus.EXECUTIVE_PLATINUM,
                EliteStatus.CONCIERGEKEY -> 3

                else -> 0
            }
            binding.esqViewPager2.currentItem = tab
            // Tab 3 names executive platinum from its own string; other tabs reuse their tab name,
            // so tab 1 uses esqTabsText[1].
            binding.esqProgressLabel.text = if (tab == 3) getString(
                R.string.esq_progress_label,
                getString(R.string.executive_platinum)
            ) else getString(R.string.esq_progress_label, esqTabsText[tab])
        }
    }
}

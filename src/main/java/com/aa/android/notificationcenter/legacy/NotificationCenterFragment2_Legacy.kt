package com.aa.android.notificationcenter.legacy

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.aa.android.aabase.di.Injectable
import com.aa.android.event.Event.ScreenView
import com.aa.android.event.EventUtils
import com.aa.android.event.Screen
import com.aa.android.notificationcenter.R
import com.aa.android.notificationcenter.databinding.FragmentNotificationCenterTwoLegacyBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import javax.inject.Inject

class NotificationCenterFragment2_Legacy : DialogFragment(), Injectable {

    companion object {
        /**
         * The bundle is stored as arguments, so it survives fragment recreation.
         */
        @JvmStatic
        fun newInstance(bundle: Bundle) =
            NotificationCenterFragment2_Legacy().apply {
                arguments = bundle
            }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var binding: FragmentNotificationCenterTwoLegacyBinding

    private lateinit var viewModel: NotificationCenterViewModel_Legacy

    private lateinit var notificationPagerAdapter: NotificationCenterPagerAdapter_Legacy

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_notification_center_two_legacy, container, false)
        // Lets LiveData bound in the layout update the views.
        binding.lifecycleOwner = this

        // The view model is scoped to the host activity and shared with it. It is only set here,
        // and the background line below needs it.
        activity?.let {
            viewModel = ViewModelProvider(it, viewModelFactory).get(NotificationCenterViewModel_Legacy::class.java)
            binding.viewModel = viewModel
        }

        binding.root.background = BitmapDrawable(resources, viewModel.getBackgroundBitmap())

        binding.notificationToolbar.setNavigationOnClickListener {
            fragmentManager?.let {
                val transaction = it.beginTransaction()
                it.popBackStack() // If this fragment was added to backstack, the back arrow will cause the back stack to be popped.
                transaction.commit()
            } ?: kotlin.run {
                dismiss() // this is a dialog fragment. close it via back button
            }
        }

        notificationPagerAdapter = NotificationCenterPagerAdapter_Legacy(context, childFragmentManager)
        binding.notificationViewpager.adapter = notificationPagerAdapter
        // Tabs are the only way to change pages.
        binding.notificationViewpager.setSwipeEnabled(false)

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just the first display; a null callback is skipped.
        viewModel.getVisibilityCallback()?.onNotificationCenterDisplayed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This rebuilds the tabs from the adapter, so custom tab views must be set afterwards.
        binding.notificationTablayout.setupWithViewPager(binding.notificationViewpager)
        val tabCount = binding.notificationTablayout.tabCount

        if (tabCount > 0) {
            var i = 0
            // Tab index i is also the page position used for the unread count.
            do {
                binding.notificationTablayout.getTabAt(i)?.let { tab ->
                    tab.customView = notificationPagerAdapter.createTabView(i, viewModel.getUnreadForTab(i), viewLifecycleOwner)
                }
                i++
            } while (i < tabCount)
        }

        // Adding the listener does not report the tab already selected, so the first screen view
        // is tracked separately below.
        binding.notificationTablayout.addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) { }

            override fun onTabUnselected(tab: TabLayout.Tab?) { }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Any position but 0, including a null tab, is tracked as offers.
                if (tab?.position == 0) {
                    EventUtils.trackEvent(ScreenView(Screen.NOTIFICATION_CENTER_YOUR_TRIPS))
                } else {
                    EventUtils.trackEvent(ScreenView(Screen.NOTIFICATION_CENTER_OFFERS))
                }
            }
        })

        EventUtils.trackEvent(ScreenView(Screen.NOTIFICATION_CENTER_YOUR_TRIPS))
    }
}

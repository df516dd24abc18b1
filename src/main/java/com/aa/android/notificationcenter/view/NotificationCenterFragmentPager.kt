/*
 * Shows the notification feeds as tabs above a ViewPager2. The adapter builds the pages,
 * TabLayoutMediator names each tab from FeedType.getFromIndex, and a page callback logs a screen
 * view on each selection. Both the tab names and the logging map a position to a FeedType the same
 * way, so a tab's label and its logged screen always match.
 */
package com.aa.android.notificationcenter.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.aa.android.aabase.di.Injectable
import com.aa.android.event.Event.ScreenView
import com.aa.android.event.EventUtils
import com.aa.android.notificationcenter.R
import com.aa.android.notificationcenter.adapter.NotificationCenterFragmentAdapter
import com.aa.android.notificationcenter.type.FeedType
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * The notification center's feeds as tabs over a pager, one [NotificationCenterMessagesFragment]
 * per [FeedType] in the order of the enum (the messages fragments select a tab by that order).
 */
class NotificationCenterFragmentPager : Fragment(), Injectable {

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle) = NotificationCenterFragmentPager().apply { arguments = bundle }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_notification_center_pager, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tabLayout = view.findViewById<TabLayout>(R.id.notification_tablayout)
        val viewPager = view.findViewById<ViewPager2>(R.id.notification_viewpager)
        viewPager.adapter = NotificationCenterFragmentAdapter(this)
        // attach must run after the adapter is set, because the mediator creates one tab per
        // adapter item. A position that getFromIndex cannot map gets a tab with no text.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = FeedType.getFromIndex(position)?.title
        }.attach()
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // A position with no FeedType logs nothing; otherwise the event carries that
                // feed's tab value.
                FeedType.getFromIndex(position)?.let { EventUtils.trackEvent(ScreenView(it.tab)) }
            }
        })
    }
}

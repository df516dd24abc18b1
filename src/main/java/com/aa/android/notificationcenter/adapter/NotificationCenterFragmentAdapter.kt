package com.aa.android.notificationcenter.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.aa.android.notificationcenter.type.FeedType
import com.aa.android.notificationcenter.view.NotificationCenterMessagesFragment

/**
 * Pager adapter holding one messages fragment per feed type.
 */
class NotificationCenterFragmentAdapter(
    fragment: Fragment
) : FragmentStateAdapter(fragment) {

    /**
     * One entry per tab; the order sets the tab
     * order: 0 your trips, 1 offers, 2 news.
     */
    private val fragmentList = ArrayList<Fragment>(3)

    init {
        fragmentList.add(0, NotificationCenterMessagesFragment.newInstance(FeedType.YOUR_TRIPS))
        fragmentList.add(1, NotificationCenterMessagesFragment.newInstance(FeedType.OFFERS))
        fragmentList.add(2, NotificationCenterMessagesFragment.newInstance(FeedType.NEWS))
    }

    /**
     * Any position outside 0..2 throws IndexOutOfBoundsException.
     */
    override fun createFragment(position: Int): Fragment {
        val feedType = when (position) {
            0 -> FeedType.YOUR_TRIPS
            1 -> FeedType.OFFERS
            2 -> FeedType.NEWS
            else -> throw IndexOutOfBoundsException("Invalid position: $position")
        }
        return NotificationCenterMessagesFragment.newInstance(feedType)
    }

    override fun getItemCount(): Int = fragmentList.size
}

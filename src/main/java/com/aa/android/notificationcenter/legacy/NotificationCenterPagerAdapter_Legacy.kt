/*
 * Supplies a two-page pager of notification feeds, operations first and news and offers second,
 * together with their tab titles and custom tab views. Both pages are created once in init, and
 * getItem hands back those same instances each time it is called for a valid position.
 */
package com.aa.android.notificationcenter.legacy

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.aa.android.notificationcenter.R
import com.aa.android.ui.american.databinding.ViewPagerTabLayoutBinding

class NotificationCenterPagerAdapter_Legacy(
        val context: Context?,
        fm: FragmentManager?
) : FragmentPagerAdapter(fm!!) {

    private val PAGE_COUNT = 2
    private val fragmentList = ArrayList<Fragment>(PAGE_COUNT)

    init {
        fragmentList.add(0, NotificationCenterMessagesFragment_Legacy.newInstance(NotificationFeed_Legacy.OPS))
        fragmentList.add(1, NotificationCenterMessagesFragment_Legacy.newInstance(NotificationFeed_Legacy.NEWS_AND_OFFERS))
    }

    override fun getCount(): Int {
        return PAGE_COUNT
    }

    override fun getItem(position: Int): Fragment {
        // Positions past the count get an empty Fragment instead of an index error.
        return if (position < PAGE_COUNT) fragmentList[position] else Fragment()
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            // With a null context every title is null.
            0 -> context?.getString(R.string.notification_center_tab_header_1)
            1 -> context?.getString(R.string.notification_center_tab_header_2)
            else -> null
        }
    }

    fun createTabView(position: Int, unreadLiveData: LiveData<Boolean>, lifecycleOwner: LifecycleOwner): View {
        // Inflated without a parent, so the caller attaches the returned root; the lifecycle owner
        // lets the unread LiveData update the tab view.
        val binding = DataBindingUtil.inflate<ViewPagerTabLayoutBinding>(LayoutInflater.from(context), R.layout.view_pager_tab_layout, null, false)
        binding.unread = unreadLiveData
        binding.titleText = getPageTitle(position)
        binding.lifecycleOwner = lifecycleOwner
        return binding.root
    }

}

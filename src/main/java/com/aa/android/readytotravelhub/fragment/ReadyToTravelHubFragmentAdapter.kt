/*
 * Supplies a ViewPager2 with a fixed number of ReadyToTravelHubFragment pages, each built once in
 * the constructor from its index and handed back by position.
 */
package com.aa.android.readytotravelhub.fragment

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.aa.android.readytotravelhub.view.ReadyToTravelHubFragment
import com.aa.android.ui.american.view.AmericanActivity

class ReadyToTravelHubFragmentAdapter(fragment: AmericanActivity, private val capacity: Int) :
    FragmentStateAdapter(fragment) {
    private val fragmentList: ArrayList<Fragment> = ArrayList(capacity)

    // initialize the number of the tabs in the fragment adapter
    init {
        for (i in 0 until capacity) {
            fragmentList.add(i, ReadyToTravelHubFragment.newInstance(i))
        }
    }

    override fun getItemCount(): Int {
        return capacity
    }

    /**
     * Returns the prebuilt instance for positions 0 to capacity minus one.
     */
    override fun createFragment(position: Int): Fragment {
        return fragmentList[position]
    }
}

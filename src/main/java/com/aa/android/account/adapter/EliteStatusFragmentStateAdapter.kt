package com.aa.android.account.adapter

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.aa.android.account.view.fragments.EliteStatusPageFragment
import com.aa.android.model.user.AadvantageInfo
import com.aa.android.model.user.EliteStatus

/**
 * Pager adapter for the elite status qualification screen, with one page per tab name.
 */
class EliteStatusFragmentStateAdapter(
    private val fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val tabNames: Array<String>
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    /**
     * Keeps each page's tag by position so getFragment can look it up in the fragment manager
     * later. FragmentStateAdapter adds each page under "f" plus its item id.
     */
    private val fragmentTags = SparseArray<String>()

    override fun getItemCount(): Int = tabNames.size

    override fun createFragment(position: Int): Fragment {
        val fragment = EliteStatusPageFragment.newInstance(position)
        fragmentTags.put(position, "f${getItemId(position)}")
        return fragment
    }

    fun refreshFragmentsUI(data: AadvantageInfo?) {
        // Page index maps to the elite status one step above it
        repeat(3) { index ->
            val fragment = getFragment(index) as EliteStatusPageFragment?
            fragment?.refreshUI(EliteStatus.values()[index + 1], data)
        }
    }

    /**
     * Returns null when no tag was recorded for the position or the fragment manager no longer
     * holds that fragment.
     */
    fun getFragment(position: Int): Fragment? {
        val fragmentTag = fragmentTags[position]
        return fragmentTag?.let { fragmentManager.findFragmentByTag(it) }
    }
}

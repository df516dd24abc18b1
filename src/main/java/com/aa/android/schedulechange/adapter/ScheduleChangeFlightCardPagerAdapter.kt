/*
 * Feeds a ViewPager one flight card fragment per segment, built from the tab flag, the segment at
 * that index and the index itself. Pages are kept as saved state, and only the visible page is
 * resumed.
 */
package com.aa.android.schedulechange.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.aa.android.schedulechange.model.SeatReaccomSegmentData
import com.aa.android.schedulechange.view.ScheduleChangeFlightCardFragment

/**
 * One flight card page per segment of the original (isOriginalTab) or updated flight.
 */
class ScheduleChangeFlightCardPagerAdapter(
    fragmentManager: FragmentManager,
    private val isOriginalTab: Boolean,
    private val segments: List<SeatReaccomSegmentData>
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * The pager asks only for positions below getCount, so segments[position] stays in range. An
     * empty list yields no pages.
     */
    override fun getItem(position: Int): Fragment =
        ScheduleChangeFlightCardFragment.newInstance(isOriginalTab, segments[position], position)

    override fun getCount(): Int = segments.size
}

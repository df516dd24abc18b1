package com.aa.android.account.adapter

import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The elite status pager's pages, as refreshFragmentsUI finds them again. */
@RunWith(RobolectricTestRunner::class)
class EliteStatusFragmentStateAdapterTest {

    @Test
    fun aPageThePagerAddedIsFoundByItsPosition() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).create().get()
        val fragments = activity.supportFragmentManager
        val adapter = EliteStatusFragmentStateAdapter(fragments, activity.lifecycle, arrayOf("Gold", "Platinum", "Platinum Pro", "Executive Platinum"))

        val page = adapter.createFragment(1)
        // As ViewPager2 adds a page: under "f" plus its item id
        fragments.beginTransaction().add(page, "f1").commitNow()

        assertSame(page, adapter.getFragment(1))
    }
}

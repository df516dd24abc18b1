/*
 * Supplies a ViewPager with one flight card fragment per entry of segmentsWithoutReaccomOption.
 * Assigning flightData calls notifyDataSetChanged, and getItemPosition then drops fragments whose
 * stored position is past the new count. Each instantiated fragment's tag is kept by position, so
 * getFragment can later fetch it through the FragmentManager. lastKnownPage and
 * observableCurrentPage follow selection only while pageChangeListener is attached to the pager.
 */
package com.aa.android.flightinfo.view

import android.util.SparseArray
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.aa.android.flightcard.listener.FlightCardFragmentListener
import com.aa.android.model.reservation.FlightData

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import kotlin.jvm.JvmField

class FlightCardPagerAdapter(val firstName: String, val lastName: String, val fm: FragmentManager) : FragmentPagerAdapter(fm) {
    /**
     * A PublishSubject emits only selections made after subscribing, so a new subscriber does not
     * get the current page.
     */
    private var subjectCurrentPage: PublishSubject<Int> = PublishSubject.create()

    val fragmentTags: SparseArray<String> = SparseArray()
    var flightData: FlightData = FlightData()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Written on page selection and read in instantiateItem to mark which fragment is the selected
     * one.
     */
    private var lastKnownPage = 0
    @JvmField
    var pageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        private var currentPage = 0
        private fun updateLastKnownPage(position: Int) {
            lastKnownPage = position
            subjectCurrentPage.onNext(lastKnownPage)
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            currentPage = position
        }

        override fun onPageSelected(position: Int) {
            updateLastKnownPage(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }

    override fun getCount(): Int {
        // A null segments list yields zero pages; otherwise the count is taken from
        // segmentsWithoutReaccomOption.
        return if (null == flightData.segments) {
            0
        } else {
            flightData.segmentsWithoutReaccomOption.size
        }
    }

    fun getFragment(pos: Int): AAFlightcardFragment? {
        // Only positions that have been instantiated have a tag; any other position returns null.
        val tag = fragmentTags[pos]
        return if (tag != null) {
            fm.findFragmentByTag(tag) as AAFlightcardFragment?
        } else null
    }

    override fun getItem(position: Int): Fragment {
        val segment = flightData.segmentsWithoutReaccomOption[position]
        return AAFlightcardFragment.newInstance(flightData, segment, firstName, lastName, position)
    }

    override fun getItemPosition(theObject: Any): Int {
        if (theObject is AAFlightcardFragment) {
            // Example: going from 3 segments to 2 makes the fragment at position 2 POSITION_NONE,
            // so the pager removes it; the rest keep the default answer.
            if (theObject.position >= count) {
                return POSITION_NONE
            }
        }
        return super.getItemPosition(theObject)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = super.instantiateItem(container, position)
        if (item is Fragment) {
            fragmentTags.put(position, item.getTag())
            // The offset starts at zero, and the flag is true only for the page last selected.
            if (item is FlightCardFragmentListener) {
                (item as AAFlightcardFragment).setPositionOffset(0f, lastKnownPage == position)
            }
        }
        return item
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        super.destroyItem(container, position, obj)
    }

    val observableCurrentPage: Observable<Int>
        get() = subjectCurrentPage

    override fun getPageWidth(position: Int): Float {
        // With two or more pages each card takes 96% of the width, so the next card peeks in; a
        // single page fills the pager.
        return if (count <= 1) 1f else .96f
    }
}

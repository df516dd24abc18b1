/*
 * Defines the four-page auction tutorial for the shared coaching screens. Each page pairs a step
 * drawable with a title and message held on AuctionTutorialViewModel. The coaching framework reads
 * pages by index and asks the adapter for one AuctionCoachFragment per page.
 */
package com.aa.android.auction.view

import com.aa.android.auction.R
import com.aa.android.auction.viewmodel.AuctionTutorialViewModel
import com.aa.android.ui.american.coaching.CoachItem
import com.aa.android.ui.american.coaching.CoachScreenFragment
import com.aa.android.ui.american.coaching.CoachingAdapter

class AuctionCoachingAdapter : CoachingAdapter {

    /**
     * List order is page order: index 0 shows step one and index 3 shows step four.
     */
    private val items =
        arrayListOf(
            CoachItem(
                R.drawable.ic_learnmore_step_one,
                AuctionTutorialViewModel.titlePageOne,
                AuctionTutorialViewModel.msgPageOne
            ),
            CoachItem(
                R.drawable.ic_learnmore_step_two,
                AuctionTutorialViewModel.titlePageTwo,
                AuctionTutorialViewModel.msgPageTwo
            ),
            CoachItem(
                R.drawable.ic_learnmore_step_three,
                AuctionTutorialViewModel.titlePageThree,
                AuctionTutorialViewModel.msgPageThree
            ),
            CoachItem(
                R.drawable.ic_learnmore_step_four,
                AuctionTutorialViewModel.titlePageFour,
                AuctionTutorialViewModel.msgPageFour
            )
        )

    /**
     * Valid indexes are 0 to 3; any other index throws IndexOutOfBoundsException from the list.
     */
    override fun getItemAt(index: Int): CoachItem {
        return items[index]
    }

    override fun getItems(): List<CoachItem> {
        return items
    }

    override fun createFragmentInstance(): CoachScreenFragment {
        return AuctionCoachFragment()
    }

    /**
     * Uses the CoachingAdapter interface's own default behaviour; no auction-specific logging is
     * added.
     */
    override fun logEventOnCoachScreenChange(index: Int) {
        CoachingAdapter.DefaultImpls.logEventOnCoachScreenChange(this, index)
    }

    /**
     * Taken from the list size, so it is 4 and follows any page added or removed.
     */
    override fun getNumberOfCoachingScreens(): Int {
        return items.size
    }
}

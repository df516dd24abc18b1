/*
 * Feeds the auction tutorial pager with one fragment per page from a fixed list of four pages.
 * Each page pairs a step drawable with title and message values read from
 * AuctionTutorialViewModel. getItem builds the fragment for an index through
 * AuctionTutorialFragment.create.
 */
package com.aa.android.auction.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.aa.android.auction.R
import com.aa.android.auction.model.TutorialPageItem
import com.aa.android.auction.viewmodel.AuctionTutorialViewModel

class AuctionTutorialFragmentPagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager)  {

    /**
     * List order is page order; getCount reports its size, so adding an entry here adds a page.
     */
    private val tutorialScreens = arrayListOf(TutorialPageItem(R.drawable.ic_learnmore_step_one, AuctionTutorialViewModel.titlePageOne, AuctionTutorialViewModel.msgPageOne),
            TutorialPageItem(R.drawable.ic_learnmore_step_two, AuctionTutorialViewModel.titlePageTwo, AuctionTutorialViewModel.msgPageTwo),
            TutorialPageItem(R.drawable.ic_learnmore_step_three, AuctionTutorialViewModel.titlePageThree, AuctionTutorialViewModel.msgPageThree),
            TutorialPageItem(R.drawable.ic_learnmore_step_four, AuctionTutorialViewModel.titlePageFour, AuctionTutorialViewModel.msgPageFour))

    /**
     * FragmentPagerAdapter calls this only when it has no fragment cached for the position. Any
     * position outside 0 to 3 makes the list lookup throw IndexOutOfBoundsException.
     */
    override fun getItem(position: Int): Fragment {
        val tutorialData = tutorialScreens[position]
        return AuctionTutorialFragment.create(tutorialData)
    }

    override fun getCount(): Int {
        return tutorialScreens.size
    }

}

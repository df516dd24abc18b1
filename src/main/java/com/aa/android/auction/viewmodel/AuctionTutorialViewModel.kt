/*
 * Holds the title, message and image for one tutorial page as observable LiveData. The initializer
 * fills in the first page from string resources. parseArguments then replaces all three values
 * when its bundle carries a "details" page item, so observers see page one until that call.
 */
package com.aa.android.auction.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aa.android.aabase.AALibUtils
import com.aa.android.auction.R
import com.aa.android.auction.model.TutorialPageItem

class AuctionTutorialViewModel : ViewModel() {

    /**
     * Each lazy LiveData is created on first access; the init block touches all three, so they
     * exist and hold values as soon as construction finishes.
     */
    val titleText: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val messageText: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val imageSource: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }

    companion object {
        /**
         * String resource ids only; they are resolved through AALibUtils' getString when a page is
         * shown.
         */
        val titlePageOne = R.string.auction_tutorial_title_page_one
        val msgPageOne = R.string.auction_tutorial_msg_page_one

        val titlePageTwo = R.string.auction_tutorial_title_page_two
        val msgPageTwo = R.string.auction_tutorial_msg_page_two

        val titlePageThree = R.string.auction_tutorial_title_page_three
        val msgPageThree = R.string.auction_tutorial_msg_page_three

        val titlePageFour = R.string.auction_tutorial_title_page_four
        val msgPageFour = R.string.auction_tutorial_msg_page_four
    }

    init {
        titleText.value = AALibUtils.get().getString(titlePageOne)
        messageText.value = AALibUtils.get().getString(msgPageOne)
        imageSource.value = R.drawable.ic_learnmore_step_one
    }

    /**
     * If "details" is absent or null, let is skipped and the current values, page one by default,
     * stay as they are.
     */
    fun parseArguments(args: Bundle) {
        (args.getParcelable("details") as TutorialPageItem?)?.let { details ->
            titleText.value = AALibUtils.get().getString(details.titleResId)
            messageText.value = AALibUtils.get().getString(details.msgResId)
            // Stores the drawable resource id itself, not a loaded drawable.
            imageSource.value = details.imgResId
        }
    }
}

/*
 * Supplies the view for one coaching page by inflating a data-bound tutorial layout and handing it
 * the inherited viewModel.
 */
package com.aa.android.auction.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.aa.android.auction.R
import com.aa.android.auction.databinding.TutorialViewBinding
import com.aa.android.ui.american.coaching.CoachScreenFragment

class AuctionCoachFragment : CoachScreenFragment() {

    private var binding:TutorialViewBinding? = null

    override fun loadLayout(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.tutorial_view, container, false)
        binding?.viewModel = viewModel
        // The fragment acts as lifecycle owner so that LiveData bound in the layout updates the
        // views while the page is shown.
        binding?.lifecycleOwner = this
        return binding?.root
    }
}

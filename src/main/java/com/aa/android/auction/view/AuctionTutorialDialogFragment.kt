/*
 * Shows the auction tutorial dialog and sends its analytics each time it becomes visible. The
 * layout is inflated with data binding, and a view model from the injected factory is attached to
 * it. On every resume the fragment passes params and analyticsContext to that view model and
 * triggers analytics, so returning to the fragment sends them again. params must be assigned
 * before the first resume, because it is lateinit and is read there.
 */
package com.aa.android.auction.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.aa.android.aabase.di.Injectable
import com.aa.android.aabase.util.DebugLog
import com.aa.android.auction.R
import com.aa.android.auction.databinding.AuctionTutorialDialogLayoutBinding
import com.aa.android.auction.model.VolunteerRequestParameters
import com.aa.android.auction.viewmodel.AuctionTutorialDialogViewModel
import com.aa.android.ui.american.view.AmericanFragment
import java.util.ArrayList
import javax.inject.Inject

class AuctionTutorialDialogFragment : AmericanFragment(), Injectable {
    lateinit var params: VolunteerRequestParameters

    /**
     * Filled in by injection before onCreateView runs, which uses it to build the view model.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var binding: AuctionTutorialDialogLayoutBinding
    /**
     * Empty by default, which makes the view model send no internal analytics requests.
     */
    var analyticsContext: ArrayList<String> = arrayListOf()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val dataBinding = DataBindingUtil.inflate<ViewDataBinding>(inflater,
                R.layout.auction_tutorial_dialog_layout, container, false)
        binding = dataBinding as AuctionTutorialDialogLayoutBinding
        // Scoping the provider to this fragment keeps one view model instance across configuration
        // changes.
        binding.viewModel = ViewModelProvider(this, this.viewModelFactory).get(AuctionTutorialDialogViewModel::class.java)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        binding.viewModel?.apply {
            configure(params, analyticsContext)
            sendAnalytics()
        }

        DebugLog.d("AUCTION:AuctionTutorialDialogFragment", "analytics sent")
    }
}

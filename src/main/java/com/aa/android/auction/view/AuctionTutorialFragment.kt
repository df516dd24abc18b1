/*
 * Shows one page of the auction tutorial through data binding. The create method stores a
 * TutorialPageItem under the "details" key of the arguments. onCreate obtains the view model,
 * onCreateView binds tutorial_view to it, and onResume passes the arguments to the view model to
 * parse.
 */
package com.aa.android.auction.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.aa.android.auction.R
import com.aa.android.auction.databinding.TutorialViewBinding
import com.aa.android.auction.model.TutorialPageItem
import com.aa.android.auction.viewmodel.AuctionTutorialViewModel
import com.aa.android.themes.AmericanFragment

class AuctionTutorialFragment : AmericanFragment() {

    private var binding: TutorialViewBinding? = null

    var viewModel: AuctionTutorialViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProviders scopes the view model to this fragment, so it survives configuration
        // changes of the host.
        viewModel = ViewModelProviders.of(this).get(AuctionTutorialViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate<TutorialViewBinding>(inflater, R.layout.tutorial_view, container, false)
        binding?.viewModel = viewModel
        // Without a lifecycle owner, LiveData used in the layout's binding expressions would not
        // refresh the views.
        binding?.lifecycleOwner=this
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only the first, so the view model parses the same bundle
        // again each time the page returns.
        arguments?.let {
            viewModel?.parseArguments(it)
        }
    }

    companion object {
        fun create(tutorialData: TutorialPageItem): AuctionTutorialFragment {
            val fragment = AuctionTutorialFragment()
            val bundle = Bundle()
            bundle.putParcelable("details", tutorialData)
            fragment.arguments = bundle
            return fragment
        }

        @JvmStatic @BindingAdapter("android:src") fun setImageViewResource(imageView: ImageView, resource: Int) {
            imageView.setImageResource(resource)
        }
    }

}

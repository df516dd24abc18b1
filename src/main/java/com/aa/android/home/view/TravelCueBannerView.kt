/*
 * Inflates the travel cue layout into this LinearLayout and binds it to a TravelCueBannerViewModel
 * scoped to the hosting activity. Each TravelCue passed to updateInfo goes to that view model,
 * which posts the LiveData values the layout observes.
 */
package com.aa.android.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.aa.android.R
import com.aa.android.databinding.TravelCueBinding
import com.aa.android.home.viewmodel.TravelCueBannerViewModel
import com.aa.android.home.viewmodel.TravelCueBannerViewModelFactory
import com.aa.android.relevancy.TravelCue
import com.aa.android.relevancy.countdown.TravelCueCountdown

/**
 * Travel Cue Banner view.
 */
class TravelCueBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : LinearLayout(context, attrs, defStyle) {

    lateinit var binding: TravelCueBinding

    init {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.travel_cue, this, true)
        binding.lifecycleOwner = context as AppCompatActivity
        if (context !is FragmentActivity && context !is Fragment) {
            throw RuntimeException("Context must be instance of Fragment or FragmentActivity")
        }
        // The view model is keyed to the activity, so every banner in the same activity shares one
        // instance and one running countdown.
        val viewModel: TravelCueBannerViewModel = ViewModelProviders.of(context as FragmentActivity,
                TravelCueBannerViewModelFactory(TravelCueCountdown()))
                .get(TravelCueBannerViewModel::class.java)
        binding.viewModel = viewModel
    }

    fun updateInfo(travelCue: TravelCue) {
        // If the binding holds no view model, the update is skipped.
        binding.viewModel?.setTravelCue(travelCue)
    }
}

/*
 * Shows flight detail data as a LinearLayout bound to a FlightCardDetailViewModel. The constructor
 * inflates the layout into this view, and setLifecycleOwner then attaches the owner and fetches a
 * view model keyed to this instance. setDataProvider forwards the provider to that view model. If
 * setDataProvider is called before setLifecycleOwner, it does nothing, because the binding has no
 * view model yet.
 */
package com.aa.android.flightcard.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import com.aa.android.flightcard.R
import com.aa.android.flightcard.data.FlightCardDataProvider
import com.aa.android.flightcard.databinding.FlightCardFlightDetailBinding
import com.aa.android.flightcard.model.FlightCardDetailModel
import com.aa.android.flightcard.viewmodel.FlightCardDetailViewModel
import java.util.UUID

class FlightCardDetail: LinearLayout {

    var binding: FlightCardFlightDetailBinding

    /**
     * Random per instance, so several detail views under one owner each keep their own view model
     * instead of sharing the class's default one.
     */
    val viewModelKey: String by lazy { UUID.randomUUID().toString() }

    // region Constructors
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(context, attrs, defStyle) {
        val layoutInflater = LayoutInflater.from(context)

        // Attaches the inflated layout as a child of this LinearLayout; this is the only
        // assignment of binding shown.
        binding = DataBindingUtil.inflate(
                layoutInflater,
                R.layout.flight_card_flight_detail,
                this,
                true)
    }
    // endregion

    // region Lifecycle Configuration
    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner) {
        binding.lifecycleOwner = lifecycleOwner
        // The view model is scoped to the owner and keyed per view instance
        val viewModel: ViewModel = when (lifecycleOwner) {
            is FragmentActivity -> ViewModelProviders.of(lifecycleOwner).get(viewModelKey, FlightCardDetailViewModel::class.java)
            is Fragment -> ViewModelProviders.of(lifecycleOwner).get(viewModelKey, FlightCardDetailViewModel::class.java)
            else -> throw RuntimeException("Owner must be instance of Fragment or FragmentActivity")
        }
        // The cast holds because both branches ask for FlightCardDetailViewModel.
        binding.viewModel = viewModel as FlightCardDetailViewModel
    }
    // endregion

    // region Configuration
    fun setDataProvider(dataProvider: FlightCardDataProvider<FlightCardDetailModel>) {
        // A missing view model here means setLifecycleOwner was not called first, and the provider
        // is dropped.
        if (binding.viewModel != null) {
            binding.viewModel!!.setDataProvider(dataProvider)
        }
    }
    // endregion

}

/*
 * Shows a banner whose visibility follows the model LiveData of an AircraftBannerViewModel. The
 * constructor inflates the layout into this view. setLifecycleOwner then attaches the owner and
 * fetches a view model keyed to this instance, setDataProvider hands the provider to that view
 * model, and setupObservers makes the banner track the model's values. setDataProvider and
 * setupObservers have no effect before setLifecycleOwner, because the binding holds no view model
 * until then.
 */
package com.aa.android.flightcard.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import com.aa.android.flightcard.R
import com.aa.android.flightcard.data.FlightCardDataProvider
import com.aa.android.flightcard.databinding.AircraftBannerBinding
import com.aa.android.flightcard.model.AircraftBannerModel
import com.aa.android.flightcard.viewmodel.AircraftBannerViewModel
import java.util.UUID

class AircraftBanner: FrameLayout {

    lateinit var binding: AircraftBannerBinding

    /**
     * Created once per view on first use, so two banners under the same owner get separate view
     * models, while repeated setLifecycleOwner calls on one banner return the same one.
     */
    val viewModelKey: String by lazy { UUID.randomUUID().toString() }

    // region Constructors
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(context, attrs, defStyle) {
        val layoutInflater = LayoutInflater.from(context)

        // The last argument, true, attaches the inflated layout as a child of this FrameLayout.
        binding = DataBindingUtil.inflate(
                layoutInflater,
                R.layout.aircraft_banner,
                this,
                true)
    }
    // endregion


    // region Lifecycle Configuration
    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner) {
        binding.lifecycleOwner = lifecycleOwner
        // The view model is scoped to the owner and keyed per view instance
        val viewModel: ViewModel = when (lifecycleOwner) {
            is FragmentActivity -> ViewModelProviders.of(lifecycleOwner).get(viewModelKey, AircraftBannerViewModel::class.java)
            is Fragment -> ViewModelProviders.of(lifecycleOwner).get(viewModelKey, AircraftBannerViewModel::class.java)
            else -> throw RuntimeException("Owner must be instance of Fragment or FragmentActivity")
        }
        // This cast holds in both branches, since each one requests AircraftBannerViewModel.
        binding.viewModel = viewModel as AircraftBannerViewModel
    }

    /**
     * Call after setDataProvider: the view model's model is null until then.
     */
    fun setupObservers(lifecycleOwner: LifecycleOwner) {
        // The emitted value is ignored and the view model is reread instead. For example, a null
        // value or one with showBanner false sets GONE, and only a non-null value with showBanner
        // true sets VISIBLE.
        binding.viewModel?.model?.observe(lifecycleOwner, Observer { model ->
            visibility = if (binding.viewModel == null || binding.viewModel!!.model == null || binding.viewModel!!.model!!.value == null || !binding.viewModel!!.model!!.value!!.showBanner) View.GONE else View.VISIBLE
        })
    }
    // endregion

    // region Configuration
    fun setDataProvider(dataProvider: FlightCardDataProvider<AircraftBannerModel>) {
        // Skipped silently when setLifecycleOwner has not run yet.
        if (binding.viewModel != null) {
            binding.viewModel!!.setDataProvider(dataProvider)
        }
    }
    // endregion

}

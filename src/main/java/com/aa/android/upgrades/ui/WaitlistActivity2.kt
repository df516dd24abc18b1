/*
 * Shows the waitlist screen in Compose and keeps its refresh and error flags in sync with waitlist
 * requests. onCreate gets the view model, passes it the intent extras and segment data, sets the
 * content, and then starts the first request. The refresh button runs the same request again. Each
 * response either updates the view model's UI model and clears both flags, or clears the refresh
 * flag and sets the error flag. WaitlistScreen reads these flags on recomposition.
 */
package com.aa.android.upgrades.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModelProvider
import com.aa.android.R
import com.aa.android.aabase.di.Injectable
import com.aa.android.feature.buy.AAFeatureComposeDarkModeAllowed
import com.aa.android.ui.american.view.AmericanActivity
import com.aa.android.upgrades.ui.viewmodel.WaitlistViewModel2
import com.aa.dataretrieval2.DataResponse

class WaitlistActivity2 : AmericanActivity(), Injectable {

    lateinit var viewModel: WaitlistViewModel2

    /**
     * Starts true so the first frame shows the refreshing state before the first response arrives.
     */
    private var refreshStatus by mutableStateOf(true)
    /**
     * Set only by an Error response and cleared by the next Success.
     */
    private var errorStatus by mutableStateOf(false)

    private val cabinClickListener = { cabinType: String ->
        viewModel.updateWaitlistSelected(cabinType)
    }

    @Composable
    private fun WaitList() {
        // The status bar colour follows the active theme and is set again on each recomposition of
        // WaitList.
        if (MaterialTheme.colors.isLight) {
            window.statusBarColor = getColor(R.color.american_mesosphere)
        } else {
            window.statusBarColor = getColor(R.color.black)
        }
        WaitlistScreen(
                darkModeAllowed = AAFeatureComposeDarkModeAllowed.enabled(),
                goBack = { finish() },
                waitListUiModel = viewModel.waitListUiModel,
                waitlistSelected = viewModel.waitlistSelected,
                cabinClick = cabinClickListener,
                refreshClick = {
                    refreshStatus = true
                    updateWaitlist()
                },
                refreshStatus = refreshStatus,
                errorStatus = errorStatus
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model has to exist before parseExtras, setWaitlistMenuData and the WaitList
        // composable read it.
        viewModel = ViewModelProvider(this, viewModelFactory)[WaitlistViewModel2::class.java]
        viewModel.parseExtras(intent.extras)
        viewModel.setWaitlistMenuData(viewModel.segmentData)
        // The content is set before the request starts, so the screen already shows the initial
        // refreshing state.
        setContent { WaitList() }
        updateWaitlist()
    }

    private fun updateWaitlist() {
        // The observer is tied to this activity's lifecycle, so responses are handled only while
        // the activity is started.
        viewModel.requestWaitlist().observe(this) {
            when (it) {
                is DataResponse.Loading -> {
                    /* Nothing to do while loading */
                }
                is DataResponse.Success -> {
                    viewModel.updateWaitlistUiModel(it.value)
                    refreshStatus = false
                    errorStatus = false
                }
                is DataResponse.Error -> {
                    // On failure only the flags change, so the waitlist UI model keeps whatever it
                    // last held.
                    refreshStatus = false
                    errorStatus = true
                }
            }
        }
    }
}

/*
 * Runs a slice-by-slice cabin upgrade flow: it reads intent extras into the view model, requests
 * the first slice's offer and adds a fragment showing it. The next button finishes, fetches the
 * next slice with the chosen cabin, or on the last slice saves the itinerary and may open the seat
 * change screen. All slice state lives in the view model (current index, selected cabin initial,
 * totals, button text), and the activity copies it into its views after each step. Fragments
 * report cabin choices through onUpdateTotal, and back presses pop fragments and rewind the view
 * model.
 */
package com.aa.android.instantupsell.ui

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import com.aa.android.R
import com.aa.android.aabase.di.Injectable
import com.aa.android.instantupsell.databinding.ActivityInstantUpsellUpgradeTripBinding
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.UserActionType
import com.aa.android.instantupsell.InstantUpsellAnalyticsHelper
import com.aa.android.instantupsell.model.InstantUpsellItinerary
import com.aa.android.instantupsell.model.InstantUpsellSliceResponse
import com.aa.android.instantupsell.ui.viewmodel.InstantUpsellUpgradeViewModel
import com.aa.android.nav.NavUtils
import com.aa.android.network.listeners.RxRequestListener
import com.aa.android.ui.american.view.AmericanActivity
import com.aa.android.widget.multimessage.view.createGenericError
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject

@Deprecated(message = "Remove this when IU1 is no longer supported")
class InstantUpsellUpgradeTripActivity : AmericanActivity(), UpgradeTripListener, Injectable, HasSupportFragmentInjector {
    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory
    private lateinit var mViewModel: InstantUpsellUpgradeViewModel

    private lateinit var mBinding: ActivityInstantUpsellUpgradeTripBinding
    @Inject
    lateinit var mDispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    companion object {
        private val TAG = InstantUpsellUpgradeTripActivity::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated with no parent and then set as content; lifecycleOwner lets the
        // binding observe lifecycle-aware data.
        mBinding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_instant_upsell_upgrade_trip, null, false)
        setContentView(mBinding.root)
        mBinding.lifecycleOwner = this

        // mViewModelFactory must already be injected here, or the lateinit access throws.
        mViewModel = ViewModelProvider(this, mViewModelFactory).get(InstantUpsellUpgradeViewModel::class.java)
        setSupportActionBar(toolbar)
        toolbar.title = getString(R.string.upgradeTripPageTitle)

        // Extras are parsed first because requestFirstSlice checks the correlation id they supply.
        mViewModel.parseExtras(intent.extras)

        requestFirstSlice()

        // The total and the price text both start from slice index 0.
        mViewModel.updateTotalCharges(0)
        mBinding.iuUpgradeNextFlight.text = mViewModel.nextScreenButtonText
        mBinding.iuUpgradeTotalCharge.text = mViewModel.getTotalPrice(0)

        mBinding.iuUpgradeNextFlight.setOnClickListener {
            // Closes the flow with nothing saved only when every slice keeps its current cabin and
            // this is the last slice.
            if (mViewModel.allCurrentCabinTypeSelected() && mViewModel.isLastSlice) {
                finishAfterTransition()
            } else {
                // The analytics event is sent only when an upgrade was chosen, before either
                // branch below runs.
                if (mViewModel.isUpgradeSelected) {
                    EventUtils.trackEvent(Event.UserAction(UserActionType.INSTANT_UPSELL_UPGRADE_SELECTED,
                            InstantUpsellAnalyticsHelper.generateUpgradeAnalyticsActionData(
                                    "scAdd,event113,event114,event129",
                                    mViewModel.upgradeAnalyticsProduct
                            )
                    ))
                }
                // On the last slice the itinerary is saved behind a progress dialog and success
                // moves on to the seat map; earlier slices fetch the next offer instead.
                if (mViewModel.isLastSlice) {
                    dialogs.showProgressDialog(this, getString(R.string.loading))
                    mViewModel.updateItinerary(object : RxRequestListener<InstantUpsellItinerary>() {
                        override fun onSuccess(iuSliceResponse: InstantUpsellItinerary) {
                            dismissLoadingDialogs()
                            gotoSeatMap()
                        }

                        override fun onError(e: Throwable) {
                            dismissLoadingDialogs()
                            handleError()
                        }
                    })
                } else {
                    requestInstantUpsellSliceWithSelectedCabin()
                    // The button text is refreshed right away, while the next fragment arrives
                    // later when the request completes.
                    mBinding.iuUpgradeNextFlight.text = mViewModel.nextScreenButtonText
                }
            }
        }


        updateAllPassengersTextVisibility()
    }

    fun dismissLoadingDialogs() {
        dialogs.dismissProgressDialog(this@InstantUpsellUpgradeTripActivity)
    }

    fun showSystemErrorDialogAndTerminateFlow() {
        createGenericError(this) {
            finishAfterTransition()
        }
    }

    private fun requestFirstSlice() {
        if (mViewModel.hasCorrelationId()) {
            requestInstantUpsellSlice(0)
        }
    }

    private fun requestInstantUpsellSliceWithSelectedCabin() {
        // An empty initial means no cabin was recorded for the slice, so the flow ends with a
        // generic error.
        if (mViewModel.selectedCabinInitial.isEmpty()) {
            showSystemErrorDialogAndTerminateFlow()
        } else {
            showLoading()
            mViewModel.requestInstantUpsellSliceWithSelectedCabin(object : RxRequestListener<InstantUpsellSliceResponse>() {
                override fun onSuccess(iuSliceResponse: InstantUpsellSliceResponse) {
                    addUpgradeFragment()
                    hideLoading()
                }

                override fun onError(e: Throwable) {
                    hideLoading()
                    handleError()
                }

            })
        }
    }

    private fun updateAllPassengersTextVisibility() {
        if (mViewModel.hasMultiplePassengers()) {
            mBinding.iuAllPassengers.visibility = View.VISIBLE
        } else {
            mBinding.iuAllPassengers.visibility = View.INVISIBLE
        }
    }

    private fun requestInstantUpsellSlice(index: Int) {
        showLoading()
        mViewModel.requestInstantUpsellSlice(index, object : RxRequestListener<InstantUpsellSliceResponse>() {
            override fun onSuccess(iuSliceResponse: InstantUpsellSliceResponse) {
                // Keeps only the first letter of the cabin type, so "Main" yields "M"; a null
                // cabin type yields "", which later ends the flow in
                // requestInstantUpsellSliceWithSelectedCabin.
                mViewModel.selectedCabinInitial = iuSliceResponse.cabinType?.substring(0, 1) ?: ""
                addUpgradeFragment()
                hideLoading()
            }

            override fun onError(e: Throwable) {
                hideLoading()
                handleError()
            }

        })
    }

    /**
     * Each fragment is added on top of the earlier ones rather than replacing them, and is
     * recorded under fragmentTag so goBackward can pop it.
     */
    private fun addUpgradeFragment() {
        val fragment = InstantUpsellUpgradeFragmentV2()
        fragment.arguments = mViewModel.upgradeBundle
        fragment.setUpgradeTripListener(this)
        supportFragmentManager.beginTransaction()
                .add(mBinding.upgradeFrameLayout.id, fragment)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .addToBackStack(mViewModel.fragmentTag)
                .commit()
    }

    override fun finishAfterTransition() {
        super.finishAfterTransition()
        overridePendingTransition(R.anim.slide_stay, R.anim.slow_slide_right_out)
    }

    /**
     * finish runs whether or not the seat change screen was started.
     */
    fun gotoSeatMap() {
        if (mViewModel.showSeatMap) {
            val args = mViewModel.seatMapArgs

            NavUtils.startActivity("com.aa.android.action.change_seats", args)
        }
        finish()
    }

    override fun onBackPressed() {
        // The superclass handles the back press first; both checks below can then run on the same
        // press.
        super.onBackPressed()

        if (mViewModel.isFirstSegment()) {
            finishAfterTransition()
        }

        if (mViewModel.currentAvailableIndex > 0) {
            goBackward()
        }
    }

    private fun goBackward() {
        // POP_BACK_STACK_INCLUSIVE removes the latest entry named fragmentTag and every entry
        // above it.
        supportFragmentManager.popBackStack(mViewModel.fragmentTag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        mViewModel.updateSliceDataOnBackPressed()
        // After the view model rewinds, slice 0 is requested again when a correlation id exists.
        requestFirstSlice()
        mBinding.iuUpgradeTotalCharge.text = mViewModel.totalChargesText
        mBinding.iuUpgradeNextFlight.text = mViewModel.nextScreenButtonText
    }

    /**
     * Called by the fragment when a cabin is picked; the stored cabin is updated before the total
     * is recomputed for that slice index.
     */
    override fun onUpdateTotal(index: Int, selectedCabin: String) {
        mViewModel.updateSelectedCabin(selectedCabin)
        mBinding.iuUpgradeTotalCharge.text = mViewModel.getTotalPrice(index)
    }

    override fun supportFragmentInjector(): AndroidInjector<Fragment> {
        return mDispatchingAndroidInjector
    }

    /**
     * The spinner and the content layout are shown one at a time; hideLoading reverses this.
     */
    private fun showLoading() {
        mBinding.iuActivitySpinner.visibility = View.VISIBLE
        mBinding.iuActivityLayout.visibility = View.GONE
    }

    private fun hideLoading() {
        mBinding.iuActivitySpinner.visibility = View.GONE
        mBinding.iuActivityLayout.visibility = View.VISIBLE
    }

    internal fun handleError() {
        // The totals are hidden before the error appears, and dismissing the error ends the
        // activity through failAndFinish.
        mBinding.totalChargeLayout.visibility = View.GONE
        createGenericError(this) { failAndFinish() }
    }

    private fun failAndFinish() {
        // Result code 2 is returned to the caller before the activity closes.
        setResult(2)
        finish()
    }
}

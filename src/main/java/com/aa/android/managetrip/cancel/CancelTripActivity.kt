/*
 * Screen for cancelling a trip. It binds its layout to CancelTripViewModel, passes the intent
 * extras to it and reacts to its LiveData. When flight data arrives, it fills the segment list and
 * asks for eligibility. The cancel button starts the cancellation; a successful response shows a
 * confirmation dialog and records a success result. Buttons on cards, modals, callouts and popups
 * route either to a native screen or to a web view. Closing the confirmation dialog finishes the
 * activity.
 */
package com.aa.android.managetrip.cancel

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.aa.android.aabase.di.Injectable
import com.aa.android.managetrip.R
import com.aa.android.managetrip.databinding.ActivityCancelTripBinding
import com.aa.android.model.reservation.FlightData
import com.aa.android.nav.NavUtils
import com.aa.android.ui.american.view.AmericanActivity
import com.aa.android.webview.WebViewActivity
import com.aa.android.widget.multimessage.view.MultiMessageDialog
import com.aa.data2.entity.manage.cancel.ButtonContent
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject

class CancelTripActivity : AmericanActivity(), Injectable, HasSupportFragmentInjector, CancelTripInteractor,
    ConfirmationDialogListener {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    lateinit var viewModel: CancelTripViewModel
    private lateinit var binding: ActivityCancelTripBinding

    /**
     * The result code is always RESULT_OK. Success or failure travels only in the boolean extra,
     * so callers must read the extra, not the result code.
     */
    private fun setCancelResult(result: Boolean) {
        val resultIntent = Intent()

        when (result) {
            true -> {
                resultIntent.putExtra("com.aa.android.cancel_trip_success", true)
            }
            else -> {
                resultIntent.putExtra("com.aa.android.cancel_trip_success", false)
            }
        }

        setResult(Activity.RESULT_OK, resultIntent)
    }

    /**
     * Only the exact routing value "ContactAmerican" launches anything, the contact screen. Any
     * other value is ignored without notice.
     */
    private fun showNativeFlow(nativeUrl: String) {
        when {
            nativeUrl == "ContactAmerican" -> NavUtils.startActivity("com.aa.android.action.contact_aa", null)
        }
    }

    private fun showWebView(webUrl: String) {
        startActivity(WebViewActivity.IntentBuilder(this).setURI(webUrl).build())
    }

    /**
     * Opens the callout's call-to-action URL in a web view. Nothing happens if the callout, its
     * action or its URL is null.
     */
    override fun calloutCtaClick(v: View) {
        (viewModel.calloutWithCta.value)?.apply {
            this.callToAction?.url?.let {
                showWebView(it)
            }
        }
    }

    /**
     * Maps the tapped view id to the matching card or modal button in the eligibility details,
     * then routes that button.
     */
    override fun ctaClick(v: View) {
        val cancelTripEligibility = viewModel.cancelTripEligibilityDetails.value

        val cardContents = cancelTripEligibility?.modalContent?.cardContent

        // Card buttons are taken only from the first card content.
        val linkButtons: List<ButtonContent?>? = cardContents?.get(0)?.buttons

        val modalButtons = (viewModel.cancelTripEligibilityDetails.value)
            ?.modalContent?.buttons

        var nativeRouting: String? = ""

        var url: String? = ""

        when (v.id) {
            R.id.ctaCardButton1 -> {
                nativeRouting = linkButtons?.get(0)?.nativeRouting
                url = linkButtons?.get(0)?.url
            }

            R.id.ctaCardButton2 -> {
                nativeRouting = linkButtons?.get(1)?.nativeRouting
                url = linkButtons?.get(1)?.url
            }

            R.id.ctaModalButton1 -> {
                nativeRouting = modalButtons?.get(0)?.nativeRouting
                url = modalButtons?.get(0)?.url
            }

            R.id.ctaModalButton2 -> {
                nativeRouting = modalButtons?.get(1)?.nativeRouting
                url = modalButtons?.get(1)?.url
            }
        }

        // Native routing wins whenever it is non-null, even if a URL is also set. The URL opens
        // only when routing is null.
        nativeRouting?.let {
            showNativeFlow(it)
        } ?: run {
            url?.let {
                showWebView(it)
            }
        }
    }

    /**
     * Eligibility is requested on every flight data emission, even when segments is null and the
     * list stays empty.
     */
    fun flightDataReady(flightData: FlightData) {
        flightData.segments?.let {
            binding.segmentRecyclerView.adapter = CancelTripSegmentAdapter(it)
            binding.segmentRecyclerView.layoutManager = LinearLayoutManager(this)
            binding.segmentRecyclerView.isNestedScrollingEnabled = false
        }

        viewModel.retrieveEligibility()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_cancel_trip, null, false)
        setContentView(binding.root)

        viewModel = ViewModelProvider(this, viewModelFactory).get(CancelTripViewModel::class.java)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        // The layout gets this activity as its CancelTripInteractor, which handles its clicks.
        binding.interactor = this

        intent.extras?.let { viewModel.parseExtras(it) }

        viewModel.flightData.observe(this) { flightData ->
            flightDataReady(flightData)
        }

        binding.cancelButton.setOnClickListener {
            viewModel.cancelTrip()
        }

        // The confirmation shows only when both the cancel response and the flight data are
        // present. The success result is set at that point, so it is already in place when the
        // dialog later finishes the activity.
        viewModel.cancelTripResponseDetails.observe(this) { cancelTripResponse ->
            cancelTripResponse ?: return@observe
            viewModel.flightData.value ?: return@observe

            CancelTripConfirmationDialog.newInstance(
                viewModel.recordLocator,
                viewModel.firstName,
                viewModel.lastName,
                viewModel.pnrType,
                viewModel.refundEligible,
                viewModel.refundMessage
            ).show(supportFragmentManager, "cancelTripConfirmationDialog")
            setCancelResult(true)
        }

        // Null messages are skipped. Each non-null one opens a dialog in a new fragment
        // transaction.
        viewModel.cancelTripFailedPopup.observe(this) { messageModel ->
            messageModel?.let {
                val fragmentTransaction: FragmentTransaction = supportFragmentManager.beginTransaction()
                MultiMessageDialog.createAndShowDialog(fragmentTransaction, it, "cancel-trip-failed-dialog")
            }
        }

        viewModel.cancelTripPopupCtaButtonTappedWebUrl.observe(this) { webUrl ->
            webUrl?.let {
                showWebView(it)
            }
        }

        // Popup buttons follow the same routing as ctaClick, but their targets arrive through view
        // model LiveData.
        viewModel.cancelTripPopupCtaButtonTappedNativeUrl.observe(this) { nativeUrl ->
            nativeUrl?.let {
                showNativeFlow(it)
            }
        }

        // The progress dialog follows the view model's loading flag and shows the confirming text.
        viewModel.loadingDialogVisibility.observe(this) { visible ->
            if (visible) {
                dialogs.showProgressDialog(this, getString(R.string.confirming))
            } else {
                dialogs.dismissProgressDialog(this)
            }
        }

        viewModel.genericErrorMessageModel.observe(this) { messageModel ->
            val fragmentTransaction: FragmentTransaction = supportFragmentManager.beginTransaction()
            MultiMessageDialog.createAndShowDialog(fragmentTransaction, messageModel, "cancel-trip-generic-error-dialog")
        }
    }

    /**
     * Closing the confirmation dialog ends the screen and returns the success result set earlier.
     */
    override fun onDialogClose() {
        finish()
    }

    /**
     * Supplies Dagger's fragment injector for fragments hosted by this activity.
     */
    override fun supportFragmentInjector(): AndroidInjector<Fragment> = dispatchingAndroidInjector
}

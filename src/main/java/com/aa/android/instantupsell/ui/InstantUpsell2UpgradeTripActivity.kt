/*
 * Shows the flights that can be upgraded, lets the user pick a cabin offer per segment, and keeps
 * a running total charge. On creation the intent extras seed the view model, whose flight request
 * drives a spinner. On success that request fills the adapter and the view model and sets up the
 * views; on failure it shows a generic error that closes the screen. Picking an offer stores it in
 * the view model and recomputes the total. The next button asks about continuing without an
 * upgrade when the selected cost is zero; otherwise it updates the itinerary behind a progress
 * dialog and opens the seat map on success.
 */
package com.aa.android.instantupsell.ui

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.aa.android.R
import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.di.Injectable
import com.aa.android.databinding.ActivityIu2UpgradeTripBinding
import com.aa.android.instantupsell.InstantUpsellUtils
import com.aa.android.instantupsell.model.IU2OfferDataType
import com.aa.android.instantupsell.model.InstantUpsellTeaserResponse
import com.aa.android.instantupsell.ui.viewmodel.InstantUpsell2ViewModel
import com.aa.android.nav.NavUtils
import com.aa.android.ui.american.view.AmericanActivity
import com.aa.android.webview.WebViewActivity
import com.aa.android.widget.DialogProvider
import com.aa.android.widget.multimessage.view.createGenericError
import com.aa.dataretrieval2.DataResponse
import java.math.BigDecimal

/**
 * Activity that presents options to upgrade a trip.
 */
class InstantUpsell2UpgradeTripActivity : AmericanActivity(), Injectable {
    /**
     * Bound to the list in onCreate and given flights on a successful load; clickListeners listens
     * to it for offer selections.
     */
    private val flightsAdapter = IU2FlightsAdapter()
    /**
     * Copied from the view model after the intent extras are applied; its correlation id is passed
     * to the flight request.
     */
    private var teaserResponse: InstantUpsellTeaserResponse? = null
    private lateinit var viewModel: InstantUpsell2ViewModel
    private lateinit var binding: ActivityIu2UpgradeTripBinding

    /**
     * Opens the terms-and-conditions address in a web view with a header, and does nothing when
     * InstantUpsellUtils returns no text.
     */
    private val clickable = object : ClickableSpan() {
        override fun onClick(widget: View) {
            InstantUpsellUtils.getInstantUpsellTermsAndConditionText()?.let {
                val uri = Uri.parse(it).buildUpon()
                startActivity(
                    WebViewActivity.IntentBuilder(this@InstantUpsell2UpgradeTripActivity.applicationContext)
                        .setURI(uri.build().toString())
                        .setShouldDisplayHeader(true)
                        .build()
                )
            }
        }

        // The super method is not called, so neither the default link colour nor an underline is
        // applied, and the text keeps the colours set by the foreground spans.
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }
    }

    @SuppressLint("CheckResult")
    private fun clickListeners() {
        // Each selection passes its segment id, slice index, segment index, offer and segment to
        // the view model, then rebuilds the total from the newly selected cabin cost.
        flightsAdapter.getObservableUpgradeSelected().subscribe { iU2OfferDataType: IU2OfferDataType ->
            viewModel.setSelectedCabinDetails(
                iU2OfferDataType.segmentId,
                iU2OfferDataType.sliceIndex,
                iU2OfferDataType.segmentIndex, iU2OfferDataType.offer,
                iU2OfferDataType.instantUpsellSegment
            )
            binding.iuUpgradeTotalCharge.text = viewModel.getTotalPrice(viewModel.getSelectedCabinCost())
        }
        binding.iuUpgradeNextFlight.setOnClickListener {
            handleNextFlightClick(this, it)
        }
    }

    /**
     * Builds "part1 part2", with part1 in dark grey, the joining space and part2 in blue, and only
     * part2 clickable. Example: a 10-character part1 gets grey over 0..10, blue from 10 to the end
     * and the clickable span from 11 to the end.
     */
    private fun getUpgradeTermsText(): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder()
        val resources = AALibUtils.get().context.resources
        val termsPart1: String = resources.getString(R.string.iu_upgrade_terms_part1)
        val termsPart2: String = resources.getString(R.string.iu_upgrade_terms_part2)
        spannableStringBuilder.append(termsPart1)
        spannableStringBuilder.append(" $termsPart2")

        spannableStringBuilder.setSpan(
            ForegroundColorSpan(AALibUtils.get().getColor(R.color.american_blue_dark_grey)),
            0, termsPart1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(AALibUtils.get().getColor(R.color.american_blue)),
            termsPart1.length, spannableStringBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Starting one past part1 skips the joining space, so the tap target covers only part2.
        spannableStringBuilder.setSpan(
            clickable, 1 + termsPart1.length, spannableStringBuilder.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableStringBuilder
    }

    /**
     * Passes the view model's seat map arguments to the change-seats action, then finishes this
     * activity.
     */
    internal fun gotoSeatMap() {
        val args = viewModel.getSeatMapArgs()
        NavUtils.startActivity("com.aa.android.action.change_seats", args)
        finish()
    }

    /**
     * Runs after the flights load: it shows the total row, sets up the terms link and starts the
     * total at zero before any offer is chosen.
     */
    private fun initViews() {
        binding.rlIuTotal.visibility = View.VISIBLE
        binding.instantupsellTermsText.text = getUpgradeTermsText()
        // Without LinkMovementMethod the clickable span in the terms text would not receive taps.
        binding.instantupsellTermsText.movementMethod = LinkMovementMethod.getInstance()
        binding.iuUpgradeTotalCharge.text = viewModel.getTotalPrice(BigDecimal(0))
        updateAllPassengersTextVisibility()
        clickListeners()
    }

    private fun showCancelDialog() {
        // Yes closes the screen with the slide-out animation; No leaves the user here to choose an
        // upgrade.
        dialogs.showYesNoDialog(
            getString(R.string.continue_without_upgrade_dialog_message), null, getString(
                R.string.continue_without_upgrade_yes_message
            ), getString(
                R.string.continue_without_upgrade_no_message
            ), true, object : DialogProvider.OnYesNoDialogListener {
                override fun onNoClick() {
                    // no op
                }

                override fun onYesClick() {
                    finishAfterTransition()
                }
            })
    }

    private fun updateAllPassengersTextVisibility() {
        if (viewModel.hasMultiplePassengers()) {
            binding.iuAllPassengers.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the label's space in the layout when there is a
            // single passenger.
            binding.iuAllPassengers.visibility = View.INVISIBLE
        }
    }

    /**
     * The cancel dialog and both error paths close the screen through this method, so each of them
     * uses the slide-right-out animation.
     */
    override fun finishAfterTransition() {
        super.finishAfterTransition()
        overridePendingTransition(R.anim.slide_stay, R.anim.slow_slide_right_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.inflate<ActivityIu2UpgradeTripBinding>(layoutInflater, R.layout.activity_iu2_upgrade_trip, null, false)
        binding.flights.adapter = flightsAdapter
        viewModel = ViewModelProvider(this, viewModelFactory).get(InstantUpsell2ViewModel::class.java)

        // The extras must reach the view model before teaserResponse is read, because the flight
        // request below uses its correlation id.
        viewModel.setFlightTeaserData(intent.extras)
        teaserResponse = viewModel.teaserResponse
        // Success fills the adapter and the view model before initViews, which reads the passenger
        // count and prices from the view model.
        viewModel.requestFlights(teaserResponse?.correlationId).observe(this) {
            when (it) {
                is DataResponse.Loading -> binding.iuSpinner.visibility = View.VISIBLE
                is DataResponse.Success -> {
                    binding.iuSpinner.visibility = View.GONE
                    flightsAdapter.flights = it.value
                    viewModel.setIU2FlightData(it.value)
                    initViews()
                }
                is DataResponse.Error -> {
                    binding.iuSpinner.visibility = View.GONE
                    showSystemErrorDialogAndTerminateFlow()
                }
            }
        }
        // The layout is inflated without a parent and attached here, after the adapter and the
        // observer are set up.
        setContentView(binding.root)
    }

    override fun onPause() {
        super.onPause()
        // Hides the spinner while the screen is paused.
        binding.iuSpinner.visibility = View.GONE
    }

    internal fun dismissLoadingDialogs() {
        dialogs.dismissProgressDialog(this)
    }

    internal fun showSystemErrorDialogAndTerminateFlow() {
        // The dialog's callback closes the screen, so a failed flight load or itinerary update
        // ends the upgrade flow.
        createGenericError(this) {
            finishAfterTransition()
        }
    }

    companion object {
        private const val TAG = "InstantUpsell2UpgradeTripActivity"

        /**
         * A selected cabin cost equal to zero is treated as no upgrade, so the user is asked
         * whether to continue without one. Any other cost updates the itinerary behind a progress
         * dialog.
         */
        fun handleNextFlightClick(activity: InstantUpsell2UpgradeTripActivity, view: View) {
            if (activity.viewModel.getSelectedCabinCost() == BigDecimal(0)) {
                activity.showCancelDialog()
            } else {
                activity.dialogs.showProgressDialog(activity, activity.getString(R.string.loading))

                activity.viewModel.updateItinerary().observe(activity) {
                    // Loading emissions are skipped, so the progress dialog stays up until a final
                    // result arrives.
                    if (it is DataResponse.Loading) return@observe
                    activity.dismissLoadingDialogs()
                    // Only a successful result opens the seat map. Any other result counts as
                    // failure and ends the flow.
                    if (it is DataResponse.Success) {
                        activity.gotoSeatMap()
                    } else {
                        activity.showSystemErrorDialogAndTerminateFlow()
                    }
                }
            }
        }
    }
}

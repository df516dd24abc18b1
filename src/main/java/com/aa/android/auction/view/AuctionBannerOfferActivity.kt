package com.aa.android.auction.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.aa.android.HostProvider
import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.di.Injectable
import com.aa.android.auction.R
import com.aa.android.auction.databinding.AuctionBannerOfferBinding
import com.aa.android.auction.model.AuctionScreenInfo
import com.aa.android.auction.model.EligibilityDetails
import com.aa.android.auction.model.VolunteerRequestParameters
import com.aa.android.auction.viewmodel.AuctionOfferViewModel
import com.aa.android.ui.american.view.AmericanActivity
import com.aa.android.webview.WebViewActivity
import javax.inject.Inject

/**
 * Shows one auction offer and reports the outcome to the caller through the Volunteer* result
 * codes.
 */
class AuctionBannerOfferActivity : AmericanActivity(), Injectable {
    companion object {
        // Intent Constants
        const val VolunteerSuccess = 0
        const val VolunteerError = 1
        /**
         * Callers must compare against these constants. Their values overlap Activity's own codes:
         * -1 is RESULT_OK and 0 is RESULT_CANCELED.
         */
        const val VolunteerCancel = -1

        // Screen Type identifier
        const val screenTypeKeyMultiVal = "MULTI_VAL"

        const val dialogTypeTutorial = "AUCTION_TUTORIAL"
    }

    @Inject
    lateinit var hostProvider: HostProvider

    var args: Bundle? = null
    var binding: AuctionBannerOfferBinding? = null
    var volunteerRequestParams: VolunteerRequestParameters? = null

    /**
     * The button is hidden first so a repeat call never leaves it visible. It is shown only on
     * multi-value screens that have a non-empty disclosure URL.
     */
    private fun configureTermsAndConditions(model: AuctionOfferViewModel, info: AuctionScreenInfo, tcButton: AppCompatTextView) {
        tcButton.visibility = View.GONE
        tcButton.isEnabled = false
        if (info.type == screenTypeKeyMultiVal && model.legalDisclosureUrl.isNotEmpty()) {
            tcButton.visibility = View.VISIBLE
            tcButton.isEnabled = true
        }
    }

    /**
     * If the binding, args, either bundle entry or the view model is missing, the method returns
     * and the screen stays unconfigured. It also does nothing unless the eligibility entry is
     * EligibilityDetails. The PNR entry must be a String or the cast throws.
     */
    private fun configureView() {
        val binding = binding ?: return
        val args = args ?: return
        val eligibilityKey = AALibUtils.get().getString(R.string.auction_eligibility_response_key)
        val pnrKey = AALibUtils.get().getString(R.string.auction_eligibility_flight_pnr_info)
        val eligibilityInfo = args.get(eligibilityKey) ?: return
        val pnrInfo = args.get(pnrKey) ?: return
        val viewModel = binding.viewModel ?: return

        if (eligibilityInfo is EligibilityDetails) {
            volunteerRequestParams = eligibilityInfo.volunteerRequestParams
            // Uses the flexible_travel_plans string when the offer has no header.
            supportActionBar?.title = eligibilityInfo.screenInfo.header ?: AALibUtils.get()
                .getString(R.string.flexible_travel_plans)

            val host = hostProvider.host
            viewModel.update(eligibilityInfo, pnrInfo as String, host)
            viewModel.onBannerClicked()
            viewModel.sendWebAnalyticsOnVolunteerShown()
            // Starts with none of the four bid buttons selected.
            resetMultiValueSelections()

            // A multi-value offer keeps accept disabled until onMultiValueBidSelected enables it.
            if (eligibilityInfo.screenInfo.type == screenTypeKeyMultiVal) {
                binding.acceptButton.setBackgroundColor(ContextCompat.getColor(this, R.color.auction_disabled_button_color))
                binding.acceptButton.isEnabled = false
            } else {
                binding.acceptButton.isEnabled = true
            }

            configureTermsAndConditions(viewModel, eligibilityInfo.screenInfo, binding.termsAndConditions)
        }
    }

    private fun resetMultiValueSelections() {
        binding?.run {
            unselectButton(multiValButtonBotLeft)
            unselectButton(multiValButtonBotRight)
            unselectButton(multiValButtonTopLeft)
            unselectButton(multiValButtonTopRight)
        }
    }

    private fun selectButton(button: AppCompatTextView) {
        button.setTextColor(ContextCompat.getColor(this, R.color.white))
        button.setBackgroundColor(ContextCompat.getColor(this, R.color.american_darkish_blue))
    }

    private fun unselectButton(button: AppCompatTextView) {
        button.setTextColor(ContextCompat.getColor(this, R.color.blue_gradient))
        button.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.transparent_rectangle_with_blue_border))
    }

    /**
     * The progress dialog stays up until the view model's callback. The callback then sets Success
     * or Error and closes the screen.
     */
    fun onAcceptClicked() {
        val binding = binding ?: return
        val viewModel = binding.viewModel ?: return
        dialogs.showProgressDialog(this, "Loading...")
        viewModel.onAcceptButtonClicked { // lamda function
            dialogs.dismissProgressDialog(this)
            if (it) {
                setResult(VolunteerSuccess)
            } else {
                setResult(VolunteerError)
            }
            finish()
        }
    }

    /**
     * The result is set before super, which finishes the activity.
     */
    override fun onBackPressed() {
        setResult(VolunteerCancel)
        binding?.viewModel?.onBackButtonClicked()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.auction_banner_offer, null, false)
        binding?.run {
            setContentView(root)
            // The view model and args must be assigned before configureView, which returns early
            // without them.
            viewModel = ViewModelProvider(this@AuctionBannerOfferActivity, viewModelFactory).get(AuctionOfferViewModel::class.java)
            activityView = this@AuctionBannerOfferActivity
            args = intent.extras

            configureView()
        }
    }

    /**
     * A successful decline is reported as VolunteerCancel, not VolunteerSuccess.
     */
    fun onDeclineClicked() {
        val binding = binding ?: return
        val viewModel = binding.viewModel ?: return

        dialogs.showProgressDialog(this, "Loading...")

        viewModel.onDeclineButtonClicked { // lamda function
            dialogs.dismissProgressDialog(this)
            if (it) {
                setResult(VolunteerCancel)
            } else {
                setResult(VolunteerError)
            }
            finish()
        }
    }

    /**
     * Clicks from other view types are ignored. Selection is exclusive: all four bid buttons are
     * reset, then only the clicked one is highlighted and the accept button is enabled.
     */
    fun onMultiValueBidSelected(view: View) {
        val binding = binding ?: return
        if (view !is AppCompatTextView) return
        resetMultiValueSelections()
        binding.acceptButton.isEnabled = true
        binding.acceptButton.setBackgroundColor(ContextCompat.getColor(this, R.color.blue_gradient))
        binding.acceptButton.setTextColor(ContextCompat.getColor(this, R.color.white))
        selectButton(view)
        binding.viewModel?.onBidClicked(view)
    }

    fun onTermsAndConditionsClicked() {
        val binding = binding ?: return
        val viewModel = binding.viewModel ?: return
        viewModel.onTermsAndConditionsButtonClicked()
        val uri = Uri.parse(viewModel.legalDisclosureUrl).buildUpon()
        startActivity(
            WebViewActivity.IntentBuilder(this)
                .setURI(uri.build().toString())
                .setShouldDisplayHeader(true)
                .setWebviewHeader(getString(R.string.auction_tc_title))
                .build()
        )
    }

    fun onTutorialClicked() {
        val binding = binding ?: return
        val viewModel = binding.viewModel ?: return

        viewModel.onTutorialClicked()

        // AuctionDialogFragmentActivity reads the params back as VolunteerRequestParameters under
        // the eligibility key. The analytics context is passed as a one-element list.
        val intent = Intent(this, AuctionDialogFragmentActivity::class.java)
        val eligibilityKey = AALibUtils.get().getString(R.string.auction_eligibility_response_key)
        val data = Bundle()
        data.putParcelable(eligibilityKey, volunteerRequestParams)
        intent.putExtras(data)
        val context = AALibUtils.get().getString(R.string.auction_action_pre_vol_tutorial)
        intent.putExtra(AALibUtils.get().getString(R.string.auction_analytics_context_key), arrayListOf(context))
        // request code of the tutorial screen
        startActivityForResult(intent, 827)
    }
}

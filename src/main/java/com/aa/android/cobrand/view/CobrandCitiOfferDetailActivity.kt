/*
 * Shows a co-brand card offer that is read from the launching intent's extras into
 * CobrandViewModel, and builds the benefits text and, when the offer lists several passengers, a
 * radio group for choosing one. Apply Now needs a chosen passenger in the multi-passenger case,
 * then opens a Chrome Custom Tab on the host's prepop page with the auth token, that passenger's
 * encrypted info and the apply URL as query parameters. The chromeTabOpened flag links applyNow to
 * onResume: coming back from the tab triggers an application status request, and some status codes
 * open the confirmation screen with request code 835. Result codes 920 or 921 from that screen are
 * passed back, and this activity then finishes.
 */
package com.aa.android.cobrand.view

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.aa.android.HostProvider
import com.aa.android.aabase.di.Injectable
import com.aa.android.aabase.util.AATextUtils
import com.aa.android.cobrand.R
import com.aa.android.cobrand.databinding.ActivityOfferDetailBinding
import com.aa.android.cobrand.model.CitiApplicationStatus
import com.aa.android.cobrand.model.CitiPassenger
import com.aa.android.cobrand.viewmodel.CobrandViewModel
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.LogType
import com.aa.android.event.Screen
import com.aa.android.event.UserActionType
import com.aa.android.model.AAError
import com.aa.android.nav.NavUtils
import com.aa.android.network.listeners.RxRequestListener
import com.aa.android.ui.american.view.AmericanActivity
import com.aa.android.util.AATypeface
import com.aa.android.webview.ChromeCustomTabsActivity
import javax.inject.Inject

class CobrandCitiOfferDetailActivity : AmericanActivity(), Injectable {
    /**
     * Holds the buttons in passenger-list order so the error and reset styling can recolour all of
     * them; it stays empty when no radio group is built.
     */
    private val paxRadioButtons: MutableList<RadioButton> = mutableListOf()
    /**
     * Index into citiAd.passengerList, used to pick encryptedInfo; it stays 0 for single-passenger
     * offers, so the first passenger is sent.
     */
    private var passengerSelected: Int = 0
    private var isMultiPassenger = false
    /**
     * Set by showMultiPaxError so that the next change in selection restores the normal colours
     * once.
     */
    private var resetError = false
    private var passengerIsSelected = false
    /**
     * Set after the apply tab is launched and cleared by onResume, which then checks application
     * status instead of logging a screen view.
     */
    private var chromeTabOpened = false
    /**
     * Only initialised when the radio group is built; applyNow reads it only after
     * isMultiPassenger is true, and both are set in that same branch.
     */
    private lateinit var paxRadioGroup: RadioGroup
    lateinit var cobrandViewModel: CobrandViewModel
    private lateinit var mOfferDetailBinding: ActivityOfferDetailBinding

    @Inject
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory

    @Inject
    lateinit var hostProvider: HostProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With a null parent the attach flag has no effect, so the root reaches the window through
        // setContentView below.
        mOfferDetailBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_offer_detail, null, true)
        setContentView(mOfferDetailBinding.root)

        // The view model must exist before setupViews, which parses the extras into it and reads
        // citiAd from it.
        cobrandViewModel = ViewModelProvider(this, viewModelProviderFactory).get(CobrandViewModel::class.java)
        mOfferDetailBinding.viewModel = cobrandViewModel

        setupViews()
        setupActions()
    }

    override fun onResume() {
        super.onResume()

        if (chromeTabOpened) {
            chromeTabOpened = false
            checkApplicationStatus()
        } else {
            EventUtils.trackEvent(Event.ScreenView(Screen.COBRAND_CITI_OFFER))
        }
    }

    private fun setupActions() {
        mOfferDetailBinding.adMoreDetailTextview.setOnClickListener { offerMoreDetails() }
        mOfferDetailBinding.adApplyNowButton.setOnClickListener { applyNow() }
    }

    private fun setupViews() {
        val title = getString(R.string.educationalToolbarTitle)
        setTitle(title)

        // Without extras the activity finishes, but the steps below still run; they read citiAd
        // through safe calls that fall back to empty lists or strings.
        val extras = intent.extras
        if (extras != null) {
            cobrandViewModel.parseExtras(extras)
        } else {
            finish()
        }

        val listPax: List<CitiPassenger> = cobrandViewModel.citiAd?.passengerList ?: emptyList()
        // With two or more passengers the card is shown with a radio group, and Apply Now then
        // requires a selection.
        if (listPax.size > 1) {
            mOfferDetailBinding.cardMultiPass.visibility = View.VISIBLE
            addRadioButtonForMultiPassenger()
            isMultiPassenger = true
        }

        // A multi-passenger record with only one listed passenger gets the card as a disclaimer
        // naming the first passenger. No radio group is built, so isMultiPassenger stays false.
        if (cobrandViewModel.citiAd?.multiPassengerPNR == true && listPax.size == 1) {
            mOfferDetailBinding.cardMultiPass.visibility = View.VISIBLE
            mOfferDetailBinding.cobrandMultipaxHeaderTitle.text = getString(R.string.wrong_passenger_disclaimer, cobrandViewModel.firstPassengerFullName())
            mOfferDetailBinding.cobrandMultipaxDescContainer.visibility = View.GONE
        }

        val benefits = cobrandViewModel.benefitsHtmlContet()
        val benefitsParsed = AATextUtils.getHtmlMsgParsed(benefits)
        mOfferDetailBinding.adBenefitsTextview.text = benefitsParsed

        val benefitsHeader = cobrandViewModel.citiAd?.offer?.offerDescriptionHeader ?: emptyList()
        var benefitsHeaderString = ""

        // Header lines are separated by a blank line, so ["A", "B"] becomes "A\n\nB"; an empty
        // result leaves the layout's own text in place.
        if (benefitsHeader.isNotEmpty()) {
            benefitsHeaderString = benefitsHeader.joinToString(separator = "\n\n")
        }
        if (benefitsHeaderString.isNotEmpty()) {
            mOfferDetailBinding.adBenefitsHeaderTextview.text = benefitsHeaderString
        }

        val benefitsFooter = cobrandViewModel.citiAd?.offer?.offerDescriptionFooter ?: emptyList()
        var benefitsFooterString = ""

        // Joined the same way as the header; for example, a footer of [""] joins to an empty
        // string and leaves the view unchanged.
        if (benefitsFooter.isNotEmpty()) {
            benefitsFooterString = benefitsFooter.joinToString(separator = "\n\n")
        }
        if (benefitsFooterString.isNotEmpty()) {
            mOfferDetailBinding.adBenefitsBottomTextview.text = benefitsFooterString
        }
    }

    @SuppressLint("SetTextI18n")
    private fun addRadioButtonForMultiPassenger() {
        // The group is built in code, with a divider drawn only between buttons.
        paxRadioGroup = RadioGroup(this)
        paxRadioGroup.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        paxRadioGroup.dividerDrawable = getDrawable(R.drawable.radio_divider)
        paxRadioGroup.orientation =
            LinearLayout.VERTICAL

        // Radio button ids are their positions in the group, so the checked id is the passenger index
        paxRadioGroup.setOnCheckedChangeListener { _: RadioGroup, checkedId: Int ->
            passengerSelected = checkedId
            passengerIsSelected = true
            if (resetError) {
                resetError = false
                resetMultiPassengerRadioButtons()
            }
        }
        cobrandViewModel.citiAd?.passengerList?.forEach {
            val radioButton = layoutInflater.inflate(R.layout.cobrand_radiobutton, null) as RadioButton
            radioButton.text = "${it.firstName} ${it.lastName}"
            // The id is the child count before the add, so three passengers get ids 0, 1 and 2.
            radioButton.id = paxRadioGroup.childCount
            paxRadioGroup.addView(radioButton)
            // Styling comes after addView because the inflated button has no layout params until
            // RadioGroup assigns its LinearLayout-based defaults; before that, the cast would
            // fail.
            radioButtonStyle(radioButton)
            paxRadioButtons.add(radioButton)
        }
        mOfferDetailBinding.cobrandPassRadio.addView(paxRadioGroup)
        // Styled after it is added, so the layout params come from cobrandPassRadio; the cast
        // needs that container to supply LinearLayout params.
        radioGroupStyle(paxRadioGroup)
    }

    private fun radioButtonStyle(radioButton: RadioButton) {
        val radioButtonParams = radioButton.layoutParams as LinearLayout.LayoutParams
        // These margins are raw pixel values, not dp.
        radioButtonParams.setMargins(12, 10, 12, 10)
        radioButton.layoutParams = radioButtonParams
        radioButton.setTypeface(AATypeface.getAmericanSansRegularFont(this), Typeface.NORMAL)
    }

    private fun radioGroupStyle(radioGroup: RadioGroup) {
        val radioGroupParams = radioGroup.layoutParams as LinearLayout.LayoutParams
        radioGroupParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        radioGroup.layoutParams = radioGroupParams
    }

    private fun applyNow() {
        EventUtils.trackEvent(Event.UserAction(UserActionType.APPLIED_FOR_COBRAND_CITI_OFFER))
        // Validate if Multiple Pax Radio are required and selected
        if (isMultiPassenger && passengerIsSelected) {
            // checkedRadioButtonId is -1 while nothing is checked, so only a real selection opens
            // the link.
            if (paxRadioGroup.checkedRadioButtonId >= 0) {
                openApplyNowLink()
                chromeTabOpened = true
            } else {
                showMultiPaxError()
            }
        } else {
            showMultiPaxError()
        }

        if (!isMultiPassenger) {
            openApplyNowLink()
            chromeTabOpened = true
        }
    }

    private fun offerMoreDetails() {
        // Uses the first details link, or an empty string when the list is missing or empty.
        val detailsLinkUrl = cobrandViewModel.citiAd?.offer?.detailsLinkUrl?.getOrNull(0) ?: ""
        viewWebLink(detailsLinkUrl)
    }

    private fun viewWebLink(link: String) {
        // The URL goes through the Uri builder unchanged and is opened by the app's generic
        // webview action with an American title header.
        val uriBuilder = Uri.parse(link).buildUpon()

        val bundle = Bundle().apply {
            putString("com.aa.android.uri", uriBuilder.build().toString())
            putBoolean("com.aa.android.display_webview_header", true)
            putString("com.aa.android.webview_header", getString(R.string.AmericanTitle))
        }

        NavUtils.startActivity("com.aa.android.action.webview", bundle)
    }

    private fun getUrlEndpoint(): String {
        // Base of the apply flow; openApplyNowLink appends the page name and query string to it.
        return "${hostProvider.getHost()}/loyalty/cobrand"
    }

    private fun addUrlParameters(builder: Uri.Builder): Uri.Builder {
        // Missing values are still sent, as empty parameters.
        val authToken: String = cobrandViewModel.citiAd?.authToken ?: ""
        // getOrNull keeps an out-of-range passengerSelected from throwing; it yields an empty
        // encryptedInfo instead.
        val encryptedInfo = cobrandViewModel.citiAd?.passengerList?.getOrNull(passengerSelected)?.encryptedInfo ?: ""
        val applyNowUrl = cobrandViewModel.citiAd?.offer?.applyNowUrl ?: ""
        val parameters = mapOf("authToken" to authToken,
            "encryptedInfo" to encryptedInfo,
            "applyNowUrl" to applyNowUrl)

        // mapOf keeps insertion order, so the query is always authToken, encryptedInfo, then
        // applyNowUrl, each value URL-encoded by appendQueryParameter.
        for ((key, value) in parameters) {
            builder.appendQueryParameter(key, value)
        }
        return builder
    }

    private fun openApplyNowLink() {
        val applyCitiUrl = getUrlEndpoint()

        if (applyCitiUrl.isNotEmpty()) {
            val builder = Uri.parse(applyCitiUrl).buildUpon()
            // The result has the form
            // <host>/loyalty/cobrand/prepop.html?authToken=…&encryptedInfo=…&applyNowUrl=….
            builder.appendPath("prepop.html")
            addUrlParameters(builder)

            val bundle = Bundle()
            bundle.putString("com.aa.android.url", builder.build().toString())

            val urlIntent = Intent(this, ChromeCustomTabsActivity::class.java)
            urlIntent.putExtras(bundle)

            startActivity(urlIntent)
        }
    }

    private fun checkApplicationStatus() {
        // The spinner cannot be dismissed by the user, so every branch below must stop it:
        // success, failure, and missing identifiers.
        val dialog = dialogs.showSpinner(R.string.loading)
        dialog?.setCancelable(false)
        val transactionId = cobrandViewModel.citiAd?.transactionId
        val pnrRecordLocator = cobrandViewModel.citiAd?.recordLocator

        // Without both a transaction id and a record locator no request is made.
        if (transactionId != null && pnrRecordLocator != null) {
            cobrandViewModel.getApplicationStatus(transactionId, pnrRecordLocator, object : RxRequestListener<CitiApplicationStatus>() {
                override fun onSuccess(citiApplicationStatus: CitiApplicationStatus) {
                    // A null status code becomes 418, which is outside the confirmation codes and
                    // so is only logged as a success.
                    val statusCode = citiApplicationStatus.applicationStatusCode?.toInt() ?: 418
                    // Codes 419-429 and 999 open the confirmation screen
                    if (statusCode in 419..429
                            || statusCode == 999) {
                        val intent = Intent(this@CobrandCitiOfferDetailActivity, CobrandConfirmationCitiActivity::class.java)
                        val bundle = Bundle()
                        bundle.putParcelable("com.aa.android.extra.cobrand_application_status", citiApplicationStatus)
                        intent.putExtras(bundle)
                        // Request code 835 is matched in onActivityResult to pass the
                        // confirmation's outcome back.
                        startActivityForResult(intent, 835)
                    } else {
                        EventUtils.trackEvent(Event.Log(LogType.COBRAND_CITI_OFFER_SUCCESS))
                    }
                    dialogs.stopSpinner(dialog)
                }

                override fun onAARequestFailure(aaError: AAError?) {
                    EventUtils.trackEvent(Event.Log(LogType.COBRAND_CITI_OFFER_FAILURE))
                    dialogs.stopSpinner(dialog)
                }
            })
        } else {
            dialogs.stopSpinner(dialog)
        }
    }

    /**
     * Turns every passenger button and the description red and shows the error icon; resetError
     * arms the listener to undo this on the next selection.
     */
    private fun showMultiPaxError() {
        val redColor = ContextCompat.getColor(this, R.color.american_dark_red)

        for (radioButton in paxRadioButtons) {
            radioButton.setTextColor(redColor)
            radioButton.buttonTintList = ColorStateList.valueOf(redColor)
            radioButton.setHighlightColor(redColor)
        }
        resetError = true
        mOfferDetailBinding.cobrandMultipaxDesc.text = getString(R.string.multipax_error_text)
        mOfferDetailBinding.cobrandMultipaxDesc.setTextColor(redColor)
        mOfferDetailBinding.iconError.visibility = View.VISIBLE
    }

    /**
     * Called from the check listener after passengerSelected has been updated, so the newly
     * checked button gets the active tint and the rest get the inactive one.
     */
    private fun resetMultiPassengerRadioButtons() {
        val activeColor = ContextCompat.getColor(this, R.color.blue_gradient)
        val inactiveColor = ContextCompat.getColor(this, R.color.blue_gray_transparent)
        val textColor = ContextCompat.getColor(this, R.color.text_color_slate)

        for (radioButton in paxRadioButtons) {
            if (radioButton.id == passengerSelected) {
                radioButton.buttonTintList = ColorStateList.valueOf(activeColor)
                radioButton.setHighlightColor(activeColor)
            } else {
                radioButton.buttonTintList = ColorStateList.valueOf(inactiveColor)
                radioButton.setHighlightColor(inactiveColor)
            }
            radioButton.setTextColor(textColor)
        }

        mOfferDetailBinding.cobrandMultipaxDesc.text = getString(R.string.multipax_description)
        mOfferDetailBinding.cobrandMultipaxDesc.setTextColor(textColor)
        mOfferDetailBinding.iconError.visibility = View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results 920 or 921 from the confirmation screen are passed back before finishing;
        // any other result leaves this offer screen open.
        if (requestCode == 835 && (resultCode == 920 || resultCode == 921)) {
            setResult(resultCode)
            finish()
        }
    }
}

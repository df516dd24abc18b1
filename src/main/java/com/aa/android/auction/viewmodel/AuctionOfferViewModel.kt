package com.aa.android.auction.viewmodel

import android.app.Application
import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.aa.android.auction.R
import com.aa.android.auction.api.AuctionRepository
import com.aa.android.auction.model.AnalyticsRequestParams
import com.aa.android.auction.model.EligibilityDetails
import com.aa.android.auction.model.VolunteerRequestParameters
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.Screen
import com.aa.android.event.UserActionType
import com.aa.dataretrieval2.DataResponse
import javax.inject.Inject

/** An [AndroidViewModel] class that stores all the data for the auction popup */
class AuctionOfferViewModel @Inject constructor(applicationContext: Application, var auctionRepository: AuctionRepository) : AndroidViewModel(applicationContext) {

    /** The data model object that is sent to Pace to collect analytics */
    var saveVolunteerRequest: VolunteerRequestParameters? = null

    /** The volunteer response the user selected */
    var isVolunteer = false

    /** The bid amount the user selected */
    var bidAmount = 0

    /** The amount that the passenger had offered previously in regards to the current auction */
    var strikeAmount = 0

    /** The screen type of the Volunter Modal: Single, Multi, None */
    var screenType = screenTypeNoValue

    /** A string containing the action history */
    var actionHistory = ""

    /** The PNR information */
    var pnrInfo = ""

    /** The proxy url for legal disclosure */
    var legalDisclosureUrl = ""

    /** Displayed title of the volunteers messaging */
    val title: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    /** Displayed header of the volunteers messaging */
    val header: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    /** Message that is displayed in the body of the volunteer messaging */
    val message: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    /** Message that is to be displayed when the Tutorial button is selected */
    val tutorial: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    /** Top Left Button */
    val optionTopLeft: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    /** Top Right Button */
    val optionTopRight: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    /** Bottom Left Button */
    val optionBottomLeft: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    /** Bottom Right Button */
    val optionBottomRight: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    /**
     * Accept button label: the continue text on multi-value screens, the default accept text
     * otherwise.
     */
    val acceptButtonText: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    /**
     * Single-value banner text, set to the starting price by update().
     */
    val singleValBannerText: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    /**
     * Resolved color int for the single-value banner.
     */
    val singleValBannerColor: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }

    val termsAndConditionsState: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    val termsAndConditionsRequestState: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    /**
     * Selects which entries buildAnalyticsTrackingObject adds beyond the PNR.
     */
    enum class WebAnalyticsType {
        TUTORIAL, VOLUNTEER_YES, DEFAULT
    }

    /**
     * Creates the default values of our Auction Popup based on the values stored in the
     * companion object.
     */
    init {
        title.value = applicationContext.resources.getString(defaultTitle)
        header.value = applicationContext.resources.getString(defaultHeader)
        message.value = applicationContext.resources.getString(defaultMessage)
        tutorial.value = applicationContext.resources.getString(defaultTutorial)
        // Same reversed mapping as in update(): index 3 is top-left and index 0 is bottom-right.
        // With the defaults every label reads "$0".
        optionTopLeft.value = '$' + defaultOptions[3].toString()
        optionTopRight.value = '$' + defaultOptions[2].toString()
        optionBottomLeft.value = '$' + defaultOptions[1].toString()
        optionBottomRight.value = '$' + defaultOptions[0].toString()
        acceptButtonText.value = applicationContext.resources.getString(defaultAcceptButtonText)
        singleValBannerText.value = applicationContext.resources.getString(defaultSingleValBannerText)
        // ContextCompat.getColor resolves the resource to a color int, so observers receive a
        // color, not a resource id.
        singleValBannerColor.value = ContextCompat.getColor(applicationContext, defaultSingleValBannerColor)
        // Terms start unaccepted and not requested on every new popup.
        termsAndConditionsState.value = false
        termsAndConditionsRequestState.value = false
    }

    /**
     * Updates the action history with the button header string
     *
     * @value The text value that is appended to the action history. This should be the
     *        header of the button being pressed
     */
    private fun updateActionHistory(value: String) {
        // No separator is added before the first entry, e.g. "A" then "B" gives "A|B", never
        // "|A|B".
        val delimiter  = if (actionHistory.isNotEmpty()) "|" else ""
        actionHistory = "$actionHistory$delimiter$value"
    }

    /** Updates the action history and sends the volunteer declined action to pace.
     *
     *  @param action Receives the result of the request
     *      TRUE - If the response was sent to the server successfully.
     *      FALSE - If the response was not sent to the server for any reason.
     */
    fun onDeclineButtonClicked(action: (Boolean) -> Unit) {
        //Set our internal flag to false
        isVolunteer = false
        //Set our response string
        val volunteerResponseString = getApplication<Application>().getString(R.string.auction_action_decline_button)
        //Build our action history
        updateActionHistory(volunteerResponseString)
        //Save the volunteer request to Pace
        saveVolunteer(action)
    }

    /** Updates the action history and sends the volunteer accepted action to pace.
     *
     *  @param action Receives the result of the request
     *      TRUE - If the response was sent to the server successfully.
     *      FALSE - If the response was not sent to the server for any reason.
     */
    fun onAcceptButtonClicked(action: (Boolean) -> Unit) {
        //Set our internal flag to true
        isVolunteer = true
        //Set our response string
        val volunteerResponseString = getApplication<Application>().getString(R.string.auction_action_accept_button)
        //Build our action history
        updateActionHistory(volunteerResponseString)

        // Send the web analytics for volunteering for an auction event.
        sendWebAnalyticsOnVolunteerYesSelected()

        //Save the volunteer request to Pace
        saveVolunteer(action)
    }

    /**
     * Strips the leading '$' from the tapped bid button and records the bid.
     */
    fun onBidClicked(view: AppCompatTextView) {
        // The labels always carry a leading '$' from init and update(), so dropping the first
        // character leaves only the digits, e.g. "$250" becomes "250".
        val buttonContent = (view.text as String).substring(1)
        onBidChanged(buttonContent)
    }

    /** Updates the bid amount and the action history */
    fun onBidChanged(buttonValue: String) {
        // Integer.parseInt throws NumberFormatException on anything that is not a plain integer,
        // so the label must hold whole numbers only.
        bidAmount = Integer.parseInt(buttonValue)

        updateActionHistory(buttonValue)
    }

    /**
     * Updates the action history with the Close string
     */
    fun onBackButtonClicked() {
        val buttonString = getApplication<Application>().resources.getString(R.string.auction_action_close_button)
        // The history is updated before analytics, so the request sent already contains this close
        // entry.
        updateActionHistory(buttonString)

        saveInternalAnalytics(buttonString)
    }

    /**
     * Updates the action history with the terms and conditions string
     */
    fun onTermsAndConditionsButtonClicked() {
        // The terms entry is appended before the analytics call below copies the history into the
        // request.
        updateActionHistory(getApplication<Application>().resources
            .getString(R.string.auction_action_terms))

        val buttonString = getApplication<Application>().resources.getString(R.string.auction_action_terms)
        saveInternalAnalytics(buttonString)
    }

    /**
     * Updates the local variables held in our data model.
     *
     * @details Eligiblity details to fill the local user input form parameters.
     * @pnrId The current PNR number used for the transaction
     * @networkHostEndpoint The pace endpoint for the request
     */
    fun update(details: EligibilityDetails, pnrId: String?, networkHostEndpoint: String) {
        // Build the url for the Legal Disclosure.
        legalDisclosureUrl = networkHostEndpoint + legalDisclosureUrlPathToFile

        // Update the volunteerRequestParams with new values
        saveVolunteerRequest = details.volunteerRequestParams
        // This sets the field on the same request object taken from details, not on a copy.
        saveVolunteerRequest?.client = "android"

        // Save local variables of the screen type and the strike amount
        screenType = details.screenInfo.type
        // The strike amount is taken from the banner info, not from the options.
        strikeAmount = details.screenInfo.bannerInfo.amount

        // Server text wins; the resource default is used only when the field is null.
        title.value = details.screenInfo.title ?:
            getApplication<Application>().resources.getString(defaultTitle)
        header.value = details.screenInfo.header ?:
            getApplication<Application>().resources.getString(defaultHeader)
        message.value = details.screenInfo.message ?:
            getApplication<Application>().resources.getString(defaultMessage)
        tutorial.value = details.screenInfo.tutorial ?:
            getApplication<Application>().resources.getString(defaultTutorial)

        // Options are read in reverse, so index 3 fills top-left and index 0 fills bottom-right.
        // At least four options are required, or the indexing throws. Converting to Int keeps
        // labels in the "$<int>" form that getButtonPosition and onBidClicked expect.
        optionTopLeft.value = '$' + details.screenInfo.options[3].toInt().toString()
        optionTopRight.value = '$' + details.screenInfo.options[2].toInt().toString()
        optionBottomLeft.value = '$' + details.screenInfo.options[1].toInt().toString()
        optionBottomRight.value = '$' + details.screenInfo.options[0].toInt().toString()

        // The single-value screen has no bid buttons to tap, so the bid is preset to the starting
        // price in options[0].
        if (isScreenSingleValue()) {
            // Set the text of the banner to the starting price
            singleValBannerText.value = "Starting at $" + details.screenInfo.options[0].toInt()
            // Set the Bid Amount to the starting price
            bidAmount = details.screenInfo.options[0].toInt()
        }

        // Only the multi-value screen shows the continue text. Single and no-value screens reset
        // to the default accept text.
        if (isScreenMultiValue()) {
            acceptButtonText.value = getApplication<Application>().resources.getString(R.string.continue_text)
        } else {
            acceptButtonText.value = getApplication<Application>().resources.getString(defaultAcceptButtonText)
        }

        //Items that are passed in externally from our app. this data will be passed in with each property
        pnrInfo = pnrId ?: "unknown"
    }

    /**
     * Updates the action history with the Tutorial string.
     */
    fun onTutorialClicked() {
        // Update the action history
        val buttonString = getApplication<Application>().resources.getString(R.string.auction_action_learn_more)
        // The history is updated first so saveInternalAnalytics sends it including this entry.
        updateActionHistory(buttonString)

        saveInternalAnalytics(buttonString)
        // Send the web analytics for the tutorial.
        sendWebAnalyticsOnVolunteerTutorialSelected()
    }

    /**
     * Any action from the user such as tapping the banner is sent to internal analytics to track
     * user intent.
     */
    private fun saveInternalAnalytics(actionString: String) {

        // Nothing is sent until update() has supplied a request. A null request silently skips
        // analytics.
        saveVolunteerRequest?.let {
            // Always ensure our data model is up to date before sending it to pace.
            updateVolunteerRequestParams(it)

            // Create the parameter data model for the network request
            val params = AnalyticsRequestParams(it, actionString, screenType)

            // Fire and forget: both results are ignored, so a failed analytics call never reaches
            // the user.
            auctionRepository.sendAnalytics(params).subscribe({
            }, {
                // do nothing
            })
        }
    }

    /**
     * After user taps a volunteer action, we save the user decision.
     * @param accept Callback function so that the caller of saveVolunteer can handle the result.
     *          true = success and false = failure.
     */
    private fun saveVolunteer(accept: (Boolean) -> Unit) {

        // When update() has not been called the request is null, and the callback is never
        // invoked, neither true nor false.
        saveVolunteerRequest?.let {
            updateVolunteerRequestParams(it)
            auctionRepository.saveUserResponse(it).subscribe(
                {
                    // A DataResponse that is neither Success nor Error invokes no callback.
                    if (it is DataResponse.Success)
                        accept(true)
                    else if (it is DataResponse.Error)
                        accept(false)
                },
                {
                    accept(false)
                }
            )
        }
    }

    /** Copies the current user selections into the request that is sent to pace.
     *
     */
    fun updateVolunteerRequestParams(volunteerRequest: VolunteerRequestParameters) {
        // The request is refreshed from current state on every send, so later taps, bids and the
        // volunteer flag are included each time.
        volunteerRequest.apply {
            actionHistory = this@AuctionOfferViewModel.actionHistory
            bidAmount = this@AuctionOfferViewModel.bidAmount
            // The click handlers set isVolunteer before saveVolunteer runs, so this copies the
            // choice just made.
            isVolunteer = this@AuctionOfferViewModel.isVolunteer
            strikeAmount = this@AuctionOfferViewModel.strikeAmount
            // Screen type is either/or based on # of offers.
            screenType = this@AuctionOfferViewModel.screenType
        }
    }

    /**
     * This is to be called on the initial load of our Volunteer Modal to notify analytics.
     */
    fun sendWebAnalyticsOnVolunteerShown() {

        val trackingWebObject = buildAnalyticsTrackingObject(getApplication(),
            WebAnalyticsType.DEFAULT)

        // Right when the Auction Offer opens log the screen view
        val event:Event = Event.ScreenView(when {
            // The screen type is a plain string compare, so any value other than the single or
            // multi constant is reported as the no-value screen.
            screenType == screenTypeSingleValue -> {
                Screen.AUCTION_OFFER_SINGLE
            }
            screenType == screenTypeMultiValue -> {
                Screen.AUCTION_OFFER_MULTI
            }
            else -> Screen.AUCTION_OFFER_NO
        }, trackingWebObject)
        EventUtils.trackEvent(event)
    }

    /**
     * Sends a UserAction event when the tutorial is selected.
     */
    private fun sendWebAnalyticsOnVolunteerTutorialSelected() {

        val trackingWebObject = buildAnalyticsTrackingObject(getApplication(),
            WebAnalyticsType.TUTORIAL)

        val event: Event = Event.UserAction(when {
            screenType == screenTypeSingleValue -> {
                UserActionType.AUCTION_TUTORIAL_SINGLE
            }
            screenType == screenTypeMultiValue -> {
                UserActionType.AUCTION_TUTORIAL_MULTI
            }
            else -> {
                UserActionType.AUCTION_TUTORIAL_NO
            }
        }, trackingWebObject)
        EventUtils.trackEvent(event)
    }

    /**
     * Sends an Event when the User Accepts the Volunteer Modal.
     */
    private fun sendWebAnalyticsOnVolunteerYesSelected() {

        val trackingWebObject = buildAnalyticsTrackingObject(getApplication(),
            WebAnalyticsType.VOLUNTEER_YES)

        val event: Event = Event.UserAction(when {
            screenType == screenTypeSingleValue -> {
                UserActionType.AUCTION_YES_SINGLE
            }
            screenType == screenTypeMultiValue -> {
                UserActionType.AUCTION_YES_MULTI
            }
            else -> {
                UserActionType.AUCTION_YES_NO
            }
        }, trackingWebObject)
        EventUtils.trackEvent(event)
    }

    /**
     * Builds the analytics tracking object for the Volunteer Modal.
     * @param context Any context will due. We primarily need this for Strings loaded from the string
     * resource file.
     * @param action This defines the type of action to be evaluate and send to whichever endpoint
     * may be evaluating the anlytics we send down the pipeline.
     */
    fun buildAnalyticsTrackingObject(context: Context, action: WebAnalyticsType): HashMap<String
    , Any> {

        // All four strings are loaded on every call, though only VOLUNTEER_YES uses them.
        val finalSingleValAnalyticsString = getApplication<Application>().resources.getString(R.string.analytics_volunteer_yes_confirm)
        val singleValAnalyticsString = getApplication<Application>().resources.getString(R.string.analytics_formatted_single_val)
        val multiValAnalyticsString = getApplication<Application>().resources.getString(R.string.analytics_formatted_multi_val)
        val noValAnalyticsString = getApplication<Application>().resources.getString(R.string.analytics_formatted_no_val)

        val analyticsTrackerDataObject = HashMap<String, Any>()

        // Build the pnr information.
        analyticsTrackerDataObject[context.getString(R.string.analytics_pnr_info)] = pnrInfo

        when (action) {
            WebAnalyticsType.VOLUNTEER_YES -> {
                // Set the data.

                analyticsTrackerDataObject[context.getString(R.string.analytics_modal_name)] = when {
                    // Modal name is the confirm string, a space, then the screen variant string.
                    screenType == screenTypeSingleValue -> { finalSingleValAnalyticsString +
                        " " + singleValAnalyticsString }
                    screenType == screenTypeMultiValue -> { finalSingleValAnalyticsString +
                        " " + multiValAnalyticsString }
                    else -> { finalSingleValAnalyticsString + " " + noValAnalyticsString }
                }

                // Set the dba details.
                // NOTE: In the case of a single offer forced accept or a regular decline scenario, we'll leave this empty.
                if (isScreenMultiValue()) {
                    // The value is the tapped position plus a literal 4, e.g. a bid of 300 on a
                    // top-right label of "$300" gives "2|4". The '$' prefix is needed because the
                    // labels are compared including it.
                    analyticsTrackerDataObject[context.getString(R.string.analytics_auction_details)] =
                        "${getButtonPosition('$' + bidAmount.toString())}|4"
                }
            }
            // Tutorial events carry the tutorial screen text as the modal name, whatever the
            // screen type.
            WebAnalyticsType.TUTORIAL -> {
                // Build the screen name.
                analyticsTrackerDataObject[getApplication<Application>().resources.getString(R.string.analytics_modal_name)] =
                    getApplication<Application>().resources.getString(R.string.auction_tutorial_screen_text)
            }
            // For DEFAULT the map holds only the PNR entry.
            WebAnalyticsType.DEFAULT -> {
                // do nothing for now.
            }
        }

        return analyticsTrackerDataObject
    }

    /**
     * Convenience function to resolve the bid position.
     */
    fun getButtonPosition(buttonContent: String): Int {
        // Labels are checked top-left first, so duplicate labels resolve to the lowest position;
        // with the default labels all "$0", a bid of 0 maps to 1. A bid matching no label maps to
        // 0.
        return when (buttonContent) {
            optionTopLeft.value -> 1
            optionTopRight.value -> 2
            optionBottomLeft.value -> 3
            optionBottomRight.value -> 4
            else -> 0
        }
    }

    /**
     * True only for an exact match with the multi-value constant.
     */
    fun isScreenMultiValue(): Boolean {
        return screenType == screenTypeMultiValue
    }

    /**
     * True only for an exact match with the single-value constant.
     */
    fun isScreenSingleValue(): Boolean {
        return screenType == screenTypeSingleValue
    }

    /** Helper function to save that the banner was tapped for Single Value Variant**/
    fun onBannerClicked() {
        val buttonString = getApplication<Application>().resources.getString(R.string.auction_action_banner_click)
        // Unlike other actions, a banner tap goes only to analytics and is not added to the action
        // history.
        saveInternalAnalytics(buttonString)
    }

    companion object {
        /** The top string of the PopUp  */
        val defaultHeader = R.string.flexible_travel_plans

        /**
         * Compared against details.screenInfo.type, so these must match the server values exactly.
         */
        const val screenTypeNoValue = "NO_VAL"
        const val screenTypeSingleValue = "SINGLE_VAL"
        const val screenTypeMultiValue = "MULTI_VAL"

        /** The title string of the PopUp */
        val defaultTitle = R.string.default_title

        /** The big string of the PopUpe  */
        val defaultMessage = R.string.default_details
        /** Message to display when tapping "Learn More" */
        val defaultTutorial = R.string.default_tutorial
        /** Default button text */
        val defaultAcceptButtonText = R.string.accept_text
        /** Default single value banner color */
        val defaultSingleValBannerColor = R.color.american_dark_green
        /** Default single value banner text */
        val defaultSingleValBannerText = R.string.default_single_banner_text
        /** The text values to display for the bids in $Dollor form   */
        val defaultOptions = arrayListOf(0, 0, 0, 0)
        /** Text to display on accept button if not single value */
        val continueText = R.string.continue_text

        val actionDeclineButton = R.string.auction_action_decline_button
        val actionAcceptButton = R.string.auction_action_accept_button
        val actionTutorialButton = R.string.auction_action_learn_more
        val actionTermsAndConditionsButton = R.string.auction_action_terms
        val actionCloseButton = R.string.auction_action_close_button
        val actionBannerClick = R.string.auction_action_banner_click

        val auctionTutorialScreenText = R.string.auction_tutorial_screen_text

        val analyticsFormattedScreenTypeSingle = R.string.analytics_formatted_single_val
        val analyticsFormattedScreenTypeMulti = R.string.analytics_formatted_multi_val
        val analyticsFormattedScreenTypeNo = R.string.analytics_formatted_no_val
        val analyticsVolunteerYesConfirm = R.string.analytics_volunteer_yes_confirm
        val analyticsDbaDetails = R.string.analytics_auction_details

        val webAnalyticsKeyModalNameId = R.string.analytics_modal_name
        val webAnalyticsKeyPnrInfoId = R.string.analytics_pnr_info

        /**
         * Appended directly to the endpoint, so the endpoint must not end with '/' or the path
         * gets a double slash.
         */
        val legalDisclosureUrlPathToFile = "/api/deniedBoarding/auction/proxy/legalDisclosure"
    }
}

/*
 * Provides the tutorial dialog's text and image as LiveData and sends its analytics. The text and
 * image are set once, when the view model is constructed. configure must run before sendAnalytics,
 * because the internal request builder reads the lateinit params. sendAnalytics sends one
 * repository request for each analytics context entry. It then sends one screen-view event
 * carrying the modal name and the record locator.
 */
package com.aa.android.auction.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.aa.android.auction.R
import com.aa.android.auction.api.AuctionRepository
import com.aa.android.auction.model.AnalyticsRequestParams
import com.aa.android.auction.model.VolunteerRequestParameters
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.Screen
import java.util.ArrayList
import java.util.HashMap
import javax.inject.Inject

class AuctionTutorialDialogViewModel @Inject constructor(applicationContext: Application,
                                                         var auctionRepository: AuctionRepository) : AndroidViewModel(applicationContext) {
    companion object {
        /**
         * Attached as the screen type to every internal analytics request.
         */
        const val screenTypeTutorial = "TUTORIAL"

        val title = R.string.auction_tutorial_dialog_title
        val textItemOne = R.string.auction_tutorial_dialog_item_one
        val textItemTwo = R.string.auction_tutorial_dialog_item_two
        val textItemThree = R.string.auction_tutorial_dialog_item_three

        val webAnalyticsKeyModalNameId = R.string.analytics_modal_name
        val webAnalyticsKeyPnrInfoId = R.string.analytics_pnr_info

        val auctionTutorialScreenText = R.string.auction_tutorial_screen_text
    }

    /**
     * The lazy holders are created the first time init touches them, which happens during
     * construction.
     */
    val titleText: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val tutorialTextItem1: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val tutorialTextItem2: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val tutorialTextItem3: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val imageSource: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }
    /**
     * Stays empty until configure runs, so a web event sent before that carries an empty record
     * locator.
     */
    var recordLocator = ""
    var analyticsContext: ArrayList<String> = arrayListOf()
    lateinit var params: VolunteerRequestParameters

    val context: Application = applicationContext

    init {
        titleText.value = applicationContext.getString(title)
        tutorialTextItem1.value = applicationContext.getString(textItemOne)
        tutorialTextItem2.value = applicationContext.getString(textItemTwo)
        tutorialTextItem3.value = applicationContext.getString(textItemThree)
        imageSource.value = R.drawable.ic_auction_gate_agent
    }

    private fun sendInternalAnalytics() {
        // Each context string becomes its own request, so an empty list sends none.
        analyticsContext.forEach { context ->
            val analyticsParams = buildInternalAnalyticsRequestParams(context)
            auctionRepository.sendAnalytics(analyticsParams)
                    .subscribe({}, {})
        }
    }

    private fun sendWebAnalyticsOnVolunteerTutorialSelected() {
        val parameters = buildAnalyticsTrackingObject()
        EventUtils.trackEvent(Event.ScreenView(Screen.DBA_COACHING_SCREEN, parameters))
    }

    /**
     * Keys and the modal name come from string resources. For example, record locator "ABC123"
     * yields two entries: the modal-name key mapped to the tutorial screen text, and the PNR-info
     * key mapped to "ABC123".
     */
    fun buildAnalyticsTrackingObject(): HashMap<String, Any> {
        val parameters = hashMapOf<String, Any>()
        parameters[context.getString(webAnalyticsKeyModalNameId)] = context.getString(auctionTutorialScreenText)
        parameters[context.getString(webAnalyticsKeyPnrInfoId)] = recordLocator

        return parameters
    }

    fun configure(params: VolunteerRequestParameters, analyticsContext: ArrayList<String>?) {
        this.params = params
        this.recordLocator = this.params.recordLocator

        // A null list leaves the previously stored contexts unchanged.
        analyticsContext?.let {
            this.analyticsContext = it
        }
    }

    fun sendAnalytics() {
        sendInternalAnalytics()
        sendWebAnalyticsOnVolunteerTutorialSelected()
    }

    /**
     * The event string is paired with the configured params and the fixed tutorial screen type.
     */
    fun buildInternalAnalyticsRequestParams(event: String): AnalyticsRequestParams {
        return AnalyticsRequestParams(this.params, event, screenTypeTutorial)
    }
}

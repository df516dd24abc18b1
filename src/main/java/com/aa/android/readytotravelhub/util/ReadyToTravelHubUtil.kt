/*
 * Builds hub data from trip and response objects and builds the analytics maps for the hub
 * screens. Response data becomes a flat list of header, countdown, section, card and disclaimer
 * items and reservation headers, and a trip's FlightData becomes the request sent to the server.
 * It also runs server-supplied navigation actions and styles HTML body text. Several methods share
 * state on ReadyToTravelHubManager: setVaccineAndTestResultsFlags, createAdapterFeed and
 * buildServerActionRequestForPathRtth write to it. The confirm-and-submit and upload-files getters
 * and the passenger-status map read isUSCitizenSelected, sliceList and currentSliceIndex from it,
 * so what they return depends on what was stored earlier.
 */
package com.aa.android.readytotravelhub.util

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentActivity
import com.aa.android.R
import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.util.AADateTimeUtils
import com.aa.android.analytics.util.AnalyticsUtil
import com.aa.android.event.Screen
import com.aa.android.event.UserActionType
import com.aa.android.home.v2.ReservationDetails
import com.aa.android.home.v2.TravelCueInteractor
import com.aa.android.model.reservation.FlightData
import com.aa.android.nav.NavUtils
import com.aa.android.readytotravelhub.contract.TravelHubHost
import com.aa.android.time.AATime
import com.aa.data2.entity.config.resource.airport.Airport
import com.aa.data2.entity.readytotravelhub.healthdocssubmission.request.Slice
import com.aa.data2.entity.readytotravelhub.request.Leg
import com.aa.data2.entity.readytotravelhub.request.Passport
import com.aa.data2.entity.readytotravelhub.request.ReadyToTravelHubRequest
import com.aa.data2.entity.readytotravelhub.request.Segment
import com.aa.data2.entity.readytotravelhub.request.Traveler
import com.aa.data2.entity.readytotravelhub.response.ReadyToTravelHubRecyclerViewItem
import com.aa.data2.entity.readytotravelhub.response.ReadyToTravelHubResponse
import com.aa.data2.entity.readytotravelhub.response.RtthAction
import com.aa.data2.entity.readytotravelhub.response.RtthSlice
import com.aa.data2.entity.readytotravelhub.response.TravelHubEligibilityResponse
import kotlin.jvm.JvmStatic
import java.time.OffsetDateTime
import java.util.Locale

/**
 * Holds no instance state; every member lives in the companion object, so callers never need an
 * instance.
 */
class ReadyToTravelHubUtil {

    companion object {
        /**
         * The three public names are used directly as analytics event names; the private ones
         * below are reached only through the page-name getters.
         */
        const val CDC_VACCINATION_INFO = "cdc vaccination info"
        const val CDC_TEST_RESULT_INFO = "cdc test result info"
        const val CDC_ATTESTATION_DISCLOSURE = "cdc attestation disclosure"
        /**
         * The plain and "2" variants are chosen by the upload-files getters from
         * isUSCitizenSelected.
         */
        private const val CDC_UPLOAD_FILES = "cdc upload files"
        private const val CDC_UPLOAD_FILES_2 = "cdc upload files 2"

        private const val CDC_PASSENGER_INFO = "cdc passenger info"

        /**
         * Returned by getConfirmAndSubmitPageName, which picks the "2" variant unless
         * isUSCitizenSelected is exactly true.
         */
        private const val CDC_CONFIRM_AND_SUBMIT = "cdc confirm and submit"
        private const val CDC_CONFIRM_AND_SUBMIT_2 = "cdc confirm and submit 2"

        /**
         * Copies the response's requirement flags into ReadyToTravelHubManager, overwriting any
         * earlier values on every call. A missing vaccineTestAndAttestation block sets all six
         * flags to false, not to their previous values.
         */
        fun setVaccineAndTestResultsFlags(
            readyToTravelHubResponse: ReadyToTravelHubResponse
        ) {
            ReadyToTravelHubManager.apply {
                // Defaults to 1 when the response leaves the time frame out; for example, a null
                // field stores 1 and a field of 3 stores 3.
                validTestResultsTimeFrame =
                    readyToTravelHubResponse.validTestResultsTimeFrame ?: 1
                vaccineRequiredUS =
                    readyToTravelHubResponse.vaccineTestAndAttestation?.vaccineRequiredUS ?: false
                vaccineRequiredNonUS =
                    readyToTravelHubResponse.vaccineTestAndAttestation?.vaccineRequiredNonUS ?: false
                vaccineOrTestUS =
                    readyToTravelHubResponse.vaccineTestAndAttestation?.vaccineOrTestUS ?: false
                vaccineOrTestNonUS =
                    readyToTravelHubResponse.vaccineTestAndAttestation?.vaccineOrTestNonUS ?: false
                testRequiredUS =
                    readyToTravelHubResponse.vaccineTestAndAttestation?.testRequiredUS ?: false
                testRequiredNonUS =
                    readyToTravelHubResponse.vaccineTestAndAttestation?.testRequiredNonUS ?: false
            }
        }

        /**
         * Does nothing for an activity that does not implement TravelHubHost, so callers get no
         * signal that navigation did not happen.
         */
        @JvmStatic
        fun goToTravelHub(activity: FragmentActivity) {
            if (activity is TravelHubHost) {
                activity.goToTravelHub()
            }
        }

        /**
         * Returns a TravelCueInteractor in which every callback is an empty body, for callers that
         * must pass an interactor but handle no taps.
         */
        fun createEmptyInteractor(): TravelCueInteractor {
            return object : TravelCueInteractor {
                override fun boardingPassClicked() {
                }

                override fun viewReservation(
                    firstName: String,
                    lastName: String,
                    recordLocator: String,
                    shouldRefresh: Boolean,
                ) {
                }

                override fun upgradeClicked() {
                }

                override fun basicEconomyClicked() {
                }

                override fun checkinClicked() {
                }

                override fun grabClicked(view: View) {
                }

                override fun trackBagsClicked() {
                }

                override fun connectionExperienceBannerAction(view: View) {
                }
            }
        }

        /**
         * Builds a header from one slice alone, so passenger names and record locator are always
         * empty, onHold, hasTravelAlert and isGuestReservation are false and the airport color is
         * black.
         */
        fun createReservationDetails(slice: RtthSlice): ReservationDetails {
            return when {
                // With a title, the title is shown as the origin and no destination or further
                // airports are set. Without one, getAirport fills those fields from indices
                // 0 to 3. In both cases flightDate is the current time, not the flight time.
                !TextUtils.isEmpty(slice.title) -> {
                    ReservationDetails(
                        passengerFirstName = "",
                        passengerLastName = "",
                        recordLocator = "",
                        flightDate = OffsetDateTime.now(),
                        origin = slice.title ?: "",
                        onHold = false,
                        hasTravelAlert = false,
                        isGuestReservation = false,
                        connectingInfo = slice.connectingFlightInfo ?: "",
                        displayDate = slice.displayDate,
                        airportColor = R.color.black,
                    )
                }
                else -> {
                    ReservationDetails(
                        passengerFirstName = "",
                        passengerLastName = "",
                        recordLocator = "",
                        flightDate = OffsetDateTime.now(),
                        origin = slice.getAirport(0),
                        destination = slice.getAirport(1),
                        onHold = false,
                        hasTravelAlert = false,
                        isGuestReservation = false,
                        thirdAirport = slice.getAirport(2),
                        fourthAirport = slice.getAirport(3),
                        connectingInfo = slice.connectingFlightInfo ?: "",
                        displayDate = slice.displayDate,
                        airportColor = R.color.black,
                    )
                }
            }
        }

        /**
         * Flattens one slice into the order the list shows it: the slice itself as a header, an
         * optional countdown, then each section followed by its cards, then an optional
         * disclaimer. For example, a slice with a subtitle and two sections holding three and one
         * cards, with no countdown or disclaimer, gives 1 + 2 + 4 = 7 items.
         */
        fun createAdapterFeed(slice: RtthSlice): ArrayList<ReadyToTravelHubRecyclerViewItem> {
            val adapterFeed = ArrayList<ReadyToTravelHubRecyclerViewItem>()
            // A slice with a null or empty subtitle is left out of the feed, so it then has no
            // header item.
            if (!TextUtils.isEmpty(slice.subtitle)) {
                adapterFeed.add(slice)
            }
            slice.countDownSection?.let {
                adapterFeed.add(it)
            }
            // Sections are numbered from 1 in list order and the number is written into each
            // section as a string, so the first three get "1", "2" and "3".
            var sliceCount = 1
            for (rtthListItem in slice.sections) {
                rtthListItem.index = "${sliceCount++}"
                adapterFeed.add(rtthListItem)
                for (rtthCard in rtthListItem.subsections) {
                    adapterFeed.add(rtthCard)

                    // Each card with a non-empty health-docs list is handed to
                    // ReadyToTravelHubManager.createSegmentMap as a side effect of building the
                    // feed.
                    rtthCard.sliceHealthDocs?.takeIf {
                        it.isNotEmpty()
                    }?.let {
                        ReadyToTravelHubManager.createSegmentMap(it)
                    }
                }
            }

            slice.veriflyDisclaimer?.let {
                adapterFeed.add(it)
            }

            // A null list leaves the manager's earlier approvedVaccinesList in place rather than
            // clearing it.
            slice.approvedVaccinesList?.let {
                ReadyToTravelHubManager.approvedVaccinesList = it
            }

            // Marks only the final item as last; the feed must hold at least one item here, since
            // last() throws on an empty list.
            adapterFeed.last().isLast = true

            return adapterFeed
        }

        /**
         * Runs only when both navigationType and action are set; any navigation type other than
         * the three listed is ignored without notice.
         */
        fun performAction(action: RtthAction, isSuccessRequired: Boolean = false) {
            val navigationType = action.navigationType
            val actionUrl = action.action
            // isSuccessRequired is passed through unchanged to NavUtils.openUri for web views and
            // has no effect on the other types.
            if (navigationType != null && actionUrl != null) {
                when (navigationType) {
                    "webView" ->
                        NavUtils.openUri(
                            actionUrl, true, action.destinationTitle,
                            isSuccessRequired, true
                        )

                    "playStore" -> goToPlayStore(actionUrl)

                    // Routing actions are not handled here.
                    "routing" -> {}
                }
            }
        }

        /**
         * Returns true when the response and its text are both non-null; an empty text still
         * counts as valid.
         */
        @JvmStatic
        fun validateHubEligibilityResponse(response: TravelHubEligibilityResponse?): Boolean {
            return (response != null && response.text != null)
        }

        /**
         * A null request opens nothing. The request is put in the bundle under the key "extra",
         * and the activity is started by its action string instead of by class.
         */
        @JvmStatic
        fun openHub(request: ReadyToTravelHubRequest?) {
            request?.let {
                val bundle = Bundle()
                bundle.putParcelable("extra", it)
                NavUtils.startActivity("com.aa.android.action.ready_to_travel_hub", bundle)
            }
        }

        /**
         * Click event map for a card; it shares category and event name with createReadyToFlyData,
         * which records a view instead.
         */
        @JvmStatic
        fun createTravelHubActionData(
            cardName: String,
            sliceNumber: String,
        ): Map<String, Any> {
            return mapOf(
                "amr.event_category" to "dynamic content",
                "amr.event_name" to "ready to fly",
                "amr.event_action" to "click",
                "amr.event_label" to sliceNumber,
                "amr.event_label2" to cardName,
            )
        }

        @JvmStatic
        fun createReadyToFlyData(cardNames: String, sliceNumber: String): Map<String, String> {
            return mapOf(
                "amr.event_category" to "dynamic content",
                "amr.event_name" to "ready to fly",
                "amr.event_action" to "view",
                "amr.event_label" to sliceNumber,
                "amr.event_label2" to cardNames,
            )
        }

        /**
         * Domestic view map; unlike the international map it also carries a third label.
         */
        @JvmStatic
        fun createRTFDomesticData(
            labelTwo: String,
            labelThree: String,
            routeType: String,
            sliceNumber: String,
        ): Map<String, String> {
            return mapOf(
                "amr.event_category" to "dynamic content",
                "amr.event_name" to "ready to fly",
                "amr.event_action" to "view",
                "amr.event_label" to sliceNumber,
                "amr.event_label2" to labelTwo,
                "amr.event_label3" to labelThree,
                "amr.route_type" to routeType,
            )
        }

        @JvmStatic
        fun createRTFInternationalData(
            labelTwo: String,
            routeType: String,
            sliceNumber: String,
        ): Map<String, String> {
            return mapOf(
                "amr.event_category" to "dynamic content",
                "amr.event_name" to "ready to fly",
                "amr.event_action" to "view",
                "amr.event_label" to sliceNumber,
                "amr.event_label2" to labelTwo,
                "amr.route_type" to routeType,
            )
        }

        /**
         * Picks the map by route type: only exactly "D" gives the domestic map with seven keys.
         * Any other value, such as "I", gives the international map with six keys, and labelThree
         * is dropped.
         */
        fun createRTFAnalyticsData(
            labelTwo: String,
            labelThree: String,
            routeType: String,
            sliceNumber: String,
        ): Map<String, String> {
            return if (routeType == "D") {
                createRTFDomesticData(labelTwo, labelThree, routeType, sliceNumber)
            } else createRTFInternationalData(labelTwo, routeType, sliceNumber)
        }

        /**
         * Error modal map that also records the channel taken from
         * AnalyticsUtil.AmrChannel.VIEW_RES.
         */
        @JvmStatic
        fun createGenericErrorDataWithChannel(
            pageName: String,
            eventName: String,
            errorCode: String,
        ): Map<String, Any> {
            return mapOf(
                "amr.event_category" to "modal",
                "amr.event_name" to eventName,
                "amr.event_action" to "view",
                "amr.event_label" to "error",
                "amr.page_name" to pageName,
                "amr.channel" to AnalyticsUtil.AmrChannel.VIEW_RES.value,
                "amr.error_code" to errorCode,
            )
        }

        /**
         * Fills the event name and error code with fixed values, so only the page name varies
         * between callers.
         */
        @JvmStatic
        fun createGenericErrorData(pageName: String): Map<String, Any> {
            return createGenericErrorDataWithChannel(pageName, "system trouble", "ERRCODE858")
        }

        /**
         * Builds the request body for one trip from FlightData, using the airport list only to
         * look up state codes. It also stores the flight data's passengers and slices on
         * ReadyToTravelHubManager through setPassegerAndSliceLists, so calling it changes shared
         * state as well as returning a request.
         */
        fun buildServerActionRequestForPathRtth(
            airports: List<Airport>,
            flightData: FlightData,
        ): ReadyToTravelHubRequest {
            // Every traveler is sent, infants included, with any null advantage number or passport
            // field sent as an empty string.
            val servicePassengerList = flightData.travelers.map {
                with(it) {
                    Traveler(
                        firstName,
                        lastName,
                        id,
                        advantageNumber ?: "",
                        Passport(
                            passportData.passportDateOfBirthFormatted ?: "",
                            passportData.passportDocumentNumber ?: "",
                            passportData.passportExpirationDateFormatted ?: "",
                            passportData.countryCode ?: ""
                        ),
                        isInfant
                    )
                }
            }

            // One request slice is built for each key in sliceSegmentMap, in the map's key order.
            val serviceSliceList = ArrayList<com.aa.data2.entity.readytotravelhub.request.Slice>()
            flightData.sliceSegmentMap.keys.forEach { sliceId ->
                flightData.sliceSegmentMap[sliceId]?.let { segmentData ->
                    val segmentList = segmentData.map {
                        with(it) {
                            // A code with no matching entry in airports leaves that airport's
                            // state as an empty string.
                            val depAirport = airports.find { it.code == originAirportCode }
                            val arrAirport = airports.find { it.code == destinationAirportCode }
                            // Uses the raw scheduled departure when present and otherwise the best
                            // departure date, then formats it with AADateTimeUtils.ISO8601_AA.
                            val dateTime = rawDepartScheduledTime?.dateTime
                                ?: bestDepartureDate.dateTime
                            // Every segment is sent with exactly one leg built from that segment's
                            // own fields.
                            Segment(
                                listOf(
                                    Leg(
                                        scheduledDepartureTime = AADateTimeUtils
                                            .formatDate(dateTime, AADateTimeUtils.ISO8601_AA),
                                        flightNumber = flight ?: "",
                                        carrierCode = operatorCode ?: "",
                                        segmentId = flightId.toString(),
                                        destinationAirport = com.aa.data2.entity.readytotravelhub.request.Airport(
                                            code = destinationAirportCode
                                                ?: "",
                                            country = destinationCountryCode ?: "",
                                            state = arrAirport?.stateCode ?: "",
                                            cityName = destinationCity ?: "",
                                        ),
                                        originAirport = com.aa.data2.entity.readytotravelhub.request.Airport(
                                            code = originAirportCode ?: "",
                                            country = originCountryCode ?: "",
                                            state = depAirport?.stateCode ?: "",
                                            cityName = originCity ?: ""
                                        )
                                    )
                                )
                            )
                        }
                    }
                    // A key whose segment list is empty adds no slice, so the request can hold
                    // fewer slices than sliceSegmentMap has keys.
                    if (segmentList.isNotEmpty()) {
                        serviceSliceList.add(
                            com.aa.data2.entity.readytotravelhub.request.Slice(segmentList)
                        )
                    }
                }
            }
            ReadyToTravelHubManager.setPassegerAndSliceLists(flightData)

            // A null PNR is sent as an empty string; the two middle fields are always null here.
            return ReadyToTravelHubRequest(
                flightData.pnr ?: "",
                null,
                null,
                servicePassengerList,
                serviceSliceList
            )
        }

        /*
        Launches the app if it is installed, otherwise opens its Play Store page.
         */
        fun goToPlayStore(packageName: String) {
            // Runs on the library's stored context rather than an activity, which is why both
            // intents need FLAG_ACTIVITY_NEW_TASK.
            AALibUtils.get().context.let {
                // getLaunchIntentForPackage gives null when the package has no launchable activity
                // on the device, which selects the store branch.
                val intent: Intent? = it.packageManager.getLaunchIntentForPackage(packageName)
                if (intent != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    it.startActivity(intent)
                } else {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.data = Uri.parse("market://details?id=" + packageName)
                    it.startActivity(intent)
                }
            }
        }

        /**
         * The screen, action type and page name getters for confirm-and-submit all apply the same
         * test, so they always pick matching variants. A null or false isUSCitizenSelected gives
         * the "2" variant.
         */
        fun getConfirmAndSubmitScreenName(): Screen {
            if (ReadyToTravelHubManager.isUSCitizenSelected == true) {
                return Screen.READY_TO_FLY_CONFIRM_AND_SUBMIT
            }
            return Screen.READY_TO_FLY_CONFIRM_AND_SUBMIT_2
        }

        fun getConfirmAndSubmitUserActionType(): UserActionType {
            if (ReadyToTravelHubManager.isUSCitizenSelected == true) {
                return UserActionType.READY_TO_FLY_CONFIRM_AND_SUBMIT
            }
            return UserActionType.READY_TO_FLY_CONFIRM_AND_SUBMIT_2
        }

        fun getConfirmAndSubmitPageName(): String {
            if (ReadyToTravelHubManager.isUSCitizenSelected == true) {
                return CDC_CONFIRM_AND_SUBMIT
            }
            return CDC_CONFIRM_AND_SUBMIT_2
        }

        fun getPassengerInfoScreenName(): Screen {
            return Screen.READY_TO_FLY_PASSENGER_INFO
        }

        fun getPassengerInfoUserType(): UserActionType {
            return UserActionType.READY_TO_FLY_PASSENGER_INFO
        }

        fun getPassengerInfoPageName(): String {
            return CDC_PASSENGER_INFO
        }

        /**
         * Same rule as the confirm-and-submit getters: only isUSCitizenSelected exactly true gives
         * the plain upload-files variant.
         */
        fun getUploadFilesScreenName(): Screen {
            if (ReadyToTravelHubManager.isUSCitizenSelected == true) {
                return Screen.READY_TO_FLY_UPLOAD_FILES
            }
            return Screen.READY_TO_FLY_UPLOAD_FILES_2
        }

        fun getUploadFilesUserActionType(): UserActionType {
            if (ReadyToTravelHubManager.isUSCitizenSelected == true) {
                return UserActionType.READY_TO_FLY_UPLOAD_FILES
            }
            return UserActionType.READY_TO_FLY_UPLOAD_FILES_2
        }

        fun getUploadFilesPageName(): String {
            if (ReadyToTravelHubManager.isUSCitizenSelected == true) {
                return CDC_UPLOAD_FILES
            }
            return CDC_UPLOAD_FILES_2
        }

        /**
         * Joins the current slice's origin and destination codes with a hyphen, so a slice from
         * DFW to LHR gives "DFW-LHR".
         */
        private fun getCurrentSliceOriginAndDestination(): String {
            // currentSliceIndex must point inside ReadyToTravelHubManager.sliceList; an index
            // outside it throws when the list is read.
            val currentSlice: Slice = ReadyToTravelHubManager.sliceList[ReadyToTravelHubManager.currentSliceIndex.toInt()]
            return currentSlice.originAirportCode + "-" + currentSlice.destinationAirportCode
        }

        /**
         * The event name comes from getConfirmAndSubmitPageName, so it reflects
         * isUSCitizenSelected at the moment this is called.
         */
        @JvmStatic
        fun createTravelHubConfirmAndSubmitData(): Map<String, Any> {
            return mapOf(
                "amr.event_category" to "dynamic content",
                "amr.event_name" to ReadyToTravelHubUtil.getConfirmAndSubmitPageName(),
                "amr.event_action" to "submit",
                "amr.event_label" to "success",
            )
        }

        @JvmStatic
        fun createTravelHubUploadFilesData(): Map<String, Any> {
            return mapOf(
                "amr.event_category" to "dynamic content",
                "amr.event_name" to ReadyToTravelHubUtil.getUploadFilesPageName(),
                "amr.event_action" to "submit",
                "amr.event_label" to "success",
            )
        }

        @JvmStatic
        fun createTravelHubUploadFilesBackPressData(eventLabel: String): Map<String, Any> {
            return mapOf(
                "amr.event_category" to "modal",
                "amr.event_name" to "are you sure",
                "amr.event_action" to "yes",
                "amr.event_label" to eventLabel,
            )
        }

        @JvmStatic
        fun createTravelHubTestResultData(): Map<String, Any> {
            return mapOf(
                "amr.event_category" to "dynamic content",
                "amr.event_name" to ReadyToTravelHubUtil.CDC_TEST_RESULT_INFO,
                "amr.event_action" to "verify",
                "amr.event_label" to "success",
            )
        }

        /**
         * Reads the current slice from ReadyToTravelHubManager, so the slice list and index must
         * be set before this map is built.
         */
        @JvmStatic
        fun createTravelHubPassengerStatusData(status: String): Map<String, Any> {
            return mapOf(
                "amr.event_category" to "dynamic content",
                "amr.event_name" to "travel documents pax select",
                "amr.event_action" to "view",
                "amr.event_label2" to status,
                "amr.slice_ond" to ReadyToTravelHubUtil.getCurrentSliceOriginAndDestination(),
            )
        }

        @JvmStatic
        fun createTravelHubVaccinationInfoSuccessData(): Map<String, Any> {
            return mapOf(
                "amr.event_category" to "dynamic content",
                "amr.event_name" to ReadyToTravelHubUtil.CDC_VACCINATION_INFO,
                "amr.event_action" to "verify",
                "amr.event_label" to "success",
            )
        }

        @JvmStatic
        fun createTravelHubPassengerInfoData(questionAnswers: String): Map<String, Any> {
            return mapOf(
                "amr.event_category" to "dynamic content",
                "amr.event_name" to CDC_PASSENGER_INFO,
                "amr.event_action" to "continue",
                "amr.event_label" to questionAnswers,
            )
        }

        /**
         * The title is lower-cased with the device's default locale before it is used as the event
         * name.
         */
        @JvmStatic
        fun createTravelHubErrorModalData(
            errorTitle: String,
            errorCode: String,
            pageName: String,
        ): Map<String, Any> {
            return mapOf(
                "amr.event_category" to "modal",
                "amr.event_name" to errorTitle.lowercase(Locale.getDefault()),
                "amr.event_action" to "view",
                "amr.event_label" to "error",
                "amr.page_name" to pageName,
                "amr.error_code" to errorCode,
            )
        }

        // Turns links in the HTML body into clickable spans and bolds the passport alert substring.
        fun formatBody(context: Context, body: String): SpannableStringBuilder {
            // An empty body skips all parsing and returns an empty builder.
            if (body.isNotEmpty()) {
                val boldSubstring = context.getString(R.string.passport_alert_bold_substring)
                val linkTagId = 1
                // The cast assumes HtmlCompat.fromHtml returns a SpannableStringBuilder in legacy
                // mode; any other Spanned type throws ClassCastException here.
                val bodyString =
                    HtmlCompat.fromHtml(body, HtmlCompat.FROM_HTML_MODE_LEGACY) as SpannableStringBuilder

                // Collects every URLSpan that the HTML parsing created from anchor tags.
                val urls = bodyString.getSpans(0, bodyString.length, URLSpan::class.java)
                // One ClickableSpan is shared by all links. On click it reads the tag stored on
                // the clicked view under key linkTagId and opens that tag's URL with ACTION_VIEW
                // when the tag is a LinkTag.
                val span: ClickableSpan = object : ClickableSpan() {
                    override fun onClick(v: View) {
                        val urlSpan = v.getTag(linkTagId)
                        (urlSpan as? LinkTag)?.let {
                            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it.url)))
                        }
                    }
                }
                // For each link, copies its text into a new SpannableString carrying the shared
                // ClickableSpan and a LinkTag with the link's URL. That copy is then attached to
                // the body as a span over the same start and end.
                for (urlSpan in urls) {
                    val start = bodyString.getSpanStart(urlSpan)
                    val end = bodyString.getSpanEnd(urlSpan)
                    val spannableString = SpannableString(
                        bodyString.subSequence(
                            start,
                            end,
                        )
                    )
                    spannableString.setSpan(span, 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannableString.setSpan(
                        LinkTag(urlSpan.url),
                        0,
                        spannableString.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                    bodyString.setSpan(spannableString, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }

                // indexOf finds the first occurrence in the rendered text, so only that one is
                // bolded. For example, a 12-character substring starting at index 30 is bolded
                // from 30 to 42.
                if (body.contains(boldSubstring)) {
                    val startIndex = bodyString.indexOf(boldSubstring)
                    val endIndex = startIndex + boldSubstring.length
                    bodyString.setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                return bodyString
            }
            // Returns a new, empty builder for the empty body.
            return SpannableStringBuilder(body)
        }
    }

    /**
     * Pairs a link's URL with the span so the click handler can find which address to open; the
     * URL may be null.
     */
    private data class LinkTag(val url: String?)
}

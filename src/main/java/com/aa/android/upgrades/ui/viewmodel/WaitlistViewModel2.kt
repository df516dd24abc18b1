/*
 * Holds the state behind a flight waitlist screen. Passenger name, segment and entry path are read
 * from a Bundle, turned into a repository request, and the response is copied into a UI model that
 * Compose reads. parseExtras must run before requestWaitlist, because the request is built only
 * from the fields it sets. setWaitlistMenuData should run before updateWaitlistUiModel, which
 * writes the cabin list and relevant list into waitlistMenu only when a menu already exists. The
 * selected cabin and selected waitlist are separate Compose state. The UI model state keeps a
 * single object whose fields are set directly.
 */
package com.aa.android.upgrades.ui.viewmodel

import android.os.Bundle

import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

import com.aa.android.R
import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.util.AADateTimeUtils
import com.aa.android.compose_ui.ui.loyalty.WaitlistMenuContentModel
import com.aa.android.compose_ui.ui.theme.AileronColorType
import com.aa.android.model.reservation.SegmentData
import com.aa.android.model.waitlist.WaitlistPathRequester
import com.aa.android.ui.LiveDataRequestManager
import com.aa.android.upgrades.ui.WaitlistContentModel
import com.aa.android.upgrades.ui.WaitlistUiModel
import com.aa.android.util.BusinessUtils
import com.aa.data2.waitlist.entity.Waitlist
import com.aa.data2.waitlist.entity.WaitlistResponse
import com.aa.data2.waitlist.repository.WaitlistPathReferrer
import com.aa.data2.waitlist.repository.WaitlistRepository

import java.time.format.DateTimeFormatter

import javax.inject.Inject

import org.joda.time.DateTime

class WaitlistViewModel2
@Inject
constructor(private val waitlistRepository: WaitlistRepository) : ViewModel() {
    var segmentData: SegmentData? = null
    private var pathRequester: WaitlistPathRequester = WaitlistPathRequester.RESERVATION
    private var firstName = ""
    private var lastName = ""

    private val waitListUiModelState = mutableStateOf(WaitlistUiModel())

    private val cabinSelectedState = mutableStateOf("")

    private val waitlistSelectedState: MutableState<Waitlist?> = mutableStateOf(null)

    // Each requester maps to the referrer of the same name. The when is an exhaustive expression,
    // so a new requester constant won't compile until it is mapped here.
    fun convertPathRequester(waitlistPathRequester: WaitlistPathRequester): WaitlistPathReferrer {
        return when (waitlistPathRequester) {
            WaitlistPathRequester.FLIGHT_STATUS -> WaitlistPathReferrer.FLIGHT_STATUS
            WaitlistPathRequester.RESERVATION -> WaitlistPathReferrer.RESERVATION
            WaitlistPathRequester.SAME_DAY_FLIGHT_CHANGE -> WaitlistPathReferrer.SAME_DAY_FLIGHT_CHANGE
            WaitlistPathRequester.STANDBY_CARD -> WaitlistPathReferrer.STANDBY_CARD
        }
    }

    @VisibleForTesting
    fun createTermsAndConditionsText(footerParagraphList: List<String?>): String {
        return if (footerParagraphList.isEmpty()) {
            ""
        } else {
            footerParagraphList.joinToString("\n\n")
        }
    }

    /**
     * variables for compose
     */
    var cabinSelected:String
        get() { return cabinSelectedState.value }
        set(value) { cabinSelectedState.value = value}

    val waitListUiModel
        get() = waitListUiModelState.value

    var waitlistSelected:Waitlist?
        get() {
            return waitlistSelectedState.value
        }
        set(value) {
            waitlistSelectedState.value = value
        }

    fun parseExtras(bundle: Bundle?) {
        // A null bundle or a missing key leaves the names empty and segmentData null, and
        // pathRequester falls back to RESERVATION.
        firstName = bundle?.getString("com.aa.android.firstName") ?: ""
        lastName = bundle?.getString("com.aa.android.lastName") ?: ""
        segmentData = bundle?.getParcelable("com.aa.android.segment_data")
        pathRequester = bundle?.getParcelable("com.aa.android.path_requester")
            ?: WaitlistPathRequester.RESERVATION

    }

    // Every segment-derived argument below is null when parseExtras found no segment data. The
    // repository call is wrapped in a LiveDataRequestManager for the caller to observe.
    fun requestWaitlist(): LiveDataRequestManager<WaitlistResponse> {
        val waitlistPathReferrer = convertPathRequester(pathRequester)
        val paxName = BusinessUtils.getPipeDelimitedPassengerName(firstName, lastName)
        val displayOperatorCode = segmentData?.getDisplayOperatorCode()
        val flightNumber = segmentData?.flight
        // ISO_LOCAL_DATE keeps the departure's local calendar date in yyyy-MM-dd form and drops
        // the time and offset.
        val flightDate =
            segmentData?.rawDepartScheduledTime?.toOffsetDateTime()?.format(DateTimeFormatter.ISO_LOCAL_DATE)
        val origin = segmentData?.originAirportCode
        val destination = segmentData?.destinationAirportCode
        // This sends the segment's operatorCode alongside the separately derived display operator
        // code.
        val internalOperatingCode = segmentData?.operatorCode

        return LiveDataRequestManager(
            waitlistRepository.getWaitlist(
                waitlistPathReferrer,
                paxName,
                displayOperatorCode,
                flightNumber,
                flightDate,
                origin,
                destination,
                internalOperatingCode,
            )
        )
    }

    fun setWaitlistMenuData(data: SegmentData?){
        // This builds a new menu each time, replacing any earlier one together with the cabin list
        // and relevant list set on it. The gate line is built only when departGate is non-null.
        waitListUiModel.waitlistMenu = WaitlistMenuContentModel(AALibUtils.get().context.getString(
            R.string.AA_flightNumber,
            data?.flight ?: ""
        ),data?.originAirportCode ?: "",
            data?.destinationAirportCode ?: "",
            data?.getDepartDate() ?: "",data?.flightStatusPrimary ?: "",
        AileronColorType.fromString(data?.flightStatusPrimary),
            data?.departGate?.let { gate->
                AALibUtils.get().context.getString(R.string.Gate)+" $gate"
            })
    }

    // The lists are scanned in order, and the last list whose name matches wins. If nothing
    // matches, the previous selection is kept.
    fun updateWaitlistSelected(cabinSelected: String){
        waitListUiModel.waitlistContent?.waitlist?.forEach {
            if (cabinSelected == it?.listName){
                waitlistSelected = it
            }
        }
    }

    fun updateWaitlistUiModel(waitlistResponse: WaitlistResponse){
        // The "last updated" text uses the device clock when the response is handled, not a time
        // taken from the response.
        val now = DateTime.now()
        waitListUiModel.lastUpdated = AALibUtils.get().context.getString(
            R.string.Last_updated_on_date_at_time, AADateTimeUtils.formattedDateForMDY(
                now
            ),AADateTimeUtils.getAATimeStr(now))

        waitListUiModel.clearedMessagePrimary = waitlistResponse.clearedMessagePrimary
        waitListUiModel.clearedMessageSecondary = waitlistResponse.clearedMessageSecondary

        val cabinList = mutableListOf<String>()
        // Cabin names keep the response's list order. If no menu has been set yet, the list is
        // discarded.
        waitlistResponse.lists.forEach { list ->
            cabinList.add(list.listName)
        }
        waitListUiModel.waitlistMenu?.cabinList = cabinList

        waitListUiModel.waitlistMenu?.relevantListName = waitlistResponse.relevantList

        // Each response replaces the whole content model instead of merging into the old one.
        waitListUiModel.waitlistContent = WaitlistContentModel(waitlistResponse.emptyListMessage, waitlistResponse.lists)

        // This preselects the list the response marks as relevant, using the same last-match rule
        // as updateWaitlistSelected. It leaves cabinSelected unchanged.
        waitListUiModel.waitlistContent?.waitlist?.forEach {list->
            if (waitlistResponse.relevantList == list?.listName){
                waitlistSelected = list
            }
        }

        // The footer paragraphs become the single terms-and-conditions string.
        waitListUiModel.footer = createTermsAndConditionsText(waitlistResponse.footer)

    }

}

/*
 * Holds one flight segment of a reservation as a mutable, parcelable model and answers questions
 * about it for check-in, boarding passes, timing and status display. Times come in either as
 * AADateTime fields or through the DateTime setters. Most derived values prefer the actual or
 * estimated time, then the scheduled time, then the current moment. The check-in queries read the
 * optional checkInInfo and its traveler list, and treat a missing one as nothing to report. The
 * companion parses a segment from a JSON leg, copies traveler names into drink entries, and keeps
 * the last flight search result on a shared holder instance that it creates lazily.
 */
package com.aa.android.model.reservation

import android.os.Parcelable
import com.aa.android.aabase.Objects
import com.aa.android.aabase.model.AADateTime
import com.aa.android.aabase.util.AADateTimeUtils
import com.aa.android.aabase.util.AATextUtils
import com.aa.android.model.EligibleOffer
import com.aa.android.model.Segment
import com.aa.android.model.flightcard.ChangeTripInfo
import com.aa.android.model.flightcard.ManageTripLinkInfo
import com.aa.android.model.seats.ChangeSeatLinkInfo
import com.aa.android.util.BusinessUtils
import java.time.OffsetDateTime
import java.util.Locale
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.Interval
import org.json.JSONException
import org.json.JSONObject

/**
 * Parcelize generates parcel code only for primary-constructor properties. The body properties
 * cabins and lastFlightSearchResult are therefore not carried through a Parcel. The four private
 * time-string fields are what keeps the formatted times across parcelling and copy().
 */
@Parcelize
data class SegmentData(
    var travelAlertCities: List<String>? = null,

    var flightId: Int = -1,

    var flight: String? = null,

    var operatedBy: String? = null,

    var operatorCode: String? = null,

    var operatorName: String? = null,

    var partnerFlightNumber: String? = null,

    var partnerCarrierCode: String? = null,

    var isFirstSegment: Boolean? = null,

    var carrierConnectEligible: Boolean = false,

    var checkinServiceEligible: Boolean = false,

    var hideAncillaries: Boolean = false,

    var isInternational: Boolean? = null,

    var otherGDSCrossReferencePNR: String? = null,

    var marketingCarrierCode: String? = null,

    var marketingCarrierName: String? = null,

    var delayed: String? = null,

    var originCity: String? = null,

    var originAirportCode: String? = null,

    var originCountryCode: String? = null,

    var rawDepartTime: AADateTime? = null,

    var rawDepartScheduledTime: AADateTime? = null,

    var rawDepartEstimatedTime: AADateTime? = null,

    private var _estimatedDepartTimeAsString: String? = null,

    private var _estimatedArrivalTimeAsString: String? = null,

    private var _scheduledDepartTimeAsString: String? = null,

    private var _scheduledArrivalTimeAsString: String? = null,

    var isActualDepartTime: Boolean = false,

    var isNoActualOrEstDepartTime: Boolean = false,

    var destinationCity: String? = null,

    var destinationAirportCode: String? = null,

    var destinationCountryCode: String? = null,

    var rawArriveTime: AADateTime? = null,

    var rawArriveScheduledTime: AADateTime? = null,

    var rawArriveEstimatedTime: AADateTime? = null,

    var isActualArriveTime: Boolean = false,

    var isNoActualOrEstArriveTime: Boolean = false,

    var rawBoardingTime: AADateTime? = null,

    var schedChangeMsg: String? = null,

    var isExitRowMsg: Boolean = false,

    var checkInInfo: CheckInInfo? = null,

    var departStatus: FlightStatus = FlightStatus.UNKNOWN,

    var arriveStatus: FlightStatus = FlightStatus.UNKNOWN,

    var flightStatusPrimary: String? = null,

    var flightStatusPrimaryColor: String? = null,

    var flightStatusSecondary: String? = null,

    var flightStatusSecondaryColor: String? = null,

    var travelerIds: List<String>? = null,

    var drinkList: List<DrinkData>? = null,

    var departTerminal: String? = null,

    var departGate: String? = null,

    var seat: String? = null,

    var arriveTerminal: String? = null,

    var arriveGate: String? = null,

    var baggageClaim: String? = null,

    var baseMiles: String? = null,

    var travelTime: String? = null,

    var classType: String? = null,

    var meals: String? = null,

    var isWifiAvailable: Boolean = false,

    @Deprecated("")
    var isUpgradeEligibility: Boolean = false,

    var upgradeInfo: UpgradeInfo? = null,

    var miles: Int = 0,

    var hostSegmentId: Int = 0,

    var refreshTime: Int = 0,

    var isUpdateRequired: Boolean = false,

    var isShowUpgradeStandbyList: Boolean = false,

    var containsStandbyFlight: Boolean = false,

    var rawScheduledDepartDateAAFormat: String? = null,

    var segmentTravelerDataList: List<SegmentTravelerData> = ArrayList(),

    var isEligibleForSameDayFlightChange: Boolean = false,

    private var duration: Int = 0,

    var manageUpgrades: Boolean = false,

    var overnightFlight: Boolean = false,

    private var mOfferProductsTypes: List<EligibleOffer.OfferProductType> = ArrayList(),

    var isLastSegmentOfFlight: Boolean = false,

    var isAllowFSN: Boolean = false,

    var rawArriveStatus: String? = null,

    var rawDepartStatus: String? = null,

    var changeSeatLinkInfo: ChangeSeatLinkInfo? = null,

    var manageTripLinkInfo: ManageTripLinkInfo? = null,

    var changeTripInfo: ChangeTripInfo? = null,

    var priorLegFlightInfo: PriorLegFlightInfo? = null,

	var aircraftType: String? = null,

    var seatButtonEnabled: Boolean = false,

    val isRequireUpgradePurchase: Boolean = false,

    var sliceNumber: Int = 0,

    var isOaSegment: Boolean = false,

    var flightKey: String? = null,

    var cabinClass: CabinClassInfo? = null,

    var isValidTicket: Boolean = false,

    var legs: List<Leg>? = null
) : Parcelable {

    // Declared in the body, so it is left out of copy() and of the parcel.
    var cabins: List<String>? = null

    // Each of the four AsString properties passes the assigned value through
    // convertTimestampToTimeString, which yields hours-and-minutes text, and stores the result in
    // the matching private constructor field. The getter reads that constructor field, so the
    // value survives parcelling and copy(). A value passed straight to the constructor is returned
    // unconverted.
    var estimatedDepartTimeAsString: String? = null
        get() = _estimatedDepartTimeAsString
        set(value) {
            field = convertTimestampToTimeString(value)
            // The getter reads only the constructor field, so this write is what later reads see.
            _estimatedDepartTimeAsString = field
        }

    var estimatedArrivalTimeAsString: String? = null
        get() = _estimatedArrivalTimeAsString
        set(value) {
            field = convertTimestampToTimeString(value)
            _estimatedArrivalTimeAsString = field
        }

    var scheduledDepartTimeAsString: String? = null
        get() = _scheduledDepartTimeAsString
        set(value) {
            field = convertTimestampToTimeString(value)
            _scheduledDepartTimeAsString = field
        }

    var scheduledArrivalTimeAsString: String? = null
        get() = _scheduledArrivalTimeAsString
        set(value) {
            field = convertTimestampToTimeString(value)
            _scheduledArrivalTimeAsString = field
        }

    // Meaningful only on the companion's shared holder instance, where the static accessors store
    // and read it.
    private var lastFlightSearchResult: SegmentData? = null

    // canViewBoardingPass runs first and ensures checkInInfo is non-null, which lets the !! go
    // through. The segment qualifies only when it has no boarding-pass message.
    fun canViewBoardingPassOnHome(): Boolean {
        return canViewBoardingPass() && Objects.isNullOrEmpty(checkInInfo!!.boardingPassMessage)
    }

    fun hasCheckInEligMsgs(): Boolean {
        return checkInInfo != null && (checkInInfo?.checkInEligMsg?.isNotEmpty() == true)
    }

    // Counts travelers that are INELIGIBLE and carry a description, then compares that count with
    // the list size. An empty traveler list gives 0 == 0 and returns true; a missing checkInInfo
    // or list returns false. Example: three travelers, two of them ineligible with descriptions,
    // gives 3 != 2, so false.
    fun doAllTravelersHaveSSR(): Boolean {//SSR means Special Services Request
        var travelersCount = 0
        if (checkInInfo?.checkInTravelers != null) {
            for (traveler in checkInInfo!!.checkInTravelers) {
                if (traveler.checkInStatus == CheckInStatus.INELIGIBLE && traveler.checkInDesc != null) {
                    ++travelersCount
                }
            }
            return checkInInfo!!.checkInTravelers.size == travelersCount
        }
        return false
    }

    // Returns the description of the first INELIGIBLE traveler that has one, in list order, or
    // null. It uses the same test as doesAnyTravelerHaveSSR, so it is non-null exactly when that
    // method returns true.
    fun getFirstCheckInDescription(): String? {
        var firstCheckInDesc: String? = null
        if (checkInInfo?.checkInTravelers != null) {
            for (traveler in checkInInfo!!.checkInTravelers) {
                if (traveler.checkInStatus == CheckInStatus.INELIGIBLE && traveler.checkInDesc != null) {
                    firstCheckInDesc = traveler.checkInDesc
                    break

                }
            }
        }

        return firstCheckInDesc
    }

    // Stops at the first INELIGIBLE traveler with a description. An ineligible traveler without a
    // description does not count here, unlike in hasAnyIneligibleTravelers, which checks status
    // only.
    fun doesAnyTravelerHaveSSR(): Boolean {//SSR means Special Services Request
        if (checkInInfo?.checkInTravelers != null) {
            for (traveler in checkInInfo!!.checkInTravelers) {
                if (traveler.checkInStatus == CheckInStatus.INELIGIBLE && traveler.checkInDesc != null) {
                    return true
                }
            }
        }
        return false
    }

    fun hasAnyIneligibleTravelers(): Boolean {
        if (checkInInfo?.checkInTravelers != null) {
            for (traveler in checkInInfo!!.checkInTravelers) {
                if (traveler.checkInStatus == CheckInStatus.INELIGIBLE) {
                    return true
                }
            }
        }
        return false
    }

    fun hasAnyEligibleTravelers(): Boolean {
        if (checkInInfo?.checkInTravelers != null) {
            for (traveler in checkInInfo!!.checkInTravelers) {
                if (traveler.checkInStatus == CheckInStatus.ELIGIBLE) {
                    return true
                }
            }
        }
        return false
    }

    // A null optInMsgs list counts as size 0, so only a traveler with at least one message makes
    // this true.
    fun hasOptInMsgs(): Boolean {
        if (checkInInfo?.checkInTravelers != null) {
            for (traveler in checkInInfo!!.checkInTravelers) {
                val count: Int = traveler.optInMsgs?.size ?: 0
                if (count > 0) {
                    return true
                }
            }
        }

        return false
    }

    // Only moves the status to CHECKED_IN. Passing false leaves the current status untouched, and
    // nothing happens when checkInInfo is null.
    fun setCheckedIn(checkedIn: Boolean) {
        checkInInfo?.let {
            if (checkedIn) {
                it.checkInStatus = CheckInStatus.CHECKED_IN
            }
        }
    }

    fun getBoardingPassInfoUrl(): String? {
        return checkInInfo?.boardingPassInfoUrl
    }

    // Dropped silently when checkInInfo is null, so getBoardingPassInfoUrl keeps returning null
    // until checkInInfo is set.
    fun setBoardingPassInfoUrl(boardingPassInfoUrl: String?) {
        checkInInfo?.let {
            it.boardingPassInfoUrl = boardingPassInfoUrl
        }
    }

    // Follows the same null rule as setBoardingPassInfoUrl.
    fun setBoardingPassMsg(boardingPassMsg: String) {
        checkInInfo?.let {
            it.boardingPassMessage = boardingPassMsg
        }
    }

    // Once hasFlown reports the best arrival as at or before now, this returns false even if
    // manageUpgrades is set.
    fun isManageUpgrades(): Boolean {
        return manageUpgrades && !hasFlown()
    }

    // Identity is the flight number, origin and destination only. Times, status and travelers are
    // ignored, so flight 100 from DFW to ORD compares equal on any two dates. hashCode uses the
    // same three fields and must change together with this method.
    override fun equals(obj: Any?): Boolean {
        return if (obj === this) {
            true
        } else if (obj == null || obj !is SegmentData) {
            false
        } else (flight == obj.flight
                && originAirportCode == obj.originAirportCode
                && destinationAirportCode == obj.destinationAirportCode)
    }

    // Falls back from the actual or estimated arrival to the scheduled one, and finally to the
    // current moment, so it never returns null. Callers that need to know whether a time was
    // missing must check the raw fields.
    fun getBestArrivalDate(): AADateTime {
        var bestArrivalDate = rawArriveTime
        if (bestArrivalDate == null) {
            bestArrivalDate = rawArriveScheduledTime
        }
        if (bestArrivalDate == null) {
            bestArrivalDate = AADateTime(AADateTimeUtils.now())
        }
        return bestArrivalDate
    }

    // @JvmName gives Java callers a bestArrivalDate() accessor alongside getBestArrivalDate().
    // Both compute a fresh value on each read, so the current-moment fallback moves with the
    // clock.
    val bestArrivalDate: AADateTime
        @JvmName("bestArrivalDate") get() = getBestArrivalDate()

    val bestDepartureDate: AADateTime
        @JvmName("bestDepartureDate") get() = getBestDepartureDate()

    // Uses the same fallback order as getBestArrivalDate, for departure. parseFromLeg stores the
    // estimate in rawDepartTime, so a parsed leg prefers its estimate here.
    fun getBestDepartureDate(): AADateTime {
        var bestDepartureDate = rawDepartTime
        if (bestDepartureDate == null) {
            bestDepartureDate = rawDepartScheduledTime
        }
        if (bestDepartureDate == null) {
            bestDepartureDate = AADateTime(AADateTimeUtils.now())
        }
        return bestDepartureDate
    }

    // When flightStatusPrimary is present, it alone decides and must equal CANCELED exactly;
    // departStatus is consulted only when the primary text is null. Example: primary "ON TIME"
    // with departStatus CANCELLED gives false. setCancelled(true) writes both fields, so either
    // branch reports the cancellation.
    fun getCancelled(): Boolean {
        return if (flightStatusPrimary != null) {
            flightStatusPrimary != null && flightStatusPrimary == "CANCELED"
        } else {
            flightStatusPrimary == null && departStatus == FlightStatus.CANCELLED
        }
    }

    // Returns actual minus scheduled arrival in milliseconds: positive when late, negative when
    // early. A missing side is replaced by the current time. Example: actual 10:45 and scheduled
    // 10:30 give 900000. When both are missing, the two separate now() reads give a value near
    // zero.
    fun getDelayedArrivalTimeInMillis(): Long {
        val actualArrivalDateTime = rawArriveTime
        val scheduledArrivalDateTime = rawArriveScheduledTime
        var actualArrivalDateTimeUTC = AADateTimeUtils.now().millis
        if (actualArrivalDateTime != null) {
            actualArrivalDateTimeUTC = actualArrivalDateTime.time
        }

        var scheduledArrivalDateTimeUTC = AADateTimeUtils.now().millis

        if (scheduledArrivalDateTime != null) {
            scheduledArrivalDateTimeUTC = scheduledArrivalDateTime.time
        }
        return actualArrivalDateTimeUTC - scheduledArrivalDateTimeUTC
    }

    // Departure counterpart of getDelayedArrivalTimeInMillis, with the same fallback and sign.
    fun getDelayedDepartureTimeInMillis(): Long {
        val actualDepartureTime = rawDepartTime
        val scheduledDepartTime = rawDepartScheduledTime
        var actualDepartureTimeUTC = AADateTimeUtils.now().millis
        if (actualDepartureTime != null) {
            actualDepartureTimeUTC = actualDepartureTime.time
        }

        var scheduledDepartTimeUTC = AADateTimeUtils.now().millis

        if (scheduledDepartTime != null) {
            scheduledDepartTimeUTC = scheduledDepartTime.time
        }
        return actualDepartureTimeUTC - scheduledDepartTimeUTC
    }

    // The marketing code is used only when both its code and its name are non-empty. Otherwise the
    // operator code is returned, which may itself be null.
    fun getDisplayOperatorCode(): String? {
        return if (Objects.isNullOrEmpty(marketingCarrierCode) || Objects.isNullOrEmpty(marketingCarrierName)) {
            operatorCode
        } else {
            marketingCarrierCode
        }
    }

    // Built from the scheduled times only, so delays do not change the printed length. The text
    // comes from AATextUtils.periodFormatter.
    fun getDuration(): String {
        val departTimeDate = rawDepartScheduledTime?.dateTime
        val arriveTimeDate = rawArriveScheduledTime?.dateTime
        val flightDuration = Duration(departTimeDate, arriveTimeDate)
        return AATextUtils.periodFormatter.print(flightDuration.toPeriod())
    }

    fun setDuration(duration: Int) {
        this.duration = duration
    }

    // Null when rawDepartTime is null. The formatted day and month names are uppercased with
    // Locale.ROOT.
    fun getFlightDate(): String? {
        return rawDepartTime?.let {
            AADateTimeUtils.formatDate(it, "EEEE, MMMMM d, YYYY").uppercase(Locale.ROOT)
        }
    }

    // Answers from the first entry whose reservationTravelerId matches and whose ssrInfo is
    // non-null. An entry with the id but no ssrInfo is passed over, so a later entry with the same
    // id can still answer. Returns null when nothing matches.
    fun getRequestsForTravelerId(travelerId: String): List<String?>? {
        segmentTravelerDataList.let {
            for (segmentTravelerData in segmentTravelerDataList) {
                if (travelerId == segmentTravelerData.reservationTravelerId && segmentTravelerData.ssrInfo != null) {
                    return segmentTravelerData.ssrInfo?.requestedSsrDescriptionList
                }
            }
        }
        return null
    }

    // flightKey wins when it is set. Otherwise the key joins carrier, flight, departure time and
    // origin with colons, and the carrier falls back from the marketing code to the operator code
    // to AA. Example: flight 100 from DFW with no carrier codes gives AA:100:<rawDepartTime
    // text>:DFW. A null flight or time is written as the text null.
    fun getSegmentKeyForSeats(): String {
        val marketingCarrierCode = if (marketingCarrierCode != null) {
            marketingCarrierCode
        } else if (operatorCode != null) {
            operatorCode
        } else {
            "AA"
        }
        return flightKey ?: "$marketingCarrierCode:$flight:$rawDepartTime:$originAirportCode"
    }

    val segmentKeyForSeats: String
        @JvmName("segmentKeyForSeats") get() = getSegmentKeyForSeats()

    // Unlike getRequestsForTravelerId, the first entry with a matching id answers even when its
    // specialAssistanceSSRs is null.
    fun getSsrsForTravelerId(travelerId: String): List<String>? {
        segmentTravelerDataList?.let {
            for (segmentTravelerData in segmentTravelerDataList) {
                if (travelerId == segmentTravelerData.reservationTravelerId) {
                    return segmentTravelerData.specialAssistanceSSRs
                }
            }
        }
        return null
    }

    // Requires every traveler to be CHECKED_IN; an empty list passes, while a missing checkInInfo
    // or list fails. This reads each traveler's status, whereas isCheckedIn reads the
    // segment-level status on checkInInfo.
    fun isAllCheckedIn(): Boolean {
        if (checkInInfo?.checkInTravelers != null) {
            for (traveler in checkInInfo!!.checkInTravelers) {
                if (traveler.checkInStatus != CheckInStatus.CHECKED_IN) {
                    return false
                }
            }
            return true
        }
        return false
    }

    fun isCheckedIn(): Boolean {
        return checkInInfo != null && checkInInfo!!.checkInStatus == CheckInStatus.CHECKED_IN
    }

    // On time only when isActualArriveTime is set, all four times are present, and both arrival
    // and departure are at or before their schedules. Example: an early arrival after a 10:05
    // departure scheduled for 10:00 still gives false.
    fun isOnTime(): Boolean {
        if (!isActualArriveTime) {
            return false
        }
        val arrivalDate = rawArriveTime?.dateTime
        val scheduledArrivalDate = rawArriveScheduledTime?.dateTime
        val departureDate = rawDepartTime?.dateTime
        val scheduledDepartureDate = rawDepartScheduledTime?.dateTime
        return (arrivalDate != null && scheduledArrivalDate != null
                && arrivalDate <= scheduledArrivalDate && departureDate != null && scheduledDepartureDate != null && departureDate <= scheduledDepartureDate)

    }

    // flightId must match. Origin and destination codes are compared only when the CheckInInfo
    // supplies them, so a null code there matches any airport.
    fun matches(checkInInfo: CheckInInfo?): Boolean {
        return checkInInfo != null && checkInInfo.flightId == flightId &&
                (checkInInfo.originCode == null || Objects.equal(originAirportCode, checkInInfo.originCode)) &&
                (checkInInfo.destCode == null || Objects.equal(destinationAirportCode, checkInInfo.destCode))
    }

    // Compares the calendar day of the scheduled departure rather than the exact instant, plus
    // both airports and the flight number. rawDepartScheduledTime must be set, or the !! throws a
    // NullPointerException.
    fun matchesSegment(otherSegment: Segment): Boolean {
        return (AADateTimeUtils.isSameDay(rawDepartScheduledTime!!.dateTime, otherSegment.fromDepartureDateTime.dateTime)
                && originAirportCode == otherSegment.fromAirportcode
                && destinationAirportCode == otherSegment.toAirportCode
                && flight == otherSegment.flightNumber)
    }

    // Only marks a cancellation; passing false does not clear an earlier one. Writing both fields
    // keeps getCancelled true whichever branch it takes.
    fun setCancelled(cancelled: Boolean) {
        if (cancelled) {
            flightStatusPrimary = "CANCELED"
            departStatus = FlightStatus.CANCELLED
        }
    }

    // Recomputes the same-day-change flag right after storing the list, so callers need no
    // separate call.
    fun setOfferProductsTypes(offerProductsTypes: List<EligibleOffer.OfferProductType>) {
        this.mOfferProductsTypes = offerProductsTypes
        setEligibleForSameDayFlightChange()
    }

    // The parameter type is nullable, but the !! requires a non-null time; null throws a
    // NullPointerException. The same rule applies to the other DateTime? setters below.
    fun setRawArriveEstimatedTime(rawArriveEstimatedTime: DateTime?) {
        this.rawArriveEstimatedTime = AADateTime(rawArriveEstimatedTime!!)
    }

    fun setRawArriveScheduledTime(rawArriveScheduledTime: DateTime?) {
        this.rawArriveScheduledTime = AADateTime(rawArriveScheduledTime!!)
    }

    fun setRawArriveTime(rawArriveTime: DateTime?) {
        this.rawArriveTime = AADateTime(rawArriveTime!!)
    }

    fun setRawBoardingTime(rawBoardingTime: DateTime) {
        this.rawBoardingTime = AADateTime(rawBoardingTime)
    }

    fun setRawDepartEstimatedTime(rawDepartEstimatedTime: DateTime?) {
        this.rawDepartEstimatedTime = AADateTime(rawDepartEstimatedTime!!)
    }

    fun setRawDepartScheduledTime(rawDepartScheduledTime: DateTime?) {
        this.rawDepartScheduledTime = AADateTime(rawDepartScheduledTime!!)
    }

    // Accepts a java.time OffsetDateTime instead of a Joda DateTime, and its parameter is
    // non-null.
    fun setRawDepartScheduledTime(rawDepartScheduledTime: OffsetDateTime) {
        this.rawDepartScheduledTime = AADateTime(rawDepartScheduledTime)
    }

    fun setRawDepartTime(rawDepartTime: DateTime?) {
        this.rawDepartTime = AADateTime(rawDepartTime!!)
    }

    // Includes the private time strings, duration and offer fields. The body properties cabins and
    // lastFlightSearchResult are not included.
    override fun toString(): String {
        return "SegmentData(travelAlertCities=$travelAlertCities, flightId=$flightId, flight=$flight, operatedBy=$operatedBy, operatorCode=$operatorCode, operatorName=$operatorName, partnerFlightNumber=$partnerFlightNumber, partnerCarrierCode=$partnerCarrierCode, isFirstSegment=$isFirstSegment, carrierConnectEligible=$carrierConnectEligible, checkinServiceEligible=$checkinServiceEligible, hideAncillaries=$hideAncillaries, isInternational=$isInternational, otherGDSCrossReferencePNR=$otherGDSCrossReferencePNR, marketingCarrierCode=$marketingCarrierCode, marketingCarrierName=$marketingCarrierName, delayed=$delayed, originCity=$originCity, originAirportCode=$originAirportCode, originCountryCode=$originCountryCode, rawDepartTime=$rawDepartTime, rawDepartScheduledTime=$rawDepartScheduledTime, rawDepartEstimatedTime=$rawDepartEstimatedTime, _estimatedDepartTimeAsString=$_estimatedDepartTimeAsString, _estimatedArrivalTimeAsString=$_estimatedArrivalTimeAsString, _scheduledDepartTimeAsString=$_scheduledDepartTimeAsString, _scheduledArrivalTimeAsString=$_scheduledArrivalTimeAsString, isActualDepartTime=$isActualDepartTime, isNoActualOrEstDepartTime=$isNoActualOrEstDepartTime, destinationCity=$destinationCity, destinationAirportCode=$destinationAirportCode, destinationCountryCode=$destinationCountryCode, rawArriveTime=$rawArriveTime, rawArriveScheduledTime=$rawArriveScheduledTime, rawArriveEstimatedTime=$rawArriveEstimatedTime, isActualArriveTime=$isActualArriveTime, isNoActualOrEstArriveTime=$isNoActualOrEstArriveTime, rawBoardingTime=$rawBoardingTime, schedChangeMsg=$schedChangeMsg, isExitRowMsg=$isExitRowMsg, checkInInfo=$checkInInfo, departStatus=$departStatus, arriveStatus=$arriveStatus, flightStatusPrimary=$flightStatusPrimary, flightStatusPrimaryColor=$flightStatusPrimaryColor, flightStatusSecondary=$flightStatusSecondary, flightStatusSecondaryColor=$flightStatusSecondaryColor, travelerIds=$travelerIds, drinkList=$drinkList, departTerminal=$departTerminal, departGate=$departGate, seat=$seat, arriveTerminal=$arriveTerminal, arriveGate=$arriveGate, baggageClaim=$baggageClaim, baseMiles=$baseMiles, travelTime=$travelTime, classType=$classType, meals=$meals, isWifiAvailable=$isWifiAvailable, isUpgradeEligibility=$isUpgradeEligibility, upgradeInfo=$upgradeInfo, miles=$miles, hostSegmentId=$hostSegmentId, refreshTime=$refreshTime, isUpdateRequired=$isUpdateRequired, isShowUpgradeStandbyList=$isShowUpgradeStandbyList, containsStandbyFlight=$containsStandbyFlight, rawScheduledDepartDateAAFormat=$rawScheduledDepartDateAAFormat, segmentTravelerDataList=$segmentTravelerDataList, isEligibleForSameDayFlightChange=$isEligibleForSameDayFlightChange, duration=$duration, manageUpgrades=$manageUpgrades, overnightFlight=$overnightFlight, mOfferProductsTypes=$mOfferProductsTypes, isLastSegmentOfFlight=$isLastSegmentOfFlight, isAllowFSN=$isAllowFSN, rawArriveStatus=$rawArriveStatus, rawDepartStatus=$rawDepartStatus, changeSeatLinkInfo=$changeSeatLinkInfo, manageTripLinkInfo=$manageTripLinkInfo, changeTripInfo=$changeTripInfo, priorLegFlightInfo=$priorLegFlightInfo, aircraftType=$aircraftType, seatButtonEnabled=$seatButtonEnabled, isRequireUpgradePurchase=$isRequireUpgradePurchase, sliceNumber=$sliceNumber, isOaSegment=$isOaSegment, flightKey=$flightKey, cabinClass=$cabinClass, isValidTicket=$isValidTicket, legs=$legs)"
    }

    // Sets the flag to true when SAME_DAY_FLIGHT_CHANGE is in the list and never resets it. A
    // later list without that product therefore leaves an earlier true in place. Returns the
    // resulting flag.
    fun setEligibleForSameDayFlightChange(): Boolean {
        for (offerProductType in mOfferProductsTypes) {
            if (offerProductType == EligibleOffer.OfferProductType.SAME_DAY_FLIGHT_CHANGE) {
                isEligibleForSameDayFlightChange = true
            }
        }
        return isEligibleForSameDayFlightChange
    }

    // Zero tells Android that the parcel holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Flown means the best arrival is at or before now. Because the best arrival falls back to the
    // scheduled time, a segment with no actual or estimated arrival is judged by its schedule.
    fun hasFlown(): Boolean {
        return (getBestArrivalDate() != null
                && getBestArrivalDate()!!.compareTo(AADateTimeUtils.now()) <= 0)

    }

    // The three format helpers pass an interval from now to the best arrival, the boarding time,
    // or the best departure into AADateTimeUtils.formatTimeInterval. Boarding has no fallback, so
    // rawBoardingTime is passed even when it is null.
    fun formatArrivalTimeInterval(): CharSequence {
        return AADateTimeUtils.formatTimeInterval(getTimeIntervalUntilArrival())
    }

    fun formatBoardingTimeInterval(): CharSequence {
        return AADateTimeUtils.formatTimeInterval(getTimeIntervalUntilBoarding())
    }

    fun formatDepartingTimeInterval(): CharSequence {
        return AADateTimeUtils.formatTimeInterval(timeIntervalUntilDeparture)
    }

    // These date and time string getters format the raw field as it is, with no fallback to the
    // scheduled time or to now. A null field goes straight to the AADateTimeUtils formatter.
    fun getArriveDate(): String {
        return dateStr(rawArriveTime)
    }

    fun getArriveScheduledDate(): String {
        return dateStr(rawArriveScheduledTime)
    }

    fun getArriveScheduledTime(): String {
        return timeStr(rawArriveScheduledTime)
    }

    fun getArriveTime(): String {
        return timeStr(rawArriveTime)
    }

    fun getBoardingTime(): String = timeStr(rawBoardingTime)

    fun getDepartDate(): String {
        return dateStr(rawDepartTime)
    }

    // Declared as a property, so Java sees it as getDepartScheduledDate().
    val departScheduledDate: String
        get() = dateStr(rawDepartScheduledTime)

    fun getDepartScheduledTime(): String = timeStr(rawDepartScheduledTime)

    fun getDepartTime(): String {
        return timeStr(rawDepartTime)
    }

    // A null code becomes the text null, e.g. DFW/null.
    fun getOandD(): String = originAirportCode + "/" + destinationAirportCode

    // Uses only the scheduled departure; a missing schedule is passed on to nowIsWithin24Hrs as
    // null.
    fun getScheduledDepartureIsWithin24Hrs(): Boolean {
        return AADateTimeUtils.nowIsWithin24Hrs(rawDepartScheduledTime?.toOffsetDateTime())
    }

    // Arrival and departure use the best-time fallbacks, so they never pass null, unlike
    // getTimeIntervalUntilBoarding.
    fun getTimeIntervalUntilArrival(): Interval {
        return AADateTimeUtils.timeIntervalFromNow(getBestArrivalDate())
    }

    fun getTimeIntervalUntilBoarding(): Interval {
        return AADateTimeUtils.timeIntervalFromNow(rawBoardingTime)
    }

    val timeIntervalUntilDeparture: Interval
        get() = AADateTimeUtils.timeIntervalFromNow(getBestDepartureDate())

    // Uses the same three fields as equals, so equal segments always produce the same hash.
    override fun hashCode(): Int {
        return Objects.hashCode(flight, originAirportCode, destinationAirportCode)
    }

    // Requires an operating segment whose segment-level status on checkInInfo is ELIGIBLE. A
    // non-operating segment is excluded even when it is eligible.
    fun canCheckIn(): Boolean {
        return !isNonOperating() && (checkInInfo != null && checkInInfo!!.checkInStatus === CheckInStatus.ELIGIBLE)
    }

    // Needs checkInInfo and every traveler CHECKED_IN; an empty traveler list passes.
    fun canDownloadBoardingPass(): Boolean {
        return canViewBoardingPass() && isAllCheckedIn()
    }

    // Checks only that checkInInfo is present.
    fun canViewBoardingPass(): Boolean {
        return checkInInfo != null
    }

    // A null checkInInfo or a null nonOperating value counts as operating.
    fun isNonOperating(): Boolean {
        return checkInInfo?.nonOperating == true
    }

    companion object {
        private const val TAG = "SegmentData"

        @JvmStatic
        val COMPLIMENTARY_MSG = "Complimentary"

        /**
         * Backing slot for self, filled on first use.
         */
        private var instance: SegmentData? = null

        @JvmStatic
        val extraKey: String
            get() = "com.aa.android.segment_data"

        // Shared instance that holds the result of the last flight search.
        @get:Synchronized
        private val self: SegmentData
            get() {
                // The synchronized getter runs this null check and creation under one lock on the
                // companion, so concurrent first calls share a single holder.
                if (instance == null) {
                    instance = SegmentData()
                }
                return instance!!
            }

        /**
         * Reads the result stored on the shared holder; it stays null until
         * setLastFlightSearchResult has run.
         */
        @JvmStatic
        fun getLastFlightSearchResult(): SegmentData? {
            return self.lastFlightSearchResult
        }

        @JvmStatic
        fun setLastFlightSearchResult(seg: SegmentData) {
            // Stores the reference itself, so later changes to seg are visible through
            // getLastFlightSearchResult.
            self.lastFlightSearchResult = seg
        }


        /**
         * Copies first and last name into each drink from the traveler whose travelerID equals the
         * drink's travelerId, changing the drinks in place. Null inputs and segments without
         * drinks are skipped. If several travelers share an id, the last one in the list wins;
         * drinks with no match keep their names.
         */
        @JvmStatic
        fun meshTravelersToSegmentDrinks(travelers: List<TravelerData>?, segments: List<SegmentData>?) {
            if (travelers != null && segments != null) {
                for (segment in segments) {

                    if (segment.drinkList == null) {
                        continue
                    }

                    for (drink in segment.drinkList!!) {
                        for (traveler in travelers) {
                            if (drink.travelerId == traveler.travelerID) {
                                drink.firstName = traveler.firstName
                                drink.lastName = traveler.lastName
                            }
                        }
                    }
                }
            }
        }

        /**
         * Builds a segment from one JSON leg, taking flight and carrier from the arguments.
         * Missing or null keys leave the defaults. A key present with the wrong type makes
         * getJSONObject, getString or getBoolean throw a JSONException.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun parseFromLeg(carrierCode: String, flight: String, leg: JSONObject): SegmentData {
            val data = SegmentData()
            data.flight = flight
            data.operatorCode = carrierCode

            if (!leg.isNull("originDetails")) {
                val departTimeData = leg.getJSONObject("originDetails")
                // Both timestamps come from the same FlightDateTime. The raw strings go through
                // the AsString setters, which keep only hours and minutes. The setters below
                // require both parsed values to be non-null, and the estimate also fills
                // rawDepartTime.
                val parseTimeZones = FlightDateTime.parse(departTimeData)
                val scheduledTime = AADateTimeUtils.parseDateFromAA(parseTimeZones.scheduledTimestamp)
                val estimatedTime = AADateTimeUtils.parseDateFromAA(parseTimeZones.estimatedIimestamp)
                data.scheduledDepartTimeAsString = parseTimeZones.scheduledTimestamp
                data.estimatedDepartTimeAsString = parseTimeZones.estimatedIimestamp
                data.setRawDepartScheduledTime(scheduledTime)
                data.setRawDepartEstimatedTime(estimatedTime)
                data.setRawDepartTime(estimatedTime)
                if (!departTimeData.isNull("airport")) {
                    val airportData = departTimeData.getJSONObject("airport")
                    if (!airportData.isNull("code")) {
                        data.originAirportCode = airportData.getString("code")
                    }
                    if (!airportData.isNull("city")) {
                        data.originCity = airportData.getString("city")
                    }
                }
                // Marks the departure time as an estimate, not an actual time.
                data.isActualDepartTime = false
            }

            if (!leg.isNull("destinationDetails")) {
                val arrivalTimeData = leg.getJSONObject("destinationDetails")
                // Mirrors the origin block for arrival and fills the destination fields.
                val parseTimeZones = FlightDateTime.parse(arrivalTimeData)
                val scheduledTime = AADateTimeUtils.parseDateFromAA(parseTimeZones.scheduledTimestamp)
                val estimatedTime = AADateTimeUtils.parseDateFromAA(parseTimeZones.estimatedIimestamp)
                data.scheduledArrivalTimeAsString = parseTimeZones.scheduledTimestamp
                data.estimatedArrivalTimeAsString = parseTimeZones.estimatedIimestamp
                data.setRawArriveScheduledTime(scheduledTime)
                data.setRawArriveEstimatedTime(estimatedTime)
                data.setRawArriveTime(estimatedTime)
                if (!arrivalTimeData.isNull("airport")) {
                    val airportData = arrivalTimeData.getJSONObject("airport")
                    if (!airportData.isNull("code")) {
                        data.destinationAirportCode = airportData.getString("code")
                    }
                    if (!airportData.isNull("city")) {
                        data.destinationCity = airportData.getString("city")
                    }
                }
                // With isActualArriveTime false, isOnTime returns false for a parsed leg until
                // this flag changes.
                data.isActualArriveTime = false
            }

            if (!leg.isNull("cabin")) {
                // When cabin is a JSON object, parseCabinClassInfo is used, otherwise parseCabin.
                // Both receive the whole leg, not just the cabin value.
                data.cabinClass = if(leg.optJSONObject("cabin") != null) BusinessUtils.get().coreBusinessBridge.parseCabinClassInfo(leg)
                                            else BusinessUtils.get().coreBusinessBridge.parseCabin(leg)
            }

            if (!leg.isNull("aircraft")) {
                val aircraftData = leg.getJSONObject("aircraft")
                if (!aircraftData.isNull("name")) {
                    data.aircraftType = aircraftData.getString("name")
                }
            }

            if (!leg.isNull("wifiAvailable")) {
                data.isWifiAvailable = leg.getBoolean("wifiAvailable")
            }

            if (!leg.isNull("status")) {
                // One status string feeds both departStatus and arriveStatus, mapped through
                // FlightStatus.fromString.
                val flightStatus = leg.getString("status")
                data.departStatus = FlightStatus.fromString(flightStatus)
                data.arriveStatus = FlightStatus.fromString(flightStatus)
            }
            return data
        }

        private fun dateStr(date: AADateTime?): String {
            return AADateTimeUtils.getAADateFullStr(date)
        }

        private fun timeStr(time: AADateTime?): String {
            return AADateTimeUtils.getAATimeStr(time)
        }

        /**
         * Returns null when the parser returns null; otherwise returns only the hours-and-minutes
         * text of the parsed time.
         */
        private fun convertTimestampToTimeString(timeStamp: String?): String? {
            return AADateTimeUtils.parseTimeFromAAAsString(timeStamp)?.hoursMinutes
        }
    }
}

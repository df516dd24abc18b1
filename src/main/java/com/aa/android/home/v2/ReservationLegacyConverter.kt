/*
 * Turns one reservation entity from the data2 layer into the app's older FlightData and
 * Reservation models, copying fields and rebuilding travelers, segments, check-in info, passport
 * data and disruption indicators. Date values arrive as OffsetDateTime and are formatted to
 * strings, then reparsed with AADateTimeUtils.parseDateFromAA into Joda-based AADateTime values.
 * convertToLegacy is the hub: it calls convertTravelers first, then convertSegments,
 * saveDrinkCoupons and convertCheckInInfo, and each of these uses the traveler list built earlier
 * for names and traveler lookups. Besides returning values, a conversion writes drink coupons to
 * CachedData, may send one check-in analytics event per record locator, and replaces the flight
 * data list held by BusinessUtils. toLegacyReservation wraps the FlightData with a departure time
 * and the requester's name.
 */
package com.aa.android.home.v2

import android.content.Context

import com.aa.android.R
import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.model.AADateTime
import com.aa.android.aabase.model.enums.MwsIconType
import com.aa.android.aabase.util.AADateTimeUtils
import com.aa.android.aabase.util.AASysUtils
import com.aa.android.authentication.UserManager
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.LogType
import com.aa.android.model.Reservation as ModelReservation
import com.aa.android.model.Segment
import com.aa.android.model.flightcard.ManageTripLinkInfo
import com.aa.android.model.international.PassportData
import com.aa.android.model.messages.BaseMwsMessage
import com.aa.android.model.reaccom.IROPIndicator
import com.aa.android.model.reservation.Alert
import com.aa.android.model.reservation.BEInfo
import com.aa.android.model.reservation.CabinClassInfo
import com.aa.android.model.reservation.CheckInInfo
import com.aa.android.model.reservation.CheckInStatus
import com.aa.android.model.reservation.DrinkData
import com.aa.android.model.reservation.FlightData
import com.aa.android.model.reservation.FlightStatus
import com.aa.android.model.reservation.SegmentData
import com.aa.android.model.reservation.SegmentList
import com.aa.android.model.reservation.SegmentTravelerData
import com.aa.android.model.reservation.TravelerData
import com.aa.android.model.seats.ChangeSeatLinkInfo
import com.aa.android.util.BusinessUtils
import com.aa.android.util.cache.CachedData
import com.aa.android.view.util.CheckInManagerAnalytics
import com.aa.data2.entity.reservation.AirTraveler
import com.aa.data2.entity.reservation.CabinClass
import com.aa.data2.entity.reservation.Flight
import com.aa.data2.entity.reservation.Reservation
import com.aa.data2.extensions.bestDepartureTime
import com.google.android.material.datepicker.c

import java.time.format.DateTimeFormatter
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

/**
 * Converts the API Reservation entity into the legacy FlightData/Reservation models.
 */
object ReservationLegacyConverter {

    /**
     * Converts the API reservation into a legacy [FlightData] and publishes it to [BusinessUtils].
     */
    fun convertToLegacy(reservation: Reservation): FlightData {
        // Each call builds a new FlightData. At the end of the method it becomes the only entry in
        // BusinessUtils' flightDataList.
        val flightData = FlightData()

        //1. Set the international status and basic info.
        flightData.isInternational = reservation.international
        // requesterId is also passed to convertSegments, where it becomes each drink's
        // requesterId. saveDrinkCoupons compares that value with the drink's travelerId.
        flightData.requestedTravelerId = reservation.requestedTravelerId
        flightData.requesterId = reservation.requesterId
        flightData.isReservationLocked = reservation.reservationLocked
        flightData.setShowSeatsBeforeCheckin(reservation.attemptToShowSeatsBeforeCheckin)
        flightData.infoMessage = reservation.infoMessages

        flightData.presentationError = reservation.presentationErrors
        flightData.title = reservation.reservationName
        flightData.pnr = reservation.recordLocator
        flightData.reservationStatus = reservation.reservationStatus

        flightData.setEligibleForNativeSeat(reservation.eligibleForNativeSeat)
        flightData.eligibleForNativeSeatDetailed = reservation.eligibleForNativeSeatDetailed
        flightData.eligibleForNativeSeatMessage = reservation.eligibleForNativeSeatMessage

        flightData.ticketType = reservation.ticketType

        //2. Convert travelers from airTravelers list result.
        val travelerDataList = convertTravelers(reservation = reservation)
        // Travelers must be assigned before segments and check-in are converted, because both look
        // up TravelerData by traveler ID in this list.
        flightData.travelers = travelerDataList

        //3. Convert segments from flights list (entire reservation).
        reservation.flights?.let { flights ->
            flightData.segments =
                convertSegments(
                    nestedFlightLists = flights,
                    requesterId = reservation.requesterId,
                    travelers = flightData.travelers
                )
        }
        // Runs even when reservation.flights is null. In that case segments still holds whatever
        // value FlightData starts with, because the block above never assigned it.
        SegmentData.meshTravelersToSegmentDrinks(flightData.travelers, flightData.segments)

        //4. Save drink coupons for travelers.
        saveDrinkCoupons(
            context = AALibUtils.get().context,
            segmentDataList = flightData.segments
        )

        //5. Convert check-in info (eligibility, seats, bag tags).
        val checkinInfos = convertCheckInInfo(reservation = reservation, travelerList = flightData.travelers)
        // The list holds one CheckInInfo per check-in flight, in slice order and then flight order
        // within each slice. It is empty when the reservation has no check-in flights.
        flightData.checkInData = checkinInfos
        // The safe call yields null when the reservation carries no checkinInfo.
        flightData.promptForNativeSeatAtCheckin = reservation.checkinInfo?.promptForNativeSeat

        //6. Attach the matching check-in info to each segment.
        for (segment in flightData.segments) {
            // Clearing first means a segment with no matching CheckInInfo ends with null rather
            // than keeping a value from an earlier assignment.
            segment.checkInInfo = null
            for (checkInInfo in checkinInfos) {
                // Only the first matching CheckInInfo is attached. The break skips any later entry
                // that would also match.
                if (segment.matches(checkInInfo)) {
                    segment.checkInInfo = checkInInfo
                    break
                }
            }
        }

        //7. Convert standby flights into their own SegmentList.
        flightData.standbySegments = convertSegments(
            nestedFlightLists = mutableListOf(reservation.standByFlights),
            requesterId = reservation.requesterId,
            travelers = flightData.travelers
        )

        //8. Convert disrupted (IROP) flights - flattened from List<List<>> to List<>.
        val indicatorList = mutableListOf<IROPIndicator>()
        // A null disruptedFlights is treated as empty. The nested lists are flattened in order, so
        // [[A, B], [C]] yields indicators A, B, C. The slice a flight belonged to survives only
        // through impactedSliceIndex.
        for (disruptedFlightList in reservation.disruptedFlights ?: listOf()) {
            for (disruptedFlight in disruptedFlightList) {
                val iropIndicator =
                    IROPIndicator(
                        disruptedFlight.flightNumber,
                        disruptedFlight.operatingCarrierCode,
                        disruptedFlight.segment.origin.airport,
                        disruptedFlight.segment.destination.airport,
                        disruptedFlight.segment.origin.scheduled,
                        disruptedFlight.segment.destination.scheduled,
                        FlightStatus.fromString(disruptedFlight.disruption),
                        disruptedFlight.expiration,
                        disruptedFlight.impactedSliceIndex
                    )
                // Each disrupted flight's disruption string is mapped through
                // FlightStatus.fromString. Its scheduled origin and destination times are passed
                // unchanged.
                indicatorList.add(iropIndicator)
            }
        }
        // Always assigned, so disruptedFlights is an empty list rather than left unset when
        // nothing is disrupted.
        flightData.disruptedFlights = indicatorList

        //9. Basic economy info (restrictions, bag rules).
        reservation.basicEconomyInfo?.let { basicEconomyInfo ->
            val beInfo = BEInfo()
            // Missing basic economy flags default to false, so the baggage popup and boarding pass
            // suppression are off unless the API sets them to true.
            beInfo.beBaggagePopup = basicEconomyInfo.beBaggagePopup ?: false
            beInfo.suppressBoardingPass = basicEconomyInfo.suppressBoardingPass ?: false
            basicEconomyInfo.boardingPassAlert?.let {
                val boardingPassAlert = Alert()
                // title takes precedence over header, and subtitle over subheader. For example, a
                // null title with header "X" gives the header "X".
                boardingPassAlert.header = it.title ?: it.header
                boardingPassAlert.subHeader = it.subtitle ?: it.subheader
                // Items are appended to the Alert's own messageBodyItems list rather than
                // replacing it.
                it.messageBodyItems?.let { items -> boardingPassAlert.messageBodyItems.addAll(items) }
                // The image name is resolved through getIdentifier as a drawable in the app's own
                // package name. The imageId is only touched when the API sends an imageName.
                it.imageName?.let { imageName ->
                    boardingPassAlert.imageId =
                        c.f().getIdentifier(
                            imageName,
                            "drawable",
                            AALibUtils.get().context.packageName
                        )
                }
                // disclaimer takes precedence over lowerText, following the same fallback pattern
                // as the header fields.
                boardingPassAlert.lowerText = it.disclaimer ?: it.lowerText
                // Missing checkbox and button flags become false. The texts are copied as they
                // are, including null.
                boardingPassAlert.hasCheckBox = it.hasCheckBox ?: false
                boardingPassAlert.checkBoxText = it.checkBoxText
                boardingPassAlert.checkBoxRequired = it.checkBoxRequired ?: false
                boardingPassAlert.hasButton = it.hasButton ?: false
                boardingPassAlert.buttonText = it.buttonText
                beInfo.boardingPassAlert = boardingPassAlert
            }
            beInfo.restrictionsUrl = basicEconomyInfo.restrictionsUrl
            // beInfo is only assigned when basicEconomyInfo is present. Otherwise the FlightData
            // field keeps its initial value.
            flightData.beInfo = beInfo
        }
        // A missing osiIndex becomes 0. The time stamp and remark text are copied unchanged.
        reservation.scheduleChangeInfo?.let { scheduleChangeInfo ->
            flightData.scheduleChangeInfo = com.aa.android.model.reservation.ScheduleChangeInfo(
                timeStamp = scheduleChangeInfo.timeStamp,
                osiIndex = scheduleChangeInfo.osiIndex ?: 0,
                remarkText = scheduleChangeInfo.remarkText
            )
        }
        flightData.isBasicEconomyPnr = reservation.basicEconomyPNR
        // A null corporateBooking counts as not corporate.
        flightData.isCorporateBooking = reservation.corporateBooking ?: false
        flightData.setSdfcDeepLink(reservation.sdfcDeepLink)
        flightData.posCountryCode = reservation.posCountryCode
        flightData.isManageUpgrades = reservation.manageUpgrades
        // The "Z" pattern writes the offset without a colon. For example, 14:05:09.120 at offset
        // -05:00 is formatted as "…T14:05:09.120-0500", the shape handed to parseDateFromAA for
        // this field and creationTime.
        reservation.lastTravelDate?.format(
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
        )?.let {
            // A null source date leaves lastTravelDate untouched. A string that parseDateFromAA
            // cannot parse assigns null, because the whole safe-call chain is assigned.
            flightData.lastTravelDate = AADateTimeUtils.parseDateFromAA(
                it
            )?.let { date -> AADateTime(date) }
        }
        reservation.creationTime?.format(
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
        )?.let {
            // Unlike lastTravelDate, the parsed value goes to setCreationTime without being
            // wrapped in AADateTime, and it may be null.
            flightData.setCreationTime(AADateTimeUtils.parseDateFromAA(
                it
            ))
        }
        // Here the wrap happens in a second let, so a failed parse leaves onHoldExpiresDate
        // untouched instead of setting it to null.
        reservation.holdReservationExpireDate?.format(
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
        )?.let {
            AADateTimeUtils.parseDateFromAA(
                it
            )
        }?.let {
            flightData.onHoldExpiresDate = AADateTime(
                it
            )
        }
        // Each reaccom flight becomes a legacy Segment. A missing departure or arrival time
        // becomes a no-argument AADateTime(), and missing gates, seat or baggage claim become
        // empty strings.
        reservation.reaccomOption?.let { originalReaccomOption ->
            val segmentList = mutableListOf<Segment>()
            // The order of reaccomFlights is kept in segmentList.
            originalReaccomOption.reaccomFlights.forEach {
                segmentList.add(
                    Segment(
                        it.cabinClassType,
                        it.flightNumber,
                        it.operatingCarrierName,
                        it.originInfo.departureTime?.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ"))
                            ?.let { time -> AADateTimeUtils.parseDateFromAA(time) }
                            ?.let { time -> AADateTime(time) } ?: AADateTime(),
                        it.originInfo.airportCode,
                        it.originInfo.gate ?: "",
                        it.originInfo.seat ?: "",
                        it.destinationInfo.arrivalTime?.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ"))
                            ?.let { time -> AADateTimeUtils.parseDateFromAA(time) }
                            ?.let { time -> AADateTime(time) } ?: AADateTime(),
                        it.destinationInfo.airportCode,
                        it.destinationInfo.gate ?: "",
                        it.destinationInfo.baggageClaimArea ?: "",
                    )
                )
            }
            // Built only when reaccomOption exists. The messages are copied unchanged next to the
            // converted segments.
            flightData.reaccomOption = com.aa.android.model.reaccom.ReaccomOption(
                originalReaccomOption.title,
                originalReaccomOption.contactMessage,
                originalReaccomOption.flightStatusMessage,
                originalReaccomOption.cabinDowngradeMessage,
                segmentList
            )
        }
        flightData.travelHubInfo = reservation.travelHubInfo
        flightData.isEligibleForDR = reservation.eligibleForDR
        flightData.setTravelAlert(reservation.travelAlert)
        flightData.isShowReaccommContactInfoScreen = reservation.showReaccomContactInfoScreen
        // A null hasStoredValue is stored as false.
        flightData.setHasStoredValue(reservation.hasStoredValue ?: false)

        // The shared list is replaced, not appended to. Converting several reservations in a row
        // therefore leaves only the last FlightData in BusinessUtils.
        BusinessUtils.get().flightDataList = listOf(flightData)

        return flightData
    }

    /**
     * Converts the API-level `Reservation` (a DTO entity) into the internal
     * `com.aa.android.model.Reservation`.
     *
     * This conversion:
     *   1. Picks the "next relevant" flight via [ReservationFlightUtil.getNextRelevantFlight].
     *   2. Extracts requester first/last name from the traveler whose ID equals requesterId.
     *   3. Builds a [FlightData] object via [convertToLegacy].
     *   4. Wraps everything into the legacy `Reservation`, tagged with Source.GUEST or
     *      Source.RESERVATION_LIST.
     *
     * @return null if there is no next relevant flight for this reservation.
     */
    fun toLegacyReservation(reservation: Reservation, isGuest: Boolean): ModelReservation? {
        // The early return comes before convertToLegacy. A reservation with no next relevant
        // flight therefore causes no BusinessUtils update, no drink coupon save and no analytics
        // event.
        val nextRelevantFlight = ReservationFlightUtil.getNextRelevantFlight(reservation) ?: return null

        //1. Resolve the requesting traveler's name from the airTravelers list.
        val traveler = reservation.airTravelers.filter { traveler ->
            traveler.reservationTravelerID == reservation.requesterId
        }
        val firstName = traveler.firstOrNull()?.firstName ?: ""
        val lastName = traveler.firstOrNull()?.lastName ?: ""

        //2. Determine the departure time and convert it to a joda-time AADateTime.
        //Pick the best available departure time of the flight.
        val departTimeAsInstant = nextRelevantFlight.bestDepartureTime()

        //Format the OffsetDateTime as an ISO-8601 string.
        val departTimeAsString = departTimeAsInstant.format(
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX")
        )
        // The "XXX" pattern writes the offset with a colon, e.g. 09:30 at +01:00 becomes
        // "…T09:30:00.000+01:00". If parseDateFromAA returns null, departureTime is null and the
        // legacy Reservation is built with a null departure time.
        val departureJodaDateTime = AADateTimeUtils.parseDateFromAA(departTimeAsString)
        val departureTime = departureJodaDateTime?.let { AADateTime(it) }

        //3. Build the FlightData object.
        val flightData = convertToLegacy(reservation)

        //4. Wrap everything into the legacy Reservation with the correct source tag.
        return ModelReservation(
            departureTime,
            reservation.reservationName,
            reservation.recordLocator,
            firstName,
            lastName,
            flightData,
            if (isGuest) ModelReservation.Source.GUEST else ModelReservation.Source.RESERVATION_LIST,
            reservation.reservationStatus ?: ""
        )
    }

    /**
     * Maps the API traveler list to [TravelerData] objects.
     */
    fun convertTravelers(reservation: Reservation): List<TravelerData> {
        // Produces one TravelerData per airTraveler, in the same order. The result is an empty
        // list when the reservation has no travelers.
        val travelerDataList = arrayListOf<TravelerData>()

        reservation.airTravelers.forEach { traveler: AirTraveler ->
            val travelerData = TravelerData()
            travelerData.firstName = traveler.firstName
            travelerData.lastName = traveler.lastName
            travelerData.advantageNumber = traveler.aadvantageNumber
            travelerData.travelerID = traveler.reservationTravelerID
            travelerData.isPrimary = traveler.primary
            travelerData.isNeedResidentCard = traveler.needResidentCard
            travelerData.verifyDocs = traveler.verifyDocs
            // A missing upgrades balance becomes 0. A missing isInfant becomes false.
            travelerData.upgradesBalance = traveler.upgradesBalance ?: 0
            // Passport conversion runs for every traveler and always returns a PassportData seeded
            // with ID and names, even when the traveler has no passenger documents.
            travelerData.passportData = convertPassportData(airTraveler = traveler)
            // Null when the traveler has no passengerDocuments.
            travelerData.countryOfResidenceCountryCode = traveler.passengerDocuments?.countryOfResidency
            travelerData.isInfant = traveler.isInfant ?: false
            travelerDataList.add(travelerData)
        }

        return travelerDataList
    }

    /**
     * Builds one CheckInInfo per check-in flight across all slices, returns an empty list when
     * checkinInfo or checkinFlights is null, and sends the eligibility analytics event at most
     * once per record locator. index is the slice position and checkInFlightIndex the flight
     * position within it. Both are used to find seat numbers in reservation.flights.
     */
    private fun convertCheckInInfo(reservation: Reservation, travelerList: List<TravelerData>): List<CheckInInfo> {
        val results = arrayListOf<CheckInInfo>()
        // This flag is never reset between slices. Once any flight is ELIGIBLE, the analytics
        // check below passes.
        var hasEligibleFlight = false
        // Without checkinInfo the whole block, including analytics, is skipped.
        reservation.checkinInfo?.let { checkinInfo ->
            checkinInfo.checkinFlights?.let { checkinFlightsList ->
                for ((index, checkInFlights) in checkinFlightsList.withIndex()) {
                    checkInFlights.forEachIndexed { checkInFlightIndex, checkInFlight ->
                        val checkInInfo = CheckInInfo()
                        checkInInfo.flightId = checkInFlight.flightId
                        checkInInfo.setOAFlight(checkInFlight.oaflight)
                        checkInInfo.originCode = checkInFlight.originCode
                        checkInInfo.destCode = checkInFlight.destinationCode
                        // Boarding pass fields are only set when a boardingPass is present. The
                        // button icon is set only when an iconType is also given.
                        checkInFlight.boardingPass?.let { boardingPass ->
                            checkInInfo.boardingPassInfoUrl = boardingPass.url
                            checkInInfo.boardingPassMessage = boardingPass.text
                            checkInInfo.boardingPassMessageTitle = boardingPass.title
                            checkInInfo.setErrorType(boardingPass.errType)
                            boardingPass.iconType?.let { boardingPassIconType ->
                                checkInInfo.buttonIcon = MwsIconType.fromString(boardingPassIconType)
                            }
                        }
                        // The alternate check-in message is built for every check-in flight. Its
                        // type string is mapped to an MwsIconType.
                        checkInInfo.alternateCheckinInfo = BaseMwsMessage(
                            checkInFlight.alternateCheckinInfo.title,
                            checkInFlight.alternateCheckinInfo.text,
                            MwsIconType.fromString(checkInFlight.alternateCheckinInfo.type),
                            checkInFlight.alternateCheckinInfo.url,
                            checkInFlight.alternateCheckinInfo.errorCode
                        )
                        // Any single ELIGIBLE flight, in any slice, sets hasEligibleFlight. That
                        // flag is what allows the analytics event below.
                        checkInFlight.checkinEligibility?.let { checkinEligibility ->
                            checkInInfo.checkInStatus = CheckInInfo.statusForString(checkinEligibility.status)
                            checkInInfo.checkInEligMsg = checkinEligibility.description
                            if (checkInInfo.checkInStatus == CheckInStatus.ELIGIBLE) {
                                hasEligibleFlight = true
                            }
                        }
                        val travelerDataList = ArrayList<TravelerData>()
                        checkInFlight.checkinTravelers.forEachIndexed { travelerIndex, travelerTmp ->
                            var traveler = TravelerData.getTraveler(travelerList, travelerTmp.travelerID)
                            if (traveler == null) {
                                traveler = TravelerData()
                                traveler.travelerID = travelerTmp.travelerID
                            }
                            // Per-traveler eligibility is only written when the API sends it.
                            // Otherwise the traveler keeps its existing checkInStatus and
                            // checkInDesc.
                            travelerTmp.checkinEligibility?.let { checkinEligibility ->
                                traveler.checkInStatus = CheckInInfo.statusForString(checkinEligibility.status)
                                traveler.checkInDesc = checkinEligibility.description
                            }
                            // A blank check-in seat falls back to
                            // flights[sliceIndex][flightIndex].reservationTravelers[travelerIndex].seatNumber.
                            // This relies on both lists sharing the same order. For example, slice
                            // 1, flight 0, traveler 2 reads flights[1][0].reservationTravelers[2].
                            // Any missing level yields "".
                            traveler.seat = if (travelerTmp.seatNumber.isNullOrBlank()) {
                                reservation.flights?.getOrNull(index)?.getOrNull(checkInFlightIndex)?.reservationTravelers?.getOrNull(travelerIndex)?.seatNumber ?: ""
                            } else {
                                travelerTmp.seatNumber
                            }
                            // Opt-in and opt-out messages are copied unchanged from the check-in
                            // traveler.
                            traveler.optInMsgs = travelerTmp.optinMessages
                            traveler.optOutMsgs = travelerTmp.optOutMessages
                            // Bag tags are only set when baggageInfo exists, so otherwise a
                            // traveler from travelerList keeps any bagTags it already had.
                            travelerTmp.baggageInfo?.let { baggageInfo ->
                                traveler.bagTags = baggageInfo.bagTags
                            }
                            travelerDataList.add(traveler)
                        }
                        // The traveler order follows checkinTravelers, not the order of the
                        // reservation's airTravelers.
                        checkInInfo.checkInTravelers = travelerDataList
                        checkInInfo.setOAFlight(checkInFlight.oaflight)
                        // nonOperating is copied from nonOperatingSegment, next to the OA flag.
                        checkInInfo.nonOperating = checkInFlight.nonOperatingSegment
                        // The error key and title are set only when the flight carries an
                        // errorMessage.
                        checkInFlight.errorMessage?.let { errorMessage ->
                            checkInInfo.errorMessageKey = errorMessage.key
                            checkInInfo.errorMessageTitle = errorMessage.title
                        }
                        // Every check-in flight produces an entry, whether or not it is eligible.
                        results.add(checkInInfo)
                    }
                }

                    // This runs once after all slices, so the event carries every CheckInInfo
                    // entry. The cached per-record-locator flag
                    // is checked before sending and saved after.
                    if (hasEligibleFlight && !CachedData.isAnalyticsPnrEligibilitySent(AALibUtils.get().context, reservation.recordLocator)) {
                        // Reached only when at least one flight was ELIGIBLE and CachedData has no
                        // record that the event was already sent for this record locator.
                        val data: HashMap<String, Any?> = HashMap()
                        // The device ID is uppercased using the device's default locale before it
                        // goes into the event string.
                        val deviceId: String = AASysUtils.getDeviceId(AALibUtils.get().context).uppercase(Locale.getDefault())
                        // The value is three parts joined by colons: the literal event name, the
                        // record locator and the uppercased device ID.
                        data["&&events"] =
                            "event48"
                                .plus(":")
                                .plus(reservation.recordLocator)
                                .plus(":")
                                .plus(deviceId)
                        // Extra tracking keys are built from the reservation and the complete
                        // results list, so every slice's CheckInInfo is included.
                        data.putAll(CheckInManagerAnalytics.buildAnalyticsTrackingObjectForCheckIn(reservation, results))
                        // The event is logged with type PNR_CHECKIN_ELIGIBILITY and the assembled
                        // data map.
                        EventUtils.trackEvent(
                            Event.Log(
                                LogType.PNR_CHECKIN_ELIGIBILITY,
                                data
                            )
                        )
                        // The sent flag is saved only after tracking, so later conversions of the
                        // same record locator skip the event.
                        CachedData.saveAnalyticsPnrEligibilitySent(reservation.recordLocator)
                    }
            }
        }

        // Returned in build order, and convertToLegacy attaches these to segments by matching.
        return results
    }

    /**
     * Saves only unexpired coupons that belong to the requester. A drink qualifies when its
     * travelerId equals its requesterId and its expiration is still in the future. Drinks with no
     * expiration date are never saved.
     */
    private fun saveDrinkCoupons(context: Context, segmentDataList: List<SegmentData>) {
        // Current time in epoch milliseconds, compared with the expiration Date's getTime value.
        val now = Calendar.getInstance().time.time

        segmentDataList.forEach { segmentData ->
            segmentData.drinkList?.let { drinks ->
                for (drink in drinks) {
                    drink.expirationDate?.let { expiration ->
                        if (drink.travelerId == drink.requesterId && now < expiration.time) {
                            // The key is built from the slice with hyphens and spaces removed, the
                            // flight date as yyyy-MM-dd, and first and last name joined without a
                            // separator. For example, slice "DFW - LAX" becomes
                            // "DFWLAX_<date>_<first><last>". slice and flightDate must be non-null
                            // here, because !! throws otherwise.
                            val drinkName =
                                drink.slice!!.replace("-", "").replace(" ", "") +
                                    "_" +
                                    AADateTimeUtils.formatDate(drink.flightDate!!, "yyyy-MM-dd") +
                                    "_" +
                                    drink.firstName +
                                    drink.lastName
                            // Saving under the same key replaces the earlier coupon, so equal
                            // slice, date and name keep one entry.
                            CachedData.saveDrink(context, "drinkcoupon_$drinkName", drink)
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies cabin class fields one to one. The one exception is the exact name "Premium_Coach",
     * which is replaced in both name and cabinOriginalName by the localized premium_economy
     * string. Any other name, including a different casing, is kept as it is.
     */
    fun convertCabinClass(cabinClass: CabinClass): CabinClassInfo {
        val info = CabinClassInfo()
        info.cabin = cabinClass.cabin
        info.name = cabinClass.name
        info.cabinOriginalName = cabinClass.cabinOriginalName
        info.code = cabinClass.code
        info.numberOfSeatsAuthorizedToSell = cabinClass.numberOfSeatsAuthorizedToSell
        info.numberOfSeatsBooked = cabinClass.numberOfSeatsBooked
        if (cabinClass.name == "Premium_Coach") {
            val premiumName = AALibUtils.get().getString(R.string.premium_economy)
            info.name = premiumName
            info.cabinOriginalName = premiumName
        }

        return info
    }

    /**
     * Builds one SegmentData per Flight, in order. The outer list index becomes sliceNumber, and
     * the last segment of each slice is flagged. For standby flights convertToLegacy passes a
     * single inner list, so every standby segment gets sliceNumber 0.
     */
    fun convertSegments(
        nestedFlightLists: List<List<Flight>>,
        requesterId: String?,
        travelers: List<TravelerData>
    ): SegmentList {
        val segmentList = SegmentList()

        for ((index, segments) in nestedFlightLists.withIndex()) {
            for (segment in segments) {
                val segmentData = SegmentData()
                // Zero-based: the first slice is 0 and the return slice of a round trip is 1.
                segmentData.sliceNumber = index
                segmentData.flight = segment.flightNumber
                segment.flightId?.let { id ->
                    segmentData.flightId = id.toInt()
                }
                segmentData.originCity = segment.originCity
                segmentData.originAirportCode = segment.originAirportCode
                segmentData.originCountryCode = segment.originCountryCode
                segmentData.operatorCode = segment.operatingCarrierCode
                segmentData.operatorName = segment.operatingCarrierName
                segmentData.otherGDSCrossReferencePNR = segment.otherGDSCrossReferencePNR
                segmentData.partnerFlightNumber = segment.partnerFlightNumber
                segmentData.partnerCarrierCode = segment.partnerCarrierCode
                // When no marketing carrier code is given, the operating carrier code is used.
                segmentData.marketingCarrierCode = segment.marketingCarrierCode ?: segment.operatingCarrierCode
                segmentData.marketingCarrierName = segment.marketingCarrierName

                segmentData.isFirstSegment = segment.isFirstSegment

                // operatedBy prefers the operating carrier name and falls back to the marketing
                // name.
                segmentData.operatedBy = segment.operatingCarrierName ?: segment.marketingCarrierName
                // These optional flags only overwrite SegmentData when the API sends a value.
                // Otherwise SegmentData's own defaults remain.
                segment.carrierConnectEligible?.let { carrierConnectEligible ->
                    segmentData.carrierConnectEligible = carrierConnectEligible
                }
                segment.checkinServiceEligible?.let { checkinServiceEligible ->
                    segmentData.checkinServiceEligible = checkinServiceEligible
                }
                segment.hideAncillaries?.let { hideAncillaries ->
                    segmentData.hideAncillaries = hideAncillaries
                }
                segment.isInternational?.let { isInternational ->
                    segmentData.isInternational = isInternational
                }
                segment.miles?.let { miles ->
                    segmentData.miles = miles.toInt()
                }

                segmentData.destinationCity = segment.destinationCity
                segmentData.destinationAirportCode = segment.destinationAirportCode
                segmentData.destinationCountryCode = segment.destinationCountryCode
                //Times are OffsetDateTime - format as ISO strings for legacy parsing
                val departDateStr = segment.departDate.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX"))
                val bestDepTimeStr = segment.bestDepartureTime().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX"))
                segmentData.scheduledDepartTimeAsString = departDateStr
                segmentData.estimatedDepartTimeAsString = bestDepTimeStr
                segmentData.rawScheduledDepartDateAAFormat = departDateStr
                // Null when parseDateFromAA rejects the string. The fallbacks below and
                // drinkData.flightDate then see null.
                segmentData.rawDepartScheduledTime = AADateTimeUtils.parseDateFromAA(departDateStr)?.let { AADateTime(it) }
                val arrDateStr = segment.arrivalDate.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX"))
                segmentData.scheduledArrivalTimeAsString = arrDateStr
                // Estimated arrival starts equal to scheduled arrival. Only an actual or estimated
                // arrival from flightStatus replaces it.
                segmentData.estimatedArrivalTimeAsString = arrDateStr
                segmentData.rawArriveScheduledTime = AADateTimeUtils.parseDateFromAA(arrDateStr)?.let { AADateTime(it) }
                // The boarding time is set only when parsing succeeds. The raw parsed value goes
                // to setRawBoardingTime without being wrapped in AADateTime.
                segment.boardingTime?.let { bt ->
                    val btString = bt.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX"))
                    val boardingTime = AADateTimeUtils.parseDateFromAA(btString)
                    if (boardingTime != null) {
                        segmentData.setRawBoardingTime(boardingTime)
                    }
                }
                segmentData.schedChangeMsg = segment.scheduleChange
                segmentData.isWifiAvailable = segment.wifiCarrier
                segmentData.isShowUpgradeStandbyList = segment.showUpgradeStandbyList
                // Missing standby and seat-button flags become false.
                segmentData.containsStandbyFlight = segment.containsStandbyFlight ?: false
                segmentData.seatButtonEnabled = segment.seatButtonEnabled ?: false

                // The link info is recreated as the app's ChangeSeatLinkInfo with the same four
                // values. It is only assigned when present.
                segment.changeSeatLinkInfo?.let { changeSeatLinkInfo ->
                    segmentData.changeSeatLinkInfo = ChangeSeatLinkInfo(
                        changeSeatLinkInfo.url,
                        changeSeatLinkInfo.title,
                        changeSeatLinkInfo.text,
                        changeSeatLinkInfo.postParams
                    )
                }

                segment.manageTripLinkInfo?.let { mangTripLinkInfo ->
                    segmentData.manageTripLinkInfo = ManageTripLinkInfo(
                        mangTripLinkInfo.url,
                        mangTripLinkInfo.title,
                        mangTripLinkInfo.text,
                        mangTripLinkInfo.postParams
                    )
                }

                // Only the outer changeTripInfo is optional here. Its linkInfo is read without a
                // safe call.
                segment.changeTripInfo?.let { changeTripInfo ->
                    segmentData.changeTripInfo = com.aa.android.model.flightcard.ChangeTripInfo(
                        changeTripInfo.keyAction,
                        changeTripInfo.eligible,
                        changeTripInfo.linkInfo.url,
                        changeTripInfo.linkInfo.title,
                        changeTripInfo.linkInfo.text,
                        changeTripInfo.linkInfo.button,
                        changeTripInfo.linkInfo.postParams
                    )
                }

                // The prior leg is converted by convertPriorLeg, which also turns its times into
                // display strings.
                segment.priorLegFlightInfo?.let { priorLegFlightInfo ->
                    segmentData.priorLegFlightInfo =
                        convertPriorLeg(priorLegFlightInfo = priorLegFlightInfo)
                }
                segmentData.aircraftType = segment.aircraftType
                // A missing refresh time becomes 0.
                segmentData.refreshTime = segment.refreshTime ?: 0
                // seatNo is only the starting value. When reservationTravelers is present, the
                // seat is overwritten from the first traveler below.
                segmentData.seat = segment.seatNo
                segmentData.isUpdateRequired = segment.updateRequired ?: false

                // The fourth constructor argument is always passed as null. Missing lists, strings
                // and counts become empty or zero, and canRequestUpgrade defaults to false.
                segment.upgradeInfo?.let { segmentUpgradeInfo ->
                    segmentData.upgradeInfo = com.aa.android.model.reservation.UpgradeInfo(
                        segmentUpgradeInfo.upgradeMessage ?: listOf(),
                        segmentUpgradeInfo.upgradeStatus ?: "",
                        segmentUpgradeInfo.upgradeType,
                        null,
                        segmentUpgradeInfo.upgradesRequired ?: 0,
                        segmentUpgradeInfo.canRequestUpgrade ?: false,
                        segmentUpgradeInfo.inEligibilityReason ?: "",
                        segmentUpgradeInfo.miles ?: 0,
                        segmentUpgradeInfo.operatedBy,
                        segmentUpgradeInfo.links
                    )
                }

                segmentData.isAllowFSN = segment.allowFSN
                segmentData.isOaSegment = segment.oaSegment

                // Builds per-traveler seat and SSR data in the same order as the segment's
                // reservationTravelers.
                segment.reservationTravelers?.let { segmentTravelers ->
                    val segmentTravelerDataList = ArrayList<SegmentTravelerData>()
                    for (segmentTraveler in segmentTravelers) {
                        val segmentTravelerData = SegmentTravelerData()
                        segmentTravelerData.reservationTravelerId = segmentTraveler.reservationTravelerID
                        segmentTravelerData.seatNumber = segmentTraveler.seatNumber
                        segmentTravelerData.specialAssistanceSSRs = segmentTraveler.specialAssistanceSSRs
                        // SSR info is attached only when present. It carries the lap-infant
                        // eligibility and the requested SSR descriptions.
                        segmentTraveler.ssrInfo?.let {
                            segmentTravelerData.ssrInfo =
                                com.aa.android.model.reservation.SSRInfo(it.eligibleToHoldLapInfant, it.requestedSsrDescriptionList)
                        }

                        segmentTravelerDataList.add(segmentTravelerData)
                    }

                    // The first traveler's seat wins, falling back to its seatNumber. With an
                    // empty traveler list both are null, so the seatNo set above is replaced by
                    // null.
                    segmentData.seat = segmentTravelers.firstOrNull()?.seat
                        ?: segmentTravelers.firstOrNull()?.seatNumber
                    // Only the first traveler decides the exit row flag, and it defaults to false.
                    segmentData.isExitRowMsg =
                        segmentTravelers.firstOrNull()?.exitRowChallengeQuestionRequired ?: false
                    segmentData.segmentTravelerDataList = segmentTravelerDataList
                    // The ID list mirrors segmentTravelerDataList one to one and in the same
                    // order.
                    segmentData.travelerIds = mutableListOf<String>().apply {
                        segmentTravelerDataList.forEach {
                            add(it.reservationTravelerId)
                        }
                    }
                }

                segment.drinks?.let { drinks ->
                    val drinksList = ArrayList<DrinkData>()
                    for (drink in drinks) {
                        val drinkData = DrinkData()
                        drinkData.isIndicator = drink.drinkIndicator
                        drinkData.slice = drink.slice
                        drinkData.travelerId = drink.travelerId
                        // An expiration string that parseDateFromAA cannot read leaves the drink
                        // without an expiration. saveDrinkCoupons then skips it.
                        drink.expirationDate?.let {
                            val expirationDate = AADateTimeUtils.parseDateFromAA(it)
                            if (expirationDate != null) {
                                drinkData.setExpirationDate(expirationDate)
                            }
                        }
                        // This depends on rawDepartScheduledTime having been set earlier in this
                        // loop. saveDrinkCoupons formats this value into the coupon key.
                        drinkData.flightDate = segmentData.rawDepartScheduledTime
                        drinkData.flightNumber = segmentData.flight
                        // Without a reservation requesterId each drink counts as its own
                        // traveler's. This makes travelerId == requesterId true in
                        // saveDrinkCoupons.
                        drinkData.requesterId = requesterId ?: drink.travelerId
                        val traveler = TravelerData.getTraveler(
                            travelers,
                            drink.travelerId
                        )
                        // When the drink's traveler is not in the list, the names come from
                        // UserManager's current user. Both are null when no user is signed in.
                        if (traveler == null) {
                            val currentUser = UserManager.getCurrentUser()
                            drinkData.firstName = currentUser?.firstName
                            drinkData.lastName = currentUser?.lastName
                        } else {
                            drinkData.firstName = traveler.firstName
                            drinkData.lastName = traveler.lastName
                        }

                        drinksList.add(drinkData)
                    }

                    // An empty drinks list is stored as null, so saveDrinkCoupons' let skips this
                    // segment.
                    segmentData.drinkList = if (drinksList.isEmpty()) null else drinksList
                }

                segment.flightStatus?.let { flightStatus ->
                    val originInfo = flightStatus.originInfo
                    segmentData.departGate = originInfo.gate
                    segmentData.departTerminal = originInfo.terminal
                    // The raw origin status and its FlightStatus mapping are set here. The overall
                    // flightStatus check further down may overwrite both.
                    originInfo.flightStatus?.let {
                        segmentData.rawDepartStatus = it
                        segmentData.departStatus = FlightStatus.fromString(it)
                    }
                    val departActualTime = originInfo.actualTime
                    val departEstimatedTime = originInfo.estimatedTime
                    // An actual time wins over an estimated one and sets isActualDepartTime.
                    // rawDepartEstimatedTime is filled only in the estimated branch. Either branch
                    // also replaces estimatedDepartTimeAsString.
                    if (departActualTime != null) {
                        val departActualTimeAsString = departActualTime.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX"))
                        segmentData.rawDepartTime =
                            AADateTimeUtils.parseDateFromAA(departActualTimeAsString)?.let { AADateTime(it) }
                        segmentData.estimatedDepartTimeAsString = departActualTimeAsString
                        segmentData.isActualDepartTime = true
                    } else if (departEstimatedTime != null) {
                        val departEstimatedTimeAsString = departEstimatedTime.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX"))
                        segmentData.rawDepartTime =
                            AADateTimeUtils.parseDateFromAA(departEstimatedTimeAsString)?.let { AADateTime(it) }
                        segmentData.rawDepartEstimatedTime =
                            AADateTimeUtils.parseDateFromAA(departEstimatedTimeAsString)?.let { AADateTime(it) }
                        segmentData.estimatedDepartTimeAsString = departEstimatedTimeAsString
                        segmentData.isActualDepartTime = false
                    }
                    // When neither time is given or parsing fails, the departure falls back to the
                    // scheduled time and is flagged as having no actual or estimated time.
                    if (segmentData.rawDepartTime == null) {
                        segmentData.rawDepartTime = segmentData.rawDepartScheduledTime
                        segmentData.isNoActualOrEstDepartTime = true
                    }
                    segmentData.departGate = originInfo.gate

                    segmentData.departGate = originInfo.gate

                    val destinationInfo = flightStatus.destinationInfo
                    // Gate, terminal and baggage claim are copied even when null, so a missing
                    // value clears them.
                    segmentData.arriveGate = destinationInfo.gate
                    segmentData.arriveTerminal = destinationInfo.terminal
                    segmentData.baggageClaim = destinationInfo.baggageClaimArea

                    destinationInfo.flightStatus?.let {
                        segmentData.rawArriveStatus = it
                        segmentData.arriveStatus = FlightStatus.fromString(it)
                    }
                    val arriveActualTime = destinationInfo.actualTime
                    val arriveEstimatedTime = destinationInfo.estimatedTime
                    // The arrival side follows the same order as departure: the actual time, then
                    // the estimated time, each replacing the arrival string set earlier from the
                    // schedule.
                    if (arriveActualTime != null) {
                        val arriveActualTimeAsString = arriveActualTime.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX"))
                        segmentData.rawArriveTime =
                            AADateTimeUtils.parseDateFromAA(arriveActualTimeAsString)?.let { AADateTime(it) }
                        segmentData.estimatedArrivalTimeAsString = arriveActualTimeAsString
                        segmentData.isActualArriveTime = true
                    } else if (arriveEstimatedTime != null) {
                        val arriveEstimatedTimeAsString = arriveEstimatedTime.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX"))
                        segmentData.rawArriveTime =
                            AADateTimeUtils.parseDateFromAA(arriveEstimatedTimeAsString)?.let { AADateTime(it) }
                        segmentData.rawArriveEstimatedTime =
                            AADateTimeUtils.parseDateFromAA(arriveEstimatedTimeAsString)?.let { AADateTime(it) }
                        segmentData.estimatedArrivalTimeAsString = arriveEstimatedTimeAsString
                        segmentData.isActualArriveTime = false
                    }

                    // Blank flifo strings become null, so readers only need a null check.
                    segmentData.flightStatusPrimary = flightStatus.flifoFlightStatusPrimary?.takeIf { it.isNotBlank() }

                    segmentData.flightStatusPrimaryColor = flightStatus.flifoFlightStatusPrimaryColor?.takeIf { it.isNotBlank() }

                    segmentData.flightStatusSecondary = flightStatus.flifoFlightStatusSecondary?.takeIf { it.isNotBlank() }

                    segmentData.flightStatusSecondaryColor = flightStatus.flifoFlightStatusSecondaryColor?.takeIf { it.isNotBlank() }

                    // "DELAYED DEPARTURE" only changes the departure side and "DELAYED ARRIVAL"
                    // only the arrival side. Any other value overwrites both sides' statuses set
                    // above. For example, origin status "ON TIME" with overall "DELAYED ARRIVAL"
                    // keeps departStatus from "ON TIME" and sets arriveStatus to DELAYED.
                    if (flightStatus.flightStatus == "DELAYED DEPARTURE") {
                        segmentData.rawDepartStatus = flightStatus.flightStatus
                        segmentData.departStatus = FlightStatus.DELAYED
                    } else if ("DELAYED ARRIVAL" == flightStatus.flightStatus) {
                        segmentData.rawArriveStatus = flightStatus.flightStatus
                        segmentData.arriveStatus = FlightStatus.DELAYED
                    } else {
                        segmentData.departStatus = FlightStatus.fromString(flightStatus.flightStatus)
                        segmentData.arriveStatus = FlightStatus.fromString(flightStatus.flightStatus)
                        segmentData.rawDepartStatus = flightStatus.flightStatus
                        segmentData.rawArriveStatus = flightStatus.flightStatus
                    }
                }

                // Segments without flightStatus reach this scheduled-time fallback too. Either
                // way, rawDepartTime is left null only if the scheduled time also failed to parse.
                if (segmentData.rawDepartTime == null) {
                    segmentData.rawDepartTime = segmentData.rawDepartScheduledTime
                    segmentData.isNoActualOrEstDepartTime = true
                }
                // The arrival fallback exists only here, and covers segments with or without
                // flightStatus.
                if (segmentData.rawArriveTime == null) {
                    segmentData.rawArriveTime = segmentData.rawArriveScheduledTime
                    segmentData.isNoActualOrEstArriveTime = true
                }

                segmentData.manageUpgrades = segment.manageUpgrades ?: false
                segmentData.travelAlertCities = segment.travelAlertCities
                segmentData.flightKey = segment.flightKey

                // Cabin names go through convertCabinClass, so "Premium_Coach" appears as the
                // localized premium economy name.
                segment.cabinClass?.let { cabinClass ->
                    segmentData.cabinClass = convertCabinClass(cabinClass)
                }

                // A null validTicket counts as not valid.
                segmentData.isValidTicket = segment.validTicket ?: false

                segmentList.add(segmentData)
            }
            // After each slice the last segment added so far is flagged. For example, [[A, B],
            // [C]] flags B and C. An empty slice re-flags the previous slice's last segment, and
            // empty input flags nothing.
            segmentList.lastOrNull()?.isLastSegmentOfFlight = true
        }

        return segmentList
    }

    /**
     * Copies the prior leg's airports, gates and terminals. Blank or null flifo strings are
     * skipped, so the target keeps its defaults. Each of the six optional times is parsed to
     * AADateTime and then turned into an hours-and-minutes string through
     * AADateTimeUtils.toTimestamp.
     */
    fun convertPriorLeg(priorLegFlightInfo: com.aa.data2.entity.flightstatus.PriorLegFlightInfo): com.aa.android.model.reservation.PriorLegFlightInfo {
        val info = com.aa.android.model.reservation.PriorLegFlightInfo()
        info.arrivalAirportCode = priorLegFlightInfo.arrivalAirportCode
        info.arrivalGate = priorLegFlightInfo.arrivalGate
        info.arrivalTerminal = priorLegFlightInfo.arrivalTerminal
        info.departureAirportCode = priorLegFlightInfo.departureAirportCode
        info.departureGate = priorLegFlightInfo.departureGate
        info.departureTerminal = priorLegFlightInfo.departureTerminal
        priorLegFlightInfo.flifoFlightStatusPrimary?.takeIf { it.isNotBlank() }?.let { info.flifoFlightPrimaryStatus = it }
        priorLegFlightInfo.flifoFlightStatusPrimaryColor?.takeIf { it.isNotBlank() }?.let { info.flifoFlightStatusPrimaryColor = it }
        priorLegFlightInfo.flifoFlightStatusSecondary?.takeIf { it.isNotBlank() }?.let { info.flifoFlightStatusSecondary = it }
        priorLegFlightInfo.flifoFlightStatusSecondaryColor?.takeIf { it.isNotBlank() }?.let { info.flifoFlightStatusSecondaryColor = it }
        info.flightNumber = priorLegFlightInfo.flightNumber
        info.operatingCarrierCode = priorLegFlightInfo.operatingCarrierCode
        // The status string is mapped with FlightStatus.fromString even when it is null. Nothing
        // guards that call here.
        info.flightStatus = FlightStatus.fromString(priorLegFlightInfo.flightStatus)

        // hasActualArrivalTime is set as soon as the source time exists, before parsing, so it is
        // true even if parsing then fails.
        priorLegFlightInfo.arrivalActualTime?.let { arrivalActualTime ->
            info.hasActualArrivalTime = true
            val arrivalActual = AADateTimeUtils.parseDateFromAA(arrivalActualTime.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX")))
            if (arrivalActual != null) {
                info.rawArrivalActualTime = AADateTime(arrivalActual)
            }
            // The display string is read back through rawArrivalActualDateTime on info, not taken
            // from the local parsed value. The estimated and scheduled branches below do the same.
            AADateTimeUtils.toTimestamp(info.rawArrivalActualDateTime)?.let {
                info.arrivalActualTimeAsString = it.hoursMinutes
            }
        }
        priorLegFlightInfo.arrivalEstimatedTime?.let { arrivalEstimated ->
            val arrivalEstimatedTime = AADateTimeUtils.parseDateFromAA(arrivalEstimated.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX")))
            if (arrivalEstimatedTime != null) {
                info.rawArrivalEstimatedTime = AADateTime(arrivalEstimatedTime)
            }
            AADateTimeUtils.toTimestamp(info.rawArrivalEstimatedDateTime)?.let {
                info.arrivalEstimatedTimeAsString = it.hoursMinutes
            }
        }
        priorLegFlightInfo.arrivalScheduledTime?.let { arrivalScheduled ->
            val arrivalScheduledTime = AADateTimeUtils.parseDateFromAA(arrivalScheduled.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX")))
            if (arrivalScheduledTime != null) {
                info.rawArrivalScheduledTime = AADateTime(arrivalScheduledTime)
            }
            AADateTimeUtils.toTimestamp(info.rawArrivalScheduledDateTime)?.let {
                info.arrivalScheduledTimeAsString = it.hoursMinutes
            }
        }
        // Like the arrival side, hasActualDepartureTime is set before parsing and does not depend
        // on the parse succeeding.
        priorLegFlightInfo.departureActualTime?.let { departureActual ->
            info.hasActualDepartureTime = true
            val departureActualTime = AADateTimeUtils.parseDateFromAA(departureActual.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX")))
            if (departureActualTime != null) {
                info.rawDepartureActualTime = AADateTime(departureActualTime)
            }
            AADateTimeUtils.toTimestamp(info.rawDepartureActualDateTime)?.let {
                info.departureActualTimeAsString = it.hoursMinutes
            }
        }
        priorLegFlightInfo.departureEstimatedTime?.let { departureEstimated ->
            val departureEstimatedTime = AADateTimeUtils.parseDateFromAA(departureEstimated.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX")))
            if (departureEstimatedTime != null) {
                info.rawDepartureEstimatedTime = AADateTime(departureEstimatedTime)
            }
            AADateTimeUtils.toTimestamp(info.rawDepartureEstimatedDateTime)?.let {
                info.departureEstimatedTimeAsString = it.hoursMinutes
            }
        }
        priorLegFlightInfo.departureScheduledTime?.let { departureScheduled ->
            val departureScheduledTime = AADateTimeUtils.parseDateFromAA(departureScheduled.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX")))
            if (departureScheduledTime != null) {
                info.rawDepartureScheduledTime = AADateTime(departureScheduledTime)
                // Unlike the other five times, this string is built from the local parsed value
                // and only when parsing succeeded.
                AADateTimeUtils.toTimestamp(departureScheduledTime)?.let {
                    info.departureScheduledTimeAsString = it.hoursMinutes
                }
            }
        }

        return info
    }

    /**
     * Always returns a PassportData seeded with the traveler ID and names. Every document field is
     * set only when passengerDocuments exists.
     */
    fun convertPassportData(airTraveler: AirTraveler): PassportData {
        val info = PassportData(
            airTraveler.reservationTravelerID,
            airTraveler.firstName,
            airTraveler.lastName
        )

        airTraveler.passengerDocuments?.let { passengerDocuments ->
            info.isSubmittingContactDeclined =
                passengerDocuments.emergencyContact?.contactDeclined ?: false
            info.emergencyContactName = passengerDocuments.emergencyContact?.contactName
            info.emergencyContactCountryCode = passengerDocuments.emergencyContact?.countryCode
            info.emergencyContactPhoneNumber = passengerDocuments.emergencyContact?.phoneNumber
            info.residentFirstName = passengerDocuments.residentCardDoc?.firstName
            info.residentMiddleName = passengerDocuments.residentCardDoc?.middleName
            info.residentLastName = passengerDocuments.residentCardDoc?.lastName
            info.residentIssuingCountryCode = passengerDocuments.residentCardDoc?.issuingCountry
            // Expiration strings are parsed with the DATE_JUST format. The date of birth and
            // passport expiration below use the same call.
            passengerDocuments.residentCardDoc?.expirationDate?.let { expirationDate ->
                info.residentExpireDate =
                    AADateTimeUtils.parseDate(
                        AADateTimeUtils.DATE_JUST,
                        expirationDate,
                        true
                    )
            }
            info.residentDocumentNumber = passengerDocuments.residentCardDoc?.documentNumber

            info.passportFirstName = passengerDocuments.passportDoc?.firstName
            info.passportMiddleName = passengerDocuments.passportDoc?.middleName
            info.passportLastName = passengerDocuments.passportDoc?.lastName
            info.passportGender = passengerDocuments.passportDoc?.gender

            passengerDocuments.passportDoc?.dateOfBirth?.let { dateOfBirth ->
                info.passportDateOfBirth =
                    AADateTimeUtils.parseDate(
                        AADateTimeUtils.DATE_JUST,
                        dateOfBirth,
                        true
                    )
            }

            info.passportIssuingCountryCode = passengerDocuments.passportDoc?.issuingCountry
            info.passportDocumentNumber = passengerDocuments.passportDoc?.documentNumber
            passengerDocuments.passportDoc?.expirationDate?.let { expirationDate ->
                info.passportExpirationDate =
                    AADateTimeUtils.parseDate(
                        AADateTimeUtils.DATE_JUST,
                        expirationDate,
                        true
                    )
            }

            // A missing passport document or flag is stored as expired (true). A missing swipe
            // flag is stored as not swiped.
            info.setIsPassportExpired(passengerDocuments.passportDoc?.passportExpired ?: true)
            info.setPassportSwiped(passengerDocuments.passportDoc?.isPassportSwiped ?: false)

            // With no resident card issuing country, the passport's issuing country is used for
            // it.
            if (info.residentIssuingCountryCode == null) {
                info.residentIssuingCountryCode = passengerDocuments.passportDoc?.issuingCountry
            }
            info.city = passengerDocuments.addressDoc?.city
            // The address state is stored in the province field. Only city, state, zip code and
            // line one are copied.
            info.province = passengerDocuments.addressDoc?.state
            info.zipCode = passengerDocuments.addressDoc?.zipCode
            info.addressLine1 = passengerDocuments.addressDoc?.lineOne
        }

        return info
    }
}

/*
 * Overrides two reservation parsers of CoreBusinessBridgeManager that turn a reservation
 * JSONObject into model objects. parseFlightData first checks the payload for an error, then
 * copies flags and strings, and then builds travelers, segments, check-in info, standby segments
 * and other nested data. It finishes by giving BusinessUtils a one-item list holding the result.
 * parseCheckInInfoFromReservation walks nested checkinFlights arrays and makes one CheckInInfo per
 * flight, matching each check-in traveler to a passed TravelerData by ID or creating a new one.
 * Keys read with get* are required and throw JSONException when missing, while opt* reads and
 * isNull guards make the other keys optional.
 */
package com.aa.android.util

import android.content.Context
import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.Objects
import com.aa.android.aabase.model.AADateTime
import com.aa.android.aabase.model.enums.MwsIconType
import com.aa.android.aabase.util.AADateTimeUtils
import com.aa.android.aabase.util.AAJsonUtils
import com.aa.android.aabase.util.DebugLog
import com.aa.android.model.AAError
import com.aa.android.model.messages.BaseMwsMessage
import com.aa.android.model.reaccom.IROPIndicator
import com.aa.android.model.reaccom.ReaccomOption
import com.aa.android.model.reaccom.ReaccomStatus
import com.aa.android.model.reservation.BEInfo
import com.aa.android.model.reservation.CheckInInfo
import com.aa.android.model.reservation.FlightData
import com.aa.android.model.reservation.ReservationSource
import com.aa.android.model.reservation.SegmentData
import com.aa.android.model.reservation.TravelerData
import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class MockCoreBusinessBridge: CoreBusinessBridgeManager(){
    private val TAG = "MockCoreBusinessBridge"
    @Throws(JSONException::class)
    override fun parseCheckInInfoFromReservation(
        reservation: JSONObject?,
        travelers: List<TravelerData>?
    ): List<CheckInInfo> {
        // Starts empty, so a reservation without checkinInfo or checkinFlights yields an empty
        // list, never null.
        var checkinInfoList: MutableList<CheckInInfo> = ArrayList()
        var flightGroup: JSONArray?
        var checkinParent: JSONArray?
        val checkinInfoObj = reservation?.optJSONObject("checkinInfo")
        if (checkinInfoObj != null) {
            checkinParent = checkinInfoObj.optJSONArray("checkinFlights")
            if (checkinParent != null) {
                // The capacity is the number of flight groups, which is only a size hint. The list
                // gets one entry per flight across all groups, so [[a,b],[c]] gives three entries.
                checkinInfoList = ArrayList(checkinParent.length())
                var i = 0
                val length = checkinParent.length()
                while (i < length) {
                    // Each entry of checkinFlights is itself an array of flights. optJSONArray
                    // returns null for an entry that is not an array, so that entry is skipped.
                    flightGroup = checkinParent.optJSONArray(i)
                    if (flightGroup != null) {
                        var j = 0
                        val flightCount = flightGroup.length()
                        while (j < flightCount) {
                            // A non-object element makes getJSONObject throw, which aborts the
                            // whole parse and discards the flights parsed so far.
                            val jsonObject = flightGroup.getJSONObject(j)
                            val checkinInfo = CheckInInfo()
                            checkinInfo.setOAFlight(jsonObject.optBoolean("oaflight"))

                            val boardingPass: JSONObject? = jsonObject.optJSONObject("boardingPass")

                            // optJSONObject returns null for a missing key or a JSON null. Without
                            // a boardingPass object, the CheckInInfo keeps its default
                            // boarding-pass fields. With one, any missing field inside it comes
                            // back from optString as "".
                            if (JSONObject.NULL != boardingPass && null != boardingPass) {
                                DebugLog.d(TAG, "boardingPass info: %s", boardingPass)
                                checkinInfo.setBoardingPassInfoUrl(
                                    boardingPass.optString("url")
                                )
                                checkinInfo.setBoardingPassMessage(
                                    boardingPass.optString("text")
                                )
                                checkinInfo.setBoardingPassMessageTitle(
                                    boardingPass.optString("title")
                                )
                                val iconType: String? =
                                    boardingPass.optString("iconType")
                                checkinInfo.setButtonIcon(MwsIconType.fromString(iconType))
                                DebugLog.d(TAG, "iconType: %s", iconType)
                                checkinInfo.setErrorType(
                                    boardingPass.optString("errType")
                                )
                            }
                            // A missing alternateCheckinInfo gives "" from optString, and Gson
                            // returns null for empty input, so the alternate info is then null.
                            checkinInfo.setAlternateCheckinInfo(
                                Gson()
                                    .fromJson(
                                        jsonObject.optString("alternateCheckinInfo"),
                                        BaseMwsMessage::class.java
                                    )
                            )
                            // flightId is required for every flight, and a missing key throws
                            // JSONException.
                            checkinInfo.setFlightId(jsonObject.getInt("flightId"))
                            checkinInfo.setOriginCode(jsonObject.optString("originCode"))
                            checkinInfo.setDestCode(jsonObject.optString("destinationCode"))
                            // isNull is true for both a missing key and an explicit null, so
                            // eligibility is optional. Once the object is present, though, its
                            // status and description are both required.
                            if (!jsonObject.isNull("checkinEligibility")) {
                                val eligibilityObj =
                                    jsonObject.getJSONObject("checkinEligibility")
                                checkinInfo.setCheckInStatus(
                                    CheckInInfo.statusForString(
                                        eligibilityObj.getString("status")
                                    )
                                )
                                checkinInfo.setCheckInEligMsg(
                                    eligibilityObj.getString("description")
                                )
                            }
                            val travelersArray = jsonObject.optJSONArray("checkinTravelers")
                            if (travelersArray != null) {
                                val checkinTravelers: MutableList<TravelerData> =
                                    ArrayList(travelersArray.length())
                                var k = 0
                                val travelerCount = travelersArray.length()
                                while (k < travelerCount) {
                                    val traveler = travelersArray.getJSONObject(k)
                                    // Both keys are required per traveler, so a check-in traveler
                                    // without a seatNumber aborts the parse.
                                    val travelerId = traveler.getString("travelerID")
                                    val seatNumber = traveler.getString("seatNumber")
                                    // The ID is looked up in the passed travelers list. When that
                                    // list is null or holds no match, a new TravelerData carrying
                                    // only the ID is created, so every check-in traveler yields an
                                    // entry.
                                    var travelerData: TravelerData?
                                    if (travelers != null) {
                                        travelerData = TravelerData.getTraveler(travelers, travelerId)
                                    } else {
                                        travelerData = null
                                    }
                                    if (travelerData == null) {
                                        DebugLog.d(
                                            TAG,
                                            "Traveler: $travelerId not found. Creating one from scratch"
                                        )
                                        travelerData = TravelerData()
                                        travelerData.setTravelerID(travelerId)
                                    }
                                    // Sets the same status and description fields per traveler
                                    // that the flight-level block sets on the CheckInInfo.
                                    if (!traveler.isNull("checkinEligibility")) {
                                        val eligibilityObj =
                                            traveler.getJSONObject("checkinEligibility")
                                        travelerData.setCheckInStatus(
                                            CheckInInfo.statusForString(
                                                eligibilityObj.getString("status")
                                            )
                                        )
                                        travelerData.setCheckInDesc(
                                            eligibilityObj.getString("description")
                                        )
                                        DebugLog.d(
                                            TAG,
                                            StringBuilder("Setting traveler: ").append(travelerData.firstName)
                                                .append(
                                                    ' '
                                                )
                                                .append(travelerData.lastName).append(": ")
                                                .append(travelerData.checkInStatus).toString()
                                        )
                                    }
                                    // The seat is written on every pass. A traveler who appears on
                                    // several flights ends with the seat of the last flight
                                    // parsed, if the lookup returns the same object.
                                    travelerData.setSeat(seatNumber)
                                    travelerData.setOptInMsgs(
                                        AAJsonUtils.jsonArrayToStringList(
                                            traveler.optJSONArray("optinMessages")
                                        )
                                    )
                                    travelerData.setOptOutMsgs(
                                        AAJsonUtils.jsonArrayToStringList(
                                            traveler.optJSONArray("optOutMessages")
                                        )
                                    )
                                    val baggageInfo =
                                        traveler.optJSONObject("baggageInfo")
                                    // Bag tags are set only when a baggageInfo object is present.
                                    // Otherwise they keep whatever value the traveler already had.
                                    if (JSONObject.NULL != baggageInfo && null != baggageInfo) {
                                        travelerData.setBagTags(
                                            AAJsonUtils.jsonArrayToStringList(
                                                baggageInfo.optJSONArray("bagTags")
                                            )
                                        )
                                    }
                                    checkinTravelers.add(travelerData)
                                    k++
                                }
                                // When checkinTravelers is absent, the CheckInInfo's traveler list
                                // is never set.
                                checkinInfo.setCheckInTravelers(checkinTravelers)
                            }
                            checkinInfo.setOAFlight(jsonObject.optBoolean("oaflight"))
                            // Optional flag: a missing key or a null leaves the default.
                            if (!jsonObject.isNull("nonOperatingSegment")) {
                                checkinInfo.setNonOperating(
                                    jsonObject.getBoolean("nonOperatingSegment")
                                )
                            }
                            val errorMessage = jsonObject.optJSONObject("errorMessage")
                            // The errorMessage object is optional. When it is present, both key
                            // and title must be strings or JSONException is thrown.
                            if (errorMessage != null) {
                                val errorMessageKey = errorMessage.getString("key")
                                val errorMessageTitle = errorMessage.getString("title")
                                checkinInfo.setErrorMessageKey(errorMessageKey)
                                checkinInfo.setErrorMessageTitle(errorMessageTitle)
                            }
                            checkinInfoList.add(checkinInfo)
                            j++
                        }
                    }
                    i++
                }
            }
        }
        return checkinInfoList
    }

    @Throws(AAError.ErrorMessageException::class, JSONException::class)
    override fun parseFlightData(obj: JSONObject?): FlightData {
        // When obj is null, an empty FlightData is returned and BusinessUtils is left unchanged.
        val data = FlightData()
        if (obj != null) {
            val context = AALibUtils.get().context
            // Runs before any field is read, so if it throws, no partial FlightData reaches
            // BusinessUtils.
            AAError.throwErrorIfPresent(context, obj)
            // Optional scalars use this isNull guard, so a missing key and an explicit null both
            // keep FlightData's default.
            if (!obj.isNull("international")) {
                data.setInternational(obj.getBoolean("international"))
            }
            // null is passed as the fallback here, unlike the optString calls in this method,
            // which return "" for a missing key.
            data.setRequesterId(AAJsonUtils.optString(obj, "requesterId", null))
            if (!obj.isNull("reservationLocked")) {
                data.setReservationLocked(obj.getBoolean("reservationLocked"))
            }
            if (!obj.isNull("attemptToShowSeatsBeforeCheckin")) {
                data.setShowSeatsBeforeCheckin(
                    obj.getBoolean("attemptToShowSeatsBeforeCheckin")
                )
            }
            if (!obj.isNull("infoMessages")) {
                data.setInfoMessage(obj.getString("infoMessages"))
            }
            if (!obj.isNull("presentationErrors")) {
                data.setPresentationError(obj.getString("presentationErrors"))
            }
            data.setTitle(Objects.nullToEmpty(obj.optString("reservationName")))
            // recordLocator is required, and so is reservationStatus below. A reservation missing
            // either throws JSONException.
            data.setPnr(obj.getString("recordLocator"))
            data.setSharesRecordLocator(
                AAJsonUtils.optString(obj, "sharesRecordLocator", null)
            )
            DebugLog.d(
                TAG, "sharesRecordLocator: %s", data.sharesRecordLocator
            )
            if (!obj.isNull("renamable")) {
                data.setRenamable(obj.getBoolean("renamable"))
            }
            data.setReservationStatus(obj.getString("reservationStatus"))
            data.setReservationSource(
                ReservationSource.fromString(obj.optString("reservationSource"))
            )
            if (!obj.isNull("eligibleForNativeSeat")) {
                data.setEligibleForNativeSeat(obj.getBoolean("eligibleForNativeSeat"))
            }
            if (!obj.isNull("eligibleForNativeSeatDetailed")) {
                data.setEligibleForNativeSeatDetailed(
                    obj.getString("eligibleForNativeSeatDetailed")
                )
            }
            if (!obj.isNull("eligibleForNativeSeatMessage")) {
                data.setEligibleForNativeSeatMessage(
                    obj.getString("eligibleForNativeSeatMessage")
                )
            }
            DebugLog.d(TAG, "nativeSeatInfo:")
            DebugLog.d(TAG,
                    "eligibleForNativeSeat: %s, eligibleForNativeSeatMessage: %s, eligibleForNativeSeatDetailed: %s",
                    if (data.isEligibleForNativeSeat) "yes" else "no",
                    data.eligibleForNativeSeatMessage,
                    data.eligibleForNativeSeatDetailed
            )

            // Travelers are parsed first because check-in parsing matches its travelers against
            // data.travelers by ID. The two parseSegmentsFromReservation calls differ only in the
            // last flag: false fills segments and true fills standby segments.
            data.setTravelers(parseTravelersFromReservation(obj))
            data.setSegments(parseSegmentsFromReservation(context, data, obj, false, false))
            data.setCheckInData(parseCheckInInfoFromReservation(obj, data.travelers))
            data.setStandbySegments(parseSegmentsFromReservation(context, data, obj, false, true))
            data.setBEInfo(BEInfo.parseFromReservation(obj, context))
            // optJSONObject passes null when scheduleChangeInfo is missing or null.
            data.setScheduleChangeInfo(parseScheduleChangeInfo(obj.optJSONObject("scheduleChangeInfo")))
            if (!obj.isNull("sdfcDeepLink")) {
                data.setSdfcDeepLink(obj.getBoolean("sdfcDeepLink"))
            }
            if (!obj.isNull("posCountryCode")) {
                data.setPosCountryCode(obj.getString("posCountryCode"))
            }

            // Must follow the traveler and segment parsing because it combines the two lists.
            // Drink coupons are then saved from the resulting segments.
            SegmentData.meshTravelersToSegmentDrinks(data.travelers, data.segments)
            saveDrinkCoupons(context, data.segments)
            if (!obj.isNull("manageUpgrades")) {
                data.setManageUpgrades(obj.getBoolean("manageUpgrades"))
            }
            if (!obj.isNull("lastTravelDate")) {
                data.setLastTravelDate(
                    AADateTimeUtils.parseDateFromAA(
                        obj.getString("lastTravelDate")
                    )
                )
            }

            //re-accom
            if (!obj.isNull("reaccomOption")) {
                // The raw string is handed to ReaccomOption.parse unchanged.
                val reaccomOptionString = obj.getString("reaccomOption")
                data.setReaccomOption(ReaccomOption.parse(reaccomOptionString))
            }
            // disruptedFlights is an array of arrays that gets flattened. [[x],[y,z]] yields three
            // indicators, and an empty array never calls setDisruptedFlights.
            if (!obj.isNull("disruptedFlights")) {
                val disruptedFlightIndicatorLists =
                    obj.optJSONArray("disruptedFlights")
                if (disruptedFlightIndicatorLists != null && disruptedFlightIndicatorLists.length() > 0) {
                    val disruptedFlights: MutableList<IROPIndicator> = ArrayList()
                    for (i in 0 until disruptedFlightIndicatorLists.length()) {
                        val disruptedFlightIndicators =
                            disruptedFlightIndicatorLists.getJSONArray(i)
                        for (j in 0 until disruptedFlightIndicators.length()) {
                            val indicatorObj = disruptedFlightIndicators.getJSONObject(j)
                            // Each indicator object is re-serialised to a string because
                            // IROPIndicator.parse takes text.
                            val disruptedFlightIndicator = IROPIndicator.parse(
                                indicatorObj.toString()
                            )
                            // The status is forced for every indicator, whatever its JSON says.
                            disruptedFlightIndicator.setReaccomStatus(ReaccomStatus.DELAYED_AND_REACCOMED)
                            disruptedFlights.add(disruptedFlightIndicator)
                        }
                    }
                    data.setDisruptedFlights(disruptedFlights)
                }
            }
            if (!obj.isNull("eligibleForDR")) {
                data.setEligibleForDR(obj.getBoolean("eligibleForDR"))
            }
            if (!obj.isNull("travelAlert")) {
                data.setTravelAlert(obj.getBoolean("travelAlert"))
            }
            if (!obj.isNull("showReaccomContactInfoScreen")) {
                data.setShowReaccommContactInfoScreen(
                    obj.getBoolean("showReaccomContactInfoScreen")
                )
            }
            // creationTime and lastTravelDate go through parseDateFromAA, while the hold expiry
            // below uses ISO 8601 parsing.
            if (!obj.isNull("creationTime")) {
                data.setCreationTime(
                    AADateTimeUtils.parseDateFromAA(
                        obj.getString("creationTime")
                    )
                )
            }
            if (!obj.isNull("holdReservationExpireDate")) {
                data.setOnHoldExpiresDate(
                    AADateTime.fromISO8601(obj.getString("holdReservationExpireDate"))
                )
            }

            // BusinessUtils receives a new one-element list holding only this reservation.
            val flightDataList = ArrayList<FlightData?>()
            flightDataList.add(data)
            BusinessUtils.get().setFlightDataList(flightDataList)
        }
        return data
    }

}

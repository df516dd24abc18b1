/*
 * Converts a Reservation to and from a JSON object with Moshi, handling each property by hand
 * through a fixed table of names. The constructor asks the Moshi instance once for an adapter per
 * property type, and both directions reuse those adapters on every call. When reading, fromJson
 * matches each key against the name table, decodes the value into a local variable, and builds the
 * Reservation only after the whole object is read, so required properties can be checked at the
 * end. When writing, toJson emits all 45 properties in table order. Unknown keys are skipped, a
 * JSON null in a required property fails at once, and an absent required property fails once the
 * object is closed.
 */
package com.aa.data2.entity.reservation

import com.aa.data2.entity.loyalty.UpgradeUnitPriceInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.time.OffsetDateTime

/**
 * Holds only adapters and the name table, which are all fixed at construction, so one instance
 * serves every read and write. The Moshi passed in must be able to supply adapters for every
 * nested type used here, including OffsetDateTime, which Moshi's built-in adapters do not cover.
 * If any lookup fails, moshi.adapter throws and the constructor fails with it.
 */
@Suppress("unused")
class ReservationJsonAdapter(moshi: Moshi) : JsonAdapter<Reservation>() {
    /**
     * The position of each name is the index that selectName returns, and the when branches in
     * fromJson are keyed on those positions, from fieldErrors at 0 to ticketType at 44. To add a
     * property, append its name here and add a branch with the new index; inserting a name in the
     * middle would shift every later branch onto the wrong variable.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "fieldErrors", "presentationErrors", "infoMessages", "alertMessage", "messageParams",
        "corporateBooking", "requestedTravelerId", "airTravelers", "flights", "checkinInfo",
        "standByFlights", "disruptedFlights", "reservationStatus", "reservationName",
        "recordLocator", "containsStandbyFlight", "international", "reservationLocked",
        "requesterId", "allowPassBook", "eligibleForNativeSeatDetailed",
        "eligibleForNativeSeatMessage", "reaccomOption", "sharesRecordLocator", "upgradeUnitPriceInfo",
        "totalUpgradesRequired", "manageUpgrades", "upgradePurchaseLimit", "lastTravelDate",
        "attemptToShowSeatsBeforeCheckin", "basicEconomyInfo", "travelHubInfo",
        "showReaccomContactInfoScreen", "travelAlert", "sdfcDeepLink", "eligibleForDR",
        "holdReservationExpireDate", "scheduleChangeInfo", "creationTime", "posCountryCode",
        "eligibleForNativeSeat", "basicEconomyPNR", "eligibleForBoardingPass", "hasStoredValue",
        "ticketType"
    )

    /**
     * This is the same String lookup as nullableStringAdapter below, so it does not refuse null by
     * itself; required strings get that check from the throw at each call site in fromJson. The
     * last argument only names the property that Moshi reports if the lookup fails.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "fieldErrors")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "alertMessage")
    /**
     * Uses the boxed Boolean class, which Moshi's built-in adapters let read and write JSON null,
     * for corporateBooking and hasStoredValue.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "corporateBooking")
    /**
     * Reads airTravelers as a JSON array of AirTraveler objects, each decoded by whatever adapter
     * Moshi holds for AirTraveler.
     */
    private val listOfAirTravelerAdapter: JsonAdapter<List<AirTraveler>> = moshi.adapter(Types.newParameterizedType(List::class.java, AirTraveler::class.java), emptySet(), "airTravelers")
    /**
     * Reads flights as an array of arrays, for example [[f1, f2], [f3]] becomes a list holding two
     * inner lists of sizes 2 and 1; the outer value may be null.
     */
    private val nullableListOfListOfFlightAdapter: JsonAdapter<List<List<Flight>>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java, Flight::class.java)), emptySet(), "flights")
    private val nullableCheckinInfoAdapter: JsonAdapter<CheckinInfo?> = moshi.adapter(CheckinInfo::class.java, emptySet(), "checkinInfo")
    /**
     * Reads a flat array of Flight for standByFlights, which fromJson treats as required and
     * non-null.
     */
    private val listOfFlightAdapter: JsonAdapter<List<Flight>> = moshi.adapter(Types.newParameterizedType(List::class.java, Flight::class.java), emptySet(), "standByFlights")
    /**
     * Has the same nested shape as the flights adapter, but with DisruptedFlight elements; the
     * outer value may be null.
     */
    private val nullableListOfListOfDisruptedFlightAdapter: JsonAdapter<List<List<DisruptedFlight>>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java, DisruptedFlight::class.java)), emptySet(), "disruptedFlights")
    /**
     * Requested with the primitive boolean class, unlike nullableBooleanAdapter, and shared by
     * every required flag such as international and travelAlert.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "containsStandbyFlight")
    private val nullableReaccomOptionAdapter: JsonAdapter<ReaccomOption?> = moshi.adapter(ReaccomOption::class.java, emptySet(), "reaccomOption")
    private val nullableUpgradeUnitPriceInfoAdapter: JsonAdapter<UpgradeUnitPriceInfo?> = moshi.adapter(UpgradeUnitPriceInfo::class.java, emptySet(), "upgradeUnitPriceInfo")
    /**
     * Shared by lastTravelDate, holdReservationExpireDate and creationTime, so all three use one
     * date-time format, whatever format the supplied Moshi's OffsetDateTime adapter defines.
     */
    private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> = moshi.adapter(OffsetDateTime::class.java, emptySet(), "lastTravelDate")
    private val nullableBasicEconomyInfoAdapter: JsonAdapter<BasicEconomyInfo?> = moshi.adapter(BasicEconomyInfo::class.java, emptySet(), "basicEconomyInfo")
    private val nullableTravelHubInfoAdapter: JsonAdapter<TravelHubInfo?> = moshi.adapter(TravelHubInfo::class.java, emptySet(), "travelHubInfo")
    private val nullableScheduleChangeInfoAdapter: JsonAdapter<ScheduleChangeInfo?> = moshi.adapter(ScheduleChangeInfo::class.java, emptySet(), "scheduleChangeInfo")

    /**
     * Reads one JSON object into a Reservation in two steps: first it fills local variables key by
     * key, then it checks the required ones and calls the constructor. The reader must be
     * positioned at the start of an object; on return it sits just past the matching closing
     * brace. Any exception from a nested adapter or from Util propagates and leaves the reader
     * part-way through the object.
     */
    override fun fromJson(reader: JsonReader): Reservation {
        // A null local means the key has not been seen yet (or, for an optional property, that it
        // was null in the JSON). If a key appears twice, the later value overwrites the earlier
        // one.
        var fieldErrors: String? = null
        var presentationErrors: String? = null
        var infoMessages: String? = null
        var alertMessage: String? = null
        var messageParams: String? = null
        var corporateBooking: Boolean? = null
        var requestedTravelerId: String? = null
        var airTravelers: List<AirTraveler>? = null
        var flights: List<List<Flight>>? = null
        var checkinInfo: CheckinInfo? = null
        var standByFlights: List<Flight>? = null
        var disruptedFlights: List<List<DisruptedFlight>>? = null
        var reservationStatus: String? = null
        var reservationName: String? = null
        var recordLocator: String? = null
        var containsStandbyFlight: Boolean? = null
        var international: Boolean? = null
        var reservationLocked: Boolean? = null
        var requesterId: String? = null
        var allowPassBook: Boolean? = null
        var eligibleForNativeSeatDetailed: String? = null
        var eligibleForNativeSeatMessage: String? = null
        var reaccomOption: ReaccomOption? = null
        var sharesRecordLocator: String? = null
        var upgradeUnitPriceInfo: UpgradeUnitPriceInfo? = null
        var totalUpgradesRequired: String? = null
        var manageUpgrades: Boolean? = null
        var upgradePurchaseLimit: String? = null
        var lastTravelDate: OffsetDateTime? = null
        var attemptToShowSeatsBeforeCheckin: Boolean? = null
        var basicEconomyInfo: BasicEconomyInfo? = null
        var travelHubInfo: TravelHubInfo? = null
        var showReaccomContactInfoScreen: Boolean? = null
        var travelAlert: Boolean? = null
        var sdfcDeepLink: Boolean? = null
        var eligibleForDR: Boolean? = null
        var holdReservationExpireDate: OffsetDateTime? = null
        var scheduleChangeInfo: ScheduleChangeInfo? = null
        var creationTime: OffsetDateTime? = null
        var posCountryCode: String? = null
        var eligibleForNativeSeat: Boolean? = null
        var basicEconomyPNR: Boolean? = null
        var eligibleForBoardingPass: Boolean? = null
        var hasStoredValue: Boolean? = null
        var ticketType: String? = null
        
        // Consumes the opening brace; beginObject throws if the next token is not an object, so a
        // top-level array or null never reaches the loop.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName compares the next key with the options table and returns its index, or -1
            // if no name matches. For example, the key "recordLocator" returns 14 and "unknownKey"
            // returns -1.
            when (reader.selectName(options)) {
                // Required string: an explicit JSON null, as in "fieldErrors": null, throws here
                // at once with the property name and reader path, without waiting for the end of
                // the object.
                0 -> fieldErrors = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fieldErrors", "fieldErrors", reader)
                1 -> presentationErrors = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("presentationErrors", "presentationErrors", reader)
                2 -> infoMessages = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("infoMessages", "infoMessages", reader)
                // Optional properties store whatever the adapter returns, including null, with no
                // further check.
                3 -> alertMessage = nullableStringAdapter.fromJson(reader)
                4 -> messageParams = nullableStringAdapter.fromJson(reader)
                5 -> corporateBooking = nullableBooleanAdapter.fromJson(reader)
                6 -> requestedTravelerId = nullableStringAdapter.fromJson(reader)
                // The null check covers only the whole list; the elements are checked by the
                // AirTraveler adapter, not here.
                7 -> airTravelers = listOfAirTravelerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("airTravelers", "airTravelers", reader)
                8 -> flights = nullableListOfListOfFlightAdapter.fromJson(reader)
                9 -> checkinInfo = nullableCheckinInfoAdapter.fromJson(reader)
                10 -> standByFlights = listOfFlightAdapter.fromJson(reader) ?: throw Util.unexpectedNull("standByFlights", "standByFlights", reader)
                11 -> disruptedFlights = nullableListOfListOfDisruptedFlightAdapter.fromJson(reader)
                12 -> reservationStatus = nullableStringAdapter.fromJson(reader)
                13 -> reservationName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reservationName", "reservationName", reader)
                14 -> recordLocator = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recordLocator", "recordLocator", reader)
                // Required flags combine the primitive adapter with a null check; a flag absent
                // from the JSON is still caught later, when the Reservation is built.
                15 -> containsStandbyFlight = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("containsStandbyFlight", "containsStandbyFlight", reader)
                16 -> international = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("international", "international", reader)
                17 -> reservationLocked = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reservationLocked", "reservationLocked", reader)
                18 -> requesterId = nullableStringAdapter.fromJson(reader)
                19 -> allowPassBook = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("allowPassBook", "allowPassBook", reader)
                20 -> eligibleForNativeSeatDetailed = nullableStringAdapter.fromJson(reader)
                21 -> eligibleForNativeSeatMessage = nullableStringAdapter.fromJson(reader)
                22 -> reaccomOption = nullableReaccomOptionAdapter.fromJson(reader)
                23 -> sharesRecordLocator = nullableStringAdapter.fromJson(reader)
                24 -> upgradeUnitPriceInfo = nullableUpgradeUnitPriceInfoAdapter.fromJson(reader)
                25 -> totalUpgradesRequired = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalUpgradesRequired", "totalUpgradesRequired", reader)
                26 -> manageUpgrades = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("manageUpgrades", "manageUpgrades", reader)
                27 -> upgradePurchaseLimit = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("upgradePurchaseLimit", "upgradePurchaseLimit", reader)
                28 -> lastTravelDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                29 -> attemptToShowSeatsBeforeCheckin = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attemptToShowSeatsBeforeCheckin", "attemptToShowSeatsBeforeCheckin", reader)
                30 -> basicEconomyInfo = nullableBasicEconomyInfoAdapter.fromJson(reader)
                31 -> travelHubInfo = nullableTravelHubInfoAdapter.fromJson(reader)
                32 -> showReaccomContactInfoScreen = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showReaccomContactInfoScreen", "showReaccomContactInfoScreen", reader)
                33 -> travelAlert = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("travelAlert", "travelAlert", reader)
                34 -> sdfcDeepLink = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sdfcDeepLink", "sdfcDeepLink", reader)
                35 -> eligibleForDR = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eligibleForDR", "eligibleForDR", reader)
                36 -> holdReservationExpireDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                37 -> scheduleChangeInfo = nullableScheduleChangeInfoAdapter.fromJson(reader)
                38 -> creationTime = nullableOffsetDateTimeAdapter.fromJson(reader)
                39 -> posCountryCode = nullableStringAdapter.fromJson(reader)
                40 -> eligibleForNativeSeat = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eligibleForNativeSeat", "eligibleForNativeSeat", reader)
                41 -> basicEconomyPNR = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("basicEconomyPNR", "basicEconomyPNR", reader)
                42 -> eligibleForBoardingPass = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eligibleForBoardingPass", "eligibleForBoardingPass", reader)
                // hasStoredValue uses the nullable Boolean adapter, unlike the required flags
                // around it, so it may be null or absent.
                43 -> hasStoredValue = nullableBooleanAdapter.fromJson(reader)
                44 -> ticketType = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // With -1 the unmatched key has not been consumed yet, so skipName drops it
                    // and skipValue discards its value, however deeply nested. Without both calls
                    // the loop would read the unknown value as the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace. This must happen before the required checks below, so that
        // their errors report the path after the object was read.
        reader.endObject()
        
        // Each required property that never appeared throws a missing-property error here. For
        // example, JSON without "recordLocator" leaves that local null and fails at this step,
        // while "recordLocator": null failed earlier inside the loop. Optional properties are
        // passed through unchanged, even when null.
        return Reservation(
            fieldErrors = fieldErrors ?: throw Util.missingProperty("fieldErrors", "fieldErrors", reader),
            presentationErrors = presentationErrors ?: throw Util.missingProperty("presentationErrors", "presentationErrors", reader),
            infoMessages = infoMessages ?: throw Util.missingProperty("infoMessages", "infoMessages", reader),
            alertMessage = alertMessage,
            messageParams = messageParams,
            corporateBooking = corporateBooking,
            requestedTravelerId = requestedTravelerId,
            airTravelers = airTravelers ?: throw Util.missingProperty("airTravelers", "airTravelers", reader),
            flights = flights,
            checkinInfo = checkinInfo,
            standByFlights = standByFlights ?: throw Util.missingProperty("standByFlights", "standByFlights", reader),
            disruptedFlights = disruptedFlights,
            reservationStatus = reservationStatus,
            reservationName = reservationName ?: throw Util.missingProperty("reservationName", "reservationName", reader),
            recordLocator = recordLocator ?: throw Util.missingProperty("recordLocator", "recordLocator", reader),
            containsStandbyFlight = containsStandbyFlight ?: throw Util.missingProperty("containsStandbyFlight", "containsStandbyFlight", reader),
            international = international ?: throw Util.missingProperty("international", "international", reader),
            reservationLocked = reservationLocked ?: throw Util.missingProperty("reservationLocked", "reservationLocked", reader),
            requesterId = requesterId,
            allowPassBook = allowPassBook ?: throw Util.missingProperty("allowPassBook", "allowPassBook", reader),
            eligibleForNativeSeatDetailed = eligibleForNativeSeatDetailed,
            eligibleForNativeSeatMessage = eligibleForNativeSeatMessage,
            reaccomOption = reaccomOption,
            sharesRecordLocator = sharesRecordLocator,
            upgradeUnitPriceInfo = upgradeUnitPriceInfo,
            totalUpgradesRequired = totalUpgradesRequired ?: throw Util.missingProperty("totalUpgradesRequired", "totalUpgradesRequired", reader),
            manageUpgrades = manageUpgrades ?: throw Util.missingProperty("manageUpgrades", "manageUpgrades", reader),
            upgradePurchaseLimit = upgradePurchaseLimit ?: throw Util.missingProperty("upgradePurchaseLimit", "upgradePurchaseLimit", reader),
            lastTravelDate = lastTravelDate,
            attemptToShowSeatsBeforeCheckin = attemptToShowSeatsBeforeCheckin ?: throw Util.missingProperty("attemptToShowSeatsBeforeCheckin", "attemptToShowSeatsBeforeCheckin", reader),
            basicEconomyInfo = basicEconomyInfo,
            travelHubInfo = travelHubInfo,
            showReaccomContactInfoScreen = showReaccomContactInfoScreen ?: throw Util.missingProperty("showReaccomContactInfoScreen", "showReaccomContactInfoScreen", reader),
            travelAlert = travelAlert ?: throw Util.missingProperty("travelAlert", "travelAlert", reader),
            sdfcDeepLink = sdfcDeepLink ?: throw Util.missingProperty("sdfcDeepLink", "sdfcDeepLink", reader),
            eligibleForDR = eligibleForDR ?: throw Util.missingProperty("eligibleForDR", "eligibleForDR", reader),
            holdReservationExpireDate = holdReservationExpireDate,
            scheduleChangeInfo = scheduleChangeInfo,
            creationTime = creationTime,
            posCountryCode = posCountryCode,
            eligibleForNativeSeat = eligibleForNativeSeat ?: throw Util.missingProperty("eligibleForNativeSeat", "eligibleForNativeSeat", reader),
            basicEconomyPNR = basicEconomyPNR ?: throw Util.missingProperty("basicEconomyPNR", "basicEconomyPNR", reader),
            eligibleForBoardingPass = eligibleForBoardingPass ?: throw Util.missingProperty("eligibleForBoardingPass", "eligibleForBoardingPass", reader),
            hasStoredValue = hasStoredValue,
            ticketType = ticketType
        )
    }

    /**
     * Writes a Reservation as one JSON object in the same key order as the options table. Key
     * names are written out as literals here, so renaming a property means changing this method,
     * the options table and the fromJson branch together.
     */
    override fun toJson(writer: JsonWriter, value: Reservation?) {
        // A null Reservation is refused with a NullPointerException instead of being written as
        // JSON null; callers that need null support must wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, optional ones included. For a null optional value, the
        // nullable adapters write JSON null; whether that key then appears in the output depends
        // on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("fieldErrors")
        stringAdapter.toJson(writer, value.fieldErrors)
        writer.name("presentationErrors")
        stringAdapter.toJson(writer, value.presentationErrors)
        writer.name("infoMessages")
        stringAdapter.toJson(writer, value.infoMessages)
        writer.name("alertMessage")
        nullableStringAdapter.toJson(writer, value.alertMessage)
        writer.name("messageParams")
        nullableStringAdapter.toJson(writer, value.messageParams)
        writer.name("corporateBooking")
        nullableBooleanAdapter.toJson(writer, value.corporateBooking)
        writer.name("requestedTravelerId")
        nullableStringAdapter.toJson(writer, value.requestedTravelerId)
        writer.name("airTravelers")
        // Each AirTraveler element is written by the adapter Moshi supplied for that type.
        listOfAirTravelerAdapter.toJson(writer, value.airTravelers)
        writer.name("flights")
        // A null outer list is written as JSON null; otherwise each inner list becomes its own
        // nested array.
        nullableListOfListOfFlightAdapter.toJson(writer, value.flights)
        writer.name("checkinInfo")
        nullableCheckinInfoAdapter.toJson(writer, value.checkinInfo)
        writer.name("standByFlights")
        listOfFlightAdapter.toJson(writer, value.standByFlights)
        writer.name("disruptedFlights")
        nullableListOfListOfDisruptedFlightAdapter.toJson(writer, value.disruptedFlights)
        writer.name("reservationStatus")
        nullableStringAdapter.toJson(writer, value.reservationStatus)
        writer.name("reservationName")
        stringAdapter.toJson(writer, value.reservationName)
        writer.name("recordLocator")
        stringAdapter.toJson(writer, value.recordLocator)
        writer.name("containsStandbyFlight")
        booleanAdapter.toJson(writer, value.containsStandbyFlight)
        writer.name("international")
        booleanAdapter.toJson(writer, value.international)
        writer.name("reservationLocked")
        booleanAdapter.toJson(writer, value.reservationLocked)
        writer.name("requesterId")
        nullableStringAdapter.toJson(writer, value.requesterId)
        writer.name("allowPassBook")
        booleanAdapter.toJson(writer, value.allowPassBook)
        writer.name("eligibleForNativeSeatDetailed")
        nullableStringAdapter.toJson(writer, value.eligibleForNativeSeatDetailed)
        writer.name("eligibleForNativeSeatMessage")
        nullableStringAdapter.toJson(writer, value.eligibleForNativeSeatMessage)
        writer.name("reaccomOption")
        nullableReaccomOptionAdapter.toJson(writer, value.reaccomOption)
        writer.name("sharesRecordLocator")
        nullableStringAdapter.toJson(writer, value.sharesRecordLocator)
        writer.name("upgradeUnitPriceInfo")
        nullableUpgradeUnitPriceInfoAdapter.toJson(writer, value.upgradeUnitPriceInfo)
        writer.name("totalUpgradesRequired")
        stringAdapter.toJson(writer, value.totalUpgradesRequired)
        writer.name("manageUpgrades")
        booleanAdapter.toJson(writer, value.manageUpgrades)
        writer.name("upgradePurchaseLimit")
        stringAdapter.toJson(writer, value.upgradePurchaseLimit)
        writer.name("lastTravelDate")
        // The three date-time properties are written through the one shared adapter, so they come
        // out in the same format that fromJson reads back.
        nullableOffsetDateTimeAdapter.toJson(writer, value.lastTravelDate)
        writer.name("attemptToShowSeatsBeforeCheckin")
        booleanAdapter.toJson(writer, value.attemptToShowSeatsBeforeCheckin)
        writer.name("basicEconomyInfo")
        nullableBasicEconomyInfoAdapter.toJson(writer, value.basicEconomyInfo)
        writer.name("travelHubInfo")
        nullableTravelHubInfoAdapter.toJson(writer, value.travelHubInfo)
        writer.name("showReaccomContactInfoScreen")
        booleanAdapter.toJson(writer, value.showReaccomContactInfoScreen)
        writer.name("travelAlert")
        booleanAdapter.toJson(writer, value.travelAlert)
        writer.name("sdfcDeepLink")
        booleanAdapter.toJson(writer, value.sdfcDeepLink)
        writer.name("eligibleForDR")
        booleanAdapter.toJson(writer, value.eligibleForDR)
        writer.name("holdReservationExpireDate")
        nullableOffsetDateTimeAdapter.toJson(writer, value.holdReservationExpireDate)
        writer.name("scheduleChangeInfo")
        nullableScheduleChangeInfoAdapter.toJson(writer, value.scheduleChangeInfo)
        writer.name("creationTime")
        nullableOffsetDateTimeAdapter.toJson(writer, value.creationTime)
        writer.name("posCountryCode")
        nullableStringAdapter.toJson(writer, value.posCountryCode)
        writer.name("eligibleForNativeSeat")
        booleanAdapter.toJson(writer, value.eligibleForNativeSeat)
        writer.name("basicEconomyPNR")
        booleanAdapter.toJson(writer, value.basicEconomyPNR)
        writer.name("eligibleForBoardingPass")
        booleanAdapter.toJson(writer, value.eligibleForBoardingPass)
        writer.name("hasStoredValue")
        // hasStoredValue goes through the boxed Boolean adapter, so a null value is written as
        // JSON null instead of failing.
        nullableBooleanAdapter.toJson(writer, value.hasStoredValue)
        writer.name("ticketType")
        nullableStringAdapter.toJson(writer, value.ticketType)
        // Closes the object. Each name call above must be followed by exactly one value, or the
        // writer rejects the next name or this endObject.
        writer.endObject()
    }

    /**
     * Returns a fixed label naming Reservation, which helps identify this adapter in logs and
     * Moshi error messages.
     */
    override fun toString(): String {
        return ("GeneratedJsonAdapter(Reservation)")
    }
}

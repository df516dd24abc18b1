/*
 * Converts Flight objects to and from JSON with Moshi, using child adapters looked up once from
 * the Moshi instance passed to the constructor. Reading walks the object's keys against a fixed
 * name table and keeps each value in a local variable. It throws when a non-null field holds JSON
 * null or is absent, then builds the Flight either through its normal constructor or, when
 * sliceIndex is absent, through a reflectively found defaults constructor cached in a volatile
 * field. Writing emits every property in a fixed order under the same JSON names used for reading.
 * The keys "travelers" and "changeReservationInfo" therefore round-trip to the properties
 * reservationTravelers and changeTripInfo.
 */
package com.aa.data2.entity.reservation

import com.aa.data2.entity.flightstatus.FlightStatus
import com.aa.data2.entity.flightstatus.PriorLegFlightInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

/**
 * The Moshi argument is only used while the fields below are initialized; it is not kept. Each
 * child adapter is therefore fixed for the lifetime of this instance, and building one fails here
 * if Moshi cannot supply an adapter for its type.
 */
class FlightJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Flight>() {
    @Volatile
    private var constructorRef: Constructor<Flight>? = null

    /**
     * selectName returns the position of the current key in this list, and the when branches in
     * fromJson are numbered to match. Inserting or reordering a name means renumbering every later
     * branch. Keys not listed here yield -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "aircraftType", "allowFSN", "arrivalDate", "boardingTime", "departDate", "originAirportCode",
        "originCity", "originCountryCode", "originTerminal", "destinationAirportCode", "destinationCity",
        "destinationCountryCode", "destinationTerminal", "flightNumber", "flightStatus", "operatingCarrierCode",
        "operatingCarrierName", "otherGDSCrossReferencePNR", "marketingCarrierCode", "marketingCarrierName",
        "miles", "oaSegment", "operationalDisclosureText", "priorLegFlightInfo", "travelers", "refreshTime", "seatNo",
        "showUpgradeStandbyList", "updateRequired", "wifiCarrier", "flightKey", "scheduleChange", "flightId",
        "containsStandbyFlight", "changeSeatLinkInfo", "seatButtonEnabled", "manageUpgrades", "manageTripLinkInfo",
        "changeReservationInfo", "drinks", "travelAlertCities", "validTicket", "cabinClass", "upgradeInfo", "sliceIndex",
        "partnerFlightNumber", "partnerCarrierCode", "isFirstSegment", "carrierConnectEligible", "checkinServiceEligible",
        "hideAncillaries", "isInternational"
    )

    /**
     * Adapters come in pairs per type: a non-nullable one backs fields whose reads are followed by
     * an unexpectedNull check, and a nullable one lets null through. The trailing string only
     * labels the lookup with a property name.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "aircraftType")

    /**
     * Boolean::class.java is the primitive boolean class, while nullableBooleanAdapter below uses
     * the boxed class so that a missing or null value can be held.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "allowFSN")

    /**
     * Moshi has no built-in java.time adapter, so the Moshi passed in must provide one for
     * OffsetDateTime. This field and the nullable one below are both resolved through it.
     */
    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
        moshi.adapter(OffsetDateTime::class.java, emptySet(), "arrivalDate")

    private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
        moshi.adapter(OffsetDateTime::class.java, emptySet(), "boardingTime")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "originAirportCode")

    private val nullableFlightStatusAdapter: JsonAdapter<FlightStatus?> =
        moshi.adapter(FlightStatus::class.java, emptySet(), "flightStatus")

    /**
     * javaObjectType asks for java.lang.Integer, so the value can be null; intAdapter further down
     * uses the primitive int class instead.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "miles")
    private val nullablePriorLegFlightInfoAdapter: JsonAdapter<PriorLegFlightInfo?> =
        moshi.adapter(PriorLegFlightInfo::class.java, emptySet(), "priorLegFlightInfo")

    /**
     * Types.newParameterizedType builds the List<FlightTraveler> type, so list elements are
     * decoded by the FlightTraveler adapter. The JSON key for this field is "travelers", not the
     * label given here.
     */
    private val nullableListOfFlightTravelerAdapter: JsonAdapter<List<FlightTraveler>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, FlightTraveler::class.java), emptySet(), "reservationTravelers")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "updateRequired")

    private val nullableLinkInfoAdapter: JsonAdapter<LinkInfo?> =
        moshi.adapter(LinkInfo::class.java, emptySet(), "changeSeatLinkInfo")

    private val nullableChangeTripInfoAdapter: JsonAdapter<ChangeTripInfo?> =
        moshi.adapter(ChangeTripInfo::class.java, emptySet(), "changeTripInfo")

    private val nullableListOfDrinkAdapter: JsonAdapter<List<Drink>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Drink::class.java), emptySet(), "drinks")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "travelAlertCities")

    private val nullableCabinClassAdapter: JsonAdapter<CabinClass?> =
        moshi.adapter(CabinClass::class.java, emptySet(), "cabinClass")

    private val nullableUpgradeInfoAdapter: JsonAdapter<UpgradeInfo?> =
        moshi.adapter(UpgradeInfo::class.java, emptySet(), "upgradeInfo")

    /**
     * Only sliceIndex uses a primitive int adapter; it pairs with the primitive int parameter in
     * the constructor lookup in fromJson.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "sliceIndex")

    /**
     * Reads one JSON object into locals, checks that required values were found, and chooses a
     * construction path. A missing required key throws missingProperty after the object has been
     * consumed. An explicit null for a required key throws unexpectedNull as soon as it is read.
     */
    override fun fromJson(reader: JsonReader): Flight {
        // 0 is a placeholder because the matching constructor parameter is a primitive int. When
        // the key is absent, the set mask bit makes the defaults constructor ignore this value and
        // use the declared default.
        var sliceIndex = 0
        reader.beginObject()
        // Default-parameter mask for constructor parameters 32..63; bit 12 is sliceIndex
        var defaultsMask = -1
        // A null local means either "key not seen" or "key seen with JSON null"; for nullable
        // properties both cases end as null in the Flight.
        var aircraftType: String? = null
        var allowFSN: Boolean? = null
        var arrivalDate: OffsetDateTime? = null
        var boardingTime: OffsetDateTime? = null
        var departDate: OffsetDateTime? = null
        var originAirportCode: String? = null
        var originCity: String? = null
        var originCountryCode: String? = null
        var originTerminal: String? = null
        var destinationAirportCode: String? = null
        var destinationCity: String? = null
        var destinationCountryCode: String? = null
        var destinationTerminal: String? = null
        var flightNumber: String? = null
        var flightStatus: FlightStatus? = null
        var operatingCarrierCode: String? = null
        var operatingCarrierName: String? = null
        var otherGDSCrossReferencePNR: String? = null
        var marketingCarrierCode: String? = null
        var marketingCarrierName: String? = null
        var miles: Int? = null
        var oaSegment: Boolean? = null
        var operationalDisclosureText: String? = null
        var priorLegFlightInfo: PriorLegFlightInfo? = null
        var reservationTravelers: List<FlightTraveler>? = null
        var refreshTime: Int? = null
        var seatNo: String? = null
        var showUpgradeStandbyList: Boolean? = null
        var updateRequired: Boolean? = null
        var wifiCarrier: Boolean? = null
        var flightKey: String? = null
        var scheduleChange: String? = null
        var flightId: Int? = null
        var containsStandbyFlight: Boolean? = null
        var changeSeatLinkInfo: LinkInfo? = null
        var seatButtonEnabled: Boolean? = null
        var manageUpgrades: Boolean? = null
        var manageTripLinkInfo: LinkInfo? = null
        var changeReservationInfo: ChangeTripInfo? = null
        var drinks: List<Drink>? = null
        var travelAlertCities: List<String>? = null
        var validTicket: Boolean? = null
        var cabinClass: CabinClass? = null
        var upgradeInfo: UpgradeInfo? = null
        var partnerFlightNumber: String? = null
        var partnerCarrierCode: String? = null
        var isFirstSegment: Boolean? = null
        var carrierConnectEligible: Boolean? = null
        var checkinServiceEligible: Boolean? = null
        var hideAncillaries: Boolean? = null
        var isInternational: Boolean? = null

        // Keys may arrive in any order. If a key repeats, the later value overwrites the earlier
        // one, because each branch simply reassigns its local.
        while (reader.hasNext()) {
            // The returned index selects the branch. For example, the key "flightStatus" is at
            // position 14 of options and lands in branch 14.
            when (reader.selectName(options)) {
                0 -> aircraftType = nullableStringAdapter.fromJson(reader)
                // Required fields fail in two distinct ways. A value the adapter reads as null
                // raises unexpectedNull here, and a key that never appears raises missingProperty
                // when the Flight is built, so error messages tell the two apart.
                1 -> allowFSN = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("allowFSN", "allowFSN", reader)
                2 -> arrivalDate = offsetDateTimeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("arrivalDate", "arrivalDate", reader)
                // Nullable fields need no check: JSON null and an absent key both leave the local
                // null.
                3 -> boardingTime = nullableOffsetDateTimeAdapter.fromJson(reader)
                4 -> departDate = offsetDateTimeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("departDate", "departDate", reader)
                5 -> originAirportCode = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("originAirportCode", "originAirportCode", reader)
                6 -> originCity = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("originCity", "originCity", reader)
                7 -> originCountryCode = nullableStringAdapter.fromJson(reader)
                8 -> originTerminal = nullableStringAdapter.fromJson(reader)
                9 -> destinationAirportCode = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "destinationAirportCode", "destinationAirportCode", reader
                    )
                10 -> destinationCity = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("destinationCity", "destinationCity", reader)
                11 -> destinationCountryCode = nullableStringAdapter.fromJson(reader)
                12 -> destinationTerminal = nullableStringAdapter.fromJson(reader)
                13 -> flightNumber = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("flightNumber", "flightNumber", reader)
                14 -> flightStatus = nullableFlightStatusAdapter.fromJson(reader)
                15 -> operatingCarrierCode = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "operatingCarrierCode", "operatingCarrierCode", reader
                    )
                16 -> operatingCarrierName = nullableStringAdapter.fromJson(reader)
                17 -> otherGDSCrossReferencePNR = nullableStringAdapter.fromJson(reader)
                18 -> marketingCarrierCode = nullableStringAdapter.fromJson(reader)
                19 -> marketingCarrierName = nullableStringAdapter.fromJson(reader)
                20 -> miles = nullableIntAdapter.fromJson(reader)
                21 -> oaSegment = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("oaSegment", "oaSegment", reader)
                22 -> operationalDisclosureText = nullableStringAdapter.fromJson(reader)
                23 -> priorLegFlightInfo = nullablePriorLegFlightInfoAdapter.fromJson(reader)
                // Position 24 is the JSON key "travelers"; its value fills the
                // reservationTravelers parameter.
                24 -> reservationTravelers = nullableListOfFlightTravelerAdapter.fromJson(reader)
                25 -> refreshTime = nullableIntAdapter.fromJson(reader)
                26 -> seatNo = nullableStringAdapter.fromJson(reader)
                27 -> showUpgradeStandbyList = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "showUpgradeStandbyList", "showUpgradeStandbyList", reader
                )
                28 -> updateRequired = nullableBooleanAdapter.fromJson(reader)
                29 -> wifiCarrier = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("wifiCarrier", "wifiCarrier", reader)
                30 -> flightKey = nullableStringAdapter.fromJson(reader)
                31 -> scheduleChange = nullableStringAdapter.fromJson(reader)
                32 -> flightId = nullableIntAdapter.fromJson(reader)
                33 -> containsStandbyFlight = nullableBooleanAdapter.fromJson(reader)
                34 -> changeSeatLinkInfo = nullableLinkInfoAdapter.fromJson(reader)
                35 -> seatButtonEnabled = nullableBooleanAdapter.fromJson(reader)
                36 -> manageUpgrades = nullableBooleanAdapter.fromJson(reader)
                37 -> manageTripLinkInfo = nullableLinkInfoAdapter.fromJson(reader)
                // Position 38 is the JSON key "changeReservationInfo", which is passed to Flight
                // as changeTripInfo.
                38 -> changeReservationInfo = nullableChangeTripInfoAdapter.fromJson(reader)
                39 -> drinks = nullableListOfDrinkAdapter.fromJson(reader)
                40 -> travelAlertCities = nullableListOfStringAdapter.fromJson(reader)
                41 -> validTicket = nullableBooleanAdapter.fromJson(reader)
                42 -> cabinClass = nullableCabinClassAdapter.fromJson(reader)
                43 -> upgradeInfo = nullableUpgradeInfoAdapter.fromJson(reader)
                44 -> {
                    // sliceIndex is the only required field here with a primitive-backed default.
                    // Reading it clears bit 12 of the upper mask, which stands for constructor
                    // parameter 32 + 12 = 44.
                    sliceIndex = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sliceIndex", "sliceIndex", reader)
                    // sliceIndex was given, so its default is not used
                    defaultsMask = defaultsMask and 0xffffefff.toInt()
                }
                45 -> partnerFlightNumber = nullableStringAdapter.fromJson(reader)
                46 -> partnerCarrierCode = nullableStringAdapter.fromJson(reader)
                47 -> isFirstSegment = nullableBooleanAdapter.fromJson(reader)
                48 -> carrierConnectEligible = nullableBooleanAdapter.fromJson(reader)
                49 -> checkinServiceEligible = nullableBooleanAdapter.fromJson(reader)
                50 -> hideAncillaries = nullableBooleanAdapter.fromJson(reader)
                51 -> isInternational = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName alone would leave the value unread. skipValue also skips a whole
                    // nested object or array, so the next hasNext sees the following key.
                    reader.skipValue()
                }
            }
        }
        // Finishing the object before any missingProperty check means those errors are raised with
        // the reader positioned after the whole object.
        reader.endObject()
        // Only branch 44 changes defaultsMask, so this test is true exactly when sliceIndex was
        // read. Trace: sliceIndex present gives 0xffffefff and the direct path; absent leaves -1
        // and falls through to reflection.
        if (defaultsMask == 0xffffefff.toInt()) {
            // Every defaulted property was present: use the primary constructor directly
            return Flight(
                aircraftType = aircraftType, allowFSN = allowFSN
                    ?: throw Util.missingProperty("allowFSN", "allowFSN", reader),
                arrivalDate = arrivalDate
                    ?: throw Util.missingProperty("arrivalDate", "arrivalDate", reader),
                boardingTime = boardingTime, departDate = departDate
                    ?: throw Util.missingProperty("departDate", "departDate", reader),
                originAirportCode = originAirportCode
                    ?: throw Util.missingProperty("originAirportCode", "originAirportCode", reader),
                originCity = originCity
                    ?: throw Util.missingProperty("originCity", "originCity", reader),
                originCountryCode = originCountryCode,
                originTerminal = originTerminal, destinationAirportCode = destinationAirportCode
                    ?: throw Util.missingProperty(
                        "destinationAirportCode", "destinationAirportCode", reader
                    ),
                destinationCity = destinationCity
                    ?: throw Util.missingProperty("destinationCity", "destinationCity", reader),
                destinationCountryCode = destinationCountryCode,
                destinationTerminal = destinationTerminal,
                flightNumber = flightNumber
                    ?: throw Util.missingProperty("flightNumber", "flightNumber", reader),
                flightStatus = flightStatus,
                operatingCarrierCode = operatingCarrierCode
                    ?: throw Util.missingProperty(
                        "operatingCarrierCode", "operatingCarrierCode", reader
                    ),
                operatingCarrierName = operatingCarrierName,
                otherGDSCrossReferencePNR = otherGDSCrossReferencePNR,
                marketingCarrierCode = marketingCarrierCode,
                marketingCarrierName = marketingCarrierName, miles = miles, oaSegment = oaSegment
                    ?: throw Util.missingProperty("oaSegment", "oaSegment", reader),
                operationalDisclosureText = operationalDisclosureText,
                priorLegFlightInfo = priorLegFlightInfo,
                reservationTravelers = reservationTravelers,
                refreshTime = refreshTime,
                seatNo = seatNo, showUpgradeStandbyList = showUpgradeStandbyList
                    ?: throw Util.missingProperty(
                        "showUpgradeStandbyList", "showUpgradeStandbyList", reader
                    ),
                updateRequired = updateRequired, wifiCarrier = wifiCarrier
                    ?: throw Util.missingProperty("wifiCarrier", "wifiCarrier", reader),
                flightKey = flightKey,
                scheduleChange = scheduleChange, flightId = flightId,
                containsStandbyFlight = containsStandbyFlight,
                changeSeatLinkInfo = changeSeatLinkInfo, seatButtonEnabled = seatButtonEnabled,
                manageUpgrades = manageUpgrades,
                manageTripLinkInfo = manageTripLinkInfo,
                changeTripInfo = changeReservationInfo,
                drinks = drinks,
                travelAlertCities = travelAlertCities, validTicket = validTicket,
                cabinClass = cabinClass,
                upgradeInfo = upgradeInfo,
                sliceIndex = sliceIndex,
                partnerFlightNumber = partnerFlightNumber,
                partnerCarrierCode = partnerCarrierCode,
                isFirstSegment = isFirstSegment,
                carrierConnectEligible = carrierConnectEligible,
                checkinServiceEligible = checkinServiceEligible,
                hideAncillaries = hideAncillaries,
                isInternational = isInternational,
            )
        }
        // Some defaulted property is missing: use the synthetic defaults constructor
        val localConstructor: Constructor<Flight> = this.constructorRef
            ?: Flight::class.java.getDeclaredConstructor(
                String::class.java, Boolean::class.javaPrimitiveType, OffsetDateTime::class.java,
                OffsetDateTime::class.java, OffsetDateTime::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, FlightStatus::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                Int::class.javaObjectType, Boolean::class.javaPrimitiveType, String::class.java,
                PriorLegFlightInfo::class.java, List::class.java, Int::class.javaObjectType, String::class.java,
                Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType, Boolean::class.javaPrimitiveType,
                String::class.java, String::class.java, Int::class.javaObjectType, Boolean::class.javaObjectType,
                LinkInfo::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                LinkInfo::class.java, ChangeTripInfo::class.java, List::class.java, List::class.java,
                Boolean::class.javaObjectType, CabinClass::class.java, UpgradeInfo::class.java,
                Int::class.javaPrimitiveType, String::class.java, String::class.java, Boolean::class.javaObjectType,
                Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Arguments follow the constructor's declared order, then two int masks and a null for the
        // marker, matching the three trailing types in the lookup above. On this path defaultsMask
        // is still -1, so bit 12 is set and sliceIndex's 0 is replaced by its default. Required
        // values are still checked one by one as the arguments are built. An exception thrown
        // inside Flight's construction arrives wrapped in InvocationTargetException on this path,
        // unlike the direct path.
        return localConstructor.newInstance(
            aircraftType,
            allowFSN ?: throw Util.missingProperty("allowFSN", "allowFSN", reader),
            arrivalDate ?: throw Util.missingProperty("arrivalDate", "arrivalDate", reader),
            boardingTime,
            departDate ?: throw Util.missingProperty("departDate", "departDate", reader),
            originAirportCode ?: throw Util.missingProperty("originAirportCode", "originAirportCode", reader),
            originCity ?: throw Util.missingProperty("originCity", "originCity", reader),
            originCountryCode,
            originTerminal,
            destinationAirportCode ?: throw Util.missingProperty(
                "destinationAirportCode", "destinationAirportCode", reader
            ),
            destinationCity ?: throw Util.missingProperty("destinationCity", "destinationCity", reader),
            destinationCountryCode,
            destinationTerminal,
            flightNumber ?: throw Util.missingProperty("flightNumber", "flightNumber", reader),
            flightStatus,
            operatingCarrierCode ?: throw Util.missingProperty(
                "operatingCarrierCode", "operatingCarrierCode", reader
            ),
            operatingCarrierName,
            otherGDSCrossReferencePNR,
            marketingCarrierCode,
            marketingCarrierName,
            miles,
            oaSegment ?: throw Util.missingProperty("oaSegment", "oaSegment", reader),
            operationalDisclosureText,
            priorLegFlightInfo,
            reservationTravelers,
            refreshTime,
            seatNo,
            showUpgradeStandbyList ?: throw Util.missingProperty(
                "showUpgradeStandbyList", "showUpgradeStandbyList", reader
            ),
            updateRequired,
            wifiCarrier ?: throw Util.missingProperty("wifiCarrier", "wifiCarrier", reader),
            flightKey,
            scheduleChange,
            flightId,
            containsStandbyFlight,
            changeSeatLinkInfo,
            seatButtonEnabled,
            manageUpgrades,
            manageTripLinkInfo,
            changeReservationInfo,
            drinks,
            travelAlertCities,
            validTicket,
            cabinClass,
            upgradeInfo,
            sliceIndex,
            partnerFlightNumber,
            partnerCarrierCode,
            isFirstSegment,
            carrierConnectEligible,
            checkinServiceEligible,
            hideAncillaries,
            isInternational,
            -1,
            defaultsMask,
            null
        )
    }

    /**
     * Writes one JSON object with every Flight property in the same order as options, using the
     * same adapter pairs as reading. Whether null-valued properties appear in the output depends
     * on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: Flight?) {
        // This adapter rejects a null Flight itself. Callers that need to write a null Flight must
        // wrap it with nullSafe(), which writes JSON null before this method is reached.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Each name call must be followed by exactly one value write, or JsonWriter throws on the
        // next name or endObject.
        writer.beginObject()
        writer.name("aircraftType")
        nullableStringAdapter.toJson(writer, value.aircraftType)
        writer.name("allowFSN")
        // The non-nullable adapters here receive Kotlin non-null properties, so they always write
        // a value.
        booleanAdapter.toJson(writer, value.allowFSN)
        writer.name("arrivalDate")
        offsetDateTimeAdapter.toJson(writer, value.arrivalDate)
        writer.name("boardingTime")
        nullableOffsetDateTimeAdapter.toJson(writer, value.boardingTime)
        writer.name("departDate")
        offsetDateTimeAdapter.toJson(writer, value.departDate)
        writer.name("originAirportCode")
        stringAdapter.toJson(writer, value.originAirportCode)
        writer.name("originCity")
        stringAdapter.toJson(writer, value.originCity)
        writer.name("originCountryCode")
        nullableStringAdapter.toJson(writer, value.originCountryCode)
        writer.name("originTerminal")
        nullableStringAdapter.toJson(writer, value.originTerminal)
        writer.name("destinationAirportCode")
        stringAdapter.toJson(writer, value.destinationAirportCode)
        writer.name("destinationCity")
        stringAdapter.toJson(writer, value.destinationCity)
        writer.name("destinationCountryCode")
        nullableStringAdapter.toJson(writer, value.destinationCountryCode)
        writer.name("destinationTerminal")
        nullableStringAdapter.toJson(writer, value.destinationTerminal)
        writer.name("flightNumber")
        stringAdapter.toJson(writer, value.flightNumber)
        writer.name("flightStatus")
        nullableFlightStatusAdapter.toJson(writer, value.flightStatus)
        writer.name("operatingCarrierCode")
        stringAdapter.toJson(writer, value.operatingCarrierCode)
        writer.name("operatingCarrierName")
        nullableStringAdapter.toJson(writer, value.operatingCarrierName)
        writer.name("otherGDSCrossReferencePNR")
        nullableStringAdapter.toJson(writer, value.otherGDSCrossReferencePNR)
        writer.name("marketingCarrierCode")
        nullableStringAdapter.toJson(writer, value.marketingCarrierCode)
        writer.name("marketingCarrierName")
        nullableStringAdapter.toJson(writer, value.marketingCarrierName)
        writer.name("miles")
        nullableIntAdapter.toJson(writer, value.miles)
        writer.name("oaSegment")
        booleanAdapter.toJson(writer, value.oaSegment)
        writer.name("operationalDisclosureText")
        nullableStringAdapter.toJson(writer, value.operationalDisclosureText)
        writer.name("priorLegFlightInfo")
        nullablePriorLegFlightInfoAdapter.toJson(writer, value.priorLegFlightInfo)
        // The property reservationTravelers is written under the key "travelers", the same key
        // fromJson reads at position 24.
        writer.name("travelers")
        nullableListOfFlightTravelerAdapter.toJson(writer, value.reservationTravelers)
        writer.name("refreshTime")
        nullableIntAdapter.toJson(writer, value.refreshTime)
        writer.name("seatNo")
        nullableStringAdapter.toJson(writer, value.seatNo)
        writer.name("showUpgradeStandbyList")
        booleanAdapter.toJson(writer, value.showUpgradeStandbyList)
        writer.name("updateRequired")
        nullableBooleanAdapter.toJson(writer, value.updateRequired)
        writer.name("wifiCarrier")
        booleanAdapter.toJson(writer, value.wifiCarrier)
        writer.name("flightKey")
        nullableStringAdapter.toJson(writer, value.flightKey)
        writer.name("scheduleChange")
        nullableStringAdapter.toJson(writer, value.scheduleChange)
        writer.name("flightId")
        nullableIntAdapter.toJson(writer, value.flightId)
        writer.name("containsStandbyFlight")
        nullableBooleanAdapter.toJson(writer, value.containsStandbyFlight)
        writer.name("changeSeatLinkInfo")
        nullableLinkInfoAdapter.toJson(writer, value.changeSeatLinkInfo)
        writer.name("seatButtonEnabled")
        nullableBooleanAdapter.toJson(writer, value.seatButtonEnabled)
        writer.name("manageUpgrades")
        nullableBooleanAdapter.toJson(writer, value.manageUpgrades)
        writer.name("manageTripLinkInfo")
        nullableLinkInfoAdapter.toJson(writer, value.manageTripLinkInfo)
        // The property changeTripInfo is written under the key "changeReservationInfo", matching
        // fromJson's position 38, so output of this method can be read back by this adapter.
        writer.name("changeReservationInfo")
        nullableChangeTripInfoAdapter.toJson(writer, value.changeTripInfo)
        writer.name("drinks")
        nullableListOfDrinkAdapter.toJson(writer, value.drinks)
        writer.name("travelAlertCities")
        nullableListOfStringAdapter.toJson(writer, value.travelAlertCities)
        writer.name("validTicket")
        nullableBooleanAdapter.toJson(writer, value.validTicket)
        writer.name("cabinClass")
        nullableCabinClassAdapter.toJson(writer, value.cabinClass)
        writer.name("upgradeInfo")
        nullableUpgradeInfoAdapter.toJson(writer, value.upgradeInfo)
        // sliceIndex is always written as a number, even when it came from its default. JSON
        // produced here therefore always contains the key, and reading it back takes the direct
        // constructor path.
        writer.name("sliceIndex")
        intAdapter.toJson(writer, value.sliceIndex)
        writer.name("partnerFlightNumber")
        nullableStringAdapter.toJson(writer, value.partnerFlightNumber)
        writer.name("partnerCarrierCode")
        nullableStringAdapter.toJson(writer, value.partnerCarrierCode)
        writer.name("isFirstSegment")
        nullableBooleanAdapter.toJson(writer, value.isFirstSegment)
        writer.name("carrierConnectEligible")
        nullableBooleanAdapter.toJson(writer, value.carrierConnectEligible)
        writer.name("checkinServiceEligible")
        nullableBooleanAdapter.toJson(writer, value.checkinServiceEligible)
        writer.name("hideAncillaries")
        nullableBooleanAdapter.toJson(writer, value.hideAncillaries)
        writer.name("isInternational")
        nullableBooleanAdapter.toJson(writer, value.isInternational)

        // Closes the object opened at beginObject; every name above has had its value written by
        // this point.
        writer.endObject()
    }

    /**
     * Returned when the adapter itself is printed, such as in Moshi's adapter descriptions and in
     * debugging output.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(Flight)"
    }
}

/*
 * Converts ChangeTripSegment objects to and from JSON objects with Moshi, handing each property to
 * a child adapter that is obtained from the Moshi instance when this adapter is built. fromJson
 * reads properties by name into local variables. It rejects explicit nulls for required properties
 * and skips unknown names. It then builds the object through the primary constructor, or, when
 * segmentId was absent, through a defaults constructor that is found by reflection and cached in
 * constructorRef. toJson writes the properties back in a fixed order. The options list, the when
 * branches and the mask bit must stay aligned by index.
 */
package com.aa.data2.entity.manage.changetrip

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChangeTripSegmentJsonAdapter(moshi: Moshi) : JsonAdapter<ChangeTripSegment>() {

    /**
     * The position of each name is what selectName returns, so reordering this list means
     * renumbering the when branches in fromJson and moving the mask bit for segmentId, which is
     * index 13.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "origin",
            "destination",
            "departureTime",
            "arrivalTime",
            "departureDate",
            "aircraft",
            "onTimePerformance",
            "durationMinutes",
            "amenities",
            "operationalDisclosure",
            "operationalCarrierCode",
            "connectionMinutes",
            "cabinDetails",
            "segmentId"
        )

    /**
     * Shared by origin and destination. The third argument is the property name Moshi reports if
     * it cannot create an adapter for the type.
     */
    private val trueDestinationAdapter: JsonAdapter<SliceInfo.TrueDestination> =
        moshi.adapter(SliceInfo.TrueDestination::class.java, emptySet(), "origin")

    /**
     * Shared by departureTime, arrivalTime and departureDate. A JSON null for these is rejected by
     * the explicit checks in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "departureTime")

    private val aircraftAdapter: JsonAdapter<ChangeTripSegment.Aircraft> =
        moshi.adapter(ChangeTripSegment.Aircraft::class.java, emptySet(), "aircraft")

    private val onTimePerformanceAdapter: JsonAdapter<ChangeTripSegment.OnTimePerformance> =
        moshi.adapter(ChangeTripSegment.OnTimePerformance::class.java, emptySet(), "onTimePerformance")

    /**
     * Adapter for the primitive int type, used for both durationMinutes and connectionMinutes.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "durationMinutes")

    private val listOfAmenityAdapter: JsonAdapter<List<ChangeTripSegment.Amenity>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ChangeTripSegment.Amenity::class.java), emptySet(), "amenities")

    /**
     * Has the same Java type as stringAdapter but is typed nullable, so the two optional strings
     * can hold a JSON null without a check.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "operationalDisclosure")

    private val listOfCabinDetailAdapter: JsonAdapter<List<ChangeTripSegment.CabinDetail>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ChangeTripSegment.CabinDetail::class.java), emptySet(), "cabinDetails")

    /**
     * Built from the boxed Integer type, so segmentId can be read as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "segmentId")

    /**
     * Starts null and is filled on the first read that lacks segmentId, then reused. It is
     * volatile so that a constructor stored by one thread is visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<ChangeTripSegment>? = null

    override fun fromJson(reader: JsonReader): ChangeTripSegment {
        // Every local starts null so that an absent key can be told apart from a value that was
        // read. The int properties are boxed here for the same reason.
        var origin: SliceInfo.TrueDestination? = null
        var destination: SliceInfo.TrueDestination? = null
        var departureTime: String? = null
        var arrivalTime: String? = null
        var departureDate: String? = null
        var aircraft: ChangeTripSegment.Aircraft? = null
        var onTimePerformance: ChangeTripSegment.OnTimePerformance? = null
        var durationMinutes: Int? = null
        var amenities: List<ChangeTripSegment.Amenity>? = null
        var operationalDisclosure: String? = null
        var operationalCarrierCode: String? = null
        var connectionMinutes: Int? = null
        var cabinDetails: List<ChangeTripSegment.CabinDetail>? = null
        var segmentId: Int? = null
        // All bits start set, and a set bit marks a parameter that was not supplied. Only bit 13
        // (segmentId) is ever cleared, which gives -1 - 8192 = -8193, the same value as
        // 0xffffdfff.
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the matched name in options, or -1 if there is no
            // match. A repeated key overwrites the value read earlier.
            when (reader.selectName(options)) {
                0 -> {
                    origin = trueDestinationAdapter.fromJson(reader)
                    // An explicit JSON null for a required property fails here, with the reader's
                    // path, before the missing-property checks run.
                    if (origin == null) {
                        throw Util.unexpectedNull("origin", "origin", reader)
                    }
                }
                1 -> {
                    destination = trueDestinationAdapter.fromJson(reader)
                    if (destination == null) {
                        throw Util.unexpectedNull("destination", "destination", reader)
                    }
                }
                2 -> {
                    departureTime = stringAdapter.fromJson(reader)
                    if (departureTime == null) {
                        throw Util.unexpectedNull("departureTime", "departureTime", reader)
                    }
                }
                3 -> {
                    arrivalTime = stringAdapter.fromJson(reader)
                    if (arrivalTime == null) {
                        throw Util.unexpectedNull("arrivalTime", "arrivalTime", reader)
                    }
                }
                4 -> {
                    departureDate = stringAdapter.fromJson(reader)
                    if (departureDate == null) {
                        throw Util.unexpectedNull("departureDate", "departureDate", reader)
                    }
                }
                5 -> {
                    aircraft = aircraftAdapter.fromJson(reader)
                    if (aircraft == null) {
                        throw Util.unexpectedNull("aircraft", "aircraft", reader)
                    }
                }
                6 -> {
                    onTimePerformance = onTimePerformanceAdapter.fromJson(reader)
                    if (onTimePerformance == null) {
                        throw Util.unexpectedNull("onTimePerformance", "onTimePerformance", reader)
                    }
                }
                7 -> {
                    durationMinutes = intAdapter.fromJson(reader)
                    if (durationMinutes == null) {
                        throw Util.unexpectedNull("durationMinutes", "durationMinutes", reader)
                    }
                }
                8 -> {
                    amenities = listOfAmenityAdapter.fromJson(reader)
                    if (amenities == null) {
                        throw Util.unexpectedNull("amenities", "amenities", reader)
                    }
                }
                // Optional strings keep a JSON null as null, and an absent key also leaves them
                // null.
                9 -> operationalDisclosure = nullableStringAdapter.fromJson(reader)
                10 -> operationalCarrierCode = nullableStringAdapter.fromJson(reader)
                11 -> {
                    connectionMinutes = intAdapter.fromJson(reader)
                    if (connectionMinutes == null) {
                        throw Util.unexpectedNull("connectionMinutes", "connectionMinutes", reader)
                    }
                }
                12 -> {
                    cabinDetails = listOfCabinDetailAdapter.fromJson(reader)
                    if (cabinDetails == null) {
                        throw Util.unexpectedNull("cabinDetails", "cabinDetails", reader)
                    }
                }
                // The bit is cleared even when the value is JSON null, so an explicit null reaches
                // the constructor as null instead of being treated as absent.
                13 -> {
                    segmentId = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xffffdfff.toInt() // clear bit 13 (segmentId)
                }
                -1 -> {
                    // An unknown name is consumed together with its value, so the reader stays
                    // positioned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The mask equals this value only when segmentId was read. In that case every argument is
        // known, and the primary constructor is called once each required property is confirmed
        // present.
        if (mask == 0xffffdfff.toInt()) {
            if (origin == null) throw Util.missingProperty("origin", "origin", reader)
            if (destination == null) throw Util.missingProperty("destination", "destination", reader)
            if (departureTime == null) throw Util.missingProperty("departureTime", "departureTime", reader)
            if (arrivalTime == null) throw Util.missingProperty("arrivalTime", "arrivalTime", reader)
            if (departureDate == null) throw Util.missingProperty("departureDate", "departureDate", reader)
            if (aircraft == null) throw Util.missingProperty("aircraft", "aircraft", reader)
            if (onTimePerformance == null) throw Util.missingProperty("onTimePerformance", "onTimePerformance", reader)
            if (durationMinutes == null) throw Util.missingProperty("durationMinutes", "durationMinutes", reader)
            if (amenities == null) throw Util.missingProperty("amenities", "amenities", reader)
            if (connectionMinutes == null) throw Util.missingProperty("connectionMinutes", "connectionMinutes", reader)
            if (cabinDetails == null) throw Util.missingProperty("cabinDetails", "cabinDetails", reader)
            // The null checks above smart-cast every required local to non-null. durationMinutes
            // and connectionMinutes are unboxed to int here.
            return ChangeTripSegment(origin, destination, departureTime, arrivalTime, departureDate, aircraft, onTimePerformance, durationMinutes, amenities, operationalDisclosure, operationalCarrierCode, connectionMinutes, cabinDetails, segmentId)
        }

        // The volatile field is read once. Concurrent first calls may each do the lookup and store
        // the result, and later calls reuse the cached value.
        var localConstructor = constructorRef
        if (localConstructor == null) {
            // The parameter list follows the 14 properties in order, then adds an int for the mask
            // and the marker type that separates Kotlin's synthetic defaults constructor from the
            // primary one.
            localConstructor = ChangeTripSegment::class.java.getDeclaredConstructor(
                SliceInfo.TrueDestination::class.java,
                SliceInfo.TrueDestination::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                ChangeTripSegment.Aircraft::class.java,
                ChangeTripSegment.OnTimePerformance::class.java,
                Int::class.javaPrimitiveType,
                List::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                List::class.java,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructorRef = localConstructor
        }
        // This path runs only when segmentId was absent. Required properties are still checked,
        // and segmentId is passed as null. Bit 13 is still set in the mask, which tells the
        // constructor to apply that parameter's default. The final null fills the marker slot.
        val instance = localConstructor.newInstance(
            origin ?: throw Util.missingProperty("origin", "origin", reader),
            destination ?: throw Util.missingProperty("destination", "destination", reader),
            departureTime ?: throw Util.missingProperty("departureTime", "departureTime", reader),
            arrivalTime ?: throw Util.missingProperty("arrivalTime", "arrivalTime", reader),
            departureDate ?: throw Util.missingProperty("departureDate", "departureDate", reader),
            aircraft ?: throw Util.missingProperty("aircraft", "aircraft", reader),
            onTimePerformance ?: throw Util.missingProperty("onTimePerformance", "onTimePerformance", reader),
            durationMinutes ?: throw Util.missingProperty("durationMinutes", "durationMinutes", reader),
            amenities ?: throw Util.missingProperty("amenities", "amenities", reader),
            operationalDisclosure,
            operationalCarrierCode,
            connectionMinutes ?: throw Util.missingProperty("connectionMinutes", "connectionMinutes", reader),
            cabinDetails ?: throw Util.missingProperty("cabinDetails", "cabinDetails", reader),
            segmentId,
            mask,
            null
        )
        // The result holds the default value for segmentId, not the null that was passed in.
        return instance
    }

    /**
     * Writes the 14 properties in the same order as options. A null segment fails at once because
     * this adapter does not handle a null root value.
     */
    override fun toJson(writer: JsonWriter, segment: ChangeTripSegment?) {
        if (segment == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("origin")
        trueDestinationAdapter.toJson(writer, segment.origin)
        writer.name("destination")
        trueDestinationAdapter.toJson(writer, segment.destination)
        writer.name("departureTime")
        stringAdapter.toJson(writer, segment.departureTime)
        writer.name("arrivalTime")
        stringAdapter.toJson(writer, segment.arrivalTime)
        writer.name("departureDate")
        stringAdapter.toJson(writer, segment.departureDate)
        writer.name("aircraft")
        aircraftAdapter.toJson(writer, segment.aircraft)
        writer.name("onTimePerformance")
        onTimePerformanceAdapter.toJson(writer, segment.onTimePerformance)
        writer.name("durationMinutes")
        // durationMinutes and connectionMinutes are boxed on the way into intAdapter, the same
        // adapter that reads them.
        intAdapter.toJson(writer, segment.durationMinutes)
        writer.name("amenities")
        listOfAmenityAdapter.toJson(writer, segment.amenities)
        writer.name("operationalDisclosure")
        // The nullable adapters let the optional properties pass a null to the writer instead of
        // failing.
        nullableStringAdapter.toJson(writer, segment.operationalDisclosure)
        writer.name("operationalCarrierCode")
        nullableStringAdapter.toJson(writer, segment.operationalCarrierCode)
        writer.name("connectionMinutes")
        intAdapter.toJson(writer, segment.connectionMinutes)
        writer.name("cabinDetails")
        listOfCabinDetailAdapter.toJson(writer, segment.cabinDetails)
        writer.name("segmentId")
        // segmentId is written through the boxed adapter, so a null or defaulted value goes out as
        // it was stored on the object.
        nullableIntAdapter.toJson(writer, segment.segmentId)
        writer.endObject()
    }

    /**
     * Returns a fixed label that identifies the target type when the adapter is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(ChangeTripSegment)"
}

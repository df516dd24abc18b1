/*
 * Converts a booking search Slice to and from a JSON object with Moshi. fromJson reads the object
 * key by key, matches each key to an index in options and hands the value to a typed adapter. It
 * then builds the Slice in one of two ways: directly when the keys maxStops, connectionCity and
 * segments were all present, or else through a reflectively found defaults constructor. That
 * constructor is cached in constructorRef after the first lookup. toJson writes all nine
 * properties in a fixed order.
 */
package com.aa.data2.booking.model

import com.aa.data2.booking.model.BookingSearchRequest.Segment
import com.aa.data2.booking.model.BookingSearchRequest.Slice
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.LocalDate

public class BookingSearchRequest_SliceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Slice>() {
    /**
     * selectName returns a name's position in this list, and the when branches in fromJson are
     * keyed by those positions, so reordering or inserting a name shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("allCarriers", "cabin",
            "departureDate", "destination", "includeNearbyAirports", "origin", "maxStops",
            "connectionCity", "segments")

    /**
     * This adapter serves both allCarriers and includeNearbyAirports, just as stringAdapter serves
     * both destination and origin.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "allCarriers")

    private val nullableCabinClassAdapter: JsonAdapter<CabinClass?> =
            moshi.adapter(CabinClass::class.java, emptySet(), "cabin")

    /**
     * The non-null adapters here are paired in fromJson with an unexpectedNull throw, so an
     * explicit JSON null for a required property fails at that key.
     */
    private val localDateAdapter: JsonAdapter<LocalDate> = moshi.adapter(LocalDate::class.java,
            emptySet(), "departureDate")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "destination")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "maxStops")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "connectionCity")

    private val nullableListOfSegmentAdapter: JsonAdapter<List<Segment>?> = moshi.adapter(
            Types.newParameterizedType(List::class.java, Segment::class.java), emptySet(),
            "segments")

    @Volatile
    private var constructorRef: Constructor<Slice>? = null

    override fun fromJson(reader: JsonReader): Slice {
        var allCarriers: Boolean? = null
        var cabin: CabinClass? = null
        var departureDate: LocalDate? = null
        var destination: String? = null
        var includeNearbyAirports: Boolean? = null
        var origin: String? = null
        var maxStops: Int? = null
        var connectionCity: String? = null
        var segments: List<Segment>? = null
        // The mask starts with every bit set. Bits 0x40, 0x80 and 0x100 match constructor
        // positions 6, 7 and 8 (maxStops, connectionCity, segments) and are cleared when that key
        // is read, so a bit still set means that parameter takes its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A missing key and a JSON null both leave allCarriers null, so a missing key is
                // not reported as an error.
                0 -> allCarriers = nullableBooleanAdapter.fromJson(reader)
                1 -> {
                    cabin = nullableCabinClassAdapter.fromJson(reader)
                }
                2 -> {
                    // An explicit null fails here. An absent departureDate key is caught only
                    // after endObject, by missingProperty.
                    departureDate = localDateAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("departureDate",
                            "departureDate", reader)
                }
                3 -> {
                    destination = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("destination",
                            "destination", reader)
                }
                4 -> includeNearbyAirports = nullableBooleanAdapter.fromJson(reader)
                5 -> {
                    origin = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("origin",
                            "origin", reader)
                }
                6 -> {
                    maxStops = nullableIntAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null, so an explicit null is
                    // passed through instead of the default.
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    connectionCity = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    segments =
                            nullableListOfSegmentAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // A name outside options gives -1. Both the name and its value must be skipped
                    // so that the reader lands on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffe3f is -1 with bits 6 to 8 cleared. For example, JSON with maxStops and
        // connectionCity but no segments leaves 0xffffff3f, which fails this test and takes the
        // reflective path with bit 8 still set.
        if (mask0 == 0xfffffe3f.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return Slice(
                    allCarriers = allCarriers,
                    cabin = cabin,
                    departureDate= departureDate ?: throw Util.missingProperty("departureDate", "departureDate", reader),
                    destination = destination ?: throw Util.missingProperty("destination", "destination", reader),
                    includeNearbyAirports = includeNearbyAirports,
                    origin = origin ?: throw Util.missingProperty("origin", "origin", reader),
                    maxStops = maxStops,
                    connectionCity = connectionCity,
                    segments = segments
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor (lazily looked up)
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
            Slice::class.java.getDeclaredConstructor(
                    Boolean::class.javaObjectType,
                    CabinClass::class.java,
                    LocalDate::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Arguments follow the getDeclaredConstructor signature: the nine properties, then
            // mask0 to choose the defaults, then a null marker. Required properties are still
            // checked first and can throw missingProperty.
            return localConstructor.newInstance(
                    allCarriers,
                    cabin,
                    departureDate ?: throw Util.missingProperty("departureDate", "departureDate",
                    reader),
                    destination ?: throw Util.missingProperty("destination", "destination",
                    reader),
                    includeNearbyAirports,
                    origin ?: throw Util.missingProperty("origin", "origin", reader),
                    maxStops,
                    connectionCity,
                    segments,
                    mask0,
                    /*DefaultConstructorMarker*/null
            )
        }
    }

    /**
     * A null Slice throws instead of writing a JSON null. Each key is written even when its value
     * is null, and what appears for a null then depends on the adapter and the writer.
     */
    override fun toJson(writer: JsonWriter, value_: Slice?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("allCarriers")
        nullableBooleanAdapter.toJson(writer, value_.allCarriers)
        writer.name("cabin")
        nullableCabinClassAdapter.toJson(writer, value_.cabin)
        writer.name("departureDate")
        localDateAdapter.toJson(writer, value_.departureDate)
        writer.name("destination")
        stringAdapter.toJson(writer, value_.destination)
        writer.name("includeNearbyAirports")
        nullableBooleanAdapter.toJson(writer, value_.includeNearbyAirports)
        writer.name("origin")
        stringAdapter.toJson(writer, value_.origin)
        writer.name("maxStops")
        nullableIntAdapter.toJson(writer, value_.maxStops)
        writer.name("connectionCity")
        nullableStringAdapter.toJson(writer, value_.connectionCity)
        writer.name("segments")
        nullableListOfSegmentAdapter.toJson(writer, value_.segments)
        writer.endObject()
    }

    /**
     * The capacity passed to buildString is only an initial size; the builder grows as needed.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("BookingSearchRequest.Slice").append(')')
    }
}

/*
 * Converts BoardingPassBffRequest objects to and from JSON objects using Moshi. fromJson walks the
 * keys of one object and matches each against the options table to pick a property. It reads the
 * value with one of two shared nullable adapters and clears one bit in a mask for every property
 * seen. The mask then chooses between calling the constructor directly or calling the Kotlin
 * default-argument constructor through reflection. toJson writes all sixteen properties in a fixed
 * order, and the only state kept across calls is the cached reflective constructor.
 */
package com.aa.data2.entity.boardingpass

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BoardingPassBffRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BoardingPassBffRequest>() {
    /**
     * The index of each name here is what selectName returns, so this order must stay in step with
     * the when branches in fromJson and with the bit each branch clears (index n clears bit n);
     * keys match exactly, so any other spelling falls to the unknown-name branch.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "travelerId",
            "flightNumber",
            "originCode",
            "destinationAirportCode",
            "firstName",
            "lastName",
            "recordLocator",
            "carrierCode",
            "operatingCarrierCode",
            "segmentId",
            "flightDepartureDate",
            "crossReferenceRecordLocator",
            "operatingFlightNumber",
            "partnerCarrierCode",
            "isFirstSegment",
            "carrierConnectEligible"
        )

    /**
     * One adapter serves all fifteen String properties; the name passed is only the field name
     * Moshi uses in error reports, and JSON null reads as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "travelerId")

    /**
     * A boxed Int adapter used only for segmentId, so a JSON null reads as null rather than
     * failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "segmentId")

    @Volatile
    private var constructorRef: Constructor<BoardingPassBffRequest>? = null

    override fun toString(): String =
        buildString(46) {
            append("GeneratedJsonAdapter(")
            append("BoardingPassBffRequest")
            append(')')
        }

    override fun fromJson(reader: JsonReader): BoardingPassBffRequest {
        var travelerId: String? = null
        var flightNumber: String? = null
        var originCode: String? = null
        var destinationAirportCode: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var recordLocator: String? = null
        var carrierCode: String? = null
        var operatingCarrierCode: String? = null
        var segmentId: Int? = null
        var flightDepartureDate: String? = null
        var crossReferenceRecordLocator: String? = null
        var operatingFlightNumber: String? = null
        var partnerCarrierCode: String? = null
        var isFirstSegment: String? = null
        var carrierConnectEligible: String? = null
        // Starts with all 32 bits set, and bit n stays set while option n is unseen; a set bit
        // later tells the default-argument constructor to use that parameter's default. A key
        // present with a JSON null value still clears its bit, so that property becomes null
        // rather than its default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    travelerId = nullableStringAdapter.fromJson(reader)
                    // Each branch clears exactly one bit: 0xfffffffe clears bit 0, 0xfffffffd
                    // clears bit 1, and so on up to 0xffff7fff for bit 15. A repeated key clears
                    // the same bit again, and its later value wins.
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    flightNumber = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    originCode = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    destinationAirportCode = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }

                4 -> {
                    firstName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }

                5 -> {
                    lastName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }

                6 -> {
                    recordLocator = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }

                7 -> {
                    carrierCode = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }

                8 -> {
                    operatingCarrierCode = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()
                }

                9 -> {
                    segmentId = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffdff.toInt()
                }

                10 -> {
                    flightDepartureDate = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffbff.toInt()
                }

                11 -> {
                    crossReferenceRecordLocator = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffff7ff.toInt()
                }

                12 -> {
                    operatingFlightNumber = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffefff.toInt()
                }

                13 -> {
                    partnerCarrierCode = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffdfff.toInt()
                }

                14 -> {
                    isFirstSegment = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffbfff.toInt()
                }

                15 -> {
                    carrierConnectEligible = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffff7fff.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName returns -1 only for a name that matched no option; both the name
                    // and its whole value, including any nested object or array, must be consumed
                    // before the loop can read the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffff0000 means bits 0 to 15 are all cleared, so all sixteen keys appeared. For
        // example, a body with only travelerId and segmentId leaves the mask at 0xfffffdfe (bits 0
        // and 9 cleared), which fails this test and takes the reflective path, so the fourteen
        // absent properties get their defaults.
        return if (mask == 0xffff0000.toInt()) {
            // Every field was read, so the constructor can be called directly
            BoardingPassBffRequest(
                travelerId = travelerId,
                flightNumber = flightNumber,
                originCode = originCode,
                destinationAirportCode = destinationAirportCode,
                firstName = firstName,
                lastName = lastName,
                recordLocator = recordLocator,
                carrierCode = carrierCode,
                operatingCarrierCode = operatingCarrierCode,
                segmentId = segmentId,
                flightDepartureDate = flightDepartureDate,
                crossReferenceRecordLocator = crossReferenceRecordLocator,
                operatingFlightNumber = operatingFlightNumber,
                partnerCarrierCode = partnerCarrierCode,
                isFirstSegment = isFirstSegment,
                carrierConnectEligible = carrierConnectEligible,
            )
        } else {
            // The parameter types must match the default-argument constructor exactly: the sixteen
            // property types in declaration order (segmentId as a boxed Integer), then the
            // primitive int mask and the DefaultConstructorMarker. Any change to the class's
            // parameters needs the same change here and in the arguments below.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
            BoardingPassBffRequest::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Int::class.javaObjectType, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // Only the low 16 bits of the mask refer to properties, and the final null fills the
            // marker parameter; exceptions from newInstance are not caught here and reach the
            // caller.
            localConstructor.newInstance(
                travelerId,
                flightNumber,
                originCode,
                destinationAirportCode,
                firstName,
                lastName,
                recordLocator,
                carrierCode,
                operatingCarrierCode,
                segmentId,
                flightDepartureDate,
                crossReferenceRecordLocator,
                operatingFlightNumber,
                partnerCarrierCode,
                isFirstSegment,
                carrierConnectEligible,
                mask,
                null
            )
        }
    }

    /**
     * A null value is rejected rather than written, so callers must opt in through nullSafe().
     * Each property is written under its name in the order of the options table; a null property
     * goes through nullValue, and Moshi's writer either emits it or drops it along with its name,
     * depending on its serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: BoardingPassBffRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("travelerId")
        nullableStringAdapter.toJson(writer, value_.travelerId)
        writer.name("flightNumber")
        nullableStringAdapter.toJson(writer, value_.flightNumber)
        writer.name("originCode")
        nullableStringAdapter.toJson(writer, value_.originCode)
        writer.name("destinationAirportCode")
        nullableStringAdapter.toJson(writer, value_.destinationAirportCode)
        writer.name("firstName")
        nullableStringAdapter.toJson(writer, value_.firstName)
        writer.name("lastName")
        nullableStringAdapter.toJson(writer, value_.lastName)
        writer.name("recordLocator")
        nullableStringAdapter.toJson(writer, value_.recordLocator)
        writer.name("carrierCode")
        nullableStringAdapter.toJson(writer, value_.carrierCode)
        writer.name("operatingCarrierCode")
        nullableStringAdapter.toJson(writer, value_.operatingCarrierCode)
        writer.name("segmentId")
        nullableIntAdapter.toJson(writer, value_.segmentId)
        writer.name("flightDepartureDate")
        nullableStringAdapter.toJson(writer, value_.flightDepartureDate)
        writer.name("crossReferenceRecordLocator")
        nullableStringAdapter.toJson(writer, value_.crossReferenceRecordLocator)
        writer.name("operatingFlightNumber")
        nullableStringAdapter.toJson(writer, value_.operatingFlightNumber)
        writer.name("partnerCarrierCode")
        nullableStringAdapter.toJson(writer, value_.partnerCarrierCode)
        writer.name("isFirstSegment")
        nullableStringAdapter.toJson(writer, value_.isFirstSegment)
        writer.name("carrierConnectEligible")
        nullableStringAdapter.toJson(writer, value_.carrierConnectEligible)
        writer.endObject()
    }
}

/*
 * Converts IU2Flights to and from JSON with Moshi. fromJson reads the object one field at a time
 * and hands each value to an adapter built once in the constructor. It also records in a bit mask
 * which of the six fields appeared. When all six appeared, it calls the primary constructor
 * directly. Otherwise it calls Kotlin's default-argument constructor through reflection and passes
 * the mask, so missing fields take their declared defaults. toJson writes all six fields back in a
 * fixed order.
 */
package com.aa.android.instantupsell.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

class IU2FlightsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<IU2Flights>() {
    @Volatile
    private var constructorRef: Constructor<IU2Flights>? = null
    /**
     * selectName returns the index of the matched name in this list, so the order here must match
     * the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("recordLocator", "locale", "tripType", "segments", "passengersToBeCharged", "totalZPTax")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "recordLocator")
    private val listOfIU2FlightAdapter: JsonAdapter<List<IU2Flight>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, IU2Flight::class.java), emptySet(), "segments")
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "passengersToBeCharged")
    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
        moshi.adapter(BigDecimal::class.java, emptySet(), "totalZPTax")

    override fun fromJson(reader: JsonReader): IU2Flights {
        var recordLocator: String? = null
        var locale: String? = null
        var tripType: String? = null
        var segments: List<IU2Flight>? = null
        var passengersToBeCharged: Int? = null
        var totalZPTax: BigDecimal? = null

        // All 32 bits start set, and each field read clears its own bit (bit 0 for recordLocator
        // up to bit 5 for totalZPTax), so a bit still set means that argument takes its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed and ignored, so extra JSON fields do not make
                    // decoding fail.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    recordLocator = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    locale = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    tripType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    segments = listOfIU2FlightAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("segments", "segments", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    passengersToBeCharged = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    totalZPTax = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()

        // 0xffffffc0 has only the low six bits clear, which means every field was present and no
        // defaults are needed.
        if (mask0 == 0xffffffc0.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return IU2Flights(
                recordLocator = recordLocator,
                locale = locale,
                tripType = tripType,
                segments = segments as List<IU2Flight>,
                passengersToBeCharged = passengersToBeCharged,
                totalZPTax = totalZPTax,
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<IU2Flights> =
                this.constructorRef ?: IU2Flights::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    Int::class.javaObjectType,
                    BigDecimal::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // For example, JSON without segments leaves mask0 as 0xffffffc8 with bit 3 set, so the
            // constructor ignores the null segments argument and uses mutableListOf(). The
            // trailing null fills the marker parameter.
            return localConstructor.newInstance(
                recordLocator,
                locale,
                tripType,
                segments,
                passengersToBeCharged,
                totalZPTax,
                mask0,
                null,
            )
        }
    }

    /**
     * Writes every field in options order and passes null values on to the nested adapters; a null
     * IU2Flights itself is rejected instead of being written.
     */
    override fun toJson(writer: JsonWriter, value_: IU2Flights?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("recordLocator")
        nullableStringAdapter.toJson(writer, value_.recordLocator)

        writer.name("locale")
        nullableStringAdapter.toJson(writer, value_.locale)

        writer.name("tripType")
        nullableStringAdapter.toJson(writer, value_.tripType)

        writer.name("segments")
        listOfIU2FlightAdapter.toJson(writer, value_.segments)

        writer.name("passengersToBeCharged")
        nullableIntAdapter.toJson(writer, value_.passengersToBeCharged)

        writer.name("totalZPTax")
        nullableBigDecimalAdapter.toJson(writer, value_.totalZPTax)

        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("IU2Flights").append(')')
    }
}

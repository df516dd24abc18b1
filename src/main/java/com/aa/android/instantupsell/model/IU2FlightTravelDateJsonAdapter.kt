/*
 * Reads and writes IU2FlightTravelDate JSON for Moshi by matching the nine keys in options to
 * typed delegate adapters built once from the Moshi instance. fromJson stores each key's value in
 * a local, skips unknown keys, and records in mask0 which of the three defaulted properties
 * appeared. If all three appeared it calls the primary constructor; otherwise it calls the Kotlin
 * defaults constructor, found by reflection and cached in constructorRef. Required fields that are
 * null or absent make the read fail, and toJson writes every property in a fixed order.
 */
package com.aa.android.instantupsell.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

@Suppress("unused")
class IU2FlightTravelDateJsonAdapter(moshi: Moshi) : JsonAdapter<IU2FlightTravelDate>() {

    /**
     * The index of each name here is the selectName result handled in fromJson, so reordering
     * these names changes which branch reads each key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "year", "month", "chronology", "era", "monthValue", "dayOfMonth", "dayOfYear",
        "dayOfWeek", "leapYear"
    )

    /**
     * Shared by year, monthValue, dayOfMonth and dayOfYear.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "year")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "month")

    /**
     * Uses the boxed Integer type so a JSON null reads as null instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "chronology")

    /**
     * This has the same String type as stringAdapter; the only difference is that its callers
     * accept a null result.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "era")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "leapYear")

    /**
     * Set on the first read that needs defaults; concurrent first reads may each look it up, and
     * the last store wins.
     */
    @Volatile
    private var constructorRef: Constructor<IU2FlightTravelDate>? = null

    /**
     * The capacity of 41 is the exact length of GeneratedJsonAdapter(IU2FlightTravelDate), which
     * is 21 + 19 + 1 characters.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("IU2FlightTravelDate").append(')')
    }

    override fun fromJson(reader: JsonReader): IU2FlightTravelDate {
        var year: Int? = null
        var month: String? = null
        var chronology: Int? = null
        var era: String? = null
        var monthValue: Int? = null
        var dayOfMonth: Int? = null
        var dayOfYear: Int? = null
        var dayOfWeek: String? = null
        var leapYear: Boolean? = false
        // All bits set means every defaulted property is still unseen; bits 2, 3 and 8 are cleared
        // when chronology, era and leapYear arrive, matching their parameter positions.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed and ignored; a repeated known key simply
                    // overwrites the earlier local.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> year = intAdapter.fromJson(reader) ?: throw unexpectedNull("year", "year", reader)
                1 -> month = stringAdapter.fromJson(reader) ?: throw unexpectedNull("month", "month", reader)
                // An explicit null still clears bit 2, so it counts as provided and is passed as
                // null.
                2 -> chronology = nullableIntAdapter.fromJson(reader).also {
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> era = nullableStringAdapter.fromJson(reader).also { mask0 = mask0 and 0x00000008.inv() }
                4 -> monthValue = intAdapter.fromJson(reader) ?: throw unexpectedNull("monthValue", "monthValue", reader)
                5 -> dayOfMonth = intAdapter.fromJson(reader) ?: throw unexpectedNull("dayOfMonth", "dayOfMonth", reader)
                6 -> dayOfYear = intAdapter.fromJson(reader) ?: throw unexpectedNull("dayOfYear", "dayOfYear", reader)
                7 -> dayOfWeek = stringAdapter.fromJson(reader) ?: throw unexpectedNull("dayOfWeek", "dayOfWeek", reader)
                8 -> {
                    leapYear = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("leapYear", "leapYear",
                        reader)
                    mask0 = (mask0 and 0x00000100.inv())
                }
                else -> Unit
            }
        }
        reader.endObject()
        // 0xFFFFFEF3 is -1 with bits 2, 3 and 8 cleared, so this is true only when all three
        // defaulted keys appeared. The check runs after endObject, so the whole object is consumed
        // before any missing-property error.
        if (mask0 == 0xFFFFFEF3.toInt()) {
            return IU2FlightTravelDate(
                year = year ?: throw missingProperty("year", "year", reader),
                month = month ?: throw missingProperty("month", "month", reader),
                chronology = chronology,
                era = era,
                monthValue = monthValue ?: throw missingProperty("monthValue",
                    "monthValue", reader),
                dayOfMonth = dayOfMonth ?: throw missingProperty("dayOfMonth",
                    "dayOfMonth", reader),
                dayOfYear = dayOfYear ?: throw missingProperty("dayOfYear", "dayOfYear",
                    reader),
                dayOfWeek = dayOfWeek ?: throw missingProperty("dayOfWeek", "dayOfWeek",
                    reader),
                leapYear = leapYear!!
            )
        } else {
            // The signature is the nine parameter types followed by the Int mask and the marker
            // parameter that Kotlin adds for default arguments.
            val localConstructor: Constructor<IU2FlightTravelDate> =
                this.constructorRef ?: IU2FlightTravelDate::class.java.getDeclaredConstructor(
                        Int::class.java,
                        String::class.java,
                        Int::class.javaObjectType,
                        String::class.java,
                        Int::class.java,
                        Int::class.java,
                        Int::class.java,
                        String::class.java,
                        Boolean::class.java,
                        Int::class.java,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // A set mask bit makes the constructor ignore the passed value and use the default.
            // For example, JSON without era leaves mask0 at 0xFFFFFEFB, with bit 3 set, so era
            // becomes null.
            return localConstructor.newInstance(
                year ?: throw missingProperty("year", "year", reader),
                month ?: throw missingProperty("month", "month", reader),
                chronology,
                era,
                monthValue ?: throw missingProperty("monthValue", "monthValue",
                    reader),
                dayOfMonth ?: throw missingProperty("dayOfMonth", "dayOfMonth",
                    reader),
                dayOfYear ?: throw missingProperty("dayOfYear", "dayOfYear", reader),
                dayOfWeek ?: throw missingProperty("dayOfWeek", "dayOfWeek", reader),
                leapYear,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: IU2FlightTravelDate?) {
        // This adapter rejects a null value; only a nullSafe wrapper lets null through.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        with(writer) {
            beginObject()
            name("year")
            intAdapter.toJson(writer, value.year)
            name("month")
            stringAdapter.toJson(writer, value.month)
            // chronology and era are written even when null, so whether they appear depends on the
            // writer's serializeNulls setting.
            name("chronology")
            nullableIntAdapter.toJson(writer, value.chronology)
            name("era")
            nullableStringAdapter.toJson(writer, value.era)
            name("monthValue")
            intAdapter.toJson(writer, value.monthValue)
            name("dayOfMonth")
            intAdapter.toJson(writer, value.dayOfMonth)
            name("dayOfYear")
            intAdapter.toJson(writer, value.dayOfYear)
            name("dayOfWeek")
            stringAdapter.toJson(writer, value.dayOfWeek)
            name("leapYear")
            booleanAdapter.toJson(writer, value.leapYear)
            endObject()
        }
    }
}

/*
 * Reads and writes AircraftConfig as a JSON object for Moshi, with six keys that must all be
 * present and non-null. Delegate adapters for strings, the cabin-class list and doubles are built
 * once in the constructor. fromJson fills one nullable local per key while it scans, then checks
 * that each is set when it builds the result, and toJson emits the keys in a fixed order. The only
 * key whose JSON name differs from its property is cabinClass, which fills cabinClasses.
 */
package com.aa.data2.entity.config.resource.aircraft.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AircraftConfigJsonAdapter(moshi: Moshi): JsonAdapter<AircraftConfig>() {
    /**
     * Positions here are the indices matched in the when of fromJson, from name at 0 to
     * baseSeatWidth at 5, so edit both together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "name", "displayName", "cabinClass", "lastUpdated", "baseSeatHeight",
            "baseSeatWidth"
        )
    /**
     * A single string delegate serves name, displayName and lastUpdated.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")
    private val listOfCabinClassAdapter: JsonAdapter<List<CabinClass>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                CabinClass::class.java
            ), emptySet(), "cabinClasses")
    /**
     * Built for the primitive double type, since both seat sizes are non-null Double properties.
     */
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "baseSeatHeight")

    override fun fromJson(reader: JsonReader): AircraftConfig {
        reader.beginObject()
        var name: String? = null
        var displayName: String? = null
        var cabinClasses: List<CabinClass>? = null
        var lastUpdated: String? = null
        var baseSeatHeight: Double? = null
        var baseSeatWidth: Double? = null
        // Any key order is accepted, and a repeated key overwrites the earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unrecognised key is skipped together with its full value, so the reader
                    // stays positioned at the next name.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                }

                1 -> {
                    displayName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "displayName", "displayName",
                            reader
                        )
                }

                2 -> {
                    // The JSON key cabinClass fills cabinClasses; an explicit null list is
                    // rejected here, while an absent one is caught only later, at construction.
                    cabinClasses = listOfCabinClassAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("cabinClasses", "cabinClass", reader)
                }

                3 -> {
                    lastUpdated = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("lastUpdated", "lastUpdated", reader)
                }

                4 -> {
                    // A number such as 1.5 is read straight into the variable, and a null result
                    // is reported with the key name.
                    baseSeatHeight = doubleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("baseSeatHeight", "baseSeatHeight", reader)
                }

                5 -> {
                    baseSeatWidth = doubleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("baseSeatWidth", "baseSeatWidth", reader)
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in argument order, so if both name and baseSeatWidth are absent
        // the error names name.
        return AircraftConfig(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            displayName = displayName ?: throw Util.missingProperty(
                "displayName", "displayName",
                reader
            ),
            cabinClasses = cabinClasses ?: throw Util.missingProperty("cabinClasses", "cabinClass", reader),
            lastUpdated = lastUpdated ?: throw Util.missingProperty("lastUpdated", "lastUpdated", reader),
            baseSeatHeight = baseSeatHeight ?: throw Util.missingProperty(
                "baseSeatHeight",
                "baseSeatHeight", reader
            ),
            baseSeatWidth = baseSeatWidth ?: throw Util.missingProperty(
                "baseSeatWidth", "baseSeatWidth",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: AircraftConfig?) {
        // A null value is refused rather than written as JSON null, and nullSafe is the way to
        // allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("displayName")
        stringAdapter.toJson(writer, value_.displayName)
        // Emitted under the singular JSON key so that output parses back through fromJson.
        writer.name("cabinClass")
        listOfCabinClassAdapter.toJson(writer, value_.cabinClasses)
        writer.name("lastUpdated")
        stringAdapter.toJson(writer, value_.lastUpdated)
        writer.name("baseSeatHeight")
        // Moshi's writer rejects NaN and infinite doubles unless it is lenient, so such a seat
        // size fails at this point.
        doubleAdapter.toJson(writer, value_.baseSeatHeight)
        writer.name("baseSeatWidth")
        doubleAdapter.toJson(writer, value_.baseSeatWidth)
        writer.endObject()
    }

    /**
     * This is a debug label only, and 38 is a starting buffer size.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("AircraftConfig").append(')')
    }
}

/*
 * Converts an AirTraveler to and from a JSON object with Moshi. fromJson matches each name against
 * the options table, keeps the value in a nullable local, and skips any name it does not know.
 * After endObject it builds the traveler, requiring all three strings. toJson writes travelerId,
 * firstName and lastName in that fixed order.
 */
package com.aa.data2.entity.manage.sdfc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("NOTHING_TO_INLINE")
internal class AirTravelerJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AirTraveler>() {
    /**
     * The index of each name here is the case number used in fromJson, so this list and the when
     * cases must stay in the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options
        .of("travelerId", "firstName", "lastName")

    /**
     * One adapter serves all three string fields; "travelerId" only labels the lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "travelerId",
    )

    /**
     * Any field order in the input is accepted, and a repeated name keeps its last value.
     */
    override fun fromJson(reader: JsonReader): AirTraveler {
        var travelerId: String? = null
        var firstName: String? = null
        var lastName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for any of the three names fails here with unexpectedNull,
                // before the rest of the object is read.
                0 -> travelerId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull(
                            "travelerId",
                            "travelerId",
                            reader,
                        )
                1 -> firstName = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull(
                            "firstName",
                            "firstName",
                            reader,
                        )
                2 -> lastName = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull(
                            "lastName",
                            "lastName",
                            reader,
                        )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue skips a nested object or array whole, so unknown structured values
                    // do not throw the loop off.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent name leaves its local null; for example {"travelerId":"A","firstName":"B"}
        // throws missingProperty for lastName here.
        return AirTraveler(
            travelerId = travelerId ?: throw Util.missingProperty(
                "travelerId",
                "travelerId",
                reader,
            ),
            firstName = firstName ?: throw Util.missingProperty(
                "firstName",
                "firstName",
                reader,
            ),
            lastName = lastName ?: throw Util.missingProperty(
                "lastName",
                "lastName",
                reader,
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value_: AirTraveler?) {
        // Null is refused rather than written as JSON null; nullSafe() wrapping deals with null
        // first.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("travelerId")
        stringAdapter.toJson(writer, value_.travelerId)
        writer.name("firstName")
        stringAdapter.toJson(writer, value_.firstName)
        writer.name("lastName")
        stringAdapter.toJson(writer, value_.lastName)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AirTraveler)"
}

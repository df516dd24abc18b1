/*
 * Converts Drink objects to and from JSON objects for Moshi. fromJson matches each key against
 * options by index and holds the values in nullable locals. It builds the Drink only after the
 * object closes, so key order in the input doesn't matter. toJson writes the four keys in a fixed
 * order. The adapters are looked up once in the constructor and shared by both directions, and
 * stringAdapter serves both slice and travelerId.
 */
package com.aa.data2.entity.reservation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Objects

@Suppress("CascadeIf")
class DrinkJsonAdapter(moshi: Moshi) : JsonAdapter<Drink>() {
    /**
     * The position of each name here is the branch number in fromJson's when, so this list and
     * those branches must be reordered together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "drinkIndicator",
        "slice",
        "expirationDate",
        "travelerId"
    )
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(
        Boolean::class.javaPrimitiveType!!, emptySet(),
        "drinkIndicator"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "slice"
    )
    /**
     * This uses the same String type as stringAdapter but is declared nullable, so a JSON null
     * expirationDate is kept rather than rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "expirationDate"
    )

    override fun fromJson(reader: JsonReader): Drink {
        var drinkIndicator: Boolean? = null
        var slice: String? = null
        var expirationDate: String? = null
        var travelerId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A required key that is present but null fails here through unexpectedNull, while
                // one that never appears fails later through missingProperty. A repeated key
                // overwrites the earlier value, so the last one wins.
                0 -> drinkIndicator = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                    "drinkIndicator", "drinkIndicator", reader)

                1 -> slice = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                    "slice", "slice", reader)

                // Both an absent key and a JSON null leave expirationDate null, and neither one
                // throws.
                2 -> expirationDate = nullableStringAdapter.fromJson(reader)
                3 -> travelerId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                    "travelerId", "travelerId", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked in argument order, so {"drinkIndicator":true} fails with
        // missingProperty naming slice before travelerId is looked at.
        return Drink(
            drinkIndicator = drinkIndicator ?: throw Util.missingProperty(
                    "drinkIndicator", "drinkIndicator", reader),
            slice = slice ?: throw Util.missingProperty("slice", "slice", reader),
            expirationDate = expirationDate,
            travelerId = travelerId ?: throw Util.missingProperty("travelerId", "travelerId",
                                                                  reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        drink: Drink?,
    ) {
        // A null Drink throws NullPointerException before anything is written, so the drink!!
        // below is never reached with null.
        Objects.requireNonNull<Drink?>(drink, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("drinkIndicator")
        booleanAdapter.toJson(writer, drink!!.drinkIndicator)
        writer.name("slice")
        stringAdapter.toJson(writer, drink.slice)
        writer.name("expirationDate")
        // A null expirationDate goes through the nullable adapter, and whether its key appears in
        // the output depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, drink.expirationDate)
        writer.name("travelerId")
        stringAdapter.toJson(writer, drink.travelerId)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Drink)"
    }
}

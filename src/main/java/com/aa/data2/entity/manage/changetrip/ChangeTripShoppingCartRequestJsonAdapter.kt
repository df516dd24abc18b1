/*
 * Converts ChangeTripShoppingCartRequest to and from JSON with Moshi. Each field is handled by a
 * String, List<Int> or Int adapter that is fetched once from the Moshi instance when the adapter
 * is built. Reading matches keys by position against a fixed option table and collects the values
 * in nullable locals. The object is built only after the closing brace, so key order in the input
 * does not matter. Writing emits all five keys in a fixed order, and any missing or null field
 * makes reading fail instead of producing a partial object.
 */
package com.aa.data2.entity.manage.changetrip

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ChangeTripShoppingCartRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ChangeTripShoppingCartRequest>() {

    /**
     * Positions here must line up with the when branches in fromJson, from index 0 for
     * bookingDetailsKey to index 4 for selectedSolutionIndex. Reordering one without the other
     * assigns values to the wrong fields.
     */
    private val options = JsonReader.Options.of("bookingDetailsKey", "cacheKey", "recordLocator", "changingIndexSlices", "selectedSolutionIndex")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "bookingDetailsKey")
    /**
     * List element types must be boxed, so the parameterized type uses the Integer class rather
     * than primitive int.
     */
    private val listOfIntAdapter = moshi.adapter<List<Int>>(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "changingIndexSlices")
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "selectedSolutionIndex")

    override fun fromJson(reader: JsonReader): ChangeTripShoppingCartRequest {
        reader.beginObject()
        // Each local stays null until its key is read, which lets the final constructor call tell
        // a missing key from a present one.
        var bookingDetailsKey: String? = null
        var cacheKey: String? = null
        var recordLocator: String? = null
        var changingIndexSlices: List<Int>? = null
        var selectedSolutionIndex: Int? = null
        while (reader.hasNext()) {
            // selectName returns the index of a matching name in options, or -1 for any other key.
            // If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected here with an error naming the field, instead
                // of being stored and later reported as missing.
                0 -> bookingDetailsKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookingDetailsKey", "bookingDetailsKey", reader)
                1 -> cacheKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cacheKey", "cacheKey", reader)
                2 -> recordLocator = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recordLocator", "recordLocator", reader)
                3 -> changingIndexSlices = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("changingIndexSlices", "changingIndexSlices", reader)
                4 -> selectedSolutionIndex = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selectedSolutionIndex", "selectedSolutionIndex", reader)
                -1 -> {
                    // 忽略属性，我们不希望抛出异常
                    reader.skipName()
                    // Discards an unknown key together with its whole value, including nested
                    // objects or arrays, so extra fields in the input are tolerated.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every required field is checked here in argument order. For example, input with only
        // cacheKey and recordLocator fails on bookingDetailsKey, because that check comes first.
        return ChangeTripShoppingCartRequest(bookingDetailsKey
                ?: throw Util.missingProperty("bookingDetailsKey", "bookingDetailsKey", reader),
                cacheKey ?: throw Util.missingProperty("cacheKey", "cacheKey", reader),
                recordLocator ?: throw Util.missingProperty("recordLocator", "recordLocator", reader),
                changingIndexSlices ?: throw Util.missingProperty("changingIndexSlices", "changingIndexSlices", reader),
                selectedSolutionIndex ?: throw Util.missingProperty("selectedSolutionIndex", "selectedSolutionIndex", reader))
    }

    override fun toJson(writer: JsonWriter, value: ChangeTripShoppingCartRequest?) {
        // A null value is refused outright, so callers that need null output must wrap this
        // adapter with nullSafe().
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("bookingDetailsKey")
        stringAdapter.toJson(writer, value.bookingDetailsKey)
        writer.name("cacheKey")
        stringAdapter.toJson(writer, value.cacheKey)
        writer.name("recordLocator")
        stringAdapter.toJson(writer, value.recordLocator)
        writer.name("changingIndexSlices")
        listOfIntAdapter.toJson(writer, value.changingIndexSlices)
        writer.name("selectedSolutionIndex")
        intAdapter.toJson(writer, value.selectedSolutionIndex)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ChangeTripShoppingCartRequest)"
    }
}

/*
 * Reads and writes the SSRUpdateRequest body as a JSON object with Moshi, mapping five keys to its
 * constructor properties. fromJson walks the object once, matches keys by their index in options,
 * stores each value in a nullable local and skips unknown keys. After the object closes, every
 * property must have been seen, or a missing-property exception is thrown. toJson writes the five
 * keys in a fixed order, reusing the String, List<String> and Int adapters resolved from the
 * supplied Moshi when the adapter is built.
 */
package com.aa.data2.entity.manage.ssr

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [SSRUpdateRequest].
 */
class SSRUpdateRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SSRUpdateRequest>() {
    override fun toString(): String = "GeneratedJsonAdapter(${"SSRUpdateRequest"})"

    /**
     * A key's position in this list is the number selectName returns, so "sliceIndex" matches
     * branch 3; the list and the when branches must stay in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "recordLocator",
        "ssrCodes",
        "travelerId",
        "sliceIndex",
        "transactionId"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "recordLocator"
        )

    /**
     * Types.newParameterizedType builds the List<String> type, so Moshi can supply a list adapter
     * that reads and writes each element as a String.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "ssrCodes"
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "sliceIndex")

    override fun fromJson(reader: JsonReader): SSRUpdateRequest {
        var recordLocator: String? = null
        var ssrCodes: List<String>? = null
        var travelerId: String? = null
        var sliceIndex: Int? = null
        var transactionId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A known key holding JSON null throws immediately, while a repeated key overwrites
            // the previous local, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 ->
                    recordLocator = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "recordLocator",
                        "recordLocator",
                        reader
                    )

                1 ->
                    ssrCodes = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("ssrCodes", "ssrCodes", reader)

                2 ->
                    travelerId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "travelerId",
                        "travelerId",
                        reader
                    )

                3 ->
                    sliceIndex =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "sliceIndex",
                            "sliceIndex",
                            reader
                        )

                4 ->
                    transactionId =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "transactionId",
                            "transactionId",
                            reader
                        )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName must come first because selectName does not consume a name it fails
                    // to match; skipValue then discards that key's value, whatever its shape.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // None of the five properties has a fallback, so an object such as {"recordLocator":"X"}
        // fails here on ssrCodes, the first property still null.
        return SSRUpdateRequest(
            recordLocator = recordLocator
                ?: throw Util.missingProperty("recordLocator", "recordLocator", reader),
            ssrCodes = ssrCodes
                ?: throw Util.missingProperty("ssrCodes", "ssrCodes", reader),
            travelerId = travelerId
                ?: throw Util.missingProperty("travelerId", "travelerId", reader),
            sliceIndex = sliceIndex
                ?: throw Util.missingProperty("sliceIndex", "sliceIndex", reader),
            transactionId = transactionId
                ?: throw Util.missingProperty("transactionId", "transactionId", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        request: SSRUpdateRequest?
    ) {
        // Null input is refused with a NullPointerException; nullable values must be written
        // through nullSafe().
        if (request == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("recordLocator")
        stringAdapter.toJson(writer, request.recordLocator)
        writer.name("ssrCodes")
        listOfStringAdapter.toJson(writer, request.ssrCodes)
        writer.name("travelerId")
        stringAdapter.toJson(writer, request.travelerId)
        writer.name("sliceIndex")
        intAdapter.toJson(writer, request.sliceIndex)
        writer.name("transactionId")
        stringAdapter.toJson(writer, request.transactionId)
        writer.endObject()
    }
}

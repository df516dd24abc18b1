/*
 * Reads and writes WaitlistResponse as a JSON object keyed by the names in options. fromJson
 * gathers each recognized key into a local and skips unknown keys. It builds the response only
 * after the object closes, so footer and waitList must both be present and non-null. toJson writes
 * all six keys in a fixed order. The three adapters are looked up from Moshi once, at
 * construction, and reused for every call.
 */
package com.aa.data2.waitlist.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class WaitlistResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WaitlistResponse>() {
    /**
     * Order matters here: selectName returns 0 for relevantList through 5 for waitList, and the
     * when in fromJson relies on those indexes.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "relevantList",
            "clearedPrimary",
            "clearedSecondary",
            "listMessage",
            "footer",
            "waitList"
        )

    /**
     * One adapter serves all four optional text fields; the last argument only names a field for
     * Moshi's error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "relevantList"
        )

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java
            ),
            emptySet(),
            "footer"
        )

    private val listOfWaitlistAdapter: JsonAdapter<List<Waitlist>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Waitlist::class.java
            ),
            emptySet(),
            "lists"
        )

    /**
     * Locals start as null so that, after the loop, a null footer or lists means the key never
     * appeared; a repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): WaitlistResponse {
        var relevantList: String? = null
        var clearedMessagePrimary: String? = null
        var clearedMessageSecondary: String? = null
        var emptyListMessage: String? = null
        var footer: List<String>? = null
        var lists: List<Waitlist>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> relevantList = nullableStringAdapter.fromJson(reader)
                1 -> clearedMessagePrimary = nullableStringAdapter.fromJson(reader)
                2 -> clearedMessageSecondary = nullableStringAdapter.fromJson(reader)
                3 -> emptyListMessage = nullableStringAdapter.fromJson(reader)
                // A JSON null here fails at once with unexpectedNull, naming both the Kotlin
                // property and the JSON key, whereas the four text fields accept null.
                4 ->
                    footer = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("footer", "footer", reader)
                5 ->
                    lists = listOfWaitlistAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("lists", "waitList", reader)
                -1 -> {
                    // Keys that match no option (selectName gives -1) are consumed, name and
                    // value, and ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: {"footer":[],"relevantList":"x"} leaves lists null, so missingProperty reports
        // lists/waitList and nothing is built.
        return WaitlistResponse(
            relevantList = relevantList,
            clearedMessagePrimary = clearedMessagePrimary,
            clearedMessageSecondary = clearedMessageSecondary,
            emptyListMessage = emptyListMessage,
            footer = footer ?: throw Util.missingProperty("footer", "footer", reader),
            lists = lists ?: throw Util.missingProperty("lists", "waitList", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: WaitlistResponse?,
    ) {
        // A nullable response must be written through nullSafe(), as the message says.
        value ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )

        writer.beginObject()
        writer.name("relevantList")
        nullableStringAdapter.toJson(
            writer,
            value.relevantList
        )
        writer.name("clearedPrimary")
        nullableStringAdapter.toJson(
            writer,
            value.clearedMessagePrimary
        )
        writer.name("clearedSecondary")
        nullableStringAdapter.toJson(
            writer,
            value.clearedMessageSecondary
        )
        writer.name("listMessage")
        nullableStringAdapter.toJson(
            writer,
            value.emptyListMessage
        )
        writer.name("footer")
        listOfStringAdapter.toJson(
            writer,
            value.footer
        )
        writer.name("waitList")
        listOfWaitlistAdapter.toJson(
            writer,
            value.lists
        )
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WaitlistResponse)"
}

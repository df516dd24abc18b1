/*
 * Converts PostParams to and from a JSON object with the string keys firstName, lastName and
 * recordLocator. fromJson collects each key into a nullable local and builds PostParams only after
 * the object closes, so keys may come in any order. toJson writes the three keys in a fixed order.
 * One String adapter from the supplied Moshi serves all three fields.
 */
package com.aa.data2.entity.reservation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PostParamsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PostParams>() {
    /**
     * The index of each name here is the branch number matched in fromJson's when, so any
     * reordering of these strings must be mirrored there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("firstName", "lastName", "recordLocator")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "firstName")

    override fun toString(): String = "GeneratedJsonAdapter(PostParams)"

    override fun fromJson(reader: JsonReader): PostParams {
        var firstName: String? = null
        var lastName: String? = null
        var recordLocator: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped along with their value. A repeated key
            // overwrites its earlier value: two firstName entries keep the second.
            when (reader.selectName(options)) {
                0 ->
                    firstName =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "firstName",
                            "firstName",
                            reader,
                        )

                1 ->
                    lastName =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "lastName",
                            "lastName",
                            reader,
                        )

                2 ->
                    recordLocator =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "recordLocator",
                            "recordLocator",
                            reader,
                        )

                -1 -> reader.skipName().also { reader.skipValue() }
            }
        }
        reader.endObject()
        // A key absent from the object leaves its local null and fails here with a
        // JsonDataException. A key that is present but null has already failed inside the loop.
        return PostParams(
            firstName =
                firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
            lastName =
                lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
            recordLocator =
                recordLocator ?: throw Util.missingProperty("recordLocator", "recordLocator", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: PostParams?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("firstName")
        stringAdapter.toJson(writer, value.firstName)

        writer.name("lastName")
        stringAdapter.toJson(writer, value.lastName)

        writer.name("recordLocator")
        stringAdapter.toJson(writer, value.recordLocator)

        writer.endObject()
    }
}

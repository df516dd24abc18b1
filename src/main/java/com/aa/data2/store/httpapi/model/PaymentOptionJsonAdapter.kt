/*
 * Converts PaymentOption to and from a JSON object through Moshi. Reading walks the object once
 * and matches each key against a fixed name table. It decodes values through two shared delegate
 * adapters, one for strings and one for booleans. The object is built only after the closing
 * brace, so all seven fields are checked together. Writing emits the same seven keys in
 * declaration order.
 */
package com.aa.data2.store.httpapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PaymentOptionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentOption>() {
    /**
     * Order matters: selectName returns a key's index in this list, and fromJson's branches 0 to 6
     * depend on it, so reordering names without renumbering those branches puts values into the
     * wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "displayDetails",
        "id", "image", "isExpired", "isPrimary", "name", "type")
    /**
     * One String delegate serves all five text fields; the last argument only names a field in
     * error messages.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "displayDetails")

    /**
     * A primitive boolean delegate, shared by isExpired and isPrimary.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isExpired")

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    override fun fromJson(reader: JsonReader): PaymentOption {
        // Null here means the key has not been seen yet, because JSON nulls are rejected as soon
        // as they are read.
        var displayDetails: String? = null
        var id: String? = null
        var image: String? = null
        var isExpired: Boolean? = null
        var isPrimary: Boolean? = null
        var name: String? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key gives -1 and is skipped along with its value, so {"id":"x","extra":1}
            // keeps id and drops extra. If a key appears twice, the later value overwrites the
            // earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a known key fails at once through unexpectedNull; it
                // is not treated as a missing key.
                0 -> displayDetails = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayDetails", "displayDetails", reader)
                1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                2 -> image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image", reader)
                3 -> isExpired = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isExpired", "isExpired", reader)
                4 -> isPrimary = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPrimary", "isPrimary", reader)
                5 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                6 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
            }
        }
        // Missing keys are found only after the whole object has been read. The first absent field
        // in constructor order is the one reported, so an object holding only id fails on
        // displayDetails.
        reader.endObject()
        return PaymentOption(
            displayDetails = displayDetails
                ?: throw Util.missingProperty("displayDetails", "displayDetails", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            image = image ?: throw Util.missingProperty("image", "image", reader),
            isExpired = isExpired ?: throw Util.missingProperty("isExpired", "isExpired", reader),
            isPrimary = isPrimary ?: throw Util.missingProperty("isPrimary", "isPrimary", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    override fun toJson(writer: JsonWriter, value_: PaymentOption?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // No null checks are needed here because every property is non-null, and the keys are
        // written in the same order as the read table.
        writer.beginObject()
        writer.name("displayDetails")
        stringAdapter.toJson(writer, value_.displayDetails)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("isExpired")
        booleanAdapter.toJson(writer, value_.isExpired)
        writer.name("isPrimary")
        booleanAdapter.toJson(writer, value_.isPrimary)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
    override fun toString(): String = "GeneratedJsonAdapter(" + "PaymentOption" + ")"
}

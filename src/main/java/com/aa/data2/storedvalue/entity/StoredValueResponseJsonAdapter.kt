/*
 * Converts between JSON objects and StoredValueResponse. Nested details and alert objects are
 * handed to their own adapters, and the keys that were present are tracked in a bit mask. When
 * every property with a default was supplied, fromJson calls the plain constructor; otherwise it
 * calls Kotlin's synthetic defaults constructor, found by reflection once and cached. toJson
 * always writes all four keys.
 */
package com.aa.data2.storedvalue.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StoredValueResponseJsonAdapter(moshi: Moshi) : JsonAdapter<StoredValueResponse>() {
    /**
     * Index order sets both the when branch numbers and mask bits 0 to 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("creditType", "recordLocator",
            "storedValueDetails", "storedValueAlert")
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "creditType")

    private val nullableStoredValueDetailsAdapter: JsonAdapter<StoredValueDetails> =
            moshi.adapter(StoredValueDetails::class.java, emptySet(), "storedValueDetails")

    private val nullableStoredValueAlertAdapter: JsonAdapter<StoredValueAlert> =
            moshi.adapter(StoredValueAlert::class.java, emptySet(), "storedValueAlert")

    @Volatile
    private var constructorRef: Constructor<StoredValueResponse>? = null

    override fun fromJson(reader: JsonReader): StoredValueResponse {
        reader.beginObject()
        var mask = -1
        var creditType: String? = null
        var recordLocator: String? = null
        var storedValueDetails: StoredValueDetails? = null
        var storedValueAlert: StoredValueAlert? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    creditType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "creditType", "creditType", reader)
                    mask = mask and 0x0000001.inv()
                }
                1 -> {
                    recordLocator = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "recordLocator", "recordLocator", reader)
                    mask = mask and 0x0000002.inv()
                }
                2 -> {
                    // Null or absent details are both accepted and clear no bit: the property has
                    // no default, so bit 2 stays set and is never consulted.
                    storedValueDetails = nullableStoredValueDetailsAdapter.fromJson(reader)
                }
                3 -> {
                    storedValueAlert = nullableStoredValueAlertAdapter.fromJson(reader)
                    // An explicit null alert is accepted and clears bit 3, which yields the same
                    // null as its default.
                    mask = mask and 0x0000008.inv()
                }
            }
        }
        reader.endObject()
        // -12 is 0xFFFFFFF4, meaning bits 0, 1 and 3 are cleared and bit 2 is still set. For
        // example, JSON holding only "storedValueDetails" leaves mask at -1, so the reflective
        // path builds the object with empty creditType and recordLocator and a null alert.
        if (mask == -0x0000000c) {
            return StoredValueResponse(creditType!!, recordLocator!!, storedValueDetails,
                    storedValueAlert)
        } else {
            // The parameter list mirrors the primary constructor plus the Int mask and marker.
            // creditType and recordLocator may still be null here because their set bits make the
            // constructor substitute the defaults.
            val localConstructor: Constructor<StoredValueResponse> = this.constructorRef ?: StoredValueResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java, StoredValueDetails::class.java, StoredValueAlert::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(creditType, recordLocator, storedValueDetails,
                    storedValueAlert, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: StoredValueResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Key names match the options table, so the output parses back through fromJson.
        writer.beginObject()
        writer.name("creditType")
        stringAdapter.toJson(writer, value_.creditType)

        writer.name("recordLocator")
        stringAdapter.toJson(writer, value_.recordLocator)

        writer.name("storedValueDetails")
        nullableStoredValueDetailsAdapter.toJson(writer, value_.storedValueDetails)

        writer.name("storedValueAlert")
        nullableStoredValueAlertAdapter.toJson(writer, value_.storedValueAlert)

        writer.endObject()
    }

    override fun toString(): String {
        return buildString(49) {
            append("GeneratedJsonAdapter(").append("StoredValueResponse")
            append(')')
        }
    }
}

/*
 * Converts SmbRequest objects to and from a JSON object with four members, two strings and two
 * booleans, using Moshi's reader and writer. Reading matches each member name against a fixed
 * option table and stores the value in a local variable. It then builds the object either directly
 * or through a cached reflective constructor, depending on whether transactionID was present.
 * Writing emits all four members in a fixed order, and the cached constructor is the adapter's
 * only mutable shared state.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SmbRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SmbRequest>() {
    /**
     * Indices 0 to 3 of this table select the branches in fromJson, so reordering these names
     * changes which variable each member fills.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("aadvantageNumber",
        "tripLink", "smbEligible", "transactionID")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "aadvantageNumber")

    /**
     * One boolean adapter is shared by tripLink and smbEligible.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "tripLink")

    /**
     * Holds the defaults constructor after its first lookup; it is volatile so other threads see
     * the stored reference, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SmbRequest>? = null

    override fun fromJson(reader: JsonReader): SmbRequest {
        // Every bit starts set, and clearing bit 3 marks transactionID as read; for example, -1
        // with 8 cleared gives -9.
        var mask0 = -1
        var aadvantageNumber: String? = null
        var tripLink: Boolean? = null
        var smbEligible: Boolean? = null
        var transactionID: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required member fails here, while an absent member fails only
                // after the object ends; a repeated name overwrites the earlier value.
                0 -> aadvantageNumber = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("aadvantageNumber", "aadvantageNumber",
                        reader)
                1 -> tripLink = booleanAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("tripLink", "tripLink", reader)
                2 -> smbEligible = booleanAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("smbEligible", "smbEligible", reader)
                3 -> {
                    transactionID = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("transactionID", "transactionID", reader)
                    mask0 = mask0 and (1 shl 3).inv()
                    // Clear the bit so the default value of transactionID is not used
                }
                -1 -> {
                    // Names outside the table are dropped together with their values, so extra
                    // fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // mask0 is -9 only when transactionID was read, so all four values exist and the plain
        // constructor can run; otherwise it is still -1.
        if (mask0 == (1 shl 3).inv()) {
            return SmbRequest(
                aadvantageNumber = aadvantageNumber ?: throw Util.missingProperty("aadvantageNumber", "aadvantageNumber", reader),
                tripLink = tripLink ?: throw Util.missingProperty("tripLink", "tripLink", reader),
                smbEligible = smbEligible ?: throw Util.missingProperty("smbEligible", "smbEligible", reader),
                transactionID = transactionID as String
            )
        } else {
            // Kotlin's defaults constructor takes the four values plus an int mask and a marker,
            // and bit 3 still set tells it to use transactionID's default instead of the passed
            // null.
            val localConstructor: Constructor<SmbRequest> = this.constructorRef ?:
            SmbRequest::class.java.getDeclaredConstructor(String::class.java,
                    Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            return localConstructor.newInstance(
                aadvantageNumber ?: throw Util.missingProperty("aadvantageNumber", "aadvantageNumber", reader),
                tripLink ?: throw Util.missingProperty("tripLink", "tripLink", reader),
                smbEligible ?: throw Util.missingProperty("smbEligible", "smbEligible", reader),
                transactionID,
                mask0,
                null
            )
        }
    }

    /**
     * Null input throws instead of writing JSON null, so callers that need null support must wrap
     * this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: SmbRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("aadvantageNumber")
        stringAdapter.toJson(writer, value.aadvantageNumber)
        writer.name("tripLink")
        booleanAdapter.toJson(writer, value.tripLink)
        writer.name("smbEligible")
        booleanAdapter.toJson(writer, value.smbEligible)
        writer.name("transactionID")
        stringAdapter.toJson(writer, value.transactionID)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("SmbRequest")
        append(')')
    }
}

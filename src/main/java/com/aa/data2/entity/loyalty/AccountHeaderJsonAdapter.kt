/*
 * Converts AccountHeader to and from JSON. fromJson tracks in a bit mask which of the two keys
 * appeared. It uses the plain constructor when both did, and otherwise a cached reflective
 * constructor that applies the data class defaults for the missing ones. toJson always writes both
 * keys.
 */
package com.aa.data2.entity.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AccountHeaderJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AccountHeader>() {

    private val options: JsonReader.Options = JsonReader.Options.of("cardholderExpirationText",
        "isMillionMiler")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(),
        "cardholderExpirationText"
        )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(),
        "isMillionMiler")

    @Volatile
    private var constructorRef: Constructor<AccountHeader>? = null

    override fun toString(): String = "GeneratedJsonAdapter(AccountHeader)"

    override fun fromJson(reader: JsonReader): AccountHeader {
        // This starting value is never used when the key is absent, since the mask then selects
        // the default.
        var isMillionMiler: Boolean? = false

        var cardholderExpirationText: String? = null
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null is accepted and kept, so an explicit null yields null rather
                    // than the empty-string default.
                    cardholderExpirationText = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    // A JSON null for this Boolean field is rejected.
                    isMillionMiler = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "isMillionMiler",
                                "isMillionMiler", reader
                            )
                    mask = mask and 0x00000002.inv()
                }
            }
        }
        reader.endObject()
        // -4 means bits 1 and 2 are both cleared, so both keys were present.
        return if (mask == -4) {
            AccountHeader(
                cardholderExpirationText = cardholderExpirationText,
                isMillionMiler = isMillionMiler!!
            )
        } else {
            // Example: only isMillionMiler present gives mask -3; bit 1 stays set, so
            // cardholderExpirationText falls back to its empty-string default.
            val localConstructor = constructorRef ?:
            AccountHeader::class.java.getDeclaredConstructor(String::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(cardholderExpirationText,
                isMillionMiler,
                mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, header: AccountHeader?) {
        // Null headers are refused; wrap the adapter with nullSafe() to write null.
        if (header == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cardholderExpirationText")
        nullableStringAdapter.toJson(writer, header.cardholderExpirationText)
        writer.name("isMillionMiler")
        booleanAdapter.toJson(writer, header.isMillionMiler)
        writer.endObject()
    }
}

/*
 * Converts a login token response between JSON and TokenLoginMwsResponse, reading the keys
 * tokenId, aadvantageNumber and corporate and writing them back in that order. fromJson rejects an
 * explicit JSON null for any of the three keys and rejects a missing tokenId or aadvantageNumber.
 * A missing corporate is tracked in a bit mask; the class's defaults are then applied through a
 * reflectively found synthetic constructor. That constructor is looked up once and cached for
 * later reads.
 */
package com.aa.authentication2.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TokenLoginMwsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TokenLoginMwsResponse>() {
    /**
     * The position of each key here is the index selectName returns, so the when branches 0, 1 and
     * 2 must stay in this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "tokenId",
            "aadvantageNumber",
            "corporate"
        )

    /**
     * The same non-null String adapter reads and writes both tokenId and aadvantageNumber.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "tokenId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "corporate")

    /**
     * Volatile so every thread sees the cached constructor; two threads may each look it up, and
     * either result is kept.
     */
    @Volatile
    private var constructorRef: Constructor<TokenLoginMwsResponse>? = null

    /**
     * The capacity 43 is the exact output length: "GeneratedJsonAdapter(" is 21 characters,
     * "TokenLoginMwsResponse" is 21 and ")" is 1.
     */
    override fun toString(): String = buildString (43) {
        append("GeneratedJsonAdapter(").append("TokenLoginMwsResponse").append(')') }

    override fun fromJson(reader: JsonReader): TokenLoginMwsResponse {
        var tokenId: String? = null
        var aadvantageNumber: String? = null
        var corporate: Boolean? = false
        // All bits start set; a bit is cleared only when its defaultable property appears in the
        // JSON, and here only bit 2 (corporate) is ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null throws at once, while an absent key leaves tokenId null and
                    // is reported later by missingProperty.
                    tokenId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokenId",
                        "tokenId", reader)
                }
                1 -> {
                    aadvantageNumber = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("aadvantageNumber", "aadvantageNumber", reader)
                }
                2 -> {
                    corporate = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("corporate", "corporate", reader)
                    // Clearing bit 2 records that corporate was read, so its default must not be
                    // applied.
                    mask0 = mask0 and 0x00000004.inv()
                }
            }
        }
        reader.endObject()
        // With corporate present the mask is -1 with bit 2 cleared, which is 0xfffffffb, so the
        // plain constructor is used and corporate!! cannot fail.
        return if (mask0 == 0xfffffffb.toInt()) {
            TokenLoginMwsResponse(
                tokenId = tokenId ?: throw Util.missingProperty("tokenId",
                    "tokenId", reader),
                aadvantageNumber = aadvantageNumber ?: throw Util.missingProperty("aadvantageNumber",
                    "aadvantageNumber", reader),
                corporate = corporate!!
            )
        } else {
            // Signature of Kotlin's synthetic default-arguments constructor: the declared
            // parameters, then an Int mask and a DefaultConstructorMarker.
            val localConstructorRef = this.constructorRef ?: TokenLoginMwsResponse::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // The mask tells the constructor which parameters to replace with defaults, so the
            // placeholder false in corporate is ignored; the marker argument is passed as null.
            localConstructorRef.newInstance(
                tokenId ?: throw Util.missingProperty("tokenId", "tokenId", reader),
                aadvantageNumber ?: throw Util.missingProperty("aadvantageNumber",
                    "aadvantageNumber", reader),
                corporate,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: TokenLoginMwsResponse?) {
        if (value == null) {
            // Writing a null response needs an adapter wrapped with nullSafe(); this adapter
            // throws instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all three properties every time, in the same order as the options table.
        writer.beginObject()
        writer.name("tokenId")
        stringAdapter.toJson(writer, value.tokenId)
        writer.name("aadvantageNumber")
        stringAdapter.toJson(writer, value.aadvantageNumber)
        writer.name("corporate")
        booleanAdapter.toJson(writer, value.corporate)
        writer.endObject()
    }
}

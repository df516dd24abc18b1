/*
 * Converts CreditCard to and from JSON through Moshi adapters for String, nullable String and
 * Boolean that are created once per adapter instance. fromJson matches each key by its index in a
 * fixed name table and collects values in nullable locals. It checks required fields only after
 * the object ends, so keys may come in any order. toJson writes all five keys under their JSON
 * names in a fixed order. Reading then writing a card therefore keeps the fopNickName and last4
 * keys even though the Kotlin properties are named nickname and lastFour.
 */
package com.aa.data2.payment.entity.mws

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreditCardJsonAdapter(moshi: Moshi) : JsonAdapter<CreditCard>() {
    /**
     * Branch numbers in fromJson are positions in this list: cardType is 0 and primary is 4, so
     * the two must change together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("cardType", "fopNickName", "last4", "storedCardId", "primary")
    /**
     * One String adapter is shared by cardType, lastFour and storedCardId, and each use names its
     * own field when it throws through Util.unexpectedNull.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "cardType")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "nickname")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "primary")

    override fun toString(): String {
        return "GeneratedJsonAdapter(CreditCard)"
    }

    override fun fromJson(reader: JsonReader): CreditCard {
        var cardType: String? = null
        var nickName: String? = null
        var lastFour: String? = null
        var storedCardId: String? = null
        var primary: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key not in options returns -1, and it is skipped together with its value, so extra
            // keys in the input are ignored.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> cardType = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("cardType", "cardType", reader)
                // The nickname is the only optional field: a missing fopNickName key and a JSON
                // null both leave it null.
                1 -> nickName = nullableStringAdapter.fromJson(reader)
                2 -> lastFour = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("lastFour", "last4", reader)
                3 -> storedCardId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("storedCardId", "storedCardId", reader)
                // The value must be a JSON boolean, so input such as {"primary":"true"} fails
                // instead of being read as a string.
                4 -> primary = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("primary", "primary", reader)
            }
        }
        reader.endObject()
        // Each required field that is absent throws missingProperty with both the Kotlin name and
        // the JSON key, for example lastFour and last4.
        return CreditCard(
            cardType = cardType ?: throw Util.missingProperty("cardType", "cardType", reader),
            nickname = nickName,
            lastFour = lastFour ?: throw Util.missingProperty("lastFour", "last4", reader),
            storedCardId = storedCardId ?: throw Util.missingProperty("storedCardId", "storedCardId", reader),
            primary = primary ?: throw Util.missingProperty("primary", "primary", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CreditCard?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cardType")
        stringAdapter.toJson(writer, value_.cardType)
        // The nickname goes out under fopNickName, the same key fromJson reads, so it survives a
        // round trip.
        writer.name("fopNickName")
        nullableStringAdapter.toJson(writer, value_.nickname)
        writer.name("last4")
        stringAdapter.toJson(writer, value_.lastFour)
        writer.name("storedCardId")
        stringAdapter.toJson(writer, value_.storedCardId)
        writer.name("primary")
        booleanAdapter.toJson(writer, value_.primary)
        writer.endObject()
    }
}

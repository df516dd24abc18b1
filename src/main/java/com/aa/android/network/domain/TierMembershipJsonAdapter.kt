/*
 * Reads and writes TierMembership as a JSON object for Moshi. fromJson walks the object's fields,
 * matches each name against options by index, keeps values in nullable locals and only then builds
 * the object, throwing if tier or statusExpiration is null or absent. toJson writes the three
 * fields in fixed order. Both string adapters are fetched from the Moshi instance once, at
 * construction.
 */
package com.aa.android.network.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TierMembershipJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TierMembership>() {
    /**
     * The order here fixes the branch numbers in fromJson: 0 is tier, 1 is code, 2 is
     * statusExpiration.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tier", "code",
            "statusExpiration")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "tier")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "code")

    override fun fromJson(reader: JsonReader): TierMembership {
        reader.beginObject()

        var tier: String? = null
        var code: String? = null
        var statusExpiration: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for tier throws here, a separate error from the
                // missing-property one thrown later if tier never appears.
                0 -> tier = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tier", "tier",
                        reader)
                1 -> code = nullableStringAdapter.fromJson(reader)
                2 -> statusExpiration = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusExpiration", "statusExpiration", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // For {"tier":"x"}, statusExpiration stays null and missingProperty is thrown; unknown
        // fields were already skipped.
        return TierMembership(
                tier = tier ?: throw Util.missingProperty("tier", "tier", reader),
                code = code,
                statusExpiration = statusExpiration ?: throw Util.missingProperty("statusExpiration",
                        "statusExpiration", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TierMembership?) {
        // Null values are rejected rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("tier")
        stringAdapter.toJson(writer, value.tier)
        writer.name("code")
        nullableStringAdapter.toJson(writer, value.code)
        writer.name("statusExpiration")
        stringAdapter.toJson(writer, value.statusExpiration)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("TierMembership").append(')')
    }
}

/*
 * Converts TierMembership to and from JSON with Moshi, using three required string keys. fromJson
 * tracks which keys it saw in a bitmask. When any key is missing, it builds the object through the
 * Kotlin defaults constructor, which is found once by reflection and cached. Absent keys therefore
 * become the empty-string defaults declared in TierMembership.
 */
package com.aa.data2.entity.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TierMembershipJsonAdapter(moshi: Moshi) : JsonAdapter<TierMembership>() {
    /**
     * The index order tier, code, statusExpiration matches branches 0 to 2 and mask bits 0 to 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tier", "code",
        "statusExpiration")

    /**
     * Rejects JSON null for all three keys, so null never replaces an empty-string default.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "tier")

    @Volatile
    private var constructorRef: Constructor<TierMembership>? = null

    override fun fromJson(reader: JsonReader): TierMembership {
        var tier: String? = null
        var code: String? = null
        var statusExpiration: String? = null
        reader.beginObject()
        // Each field read clears its bit; bits still set mark fields that take their defaults.
        var mask = 0xFFFFFFFF.toInt()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    tier = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("tier", "tier", reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    code = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("code", "code", reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    statusExpiration = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("statusExpiration",
                            "statusExpiration", reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }
            }
        }
        reader.endObject()
        // Clearing all three bits gives 0xFFFFFFF8, the only case that takes the direct
        // constructor.
        return if (mask == 0xFFFFFFF8.toInt()) {
            TierMembership(
                tier = tier!!,
                code = code!!,
                statusExpiration = statusExpiration!!
            )
        } else {
            // Example: {"tier":"Gold"} leaves mask 0xFFFFFFFE, so code and statusExpiration
            // receive "" from the defaults constructor.
            val localConstructor: Constructor<TierMembership> = this.constructorRef ?:
            TierMembership::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            localConstructor.newInstance(tier, code, statusExpiration, mask, null)
        }
    }

    /**
     * Throws on a null object; otherwise always writes all three keys in options order.
     */
    override fun toJson(writer: JsonWriter, membership: TierMembership?) {
        if (membership == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("tier")
        stringAdapter.toJson(writer, membership.tier)
        writer.name("code")
        stringAdapter.toJson(writer, membership.code)
        writer.name("statusExpiration")
        stringAdapter.toJson(writer, membership.statusExpiration)
        writer.endObject()
    }

    /**
     * Names the adapter when it is printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(TierMembership)"
    }
}

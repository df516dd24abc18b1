/*
 * Converts DecommissionV2 to and from a JSON object with Moshi. The nested content goes through an
 * adapter obtained from Moshi, and both flags share one Boolean adapter. fromJson reads the
 * object's names in any order and records in a bit mask whether content appeared. It then calls
 * the plain constructor or the default-argument constructor, which is looked up by reflection and
 * cached.
 */
package com.aa.data2.decommission.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DecommissionV2JsonAdapter(
    moshi: Moshi
) : JsonAdapter<DecommissionV2>() {

    /**
     * selectName returns positions in this list: 0 for decommission, 1 for decommissioned, 2 for
     * force, and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("decommission", "decommissioned", "force")

    private val nullableDecommissionContentAdapter: JsonAdapter<DecommissionContent?> =
        moshi.adapter(DecommissionContent::class.java, emptySet(), "content")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isDecommissioned")

    /**
     * Volatile makes a lookup done on one thread visible to other threads, though two threads may
     * still both perform the lookup.
     */
    @Volatile private var constructorRef: Constructor<DecommissionV2>? = null

    override fun fromJson(reader: JsonReader): DecommissionV2 {
        // A set bit 0 means content was never read and takes its declared default; -1 starts with
        // every bit set.
        var mask1 = -1
        var content: DecommissionContent? = null
        var isDecommissioned: Boolean? = null
        var force: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    content = nullableDecommissionContentAdapter.fromJson(reader)
                    // Clears bit 0, so -1 becomes 0xfffffffe and content is used as read, even
                    // when it is JSON null.
                    mask1 = mask1 and 0x00000001.inv()
                }
                // An explicit JSON null for a flag fails at once rather than counting as missing.
                1 -> isDecommissioned = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isDecommissioned", "decommissioned", reader)
                2 -> force = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("force", "force", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe means content appeared, so the plain constructor is enough; an absent flag
        // still throws.
        if (mask1 == 0xfffffffe.toInt()) {
            return DecommissionV2(
                content = content,
                isDecommissioned = isDecommissioned ?: throw Util.missingProperty("isDecommissioned", "decommissioned", reader),
                force = force ?: throw Util.missingProperty("force", "force", reader)
            )
        } else {
            // The Int mask and the marker type follow the three properties in the default-argument
            // constructor's signature.
            val localConstructor = this.constructorRef ?: DecommissionV2::class.java.getDeclaredConstructor(
                DecommissionContent::class.java,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

            // The mask tells this constructor to put content's default null in place, and the
            // trailing null fills the marker slot.
            return localConstructor.newInstance(
                content,
                isDecommissioned ?: throw Util.missingProperty("isDecommissioned", "decommissioned", reader),
                force ?: throw Util.missingProperty("force", "force", reader),
                mask1,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: DecommissionV2?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("decommission")
        // The decommission name is written for every value, and content is handed over as it is,
        // even when null.
        nullableDecommissionContentAdapter.toJson(writer, value.content)
        writer.name("decommissioned")
        booleanAdapter.toJson(writer, value.isDecommissioned)
        writer.name("force")
        booleanAdapter.toJson(writer, value.force)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DecommissionV2)"
    }
}

/*
 * Converts TierLevelInfo to and from JSON with Moshi for ten string keys. fromJson matches each
 * key against the options table by index and reads its value with a non-null or nullable string
 * adapter. It records each key it sees in a bitmask. The mask then picks either the plain
 * constructor or a defaults constructor, which is found by reflection and cached in constructorRef
 * across calls. toJson writes the same ten keys back in a fixed order.
 */
package com.aa.data2.entity.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TierLevelInfoJsonAdapter(moshi: Moshi) : JsonAdapter<TierLevelInfo>() {
    /**
     * Key order fixes the indexes selectName returns: index n here is handled by branch n below
     * and owns mask bit n, so reordering names means renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title",
        "threshold", "pointsTextTop", "pointsNeeded", "pointsTextBottom", "tierLevel",
        "tierColor", "startingThreshold", "subtitle", "message")

    /**
     * Used for the seven keys before startingThreshold; a JSON null for any of them fails with
     * Util.unexpectedNull rather than becoming a default.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "title")

    /**
     * Used for startingThreshold, subtitle and message, where a JSON null is stored as null and
     * still counts as present.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "startingThreshold")

    /**
     * Holds the defaults constructor after its first lookup so later partial objects skip the
     * reflective search; volatile makes a value stored by one thread visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<TierLevelInfo>? = null

    override fun fromJson(reader: JsonReader): TierLevelInfo {
        var title: String? = null
        var threshold: String? = null
        var pointsTextTop: String? = null
        var pointsNeeded: String? = null
        var pointsTextBottom: String? = null
        var tierLevel: String? = null
        var tierColor: String? = null
        var startingThreshold: String? = null
        var subtitle: String? = null
        var message: String? = null
        reader.beginObject()
        // Each field read clears its bit; bits still set mark fields that take their defaults.
        var mask = 0xFFFFFFFF.toInt()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are consumed whole, name then value, so the reader stays
                    // aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated key overwrites the earlier value; clearing an already cleared bit
                    // changes nothing.
                    title = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("title", "title", reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    threshold = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("threshold", "threshold", reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    pointsTextTop = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("pointsTextTop", "pointsTextTop",
                            reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    pointsNeeded = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("pointsNeeded", "pointsNeeded",
                            reader)
                    mask = mask and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    pointsTextBottom = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("pointsTextBottom", "pointsTextBottom",
                            reader)
                    mask = mask and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    tierLevel = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("tierLevel", "tierLevel", reader)
                    mask = mask and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    tierColor = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("tierColor", "tierColor", reader)
                    mask = mask and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    // An explicit null still clears bit 7, so the result holds null instead of the
                    // constructor default.
                    startingThreshold = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFF7F.toInt()
                }
                8 -> {
                    subtitle = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFEFF.toInt()
                }
                9 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFDFF.toInt()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0 to 9 leaves 0xFFFFFC00, meaning every key was present and the direct
        // constructor can be used; the !! assertions hold because each required branch either
        // assigned a value or threw.
        return if (mask == 0xFFFFFC00.toInt()) {
            TierLevelInfo(
                title!!,
                threshold!!,
                pointsTextTop!!,
                pointsNeeded!!,
                pointsTextBottom!!,
                tierLevel!!,
                tierColor!!,
                startingThreshold,
                subtitle,
                message
            )
        } else {
            // Example: JSON with only title and message clears bits 0 and 9, giving mask
            // 0xFFFFFDFE; bits 1 to 8 stay set, so the Kotlin defaults constructor, taking the ten
            // values plus the mask and a marker argument, substitutes declared defaults for those
            // eight parameters and ignores the nulls passed for them.
            val localConstructor: Constructor<TierLevelInfo> = this.constructorRef ?:
            TierLevelInfo::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, Int::class
                    .javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            localConstructor.newInstance(
                title,
                threshold,
                pointsTextTop,
                pointsNeeded,
                pointsTextBottom,
                tierLevel,
                tierColor,
                startingThreshold,
                subtitle,
                message,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: TierLevelInfo?) {
        // A null object is rejected; callers that need null support must wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Writes keys in the same order as options, through the same adapters used for reading.
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("threshold")
        stringAdapter.toJson(writer, value_.threshold)
        writer.name("pointsTextTop")
        stringAdapter.toJson(writer, value_.pointsTextTop)
        writer.name("pointsNeeded")
        stringAdapter.toJson(writer, value_.pointsNeeded)
        writer.name("pointsTextBottom")
        stringAdapter.toJson(writer, value_.pointsTextBottom)
        writer.name("tierLevel")
        stringAdapter.toJson(writer, value_.tierLevel)
        writer.name("tierColor")
        stringAdapter.toJson(writer, value_.tierColor)
        writer.name("startingThreshold")
        nullableStringAdapter.toJson(writer, value_.startingThreshold)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value_.subtitle)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    /**
     * Names the adapter and its target type when the adapter is printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(TierLevelInfo)"
    }
}

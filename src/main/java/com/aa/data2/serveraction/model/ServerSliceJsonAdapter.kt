/*
 * Converts ServerSlice to and from JSON, mapping the Kotlin property names to the JSON keys
 * "isPrepaidBagsEligible", "isPrepaidBagsPurchased" and "segments". fromJson records in a bit mask
 * which of the two defaulted flags appeared. When both appeared it calls the normal constructor;
 * otherwise it passes the mask to Kotlin's synthetic defaults constructor, which it finds by
 * reflection and caches in constructorRef. toJson always writes all three keys, so a slice it
 * writes reads back on the direct path.
 */
package com.aa.data2.serveraction.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class ServerSliceJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ServerSlice>() {
    /**
     * Option indexes 0, 1 and 2 are what the when branches in fromJson match on, so the order here
     * must match those branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("isPrepaidBagsEligible", "isPrepaidBagsPurchased", "segments")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType,
            emptySet(),
            "isEligibleForPrepaidBags",
        )

    private val listOfServerSegmentAdapter: JsonAdapter<List<ServerSegment>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                ServerSegment::class.java,
            ),
            emptySet(),
            "segments",
        )

    @Volatile
    private var constructorRef: Constructor<ServerSlice>? = null

    @Suppress("DegenerateMethod", "KotlinRedundantDiagnosticSuppress")
    @Throws(IOException::class)
    override fun fromJson(
        reader: JsonReader,
    ): ServerSlice {
        // The locals start at the declared defaults; segments starts null so that its absence can
        // be detected after the loop.
        var isEligibleForPrepaidBags: Boolean? = false
        var isPrepaidBagsPurchased: Boolean? = false
        var segments: List<ServerSegment>? = null
        // Bit 0 tracks isPrepaidBagsEligible and bit 1 tracks isPrepaidBagsPurchased; a set bit
        // means the key was not read and the default should apply.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (
                reader.selectName(
                    options,
                )
            ) {
                0 -> {
                    isEligibleForPrepaidBags = booleanAdapter.fromJson(reader)
                    if (isEligibleForPrepaidBags == null) {
                        throw Util.unexpectedNull(
                            "isEligibleForPrepaidBags",
                            "isPrepaidBagsEligible",
                            reader,
                        )
                    }
                    // Clears bit 0. Example: if only this key is present, mask0 ends at
                    // 0xFFFFFFFE, which is -2.
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }

                1 -> {
                    isPrepaidBagsPurchased = booleanAdapter.fromJson(reader)
                    if (isPrepaidBagsPurchased == null) {
                        throw Util.unexpectedNull(
                            "isPrepaidBagsPurchased",
                            "isPrepaidBagsPurchased",
                            reader,
                        )
                    }
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }

                // Segments has no mask bit because it has no default; a null or missing list
                // throws instead.
                2 -> {
                    val value =
                        listOfServerSegmentAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "segments",
                                "segments",
                                reader,
                            )
                    segments = value
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFC is -1 with bits 0 and 1 cleared, meaning both flags were read. Both locals
        // are non-null here, since each starts false and each read rejects null.
        if (mask0 == (0xFFFFFFFC).toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ServerSlice(
                isEligibleForPrepaidBags = isEligibleForPrepaidBags!!,
                isPrepaidBagsPurchased = isPrepaidBagsPurchased!!,
                segments = segments ?: throw Util.missingProperty("segments", "segments", reader),
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ServerSlice> =
                this.constructorRef
                    ?: ServerSlice::class.java.getDeclaredConstructor(
                        Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also {
                        this.constructorRef = it
                    }
            // The synthetic constructor takes the three values, the mask and a marker; a set bit
            // in mask0 makes it use the declared default for that parameter in place of the value
            // passed. Example: a mask0 of -2 keeps the eligibility flag that was read and uses
            // false for isPrepaidBagsPurchased.
            return localConstructor.newInstance(
                isEligibleForPrepaidBags,
                isPrepaidBagsPurchased,
                segments ?: throw Util.missingProperty("segments", "segments", reader),
                mask0,
                /* DefaultConstructorMarker */ null,
            )
        }
    }

    @Suppress("DegenerateMethod", "KotlinRedundantDiagnosticSuppress")
    override fun toJson(
        writer: JsonWriter,
        value_: ServerSlice?,
    ) {
        value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values.",
        )
        writer.beginObject()
        writer.name("isPrepaidBagsEligible")
        booleanAdapter.toJson(writer, value_.isEligibleForPrepaidBags)
        writer.name("isPrepaidBagsPurchased")
        booleanAdapter.toJson(writer, value_.isPrepaidBagsPurchased)
        writer.name("segments")
        listOfServerSegmentAdapter.toJson(writer, value_.segments)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ServerSlice)"
}

/*
 * Converts TierThreshold to and from a JSON object with twelve decimal-valued keys using Moshi.
 * fromJson matches keys against the shared options table, parses each value with one BigDecimal
 * adapter and records in a bitmask which keys it has seen. If every key was seen, it calls the
 * normal constructor; otherwise it calls a reflected defaults constructor, which is looked up once
 * and cached in a volatile field shared across calls. toJson writes all twelve keys in a fixed
 * order.
 */
package com.aa.android.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

@Suppress("VariableNaming")
class TierThresholdJsonAdapter(moshi: Moshi) : JsonAdapter<TierThreshold>() {
    /**
     * Order matters here: selectName returns the index of the matched name, and index n is handled
     * by the branch numbered n in fromJson, so reordering these names without the branches would
     * store values in the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "goldDollars",
        "goldMiles",
        "goldSegments",
        "platinumDollars",
        "platinumMiles",
        "platinumSegments",
        "platProDollars",
        "platProMiles",
        "platProSegments",
        "executiveDollars",
        "executiveMiles",
        "executiveSegments",
    )

    /**
     * One adapter serves all twelve properties because they share the type; the trailing name only
     * labels the lookup.
     */
    private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(
        BigDecimal::class.java,
        emptySet(),
        "maxGoldDollars",
    )

    @Volatile
    private var constructorRef: Constructor<TierThreshold>? = null

    override fun fromJson(reader: JsonReader): TierThreshold {
        // Each local stays null until its key is read, so an absent key reaches the constructor as
        // null.
        var maxGoldDollars: BigDecimal? = null
        var maxGoldMiles: BigDecimal? = null
        var maxGoldSegs: BigDecimal? = null
        var maxPlatDollars: BigDecimal? = null
        var maxPlatMiles: BigDecimal? = null
        var maxPlatSegs: BigDecimal? = null
        var maxPlatProDollars: BigDecimal? = null
        var maxPlatProMiles: BigDecimal? = null
        var maxPlatProSegs: BigDecimal? = null
        var maxExecPlatDollars: BigDecimal? = null
        var maxExecPlatMiles: BigDecimal? = null
        var maxExecPlatSegs: BigDecimal? = null
        // All 32 bits start set, and reading option index n clears bit n; for example, reading
        // only goldDollars and goldMiles leaves 0xfffffffc.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives -1 for any name not in options, and 0 to 11 for the listed names.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped as well as the name, or the next hasNext and
                    // selectName would see this value instead of the next key.
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a known key throws here, while a missing key is
                    // not an error at this point.
                    maxGoldDollars = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "maxGoldDollars",
                        "goldDollars",
                        reader,
                    )
                    // Clears bit 0 only; if a key repeats, the later value replaces the earlier
                    // one and clearing the bit again changes nothing.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    maxGoldMiles = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "maxGoldMiles",
                        "goldMiles",
                        reader,
                    )
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    maxGoldSegs = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "maxGoldSegs",
                        "goldSegments",
                        reader,
                    )
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    maxPlatDollars = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "maxPlatDollars",
                        "platinumDollars",
                        reader,
                    )
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    maxPlatMiles = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "maxPlatMiles",
                        "platinumMiles",
                        reader,
                    )
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    maxPlatSegs = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "maxPlatSegs",
                        "platinumSegments",
                        reader,
                    )
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    maxPlatProDollars = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "maxPlatProDollars",
                        "platProDollars",
                        reader,
                    )
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    maxPlatProMiles = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "maxPlatProMiles",
                        "platProMiles",
                        reader,
                    )
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    maxPlatProSegs = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "maxPlatProSegs",
                        "platProSegments",
                        reader,
                    )
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    maxExecPlatDollars = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "maxExecPlatDollars",
                        "executiveDollars",
                        reader,
                    )
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    maxExecPlatMiles = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "maxExecPlatMiles",
                        "executiveMiles",
                        reader,
                    )
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    maxExecPlatSegs = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "maxExecPlatSegs",
                        "executiveSegments",
                        reader,
                    )
                    // Bit 11 is the highest bit this adapter uses, so bits 12 to 31 stay set
                    // throughout.
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
            }
        }
        reader.endObject()
        // Equal only when all twelve low bits are clear, meaning every key was read; each local is
        // then non-null, so none of the !! assertions below can throw.
        if (mask0 == 0xfffff000.toInt()) {
            val result = TierThreshold(
                maxGoldDollars!!,
                maxGoldMiles!!,
                maxGoldSegs!!,
                maxPlatDollars!!,
                maxPlatMiles!!,
                maxPlatSegs!!,
                maxPlatProDollars!!,
                maxPlatProMiles!!,
                maxPlatProSegs!!,
                maxExecPlatDollars!!,
                maxExecPlatMiles!!,
                maxExecPlatSegs!!,
            )

            return result
        } else {
            // With at least one key missing, it uses Kotlin's synthetic defaults constructor,
            // whose parameters are the twelve values, an int mask and a marker type;
            // getDeclaredConstructor runs only while the cache is empty.
            val localConstructor: Constructor<TierThreshold> = constructorRef ?: TierThreshold::class.java.getDeclaredConstructor(
                BigDecimal::class.java,
                BigDecimal::class.java,
                BigDecimal::class.java,
                BigDecimal::class.java,
                BigDecimal::class.java,
                BigDecimal::class.java,
                BigDecimal::class.java,
                BigDecimal::class.java,
                BigDecimal::class.java,
                BigDecimal::class.java,
                BigDecimal::class.java,
                BigDecimal::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
            // In the mask, a set bit tells the constructor to use the default for that argument;
            // for example, if only executiveSegments is absent, mask0 is 0xfffff800, bit 11 is set
            // and maxExecPlatSegs is passed as null. The final null fills the marker parameter.
            return localConstructor.newInstance(
                maxGoldDollars,
                maxGoldMiles,
                maxGoldSegs,
                maxPlatDollars,
                maxPlatMiles,
                maxPlatSegs,
                maxPlatProDollars,
                maxPlatProMiles,
                maxPlatProSegs,
                maxExecPlatDollars,
                maxExecPlatMiles,
                maxExecPlatSegs,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: TierThreshold?) {
        if (value_ == null) {
            // This adapter rejects null itself, and callers needing null output must use the
            // nullSafe wrapper named in the message.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The names written match the options table, so output from this method read back by
        // fromJson clears all twelve bits and takes the direct-constructor path.
        writer.beginObject()
        writer.name("goldDollars")
        bigDecimalAdapter.toJson(writer, value_.maxGoldDollars)
        writer.name("goldMiles")
        bigDecimalAdapter.toJson(writer, value_.maxGoldMiles)
        writer.name("goldSegments")
        bigDecimalAdapter.toJson(writer, value_.maxGoldSegs)
        writer.name("platinumDollars")
        bigDecimalAdapter.toJson(writer, value_.maxPlatDollars)
        writer.name("platinumMiles")
        bigDecimalAdapter.toJson(writer, value_.maxPlatMiles)
        writer.name("platinumSegments")
        bigDecimalAdapter.toJson(writer, value_.maxPlatSegs)
        writer.name("platProDollars")
        bigDecimalAdapter.toJson(writer, value_.maxPlatProDollars)
        writer.name("platProMiles")
        bigDecimalAdapter.toJson(writer, value_.maxPlatProMiles)
        writer.name("platProSegments")
        bigDecimalAdapter.toJson(writer, value_.maxPlatProSegs)
        writer.name("executiveDollars")
        bigDecimalAdapter.toJson(writer, value_.maxExecPlatDollars)
        writer.name("executiveMiles")
        bigDecimalAdapter.toJson(writer, value_.maxExecPlatMiles)
        writer.name("executiveSegments")
        bigDecimalAdapter.toJson(writer, value_.maxExecPlatSegs)
        writer.endObject()
    }

    /**
     * The capacity of 32 chars is enough for the fixed text, so the builder does not need to grow.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("TierThreshold").append(')')
    }
}

/*
 * Converts CabinInfo objects to and from JSON objects with Moshi. fromJson reads the object's keys
 * once, matches each one against the options table and hands its value to a typed adapter that the
 * constructor fetched from the Moshi instance. It builds CabinInfo only after the closing brace.
 * toJson writes all twelve keys with the same names as the options table, so its output can be
 * read back by fromJson. Fields are set once in the constructor, and each call keeps its progress
 * in local variables.
 */
package com.aa.data2.entity.manage.changetrip

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CabinInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CabinInfo>() {
    /**
     * Each name's position in this list is the index that selectName returns, so the when branches
     * 0 to 11 in fromJson depend on this exact order. Inserting a name would shift every branch
     * after it, and a name not in the list yields -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "cacheKey",
            "solutionIndex",
            "cabinType",
            "flagship",
            "fareType",
            "changeType",
            "changeFeeWaived",
            "cabinDisplayText",
            "changeTripTypeText",
            "seatsLeft",
            "netPrice",
            "businessBullets",
        )

    /**
     * This one String adapter serves all five required string fields. The last argument only
     * labels the property in Moshi's lookup error messages, so cacheKey stands for the others too.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "cacheKey",
        )

    /**
     * This adapter is requested for the primitive int type and is shared by solutionIndex and
     * seatsLeft.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType,
            emptySet(),
            "solutionIndex",
        )

    /**
     * Shared by flagship and changeFeeWaived.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType,
            emptySet(),
            "flagship",
        )

    /**
     * It has the same String type as stringAdapter but is typed String?, so a JSON null read for
     * changeTripTypeText is kept rather than rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "changeTripTypeText",
        )

    private val netPriceAdapter: JsonAdapter<NetPrice> =
        moshi.adapter(
            NetPrice::class.java,
            emptySet(),
            "netPrice",
        )

    /**
     * Nullable like the adapter above, because businessBullets may be absent or null.
     */
    private val nullableBusinessBulletsAdapter: JsonAdapter<ChangeTripSummaryInfo.BusinessBullets?> =
        moshi.adapter(
            ChangeTripSummaryInfo.BusinessBullets::class.java,
            emptySet(),
            "businessBullets",
        )

    override fun fromJson(reader: JsonReader): CabinInfo {
        reader.beginObject()
        // Each local starts as null, which means the key has not been seen yet. If a key appears
        // twice, the later value overwrites the earlier one.
        var cacheKey: String? = null
        var solutionIndex: Int? = null
        var cabinType: String? = null
        var flagship: Boolean? = null
        var fareType: String? = null
        var changeType: String? = null
        var changeFeeWaived: Boolean? = null
        var cabinDisplayText: String? = null
        var changeTripTypeText: String? = null
        var seatsLeft: Int? = null
        var netPrice: NetPrice? = null
        var businessBullets: ChangeTripSummaryInfo.BusinessBullets? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required key fails here at once with unexpectedNull naming the
                // key, so it is not treated as an absent key.
                0 ->
                    cacheKey =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "cacheKey",
                            "cacheKey",
                            reader,
                        )
                1 ->
                    solutionIndex =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "solutionIndex",
                            "solutionIndex",
                            reader,
                        )
                2 ->
                    cabinType =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "cabinType",
                            "cabinType",
                            reader,
                        )
                3 ->
                    flagship =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "flagship",
                            "flagship",
                            reader,
                        )
                4 ->
                    fareType =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "fareType",
                            "fareType",
                            reader,
                        )
                5 ->
                    changeType =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "changeType",
                            "changeType",
                            reader,
                        )
                6 ->
                    changeFeeWaived =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "changeFeeWaived",
                            "changeFeeWaived",
                            reader,
                        )
                7 ->
                    cabinDisplayText =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "cabinDisplayText",
                            "cabinDisplayText",
                            reader,
                        )
                // There is no null check here, so an explicit null and an absent key both leave
                // changeTripTypeText null.
                8 -> changeTripTypeText = nullableStringAdapter.fromJson(reader)
                9 ->
                    seatsLeft =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "seatsLeft",
                            "seatsLeft",
                            reader,
                        )
                10 ->
                    netPrice =
                        netPriceAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "netPrice",
                            "netPrice",
                            reader,
                        )
                // As with changeTripTypeText, an absent key or a null value both leave
                // businessBullets null.
                11 -> businessBullets = nullableBusinessBulletsAdapter.fromJson(reader)
                else -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Discards the whole value, nested objects or arrays included, so the reader
                    // lands on the next key. For example, "promo":{"a":1} is dropped entirely.
                    reader.skipValue()
                }
            }
        }
        // Required values are checked only after the closing brace is consumed, so a missing key
        // is reported once the whole object has been read.
        reader.endObject()
        // Only the first missing required property in argument order is reported. For example,
        // reading {"cacheKey":"k"} sets cacheKey but leaves solutionIndex null, so missingProperty
        // is thrown for solutionIndex.
        return CabinInfo(
            cacheKey = cacheKey ?: throw Util.missingProperty("cacheKey", "cacheKey", reader),
            solutionIndex =
                solutionIndex ?: throw Util.missingProperty(
                    "solutionIndex",
                    "solutionIndex",
                    reader,
                ),
            cabinType = cabinType ?: throw Util.missingProperty("cabinType", "cabinType", reader),
            flagship = flagship ?: throw Util.missingProperty("flagship", "flagship", reader),
            fareType = fareType ?: throw Util.missingProperty("fareType", "fareType", reader),
            changeType = changeType ?: throw Util.missingProperty("changeType", "changeType", reader),
            changeFeeWaived =
                changeFeeWaived ?: throw Util.missingProperty(
                    "changeFeeWaived",
                    "changeFeeWaived",
                    reader,
                ),
            cabinDisplayText =
                cabinDisplayText ?: throw Util.missingProperty(
                    "cabinDisplayText",
                    "cabinDisplayText",
                    reader,
                ),
            changeTripTypeText = changeTripTypeText,
            seatsLeft = seatsLeft ?: throw Util.missingProperty("seatsLeft", "seatsLeft", reader),
            netPrice = netPrice ?: throw Util.missingProperty("netPrice", "netPrice", reader),
            businessBullets = businessBullets,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CabinInfo?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written each time, in a fixed order, whatever order the input had when it
        // was read.
        writer.beginObject()
        writer.name("cacheKey")
        stringAdapter.toJson(writer, value_.cacheKey)
        writer.name("solutionIndex")
        intAdapter.toJson(writer, value_.solutionIndex)
        writer.name("cabinType")
        stringAdapter.toJson(writer, value_.cabinType)
        writer.name("flagship")
        booleanAdapter.toJson(writer, value_.flagship)
        writer.name("fareType")
        stringAdapter.toJson(writer, value_.fareType)
        writer.name("changeType")
        stringAdapter.toJson(writer, value_.changeType)
        writer.name("changeFeeWaived")
        booleanAdapter.toJson(writer, value_.changeFeeWaived)
        writer.name("cabinDisplayText")
        stringAdapter.toJson(writer, value_.cabinDisplayText)
        // changeTripTypeText and businessBullets may be null here. Whether that null is emitted as
        // JSON null or dropped along with its name follows the writer's serializeNulls setting.
        writer.name("changeTripTypeText")
        nullableStringAdapter.toJson(writer, value_.changeTripTypeText)
        writer.name("seatsLeft")
        intAdapter.toJson(writer, value_.seatsLeft)
        writer.name("netPrice")
        netPriceAdapter.toJson(writer, value_.netPrice)
        writer.name("businessBullets")
        nullableBusinessBulletsAdapter.toJson(writer, value_.businessBullets)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CabinInfo)"
}

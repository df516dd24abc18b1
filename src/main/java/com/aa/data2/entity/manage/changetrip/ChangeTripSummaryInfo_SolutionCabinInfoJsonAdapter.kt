/*
 * Converts a cabin-info JSON object to and from a ChangeTripSummaryInfo.SolutionCabinInfo with
 * three required, non-null fields. It works the same way as the slice adapter: read each key into
 * a local, skip unknown keys, close the object, then throw for any field that is still null.
 * toJson writes the three names in a fixed order.
 */
package com.aa.data2.entity.manage.changetrip

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated JSON adapter for [ChangeTripSummaryInfo.SolutionCabinInfo].
 */
class ChangeTripSummaryInfo_SolutionCabinInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChangeTripSummaryInfo.SolutionCabinInfo>() {
    /**
     * Positions 0 to 2 in this table correspond to the numbered branches in fromJson, so the two
     * must stay in the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cabinText",
        "benefitsTitle", "businessBullets")

    /**
     * Both cabinText and benefitsTitle use this single non-null String adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "cabinText")

    private val businessBulletsAdapter: JsonAdapter<ChangeTripSummaryInfo.BusinessBullets> =
        moshi.adapter(ChangeTripSummaryInfo.BusinessBullets::class.java, emptySet(),
        "businessBullets")

    /**
     * A JSON null for any key throws at once. A key that never appears throws only after
     * endObject.
     */
    override fun fromJson(reader: JsonReader): ChangeTripSummaryInfo.SolutionCabinInfo {
        var cabinText: String? = null
        var benefitsTitle: String? = null
        var businessBullets: ChangeTripSummaryInfo.BusinessBullets? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> cabinText = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("cabinText", "cabinText", reader)
                1 -> benefitsTitle = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("benefitsTitle", "benefitsTitle", reader)
                2 -> businessBullets = businessBulletsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("businessBullets", "businessBullets", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value keeps the reader in step for the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All three fields are required. For example, an object with only cabinText and
        // benefitsTitle throws the missingProperty error for businessBullets.
        return ChangeTripSummaryInfo.SolutionCabinInfo(
            cabinText = cabinText ?: throw Util.missingProperty("cabinText", "cabinText", reader),
            benefitsTitle = benefitsTitle ?: throw Util.missingProperty("benefitsTitle",
                "benefitsTitle", reader),
            businessBullets = businessBullets ?: throw Util.missingProperty("businessBullets",
                "businessBullets", reader)
        )
    }

    /**
     * A null value is rejected. Otherwise the method writes cabinText, benefitsTitle and
     * businessBullets, in that order.
     */
    override fun toJson(writer: JsonWriter, value_: ChangeTripSummaryInfo.SolutionCabinInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cabinText")
        stringAdapter.toJson(writer, value_.cabinText)
        writer.name("benefitsTitle")
        stringAdapter.toJson(writer, value_.benefitsTitle)
        writer.name("businessBullets")
        businessBulletsAdapter.toJson(writer, value_.businessBullets)
        writer.endObject()
    }

    /**
     * A fixed label that names the class this adapter handles.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(ChangeTripSummaryInfo.SolutionCabinInfo)"
    }
}

/*
 * Converts BasicEconomyInfo to and from a JSON object with Moshi, using a key-matching loop over
 * an options table. The boardingPassAlert value is passed to the adapter Moshi supplies for
 * BasicEconomyAlert, which reads or writes the nested object inside this one. Missing keys give
 * null properties, unknown keys are skipped, and toJson emits the four keys in a fixed order.
 */
package com.aa.data2.entity.reservation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BasicEconomyInfoJsonAdapter(moshi: Moshi) : JsonAdapter<BasicEconomyInfo>() {
    /**
     * This order fixes the indices 0 to 3 matched in fromJson; for example "boardingPassAlert" is
     * index 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("beBaggagePopup",
            "suppressBoardingPass", "boardingPassAlert", "restrictionsUrl")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "beBaggagePopup")

    /**
     * Delegate for the nested alert object; it is looked up once, at construction, and reused on
     * every call.
     */
    private val nullableBasicEconomyAlertAdapter: JsonAdapter<BasicEconomyAlert?> =
            moshi.adapter(BasicEconomyAlert::class.java, emptySet(), "boardingPassAlert")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "restrictionsUrl")

    override fun fromJson(reader: JsonReader): BasicEconomyInfo {
        var beBaggagePopup: Boolean? = null
        var suppressBoardingPass: Boolean? = null
        var boardingPassAlert: BasicEconomyAlert? = null
        var restrictionsUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> beBaggagePopup = nullableBooleanAdapter.fromJson(reader)
                1 -> suppressBoardingPass = nullableBooleanAdapter.fromJson(reader)
                2 -> boardingPassAlert = nullableBasicEconomyAlertAdapter.fromJson(reader)
                3 -> restrictionsUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // A key outside the four names is discarded together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BasicEconomyInfo(beBaggagePopup, suppressBoardingPass, boardingPassAlert,
                restrictionsUrl)
    }

    /**
     * A null argument throws instead of producing JSON null, while a null property is simply
     * passed on to its delegate.
     */
    override fun toJson(writer: JsonWriter, value: BasicEconomyInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("beBaggagePopup")
        nullableBooleanAdapter.toJson(writer, value.beBaggagePopup)

        writer.name("suppressBoardingPass")
        nullableBooleanAdapter.toJson(writer, value.suppressBoardingPass)

        writer.name("boardingPassAlert")
        nullableBasicEconomyAlertAdapter.toJson(writer, value.boardingPassAlert)

        writer.name("restrictionsUrl")
        nullableStringAdapter.toJson(writer, value.restrictionsUrl)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(BasicEconomyInfo)"
    }
}

/*
 * Moshi JSON adapter for MetricsApi.EventsResponse, mapping the JSON keys settings and
 * events_processed to the MetricsSettings and Long fields. Reading takes the keys in any order,
 * skips unknown ones and requires both to be present and non-null before it builds the response.
 * Writing always emits settings first, then events_processed.
 */
package com.dradalin.chatsdk.metrics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class MetricsApi_EventsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MetricsApi.EventsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("settings", "events_processed")

    private val metricsSettingsAdapter: JsonAdapter<MetricsSettings> =
        moshi.adapter(MetricsSettings::class.java, emptySet(), "metricsSettings")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "numEventsProcessed")

    override fun fromJson(reader: JsonReader): MetricsApi.EventsResponse {
        reader.beginObject()

        var metricsSettings: MetricsSettings? = null
        // These nullable holders record whether each key was seen, so a count of 0 is still a
        // valid value and not the same as a missing one.
        var numEventsProcessed: Long? = null

        accessors@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If settings appears twice, the later value overwrites the earlier one; the
                    // same holds for events_processed.
                    metricsSettings = metricsSettingsAdapter.fromJson(reader)
                    if (metricsSettings == null) throw Util.unexpectedNull("metricsSettings", "settings", reader)
                    continue@accessors
                }
                1 -> {
                    numEventsProcessed = longAdapter.fromJson(reader)
                    if (numEventsProcessed == null) throw Util.unexpectedNull("numEventsProcessed", "events_processed", reader)
                    continue@accessors
                }
                -1 -> {
                    // unknown name, skip
                    reader.skipName()
                    // skipValue must follow skipName so the reader moves past the unknown entry's
                    // whole value, nested objects included.
                    reader.skipValue()
                    continue@accessors
                }
                else -> continue@accessors
            }
        }

        reader.endObject()

        // Settings is checked first: for {"events_processed": 3} the error names metricsSettings
        // and settings, and a missing events_processed raises its own error only when settings is
        // present.
        return MetricsApi.EventsResponse(
            metricsSettings = metricsSettings
                ?: throw Util.missingProperty("metricsSettings", "settings", reader),
            numEventsProcessed = numEventsProcessed
                ?: throw Util.missingProperty("numEventsProcessed", "events_processed", reader)
        )
    }

    /**
     * Throws on a null response; a caller who needs to write null must wrap the adapter with
     * nullSafe, as the message says.
     */
    override fun toJson(writer: JsonWriter, value_: MetricsApi.EventsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("settings")
        metricsSettingsAdapter.toJson(writer, value_.metricsSettings)

        writer.name("events_processed")
        longAdapter.toJson(writer, value_.numEventsProcessed)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MetricsApi.EventsResponse)"
}

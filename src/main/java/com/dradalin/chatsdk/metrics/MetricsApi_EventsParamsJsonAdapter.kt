/*
 * Moshi JSON adapter for MetricsApi.EventsParams, converting between that object and a JSON object
 * holding one events array. Both directions hand the list to a List<WrappedEvent> adapter taken
 * from the Moshi instance at construction, so that adapter decides how each element is encoded.
 * Reading walks the object's names, keeps the last events value seen, skips every other key and
 * fails when events is null or absent. Writing always emits exactly one events entry.
 */
package com.dradalin.chatsdk.metrics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class MetricsApi_EventsParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MetricsApi.EventsParams>() {
    /**
     * selectName returns index 0 when the next name is events and -1 for any name not in these
     * options.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("events")

    private val listOfWrappedEventAdapter: JsonAdapter<List<MetricsManager.WrappedEvent>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MetricsManager.WrappedEvent::class.java), emptySet(), "events")

    override fun fromJson(reader: JsonReader): MetricsApi.EventsParams {
        reader.beginObject()

        var events: List<MetricsManager.WrappedEvent>? = null

        accessors@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    events = listOfWrappedEventAdapter.fromJson(reader)
                    // An explicit null, as in {"events": null}, is rejected here instead of
                    // becoming an empty list.
                    if (events == null) throw Util.unexpectedNull("events", "events", reader)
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

        // Reached only after the whole object is read, so {} fails here with a missing-property
        // error.
        return MetricsApi.EventsParams(
            events = events ?: throw Util.missingProperty("events", "events", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MetricsApi.EventsParams?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("events")
        listOfWrappedEventAdapter.toJson(writer, value_.events)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MetricsApi.EventsParams)"
}

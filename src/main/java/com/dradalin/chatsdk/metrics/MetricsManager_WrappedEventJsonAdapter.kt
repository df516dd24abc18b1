/*
 * Moshi adapter for a metrics event wrapped with its metadata, as a JSON object with "metadata"
 * and "event" keys. fromJson reads the object once, matching names by index against a prepared
 * options table and handing each value to the Meta or Event adapter, then requires both; toJson
 * writes the same two keys in fixed order.
 */
package com.dradalin.chatsdk.metrics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.dradalin.chatsdk.metrics.persistence.Event
import com.dradalin.chatsdk.metrics.persistence.Meta

/**
 * Moshi adapter for [MetricsManager.WrappedEvent], in the form moshi-kotlin-codegen writes for @JsonClass(generateAdapter = true).
 */
internal class MetricsManager_WrappedEventJsonAdapter(moshi: Moshi) : JsonAdapter<MetricsManager.WrappedEvent>() {
    /**
     * selectName returns the index in this list: 0 for metadata, 1 for event, -1 for any other
     * name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("metadata", "event")

    /**
     * The last argument only names the property in Moshi's error messages.
     */
    private val metaAdapter: JsonAdapter<Meta> = moshi.adapter(Meta::class.java, emptySet(), "meta")

    private val eventAdapter: JsonAdapter<Event> = moshi.adapter(Event::class.java, emptySet(), "event")

    override fun fromJson(reader: JsonReader): MetricsManager.WrappedEvent {
        var meta: Meta? = null
        var event: Event? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected immediately, with the error naming both the
                // Kotlin property and the JSON key.
                0 -> meta = metaAdapter.fromJson(reader) ?: throw Util.unexpectedNull("meta", "metadata", reader)
                1 -> event = eventAdapter.fromJson(reader) ?: throw Util.unexpectedNull("event", "event", reader)
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields are
                    // tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are detected only after the whole object is read; a repeated key keeps its
        // last value.
        return MetricsManager.WrappedEvent(
            meta ?: throw Util.missingProperty("meta", "metadata", reader),
            event ?: throw Util.missingProperty("event", "event", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MetricsManager.WrappedEvent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("metadata")
        metaAdapter.toJson(writer, value_.meta)
        writer.name("event")
        eventAdapter.toJson(writer, value_.event)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MetricsManager.WrappedEvent)"
}

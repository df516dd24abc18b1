/*
 * Converts MetricsSettings to and from a JSON object with four required keys: batch_size and
 * max_persisted_events as Int, max_batch_period_ms as Long, and min_priority as Float. fromJson
 * stores each key in a nullable local as it arrives. Key order therefore does not matter, a
 * repeated key keeps its last value, and unknown keys are skipped. Only after the closing brace
 * does it check that all four keys were seen before it builds the object. toJson writes the same
 * four keys in a fixed order.
 */
package com.dradalin.chatsdk.metrics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [MetricsSettings], in the form moshi-kotlin-codegen writes for @JsonClass(generateAdapter = true).
 */
internal class MetricsSettingsJsonAdapter(moshi: Moshi) : JsonAdapter<MetricsSettings>() {
    /**
     * Each key's position here is its case number in fromJson's when. For example, min_priority is
     * 3, so reordering this list changes which property a key fills.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("batch_size", "max_batch_period_ms", "max_persisted_events", "min_priority")

    /**
     * This one Int adapter reads and writes both batch_size and max_persisted_events.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "batchSize")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "maxBatchPeriodInMillis")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType!!, emptySet(), "minPriority")

    override fun fromJson(reader: JsonReader): MetricsSettings {
        var batchSize: Int? = null
        var maxBatchPeriodInMillis: Long? = null
        var maxPersistedEvents: Int? = null
        var minPriority: Float? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present but holds JSON null fails here at once with an error
                // naming both the property and the key. It is not treated as missing.
                0 -> batchSize = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("batchSize", "batch_size", reader)
                1 -> maxBatchPeriodInMillis = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxBatchPeriodInMillis", "max_batch_period_ms", reader)
                2 -> maxPersistedEvents = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxPersistedEvents", "max_persisted_events", reader)
                3 -> minPriority = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minPriority", "min_priority", reader)
                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so both the name
                    // and its whole value, nested or not, have to be skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"batch_size":20,"max_batch_period_ms":5000,"max_persisted_events":500}
        // reaches this point with minPriority still null, so a missingProperty error for
        // min_priority is thrown.
        return MetricsSettings(
            batchSize ?: throw Util.missingProperty("batchSize", "batch_size", reader),
            maxBatchPeriodInMillis ?: throw Util.missingProperty("maxBatchPeriodInMillis", "max_batch_period_ms", reader),
            maxPersistedEvents ?: throw Util.missingProperty("maxPersistedEvents", "max_persisted_events", reader),
            minPriority ?: throw Util.missingProperty("minPriority", "min_priority", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MetricsSettings?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("batch_size")
        intAdapter.toJson(writer, value_.batchSize)
        writer.name("max_batch_period_ms")
        longAdapter.toJson(writer, value_.maxBatchPeriodInMillis)
        writer.name("max_persisted_events")
        intAdapter.toJson(writer, value_.maxPersistedEvents)
        writer.name("min_priority")
        floatAdapter.toJson(writer, value_.minPriority)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MetricsSettings)"
}

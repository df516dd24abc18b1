/*
 * Converts EmptyCabinCOntent to and from a JSON object with two string fields. fromJson matches
 * each name against options by index and reads every value through one shared nullable string
 * adapter. toJson writes both fields back in a fixed order.
 */
package com.aa.data2.entity.manage.changetrip

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EmptyCabinCOntentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EmptyCabinCOntent>() {
    /**
     * The order here must match the when branches in fromJson: 0 is errorCode and 1 is message.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("errorCode", "message")

    /**
     * One nullable adapter serves both fields, so an explicit JSON null is accepted for either
     * field.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "errorCode")

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("EmptyCabinCOntent").append(')') }

    override fun fromJson(reader: JsonReader): EmptyCabinCOntent {
        // Both locals start null. An empty object {} gives EmptyCabinCOntent(null, null), and a
        // repeated key keeps its last value.
        var errorCode: String? = null
        var message: String? = null
                reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
            0 -> errorCode = this.nullableStringAdapter.fromJson(reader)
            1 -> message = this.nullableStringAdapter.fromJson(reader)
            -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
            }         }
        }
                reader.endObject()
        return EmptyCabinCOntent(
            errorCode = errorCode,
            message = message
        )
    }

    override fun toJson(writer: JsonWriter, value_: EmptyCabinCOntent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errorCode")
        // Null fields go through the nullable adapter, which writes a JSON null or lets the writer
        // drop the key when it is not serializing nulls.
        this.nullableStringAdapter.toJson(writer, value_.errorCode)
        writer.name("message")
        this.nullableStringAdapter.toJson(writer, value_.message)
                writer.endObject()
    }
}

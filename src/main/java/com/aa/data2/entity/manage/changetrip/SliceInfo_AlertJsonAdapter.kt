/*
 * Converts a SliceInfo.Alert to and from a JSON object that holds one required string, alertText.
 * Reading walks the object's keys, keeps the alertText value and skips every other key, then
 * builds the Alert once the object closes. Writing emits that single field.
 */
package com.aa.data2.entity.manage.changetrip

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SliceInfo_AlertJsonAdapter(moshi: Moshi) : JsonAdapter<SliceInfo.Alert>() {
    private val options: JsonReader.Options = JsonReader.Options.of("alertText")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "alertText"
    )
    override fun fromJson(reader: JsonReader): SliceInfo.Alert {
        reader.beginObject()
        var alertText: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here fails at once, instead of waiting for the missing-property
                // check. A repeated key overwrites the earlier value.
                0 -> alertText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alertText", "alertText", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // A missing alertText is caught only after the object closes, so an input such as
        // {"other":1} is read through to its end before missingProperty is thrown.
        reader.endObject()
        return SliceInfo.Alert(
            alertText = alertText ?: throw Util.missingProperty("alertText", "alertText", reader)
        )
    }

    override fun toJson(writer: JsonWriter, alert: SliceInfo.Alert?) {
        if (alert == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("alertText")
        stringAdapter.toJson(writer, alert.alertText)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SliceInfo.Alert)"
}

/*
 * Converts HttpRecording to and from a JSON object with five named fields. Only apiHttpConfig goes
 * through the constructor. The request, response and two timestamps are assigned as properties
 * after the object is created, so the timestamps pass through the class's UTC-converting setters.
 * toJson writes all five fields in the same alphabetical order used for reading.
 */
package com.aa.android.model.internal

import com.aa.android.model.network.ApiHttpConfig
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.joda.time.DateTime

class HttpRecordingJsonAdapter(moshi: Moshi) : JsonAdapter<HttpRecording>() {

    /**
     * The index order matches the when branches in fromJson; any other key yields -1 and is
     * skipped.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("apiHttpConfig", "endDateTime", "httpRequest",
            "httpResponse", "startDateTime")

    private val apiHttpConfigAdapter: JsonAdapter<ApiHttpConfig> =
        moshi.adapter(ApiHttpConfig::class.java, emptySet(), "apiHttpConfig")

    /**
     * This adapter is shared by endDateTime and startDateTime.
     */
    private val nullableDateTimeAdapter: JsonAdapter<DateTime?> =
        moshi.adapter(DateTime::class.java, emptySet(), "endDateTime")

    private val httpRequestAdapter: JsonAdapter<HttpRequest> =
        moshi.adapter(HttpRequest::class.java, emptySet(), "httpRequest")

    private val httpResponseAdapter: JsonAdapter<HttpResponse> =
        moshi.adapter(HttpResponse::class.java, emptySet(), "httpResponse")

    override fun fromJson(reader: JsonReader): HttpRecording {
        var apiHttpConfig: ApiHttpConfig? = null
        // The *Set flags separate an absent timestamp from an explicit JSON null, so a null is
        // assigned only when the key was present.
        var endDateTimeSet = false
        var endDateTime: DateTime? = null
        var httpRequest: HttpRequest? = null
        var httpResponse: HttpResponse? = null
        var startDateTimeSet = false
        var startDateTime: DateTime? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // apiHttpConfig, httpRequest and httpResponse reject an explicit null; an
                // apiHttpConfig missing entirely throws after the loop instead.
                0 -> apiHttpConfig = apiHttpConfigAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("apiHttpConfig", "apiHttpConfig", reader)
                1 -> {
                    endDateTime = nullableDateTimeAdapter.fromJson(reader)
                    endDateTimeSet = true
                }
                2 -> httpRequest = httpRequestAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("httpRequest", "httpRequest", reader)
                3 -> httpResponse = httpResponseAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("httpResponse", "httpResponse", reader)
                4 -> {
                    startDateTime = nullableDateTimeAdapter.fromJson(reader)
                    startDateTimeSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Properties are assigned inside apply so they run through HttpRecording's setters; e.g. a
        // startDateTime parsed with a +02:00 offset is stored as the same instant in UTC.
        return HttpRecording(
            apiHttpConfig = apiHttpConfig ?: throw Util.missingProperty("apiHttpConfig", "apiHttpConfig", reader)
        ).apply {
            if (endDateTimeSet) {
                this.endDateTime = endDateTime
            }
            this.httpRequest = httpRequest ?: this.httpRequest
            this.httpResponse = httpResponse ?: this.httpResponse
            if (startDateTimeSet) {
                this.startDateTime = startDateTime
            }
        }
    }

    /**
     * A null value throws; callers wanting null support wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: HttpRecording?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("apiHttpConfig")
        apiHttpConfigAdapter.toJson(writer, value.apiHttpConfig)
        writer.name("endDateTime")
        nullableDateTimeAdapter.toJson(writer, value.endDateTime)
        writer.name("httpRequest")
        httpRequestAdapter.toJson(writer, value.httpRequest)
        writer.name("httpResponse")
        httpResponseAdapter.toJson(writer, value.httpResponse)
        writer.name("startDateTime")
        nullableDateTimeAdapter.toJson(writer, value.startDateTime)
        writer.endObject()
    }

    /**
     * Labels the adapter with the type it handles.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("HttpRecording").append(')')
    }
}

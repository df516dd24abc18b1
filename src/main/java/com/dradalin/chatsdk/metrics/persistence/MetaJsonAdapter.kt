/*
 * Converts Meta to and from a JSON object. Eight string keys are required, and session_id may be
 * missing or null. fromJson collects each key into a nullable local in whatever order the keys
 * arrive. A repeated key keeps its last value, and unknown keys are skipped along with their
 * values. Required keys are checked only after the whole object has been read, and then Meta is
 * built in constructor order. toJson writes all nine keys in a fixed order, so a value it writes
 * reads back through fromJson to an equal Meta.
 */
package com.dradalin.chatsdk.metrics.persistence

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [Meta], in the form moshi-kotlin-codegen writes for @JsonClass(generateAdapter = true).
 */
internal class MetaJsonAdapter(moshi: Moshi) : JsonAdapter<Meta>() {
    /**
     * Each key's position is its case number in fromJson. For example, session_id is 7 and
     * language is 8, so the list and the when branches must stay in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("customer_id", "client_type", "client_version", "device", "enterprise_marker", "region_code", "user_agent", "session_id", "language")

    /**
     * This one adapter serves the eight required string properties. Their null checks are done by
     * fromJson, not by the adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "customerId")

    /**
     * The lookup is the same String adapter as stringAdapter. The difference is that fromJson
     * keeps a null it returns for session_id instead of throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "sessionId")

    override fun fromJson(reader: JsonReader): Meta {
        var customerId: String? = null
        var clientType: String? = null
        var clientVersion: String? = null
        var device: String? = null
        var enterpriseMarker: String? = null
        var regionCode: String? = null
        var userAgent: String? = null
        var sessionId: String? = null
        var language: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A required key that holds JSON null fails right away with an error naming the
                // property and the key, before the rest of the object is read.
                0 -> customerId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("customerId", "customer_id", reader)
                1 -> clientType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientType", "client_type", reader)
                2 -> clientVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientVersion", "client_version", reader)
                3 -> device = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("device", "device", reader)
                4 -> enterpriseMarker = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enterpriseMarker", "enterprise_marker", reader)
                5 -> regionCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("regionCode", "region_code", reader)
                6 -> userAgent = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userAgent", "user_agent", reader)
                // A null value and a missing key both leave sessionId null, so after parsing the
                // two cases cannot be told apart.
                7 -> sessionId = nullableStringAdapter.fromJson(reader)
                8 -> language = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("language", "language", reader)
                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so the name is
                    // skipped first and then its value, with any nested content.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required key that never appeared throws missingProperty here, after the whole object
        // has been consumed. For example, an object lacking only language fails on the last
        // argument.
        return Meta(
            customerId ?: throw Util.missingProperty("customerId", "customer_id", reader),
            clientType ?: throw Util.missingProperty("clientType", "client_type", reader),
            clientVersion ?: throw Util.missingProperty("clientVersion", "client_version", reader),
            device ?: throw Util.missingProperty("device", "device", reader),
            enterpriseMarker ?: throw Util.missingProperty("enterpriseMarker", "enterprise_marker", reader),
            regionCode ?: throw Util.missingProperty("regionCode", "region_code", reader),
            userAgent ?: throw Util.missingProperty("userAgent", "user_agent", reader),
            sessionId,
            language ?: throw Util.missingProperty("language", "language", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Meta?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("customer_id")
        stringAdapter.toJson(writer, value_.customerId)
        writer.name("client_type")
        stringAdapter.toJson(writer, value_.clientType)
        writer.name("client_version")
        stringAdapter.toJson(writer, value_.clientVersion)
        writer.name("device")
        stringAdapter.toJson(writer, value_.device)
        writer.name("enterprise_marker")
        stringAdapter.toJson(writer, value_.enterpriseMarker)
        writer.name("region_code")
        stringAdapter.toJson(writer, value_.regionCode)
        writer.name("user_agent")
        stringAdapter.toJson(writer, value_.userAgent)
        writer.name("session_id")
        // A null sessionId goes through the nullable adapter, and fromJson accepts the key either
        // missing or null, so either form reads back as null.
        nullableStringAdapter.toJson(writer, value_.sessionId)
        writer.name("language")
        stringAdapter.toJson(writer, value_.language)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Meta)"
}

/*
 * Converts a DebugPushResult to and from a JSON object, mapping snake_case keys to camelCase
 * properties. fromJson reads the five keys in any order into nullable locals. It uses a Long
 * adapter, one Int adapter shared by three count fields, and a List<Result> adapter. The result is
 * only built after the object closes, at which point absent keys are rejected. toJson writes the
 * same five keys in a fixed order, so fromJson can read its output back.
 */
package com.aa.data2.notification.debug

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class DebugPushResultJsonAdapter(moshi: Moshi) : JsonAdapter<DebugPushResult>() {
    /**
     * selectName returns the position of a name in this list, and the when branches in fromJson
     * depend on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "multicast_id",
        "success",
        "failure",
        "canonical_ids",
        "results",
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType,
        emptySet(),
        "multicastId",
    )

    /**
     * A single adapter serves success, failure and canonical_ids, since all three are primitive
     * ints; only success is passed as the field label.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "success",
    )

    /**
     * The element type is supplied through Types.newParameterizedType because List<Result> loses
     * its type argument at runtime; each element is converted by whatever adapter Moshi has for
     * Result.
     */
    private val listOfResultAdapter: JsonAdapter<List<Result>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Result::class.java), emptySet(), "results")

    override fun fromJson(reader: JsonReader): DebugPushResult {
        reader.beginObject()
        var multicastId: Long? = null
        var success: Int? = null
        var failure: Int? = null
        var canonicalIds: Int? = null
        var results: List<Result>? = null
        // Each branch only reassigns its local, so a repeated key keeps its last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    multicastId = longAdapter.fromJson(reader)
                    // JSON null is rejected at once, naming the Kotlin property first and the JSON
                    // key second.
                    if (multicastId == null) {
                        throw Util.unexpectedNull(
                            "multicastId",
                            "multicast_id",
                            reader,
                        )
                    }
                }
                1 -> {
                    success = intAdapter.fromJson(reader)
                    if (success == null) {
                        throw Util.unexpectedNull("success", "success", reader)
                    }
                }
                2 -> {
                    failure = intAdapter.fromJson(reader)
                    if (failure == null) {
                        throw Util.unexpectedNull("failure", "failure", reader)
                    }
                }
                3 -> {
                    canonicalIds = intAdapter.fromJson(reader)
                    if (canonicalIds == null) {
                        throw Util.unexpectedNull(
                            "canonicalIds",
                            "canonical_ids",
                            reader,
                        )
                    }
                }
                4 -> {
                    results = listOfResultAdapter.fromJson(reader)
                    if (results == null) {
                        throw Util.unexpectedNull(
                            "results",
                            "results",
                            reader,
                        )
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skips both the unknown key and its full value, so keys outside the options
                    // list never cause a failure.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are only detected here; for example,
        // {"multicast_id":1,"success":1,"failure":0,"results":[]} reads every key but then throws
        // missingProperty for canonicalIds (canonical_ids).
        return DebugPushResult(
            multicastId = multicastId ?: throw Util.missingProperty("multicastId", "multicast_id", reader),
            success = success ?: throw Util.missingProperty("success", "success", reader),
            failure = failure ?: throw Util.missingProperty("failure", "failure", reader),
            canonicalIds = canonicalIds ?: throw Util.missingProperty("canonicalIds", "canonical_ids", reader),
            results = results ?: throw Util.missingProperty("results", "results", reader),
        )
    }

    override fun toJson(writer: JsonWriter, result: DebugPushResult?) {
        if (result == null) {
            // A null result is refused instead of being written as JSON null; nullSafe() is needed
            // for nullable values.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("multicast_id")
        longAdapter.toJson(writer, result.multicastId)
        writer.name("success")
        intAdapter.toJson(writer, result.success)
        writer.name("failure")
        intAdapter.toJson(writer, result.failure)
        writer.name("canonical_ids")
        intAdapter.toJson(writer, result.canonicalIds)
        writer.name("results")
        listOfResultAdapter.toJson(writer, result.results)
        writer.endObject()
    }

    /**
     * A capacity of 38 fits the 37-character output: 21 for the prefix, 15 for "DebugPushResult"
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("DebugPushResult").append(')')
    }
}

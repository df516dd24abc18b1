/*
 * Converts a DebugPush to and from a JSON object with five keys. It reads the keys in any order
 * and writes them in a fixed order. Each field value is passed to a nested adapter that is taken
 * from the Moshi instance at construction, so the Data and Notification adapters decide how those
 * nested objects look. Reading holds one nullable local per field and only builds the DebugPush
 * after the closing brace. Because of this, an absent key and a key set to JSON null fail with
 * different errors.
 */
package com.aa.data2.notification.debug

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class DebugPushJsonAdapter(moshi: Moshi) : JsonAdapter<DebugPush>() {
    /**
     * The position of each name here is the index that selectName returns, so the when branches in
     * fromJson depend on this order; reordering one without the other would read values into the
     * wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "to",
        "isFromBundle",
        "priority",
        "data",
        "notification",
    )

    /**
     * Serves both the to and priority fields, since both are plain strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "to",
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet(),
        "isFromBundle",
    )

    /**
     * The JSON key is data while the DebugPush property is dataPayload, which is why both names
     * appear in the errors below.
     */
    private val dataAdapter: JsonAdapter<Data> = moshi.adapter(
        Data::class.java,
        emptySet(),
        "dataPayload",
    )

    private val notificationAdapter: JsonAdapter<Notification> = moshi.adapter(
        Notification::class.java,
        emptySet(),
        "notification",
    )

    override fun fromJson(reader: JsonReader): DebugPush {
        reader.beginObject()
        var to: String? = null
        var isFromBundle: Boolean? = null
        var priority: String? = null
        var dataPayload: Data? = null
        var notification: Notification? = null
        // Each branch only reassigns its local, so if a key appears twice the later value wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    to = stringAdapter.fromJson(reader)
                    // An explicit JSON null is rejected here with unexpectedNull, which takes the
                    // property name and then the JSON key; an absent key is caught later by
                    // missingProperty instead.
                    if (to == null) {
                        throw Util.unexpectedNull("to", "to", reader)
                    }
                }
                1 -> {
                    isFromBundle = booleanAdapter.fromJson(reader)
                    if (isFromBundle == null) {
                        throw Util.unexpectedNull(
                            "isFromBundle",
                            "isFromBundle",
                            reader,
                        )
                    }
                }
                2 -> {
                    priority = stringAdapter.fromJson(reader)
                    if (priority == null) {
                        throw Util.unexpectedNull(
                            "priority",
                            "priority",
                            reader,
                        )
                    }
                }
                3 -> {
                    dataPayload = dataAdapter.fromJson(reader)
                    if (dataPayload == null) {
                        throw Util.unexpectedNull(
                            "dataPayload",
                            "data",
                            reader,
                        )
                    }
                }
                4 -> {
                    notification = notificationAdapter.fromJson(reader)
                    if (notification == null) {
                        throw Util.unexpectedNull(
                            "notification",
                            "notification",
                            reader,
                        )
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Discards the unmatched key together with its whole value, including any
                    // nested object or array, so extra keys are ignored rather than failing the
                    // read.
                    reader.skipValue()
                }
            }
        }
        // Construction waits until the whole object has been consumed; for example, input with
        // every key but isFromBundle reaches this point and then throws missingProperty for
        // isFromBundle.
        reader.endObject()
        return DebugPush(
            to = to ?: throw Util.missingProperty("to", "to", reader),
            isFromBundle = isFromBundle ?: throw Util.missingProperty("isFromBundle", "isFromBundle", reader),
            priority = priority ?: throw Util.missingProperty("priority", "priority", reader),
            dataPayload = dataPayload ?: throw Util.missingProperty("dataPayload", "data", reader),
            notification = notification ?: throw Util.missingProperty("notification", "notification", reader),
        )
    }

    override fun toJson(writer: JsonWriter, push: DebugPush?) {
        // A null DebugPush is refused instead of being written as JSON null; callers that need
        // nulls must wrap the adapter with nullSafe().
        if (push == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options list, and dataPayload goes out under
        // data, which matches what fromJson reads back.
        writer.beginObject()
        writer.name("to")
        stringAdapter.toJson(writer, push.to)
        writer.name("isFromBundle")
        booleanAdapter.toJson(writer, push.isFromBundle)
        writer.name("priority")
        stringAdapter.toJson(writer, push.priority)
        writer.name("data")
        dataAdapter.toJson(writer, push.dataPayload)
        writer.name("notification")
        notificationAdapter.toJson(writer, push.notification)
        writer.endObject()
    }

    /**
     * A capacity of 32 holds the 31-character result: 21 characters for "GeneratedJsonAdapter(", 9
     * for "DebugPush" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("DebugPush").append(')')
    }
}

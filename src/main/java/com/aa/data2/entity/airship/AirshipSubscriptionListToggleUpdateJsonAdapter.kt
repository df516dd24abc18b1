/*
 * Converts AirshipSubscriptionListToggleUpdate to and from a JSON object with four required keys.
 * The three string fields share one String adapter, and enabled uses the primitive boolean
 * adapter; both are fetched from Moshi when the adapter is built. fromJson gathers values into
 * nullable locals and ignores unrecognized keys. It constructs the object only after the closing
 * brace, and throws if any field was null or absent. toJson emits the keys in the same order as
 * the options list.
 */
package com.aa.data2.entity.airship

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AirshipSubscriptionListToggleUpdateJsonAdapter(moshi: Moshi) : JsonAdapter<AirshipSubscriptionListToggleUpdate>() {
    /**
     * Indexes 0 to 3 here match the when branches in fromJson, so the two must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("deviceType", "channelID", "subscriptionListID", "enabled")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "deviceType")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "enabled")

    override fun fromJson(reader: JsonReader): AirshipSubscriptionListToggleUpdate {
        reader.beginObject()
        var deviceType: String? = null
        var channelID: String? = null
        var subscriptionListID: String? = null
        var enabled: Boolean? = null
        // If a key is repeated, its later value replaces the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // All three strings go through the same adapter. A JSON null for any of them
                // throws at once and names the offending field.
                0 -> deviceType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceType", "deviceType", reader)
                1 -> channelID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channelID", "channelID", reader)
                2 -> subscriptionListID = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("subscriptionListID", "subscriptionListID", reader)
                // enabled must be a JSON boolean: {"enabled":null} fails here, while omitting the
                // key fails later, at construction.
                3 -> enabled = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("enabled", "enabled", reader)
            }
        }
        reader.endObject()

        // Any key that was never seen stays null and throws missingProperty. An empty object {}
        // fails on deviceType first, because the arguments are checked in order.
        return AirshipSubscriptionListToggleUpdate(
            deviceType ?: throw Util.missingProperty("deviceType", "deviceType", reader),
            channelID ?: throw Util.missingProperty("channelID", "channelID", reader),
            subscriptionListID ?: throw Util.missingProperty("subscriptionListID", "subscriptionListID", reader),
            enabled ?: throw Util.missingProperty("enabled", "enabled", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AirshipSubscriptionListToggleUpdate?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        val mObject: AirshipSubscriptionListToggleUpdate = value
        writer.beginObject()

        // All four keys are always written, even when a string is empty.
        writer.name("deviceType")
        stringAdapter.toJson(writer, mObject.deviceType)

        writer.name("channelID")
        stringAdapter.toJson(writer, mObject.channelID)

        writer.name("subscriptionListID")
        stringAdapter.toJson(writer, mObject.subscriptionListID)

        writer.name("enabled")
        booleanAdapter.toJson(writer, (mObject.enabled as Boolean))

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AirshipSubscriptionListToggleUpdate)"
    }
}

/*
 * Converts FleetConfig to and from JSON with Moshi. fromJson reads the object in one pass,
 * matching each key against the options table and passing its value to the string, untyped or
 * AircraftConfig adapter, then builds FleetConfig once the object has closed. toJson writes the
 * same six keys back in a fixed order. Each sub-adapter is looked up once from the supplied Moshi
 * and reused on every call, and a single string adapter serves all three string fields.
 */
package com.aa.data2.entity.config.resource.aircraft.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FleetConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FleetConfig>() {

    /**
     * The order of these keys sets the indices that selectName returns, from 0 for fieldErrors to
     * 5 for aircraftConfig, and these must match the branches of the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "fieldErrors",
        "presentationErrors",
        "infoMessages",
        "alertMessage",
        "messageParams",
        "aircraftConfig"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "fieldErrors"
    )

    /**
     * Used by both alertMessage and messageParams. Moshi's generic Object handling turns a nested
     * object into a Map, an array into a List and a JSON null into null.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter<Any?>(
        Any::class.java,
        emptySet(),
        "alertMessage"
    )

    private val aircraftConfigAdapter: JsonAdapter<AircraftConfig> = moshi.adapter<AircraftConfig>(
        AircraftConfig::class.java,
        emptySet(),
        "aircraftConfig"
    )

    /**
     * A required key that is absent throws missingProperty after the loop, while a required key
     * given as an explicit null throws unexpectedNull at the moment it is read.
     */
    override fun fromJson(reader: JsonReader): FleetConfig {
        reader.beginObject()

        var fieldErrors: String? = null
        var presentationErrors: String? = null
        var infoMessages: String? = null
        var alertMessage: Any? = null
        var messageParams: Any? = null
        var aircraftConfig: AircraftConfig? = null

        // When a key appears twice, the later value overwrites the earlier one, so
        // {"infoMessages":"a","infoMessages":"b"} yields "b".
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unrecognised key is dropped together with its whole value, however deeply
                    // nested, so extra fields do not stop the object from decoding.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    fieldErrors = stringAdapter.fromJson(reader)
                    if (fieldErrors == null) {
                        throw Util.unexpectedNull("fieldErrors", "fieldErrors", reader)
                    }
                }

                1 -> {
                    presentationErrors = stringAdapter.fromJson(reader)
                    if (presentationErrors == null) {
                        throw Util.unexpectedNull("presentationErrors", "presentationErrors", reader)
                    }
                }

                2 -> {
                    infoMessages = stringAdapter.fromJson(reader)
                    if (infoMessages == null) {
                        throw Util.unexpectedNull("infoMessages", "infoMessages", reader)
                    }
                }

                // These two fields have no null check because they may be missing or null, and in
                // either case they stay null.
                3 -> alertMessage = nullableAnyAdapter.fromJson(reader)

                4 -> messageParams = nullableAnyAdapter.fromJson(reader)

                5 -> {
                    aircraftConfig = aircraftConfigAdapter.fromJson(reader)
                    if (aircraftConfig == null) {
                        throw Util.unexpectedNull("aircraftConfig", "aircraftConfig", reader)
                    }
                }
            }
        }

        reader.endObject()

        // Any required local that is still null here means its key never appeared in the object.
        return FleetConfig(
            fieldErrors = fieldErrors ?: throw Util.missingProperty("fieldErrors", "fieldErrors", reader),
            presentationErrors = presentationErrors ?: throw Util.missingProperty("presentationErrors", "presentationErrors", reader),
            infoMessages = infoMessages ?: throw Util.missingProperty("infoMessages", "infoMessages", reader),
            alertMessage = alertMessage,
            messageParams = messageParams,
            aircraftConfig = aircraftConfig ?: throw Util.missingProperty("aircraftConfig", "aircraftConfig", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: FleetConfig?
    ) {
        // This adapter rejects a null value itself, so null has to be handled by a nullSafe()
        // wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("fieldErrors")
        stringAdapter.toJson(writer, value.fieldErrors)
        writer.name("presentationErrors")
        stringAdapter.toJson(writer, value.presentationErrors)
        writer.name("infoMessages")
        stringAdapter.toJson(writer, value.infoMessages)
        writer.name("alertMessage")
        // Whether a null here is written or dropped together with its name depends on the writer's
        // serializeNulls setting.
        nullableAnyAdapter.toJson(writer, value.alertMessage)
        writer.name("messageParams")
        nullableAnyAdapter.toJson(writer, value.messageParams)
        writer.name("aircraftConfig")
        aircraftConfigAdapter.toJson(writer, value.aircraftConfig)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FleetConfig)"
}

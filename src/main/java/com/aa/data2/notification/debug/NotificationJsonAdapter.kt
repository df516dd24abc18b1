/*
 * Converts between a Notification and a JSON object with the string keys body, icon, sound and
 * title, using Moshi's streaming reader and writer. Both directions share one String adapter and
 * one precomputed key table. fromJson fills four local slots as keys arrive in any order, then
 * checks that all four were set before it builds the object. toJson always writes the four keys in
 * that fixed order.
 */
package com.aa.data2.notification.debug

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Objects

@Suppress("DEPRECATION")
class NotificationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Notification>() {
    /**
     * The key order here fixes the indexes that selectName returns: 0 body, 1 icon, 2 sound, 3
     * title, and -1 for any other key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("body", "icon", "sound", "title")

    /**
     * One String adapter serves all four keys; "body" is only the field name handed to Moshi's
     * lookup.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.javaObjectType,
            emptySet(),
            "body",
        )

    /**
     * Reads one JSON object in which a key may repeat, with the last value winning. Example:
     * {"body":"b","icon":"i","sound":"s","x":1} skips x and then fails because title never
     * arrived.
     */
    override fun fromJson(reader: JsonReader): Notification {
        var body: String? = null
        var icon: String? = null
        var sound: String? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            val selectName = reader.selectName(options)
            // The nested checks dispatch on the key index. Each branch decodes the value into its
            // slot and throws at once if the value is JSON null, naming the key and the reader's
            // path.
            if (selectName != -1) {
                if (selectName != 0) {
                    if (selectName != 1) {
                        if (selectName != 2) {
                            if (selectName == 3 && stringAdapter.fromJson(reader).also { title = it } == null) {
                                val unexpectedNull: JsonDataException =
                                    Util.unexpectedNull(
                                        "title",
                                        "title",
                                        reader,
                                    )
                                throw unexpectedNull
                            }
                        } else if (stringAdapter.fromJson(reader).also { sound = it } == null) {
                            val unexpectedNull: JsonDataException =
                                Util.unexpectedNull(
                                    "sound",
                                    "sound",
                                    reader,
                                )
                            throw unexpectedNull
                        }
                    } else if (stringAdapter.fromJson(reader).also { icon = it } == null) {
                        val unexpectedNull: JsonDataException =
                            Util.unexpectedNull(
                                "icon",
                                "icon",
                                reader,
                            )
                        throw unexpectedNull
                    }
                } else if (stringAdapter.fromJson(reader).also { body = it } == null) {
                    val unexpectedNull: JsonDataException =
                        Util.unexpectedNull(
                            "body",
                            "body",
                            reader,
                        )
                    throw unexpectedNull
                }
            } else {
                // An unknown key is skipped together with its value, so the reader stays aligned
                // on the next key.
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // Missing keys are checked in the order body, icon, sound, title, so only the first
        // missing one is reported.
        if (body == null) {
            val missingProperty: JsonDataException =
                Util.missingProperty(
                    "body",
                    "body",
                    reader,
                )
            throw missingProperty
        } else if (icon == null) {
            val missingProperty: JsonDataException =
                Util.missingProperty(
                    "icon",
                    "icon",
                    reader,
                )
            throw missingProperty
        } else if (sound == null) {
            val missingProperty: JsonDataException =
                Util.missingProperty(
                    "sound",
                    "sound",
                    reader,
                )
            throw missingProperty
        } else if (title != null) {
            return Notification(
                body,
                icon,
                sound,
                title,
            )
        } else {
            val missingProperty: JsonDataException =
                Util.missingProperty(
                    "title",
                    "title",
                    reader,
                )
            throw missingProperty
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Notification?,
    ) {
        // A null Notification is rejected with an exception; nullable values have to go through
        // nullSafe().
        val value: Notification = Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.")!!
        writer.beginObject()
        writer.name("body")
        stringAdapter.toJson(writer, value.body)
        writer.name("icon")
        stringAdapter.toJson(writer, value.icon)
        writer.name("sound")
        stringAdapter.toJson(writer, value.sound)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    /**
     * Returns a fixed label that identifies this adapter when it is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(Notification)"
}

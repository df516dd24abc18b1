/*
 * Converts ReaccomScenario to and from a JSON object with Moshi. fromJson matches each key by
 * index against the options table and reads it with a non-null or nullable String adapter. It
 * builds the record only after the whole object is consumed, and throws on a missing or null
 * required field. toJson writes all seven keys in a fixed order.
 */
package com.aa.android.drv2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReaccomScenarioJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReaccomScenario>() {
    /**
     * Index order must match the when branches in fromJson: selectName returns the position, e.g.
     * "title" gives 3, or -1 for any other key.
     */
    private val options =
        JsonReader.Options.of(
            "id",
            "displayName",
            "statusColor",
            "title",
            "info",
            "rebookedScreenAction",
            "rebookedScreenTitle",
        )
    /**
     * Used for every required field; a JSON null read through it comes back as null, which
     * fromJson turns into an unexpectedNull error.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * Same String type, but the result is kept even when null, for displayName and
     * rebookedScreenAction.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "displayName",
        )

    override fun fromJson(reader: JsonReader): ReaccomScenario {
        reader.beginObject()
        // Locals start null so absent keys can be detected after the loop; a repeated key
        // overwrites the earlier value.
        var id: String? = null
        var displayName: String? = null
        var statusColor: String? = null
        var title: String? = null
        var info: String? = null
        var rebookedScreenAction: String? = null
        var rebookedScreenTitle: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> displayName = nullableStringAdapter.fromJson(reader)
                2 -> statusColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusColor", "statusColor", reader)
                3 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                4 -> info = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("info", "info", reader)
                5 -> rebookedScreenAction = nullableStringAdapter.fromJson(reader)
                6 -> rebookedScreenTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rebookedScreenTitle", "rebookedScreenTitle", reader)
                -1 -> {
                    // Keys outside options are skipped, name and value, so extra input fields are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Closes the object first, so required fields are checked only after every key has been
        // read.
        reader.endObject()
        // A required local still null means its key never appeared, e.g. input lacking "info"
        // throws missingProperty.
        return ReaccomScenario(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            displayName = displayName,
            statusColor = statusColor ?: throw Util.missingProperty("statusColor", "statusColor", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            info = info ?: throw Util.missingProperty("info", "info", reader),
            rebookedScreenAction = rebookedScreenAction,
            rebookedScreenTitle = rebookedScreenTitle ?: throw Util.missingProperty("rebookedScreenTitle", "rebookedScreenTitle", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: ReaccomScenario?,
    ) {
        // Callers that need null written must wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("displayName")
        nullableStringAdapter.toJson(writer, value.displayName)
        writer.name("statusColor")
        stringAdapter.toJson(writer, value.statusColor)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("info")
        stringAdapter.toJson(writer, value.info)
        writer.name("rebookedScreenAction")
        nullableStringAdapter.toJson(writer, value.rebookedScreenAction)
        writer.name("rebookedScreenTitle")
        stringAdapter.toJson(writer, value.rebookedScreenTitle)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ReaccomScenario)"
}

/*
 * Maps HomeScreenCallout to and from JSON with Moshi. fromJson fills six nullable locals from the
 * keys it recognises, skips the rest, and builds the callout after the object closes. Strings
 * share one adapter, and the two nested objects go to their own adapters. This means
 * ActionJsonAdapter's strict rules still apply inside an action value. toJson writes all six names
 * in the same order as the options list.
 */
package com.aa.data2.entity.config.resource.messaging

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HomeScreenCalloutJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HomeScreenCallout>() {
    /**
     * Positions here drive the when branches in fromJson: title 0, body 1, calloutType 2, action
     * 3, customBackgroundColor 4, customImageUrl 5. Reordering one without the other mixes up
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "body", "calloutType",
            "action", "customBackgroundColor", "customImageUrl")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * An action object that lacks url or webViewTitle makes ActionJsonAdapter throw, which fails
     * the whole callout, not just this field.
     */
    private val nullableActionAdapter: JsonAdapter<Action?> =
        moshi.adapter(Action::class.java, emptySet(), "action")

    private val nullableCustomBackgroundColorAdapter: JsonAdapter<CustomBackgroundColor?> =
        moshi.adapter(CustomBackgroundColor::class.java, emptySet(), "customBackgroundColor")

    override fun toString(): String = "GeneratedJsonAdapter(HomeScreenCallout)"

    override fun fromJson(reader: JsonReader): HomeScreenCallout {
        var title: String? = null
        var body: String? = null
        var calloutType: String? = null
        var action: Action? = null
        var customBackgroundColor: CustomBackgroundColor? = null
        var customImageUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = nullableStringAdapter.fromJson(reader)
                1 -> body = nullableStringAdapter.fromJson(reader)
                2 -> calloutType = nullableStringAdapter.fromJson(reader)
                3 -> action = nullableActionAdapter.fromJson(reader)
                4 -> customBackgroundColor = nullableCustomBackgroundColorAdapter.fromJson(reader)
                5 -> customImageUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped name and value together, keeping the reader aligned
                    // for the next selectName call.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys keep their null starting values, so an empty object {} yields a callout with
        // all six fields null.
        return HomeScreenCallout(
            title = title,
            body = body,
            calloutType = calloutType,
            action = action,
            customBackgroundColor = customBackgroundColor,
            customImageUrl = customImageUrl
        )
    }

    override fun toJson(writer: JsonWriter, value_: HomeScreenCallout?) {
        if (value_ == null) {
            // Rejects a null callout, since this adapter writes only non-null values unless
            // wrapped with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("body")
        nullableStringAdapter.toJson(writer, value_.body)
        writer.name("calloutType")
        nullableStringAdapter.toJson(writer, value_.calloutType)
        writer.name("action")
        // The nested values go to their own adapters, which write them as nested JSON objects
        // under these names.
        nullableActionAdapter.toJson(writer, value_.action)
        writer.name("customBackgroundColor")
        nullableCustomBackgroundColorAdapter.toJson(writer, value_.customBackgroundColor)
        writer.name("customImageUrl")
        nullableStringAdapter.toJson(writer, value_.customImageUrl)
        writer.endObject()
    }
}

/*
 * Reads and writes a MessagingCallout as a JSON object with one optional key, homeScreenCallout.
 * The value of that key goes to a HomeScreenCallout adapter, which is taken from the Moshi
 * instance at construction. Reading skips unknown keys, and writing always emits the key.
 */
package com.aa.data2.entity.config.resource.messaging

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MessagingCalloutJsonAdapter(moshi: Moshi) : JsonAdapter<MessagingCallout>() {
    /**
     * selectName returns 0 for homeScreenCallout and -1 for any key not in this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("homeScreenCallout")

    private val nullableHomeScreenCalloutAdapter: JsonAdapter<HomeScreenCallout?> =
        moshi.adapter(HomeScreenCallout::class.java, emptySet(), "homeScreenCallout")

    override fun fromJson(reader: JsonReader): MessagingCallout {
        // Stays null when the key is absent, and if the key appears more than once, the last value
        // read wins.
        var homeScreenCallout: HomeScreenCallout? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> homeScreenCallout = nullableHomeScreenCalloutAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MessagingCallout(
            homeScreenCallout = homeScreenCallout
        )
    }

    override fun toJson(writer: JsonWriter, value: MessagingCallout?) {
        if (value == null) {
            // A null MessagingCallout is rejected here rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("homeScreenCallout")
        nullableHomeScreenCalloutAdapter.toJson(writer, value.homeScreenCallout)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MessagingCallout)"
}

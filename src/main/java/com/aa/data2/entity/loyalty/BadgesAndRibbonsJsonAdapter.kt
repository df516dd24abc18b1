/*
 * Turns a JSON object with one nested "badges" object into BadgesAndRibbons and back. Reading the
 * nested object is passed to the Badges adapter obtained from Moshi. Keys it does not know are
 * skipped, and the field is required because it has no default.
 */
package com.aa.data2.entity.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BadgesAndRibbonsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BadgesAndRibbons>() {
    private val options: JsonReader.Options = JsonReader.Options.of("badges")

    private val badgesAdapter: JsonAdapter<Badges> = moshi.adapter(
        Badges::class.java,
        emptySet(), "badges"
    )

    override fun toString(): String {
        return "GeneratedJsonAdapter(BadgesAndRibbons)"
    }

    override fun fromJson(reader: JsonReader): BadgesAndRibbons {
        // Null here means the key has not been seen yet. It is separate from a JSON null, which
        // fails at once in branch 0.
        var badges: Badges? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // If "badges" appears more than once, the last value read replaces the earlier
                // ones.
                0 -> badges = this.badgesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "badges",
                    "badges", reader
                )
            }
        }
        reader.endObject()
        // A missing key throws missingProperty, while an explicit null has already thrown
        // unexpectedNull. This lets callers tell the two failures apart.
        return BadgesAndRibbons(badges = badges ?: throw Util.missingProperty(
            "badges", "badges", reader
        )
        )
    }

    override fun toJson(writer: JsonWriter, value_: BadgesAndRibbons?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("badges")
        // A null value_ is rejected before this point, so the nested adapter always gets a Badges
        // value here.
        this.badgesAdapter.toJson(writer, value_.badges)
        writer.endObject()
    }
}

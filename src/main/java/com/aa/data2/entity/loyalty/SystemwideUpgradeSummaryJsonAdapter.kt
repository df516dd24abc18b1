/*
 * Converts SystemwideUpgradeSummary objects to and from JSON objects with Moshi, reading and
 * writing one date-time key and four integer count keys. Both directions pass each value to one of
 * two nested adapters taken from the Moshi instance at construction.
 */
package com.aa.data2.entity.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import org.threeten.bp.OffsetDateTime
import java.io.IOException

class SystemwideUpgradeSummaryJsonAdapter(moshi: Moshi) : JsonAdapter<SystemwideUpgradeSummary>() {
    /**
     * The position of each name is the index selectName returns in fromJson, so reordering this
     * list means renumbering the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("validThroughDate", "used", "available", "earned", "expired")

    private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> = moshi.adapter(OffsetDateTime::class.java, emptySet(), "validThroughDate")

    /**
     * The boxed Integer type lets null come back, and this one adapter serves all four count
     * fields.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "used")

    override fun toString(): String {
        val s = StringBuilder(46).append("GeneratedJsonAdapter(").append("SystemwideUpgradeSummary").append(')').toString()
        return s
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): SystemwideUpgradeSummary {
        reader.beginObject()
        var validThroughDate: OffsetDateTime? = null
        var used: Int? = null
        var available: Int? = null
        var earned: Int? = null
        var expired: Int? = null

        while (reader.hasNext()) {
            // selectName gives -1 for keys not in options, whose name and value are then skipped;
            // a repeated key overwrites the earlier value.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    validThroughDate = this.nullableOffsetDateTimeAdapter.fromJson(reader)
                }
                1 -> {
                    used = this.nullableIntAdapter.fromJson(reader)
                }
                2 -> {
                    available = this.nullableIntAdapter.fromJson(reader)
                }
                3 -> {
                    earned = this.nullableIntAdapter.fromJson(reader)
                }
                4 -> {
                    expired = this.nullableIntAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // A key absent from the input leaves its field null, so an empty object yields a summary
        // with all five fields null.
        return SystemwideUpgradeSummary(validThroughDate, used, available, earned, expired)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: SystemwideUpgradeSummary?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in the same order as options, and each value, null or not, goes through
        // the same delegate used for reading.
        writer.beginObject()
        writer.name("validThroughDate")
        this.nullableOffsetDateTimeAdapter.toJson(writer, value.validThroughDate)
        writer.name("used")
        this.nullableIntAdapter.toJson(writer, value.used)
        writer.name("available")
        this.nullableIntAdapter.toJson(writer, value.available)
        writer.name("earned")
        this.nullableIntAdapter.toJson(writer, value.earned)
        writer.name("expired")
        this.nullableIntAdapter.toJson(writer, value.expired)
        writer.endObject()
    }
}

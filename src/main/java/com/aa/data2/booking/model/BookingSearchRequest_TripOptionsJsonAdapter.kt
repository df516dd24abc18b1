/*
 * Converts TripOptions to and from a JSON object with the two keys locale and searchType. Both are
 * required: an explicit null fails at its key, and a missing key fails after the object closes.
 * Neither has a default, so there is no mask and no reflective constructor, and TripOptions is
 * always built directly.
 */
package com.aa.data2.booking.model

import com.aa.data2.booking.model.BookingSearchRequest.TripOptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class BookingSearchRequest_TripOptionsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TripOptions>() {
    /**
     * The when branches below use these positions: 0 for locale and 1 for searchType.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("locale", "searchType")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "locale")

    private val searchPayTypeAdapter: JsonAdapter<TripOptions.SearchPayType> =
            moshi.adapter(TripOptions.SearchPayType::class.java, emptySet(), "searchType")

    override fun fromJson(reader: JsonReader): TripOptions {
        var locale: String? = null
        var searchType: TripOptions.SearchPayType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    locale = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("locale", "locale", reader)
                }
                1 -> {
                    // searchPayTypeAdapter is whatever Moshi supplies for SearchPayType. A value
                    // it cannot read fails there, and a null value throws unexpectedNull.
                    searchType = searchPayTypeAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("searchType",
                            "searchType", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If a key appears twice, the last value read wins, because each branch simply reassigns
        // its variable.
        return TripOptions(
                locale = locale ?: throw Util.missingProperty("locale", "locale", reader),
                searchType = searchType ?: throw Util.missingProperty("searchType", "searchType",
                reader)
        )
    }

    /**
     * The fields are written in a fixed order, locale and then searchType, and a null TripOptions
     * throws.
     */
    override fun toJson(writer: JsonWriter, value_: TripOptions?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("locale")
        stringAdapter.toJson(writer, value_.locale)
        writer.name("searchType")
        searchPayTypeAdapter.toJson(writer, value_.searchType)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("BookingSearchRequest.TripOptions").append(')')
    }
}

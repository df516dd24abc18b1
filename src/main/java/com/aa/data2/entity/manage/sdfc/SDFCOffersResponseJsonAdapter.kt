/*
 * Converts SDFCOffersResponse to and from a JSON object with one required "offers" field, handing
 * the nested value to the Offers adapter obtained from Moshi. Reading walks the object's names and
 * fills a local slot, then builds the response only after the object is closed. Writing emits that
 * single field.
 */
package com.aa.data2.entity.manage.sdfc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SDFCOffersResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SDFCOffersResponse>() {
    /**
     * selectName maps "offers" to index 0, and any other name gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("offers")

    private val offersAdapter: JsonAdapter<Offers> = moshi.adapter(Offers::class.java, emptySet(),
        "offers")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("SDFCOffersResponse")
        append(')')
    }

    override fun fromJson(reader: JsonReader): SDFCOffersResponse {
        reader.beginObject()
        var _v0: Offers? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for offers throws at once instead of being stored.
                0 -> _v0 = offersAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offers",
                        "offers", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If "offers" never appeared, _v0 is still null and construction throws a missing-property
        // error.
        return SDFCOffersResponse(
            offers = _v0 ?: throw Util.missingProperty("offers", "offers", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SDFCOffersResponse?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("offers")
        offersAdapter.toJson(writer, value_.offers)
        writer.endObject()
    }
}

/*
 * Reads and writes OfferProducts as a JSON object whose only known key, sdfc, is handled by an
 * SDFCOffer adapter fetched from Moshi. Because sdfcOffer is nullable, neither an absent key nor a
 * JSON null is an error; both yield null. Any other key is skipped along with its value.
 */
package com.aa.data2.entity.manage.sdfc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OfferProductsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OfferProducts>() {
    private val options: JsonReader.Options = JsonReader.Options.of("sdfc")
    private val nullableSDFCOfferAdapter: JsonAdapter<SDFCOffer?> = moshi.adapter(SDFCOffer::class.java,
        emptySet(), "sdfcOffer")

    override fun fromJson(reader: JsonReader): OfferProducts {
        var _reader = reader
        _reader.beginObject()
        var sdfcOffer: SDFCOffer? = null
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
                0 -> {
                    // No null check is needed here; if sdfc appears more than once, the last value
                    // wins.
                    sdfcOffer = nullableSDFCOfferAdapter.fromJson(_reader)
                }
            }
        }
        _reader.endObject()
        return OfferProducts(
                sdfcOffer = sdfcOffer,
        )
    }

    override fun toJson(writer: JsonWriter, offerProducts: OfferProducts?) {
        var _writer = writer
        if (offerProducts == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        _writer.beginObject()
        _writer.name("sdfc")
        // The sdfc name is always written, and the SDFCOffer adapter handles the value even when
        // it is null.
        nullableSDFCOfferAdapter.toJson(_writer, offerProducts.sdfcOffer)
        _writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OfferProducts)"
}

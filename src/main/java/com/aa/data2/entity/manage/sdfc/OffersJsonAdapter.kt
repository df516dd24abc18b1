/*
 * Converts Offers to and from a JSON object and passes the nested offerProducts object to the
 * OfferProducts adapter obtained from Moshi. recordLocator is optional: an absent key or a JSON
 * null both leave it null. offerProducts is required: a JSON null fails as soon as it is read, and
 * an absent key fails after the object closes.
 */
package com.aa.data2.entity.manage.sdfc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OffersJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Offers>() {
    private val options: JsonReader.Options = JsonReader.Options.of("recordLocator", "offerProducts")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "recordLocator")
    private val offerProductsAdapter: JsonAdapter<OfferProducts> = moshi.adapter(OfferProducts::class.java,
        emptySet(), "offerProducts")

    override fun fromJson(reader: JsonReader): Offers {
        var _reader = reader
        _reader.beginObject()
        var recordLocator: String? = null
        var offerProducts: OfferProducts? = null
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
                0 -> {
                    recordLocator = nullableStringAdapter.fromJson(_reader)
                }
                1 -> {
                    // The nested object is parsed by the OfferProducts adapter, so that adapter
                    // also skips its unknown keys.
                    offerProducts = offerProductsAdapter.fromJson(_reader) ?: throw
                            Util.unexpectedNull("offerProducts", "offerProducts", _reader)
                }
            }
        }
        _reader.endObject()
        return Offers(
                recordLocator = recordLocator,
                offerProducts = offerProducts ?: throw
                Util.missingProperty("offerProducts", "offerProducts", _reader),
        )
    }

    override fun toJson(writer: JsonWriter, offers: Offers?) {
        var _writer = writer
        if (offers == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        _writer.beginObject()
        _writer.name("recordLocator")
        // recordLocator is written even when null, and the nullable string adapter decides how
        // that null is emitted.
        nullableStringAdapter.toJson(_writer, offers.recordLocator)
        _writer.name("offerProducts")
        offerProductsAdapter.toJson(_writer, offers.offerProducts)
        _writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Offers)"
}

/*
 * Reads and writes ProductBenefits.ProductBullet as a JSON object with two string fields, title
 * and type. It uses the same loop as the ProductBenefits adapter: names are matched by index
 * against options, unknown names are skipped, and the object is built after endObject.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ProductBenefits_ProductBulletJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProductBenefits.ProductBullet>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "type"
    )

    /**
     * A single nullable String adapter decodes both title and type. A JSON null or an absent name
     * leaves the field null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "title"
    )

    override fun fromJson(reader: JsonReader): ProductBenefits.ProductBullet {
        var title: String? = null
        var type: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = nullableStringAdapter.fromJson(reader)
                1 -> type = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProductBenefits.ProductBullet(
            title = title,
            type = type
        )
    }

    /**
     * Writes title before type every time, and a null root throws rather than being written as
     * null.
     */
    override fun toJson(writer: JsonWriter, value: ProductBenefits.ProductBullet?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProductBenefits.ProductBullet)"
}

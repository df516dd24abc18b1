/*
 * Converts ProductDetail to and from a JSON object, delegating each value to a nested Moshi
 * adapter chosen by the property's type. fromJson matches each name to an index in options,
 * decodes the value into a local and builds the object after endObject. Absent fields are left
 * null and unknown names are skipped. toJson writes all seven names in the options order and
 * throws on a null root.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ProductDetailJsonAdapter(moshi: Moshi) : JsonAdapter<ProductDetail>() {

    /**
     * fromJson's when branches rely on this order: "meals" is index 3, so its value goes to the
     * Meals adapter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "productType",
        "cabinType",
        "bookingCode",
        "meals",
        "webSpecial",
        "alerts",
        "refundable"
    )

    /**
     * Shared by productType, cabinType and bookingCode.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "productType"
    )

    private val nullableMealsAdapter: JsonAdapter<Meals?> = moshi.adapter(
        Meals::class.java, emptySet(), "meals"
    )

    /**
     * The boxed Boolean adapter is shared by webSpecial and refundable, so a JSON null decodes to
     * null for either field.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "webSpecial"
    )

    /**
     * An Any adapter keeps alerts untyped. On reading, Moshi decodes objects to maps, arrays to
     * lists and numbers to Double; on writing, it picks the adapter from the value's runtime
     * class.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(
        Any::class.java, emptySet(), "alerts"
    )

    override fun fromJson(reader: JsonReader): ProductDetail {
        var productType: String? = null
        var cabinType: String? = null
        var bookingCode: String? = null
        var meals: Meals? = null
        var webSpecial: Boolean? = null
        var alerts: Any? = null
        var refundable: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> productType = nullableStringAdapter.fromJson(reader)
                1 -> cabinType = nullableStringAdapter.fromJson(reader)
                2 -> bookingCode = nullableStringAdapter.fromJson(reader)
                3 -> meals = nullableMealsAdapter.fromJson(reader)
                4 -> webSpecial = nullableBooleanAdapter.fromJson(reader)
                5 -> alerts = nullableAnyAdapter.fromJson(reader)
                6 -> refundable = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consumes the unknown value whole, so the loop resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProductDetail(
            productType = productType,
            cabinType = cabinType,
            bookingCode = bookingCode,
            meals = meals,
            webSpecial = webSpecial,
            alerts = alerts,
            refundable = refundable
        )
    }

    override fun toJson(writer: JsonWriter, value: ProductDetail?) {
        // Null roots must be handled by wrapping this adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productType")
        nullableStringAdapter.toJson(writer, value.productType)
        writer.name("cabinType")
        nullableStringAdapter.toJson(writer, value.cabinType)
        writer.name("bookingCode")
        nullableStringAdapter.toJson(writer, value.bookingCode)
        writer.name("meals")
        nullableMealsAdapter.toJson(writer, value.meals)
        writer.name("webSpecial")
        nullableBooleanAdapter.toJson(writer, value.webSpecial)
        writer.name("alerts")
        nullableAnyAdapter.toJson(writer, value.alerts)
        writer.name("refundable")
        nullableBooleanAdapter.toJson(writer, value.refundable)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProductDetail)"
}

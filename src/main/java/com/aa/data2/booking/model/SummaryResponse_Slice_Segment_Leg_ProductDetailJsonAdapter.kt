/*
 * Converts between JSON objects and SummaryResponse.Slice.Segment.Leg.ProductDetail values using
 * Moshi, in the same pattern as the Leg adapter. Four delegates fetched once in the constructor
 * serve all seven fields. fromJson fills nullable locals by options index and builds the object
 * after the JSON object closes, while toJson writes every field in that same index order.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SummaryResponse_Slice_Segment_Leg_ProductDetailJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SummaryResponse.Slice.Segment.Leg.ProductDetail>() {
    /**
     * Positions run from bookingCode at 0 to alerts at 6 and must match the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bookingCode",
        "cabinType", "meals", "productType", "webSpecial", "flagship", "alerts")

    /**
     * Serves bookingCode, cabinType and productType.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "bookingCode")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(
        List::class.java, String::class.java), emptySet(), "meals")

    /**
     * Boxed Boolean delegate shared by webSpecial and flagship.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "webSpecial")

    private val nullableListOfAnyAdapter: JsonAdapter<List<Any>?> = moshi.adapter(Types.newParameterizedType(
        List::class.java, Any::class.java), emptySet(), "alerts")

    /**
     * Capacity 69 is the exact result length: 21 for "GeneratedJsonAdapter(", 47 for the type name
     * and 1 for ')'.
     */
    override fun toString(): String = buildString(69) {
        append("GeneratedJsonAdapter(").append("SummaryResponse.Slice.Segment.Leg.ProductDetail")
            .append(')')
    }

    override fun fromJson(reader: JsonReader): SummaryResponse.Slice.Segment.Leg.ProductDetail {
        reader.beginObject()
        var bookingCode: String? = null
        var cabinType: String? = null
        var meals: List<String>? = null
        var productType: String? = null
        var webSpecial: Boolean? = null
        var flagship: Boolean? = null
        var alerts: List<Any>? = null
        while (reader.hasNext()) {
            // An unmatched name returns -1 without being consumed, so that branch skips the name
            // and then its value; a repeated key overwrites its earlier value.
            when (reader.selectName(options)) {
                0 -> bookingCode = nullableStringAdapter.fromJson(reader)
                1 -> cabinType = nullableStringAdapter.fromJson(reader)
                2 -> meals = nullableListOfStringAdapter.fromJson(reader)
                3 -> productType = nullableStringAdapter.fromJson(reader)
                4 -> webSpecial = nullableBooleanAdapter.fromJson(reader)
                5 -> flagship = nullableBooleanAdapter.fromJson(reader)
                6 -> alerts = nullableListOfAnyAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys missing from the JSON leave their property null, since no defaults are applied.
        return SummaryResponse.Slice.Segment.Leg.ProductDetail(
            bookingCode = bookingCode,
            cabinType = cabinType,
            meals = meals,
            productType = productType,
            webSpecial = webSpecial,
            flagship = flagship,
            alerts = alerts
        )
    }

    override fun toJson(writer: JsonWriter,
                        value: SummaryResponse.Slice.Segment.Leg.ProductDetail?) {
        // Writing needs a non-null ProductDetail; wrapping with nullSafe is the way to emit JSON
        // null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Field order follows the options table, and each null property is handed to its delegate
        // like any other value.
        writer.beginObject()
        writer.name("bookingCode")
        nullableStringAdapter.toJson(writer, value.bookingCode)
        writer.name("cabinType")
        nullableStringAdapter.toJson(writer, value.cabinType)
        writer.name("meals")
        nullableListOfStringAdapter.toJson(writer, value.meals)
        writer.name("productType")
        nullableStringAdapter.toJson(writer, value.productType)
        writer.name("webSpecial")
        nullableBooleanAdapter.toJson(writer, value.webSpecial)
        writer.name("flagship")
        nullableBooleanAdapter.toJson(writer, value.flagship)
        writer.name("alerts")
        nullableListOfAnyAdapter.toJson(writer, value.alerts)
        writer.endObject()
    }
}

/*
 * Maps a product-detail JSON object to and from ItineraryResponse.ProductDetail. The Moshi
 * instance passed to the constructor supplies one adapter per field type, and the read and write
 * paths reuse those adapters. fromJson matches each key against the options table, keeps the value
 * in a local variable and builds the object once the object closes. toJson writes all eight keys
 * in a fixed order whatever their values. Neither direction accepts a null ProductDetail itself,
 * so callers that may meet one must wrap this adapter in nullSafe().
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ItineraryResponse_ProductDetailJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ItineraryResponse.ProductDetail>() {

    /**
     * Each name's position here is the index that selectName returns, so fromJson's when branches
     * depend on this order. Inserting a name anywhere but at the end shifts every later branch
     * onto the wrong field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "productType",
        "cabinType",
        "bookingCode",
        "meals",
        "webSpecial",
        "amenities",
        "alerts",
        "refundable"
    )

    private val nullableCabinClassAdapter: JsonAdapter<CabinClass?> = moshi.adapter<CabinClass?>(
        CabinClass::class.java, emptySet(), "productType")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java, emptySet(), "cabinType")

    private val nullableBookingCodeAdapter:
        JsonAdapter<ItineraryResponse.ProductDetail.BookingCode?> = moshi
        .adapter<ItineraryResponse.ProductDetail.BookingCode?>(ItineraryResponse.ProductDetail.BookingCode::class.java,
            emptySet(), "bookingCode")

    private val nullableListOfMealAdapter:
        JsonAdapter<List<ItineraryResponse.ProductDetail.Meal>?> = moshi
        .adapter<List<ItineraryResponse.ProductDetail.Meal>?>(Types.newParameterizedType(
                List::class.java, ItineraryResponse.ProductDetail.Meal::class.java),
                emptySet(), "meals")

    /**
     * The boxed Boolean type yields an adapter that reads and writes JSON null, which the
     * primitive type would not. Both webSpecial (index 4) and refundable (index 7) are handled by
     * this single instance.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(
        Boolean::class.javaObjectType, emptySet(), "webSpecial")

    private val nullableListOfNullableAmenityAdapter:
        JsonAdapter<List<ItineraryResponse.ProductDetail.Amenity>?> =
        moshi.adapter<List<ItineraryResponse.ProductDetail.Amenity>?>(
            Types.newParameterizedType(List::class.java, ItineraryResponse.ProductDetail.Amenity::class.java),
            emptySet(), "amenities")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter<List<String>?>(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "alerts")

    override fun toString(): String = "GeneratedJsonAdapter(${"ItineraryResponse.ProductDetail"})"

    /**
     * Fields whose key is absent stay null. If a key occurs twice, the later value overwrites the
     * earlier one. A JSON null in place of the whole object makes beginObject throw.
     */
    override fun fromJson(reader: JsonReader): ItineraryResponse.ProductDetail {
        reader.beginObject()
        var productType: CabinClass? = null
        var cabinType: String? = null
        var bookingCode: ItineraryResponse.ProductDetail.BookingCode? = null
        var meals: List<ItineraryResponse.ProductDetail.Meal>? = null
        var webSpecial: Boolean? = null
        var amenities: List<ItineraryResponse.ProductDetail.Amenity>? = null
        var alerts: List<String>? = null
        var refundable: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> productType = this.nullableCabinClassAdapter.fromJson(reader)
                1 -> cabinType = this.nullableStringAdapter.fromJson(reader)
                2 -> bookingCode = this.nullableBookingCodeAdapter.fromJson(reader)
                3 -> meals = this.nullableListOfMealAdapter.fromJson(reader)
                4 -> webSpecial = this.nullableBooleanAdapter.fromJson(reader)
                5 -> amenities = this.nullableListOfNullableAmenityAdapter.fromJson(reader)
                6 -> alerts = this.nullableListOfStringAdapter.fromJson(reader)
                7 -> refundable = this.nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // A miss (-1) does not consume the name, so skipName must come before
                    // skipValue. Without it, the value skip would land on the name and the stream
                    // would fall out of step.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No field is required or cross-checked, so even an empty {} produces a ProductDetail with
        // all eight properties null.
        return ItineraryResponse.ProductDetail(
            productType = productType,
            cabinType = cabinType,
            bookingCode = bookingCode,
            meals = meals,
            webSpecial = webSpecial,
            amenities = amenities,
            alerts = alerts,
            refundable = refundable
        )
    }

    /**
     * Every key is written even when its value is null. The field adapter writes a null, and the
     * writer drops that key unless it is set to serialize nulls.
     */
    override fun toJson(writer: JsonWriter, value_: ItineraryResponse.ProductDetail?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productType")
        this.nullableCabinClassAdapter.toJson(writer, value_.productType)
        writer.name("cabinType")
        this.nullableStringAdapter.toJson(writer, value_.cabinType)
        writer.name("bookingCode")
        this.nullableBookingCodeAdapter.toJson(writer, value_.bookingCode)
        writer.name("meals")
        this.nullableListOfMealAdapter.toJson(writer, value_.meals)
        writer.name("webSpecial")
        this.nullableBooleanAdapter.toJson(writer, value_.webSpecial)
        writer.name("amenities")
        this.nullableListOfNullableAmenityAdapter.toJson(writer, value_.amenities)
        writer.name("alerts")
        this.nullableListOfStringAdapter.toJson(writer, value_.alerts)
        writer.name("refundable")
        this.nullableBooleanAdapter.toJson(writer, value_.refundable)
        writer.endObject()
    }
}

/*
 * Maps BookingSearchRequest.Passenger to and from a JSON object with the keys type and count.
 * fromJson reads each recognised key into a nullable local, skips any other key along with its
 * value, and constructs the Passenger after endObject, so absent keys become null. toJson always
 * writes both keys in a fixed order, type then count.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BookingSearchRequest_PassengerJsonAdapter(moshi: Moshi)
    : JsonAdapter<BookingSearchRequest.Passenger>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "count")

  private val nullableTypeAdapter: JsonAdapter<BookingSearchRequest.Passenger.Type?> =
      moshi.adapter(BookingSearchRequest.Passenger.Type::class.java, emptySet(), "type")

  /**
   * Int::class.javaObjectType requests the boxed Integer adapter, so a JSON null count reads as
   * null and is not rejected as it would be for a primitive int.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "count")

  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("BookingSearchRequest.Passenger").append(')') }

  override fun fromJson(reader: JsonReader): BookingSearchRequest.Passenger {
    var type: BookingSearchRequest.Passenger.Type? = null
    var count: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = nullableTypeAdapter.fromJson(reader)
        1 -> count = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BookingSearchRequest.Passenger(
        type = type,
        count = count
    )
  }

  override fun toJson(writer: JsonWriter, value_: BookingSearchRequest.Passenger?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    // Whether a null type or count comes out as JSON null or is dropped with its name depends on
    // the writer's serializeNulls setting.
    nullableTypeAdapter.toJson(writer, value_.type)
    writer.name("count")
    nullableIntAdapter.toJson(writer, value_.count)
    writer.endObject()
  }
}

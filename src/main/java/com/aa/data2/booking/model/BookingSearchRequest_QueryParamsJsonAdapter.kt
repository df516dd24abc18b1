/*
 * Reads and writes BookingSearchRequest.QueryParams as a JSON object with sessionId, sliceIndex,
 * solutionId and solutionSet. While reading, mask0 records which keys were present, so absent keys
 * can take the class's declared defaults. If all four keys appear, the ordinary constructor runs.
 * Otherwise a reflected constructor that understands defaults receives the mask, and that
 * constructor is cached in constructorRef after its first lookup.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BookingSearchRequest_QueryParamsJsonAdapter(moshi: Moshi)
    : JsonAdapter<BookingSearchRequest.QueryParams>() {
  private val options: JsonReader.Options = JsonReader.Options.of("sessionId", "sliceIndex",
      "solutionId", "solutionSet")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "sessionId")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "sliceIndex")

  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("BookingSearchRequest.QueryParams").append(')') }

  @Volatile
  private var constructorRef: Constructor<BookingSearchRequest.QueryParams>? = null

  override fun fromJson(reader: JsonReader): BookingSearchRequest.QueryParams {
    var sessionId: String? = null
    var sliceIndex: Int? = null
    var solutionId: String? = null
    var solutionSet: String? = null
    // Every bit starts set, and each key that is read clears its own bit: 1, 2, 4 and 8, in
    // options order. A bit that is still set therefore means the key was absent.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          sessionId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          sliceIndex = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          solutionId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          solutionSet = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // ~15 means all four bits were cleared. Example: a body with only sessionId and sliceIndex
    // leaves mask0 = ~3, so bits 4 and 8 are still set, and the constructor replaces the nulls
    // passed for solutionId and solutionSet with their defaults. An explicit JSON null also clears
    // its bit, so it overrides the default with null.
    return if (mask0 == 15.inv()) {
      BookingSearchRequest.QueryParams(
          sessionId = sessionId,
          sliceIndex = sliceIndex,
          solutionId = solutionId,
          solutionSet = solutionSet
      )
    } else {
      val localConstructor: Constructor<BookingSearchRequest.QueryParams> =
          this.constructorRef ?: BookingSearchRequest.QueryParams::class.java.getDeclaredConstructor(
              String::class.java, Int::class.javaObjectType, String::class.java, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The trailing null fills the DEFAULT_CONSTRUCTOR_MARKER parameter.
      localConstructor.newInstance(
          sessionId,
          sliceIndex,
          solutionId,
          solutionSet,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: BookingSearchRequest.QueryParams?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sessionId")
    nullableStringAdapter.toJson(writer, value_.sessionId)
    writer.name("sliceIndex")
    nullableIntAdapter.toJson(writer, value_.sliceIndex)
    writer.name("solutionId")
    nullableStringAdapter.toJson(writer, value_.solutionId)
    writer.name("solutionSet")
    nullableStringAdapter.toJson(writer, value_.solutionSet)
    writer.endObject()
  }
}

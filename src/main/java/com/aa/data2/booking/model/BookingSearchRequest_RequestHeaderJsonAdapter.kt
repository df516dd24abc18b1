/*
 * Reads and writes BookingSearchRequest.RequestHeader as a JSON object with clientId,
 * transactionID and bookingSessionID. clientId goes through a non-null String adapter, and the
 * other two keys go through a nullable one. Reading tracks present keys in mask0. With all three
 * present the ordinary constructor runs; otherwise a reflected constructor cached in
 * constructorRef receives the mask, so absent keys take the class's defaults.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BookingSearchRequest_RequestHeaderJsonAdapter(moshi: Moshi)
    : JsonAdapter<BookingSearchRequest.RequestHeader>() {
  private val options: JsonReader.Options = JsonReader.Options.of("clientId", "transactionID",
      "bookingSessionID")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "clientId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "transactionID")

  override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("BookingSearchRequest.RequestHeader").append(')') }

  @Volatile
  private var constructorRef: Constructor<BookingSearchRequest.RequestHeader>? = null

  override fun fromJson(reader: JsonReader): BookingSearchRequest.RequestHeader {
    var clientId: String? = null
    var transactionID: String? = null
    var bookingSessionID: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for clientId throws the exception built by Util.unexpectedNull, which
          // names the field and the reader's path, instead of storing null.
          clientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientId",
              "clientId", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          transactionID = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          bookingSessionID = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // ~7 is reached only when all three keys were read, so clientId has passed the null check
    // above and the cast holds. Example: a body with only clientId gives mask0 = ~1, bits 2 and 4
    // stay set, and transactionID and bookingSessionID take their declared defaults.
    return if (mask0 == 7.inv()) {
      BookingSearchRequest.RequestHeader(
          clientId = clientId as String,
          transactionID = transactionID,
          bookingSessionID = bookingSessionID
      )
    } else {
      // When clientId is missing, null is passed in its slot while bit 1 stays set, so its value
      // comes from the constructor's default for that parameter.
      val localConstructor: Constructor<BookingSearchRequest.RequestHeader> =
          this.constructorRef ?: BookingSearchRequest.RequestHeader::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      localConstructor.newInstance(
          clientId,
          transactionID,
          bookingSessionID,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: BookingSearchRequest.RequestHeader?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("clientId")
    stringAdapter.toJson(writer, value_.clientId)
    writer.name("transactionID")
    nullableStringAdapter.toJson(writer, value_.transactionID)
    writer.name("bookingSessionID")
    nullableStringAdapter.toJson(writer, value_.bookingSessionID)
    writer.endObject()
  }
}

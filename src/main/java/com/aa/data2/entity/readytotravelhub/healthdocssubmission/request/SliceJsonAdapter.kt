/*
 * Converts Slice to and from JSON through Moshi, mapping each of the nine keys to the matching
 * property. fromJson reads fields in any order into locals and rejects JSON null for the seven
 * non-null properties. It then builds the object directly, or through the default-argument
 * constructor when bookingStatus was absent so that its default applies. toJson writes the nine
 * keys in a fixed order. The two string adapters and the cached constructor are shared across
 * calls.
 */
package com.aa.data2.entity.readytotravelhub.healthdocssubmission.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("RedundantLabel")
class SliceJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Slice>() {
  /**
   * The key order fixes the indexes that selectName returns, so it must stay aligned with the
   * numbered branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("marketingCarrierCode", "departureTime",
      "destinationAirportCode", "flightNumber", "originAirportCode", "operatingCarrierCode",
      "segmentId", "bookingCode", "bookingStatus")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "marketingCarrierCode")

  /**
   * Serves the two nullable properties, so a JSON null is passed through instead of rejected.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "operatingCarrierCode")

  /**
   * Found by reflection the first time it is needed and then cached; Volatile lets other threads
   * see it, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Slice>? = null

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("Slice").append(')')
    }

  override fun fromJson(reader: JsonReader): Slice {
    var marketingCarrierCode: String? = null
    var departureTime: String? = null
    var destinationAirportCode: String? = null
    var flightNumber: String? = null
    var originAirportCode: String? = null
    var operatingCarrierCode: String? = null
    var segmentId: String? = null
    var bookingCode: String? = null
    var bookingStatus: String? = null

    // Each set bit marks a property still at its default; only bit 8, for bookingStatus, is ever
    // cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Returns the key's index in options, or -1 for a key not listed there.
      when (reader.selectName(options)) {
        // A non-null property throws as soon as its value is JSON null, naming the field and the
        // reader path.
        0 -> marketingCarrierCode = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("marketingCarrierCode", "marketingCarrierCode", reader)
        1 -> departureTime = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("departureTime", "departureTime", reader)
        2 -> destinationAirportCode = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("destinationAirportCode", "destinationAirportCode",
            reader)
        3 -> flightNumber = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("flightNumber", "flightNumber", reader)
        4 -> originAirportCode = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("originAirportCode", "originAirportCode", reader)
        // A null or missing value leaves operatingCarrierCode null, with no default involved.
        5 -> operatingCarrierCode = nullableStringAdapter.fromJson(reader)
        6 -> segmentId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("segmentId", "segmentId", reader)
        7 -> bookingCode = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("bookingCode", "bookingCode", reader)
        8 -> {
          bookingStatus = nullableStringAdapter.fromJson(reader)
          // Marks bookingStatus as supplied even when its value is null: -1 and the inverse of
          // 0x100 gives -257.
          mask0 = mask0 and 0x100.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // -257 means bookingStatus was read, so the primary constructor can be called; any required
    // field that is still missing throws missingProperty here.
    if (mask0 == -257) {
      return Slice(
        marketingCarrierCode = marketingCarrierCode ?:
            throw Util.missingProperty("marketingCarrierCode", "marketingCarrierCode", reader),
        departureTime = departureTime ?:
            throw Util.missingProperty("departureTime", "departureTime", reader),
        destinationAirportCode = destinationAirportCode ?:
            throw Util.missingProperty("destinationAirportCode", "destinationAirportCode",
            reader),
        flightNumber = flightNumber ?:
            throw Util.missingProperty("flightNumber", "flightNumber", reader),
        originAirportCode = originAirportCode ?:
            throw Util.missingProperty("originAirportCode", "originAirportCode", reader),
        operatingCarrierCode = operatingCarrierCode,
        segmentId = segmentId ?: throw Util.missingProperty("segmentId", "segmentId", reader),
        bookingCode = bookingCode ?: throw Util.missingProperty("bookingCode", "bookingCode",
            reader),
        bookingStatus = bookingStatus
      )
    } else {
      // bookingStatus was absent, so this uses the default-argument constructor, which takes the
      // nine values, the mask with bit 8 set so it substitutes the default, and a marker argument.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          Slice::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The null passed for bookingStatus is ignored, because its mask bit tells the constructor
      // to use the default instead.
      return localConstructor.newInstance(
          marketingCarrierCode ?:
              throw Util.missingProperty("marketingCarrierCode", "marketingCarrierCode", reader),
          departureTime ?: throw Util.missingProperty("departureTime", "departureTime", reader),
          destinationAirportCode ?:
              throw Util.missingProperty("destinationAirportCode", "destinationAirportCode",
          reader),
          flightNumber ?: throw Util.missingProperty("flightNumber", "flightNumber", reader),
          originAirportCode ?:
              throw Util.missingProperty("originAirportCode", "originAirportCode", reader),
          operatingCarrierCode,
          segmentId ?: throw Util.missingProperty("segmentId", "segmentId", reader),
          bookingCode ?: throw Util.missingProperty("bookingCode", "bookingCode", reader),
          bookingStatus, mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value: Slice?) {
    // A null Slice is not accepted here; callers that need one must wrap the adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("marketingCarrierCode")
    stringAdapter.toJson(writer, value.marketingCarrierCode)
    writer.name("departureTime")
    stringAdapter.toJson(writer, value.departureTime)
    writer.name("destinationAirportCode")
    stringAdapter.toJson(writer, value.destinationAirportCode)
    writer.name("flightNumber")
    stringAdapter.toJson(writer, value.flightNumber)
    writer.name("originAirportCode")
    stringAdapter.toJson(writer, value.originAirportCode)
    writer.name("operatingCarrierCode")
    // A null value goes to the writer as null, and whether its key appears depends on the writer's
    // serializeNulls setting.
    nullableStringAdapter.toJson(writer, value.operatingCarrierCode)
    writer.name("segmentId")
    stringAdapter.toJson(writer, value.segmentId)
    writer.name("bookingCode")
    stringAdapter.toJson(writer, value.bookingCode)
    writer.name("bookingStatus")
    nullableStringAdapter.toJson(writer, value.bookingStatus)
    writer.endObject()
  }
}

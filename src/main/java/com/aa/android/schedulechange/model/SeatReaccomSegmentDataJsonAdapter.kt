/*
 * Converts a flight-segment record between JSON objects and SeatReaccomSegmentData using Moshi's
 * streaming reader and writer. The constructor gets one delegate adapter per value type from the
 * supplied Moshi instance, and both directions send every property through these shared delegates.
 * fromJson matches each key by its position in a fixed options table and holds the values in local
 * nullable variables. It builds the object only after the whole JSON object has been read, so
 * checks for missing required fields happen at the end. toJson writes the same keys in the same
 * order, so output it writes can be read back by fromJson.
 */
package com.aa.android.schedulechange.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Every field is a delegate that is resolved once in the constructor, so the adapter keeps no data
 * from one read or write to the next.
 */
public class SeatReaccomSegmentDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SeatReaccomSegmentData>() {
  /**
   * fromJson switches on the positions in this list, so inserting or reordering a name shifts
   * every later branch. For example, "travelers" is at index 20, which is the branch that fills
   * seatDetails, so the JSON key for seat details is "travelers" and not "seatDetails".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("aircraftCode", "aircraftType",
      "arrivalDate", "cabinClass", "departDate", "destinationAirportCode", "duration",
      "destinationCity", "destinationStateOrCountry", "flightAlert", "flightNumber",
      "highlightedFields", "marketingCarrierCode", "marketingCarrierName", "mealsPreferences",
      "operatingCarrierCode", "operatingCarrierName", "originAirportCode", "originCity",
      "originStateOrCountry", "travelers", "sliceId", "wifiCarrier")

  /**
   * Returns Kotlin null for a JSON null and is used for the five optional string properties. The
   * third argument only labels the lookup, so this delegate also serves fields other than
   * aircraftCode.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "aircraftCode")

  /**
   * Shared by every required string property. It can still return null when the JSON value is
   * null, so each read is followed by an elvis throw.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "aircraftType")

  private val cabinClassAdapter: JsonAdapter<CabinClass> = moshi.adapter(CabinClass::class.java,
      emptySet(), "cabinClass")

  /**
   * Reads the whole nested object for highlightedFields, so the outer loop continues at the next
   * key of the segment.
   */
  private val highlightedFieldsAdapter: JsonAdapter<HighlightedFields> =
      moshi.adapter(HighlightedFields::class.java, emptySet(), "highlightedFields")

  /**
   * The list itself may be absent.
   */
  private val nullableListOfSeatDetailsAdapter: JsonAdapter<List<SeatDetails>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SeatDetails::class.java),
      emptySet(), "seatDetails")

  /**
   * The result is held as Int? in fromJson, so a missing sliceId can be told apart from a real 0.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "sliceId")

  /**
   * wifiCarrier is held as Boolean? during reading, so a missing key can be told apart from false.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "wifiCarrier")

  /**
   * Reads one JSON object. If a required key is present with a null value, it throws at once
   * through unexpectedNull. If a required key never appears, it throws only after endObject,
   * through missingProperty. An optional key that is missing and one that is null both give null.
   * If a key appears twice, the later value overwrites the earlier one.
   */
  public override fun fromJson(reader: JsonReader): SeatReaccomSegmentData {
    var aircraftCode: String? = null
    var aircraftType: String? = null
    var arrivalDate: String? = null
    var cabinClass: CabinClass? = null
    var departDate: String? = null
    var destinationAirportCode: String? = null
    var duration: String? = null
    var destinationCity: String? = null
    var destinationStateOrCountry: String? = null
    var flightAlert: String? = null
    var flightNumber: String? = null
    var highlightedFields: HighlightedFields? = null
    var marketingCarrierCode: String? = null
    var marketingCarrierName: String? = null
    var mealsPreferences: String? = null
    var operatingCarrierCode: String? = null
    var operatingCarrierName: String? = null
    var originAirportCode: String? = null
    var originCity: String? = null
    var originStateOrCountry: String? = null
    var seatDetails: List<SeatDetails>? = null
    var sliceId: Int? = null
    var wifiCarrier: Boolean? = null
    // The reader must be at the start of an object, or beginObject throws.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // aircraftCode is optional, so a null value is kept without a check.
        0 -> aircraftCode = nullableStringAdapter.fromJson(reader)

        1 -> aircraftType = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("aircraftType", "aircraftType", reader)

        2 -> arrivalDate = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("arrivalDate", "arrivalDate", reader)

        3 -> cabinClass = cabinClassAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("cabinClass", "cabinClass", reader)

        4 -> departDate = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("departDate", "departDate", reader)

        5 -> destinationAirportCode = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("destinationAirportCode", "destinationAirportCode", reader)

        6 -> duration = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("duration", "duration", reader)

        7 -> destinationCity = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("destinationCity", "destinationCity", reader)

        8 -> destinationStateOrCountry = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("destinationStateOrCountry", "destinationStateOrCountry",
                reader)

        9 -> flightAlert = nullableStringAdapter.fromJson(reader)
        10 -> flightNumber = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("flightNumber", "flightNumber", reader)

        11 -> highlightedFields = highlightedFieldsAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("highlightedFields", "highlightedFields", reader)

        12 -> marketingCarrierCode = nullableStringAdapter.fromJson(reader)
        13 -> marketingCarrierName = nullableStringAdapter.fromJson(reader)
        14 -> mealsPreferences = nullableStringAdapter.fromJson(reader)
        15 -> operatingCarrierCode = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("operatingCarrierCode", "operatingCarrierCode", reader)

        16 -> operatingCarrierName = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("operatingCarrierName", "operatingCarrierName", reader)

        17 -> originAirportCode = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("originAirportCode", "originAirportCode", reader)

        18 -> originCity = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("originCity", "originCity", reader)

        19 -> originStateOrCountry = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("originStateOrCountry", "originStateOrCountry", reader)

        // Index 20 is the "travelers" key. If the list is missing or null, seatDetails stays null.
        20 -> seatDetails = nullableListOfSeatDetailsAdapter.fromJson(reader)
        21 -> sliceId = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("sliceId", "sliceId", reader)

        22 -> wifiCarrier = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("wifiCarrier", "wifiCarrier", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue also reads past a whole nested object or array, so an unknown structured
          // value does not upset the loop.
          reader.skipValue()
        }
      }
    }
    // Reads the closing brace before the required-field checks below, so the caller's reader is
    // left just past this object when the result is returned.
    reader.endObject()
    // Example: JSON that has every required key but no "flightAlert" builds an object whose
    // flightAlert is null. JSON that lacks "sliceId" throws missingProperty for sliceId here, even
    // though every other field was already read.
    return SeatReaccomSegmentData(
        aircraftCode = aircraftCode,
        aircraftType = aircraftType ?: throw Util.missingProperty("aircraftType", "aircraftType",
            reader),
        arrivalDate = arrivalDate ?: throw Util.missingProperty("arrivalDate", "arrivalDate",
            reader),
        cabinClass = cabinClass ?: throw Util.missingProperty("cabinClass", "cabinClass", reader),
        departDate = departDate ?: throw Util.missingProperty("departDate", "departDate", reader),
        destinationAirportCode = destinationAirportCode ?:
            throw Util.missingProperty("destinationAirportCode", "destinationAirportCode", reader),
        duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
        destinationCity = destinationCity ?: throw Util.missingProperty("destinationCity",
            "destinationCity", reader),
        destinationStateOrCountry = destinationStateOrCountry ?:
            throw Util.missingProperty("destinationStateOrCountry", "destinationStateOrCountry",
                reader),
        flightAlert = flightAlert,
        flightNumber = flightNumber ?: throw Util.missingProperty("flightNumber", "flightNumber",
            reader),
        highlightedFields = highlightedFields ?:
            throw Util.missingProperty("highlightedFields", "highlightedFields", reader),
        marketingCarrierCode = marketingCarrierCode,
        marketingCarrierName = marketingCarrierName,
        mealsPreferences = mealsPreferences,
        operatingCarrierCode = operatingCarrierCode ?:
            throw Util.missingProperty("operatingCarrierCode", "operatingCarrierCode", reader),
        operatingCarrierName = operatingCarrierName ?:
            throw Util.missingProperty("operatingCarrierName", "operatingCarrierName", reader),
        originAirportCode = originAirportCode ?:
            throw Util.missingProperty("originAirportCode", "originAirportCode", reader),
        originCity = originCity ?: throw Util.missingProperty("originCity", "originCity", reader),
        originStateOrCountry = originStateOrCountry ?:
            throw Util.missingProperty("originStateOrCountry", "originStateOrCountry", reader),
        seatDetails = seatDetails,
        sliceId = sliceId ?: throw Util.missingProperty("sliceId", "sliceId", reader),
        wifiCarrier = wifiCarrier ?: throw Util.missingProperty("wifiCarrier", "wifiCarrier",
            reader)
    )
  }

  /**
   * Writes all 23 keys every time, in the options order. Null optional properties are written as
   * JSON null, and Moshi's writer leaves those name and value pairs out unless serializeNulls is
   * on.
   */
  public override fun toJson(writer: JsonWriter, value_: SeatReaccomSegmentData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The required properties are non-null in the model, so their delegates never write null here.
    writer.beginObject()
    writer.name("aircraftCode")
    nullableStringAdapter.toJson(writer, value_.aircraftCode)
    writer.name("aircraftType")
    stringAdapter.toJson(writer, value_.aircraftType)
    writer.name("arrivalDate")
    stringAdapter.toJson(writer, value_.arrivalDate)
    writer.name("cabinClass")
    cabinClassAdapter.toJson(writer, value_.cabinClass)
    writer.name("departDate")
    stringAdapter.toJson(writer, value_.departDate)
    writer.name("destinationAirportCode")
    stringAdapter.toJson(writer, value_.destinationAirportCode)
    writer.name("duration")
    stringAdapter.toJson(writer, value_.duration)
    writer.name("destinationCity")
    stringAdapter.toJson(writer, value_.destinationCity)
    writer.name("destinationStateOrCountry")
    stringAdapter.toJson(writer, value_.destinationStateOrCountry)
    writer.name("flightAlert")
    nullableStringAdapter.toJson(writer, value_.flightAlert)
    writer.name("flightNumber")
    stringAdapter.toJson(writer, value_.flightNumber)
    writer.name("highlightedFields")
    highlightedFieldsAdapter.toJson(writer, value_.highlightedFields)
    writer.name("marketingCarrierCode")
    nullableStringAdapter.toJson(writer, value_.marketingCarrierCode)
    writer.name("marketingCarrierName")
    nullableStringAdapter.toJson(writer, value_.marketingCarrierName)
    writer.name("mealsPreferences")
    nullableStringAdapter.toJson(writer, value_.mealsPreferences)
    writer.name("operatingCarrierCode")
    stringAdapter.toJson(writer, value_.operatingCarrierCode)
    writer.name("operatingCarrierName")
    stringAdapter.toJson(writer, value_.operatingCarrierName)
    writer.name("originAirportCode")
    stringAdapter.toJson(writer, value_.originAirportCode)
    writer.name("originCity")
    stringAdapter.toJson(writer, value_.originCity)
    writer.name("originStateOrCountry")
    stringAdapter.toJson(writer, value_.originStateOrCountry)
    // seatDetails is written under "travelers", the key fromJson reads at index 20, so the list
    // survives a write followed by a read.
    writer.name("travelers")
    nullableListOfSeatDetailsAdapter.toJson(writer, value_.seatDetails)
    writer.name("sliceId")
    intAdapter.toJson(writer, value_.sliceId)
    writer.name("wifiCarrier")
    booleanAdapter.toJson(writer, value_.wifiCarrier)
    writer.endObject()
  }

  /**
   * Returns fixed text that names the target type. The 46 is only the builder's starting capacity
   * and does not limit the result.
   */
  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("SeatReaccomSegmentData").append(')')
  }
}

/*
 * Reads and writes ChangeTripFlightDetails as a JSON object whose six properties are all required
 * and non-null. fromJson stores each value in a nullable local as names arrive, in any order. It
 * fails at once on an explicit null, and after the object closes it fails on any property that
 * never appeared. toJson writes the six names in a fixed order, using one String adapter for both
 * text fields and one Airport adapter for both airports.
 */
package com.aa.data2.entity.manage.changetrip

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ChangeTripFlightDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<ChangeTripFlightDetails>() {
  /**
   * The position of each name sets its selectName index: 0 for direction up to 5 for sliceIndex,
   * and the when branches below depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("direction",
      "selectedSlice", "originAirport", "destinationAirport", "departDate", "sliceIndex")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "direction")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "selectedSlice")

  /**
   * This single adapter serves both originAirport and destinationAirport, even though it is
   * labelled only with the first name.
   */
  private val airportAdapter: JsonAdapter<ChangeTripFlightDetails.Airport> =
      moshi.adapter(ChangeTripFlightDetails.Airport::class.java, emptySet(), "originAirport")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "sliceIndex")

  public override fun fromJson(reader: JsonReader): ChangeTripFlightDetails {
    // A null left after the loop means the name never appeared, while a repeated name keeps its
    // last value.
    var direction: String? = null
    var selectedSlice: Boolean? = null
    var originAirport: ChangeTripFlightDetails.Airport? = null
    var destinationAirport: ChangeTripFlightDetails.Airport? = null
    var departDate: String? = null
    var sliceIndex: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a known name throws here through Util.unexpectedNull. For
        // example, "direction": null fails at this point instead of being reported as missing
        // after the loop.
        0 -> direction = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("direction",
            "direction", reader)

        1 -> selectedSlice = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selectedSlice",
            "selectedSlice", reader)

        2 -> originAirport = airportAdapter.fromJson(reader) ?: throw Util.unexpectedNull("originAirport",
            "originAirport", reader)

        3 -> destinationAirport = airportAdapter.fromJson(reader) ?: throw Util.unexpectedNull("destinationAirport",
            "destinationAirport", reader)

        4 -> departDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("departDate",
            "departDate", reader)

        5 -> sliceIndex = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sliceIndex",
            "sliceIndex", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its whole value keeps the reader at the next name, so
          // unknown properties are ignored without error.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Named arguments are evaluated in the order written, so the first missing property in this
    // list is the one reported. An object lacking only sliceIndex fails on sliceIndex even when
    // the other five are valid.
    return ChangeTripFlightDetails(
        direction = direction ?: throw Util.missingProperty("direction", "direction", reader),
        selectedSlice = selectedSlice ?: throw Util.missingProperty("selectedSlice",
            "selectedSlice", reader),
        originAirport = originAirport ?: throw Util.missingProperty("originAirport",
            "originAirport", reader),
        destinationAirport = destinationAirport ?: throw Util.missingProperty("destinationAirport",
            "destinationAirport", reader),
        departDate = departDate ?: throw Util.missingProperty("departDate", "departDate", reader),
        sliceIndex = sliceIndex ?: throw Util.missingProperty("sliceIndex", "sliceIndex", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ChangeTripFlightDetails?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Names are always written in this order regardless of input order, so a read followed by a
    // write reorders the properties and drops unknown names.
    writer.beginObject()
    writer.name("direction")
    stringAdapter.toJson(writer, value_.direction)
    writer.name("selectedSlice")
    booleanAdapter.toJson(writer, value_.selectedSlice)
    writer.name("originAirport")
    airportAdapter.toJson(writer, value_.originAirport)
    writer.name("destinationAirport")
    airportAdapter.toJson(writer, value_.destinationAirport)
    writer.name("departDate")
    stringAdapter.toJson(writer, value_.departDate)
    writer.name("sliceIndex")
    intAdapter.toJson(writer, value_.sliceIndex)
    writer.endObject()
  }

  /**
   * Names the model type so the adapter can be identified when it is printed.
   */
  public override fun toString(): String = buildString {
    append("GeneratedJsonAdapter(").append("ChangeTripFlightDetails").append(')')
  }
}

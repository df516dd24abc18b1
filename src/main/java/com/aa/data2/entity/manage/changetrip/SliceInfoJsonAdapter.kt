/*
 * Converts SliceInfo objects to and from JSON objects with Moshi, using one fixed table of 24
 * property names for both directions. Reading collects each recognised property into a local,
 * matching keys through the options table and handing each value to a child adapter obtained from
 * the Moshi instance at construction. Once the object closes, the locals are checked and SliceInfo
 * is built. Writing emits all 24 names in the same fixed order through the same child adapters.
 * The adapter holds no mutable state, so one instance can be reused for any number of reads and
 * writes.
 */
package com.aa.data2.entity.manage.changetrip

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SliceInfoJsonAdapter(moshi: Moshi) : JsonAdapter<SliceInfo>() {
  /**
   * The position of each name in this table is the index selectName returns, and the when branches
   * in fromJson are keyed on those indices. Inserting, removing or reordering a name without
   * renumbering the branches would put values into the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("direction",
      "trueOrigin", "trueDestination", "chooseClassHeader", "departureTime", "arrivalTime",
      "arrivalDate", "departureDate", "lowestPossibleFare", "lowestPossibleFareText",
      "lowestPossibleFarePositive", "totalDurationMinutes", "stopText", "stopCount",
      "stopList", "originalTripType", "changeTripType", "changeTripTypeText",
      "operationalDisclosure", "alerts", "viewDetailsDisclosures", "segments",
      "amenityLabels", "bookAtAirport")

  /**
   * This one String adapter serves every String property that may not be null. The name argument
   * is only passed to Moshi; the adapter is not tied to the direction property.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "direction")

  /**
   * Both trueOrigin and trueDestination have the type SliceInfo.TrueDestination, so one adapter
   * handles both keys.
   */
  private val trueDestinationAdapter: JsonAdapter<SliceInfo.TrueDestination> =
      moshi.adapter(SliceInfo.TrueDestination::class.java, emptySet(), "trueOrigin")

  /**
   * Shared by lowestPossibleFare, totalDurationMinutes and stopCount. Any JSON null among them is
   * rejected in fromJson by the null check after the read.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "lowestPossibleFare")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "lowestPossibleFarePositive")

  private val listOfStopListAdapter: JsonAdapter<List<SliceInfo.StopList>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, SliceInfo.StopList::class.java), emptySet(),
      "stopList")

  /**
   * Same String type as stringAdapter, but typed as nullable. It is used only for
   * operationalDisclosure, whose value is passed through without a null check.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "operationalDisclosure")

  private val listOfAlertAdapter: JsonAdapter<List<SliceInfo.Alert>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SliceInfo.Alert::class.java),
          emptySet(), "alerts")

  private val viewDetailsDisclosuresAdapter: JsonAdapter<SliceInfo.ViewDetailsDisclosures> =
      moshi.adapter(SliceInfo.ViewDetailsDisclosures::class.java, emptySet(),
          "viewDetailsDisclosures")

  private val listOfChangeTripSegmentAdapter: JsonAdapter<List<ChangeTripSegment>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ChangeTripSegment::class.java),
          emptySet(), "segments")

  /**
   * Used only for amenityLabels, the one list property that SliceInfo accepts as null.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
          "amenityLabels")

  /**
   * The built text "GeneratedJsonAdapter(SliceInfo)" is 21 + 9 + 1 = 31 characters, which fits in
   * the initial capacity of 35.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("SliceInfo").append(')') }

  /**
   * Each local starts as null to mean "not seen yet". A property that is present and non-null
   * replaces that null, and a required property that is still null after the loop is reported as
   * missing.
   */
  override fun fromJson(reader: JsonReader): SliceInfo {
    var direction: String? = null
    var trueOrigin: SliceInfo.TrueDestination? = null
    var trueDestination: SliceInfo.TrueDestination? = null
    var chooseClassHeader: String? = null
    var departureTime: String? = null
    var arrivalTime: String? = null
    var arrivalDate: String? = null
    var departureDate: String? = null
    var lowestPossibleFare: Int? = null
    var lowestPossibleFareText: String? = null
    var lowestPossibleFarePositive: Boolean? = null
    var totalDurationMinutes: Int? = null
    var stopText: String? = null
    var stopCount: Int? = null
    var stopList: List<SliceInfo.StopList>? = null
    var originalTripType: String? = null
    var changeTripType: String? = null
    var changeTripTypeText: String? = null
    var operationalDisclosure: String? = null
    var alerts: List<SliceInfo.Alert>? = null
    var viewDetailsDisclosures: SliceInfo.ViewDetailsDisclosures? = null
    var segments: List<ChangeTripSegment>? = null
    var amenityLabels: List<String>? = null
    var bookAtAirport: Boolean? = null

    // The reader must be positioned at a JSON object. Moshi's reader throws a JsonDataException if
    // the next token is anything else.
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the key in options, or -1 for a key not in the table. For
      // example, the key "stopCount" yields 13 and "amenityLabels" yields 22. If a key repeats,
      // the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for a required property fails immediately with the property name
          // and reader path. It is not deferred to the missing-property check after the loop.
          direction = stringAdapter.fromJson(reader)
          if (direction == null) {
            throw Util.unexpectedNull("direction", "direction", reader)
          }
        }

        1 -> {
          // The same adapter reads trueOrigin and trueDestination (index 2). Each has its own null
          // check, so a null in either key fails.
          trueOrigin = trueDestinationAdapter.fromJson(reader)
          if (trueOrigin == null) {
            throw Util.unexpectedNull("trueOrigin", "trueOrigin", reader)
          }
        }

        2 -> {
          trueDestination = trueDestinationAdapter.fromJson(reader)
          if (trueDestination == null) {
            throw Util.unexpectedNull("trueDestination", "trueDestination", reader)
          }
        }

        3 -> {
          chooseClassHeader = stringAdapter.fromJson(reader)
          if (chooseClassHeader == null) {
            throw Util.unexpectedNull("chooseClassHeader", "chooseClassHeader", reader)
          }
        }

        4 -> {
          departureTime = stringAdapter.fromJson(reader)
          if (departureTime == null) {
            throw Util.unexpectedNull("departureTime", "departureTime", reader)
          }
        }

        5 -> {
          arrivalTime = stringAdapter.fromJson(reader)
          if (arrivalTime == null) {
            throw Util.unexpectedNull("arrivalTime", "arrivalTime", reader)
          }
        }

        6 -> {
          arrivalDate = stringAdapter.fromJson(reader)
          if (arrivalDate == null) {
            throw Util.unexpectedNull("arrivalDate", "arrivalDate", reader)
          }
        }

        7 -> {
          departureDate = stringAdapter.fromJson(reader)
          if (departureDate == null) {
            throw Util.unexpectedNull("departureDate", "departureDate", reader)
          }
        }

        8 -> {
          // A null here, or for the other Int properties at 11 and 13, is caught by the check that
          // follows. Non-numeric input is left to the Int adapter to reject.
          lowestPossibleFare = intAdapter.fromJson(reader)
          if (lowestPossibleFare == null) {
            throw Util.unexpectedNull("lowestPossibleFare", "lowestPossibleFare", reader)
          }
        }

        9 -> {
          lowestPossibleFareText = stringAdapter.fromJson(reader)
          if (lowestPossibleFareText == null) {
            throw Util.unexpectedNull("lowestPossibleFareText", "lowestPossibleFareText", reader)
          }
        }

        10 -> {
          lowestPossibleFarePositive = booleanAdapter.fromJson(reader)
          if (lowestPossibleFarePositive == null) {
            throw Util.unexpectedNull("lowestPossibleFarePositive", "lowestPossibleFarePositive",
                reader)
          }
        }

        11 -> {
          totalDurationMinutes = intAdapter.fromJson(reader)
          if (totalDurationMinutes == null) {
            throw Util.unexpectedNull("totalDurationMinutes", "totalDurationMinutes", reader)
          }
        }

        12 -> {
          stopText = stringAdapter.fromJson(reader)
          if (stopText == null) {
            throw Util.unexpectedNull("stopText", "stopText", reader)
          }
        }

        13 -> {
          stopCount = intAdapter.fromJson(reader)
          if (stopCount == null) {
            throw Util.unexpectedNull("stopCount", "stopCount", reader)
          }
        }

        14 -> {
          // The list adapter reads the whole array. Each element goes to the StopList adapter, so
          // a bad element fails the entire read.
          stopList = listOfStopListAdapter.fromJson(reader)
          if (stopList == null) {
            throw Util.unexpectedNull("stopList", "stopList", reader)
          }
        }

        15 -> {
          originalTripType = stringAdapter.fromJson(reader)
          if (originalTripType == null) {
            throw Util.unexpectedNull("originalTripType", "originalTripType", reader)
          }
        }

        16 -> {
          changeTripType = stringAdapter.fromJson(reader)
          if (changeTripType == null) {
            throw Util.unexpectedNull("changeTripType", "changeTripType", reader)
          }
        }

        17 -> {
          changeTripTypeText = stringAdapter.fromJson(reader)
          if (changeTripTypeText == null) {
            throw Util.unexpectedNull("changeTripTypeText", "changeTripTypeText", reader)
          }
        }

        // No null check, so a JSON null and an absent key both leave operationalDisclosure null.
        // The constructor receives it as is.
        18 -> operationalDisclosure = nullableStringAdapter.fromJson(reader)
        19 -> {
          alerts = listOfAlertAdapter.fromJson(reader)
          if (alerts == null) {
            throw Util.unexpectedNull("alerts", "alerts", reader)
          }
        }

        20 -> {
          viewDetailsDisclosures = viewDetailsDisclosuresAdapter.fromJson(reader)
          if (viewDetailsDisclosures == null) {
            throw Util.unexpectedNull("viewDetailsDisclosures", "viewDetailsDisclosures", reader)
          }
        }

        21 -> {
          segments = listOfChangeTripSegmentAdapter.fromJson(reader)
          if (segments == null) {
            throw Util.unexpectedNull("segments", "segments", reader)
          }
        }

        // As with operationalDisclosure, null and absence are treated the same here, and no
        // missing-property check is applied.
        22 -> amenityLabels = nullableListOfStringAdapter.fromJson(reader)
        23 -> {
          // bookAtAirport shares booleanAdapter with lowestPossibleFarePositive. A null for either
          // is rejected.
          bookAtAirport = booleanAdapter.fromJson(reader)
          if (bookAtAirport == null) {
            throw Util.unexpectedNull("bookAtAirport", "bookAtAirport", reader)
          }
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both calls are needed. skipName consumes the unrecognised key, and skipValue consumes
          // its whole value, including any nested object or array, so the loop resumes at the next
          // key. Unknown properties are therefore ignored rather than treated as errors.
          reader.skipValue()
        }
      }
    }
    // This is reached only after hasNext reports no further keys. It consumes the closing brace,
    // so the reader is left just past this object for the caller.
    reader.endObject()

    // The Elvis checks run in argument order, so only the first absent required property is
    // reported. For example, an object lacking both stopText and alerts fails with stopText.
    // operationalDisclosure and amenityLabels are the only properties allowed to stay null.
    return SliceInfo(
        direction = direction ?: throw Util.missingProperty("direction", "direction", reader),
        trueOrigin = trueOrigin ?: throw Util.missingProperty("trueOrigin", "trueOrigin", reader),
        trueDestination = trueDestination ?: throw Util.missingProperty("trueDestination",
            "trueDestination", reader),
        chooseClassHeader = chooseClassHeader ?: throw Util.missingProperty("chooseClassHeader",
            "chooseClassHeader", reader),
        departureTime = departureTime ?: throw Util.missingProperty("departureTime",
            "departureTime", reader),
        arrivalTime = arrivalTime ?: throw Util.missingProperty("arrivalTime", "arrivalTime",
            reader),
        arrivalDate = arrivalDate ?: throw Util.missingProperty("arrivalDate", "arrivalDate",
            reader),
        departureDate = departureDate ?: throw Util.missingProperty("departureDate",
            "departureDate", reader),
        lowestPossibleFare = lowestPossibleFare ?: throw Util.missingProperty("lowestPossibleFare",
            "lowestPossibleFare", reader),
        lowestPossibleFareText = lowestPossibleFareText ?: throw Util.missingProperty(
            "lowestPossibleFareText", "lowestPossibleFareText", reader),
        lowestPossibleFarePositive = lowestPossibleFarePositive ?: throw
            Util.missingProperty("lowestPossibleFarePositive", "lowestPossibleFarePositive",
                reader),
        totalDurationMinutes = totalDurationMinutes ?: throw Util.missingProperty(
            "totalDurationMinutes", "totalDurationMinutes", reader),
        stopText = stopText ?: throw Util.missingProperty("stopText", "stopText", reader),
        stopCount = stopCount ?: throw Util.missingProperty("stopCount", "stopCount", reader),
        stopList = stopList ?: throw Util.missingProperty("stopList", "stopList", reader),
        originalTripType = originalTripType ?: throw Util.missingProperty("originalTripType",
            "originalTripType", reader),
        changeTripType = changeTripType ?: throw Util.missingProperty("changeTripType",
            "changeTripType", reader),
        changeTripTypeText = changeTripTypeText ?: throw Util.missingProperty("changeTripTypeText",
            "changeTripTypeText", reader),
        operationalDisclosure = operationalDisclosure,
        alerts = alerts ?: throw Util.missingProperty("alerts", "alerts", reader),
        viewDetailsDisclosures = viewDetailsDisclosures ?: throw
            Util.missingProperty("viewDetailsDisclosures", "viewDetailsDisclosures", reader),
        segments = segments ?: throw Util.missingProperty("segments", "segments", reader),
        amenityLabels = amenityLabels,
        bookAtAirport = bookAtAirport ?: throw Util.missingProperty("bookAtAirport",
            "bookAtAirport", reader)
    )
  }

  /**
   * A null SliceInfo is rejected outright. Callers that need to write null must wrap this adapter
   * with nullSafe, as the message states.
   */
  override fun toJson(writer: JsonWriter, value_: SliceInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // The names are written in the same order as the options table. Reading does not depend on
    // that order, because fromJson matches keys by name.
    writer.beginObject()
    writer.name("direction")
    stringAdapter.toJson(writer, value_.direction)

    writer.name("trueOrigin")
    // trueOrigin is written with the same adapter used for trueDestination just below, mirroring
    // how both are read.
    trueDestinationAdapter.toJson(writer, value_.trueOrigin)

    writer.name("trueDestination")
    trueDestinationAdapter.toJson(writer, value_.trueDestination)

    writer.name("chooseClassHeader")
    stringAdapter.toJson(writer, value_.chooseClassHeader)

    writer.name("departureTime")
    stringAdapter.toJson(writer, value_.departureTime)

    writer.name("arrivalTime")
    stringAdapter.toJson(writer, value_.arrivalTime)

    writer.name("arrivalDate")
    stringAdapter.toJson(writer, value_.arrivalDate)

    writer.name("departureDate")
    stringAdapter.toJson(writer, value_.departureDate)

    writer.name("lowestPossibleFare")
    intAdapter.toJson(writer, value_.lowestPossibleFare)

    writer.name("lowestPossibleFareText")
    stringAdapter.toJson(writer, value_.lowestPossibleFareText)

    writer.name("lowestPossibleFarePositive")
    booleanAdapter.toJson(writer, value_.lowestPossibleFarePositive)

    writer.name("totalDurationMinutes")
    intAdapter.toJson(writer, value_.totalDurationMinutes)

    writer.name("stopText")
    stringAdapter.toJson(writer, value_.stopText)

    writer.name("stopCount")
    intAdapter.toJson(writer, value_.stopCount)

    writer.name("stopList")
    // Each list property is handed whole to its list adapter, which writes the enclosing JSON
    // array and then each element.
    listOfStopListAdapter.toJson(writer, value_.stopList)

    writer.name("originalTripType")
    stringAdapter.toJson(writer, value_.originalTripType)

    writer.name("changeTripType")
    stringAdapter.toJson(writer, value_.changeTripType)

    writer.name("changeTripTypeText")
    stringAdapter.toJson(writer, value_.changeTripTypeText)

    writer.name("operationalDisclosure")
    // operationalDisclosure may be null here. Moshi's writer omits a name followed by a null value
    // unless serializeNulls is enabled, so the key may not appear in the output.
    nullableStringAdapter.toJson(writer, value_.operationalDisclosure)

    writer.name("alerts")
    listOfAlertAdapter.toJson(writer, value_.alerts)

    writer.name("viewDetailsDisclosures")
    viewDetailsDisclosuresAdapter.toJson(writer, value_.viewDetailsDisclosures)

    writer.name("segments")
    listOfChangeTripSegmentAdapter.toJson(writer, value_.segments)

    writer.name("amenityLabels")
    // amenityLabels may also be null and is subject to the same omission of null values as
    // operationalDisclosure.
    nullableListOfStringAdapter.toJson(writer, value_.amenityLabels)

    writer.name("bookAtAirport")
    booleanAdapter.toJson(writer, value_.bookAtAirport)

    // Closes the object opened by beginObject. Every property is written exactly once between
    // them, so fromJson can read the output back.
    writer.endObject()
  }
}

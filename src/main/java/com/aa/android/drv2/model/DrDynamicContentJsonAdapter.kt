/*
 * Converts DrDynamicContent to and from a JSON object with three required keys: airlines,
 * scenarios and generalModals. Each value goes through its own typed adapter, fetched from the
 * Moshi instance when this adapter is built, so parsing of Airline, ReaccomScenario and DrModal
 * elements is delegated to those adapters. fromJson accepts the keys in any order and skips
 * unknown ones. It builds the object only after the closing brace. toJson writes the three keys in
 * a fixed order.
 */
package com.aa.android.drv2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DrDynamicContentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DrDynamicContent>() {
  /**
   * selectName returns 0, 1 or 2 in this listing order, which matches the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("airlines", "scenarios",
      "generalModals")

  /**
   * newParameterizedType keeps the element type at runtime, so Moshi can choose the Airline
   * adapter for the list items.
   */
  private val listOfAirlineAdapter: JsonAdapter<List<Airline>> = moshi.adapter(Types.newParameterizedType(List::class.java, Airline::class.java), emptySet(),
      "airlines")

  private val listOfReaccomScenarioAdapter: JsonAdapter<List<ReaccomScenario>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ReaccomScenario::class.java),
      emptySet(), "scenarios")

  /**
   * Object names become the map's String keys, and each value is read by the DrModal adapter that
   * is looked up here.
   */
  private val mapOfStringDrModalAdapter: JsonAdapter<Map<String, DrModal>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      DrModal::class.java), emptySet(), "generalModals")

  override fun fromJson(reader: JsonReader): DrDynamicContent {
    var airlines: List<Airline>? = null
    var scenarios: List<ReaccomScenario>? = null
    var generalModals: Map<String, DrModal>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          airlines = listOfAirlineAdapter.fromJson(reader) ?: throw Util.unexpectedNull("airlines",
              "airlines", reader)
        }
        1 -> {
          // An explicit null throws here, but an empty array is accepted as an empty list.
          scenarios = listOfReaccomScenarioAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scenarios", "scenarios", reader)
        }
        2 -> {
          generalModals = mapOfStringDrModalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("generalModals", "generalModals", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If several keys are absent, the error names the first missing one, in the order airlines,
    // scenarios, generalModals.
    return DrDynamicContent(
        airlines = airlines ?: throw Util.missingProperty("airlines", "airlines", reader),
        scenarios = scenarios ?: throw Util.missingProperty("scenarios", "scenarios", reader),
        generalModals = generalModals ?: throw Util.missingProperty("generalModals",
            "generalModals", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: DrDynamicContent?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("airlines")
    listOfAirlineAdapter.toJson(writer, value.airlines)
    writer.name("scenarios")
    listOfReaccomScenarioAdapter.toJson(writer, value.scenarios)
    writer.name("generalModals")
    mapOfStringDrModalAdapter.toJson(writer, value.generalModals)
    writer.endObject()
  }

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("DrDynamicContent").append(')') }
}

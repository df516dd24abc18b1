/*
 * Converts CabinClass objects to and from JSON objects with Moshi. Adapters for the three fields
 * are fetched from the Moshi instance once, at construction. fromJson reads the fields in any
 * order into locals, then builds the CabinClass after the object closes. toJson writes the three
 * names in a fixed order and hands each value to its field adapter.
 */
package com.aa.data2.entity.manage.changetrip

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CabinClassJsonAdapter(moshi: Moshi) : JsonAdapter<CabinClass>() {
  /**
   * selectName returns the position of a matched name in this list, so this order fixes the branch
   * numbers 0, 1 and 2 in fromJson.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("cabinTabTitle", "emptyCabinContent", "cabinList")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "cabinTabTitle")

  private val nullableEmptyCabinCOntentAdapter:
      JsonAdapter<EmptyCabinCOntent?> =
      moshi.adapter(EmptyCabinCOntent::class.java, emptySet(), "emptyCabinContent")

  private val nullableListOfCabinInfoAdapter:
      JsonAdapter<List<CabinInfo>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CabinInfo::class.java), emptySet(),
      "cabinList")

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("CabinClass").append(')')
  }

  override fun fromJson(reader: JsonReader): CabinClass {
    var cabinTabTitle: String? = null
    var emptyCabinContent: EmptyCabinCOntent? = null
    var cabinList: List<CabinInfo>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for the title fails here at once, while an absent title fails only
        // after the object ends.
        0 -> cabinTabTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cabinTabTitle", "cabinTabTitle", reader)
        1 -> emptyCabinContent = nullableEmptyCabinCOntentAdapter.fromJson(reader)
        2 -> cabinList = nullableListOfCabinInfoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // The two optional fields stay null when their keys are absent.
    return CabinClass(
        cabinTabTitle = cabinTabTitle ?: throw Util.missingProperty("cabinTabTitle", "cabinTabTitle", reader),
        emptyCabinContent = emptyCabinContent,
        cabinList = cabinList
    )
  }

  override fun toJson(writer: JsonWriter, value: CabinClass?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("cabinTabTitle")
    stringAdapter.toJson(writer, value.cabinTabTitle)
    writer.name("emptyCabinContent")
    nullableEmptyCabinCOntentAdapter.toJson(writer, value.emptyCabinContent)
    writer.name("cabinList")
    nullableListOfCabinInfoAdapter.toJson(writer, value.cabinList)
    writer.endObject()
  }
}

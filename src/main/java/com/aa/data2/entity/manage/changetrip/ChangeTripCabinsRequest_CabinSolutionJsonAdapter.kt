/*
 * Converts ChangeTripCabinsRequest.CabinSolution to and from a JSON object with two keys,
 * cabinType and index, both required. Values are gathered in local variables while the object is
 * read, and the data class is built only after endObject, so a missing key is reported only then.
 * toJson writes both keys in a fixed order.
 */
package com.aa.data2.entity.manage.changetrip

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class ChangeTripCabinsRequest_CabinSolutionJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChangeTripCabinsRequest.CabinSolution>() {

  /**
   * Position 0 is cabinType and position 1 is index, which matches the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cabinType", "index")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "cabinType")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "index")

  override fun fromJson(reader: JsonReader): ChangeTripCabinsRequest.CabinSolution {
    var cabinType: String? = null
    var index: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for either key fails while it is being read. An absent key fails at
        // construction: {"index":0} ends the loop with cabinType null and throws missingProperty.
        0 -> cabinType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cabinType",
            "cabinType", reader)
        1 -> index = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("index", "index",
            reader)
        -1 -> {
          // Unknown keys are skipped with their values, so only cabinType and index affect the
          // result.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ChangeTripCabinsRequest.CabinSolution(
        cabinType = cabinType ?: throw Util.missingProperty("cabinType", "cabinType", reader),
        index = index ?: throw Util.missingProperty("index", "index", reader))
  }

  override fun toJson(writer: JsonWriter, value: ChangeTripCabinsRequest.CabinSolution?) {
    // A null value is refused. Writing null needs the adapter wrapped with nullSafe.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
	}
    writer.beginObject()
    writer.name("cabinType")
    stringAdapter.toJson(writer, value.cabinType)
    writer.name("index")
    intAdapter.toJson(writer, value.index)
    writer.endObject()
  }

  /**
   * A capacity of 74 covers the 59-character result
   * "GeneratedJsonAdapter(ChangeTripCabinsRequest.CabinSolution)".
   */
  override fun toString(): String = buildString(74) {
    append("GeneratedJsonAdapter(").append("ChangeTripCabinsRequest.CabinSolution").append(')') }
}

/*
 * Converts between JSON objects and ChangeTripCabinInfo with Moshi, passing cabinsSolution to a
 * CabinsSolution adapter and callouts to a List<Callout> adapter, both fetched once from the given
 * Moshi instance. Reading requires cabinsSolution and lets callouts be absent or null. Writing
 * emits both keys in a fixed order.
 */
package com.aa.data2.entity.manage.changetrip

import com.aa.data2.booking.model.Callout
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class ChangeTripCabinInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ChangeTripCabinInfo>() {

  /**
   * selectName returns a position in this list, so the order here must match the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cabinsSolution", "callouts")

  private val cabinsSolutionAdapter: JsonAdapter<CabinsSolution> =
      moshi.adapter(CabinsSolution::class.java, emptySet(), "cabinsSolution")

  private val nullableListOfCalloutAdapter: JsonAdapter<List<Callout>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Callout::class.java), emptySet(),
          "callouts")

  override fun fromJson(reader: JsonReader): ChangeTripCabinInfo {
    var cabinsSolution: CabinsSolution? = null
    var callouts: List<Callout>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws here at once. An absent key is only caught after the loop by
        // missingProperty. A repeated key overwrites the earlier value.
        0 -> cabinsSolution = cabinsSolutionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "cabinsSolution", "cabinsSolution", reader)
        1 -> callouts = nullableListOfCalloutAdapter.fromJson(reader)
        -1 -> {
          // Unknown keys are skipped together with their values, so extra fields do not fail the
          // parse.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ChangeTripCabinInfo(
        cabinsSolution = cabinsSolution ?: throw Util.missingProperty("cabinsSolution",
            "cabinsSolution", reader),
        callouts = callouts)
  }

  override fun toJson(writer: JsonWriter, value: ChangeTripCabinInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
	}
    writer.beginObject()
    writer.name("cabinsSolution")
    cabinsSolutionAdapter.toJson(writer, value.cabinsSolution)
    writer.name("callouts")
    nullableListOfCalloutAdapter.toJson(writer, value.callouts)
    writer.endObject()
  }

  /**
   * A capacity of 50 holds the 41-character result "GeneratedJsonAdapter(ChangeTripCabinInfo)".
   */
  override fun toString(): String = buildString(50) {
    append("GeneratedJsonAdapter(").append("ChangeTripCabinInfo").append(')') }
}

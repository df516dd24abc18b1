/*
 * Converts between JSON objects and TierProgramThreshold values, where each of the twelve string
 * properties uses a JSON name spelled the same as the property. Reading walks the object once and
 * matches each name against a prebuilt option table. It keeps every string in a local variable and
 * builds the value only after the object closes, so an absent property raises an error that names
 * it. Writing emits all twelve names in a fixed order through one shared String adapter. Both
 * directions refuse null: a JSON null for any property, and a null value passed to toJson.
 */
package com.aa.data2.entity.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TierProgramThresholdJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TierProgramThreshold>() {
  /**
   * The position of each name here is the index that selectName returns in fromJson, so
   * "goldDollars" is 2 and lands in the goldDollars branch. Inserting or reordering a name means
   * renumbering the when branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("goldMiles",
      "goldSegments", "goldDollars", "platinumMiles", "platinumSegments", "platinumDollars",
      "executiveMiles", "executiveSegments", "executiveDollars", "platProMiles",
      "platProSegments", "platProDollars")

  /**
   * A single String adapter with no qualifier annotations is reused for all twelve properties, in
   * both reading and writing.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "goldMiles")

  /**
   * The text depends on nothing in the adapter's state; 42 is only the builder's starting
   * capacity.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("TierProgramThreshold").append(')') }

  /**
   * A local that is still null means its name has not been seen yet. If a name appears twice, the
   * later value overwrites the earlier one.
   */
  override fun fromJson(reader: JsonReader): TierProgramThreshold {
    var goldMiles: String? = null
    var goldSegments: String? = null
    var goldDollars: String? = null
    var platinumMiles: String? = null
    var platinumSegments: String? = null
    var platinumDollars: String? = null
    var executiveMiles: String? = null
    var executiveSegments: String? = null
    var executiveDollars: String? = null
    var platProMiles: String? = null
    var platProSegments: String? = null
    var platProDollars: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Returns the matching index from options, or -1 for any name that is not in the table.
      when (reader.selectName(this.options)) {
        // A JSON null is rejected at once through unexpectedNull rather than stored. As a result,
        // an explicit null and a missing name produce different errors.
        0 -> goldMiles = this.stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("goldMiles", "goldMiles", reader)
        1 -> goldSegments = this.stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("goldSegments", "goldSegments", reader)
        2 -> goldDollars = this.stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("goldDollars", "goldDollars", reader)
        3 -> platinumMiles = this.stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("platinumMiles", "platinumMiles", reader)
        4 -> platinumSegments = this.stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("platinumSegments", "platinumSegments", reader)
        5 -> platinumDollars = this.stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("platinumDollars", "platinumDollars", reader)
        6 -> executiveMiles = this.stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("executiveMiles", "executiveMiles", reader)
        7 -> executiveSegments = this.stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("executiveSegments", "executiveSegments", reader)
        8 -> executiveDollars = this.stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("executiveDollars", "executiveDollars", reader)
        9 -> platProMiles = this.stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("platProMiles", "platProMiles", reader)
        10 -> platProSegments = this.stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("platProSegments", "platProSegments", reader)
        11 -> platProDollars = this.stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("platProDollars", "platProDollars", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Once the unknown name is dropped, its value must also be consumed, whether scalar,
          // array or object, so the loop resumes at the next name.
          reader.skipValue()
        }
      }
    }
    // The object is fully consumed before the presence checks below. For example,
    // {"goldMiles":"1"} reads to the end and then fails on goldSegments.
    reader.endObject()
    // The arguments are checked in this listed order, so when several properties are absent only
    // the first one in this list is reported.
    return TierProgramThreshold(
        goldMiles = goldMiles ?: throw Util.missingProperty("goldMiles", "goldMiles", reader),
        goldSegments = goldSegments ?: throw Util.missingProperty("goldSegments", "goldSegments",
            reader),
        goldDollars = goldDollars ?: throw Util.missingProperty("goldDollars", "goldDollars",
            reader),
        platinumMiles = platinumMiles ?: throw Util.missingProperty("platinumMiles",
            "platinumMiles", reader),
        platinumSegments = platinumSegments ?: throw Util.missingProperty("platinumSegments",
            "platinumSegments", reader),
        platinumDollars = platinumDollars ?: throw Util.missingProperty("platinumDollars",
            "platinumDollars", reader),
        executiveMiles = executiveMiles ?: throw Util.missingProperty("executiveMiles",
            "executiveMiles", reader),
        executiveSegments = executiveSegments ?: throw Util.missingProperty("executiveSegments",
            "executiveSegments", reader),
        executiveDollars = executiveDollars ?: throw Util.missingProperty("executiveDollars",
            "executiveDollars", reader),
        platProMiles = platProMiles ?: throw Util.missingProperty("platProMiles", "platProMiles",
            reader),
        platProSegments = platProSegments ?: throw Util.missingProperty("platProSegments",
            "platProSegments", reader),
        platProDollars = platProDollars ?: throw Util.missingProperty("platProDollars",
            "platProDollars", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TierProgramThreshold?) {
    if (value_ == null) {
      // Only non-null values are written here; the message points callers to nullSafe for nullable
      // output.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written unconditionally, in the same order as options, using the same
    // names that fromJson accepts, so the output can be read back by this adapter.
    writer.beginObject()
    writer.name("goldMiles")
    this.stringAdapter.toJson(writer, value_.goldMiles)
    writer.name("goldSegments")
    this.stringAdapter.toJson(writer, value_.goldSegments)
    writer.name("goldDollars")
    this.stringAdapter.toJson(writer, value_.goldDollars)
    writer.name("platinumMiles")
    this.stringAdapter.toJson(writer, value_.platinumMiles)
    writer.name("platinumSegments")
    this.stringAdapter.toJson(writer, value_.platinumSegments)
    writer.name("platinumDollars")
    this.stringAdapter.toJson(writer, value_.platinumDollars)
    writer.name("executiveMiles")
    this.stringAdapter.toJson(writer, value_.executiveMiles)
    writer.name("executiveSegments")
    this.stringAdapter.toJson(writer, value_.executiveSegments)
    writer.name("executiveDollars")
    this.stringAdapter.toJson(writer, value_.executiveDollars)
    writer.name("platProMiles")
    this.stringAdapter.toJson(writer, value_.platProMiles)
    writer.name("platProSegments")
    this.stringAdapter.toJson(writer, value_.platProSegments)
    writer.name("platProDollars")
    this.stringAdapter.toJson(writer, value_.platProDollars)
    // Closes the object opened above; the writer is left positioned after it for any enclosing
    // value.
    writer.endObject()
  }
}

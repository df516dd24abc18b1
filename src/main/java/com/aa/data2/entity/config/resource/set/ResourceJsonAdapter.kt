/*
 * Reads and writes a Resource as a JSON object with Moshi. fromJson walks the object's keys once
 * and parks each recognized value in a nullable local. Only after the closing brace does it build
 * the Resource, so required fields can arrive in any order. toJson emits all eight keys in a fixed
 * order. Both directions use the same three delegate adapters, one per value type, which are
 * obtained once from the Moshi instance at construction.
 */
package com.aa.data2.entity.config.resource.set

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ResourceJsonAdapter(moshi: Moshi) : JsonAdapter<Resource>() {
  /**
   * The position of each name here is the index that selectName returns, so the when branches
   * below must keep this order; for example "height" is index 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "path", "lastUpdated",
                                                                  "x", "y", "height", "width",
                                                                  "color")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
    String::class.java, emptySet(), "name")
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(Double::class.javaPrimitiveType,
                                                                         emptySet(), "x")
  private val nullableResourceColorAdapter: JsonAdapter<ResourceColor?> = moshi.adapter<ResourceColor?>(
    ResourceColor::class.java, emptySet(), "color")

  override fun fromJson(reader: JsonReader): Resource {
    var nameValue: String? = null
    var pathValue: String? = null
    var lastUpdatedValue: String? = null
    var xValue: Double? = null
    var yValue: Double? = null
    var heightValue: Double? = null
    var widthValue: Double? = null
    var colorValue: ResourceColor? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key just overwrites the earlier value. A JSON null under any key except color
      // throws at once; color alone may be null or absent, and either way it stays null.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value keeps the reader aligned on the next key, so
          // extra fields in the payload are ignored rather than rejected.
          reader.skipValue()
        }
        0 -> nameValue = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
        1 -> pathValue = stringAdapter.fromJson(reader) ?: throw unexpectedNull("path", "path", reader)
        2 -> lastUpdatedValue = stringAdapter.fromJson(reader) ?: throw unexpectedNull("lastUpdated",
                                                                                       "lastUpdated", reader)
        3 -> xValue = doubleAdapter.fromJson(reader) ?: throw unexpectedNull("x", "x", reader)
        4 -> yValue = doubleAdapter.fromJson(reader) ?: throw unexpectedNull("y", "y", reader)
        5 -> heightValue = doubleAdapter.fromJson(reader) ?: throw unexpectedNull("height", "height", reader)
        6 -> widthValue = doubleAdapter.fromJson(reader) ?: throw unexpectedNull("width", "width", reader)
        7 -> colorValue = nullableResourceColorAdapter.fromJson(reader)
        else -> {
        }
      }
    }
    reader.endObject()
    // Missing required keys are found only here, after the whole object is consumed, and the first
    // absent key in this list is the one reported.
    return Resource(
      name = nameValue ?: throw missingProperty("name", "name", reader),
      path = pathValue ?: throw missingProperty("path", "path", reader),
      lastUpdated = lastUpdatedValue ?: throw missingProperty("lastUpdated", "lastUpdated", reader),
      x = xValue ?: throw missingProperty("x", "x", reader),
      y = yValue ?: throw missingProperty("y", "y", reader),
      height = heightValue ?: throw missingProperty("height", "height", reader),
      width = widthValue ?: throw missingProperty("width", "width", reader),
      color = colorValue
    )
  }

  override fun toJson(writer: JsonWriter, value: Resource?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("path")
    stringAdapter.toJson(writer, value.path)
    writer.name("lastUpdated")
    stringAdapter.toJson(writer, value.lastUpdated)
    writer.name("x")
    doubleAdapter.toJson(writer, value.x)
    writer.name("y")
    doubleAdapter.toJson(writer, value.y)
    writer.name("height")
    doubleAdapter.toJson(writer, value.height)
    writer.name("width")
    doubleAdapter.toJson(writer, value.width)
    // A null color is passed to the delegate; whether the key then appears in the output depends
    // on the writer's serializeNulls setting.
    writer.name("color")
    nullableResourceColorAdapter.toJson(writer, value.color)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Resource)"
}

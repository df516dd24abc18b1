/*
 * Converts AppConfig to and from a JSON object that holds three arrays, using Moshi. Each list has
 * its own adapter for a parameterized List type, built once from the Moshi instance and reused on
 * every call. Reading accepts the keys in any order and skips unknown ones. It throws if any list
 * is null, or is still missing once the object closes. Writing emits toggles, resources and
 * properties in that order.
 */
package com.aa.data2.entity.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AppConfigJsonAdapter(moshi: Moshi) : JsonAdapter<AppConfig>() {

  private val options: JsonReader.Options = JsonReader.Options.of("toggles", "resources",
      "properties")

  private val listOfToggleAdapter: JsonAdapter<List<Toggle>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Toggle::class.java), emptySet(),
      "toggles")

  /**
   * Its JSON key is "resources", not the property name, so error calls below pass both names.
   */
  private val listOfResourceLastUpdateAdapter: JsonAdapter<List<ResourceLastUpdate>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ResourceLastUpdate::class.java),
      emptySet(), "resourceLastUpdates")

  private val listOfPropertyAdapter: JsonAdapter<List<Property>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Property::class.java), emptySet(),
      "properties")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("AppConfig").append(')')
  }

  override fun fromJson(reader: JsonReader): AppConfig {
    var toggles: List<Toggle>? = null
    var resourceLastUpdates: List<ResourceLastUpdate>? = null
    var properties: List<Property>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Indexes follow the order in options: 0 is toggles, 1 is resources, 2 is properties, and -1
      // means a name not listed.
      when (reader.selectName(options)) {
        0 -> toggles = listOfToggleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("toggles",
            "toggles", reader)
        1 -> resourceLastUpdates = listOfResourceLastUpdateAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("resourceLastUpdates", "resources", reader)
        2 -> properties = listOfPropertyAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "properties", "properties", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty array is accepted; only a missing list throws here, naming both the Kotlin property
    // and its JSON key.
    return AppConfig(
        toggles = toggles ?: throw Util.missingProperty("toggles", "toggles", reader),
        resourceLastUpdates = resourceLastUpdates ?: throw Util.missingProperty(
            "resourceLastUpdates", "resources", reader),
        properties = properties ?: throw Util.missingProperty("properties", "properties", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AppConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("toggles")
    listOfToggleAdapter.toJson(writer, value_.toggles)
    writer.name("resources")
    listOfResourceLastUpdateAdapter.toJson(writer, value_.resourceLastUpdates)
    writer.name("properties")
    listOfPropertyAdapter.toJson(writer, value_.properties)
    writer.endObject()
  }
}

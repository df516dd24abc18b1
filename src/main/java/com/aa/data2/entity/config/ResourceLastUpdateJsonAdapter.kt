/*
 * Converts ResourceLastUpdate to and from a JSON object with the keys resourceName and
 * lastUpdateTimeStamp, both handled by one String adapter from Moshi. Reading accepts the keys in
 * any order and skips unknown keys. It throws when a key is missing or holds null, so a returned
 * object always has both strings. Writing emits both keys in a fixed order and rejects a null
 * object.
 */
package com.aa.data2.entity.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Objects

class ResourceLastUpdateJsonAdapter(moshi: Moshi) : JsonAdapter<ResourceLastUpdate>() {
  private val options: JsonReader.Options = JsonReader.Options.of("resourceName", "lastUpdateTimeStamp")
  /**
   * One adapter serves both fields since both are non-null strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "resourceName")

  override fun fromJson(reader: JsonReader): ResourceLastUpdate {
    var resourceName: String? = null
    var lastUpdateTimeStamp: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          resourceName = stringAdapter.fromJson(reader)
          if (resourceName == null) {
            throw Util.unexpectedNull("resourceName", "resourceName", reader)
          }
        }
        1 -> {
          lastUpdateTimeStamp = stringAdapter.fromJson(reader)
          // An explicit JSON null fails here with unexpectedNull, while an absent key fails after
          // the loop with missingProperty.
          if (lastUpdateTimeStamp == null) {
            throw Util.unexpectedNull("lastUpdateTimeStamp", "lastUpdateTimeStamp", reader)
          }
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (resourceName == null) {
      throw Util.missingProperty("resourceName", "resourceName", reader)
    }
    if (lastUpdateTimeStamp == null) {
      throw Util.missingProperty("lastUpdateTimeStamp", "lastUpdateTimeStamp", reader)
    }
    return ResourceLastUpdate(resourceName!!, lastUpdateTimeStamp!!)
  }

  override fun toJson(writer: JsonWriter, update: ResourceLastUpdate?) {
    // Throws NullPointerException when update is null, before anything is written.
    Objects.requireNonNull(update, "value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("resourceName")
    stringAdapter.toJson(writer, update!!.resourceName)
    writer.name("lastUpdateTimeStamp")
    stringAdapter.toJson(writer, update.lastUpdateTimeStamp)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ResourceLastUpdate)"

}

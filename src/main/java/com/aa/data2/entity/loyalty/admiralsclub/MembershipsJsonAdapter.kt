/*
 * Reads and writes Memberships as a JSON object with one admiralsClub key, passing the value to a
 * nullable Boolean adapter obtained from Moshi. fromJson matches each name against the options
 * table and skips unknown keys with their values, so admiralsClub stays null when absent or null.
 * toJson hands the field to the same Boolean adapter and refuses a null Memberships.
 */
package com.aa.data2.entity.loyalty.admiralsclub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION", "KotlinDeprecation")
public class MembershipsJsonAdapter(moshi: Moshi) : JsonAdapter<Memberships>() {
  private val options: JsonReader.Options = JsonReader.Options.of("admiralsClub")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "admiralsClub")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("Memberships").append(')')
  }

  override fun fromJson(reader: JsonReader): Memberships {
    var admiralsClub: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for admiralsClub and -1 for any other key; a repeated admiralsClub key
      // overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> admiralsClub = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Memberships(
        admiralsClub = admiralsClub,
    )
  }

  override fun toJson(writer: JsonWriter, value_: Memberships?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("admiralsClub")
    nullableBooleanAdapter.toJson(writer, value_.admiralsClub)
    writer.endObject()
  }
}

/*
 * Reads and writes CompleteCheckinTierLevel JSON, rejecting explicit nulls for code and
 * description. fromJson records which keys appeared in a bit mask and, if either is absent, builds
 * the object through the Kotlin defaults constructor found by reflection so that the declared
 * defaults apply.
 */
package com.aa.data2.checkin.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CompleteCheckinTierLevelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CompleteCheckinTierLevel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "description")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  /**
   * Caches the constructor after the first reflective lookup; Volatile makes the cached value
   * visible across threads.
   */
  @Volatile
  private var constructorRef:
      Constructor<CompleteCheckinTierLevel>? = null

  override fun toString(): String = "GeneratedJsonAdapter(CompleteCheckinTierLevel)"

  override fun fromJson(reader: JsonReader): CompleteCheckinTierLevel {
    var code: String? = null
    var description: String? = null
    // Every bit starts set; reading code clears bit 0 and reading description clears bit 1.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
              "description", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equals -4 only when both bits were cleared, meaning both keys were read, so the plain
    // constructor gets non-null values.
    if (mask0 == 0xfffffffc.toInt()) {
      return CompleteCheckinTierLevel(
          code = code!!,
          description = description!!
      )
    } else {
      val localConstructor: Constructor<CompleteCheckinTierLevel> = this.constructorRef ?:
          CompleteCheckinTierLevel::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
               this.constructorRef = it }
      // Set bits mark the parameters to default: if only code was read, the mask is -2, leaving
      // bit 1 set, so description takes its default.
      return localConstructor.newInstance(code, description, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: CompleteCheckinTierLevel?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.endObject()
  }
}

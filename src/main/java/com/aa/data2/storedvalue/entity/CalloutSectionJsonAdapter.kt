/*
 * Converts CalloutSection objects to and from JSON objects with six string keys. fromJson accepts
 * keys in any order, skips unknown names, rejects an explicit JSON null for any key, and clears
 * one mask bit per key it reads. toJson writes all six keys in declaration order. A single String
 * adapter serves every field. When every key was seen, the primary constructor is called directly;
 * otherwise a cached reflective constructor receives the mask, so missing fields fall back to
 * their empty-string defaults.
 */
package com.aa.data2.storedvalue.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CalloutSectionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CalloutSection>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "title", "message",
      "actionLabel", "actionUrl", "actionTitle")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  override fun toString(): String = buildString {
    append("GeneratedJsonAdapter(").append("CalloutSection").append(')')
  }

  @Volatile
  private var constructorRef: Constructor<CalloutSection>? = null

  override fun fromJson(reader: JsonReader): CalloutSection {
    var type: String? = null
    var title: String? = null
    var message: String? = null
    var actionLabel: String? = null
    var actionUrl: String? = null
    var actionTitle: String? = null
    // Bits 0 to 5 map to type, title, message, actionLabel, actionUrl and actionTitle, in that
    // order.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
          mask = mask and 0x00000001.inv()
        }
        1 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
          mask = mask and 0x00000002.inv()
        }
        2 -> {
          message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
              "message", reader)
          mask = mask and 0x00000004.inv()
        }
        3 -> {
          actionLabel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actionLabel",
              "actionLabel", reader)
          mask = mask and 0x00000008.inv()
        }
        4 -> {
          actionUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actionUrl",
              "actionUrl", reader)
          mask = mask and 0x00000010.inv()
        }
        5 -> {
          actionTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actionTitle",
              "actionTitle", reader)
          mask = mask and 0x00000020.inv()
        }
      }
    }
    reader.endObject()
    // Equal only when all six low bits were cleared; for example, input holding only type and
    // message leaves 0xfffffffa, so the other path runs.
    if (mask == 0xffffffc0.toInt()) {
      // All parameters present
      @Suppress("UNCHECKED_CAST")
      return CalloutSection(
          type = type as String,
          title = title as String,
          message = message as String,
          actionLabel = actionLabel as String,
          actionUrl = actionUrl as String,
          actionTitle = actionTitle as String
      )
    } else {
      // Kotlin's default-argument constructor: in that example the set mask bits select the
      // empty-string defaults for the four missing fields, and the final null fills the marker
      // parameter.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<CalloutSection> = this.constructorRef ?:
          CalloutSection::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      return localConstructor.newInstance(
          type,
          title,
          message,
          actionLabel,
          actionUrl,
          actionTitle,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: CalloutSection?) {
    // Null input is refused rather than being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("actionLabel")
    stringAdapter.toJson(writer, value_.actionLabel)
    writer.name("actionUrl")
    stringAdapter.toJson(writer, value_.actionUrl)
    writer.name("actionTitle")
    stringAdapter.toJson(writer, value_.actionTitle)
    writer.endObject()
  }
}

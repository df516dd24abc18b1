/*
 * Converts ButtonSection objects to and from JSON objects keyed title, url, style and action.
 * fromJson reads keys in any order, skips unknown ones and records in a bit mask which keys it
 * saw. toJson always writes all four keys in that fixed order. The three strings share one String
 * adapter that rejects JSON null, while action uses a nullable ButtonAction adapter. If any key is
 * missing, fromJson builds the object through a constructor found by reflection and cached in
 * constructorRef.
 */
package com.aa.data2.storedvalue.entity

import com.aa.data2.store.model.ButtonAction
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ButtonSectionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ButtonSection>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "url", "style",
      "action")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val nullableButtonActionAdapter: JsonAdapter<ButtonAction?> =
      moshi.adapter(ButtonAction::class.java, emptySet(), "action")

  @Volatile
  private var constructorRef: Constructor<ButtonSection>? = null

  override fun fromJson(reader: JsonReader): ButtonSection {
    var title: String? = null
    var url: String? = null
    var style: String? = null
    var action: ButtonAction? = null
    // Every bit starts set. Bits 0 to 3 stand for title, url, style and action, and each is
    // cleared as its key is read, so input with only title and url leaves 0xfffffffc.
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
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
          mask = mask and 0x00000001.inv()
        }
        1 -> {
          url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
              reader)
          mask = mask and 0x00000002.inv()
        }
        2 -> {
          style = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("style", "style",
              reader)
          mask = mask and 0x00000004.inv()
        }
        3 -> {
          // An explicit JSON null is accepted here and still clears bit 3, so it counts as present
          // rather than defaulted.
          action = nullableButtonActionAdapter.fromJson(reader)
          mask = mask and 0x00000008.inv()
        }
      }
    }
    reader.endObject()
    if (mask == 0xfffffff0.toInt()) {
      // All parameters present
      @Suppress("UNCHECKED_CAST")
      return ButtonSection(
          title = title as String,
          url = url as String,
          style = style as String,
          action = action
      )
    } else {
      // The lookup matches Kotlin's default-argument constructor: the bits still set in the mask
      // tell it which parameters take their declared defaults, and the trailing null fills the
      // marker slot.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ButtonSection> = this.constructorRef ?:
          ButtonSection::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, ButtonAction::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      return localConstructor.newInstance(
          title,
          url,
          style,
          action,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ButtonSection?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("style")
    stringAdapter.toJson(writer, value_.style)
    writer.name("action")
    nullableButtonActionAdapter.toJson(writer, value_.action)
    writer.endObject()
  }

  override fun toString(): String = buildString {
    append("GeneratedJsonAdapter(").append("ButtonSection").append(')')
  }
}

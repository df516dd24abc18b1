/*
 * Reads and writes SSRPopupContent as a JSON object for Moshi, passing each field's value to child
 * adapters taken from the supplied Moshi. fromJson collects values into locals and uses a bit mask
 * to track whether errorCode, the only parameter with a default, was seen. When it was seen, the
 * data class constructor is called directly. Otherwise the synthetic defaults constructor is
 * looked up by reflection once, cached in constructorRef, and invoked with the mask so the default
 * applies.
 */
package com.aa.data2.entity.manage.ssr

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class SSRPopupContentJsonAdapter(moshi: Moshi) : JsonAdapter<SSRPopupContent>() {
  /**
   * Volatile so that a constructor cached by one thread is visible to others. If two threads race,
   * each may do the same reflective lookup.
   */
  @Volatile
  private var constructorRef: Constructor<SSRPopupContent>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("title", "message", "errorCode",
      "button", "imageName")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * Shared by errorCode and imageName, both of which accept JSON null without throwing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "errorCode")

  private val sSRButtonAdapter: JsonAdapter<SSRButton> = moshi.adapter(SSRButton::class.java,
      emptySet(), "button")

  public override fun fromJson(reader: JsonReader): SSRPopupContent {
    var title: String? = null
    var message: String? = null
    var errorCode: String? = null
    var button: SSRButton? = null
    var imageName: String? = null
    // Bit 2 is cleared once errorCode has been read
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        2 -> {
          errorCode = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even when the value is JSON null, so an explicit null reaches the
          // constructor as null rather than taking the default.
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> button = sSRButtonAdapter.fromJson(reader) ?: throw Util.unexpectedNull("button",
            "button", reader)
        4 -> imageName = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Starting from -1 (all bits set), clearing bit 2 gives binary ...11111011, which is -5, so
    // this test holds only when the errorCode key appeared.
    if (mask0 == -5) {
      // Every defaulted parameter was present, so the primary constructor can be used
      return SSRPopupContent(
          title = title ?: throw Util.missingProperty("title", "title", reader),
          message = message ?: throw Util.missingProperty("message", "message", reader),
          errorCode = errorCode,
          button = button ?: throw Util.missingProperty("button", "button", reader),
          imageName = imageName
      )
    } else {
      // Use the synthetic defaults constructor so missing parameters take their default values
      val localConstructor: Constructor<SSRPopupContent> = this.constructorRef
          ?: SSRPopupContent::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, SSRButton::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing int is the mask, whose set bit 2 tells this constructor to use errorCode's
      // default. The final null fills the marker parameter that sets this constructor's signature
      // apart from the primary one.
      return localConstructor.newInstance(
          title ?: throw Util.missingProperty("title", "title", reader),
          message ?: throw Util.missingProperty("message", "message", reader),
          errorCode,
          button ?: throw Util.missingProperty("button", "button", reader),
          imageName,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: SSRPopupContent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("errorCode")
    nullableStringAdapter.toJson(writer, value_.errorCode)
    writer.name("button")
    sSRButtonAdapter.toJson(writer, value_.button)
    writer.name("imageName")
    nullableStringAdapter.toJson(writer, value_.imageName)
    writer.endObject()
  }

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("SSRPopupContent").append(')') }
}

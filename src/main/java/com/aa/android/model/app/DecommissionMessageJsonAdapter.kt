/*
 * Converts DecommissionMessage to and from a JSON object with five string keys, all through one
 * String adapter. fromJson reads keys into locals and clears one mask bit per key seen. It then
 * builds the object with the plain constructor if all five keys appeared, and otherwise with
 * Kotlin's default-argument constructor, found by reflection once and cached. toJson writes all
 * five keys in a fixed order.
 */
package com.aa.android.model.app

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class DecommissionMessageJsonAdapter(moshi: Moshi) : JsonAdapter<DecommissionMessage>() {
  /**
   * Name order fixes the indices selectName returns, title 0 through buttonCancel 4, matching the
   * when branches and the mask bits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "message", "storeUrl",
      "buttonUpdate", "buttonCancel")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  @Volatile
  private var constructorRef: Constructor<DecommissionMessage>? = null

  override fun toString(): String = "GeneratedJsonAdapter(DecommissionMessage)"

  override fun fromJson(reader: JsonReader): DecommissionMessage {
    val localReader = reader
    var localTitle: String? = null
    var localMessage: String? = null
    var localStoreUrl: String? = null
    var localButtonUpdate: String? = null
    var localButtonCancel: String? = null
    // Each bit still set marks a property that was absent and takes its default value
    var mask = -1
    localReader.beginObject()
    while (localReader.hasNext()) {
      // selectName gives the index of a name in options, or -1 for any other name.
      when (localReader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped together with their values, so extra JSON fields are ignored.
          localReader.skipName()
          localReader.skipValue()
        }
        0 -> {
          // An explicit JSON null throws rather than falling back to the default; a repeated key
          // overwrites the earlier value.
          localTitle = stringAdapter.fromJson(localReader) ?: throw Util.unexpectedNull("title",
              "title", localReader)
          mask = mask and (1.inv())
        }
        1 -> {
          localMessage = stringAdapter.fromJson(localReader) ?: throw Util.unexpectedNull("message",
              "message", localReader)
          mask = mask and (2.inv())
        }
        2 -> {
          localStoreUrl = stringAdapter.fromJson(localReader) ?: throw Util.unexpectedNull(
              "storeUrl", "storeUrl", localReader)
          mask = mask and (4.inv())
        }
        3 -> {
          localButtonUpdate = stringAdapter.fromJson(localReader)
              ?: throw Util.unexpectedNull("buttonUpdate", "buttonUpdate", localReader)
          mask = mask and (8.inv())
        }
        4 -> {
          localButtonCancel = stringAdapter.fromJson(localReader)
              ?: throw Util.unexpectedNull("buttonCancel", "buttonCancel", localReader)
          mask = mask and (0x10.inv())
        }
      }
    }
    localReader.endObject()
    // -32 is -1 with the low five bits cleared, meaning every key was present; if only title and
    // message were read the mask is -4, and the reflective path runs instead.
    if (mask == -32) {
      return DecommissionMessage(localTitle as String, localMessage as String, localStoreUrl as String,
          localButtonUpdate as String, localButtonCancel as String)
    }
    val localConstructorRef = constructorRef
    // The lookup happens on first need; concurrent first calls may each look it up and store an
    // equivalent constructor.
    val result = if (localConstructorRef == null) {
      val new = DecommissionMessage::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
      constructorRef = new
      new
    } else {
      localConstructorRef
    }.newInstance(localTitle, localMessage, localStoreUrl, localButtonUpdate, localButtonCancel,
        mask, null)
    return result
  }

  override fun toJson(writer: JsonWriter, value: DecommissionMessage?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    val localWriter = writer
    localWriter.beginObject()
    // Every property is non-null, so each key is always written with a string value.
    localWriter.name("title")
    stringAdapter.toJson(localWriter, value.title)
    localWriter.name("message")
    stringAdapter.toJson(localWriter, value.message)
    localWriter.name("storeUrl")
    stringAdapter.toJson(localWriter, value.storeUrl)
    localWriter.name("buttonUpdate")
    stringAdapter.toJson(localWriter, value.buttonUpdate)
    localWriter.name("buttonCancel")
    stringAdapter.toJson(localWriter, value.buttonCancel)
    localWriter.endObject()
  }
}

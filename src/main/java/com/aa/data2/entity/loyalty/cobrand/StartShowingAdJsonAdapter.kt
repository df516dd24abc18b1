/*
 * Reads and writes StartShowingAd as a JSON object with keys type and minutesBefore, ignoring any
 * other key. fromJson records in mask0 whether minutesBefore appeared. It calls the direct
 * constructor when minutesBefore appeared, or a defaults constructor, found by reflection and
 * cached in constructorRef, when it did not. On both paths type must be present and non-null.
 */
package com.aa.data2.entity.loyalty.cobrand

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class StartShowingAdJsonAdapter(moshi: Moshi) : JsonAdapter<StartShowingAd>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "minutesBefore")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "minutesBefore")

  @Volatile
  private var constructorRef: Constructor<StartShowingAd>? = null

  override fun fromJson(reader: JsonReader): StartShowingAd {
    var type: String? = null
    var minutesBefore: Int? = null
    // Bit 1 marks minutesBefore as unread; type has no bit because it has no default value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = stringAdapter.fromJson(reader)
          if (type == null) {
            throw Util.unexpectedNull("type", "type", reader)
          }
        }
        1 -> {
          minutesBefore = nullableIntAdapter.fromJson(reader)
          // Cleared even for an explicit null, so {"type":"x","minutesBefore":null} gives mask0
          // 0xFFFFFFFD and passes null straight to the direct constructor.
          mask0 = mask0 and 0xFFFFFFFD.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xFFFFFFFD.toInt()) {
      return StartShowingAd(
        type ?: throw Util.missingProperty("type", "type", reader),
        minutesBefore
      )
    } else {
      // Reached when minutesBefore was absent. mask0 stays -1, so bit 1 tells the defaults
      // constructor to supply minutesBefore's default, and the trailing null fills the marker
      // parameter.
      @Suppress("DEPRECATION") val localConstructor = this.constructorRef ?:
          StartShowingAd::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it}
      return localConstructor.newInstance(type
          ?: throw Util.missingProperty("type", "type", reader), minutesBefore, mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value: StartShowingAd?) {
    requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    // Whether a null minutesBefore is actually emitted depends on the writer's serializeNulls
    // setting.
    writer.name("minutesBefore")
    nullableIntAdapter.toJson(writer, value.minutesBefore)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(").append("StartShowingAd").append(')') }
}

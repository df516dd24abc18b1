/*
 * Reads and writes LoyaltyPointsInfo as JSON with the keys title, value and earnedLastYearText. A
 * JSON null for title or value throws, while earnedLastYearText accepts null. Each key read clears
 * one mask bit. When all three keys are present the constructor is called directly, and otherwise
 * a cached reflective constructor fills in the absent parameters from their defaults.
 */
package com.aa.data2.entity.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LoyaltyPointsInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LoyaltyPointsInfo>() {

  private val options: JsonReader.Options = JsonReader.Options.of("title", "value",
      "earnedLastYearText")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "earnedLastYearText")

  @Volatile
  private var constructorRef: Constructor<LoyaltyPointsInfo>? = null

  override fun toString(): String = "GeneratedJsonAdapter(LoyaltyPointsInfo)"

  override fun fromJson(reader: JsonReader): LoyaltyPointsInfo {
    var title: String? = null
    var value: String? = null
    var earnedLastYearText: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws, naming the property and the key. An absent key leaves
          // title null here and lets the default apply later.
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // The error reports the property as "value__" while the key is "value".
          value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          earnedLastYearText = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: only title present gives -1 & 0xfffffffe = 0xfffffffe; bits 1 and 2 stay set, so
    // value defaults to "" and earnedLastYearText to null.
    if (mask0 == 0xfffffff8.toInt()) {
      return LoyaltyPointsInfo(
          title = title as String,
          value = value as String,
          earnedLastYearText = earnedLastYearText
      )
    }
    val localConstructor = constructorRef ?: LoyaltyPointsInfo::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { constructorRef = it }
    return localConstructor.newInstance(
        title,
        value,
        earnedLastYearText,
        mask0,
        null
        )
  }

  override fun toJson(writer: JsonWriter, value_: LoyaltyPointsInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    // All three keys are written on every call, in the same order that fromJson accepts them.
    stringAdapter.toJson(writer, value_.title)
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.name("earnedLastYearText")
    nullableStringAdapter.toJson(writer, value_.earnedLastYearText)
    writer.endObject()
  }
}

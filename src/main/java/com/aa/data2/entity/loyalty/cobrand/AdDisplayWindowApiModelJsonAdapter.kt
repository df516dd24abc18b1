/*
 * Reads and writes AdDisplayWindowApiModel JSON objects. fromJson records which keys were seen in
 * a bit mask. When both keys appear, it calls the primary constructor. Otherwise it looks up the
 * Kotlin defaults constructor by reflection, caches it, and passes the mask so that omitted fields
 * take their declared defaults.
 */
package com.aa.data2.entity.loyalty.cobrand

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class AdDisplayWindowApiModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AdDisplayWindowApiModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("start",
      "end")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "start")

  /**
   * Lazily cached defaults constructor; Volatile makes a value set by one thread visible to
   * others, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<AdDisplayWindowApiModel>? = null

  public override fun fromJson(reader: JsonReader): AdDisplayWindowApiModel {
    var start: String? = null
    var end: String? = null
    // Starts with every bit set; each key seen clears its bit, bit 1 for start and bit 2 for end.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          start = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          end = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with both keys present, -1 and not 1 and not 2 equals 0xfffffffc, so no defaults
    // are needed.
    if (mask0 == 0xfffffffc.toInt()) {
      return AdDisplayWindowApiModel(
          start = start,
          end = end
      )
    } else {
      val localConstructor: Constructor<AdDisplayWindowApiModel> = this.constructorRef ?:
          AdDisplayWindowApiModel::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the marker parameter.
      return localConstructor.newInstance(
          start,
          end,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: AdDisplayWindowApiModel?) {
    requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("start")
    nullableStringAdapter.toJson(writer, value.start)
    writer.name("end")
    nullableStringAdapter.toJson(writer, value.end)
    writer.endObject()
  }

  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("AdDisplayWindowApiModel").append(')') }
}

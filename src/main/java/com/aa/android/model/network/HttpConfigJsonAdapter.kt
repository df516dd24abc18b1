/*
 * Converts HttpConfig to and from JSON objects with Moshi. fromJson reads known keys by index
 * through options and hands each value to the shared Long or Int adapter. Each key that is read
 * clears one bit of mask, and unknown keys are skipped. When all five keys appear, fromJson calls
 * the constructor directly. Otherwise it passes mask to the synthetic defaults constructor, which
 * is looked up once by reflection and cached in constructorRef, so absent fields take the class
 * defaults.
 */
package com.aa.android.model.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class HttpConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<HttpConfig>() {
  /**
   * The index selectName returns follows this order, so the when branches and the bit positions in
   * mask depend on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("connectTimeOutSeconds",
      "readTimeOutSeconds", "writeTimeOutSeconds", "sessionTimeOutSeconds", "defaultMaxRetries")

  /**
   * One adapter serves all four Long fields.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "connectTimeOutSeconds")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "defaultMaxRetries")

  @Volatile
  private var constructorRef: Constructor<HttpConfig>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("HttpConfig").append(')') }

  override fun fromJson(reader: JsonReader): HttpConfig {
    var connectTimeOutSeconds: Long = 0L
    var readTimeOutSeconds: Long = 0L
    var writeTimeOutSeconds: Long = 0L
    var sessionTimeOutSeconds: Long = 0L
    var defaultMaxRetries: Int = 0
    // All bits start set, and bit i is cleared when key i is read, so a set bit means that field
    // takes its default. For example, reading only readTimeOutSeconds leaves mask at 0xfffffffd.
    var mask: Int = -1
    reader.beginObject()
    // A repeated key overwrites the earlier value, and its bit is already clear.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null throws instead of falling back to the default.
          connectTimeOutSeconds = longAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("connectTimeOutSeconds", "connectTimeOutSeconds", reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          readTimeOutSeconds = longAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("readTimeOutSeconds", "readTimeOutSeconds", reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          writeTimeOutSeconds = longAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("writeTimeOutSeconds", "writeTimeOutSeconds", reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          sessionTimeOutSeconds = longAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("sessionTimeOutSeconds", "sessionTimeOutSeconds", reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          defaultMaxRetries = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("defaultMaxRetries", "defaultMaxRetries", reader)
          mask = mask and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Discards the unknown key and its whole value, including nested objects or arrays.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 has the low five bits cleared, meaning every field was present.
    if (mask == 0xffffffe0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return HttpConfig(
          connectTimeOutSeconds = connectTimeOutSeconds,
          readTimeOutSeconds = readTimeOutSeconds,
          writeTimeOutSeconds = writeTimeOutSeconds,
          sessionTimeOutSeconds = sessionTimeOutSeconds,
          defaultMaxRetries = defaultMaxRetries
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<HttpConfig> = this.constructorRef ?: HttpConfig::class.java.
          getDeclaredConstructor(Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
          Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The trailing Int parameter receives mask and the marker slot receives null. Zeroed locals
      // are ignored for fields whose bits are still set.
      return localConstructor.newInstance(
          connectTimeOutSeconds,
          readTimeOutSeconds,
          writeTimeOutSeconds,
          sessionTimeOutSeconds,
          defaultMaxRetries,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: HttpConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every field is written, defaults included, so reading this output back takes the direct
    // constructor path.
    writer.beginObject()
    writer.name("connectTimeOutSeconds")
    longAdapter.toJson(writer, value_.connectTimeOutSeconds)
    writer.name("readTimeOutSeconds")
    longAdapter.toJson(writer, value_.readTimeOutSeconds)
    writer.name("writeTimeOutSeconds")
    longAdapter.toJson(writer, value_.writeTimeOutSeconds)
    writer.name("sessionTimeOutSeconds")
    longAdapter.toJson(writer, value_.sessionTimeOutSeconds)
    writer.name("defaultMaxRetries")
    intAdapter.toJson(writer, value_.defaultMaxRetries)
    writer.endObject()
  }
}

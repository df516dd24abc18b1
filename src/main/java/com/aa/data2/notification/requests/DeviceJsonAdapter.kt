/*
 * Converts between JSON objects and Device values with Moshi for the string fields token, name and
 * type. fromJson skips unknown names, rejects explicit nulls, and then builds a Device. When type
 * was read it uses the primary constructor; otherwise it uses a reflectively found constructor
 * that takes a bitmask and a marker argument. toJson writes the three fields in a fixed order.
 */
package com.aa.data2.notification.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class DeviceJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Device>() {
  /**
   * selectName returns 0, 1 or 2 for these names, in this order, and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("token", "name", "type")

  /**
   * A single String adapter serves all three fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "token")

  /**
   * Volatile so that a constructor cached by one thread is seen by other threads.
   */
  @Volatile
  private var constructorRef: Constructor<Device>? = null

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Device").append(')') }

  override fun fromJson(reader: JsonReader): Device {
    // Starts with every bit set; bit value 4 stands for the type parameter.
    var mask0 = -1
    var token: String? = null
    var name: String? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
              reader)
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        }
        2 -> {
          type = stringAdapter.fromJson(reader)
          if (type == null) {
            throw Util.unexpectedNull("type", "type", reader)
          }
          // Clearing bit value 4 marks type as supplied, so -1 becomes -5, the value checked after
          // the loop.
          mask0 = mask0 and 4.inv()
        }
      }
    }
    reader.endObject()
    // Every parameter with a default value was present, so the primary constructor can be used.
    if (mask0 == -5) {
      if (token == null) {
        throw Util.missingProperty("token", "token", reader)
      } else {
        if (name == null) {
          throw Util.missingProperty("name", "name", reader)
        } else {
          return Device(
              token = token,
              name = name,
              type = type as String
          )
        }
      }
    } else {
      // The constructor is found on first use and cached; passing null for type with its bit still
      // set in mask0 makes Kotlin apply the parameter default.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: Device::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          if (token == null) {
            throw Util.missingProperty("token", "token", reader)
          } else {
            token
          },
          if (name == null) {
            throw Util.missingProperty("name", "name", reader)
          } else {
            name
          },
          type,
          mask0,
          null
      )
    }
  }

  /**
   * Null is rejected here; callers wanting null output must use nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: Device?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}

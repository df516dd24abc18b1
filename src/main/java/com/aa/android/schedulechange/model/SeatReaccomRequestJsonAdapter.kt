/*
 * Converts SeatReaccomRequest objects to and from JSON objects with the string fields firstName,
 * lastName and recordLocator. Reading matches each key against a fixed option list, reads values
 * through one shared String adapter, and clears one bit in a mask for each field found. After the
 * object ends, the mask picks either the plain constructor or a reflective defaults constructor,
 * which is cached after its first lookup. Writing emits all three fields in a fixed order.
 */
package com.aa.android.schedulechange.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class SeatReaccomRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SeatReaccomRequest>() {
  /**
   * Option indexes 0, 1 and 2 follow this order and must match the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("firstName", "lastName",
      "recordLocator")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "firstName")

  /**
   * Volatile so that a constructor looked up on one thread is visible to others.
   */
  @Volatile
  private var constructorRef: Constructor<SeatReaccomRequest>? = null

  public override fun toString(): String = "GeneratedJsonAdapter(${"SeatReaccomRequest"})"

  public override fun fromJson(reader: JsonReader): SeatReaccomRequest {
    var firstName: String? = null
    var lastName: String? = null
    var recordLocator: String? = null
    // All bits start set, and bits 0, 1 and 2 are cleared as firstName, lastName and recordLocator
    // are read. For example, reading only firstName leaves -1 and ~1 = 0xfffffffe.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          // firstName
          firstName = this.stringAdapter.fromJson(reader)
          // An explicit JSON null fails here instead of being stored.
          if (firstName == null) {
            throw Util.unexpectedNull("firstName", "firstName", reader)
          }
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          // lastName
          lastName = this.stringAdapter.fromJson(reader)
          if (lastName == null) {
            throw Util.unexpectedNull("lastName", "lastName", reader)
          }
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          // recordLocator
          recordLocator = this.stringAdapter.fromJson(reader)
          if (recordLocator == null) {
            throw Util.unexpectedNull("recordLocator", "recordLocator", reader)
          }
          mask0 = mask0 and 0x4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This value is -1 with its low three bits cleared, so it matches only when all three fields
    // appeared.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SeatReaccomRequest(
          firstName = firstName as String,
          lastName = lastName as String,
          recordLocator = recordLocator as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<SeatReaccomRequest> = this.constructorRef ?:
          SeatReaccomRequest::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The bits still set tell the synthetic constructor which parameters take their declared
      // defaults. The trailing null fills the marker slot.
      return localConstructor.newInstance(
          firstName,
          lastName,
          recordLocator,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: SeatReaccomRequest?): Unit {
    // A null value is rejected here, so nullable output needs the nullSafe wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("firstName")
    this.stringAdapter.toJson(writer, value_.firstName)
    writer.name("lastName")
    this.stringAdapter.toJson(writer, value_.lastName)
    writer.name("recordLocator")
    this.stringAdapter.toJson(writer, value_.recordLocator)
    writer.endObject()
  }
}

/*
 * Converts between JSON objects and Callout values with Moshi: fromJson reads the seven known keys
 * into locals, skips any other key, and then builds a Callout, while toJson writes the same seven
 * names in a fixed order. Six string fields share one String adapter, and messages uses a
 * List<Message> adapter; both come from the Moshi instance once, at construction. Only
 * calloutAction is tracked in a bit mask, so Callout's own default for it applies when that key is
 * absent.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class CalloutJsonAdapter(moshi: Moshi):
    JsonAdapter<Callout>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "type", "accessory",
      "title", "icon", "calloutAction", "messages")


  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "code")


  private val nullableListOfMessageAdapter: JsonAdapter<List<Message>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Message::class.java), emptySet(),
      "messages")

  @Volatile
  private var constructorRef: Constructor<Callout>? = null

  override fun fromJson(reader: JsonReader): Callout {
    var code: String? = null
    var type: String? = null
    var accessory: String? = null
    var title: String? = null
    var icon: String? = null
    var calloutAction: String? = null
    var messages: List<Message>? = null
    // Every bit starts set, meaning "use the default"; only bit 5 (0x20, the position of
    // calloutAction among the parameters) is ever cleared.
    var mask0 = -1
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }

        0 -> {
          code = nullableStringAdapter.fromJson(reader)
        }

        1 -> {
          type = nullableStringAdapter.fromJson(reader)
        }

        2 -> {
          accessory = nullableStringAdapter.fromJson(reader)
        }

        3 -> {
          title = nullableStringAdapter.fromJson(reader)
        }

        4 -> {
          icon = nullableStringAdapter.fromJson(reader)
        }

        5 -> {
          calloutAction = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even when the value is JSON null, so an explicit null reaches
          // Callout instead of its default.
          mask0 = mask0 and 0xffffffdf.toInt()
        }

        6 -> {
          messages = nullableListOfMessageAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()

    // Example: with calloutAction present, mask0 is -1 with 0x20 removed, i.e. 0xffffffdf, so the
    // plain constructor runs; without it mask0 stays -1 and the defaults constructor supplies
    // calloutAction.
    return if (mask0 == 0xffffffdf.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      Callout(
          code = code,
          type = type,
          accessory = accessory,
          title = title,
          icon = icon,
          calloutAction = calloutAction,
          messages = messages
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val constructor = this.constructorRef ?: Callout::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          List::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also { this.constructorRef = it }
      // The trailing mask and null marker are the extra arguments Kotlin's defaults constructor
      // takes; a set bit tells it to ignore the passed null for that parameter and use the
      // declared default.
      constructor.newInstance(code,
          type,
          accessory,
          title,
          icon,
          calloutAction,
          messages,
          mask0,
          null)
    }
  }

  /**
   * Null fields are written through the string and list adapters, so whether their names appear
   * depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: Callout?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    nullableStringAdapter.toJson(writer, value_.code)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("accessory")
    nullableStringAdapter.toJson(writer, value_.accessory)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("icon")
    nullableStringAdapter.toJson(writer, value_.icon)
    writer.name("calloutAction")
    nullableStringAdapter.toJson(writer, value_.calloutAction)
    writer.name("messages")
    nullableListOfMessageAdapter.toJson(writer, value_.messages)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("Callout").append(')') }
}

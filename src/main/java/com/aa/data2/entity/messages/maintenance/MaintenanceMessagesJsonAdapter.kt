/*
 * Converts MaintenanceMessages to and from a JSON object whose single required key,
 * maintenanceMessages, holds the messagesContainer value. That value is handed to a
 * MessagesContainer adapter from Moshi. fromJson skips other keys and fails when the key is absent
 * or its value is null. toJson writes the value back under the same JSON name.
 */
package com.aa.data2.entity.messages.maintenance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.io.IOException

@Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class MaintenanceMessagesJsonAdapter(
        moshi: Moshi
) : JsonAdapter<MaintenanceMessages>() {

  private val options: JsonReader.Options = JsonReader.Options.of("maintenanceMessages")

  /**
   * The third argument is the Kotlin property name rather than the JSON key.
   */
  private val messagesContainerAdapter: JsonAdapter<MessagesContainer> =
          moshi.adapter(MessagesContainer::class.java, emptySet(), "messagesContainer")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): MaintenanceMessages {
    var messagesContainer: MessagesContainer? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Both this unexpectedNull and the missingProperty below take the property name first and
        // the JSON key second, so their errors cite both messagesContainer and
        // maintenanceMessages.
        0 -> messagesContainer = messagesContainerAdapter.fromJson(reader) ?:
                throw unexpectedNull("messagesContainer", "maintenanceMessages", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MaintenanceMessages(
            messagesContainer ?: throw missingProperty("messagesContainer", "maintenanceMessages", reader)
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, messages: MaintenanceMessages?) {
    // A null top-level value is rejected; nullable writes need the nullSafe wrapper named in the
    // message.
    if (messages == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("maintenanceMessages")
    messagesContainerAdapter.toJson(writer, messages.messagesContainer)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(MaintenanceMessages)"
}

/*
 * Converts Event objects to and from a JSON object with snake_case keys, using Moshi. Each field
 * goes through a delegate adapter fetched from the Moshi instance in the constructor, including
 * one for the nested event_date object. Reading scans keys in any order into local nullable
 * variables and builds the Event only after the closing brace, so a missing required key is
 * reported at that point. Writing emits all eleven keys in one fixed order.
 */
package com.dradalin.chatsdk.metrics.persistence

import com.dradalin.chatsdk.metrics.persistence.Event.WrappedDate
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class EventJsonAdapter(moshi: Moshi) : JsonAdapter<Event>() {
  /**
   * The order of these names defines the indices that selectName returns in fromJson, so
   * reordering or inserting a name shifts every branch of the when below and both must change
   * together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("content_type", "content_transfer_encoding",
      "content_version", "data", "external_id", "event_type", "event_date", "tags", "value", "value_type",
      "value_units")

  /**
   * Shared by the three content_* keys, which may be JSON null or absent and then stay null in the
   * Event.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "contentType")

  /**
   * Shared by data, external_id and event_type; a null read from it is turned into an error by the
   * callers in fromJson.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "attributes")

  private val wrappedDateAdapter: JsonAdapter<Event.WrappedDate> =
      moshi.adapter(Event.WrappedDate::class.java, emptySet(), "wrappedDate")

  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
      emptySet(), "tags")

  /**
   * Primitive-typed, so value is read as a Float and value_type and value_units as Int; an
   * explicit JSON null is still rejected in fromJson.
   */
  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
      emptySet(), "value")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "valueTypeId")

  @Volatile
  private var constructorRef: Constructor<Event>? = null

  /**
   * Each local starts as null, meaning the key has not been seen yet; if a key appears twice, the
   * later value wins because each branch only reassigns.
   */
  override fun fromJson(reader: JsonReader): Event {
    var contentType: String? = null
    var contentTransferEncoding: String? = null
    var contentVersion: String? = null
    var attributes: String? = null
    var externalId: String? = null
    var eventType: String? = null
    var wrappedDate: WrappedDate? = null
    var tags: Map<String, String>? = null
    var value: Float? = null
    var valueTypeId: Int? = null
    var valueUnitId: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName matches the next key against options and returns its index, or -1 if it is not
      // listed; for example, "event_type" yields 5 and an unlisted "source" yields -1.
      when (reader.selectName(options)) {
         0 -> contentType = nullableStringAdapter.fromJson(reader)
         1 -> contentTransferEncoding = nullableStringAdapter.fromJson(reader)
         2 -> contentVersion = nullableStringAdapter.fromJson(reader)
         // For required fields, an explicit JSON null throws at once, naming both the Kotlin
         // property and the JSON key; an absent key is caught only after the object ends.
         3 -> attributes = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attributes", "data", reader)
         4 -> externalId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("externalId", "external_id",
             reader)
         5 -> eventType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventType", "event_type",
             reader)
         6 -> wrappedDate = wrappedDateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wrappedDate",
             "event_date", reader)
         7 -> tags = mapOfStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags", "tags", reader)
         8 -> value = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
         9 -> valueTypeId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("valueTypeId", "value_type",
             reader)
        10 -> valueUnitId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("valueUnitId", "value_units",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both calls are needed, because selectName leaves an unmatched key unread: skipName
          // consumes it, then skipValue discards its whole value, including nested objects or
          // arrays.
          reader.skipValue()
        }
      }
    }
    // endObject runs before the Event is built, so the reader is past the closing brace; the
    // missing-property checks then run in argument order, and the first absent key in that order
    // is the one reported.
    reader.endObject()
    return Event(
        contentType,
        contentTransferEncoding,
        contentVersion,
        attributes ?: throw Util.missingProperty("attributes", "data", reader),
        externalId ?: throw Util.missingProperty("externalId", "external_id", reader),
        eventType ?: throw Util.missingProperty("eventType", "event_type", reader),
        wrappedDate ?: throw Util.missingProperty("wrappedDate", "event_date", reader),
        tags ?: throw Util.missingProperty("tags", "tags", reader),
        value ?: throw Util.missingProperty("value__", "value", reader),
        valueTypeId ?: throw Util.missingProperty("valueTypeId", "value_type", reader),
        valueUnitId ?: throw Util.missingProperty("valueUnitId", "value_units", reader)
    )
  }

  /**
   * A null Event throws here rather than being written as JSON null; callers that need nullable
   * output must wrap the adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: Event?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each name is followed at once by its value, since JsonWriter expects that pairing; the keys
    // use the same spellings that fromJson reads.
    writer.beginObject()
    writer.name("content_type")
    nullableStringAdapter.toJson(writer, value_.contentType)
    writer.name("content_transfer_encoding")
    nullableStringAdapter.toJson(writer, value_.contentTransferEncoding)
    writer.name("content_version")
    nullableStringAdapter.toJson(writer, value_.contentVersion)
    writer.name("data")
    stringAdapter.toJson(writer, value_.attributes)
    writer.name("external_id")
    stringAdapter.toJson(writer, value_.externalId)
    writer.name("event_type")
    stringAdapter.toJson(writer, value_.eventType)
    writer.name("event_date")
    wrappedDateAdapter.toJson(writer, value_.wrappedDate)
    writer.name("tags")
    mapOfStringStringAdapter.toJson(writer, value_.tags)
    writer.name("value")
    floatAdapter.toJson(writer, value_.value)
    writer.name("value_type")
    intAdapter.toJson(writer, value_.valueTypeId)
    writer.name("value_units")
    intAdapter.toJson(writer, value_.valueUnitId)
    writer.endObject()
  }

  /**
   * Returns a fixed label naming the target type; the 36 is only the builder's starting capacity.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("Event").append(')')
    }
}

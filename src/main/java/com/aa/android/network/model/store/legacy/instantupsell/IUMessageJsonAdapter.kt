/*
 * Converts IUMessage to and from a JSON object. Each field is paired with a String, nullable
 * String or IUCallToAction adapter taken from the Moshi instance. fromJson collects fields into
 * nullable locals while scanning names in any order. It enforces the required fields only when it
 * builds the result. toJson writes all four fields in a fixed order.
 */
package com.aa.android.network.model.store.legacy.instantupsell

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "RedundantVisibilityModifier")
public class IUMessageJsonAdapter(moshi: Moshi) : JsonAdapter<IUMessage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("level",
      "title", "text", "callToAction")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "level")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "text")

  private val iUCallToActionAdapter: JsonAdapter<IUCallToAction> =
      moshi.adapter(IUCallToAction::class.java, emptySet(), "callToAction")

  public override fun toString(): String = "GeneratedJsonAdapter(IUMessage)"

  public override fun fromJson(reader: JsonReader): IUMessage {
    var level: String? = null
    var title: String? = null
    var text: String? = null
    var callToAction: IUCallToAction? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indexes follow the options order: 0 is level, 1 is title, 2 is text and 3 is callToAction.
      // Unknown names return -1 and are skipped together with their values.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> level = nullableStringAdapter.fromJson(reader)
        1 -> title = nullableStringAdapter.fromJson(reader)
        // An explicit JSON null for text or callToAction fails here at once, with an error that
        // names the field.
        2 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
            reader)
        3 -> callToAction = iUCallToActionAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("callToAction", "callToAction", reader)
      }
    }
    reader.endObject()
    // A required field that never appeared fails instead with a missing-property error. Level and
    // title may stay null.
    return IUMessage(
        level = level,
        title = title,
        text = text ?: throw Util.missingProperty("text", "text", reader),
        callToAction = callToAction ?: throw Util.missingProperty("callToAction", "callToAction",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: IUMessage?) {
    // Null is rejected here, so callers that need null output must wrap this adapter with
    // nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("level")
    nullableStringAdapter.toJson(writer, value_.level)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.name("callToAction")
    iUCallToActionAdapter.toJson(writer, value_.callToAction)
    writer.endObject()
  }
}

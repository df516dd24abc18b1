/*
 * Converts IUCallToAction to and from a JSON object with optional "text" and "link" string fields.
 * One nullable String adapter serves both fields. fromJson reads names in any order, skips unknown
 * ones, and builds the object after endObject. toJson always writes both fields in a fixed order.
 */
package com.aa.android.network.model.store.legacy.instantupsell

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused", "RedundantVisibilityModifier")
public class IUCallToActionJsonAdapter(moshi: Moshi) :
  JsonAdapter<IUCallToAction>() {
  /**
   * selectName returns indexes in this order: 0 is text and 1 is link.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("text",
      "link")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "text")

  public override fun toString(): String = "GeneratedJsonAdapter(IUCallToAction)"

  public override fun fromJson(reader: JsonReader): IUCallToAction {
    var text: String? = null
    var link: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a name appears twice, the later value overwrites the earlier one. A JSON null or an
      // absent field leaves that property null.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> text = nullableStringAdapter.fromJson(reader)
        1 -> link = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return IUCallToAction(
        text = text,
        link = link
    )
  }

  public override fun toJson(writer: JsonWriter, value_: IUCallToAction?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    nullableStringAdapter.toJson(writer, value_.text)
    writer.name("link")
    nullableStringAdapter.toJson(writer, value_.link)
    writer.endObject()
  }
}

/*
 * Converts MobileIDContentPopUp to and from JSON with Moshi and requires all three string fields.
 * fromJson reads keys through the option list into nullable locals and fails as soon as it reads
 * an explicit JSON null. After the object closes, it fails for any key that never appeared. toJson
 * writes all three keys in a fixed order.
 */
package com.aa.data2.entity.readytotravelhub.response.mobileid

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class MobileIDContentPopUpJsonAdapter(moshi: Moshi) : JsonAdapter<MobileIDContentPopUp>() {
  /**
   * Position here is the index selectName returns, so this list must stay in step with the when
   * branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "information",
      "universalLink")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  public override fun fromJson(reader: JsonReader): MobileIDContentPopUp {
    var title: String? = null
    var information: String? = null
    var universalLink: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null, for example {"title": null}, fails here through Util.unexpectedNull,
        // before the missing-property check runs.
        0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        1 -> information = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("information",
            "information", reader)
        2 -> universalLink = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("universalLink",
            "universalLink", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are dropped, so extra server fields do not cause a failure.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without universalLink still reads its other keys, then fails here through
    // Util.missingProperty.
    return MobileIDContentPopUp(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        information = information ?: throw Util.missingProperty("information", "information",
            reader),
        universalLink = universalLink ?: throw Util.missingProperty("universalLink",
            "universalLink", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MobileIDContentPopUp?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("information")
    stringAdapter.toJson(writer, value_.information)
    writer.name("universalLink")
    stringAdapter.toJson(writer, value_.universalLink)
    writer.endObject()
  }

  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("MobileIDContentPopUp").append(')') }
}

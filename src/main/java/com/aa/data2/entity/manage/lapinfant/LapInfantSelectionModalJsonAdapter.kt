/*
 * Reads and writes LapInfantSelectionModal, mapping the JSON key "passengers" to the travelers
 * property. header and passengers are required and must not be JSON null. A missing button or a
 * JSON null button both give a null button. Unknown keys are skipped, and the modal is built only
 * after the whole object is read.
 */
package com.aa.data2.entity.manage.lapinfant

import com.aa.data2.entity.manage.ssr.SSRButton
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LapInfantSelectionModalJsonAdapter(moshi: Moshi) :
    JsonAdapter<LapInfantSelectionModal>() {

  /**
   * These are JSON key names, not property names, so index 1 matches "passengers".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("header",
      "passengers", "button")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "header")

  private val listOfLapInfantTravelerAdapter: JsonAdapter<List<LapInfantTraveler>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LapInfantTraveler::class.java),
      emptySet(), "travelers")

  /**
   * Nullable adapter: a JSON null comes back as null instead of throwing.
   */
  private val nullableSSRButtonAdapter: JsonAdapter<SSRButton?> =
      moshi.adapter(SSRButton::class.java, emptySet(), "button")

  override fun toString(): String = "GeneratedJsonAdapter(" + "LapInfantSelectionModal" + ")"

  override fun fromJson(reader: JsonReader): LapInfantSelectionModal {
    var header: String? = null
    var travelers: List<LapInfantTraveler>? = null
    // button has no missing check after the loop; if its key is absent it simply stays null.
    var button: SSRButton? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->
            header = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("header_", "header", reader)
        1 ->
            travelers = listOfLapInfantTravelerAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("travelers", "passengers", reader)
        2 -> button = nullableSSRButtonAdapter.fromJson(reader)
        -1 -> {
        // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LapInfantSelectionModal(
        header = header ?: throw Util.missingProperty("header_", "header", reader),
        travelers = travelers ?:
            throw Util.missingProperty("travelers", "passengers", reader),
        button = button
    )
  }

  override fun toJson(writer: JsonWriter, value_: LapInfantSelectionModal?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("header")
    stringAdapter.toJson(writer, value_.header)
    writer.name("passengers")
    listOfLapInfantTravelerAdapter.toJson(writer, value_.travelers)
    // A null button is passed to the nullable adapter, which writes JSON null; whether the key
    // then shows up depends on the writer's serializeNulls setting.
    writer.name("button")
    nullableSSRButtonAdapter.toJson(writer, value_.button)
    writer.endObject()
  }
}

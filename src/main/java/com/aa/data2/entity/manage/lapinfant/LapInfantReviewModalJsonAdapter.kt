/*
 * Converts LapInfantReviewModal to and from JSON with Moshi, handing each field to a child adapter
 * taken from the Moshi instance at construction. fromJson reads the object in one pass, matches
 * each key by index against the options table, stores each value in a local, and skips unknown
 * keys. It builds the modal only after endObject, and throws if any of the five fields is missing
 * or JSON null. toJson writes all five fields in a fixed order and rejects a null modal.
 */
package com.aa.data2.entity.manage.lapinfant

import com.aa.data2.entity.manage.ssr.SSRButton
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LapInfantReviewModalJsonAdapter(moshi: Moshi) : JsonAdapter<LapInfantReviewModal>() {

  /**
   * Index order here must match the when branches in fromJson, so "footer" is 2 and "callToAction"
   * is 4; reordering one without the other would swap values.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("calendarDates", "cardContent",
      "footer", "buttons", "callToAction")

  private val lapInfantCalendarDatesAdapter: JsonAdapter<LapInfantCalendarDates> =
      moshi.adapter(LapInfantCalendarDates::class.java, emptySet(), "calendarDates")

  private val listOfLapInfantCardContentAdapter: JsonAdapter<List<LapInfantCardContent>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LapInfantCardContent::class.java),
      emptySet(), "cardContent")

  /**
   * One String adapter serves both footer and callToAction, since both are required strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "footer")

  private val listOfSSRButtonAdapter: JsonAdapter<List<SSRButton>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SSRButton::class.java),
      emptySet(), "buttons")

  override fun toString(): String = "GeneratedJsonAdapter(" + "LapInfantReviewModal" + ")"

  /**
   * The reader must sit at the start of an object. Locals start null, so a null after the loop
   * means the key never appeared; a repeated key keeps its last value.
   */
  override fun fromJson(reader: JsonReader): LapInfantReviewModal {
    var calendarDates: LapInfantCalendarDates? = null
    var cardContent: List<LapInfantCardContent>? = null
    var footer: String? = null
    var buttons: List<SSRButton>? = null
    var callToAction: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A present key with a JSON null fails here at once with unexpectedNull, while a key that
        // never appears fails later with missingProperty.
        0 ->
            calendarDates = lapInfantCalendarDatesAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("calendarDates", "calendarDates", reader)
        1 ->
            cardContent = listOfLapInfantCardContentAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("cardContent", "cardContent", reader)
        2 ->
            footer = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("footer", "footer", reader)
        3 ->
            buttons = listOfSSRButtonAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("buttons", "buttons", reader)
        4 ->
            callToAction = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("callToAction", "callToAction", reader)
        -1 -> {
        // Unknown name, skip it.
            reader.skipName()
            // skipValue must follow skipName so the reader reaches the next key; for a nested
            // object or array it consumes the whole subtree.
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, input holding every key except "buttons" leaves buttons null, so construction
    // throws missingProperty for "buttons".
    return LapInfantReviewModal(
        calendarDates = calendarDates ?:
            throw Util.missingProperty("calendarDates", "calendarDates", reader),
        cardContent = cardContent ?:
            throw Util.missingProperty("cardContent", "cardContent", reader),
        footer = footer ?: throw Util.missingProperty("footer", "footer", reader),
        buttons = buttons ?: throw Util.missingProperty("buttons", "buttons", reader),
        callToAction = callToAction ?:
            throw Util.missingProperty("callToAction", "callToAction", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: LapInfantReviewModal?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every field is non-null in the model, so each child adapter gets a value and the same five
    // keys are always written.
    writer.beginObject()
    writer.name("calendarDates")
    lapInfantCalendarDatesAdapter.toJson(writer, value_.calendarDates)
    writer.name("cardContent")
    listOfLapInfantCardContentAdapter.toJson(writer, value_.cardContent)
    writer.name("footer")
    stringAdapter.toJson(writer, value_.footer)
    writer.name("buttons")
    listOfSSRButtonAdapter.toJson(writer, value_.buttons)
    writer.name("callToAction")
    stringAdapter.toJson(writer, value_.callToAction)
    writer.endObject()
  }
}

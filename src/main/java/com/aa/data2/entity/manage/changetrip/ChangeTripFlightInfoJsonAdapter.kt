/*
 * Maps ChangeTripFlightInfo to and from a JSON object through Moshi, delegating each property to a
 * nullable adapter fetched once at construction. fromJson matches keys against the Options table
 * by index, skips unknown keys and builds the result from whatever was read. An absent key or a
 * JSON null simply leaves the property null, so an empty object yields all six fields null. toJson
 * writes the six keys in a fixed order.
 */
package com.aa.data2.entity.manage.changetrip

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.time.OffsetDateTime

class ChangeTripFlightInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ChangeTripFlightInfo>() {
  /**
   * Indexes 0 through 5 correspond to the when branches in fromJson, so adding or reordering a
   * name means updating both places.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("originAirport",
      "destinationAirport", "departDate", "sliceIndex", "label", "flown")

  /**
   * Both airport properties have the same type and therefore share this single adapter.
   */
  private val nullableChangeTripAirportInfoAdapter: JsonAdapter<ChangeTripAirportInfo?> =
      moshi.adapter(ChangeTripAirportInfo::class.java, emptySet(), "originAirport")

  private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "departDate")

  /**
   * javaObjectType requests the boxed Integer type, so the adapter can accept JSON null to match
   * the nullable sliceIndex.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "sliceIndex")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "label")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "flown")

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): ChangeTripFlightInfo {
    var originAirport: ChangeTripAirportInfo? = null
    var destinationAirport: ChangeTripAirportInfo? = null
    var departDate: OffsetDateTime? = null
    var sliceIndex: Int? = null
    var label: String? = null
    var flown: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unlike the Airport adapter, no branch checks for null here; for example, "label": null
      // just leaves label null.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> originAirport = nullableChangeTripAirportInfoAdapter.fromJson(reader)
        1 -> destinationAirport = nullableChangeTripAirportInfoAdapter.fromJson(reader)
        2 -> departDate = nullableOffsetDateTimeAdapter.fromJson(reader)
        3 -> sliceIndex = nullableIntAdapter.fromJson(reader)
        4 -> label = nullableStringAdapter.fromJson(reader)
        5 -> flown = nullableBooleanAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // A missing key raises no error here; for example, {"sliceIndex":1} yields sliceIndex 1 and
    // the other five properties null.
    return ChangeTripFlightInfo(
        originAirport = originAirport,
        destinationAirport = destinationAirport,
        departDate = departDate,
        sliceIndex = sliceIndex,
        label = label,
        flown = flown
    )
  }

  override fun toJson(writer: JsonWriter, value: ChangeTripFlightInfo?) {
    // A null top-level value cannot be written; callers must use nullSafe() to write one.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Each name is written even when its value is null; whether that key then appears in the
    // output depends on the writer's serializeNulls setting.
    writer.name("originAirport")
    nullableChangeTripAirportInfoAdapter.toJson(writer, value.originAirport)
    writer.name("destinationAirport")
    nullableChangeTripAirportInfoAdapter.toJson(writer, value.destinationAirport)
    writer.name("departDate")
    nullableOffsetDateTimeAdapter.toJson(writer, value.departDate)
    writer.name("sliceIndex")
    nullableIntAdapter.toJson(writer, value.sliceIndex)
    writer.name("label")
    nullableStringAdapter.toJson(writer, value.label)
    writer.name("flown")
    nullableBooleanAdapter.toJson(writer, value.flown)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ChangeTripFlightInfo").append(')') }
}

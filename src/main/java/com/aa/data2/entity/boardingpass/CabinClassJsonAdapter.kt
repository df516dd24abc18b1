/*
 * Converts CabinClass to and from JSON with Moshi's streaming reader and writer. fromJson matches
 * each key against a fixed list of names and hands the value to a shared String or Int adapter,
 * skipping any unknown key. toJson writes the same six names in a fixed order and passes null
 * values on to the writer.
 */
package com.aa.data2.entity.boardingpass

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.util.Objects

class CabinClassJsonAdapter(moshi: Moshi) : JsonAdapter<CabinClass>() {

  /**
   * The position of each name is the index selectName returns, so this order must match the
   * branches in fromJson; for example "cabin" is 1.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of(
          "name",
          "cabin",
          "cabinOriginalName",
          "numberOfSeatsAuthorizedToSell",
          "numberOfSeatsBooked",
          "code"
      )

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "name")

  /**
   * Int::class.javaObjectType asks for the boxed Integer adapter, so a JSON null reads as null,
   * which a primitive int could not hold.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "cabin")

  override fun fromJson(reader: JsonReader): CabinClass {
    // Each local starts null, so an absent key leaves its property null; if a key repeats, the
    // last value read wins.
    var name: String? = null
    var cabin: Int? = null
    var cabinOriginalName: String? = null
    var numberOfSeatsAuthorizedToSell: Int? = null
    var numberOfSeatsBooked: Int? = null
    var code: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = nullableStringAdapter.fromJson(reader)
        1 -> cabin = nullableIntAdapter.fromJson(reader)
        2 -> cabinOriginalName = nullableStringAdapter.fromJson(reader)
        3 -> numberOfSeatsAuthorizedToSell = nullableIntAdapter.fromJson(reader)
        4 -> numberOfSeatsBooked = nullableIntAdapter.fromJson(reader)
        5 -> code = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // selectName gave -1 for a name not in options and left it unread, so both the name and
          // its value are skipped to keep the reader on the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CabinClass(
        name,
        cabin,
        cabinOriginalName,
        numberOfSeatsAuthorizedToSell,
        numberOfSeatsBooked,
        code
    )
  }

  override fun toJson(writer: JsonWriter, value: CabinClass?) {
    // A null value is rejected here, which is what lets value!! below succeed.
    Objects.requireNonNull<CabinClass?>(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value!!.name)
    writer.name("cabin")
    nullableIntAdapter.toJson(writer, value.cabin)
    writer.name("cabinOriginalName")
    nullableStringAdapter.toJson(writer, value.cabinOriginalName)
    writer.name("numberOfSeatsAuthorizedToSell")
    nullableIntAdapter.toJson(writer, value.numberOfSeatsAuthorizedToSell)
    writer.name("numberOfSeatsBooked")
    nullableIntAdapter.toJson(writer, value.numberOfSeatsBooked)
    writer.name("code")
    nullableStringAdapter.toJson(writer, value.code)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(CabinClass)"
}

/*
 * Moshi adapter for ReservationListResponse. fromJson walks the object, parses myFlights with the
 * MyFlights adapter and skips all other names; toJson writes the object back with that single
 * field.
 */
package com.aa.data2.entity.reservation.reservationlist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReservationListResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReservationListResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("myFlights")

  private val myFlightsAdapter: JsonAdapter<MyFlights> = moshi.adapter(MyFlights::class.java,
      emptySet(), "myFlights")

  override fun toString(): String = "GeneratedJsonAdapter(ReservationListResponse)"

  override fun fromJson(reader: JsonReader): ReservationListResponse {
    // Remains null until myFlights is seen; a duplicate key replaces the earlier value.
    var myFlights: MyFlights? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for myFlights throws unexpectedNull right away instead of being stored.
        0 -> myFlights = myFlightsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("myFlights",
            "myFlights", reader)
        -1 -> {
          // selectName returns -1 for any other name, and both the name and its value are skipped.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent myFlights key throws missingProperty once the object has been fully read.
    return ReservationListResponse(
        myFlights = myFlights ?: throw Util.missingProperty("myFlights", "myFlights", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ReservationListResponse?) {
    // Writing null is rejected; wrap with nullSafe to allow it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("myFlights")
    myFlightsAdapter.toJson(writer, value_.myFlights)
    writer.endObject()
  }
}

/*
 * Moshi adapter for ReservationResponse. fromJson reads the object once, hands the reservation
 * value to the Reservation adapter, skips every other key and then builds the response; toJson
 * writes the single reservation field back.
 */
package com.aa.data2.entity.reservation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReservationResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReservationResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("reservation")

  private val reservationAdapter: JsonAdapter<Reservation> = moshi.adapter(Reservation::class.java,
      emptySet(), "reservation")

  override fun toString(): String = "GeneratedJsonAdapter(ReservationResponse)"

  override fun fromJson(reader: JsonReader): ReservationResponse {
    // Stays null until the key is read; if the key appears again, the later value overwrites the
    // earlier one.
    var reservation: Reservation? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails at once with unexpectedNull, which names the property and
        // the reader path.
        0 -> reservation = reservationAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("reservation", "reservation", reader)
        -1 -> {
          // Unknown keys are skipped, name and value, so extra server fields do not break parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared fails here with missingProperty, after the whole object has been
    // consumed.
    return ReservationResponse(
        reservation = reservation ?: throw Util.missingProperty("reservation", "reservation", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ReservationResponse?) {
    // A null value is refused; callers must wrap the adapter with nullSafe to write one.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reservation")
    reservationAdapter.toJson(writer, value_.reservation)
    writer.endObject()
  }
}

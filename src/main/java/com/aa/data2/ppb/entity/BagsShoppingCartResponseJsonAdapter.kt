/*
 * Converts BagsShoppingCartResponse to and from JSON. fromJson matches each name against options
 * and sends its value to one of three nested adapters, all obtained from Moshi when this adapter
 * is built. The status field must appear and be non-null. The error and data fields stay null when
 * they are absent or null. toJson writes the three names in a fixed order: status, error, then
 * data.
 */
package com.aa.data2.ppb.entity

import com.aa.data2.checkin.entity.Error
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class BagsShoppingCartResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<BagsShoppingCartResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status", "error", "data")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "status")

  private val nullableErrorAdapter: JsonAdapter<Error?> = moshi.adapter(Error::class.java,
      emptySet(), "error")

  private val nullableBagsShoppingCartDataAdapter: JsonAdapter<BagsShoppingCartResponse.BagsShoppingCartData?>
      = moshi.adapter(BagsShoppingCartResponse.BagsShoppingCartData::class.java, emptySet(), "data")

  public override fun fromJson(reader: JsonReader): BagsShoppingCartResponse {
    // Boxed so that a missing status can be detected: a JSON null status throws inside the loop,
    // and an absent one throws when the object is built.
    var status: Int? = null
    var error: Error? = null
    var data: BagsShoppingCartResponse.BagsShoppingCartData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indexes follow the order in options: 0 is status, 1 is error, 2 is data, and -1 is any
      // other name, which is skipped with its value.
      when (reader.selectName(options)) {
        0 -> {
          status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
              reader)
        }
        // The nullable adapter accepts a JSON null here, so a null error leaves this field null
        // instead of throwing.
        1 -> error = nullableErrorAdapter.fromJson(reader)
        2 -> data = nullableBagsShoppingCartDataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only status is checked here; for example, {"data":{}} fails with a missing-property error
    // for status.
    return BagsShoppingCartResponse(
        status = status ?: throw Util.missingProperty("status", "status", reader),
        error = error,
        data = data
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: BagsShoppingCartResponse?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    intAdapter.toJson(writer, `value`.status)
    writer.name("error")
    nullableErrorAdapter.toJson(writer, `value`.error)
    writer.name("data")
    nullableBagsShoppingCartDataAdapter.toJson(writer, `value`.data)
    writer.endObject()
  }

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("BagsShoppingCartResponse").append(')') }
}

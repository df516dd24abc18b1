/*
 * Converts a ReadyToTravelHubResponse to and from a JSON object using Moshi. The constructor gets
 * one delegate adapter per field type from the given Moshi instance. fromJson accepts keys in any
 * order, matches them by index against the options list, and keeps each value in a local until the
 * object ends. It then builds the response, throwing if slices or title is absent or null. toJson
 * writes all four keys in a fixed order.
 */
package com.aa.data2.entity.readytotravelhub.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("UNCHECKED_CAST")
public class ReadyToTravelHubResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReadyToTravelHubResponse>() {
  /**
   * The position of each name here is the index selectName returns, so it must stay in step with
   * branches 0 to 3 in fromJson; reordering one list without the other sends keys to the wrong
   * field.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("slices", "title",
      "validTestResultsTimeFrame", "vaccineTestAndAttestation")

  private val listOfRtthSliceAdapter: JsonAdapter<List<RtthSlice>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RtthSlice::class.java), emptySet(),
      "slices")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * Requesting the boxed Integer type gives an adapter that accepts JSON null, so
   * validTestResultsTimeFrame can be read back as null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "validTestResultsTimeFrame")

  private val nullableVaccineTestAndAttestationAdapter:
      JsonAdapter<VaccineTestAndAttestation?> = moshi.adapter(VaccineTestAndAttestation::class.java,
      emptySet(), "vaccineTestAndAttestation")

  public override fun toString(): String = "GeneratedJsonAdapter(ReadyToTravelHubResponse)"

  public override fun fromJson(reader: JsonReader): ReadyToTravelHubResponse {
    var slices: List<RtthSlice>? = null
    var title: String? = null
    var validTestResultsTimeFrame: Int? = null
    var vaccineTestAndAttestation: VaccineTestAndAttestation? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for slices fails here with unexpectedNull, naming both the
        // property and the key. A slices key that is absent entirely is caught later, when the
        // object is built.
        0 -> slices = listOfRtthSliceAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("slices", "slices", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        // No null check is made here, so an explicit null and an absent key both leave
        // validTestResultsTimeFrame null; the same holds for vaccineTestAndAttestation.
        2 -> validTestResultsTimeFrame = nullableIntAdapter.fromJson(reader)
        3 -> vaccineTestAndAttestation = nullableVaccineTestAndAttestationAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the whole value, including any nested object or array, keeps the reader
          // positioned on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required keys are checked only after endObject. For example, {"title":"x"} throws
    // missingProperty for slices.
    return ReadyToTravelHubResponse(
        slices = slices ?: throw Util.missingProperty("slices", "slices", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        validTestResultsTimeFrame = validTestResultsTimeFrame,
        vaccineTestAndAttestation = vaccineTestAndAttestation
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ReadyToTravelHubResponse?) {
    if (value_ == null) {
      // A null top-level value is rejected here; callers that need to write null must use the
      // nullSafe wrapper.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("slices")
    listOfRtthSliceAdapter.toJson(writer, value_.slices)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("validTestResultsTimeFrame")
    // A null is handed to the delegate as is. Whether the key then appears in the output depends
    // on the writer's serializeNulls setting.
    nullableIntAdapter.toJson(writer, value_.validTestResultsTimeFrame)
    writer.name("vaccineTestAndAttestation")
    nullableVaccineTestAndAttestationAdapter.toJson(writer, value_.vaccineTestAndAttestation)
    writer.endObject()
  }
}

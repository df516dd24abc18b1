/*
 * Reads and writes ChangeTripCabinsRequest as a seven-key JSON object with Moshi. The options
 * table maps each key to a when branch, and that branch decodes the value with an adapter fetched
 * once from Moshi at construction. Results are gathered in local variables, and the constructor
 * runs only after endObject. recordLocator is the only required field; any other field may be
 * absent or null. toJson writes all seven keys back in one fixed order.
 */
package com.aa.data2.entity.manage.changetrip

import com.aa.data2.entity.manage.changetrip.ChangeTripCabinsRequest.CabinsSelectionInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class ChangeTripCabinsRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChangeTripCabinsRequest>() {

  /**
   * selectName returns the position here, for example 1 for recordLocator and 6 for eliteLevel.
   * The when branches in fromJson depend on these positions, so a new key must go in at the same
   * position in both places.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("nativeFlowEligibilityCheck",
      "recordLocator", "currentSlice", "flightDetails", "cabinSelectionInfo",
      "isCobrandedCardMember", "eliteLevel")

  /**
   * The boxed Boolean type lets a JSON null decode to null. This single adapter serves both
   * nativeFlowEligibilityCheck and isCobrandedCardMember.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "nativeFlowEligibilityCheck")

  /**
   * This adapter has the same String type as nullableStringAdapter. recordLocator's non-null rule
   * comes from the explicit checks in fromJson, not from the adapter.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "recordLocator")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "currentSlice")

  private val nullableListOfChangeTripFlightDetailsAdapter:
      JsonAdapter<List<ChangeTripFlightDetails>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
          ChangeTripFlightDetails::class.java), emptySet(), "flightDetails")

  private val nullableCabinsSelectionInfoAdapter: JsonAdapter<CabinsSelectionInfo?> =
      moshi.adapter(CabinsSelectionInfo::class.java, emptySet(), "cabinSelectionInfo")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "eliteLevel")

  /**
   * Every local starts as null, so a key missing from the input leaves its field null. This
   * matters only for recordLocator, which is checked when the object is built.
   */
  override fun fromJson(reader: JsonReader): ChangeTripCabinsRequest {
    var nativeFlowEligibilityCheck: Boolean? = null
    var recordLocator: String? = null
    var currentSlice: Int? = null
    var flightDetails: List<ChangeTripFlightDetails>? = null
    var cabinSelectionInfo: CabinsSelectionInfo? = null
    var isCobrandedCardMember: Boolean? = null
    var eliteLevel: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> nativeFlowEligibilityCheck = nullableBooleanAdapter.fromJson(reader)
        // A JSON null for recordLocator throws unexpectedNull here. Absence is caught later:
        // {"currentSlice":2} reaches the constructor call with recordLocator still null and fails
        // through missingProperty.
        1 -> recordLocator = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "recordLocator", "recordLocator", reader)
        2 -> currentSlice = nullableIntAdapter.fromJson(reader)
        3 -> flightDetails = nullableListOfChangeTripFlightDetailsAdapter.fromJson(reader)
        4 -> cabinSelectionInfo = nullableCabinsSelectionInfoAdapter.fromJson(reader)
        5 -> isCobrandedCardMember = nullableBooleanAdapter.fromJson(reader)
        6 -> eliteLevel = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown keys and their values are skipped, so the loop moves on to the next known key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ChangeTripCabinsRequest(
        nativeFlowEligibilityCheck = nativeFlowEligibilityCheck,
        recordLocator = recordLocator ?: throw Util.missingProperty("recordLocator", "recordLocator", reader),
        currentSlice = currentSlice,
        flightDetails = flightDetails,
        cabinSelectionInfo = cabinSelectionInfo,
        isCobrandedCardMember = isCobrandedCardMember,
        eliteLevel = eliteLevel)
  }

  override fun toJson(writer: JsonWriter, value: ChangeTripCabinsRequest?) {
    // A null request is refused. Callers that need a null written must wrap this adapter with
    // nullSafe.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
	}
    writer.beginObject()
    // Keys are always written in this order. With the writer's default serializeNulls off, a null
    // field such as eliteLevel is left out together with its name.
    writer.name("nativeFlowEligibilityCheck")
    nullableBooleanAdapter.toJson(writer, value.nativeFlowEligibilityCheck)
    writer.name("recordLocator")
    stringAdapter.toJson(writer, value.recordLocator)
    writer.name("currentSlice")
    nullableIntAdapter.toJson(writer, value.currentSlice)
    writer.name("flightDetails")
    nullableListOfChangeTripFlightDetailsAdapter.toJson(writer, value.flightDetails)
    writer.name("cabinSelectionInfo")
    nullableCabinsSelectionInfoAdapter.toJson(writer, value.cabinSelectionInfo)
    writer.name("isCobrandedCardMember")
    nullableBooleanAdapter.toJson(writer, value.isCobrandedCardMember)
    writer.name("eliteLevel")
    nullableStringAdapter.toJson(writer, value.eliteLevel)
    writer.endObject()
  }

  /**
   * The 45-character result "GeneratedJsonAdapter(ChangeTripCabinsRequest)" fits within the 50
   * reserved characters.
   */
  override fun toString(): String = buildString(50) {
    append("GeneratedJsonAdapter(").append("ChangeTripCabinsRequest").append(')') }
}

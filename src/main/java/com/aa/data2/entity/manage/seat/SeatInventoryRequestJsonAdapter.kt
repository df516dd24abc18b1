/*
 * Converts SeatInventoryRequest to and from JSON with Moshi. Each field goes through its own
 * adapter, which is taken from the Moshi instance when this adapter is built. fromJson reads the
 * fields in any order into local variables. It then builds the object either with the primary
 * constructor or with a reflective defaults constructor that is cached in constructorRef. toJson
 * writes all five fields in a fixed order.
 */
package com.aa.data2.entity.manage.seat

import com.aa.data2.entity.manage.changetrip.ManageFlow
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
public class SeatInventoryRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SeatInventoryRequest>() {
  /**
   * selectName returns each name's position in this list (0 to 4), which picks the when branch in
   * fromJson, so reordering these names changes which field each branch fills.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("flow",
      "recordLocator", "passengerIds", "segments", "shoppingCartId")

  private val manageFlowAdapter: JsonAdapter<ManageFlow> = moshi.adapter(ManageFlow::class.java,
      emptySet(), "flow")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "recordLocator")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "passengerIds")

  private val listOfSegmentAdapter: JsonAdapter<List<SeatInventoryRequest.Segment>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      SeatInventoryRequest.Segment::class.java), emptySet(), "segments")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "shoppingCartId")

  /**
   * The reflective constructor is looked up lazily on first use and cached here; if two threads
   * race, both look it up and store the same result.
   */
  @Volatile
  private var constructorRef: Constructor<SeatInventoryRequest>? = null

  override fun toString(): String = "GeneratedJsonAdapter(SeatInventoryRequest)"

  override fun fromJson(reader: JsonReader): SeatInventoryRequest {
    var flow: ManageFlow? = null
    var recordLocator: String? = null
    var passengerIds: List<String>? = null
    var segments: List<SeatInventoryRequest.Segment>? = null
    var shoppingCartId: String? = null
    // Every bit starts set; bit 4 (0x10) is cleared once shoppingCartId is read. For example, -1
    // and 0x10.inv() gives 0xffffffef, the value checked after the loop.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped, name and value, so extra JSON fields are ignored.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for a required field fails right away; a field that is missing
          // altogether is caught after the loop by missingProperty instead.
          flow = manageFlowAdapter.fromJson(reader) ?: throw Util.unexpectedNull("flow", "flow",
              reader)
        }
        1 -> {
          recordLocator = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "recordLocator", "recordLocator", reader)
        }
        2 -> {
          passengerIds = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "passengerIds", "passengerIds", reader)
        }
        3 -> {
          segments = listOfSegmentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("segments",
              "segments", reader)
        }
        4 -> {
          // A JSON null is accepted here, and the bit is still cleared, so an explicit null counts
          // as provided.
          shoppingCartId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
      }
    }
    reader.endObject()
    // Every parameter with a default value was present, so the primary constructor is used.
    if (mask0 == 0xffffffef.toInt()) {
      return SeatInventoryRequest(
          flow = flow ?: throw Util.missingProperty("flow", "flow", reader),
          recordLocator = recordLocator ?: throw Util.missingProperty("recordLocator",
              "recordLocator", reader),
          passengerIds = passengerIds ?: throw Util.missingProperty("passengerIds",
              "passengerIds", reader),
          segments = segments ?: throw Util.missingProperty("segments", "segments", reader),
          shoppingCartId = shoppingCartId
      )
    }
    // Otherwise the synthetic defaults constructor fills in the missing values.
    val localConstructor: Constructor<SeatInventoryRequest> = this.constructorRef
        ?: SeatInventoryRequest::class.java.getDeclaredConstructor(ManageFlow::class.java,
            String::class.java, List::class.java, List::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
    // The mask tells the defaults constructor which arguments to replace with their declared
    // defaults. When bit 4 is still set, the shoppingCartId passed here is ignored and the default
    // null is used. Required fields are still checked first.
    return localConstructor.newInstance(
        flow ?: throw Util.missingProperty("flow", "flow", reader),
        recordLocator ?: throw Util.missingProperty("recordLocator", "recordLocator", reader),
        passengerIds ?: throw Util.missingProperty("passengerIds", "passengerIds", reader),
        segments ?: throw Util.missingProperty("segments", "segments", reader),
        shoppingCartId,
        mask0,
        /* DefaultConstructorMarker */ null
    )
  }

  override fun toJson(writer: JsonWriter, value_: SeatInventoryRequest?) {
    // This adapter does not handle a null object itself; a caller has to wrap it with nullSafe()
    // to write nulls.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("flow")
    manageFlowAdapter.toJson(writer, value_.flow)
    writer.name("recordLocator")
    stringAdapter.toJson(writer, value_.recordLocator)
    writer.name("passengerIds")
    listOfStringAdapter.toJson(writer, value_.passengerIds)
    writer.name("segments")
    listOfSegmentAdapter.toJson(writer, value_.segments)
    writer.name("shoppingCartId")
    // shoppingCartId goes through the nullable adapter, so a null value is written as a JSON null
    // unless the writer's serializeNulls setting drops it.
    nullableStringAdapter.toJson(writer, value_.shoppingCartId)
    writer.endObject()
  }
}

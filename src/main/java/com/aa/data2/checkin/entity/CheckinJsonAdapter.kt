/*
 * Converts Checkin to and from a JSON object with Moshi, in the same way as the boarding-pass
 * adapter. Keys are read in any order into locals, unknown keys are skipped, and mask0 decides
 * between the primary constructor and a synthetic default constructor found by reflection. Here
 * the tracked property, boardingPasses, is nullable, so an absent key, a JSON null and a list each
 * lead to a different result.
 */
package com.aa.data2.checkin.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CheckinJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Checkin>() {
  /**
   * Indices 0 to 7 line up with the when branches in fromJson, so reordering one means changing
   * both together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("fieldErrors",
      "presentationErrors", "infoMessages", "boardingPasses", "promptForNativeSeat",
      "promptForNativeSeatDetailed", "checkInStatusMessage", "boardingPassPresent")

  /**
   * Shared by the four String properties: fieldErrors, presentationErrors, infoMessages and
   * promptForNativeSeatDetailed.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "fieldErrors")

  /**
   * Nullable list adapter, so a JSON null yields a null list rather than an error, unlike
   * passengerCompleteCheckins in the boarding-pass adapter.
   */
  private val nullableListOfCheckinBoardingPassAdapter: JsonAdapter<List<CheckinBoardingPass>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CheckinBoardingPass::class.java),
      emptySet(), "boardingPasses")

  /**
   * Non-null Boolean adapter for promptForNativeSeat and boardingPassPresent, the two properties
   * fromJson requires.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "promptForNativeSeat")

  private val nullableCheckinStatusMessageAdapter: JsonAdapter<CheckinStatusMessage?> =
      moshi.adapter(CheckinStatusMessage::class.java, emptySet(), "checkInStatusMessage")

  @Volatile
  private var constructorRef: Constructor<Checkin>? = null

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Checkin").append(')')
    }

  override fun fromJson(reader: JsonReader): Checkin {
    var fieldErrors: String? = null
    var presentationErrors: String? = null
    var infoMessages: String? = null
    var boardingPasses: List<CheckinBoardingPass>? = null
    var promptForNativeSeat: Boolean? = null
    var promptForNativeSeatDetailed: String? = null
    var checkInStatusMessage: CheckinStatusMessage? = null
    var boardingPassPresent: Boolean? = null
    reader.beginObject()
    // Starts with every bit set. Clearing bit 3 (0x8) records that boardingPasses appeared, which
    // gives -9; otherwise it stays -1.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> fieldErrors = nullableStringAdapter.fromJson(reader)
        1 -> presentationErrors = nullableStringAdapter.fromJson(reader)
        2 -> infoMessages = nullableStringAdapter.fromJson(reader)
        3 -> {
          boardingPasses =
              nullableListOfCheckinBoardingPassAdapter.fromJson(reader)
          // The bit is cleared even when the value was JSON null, so {"boardingPasses": null}
          // keeps a null list instead of the constructor default.
          mask0 = mask0 and 0x8.inv()
        }
        // An explicit null fails at once; a missing key is reported after the loop by
        // missingProperty.
        4 -> promptForNativeSeat = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("promptForNativeSeat", "promptForNativeSeat", reader)
        5 -> promptForNativeSeatDetailed = nullableStringAdapter.fromJson(reader)
        6 -> checkInStatusMessage =
            nullableCheckinStatusMessageAdapter.fromJson(reader)
        7 -> boardingPassPresent = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("boardingPassPresent", "boardingPassPresent", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Only the default-valued list was supplied: call the primary constructor directly
    if (mask0 == 0x8.inv()) {
      // Reached when boardingPasses was present, whether null or not. All eight values are passed
      // as read, and absent strings and the status message stay null.
      return Checkin(
        fieldErrors = fieldErrors,
        presentationErrors = presentationErrors,
        infoMessages = infoMessages,
        boardingPasses = boardingPasses,
        promptForNativeSeat = promptForNativeSeat ?: throw
            Util.missingProperty("promptForNativeSeat", "promptForNativeSeat", reader),
        promptForNativeSeatDetailed = promptForNativeSeatDetailed,
        checkInStatusMessage = checkInStatusMessage,
        boardingPassPresent = boardingPassPresent ?: throw
            Util.missingProperty("boardingPassPresent", "boardingPassPresent", reader)
      )
    } else {
      // Reached when boardingPasses was absent. The signature is the eight property types plus the
      // Int mask and the marker, and bit 3 makes the constructor use Checkin's declared default
      // for boardingPasses.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = constructorRef ?: Checkin::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, List::class.java, Boolean::class.javaPrimitiveType, String::class.java, CheckinStatusMessage::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      return localConstructor.newInstance(
        fieldErrors,
        presentationErrors,
        infoMessages,
        boardingPasses,
        promptForNativeSeat ?: throw Util.missingProperty("promptForNativeSeat",
            "promptForNativeSeat", reader),
        promptForNativeSeatDetailed,
        checkInStatusMessage,
        boardingPassPresent ?: throw Util.missingProperty("boardingPassPresent",
            "boardingPassPresent", reader),
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: Checkin?) {
    // Writes all eight keys in a fixed order; nulls are emitted or dropped according to the
    // writer's serializeNulls setting.
    value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("fieldErrors")
    nullableStringAdapter.toJson(writer, value.fieldErrors)
    writer.name("presentationErrors")
    nullableStringAdapter.toJson(writer, value.presentationErrors)
    writer.name("infoMessages")
    nullableStringAdapter.toJson(writer, value.infoMessages)
    writer.name("boardingPasses")
    nullableListOfCheckinBoardingPassAdapter.toJson(writer, value.boardingPasses)
    writer.name("promptForNativeSeat")
    booleanAdapter.toJson(writer, value.promptForNativeSeat)
    writer.name("promptForNativeSeatDetailed")
    nullableStringAdapter.toJson(writer, value.promptForNativeSeatDetailed)
    writer.name("checkInStatusMessage")
    nullableCheckinStatusMessageAdapter.toJson(writer, value.checkInStatusMessage)
    writer.name("boardingPassPresent")
    booleanAdapter.toJson(writer, value.boardingPassPresent)
    writer.endObject()
  }
}

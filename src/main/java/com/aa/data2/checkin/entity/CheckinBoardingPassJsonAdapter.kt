/*
 * Converts CheckinBoardingPass to and from a JSON object with Moshi. fromJson reads keys in any
 * order into locals, matching each key by its index in options. It then builds the object either
 * through the primary constructor or, when the checkin list was absent, through Kotlin's synthetic
 * default constructor, which is found by reflection and cached in constructorRef; mask0 picks the
 * path. toJson writes all five keys in a fixed order with the same delegate adapters.
 */
package com.aa.data2.checkin.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CheckinBoardingPassJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CheckinBoardingPass>() {
  /**
   * The indices here are what selectName returns, so they must match the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("pnr", "firstName",
      "lastName", "passengerCompleteCheckins", "reprint")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "recordLocator")

  private val listOfBoardingPassCompleteCheckinAdapter:
      JsonAdapter<List<BoardingPassCompleteCheckin>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      BoardingPassCompleteCheckin::class.java), emptySet(), "passengerCompleteCheckins")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "reprint")

  /**
   * Holds the synthetic constructor, filled on first use; concurrent first calls may each look it
   * up and store an equivalent reference.
   */
  @Volatile
  private var constructorRef: Constructor<CheckinBoardingPass>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("CheckinBoardingPass").append(')')
    }

  override fun fromJson(reader: JsonReader): CheckinBoardingPass {
    var recordLocator: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var passengerCompleteCheckins: List<BoardingPassCompleteCheckin>? = null
    var reprint: Boolean? = null
    reader.beginObject()
    // All bits set means every defaultable parameter still needs its default; only bit 3, for
    // passengerCompleteCheckins, is ever cleared, so mask0 ends as either -1 or -9.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> recordLocator = nullableStringAdapter.fromJson(reader)
        1 -> firstName = nullableStringAdapter.fromJson(reader)
        2 -> lastName = nullableStringAdapter.fromJson(reader)
        3 -> {
          passengerCompleteCheckins =
              listOfBoardingPassCompleteCheckinAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("passengerCompleteCheckins",
                  "passengerCompleteCheckins", reader)
          // The list is present, so bit 3 is cleared and the constructor will not substitute
          // emptyList(); an explicit JSON null was already rejected above.
          mask0 = mask0 and 0x8.inv()
        }
        // An explicit null fails here with unexpectedNull; an absent key is caught after the loop
        // with missingProperty.
        4 -> reprint = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("reprint", "reprint", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Only the default-valued list was supplied: call the primary constructor directly
    if (mask0 == 0x8.inv()) {
      return CheckinBoardingPass(
        recordLocator = recordLocator,
        firstName = firstName,
        lastName = lastName,
        passengerCompleteCheckins = passengerCompleteCheckins!!,
        reprint = reprint ?: throw Util.missingProperty("reprint", "reprint", reader)
      )
    } else {
      // The list is absent, so mask0 is still -1, and the synthetic constructor replaces the null
      // list with emptyList(). Its signature is the five property types, then the Int mask, then
      // the marker.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = constructorRef ?: CheckinBoardingPass::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java,
          List::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      return localConstructor.newInstance(
        recordLocator,
        firstName,
        lastName,
        passengerCompleteCheckins,
        reprint ?: throw Util.missingProperty("reprint", "reprint", reader),
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: CheckinBoardingPass?) {
    // A null value throws here; wrapping this adapter with nullSafe() writes JSON null instead.
    value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("pnr")
    nullableStringAdapter.toJson(writer, value.recordLocator)
    writer.name("firstName")
    nullableStringAdapter.toJson(writer, value.firstName)
    writer.name("lastName")
    nullableStringAdapter.toJson(writer, value.lastName)
    writer.name("passengerCompleteCheckins")
    listOfBoardingPassCompleteCheckinAdapter.toJson(writer, value.passengerCompleteCheckins)
    writer.name("reprint")
    booleanAdapter.toJson(writer, value.reprint)
    writer.endObject()
  }
}

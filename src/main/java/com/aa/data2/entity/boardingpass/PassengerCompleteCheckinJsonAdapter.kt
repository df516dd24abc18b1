/*
 * Reads and writes PassengerCompleteCheckin as a JSON object, taking an adapter from Moshi for
 * each field type. fromJson collects the eleven fields into nullable locals in whatever key order
 * they arrive and skips unknown keys. Only after the closing brace does it check that the four
 * required fields firstName, lastName, passengerCheckins and selectee were seen. toJson writes the
 * fields back in a fixed order through the same adapters.
 */
package com.aa.data2.entity.boardingpass

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PassengerCompleteCheckinJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PassengerCompleteCheckin>() {

    /**
     * The when branches in fromJson depend on this order: selectName returns 0 for firstName
     * through 10 for logoUrl, and -1 for an unknown name. Inserting a name here means renumbering
     * every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "firstName", "lastName", "pnrTravelerId", "tierLevel", "loyaltyNumber",
        "passengerCheckins", "selectee", "selecteeMessage", "selecteeSection",
        "loyaltyCarrier", "logoUrl"
    )

    /**
     * This non-null string adapter serves the required firstName and lastName, while the nullable
     * one below serves the five optional string fields.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "firstName")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "pnrTravelerId")

    private val nullableTierLevelAdapter: JsonAdapter<TierLevel?> =
        moshi.adapter(TierLevel::class.java, emptySet(), "tierLevel")

    /**
     * Builds the List<PassengerCheckin> type at run time so that Moshi can find an adapter for the
     * element type.
     */
    private val listOfPassengerCheckinAdapter: JsonAdapter<List<PassengerCheckin>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, PassengerCheckin::class.java),
            emptySet(), "passengerCheckins"
        )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "selectee")

    private val nullableSelecteeSectionAdapter: JsonAdapter<SelecteeSection?> =
        moshi.adapter(SelecteeSection::class.java, emptySet(), "selecteeSection")

    override fun fromJson(reader: JsonReader): PassengerCompleteCheckin {
        // Every local starts null, even for required fields, so that a field never seen can still
        // be detected after the loop. selectee is Boolean? for the same reason, since false is a
        // real value.
        var firstName: String? = null
        var lastName: String? = null
        var pnrTravelerId: String? = null
        var tierLevel: TierLevel? = null
        var loyaltyNumber: String? = null
        var passengerCheckins: List<PassengerCheckin>? = null
        var selectee: Boolean? = null
        var selecteeMessage: String? = null
        var selecteeSection: SelecteeSection? = null
        var loyaltyCarrier: String? = null
        var logoUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A required field given as explicit null fails right here with unexpectedNull. A
                // field that is absent is only caught by missingProperty once the whole object has
                // been read.
                0 -> firstName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("firstName", "firstName", reader)
                1 -> lastName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("lastName", "lastName", reader)
                2 -> pnrTravelerId = nullableStringAdapter.fromJson(reader)
                3 -> tierLevel = nullableTierLevelAdapter.fromJson(reader)
                4 -> loyaltyNumber = nullableStringAdapter.fromJson(reader)
                // An empty array is accepted and gives an empty list; only a null result or an
                // absent key is rejected.
                5 -> passengerCheckins = listOfPassengerCheckinAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("passengerCheckins", "passengerCheckins", reader)
                6 -> selectee = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("selectee", "selectee", reader)
                7 -> selecteeMessage = nullableStringAdapter.fromJson(reader)
                8 -> selecteeSection = nullableSelecteeSectionAdapter.fromJson(reader)
                9 -> loyaltyCarrier = nullableStringAdapter.fromJson(reader)
                10 -> logoUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are discarded together with their values, so extra fields in
                    // the response do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"firstName":"A","lastName":"B","passengerCheckins":[],"selectee":false}
        // builds a passenger with all seven optional fields null. Dropping selectee from that
        // object makes this step throw, naming selectee.
        return PassengerCompleteCheckin(
            firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
            lastName = lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
            pnrTravelerId = pnrTravelerId,
            tierLevel = tierLevel,
            loyaltyNumber = loyaltyNumber,
            passengerCheckins = passengerCheckins
                ?: throw Util.missingProperty("passengerCheckins", "passengerCheckins", reader),
            selectee = selectee
                ?: throw Util.missingProperty("selectee", "selectee", reader),
            selecteeMessage = selecteeMessage,
            selecteeSection = selecteeSection,
            loyaltyCarrier = loyaltyCarrier,
            logoUrl = logoUrl,
        )
    }

    override fun toJson(writer: JsonWriter, value_: PassengerCompleteCheckin?) {
        // A null passenger cannot be written, so callers that may hold null must wrap this adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("firstName")
        stringAdapter.toJson(writer, value_.firstName)
        writer.name("lastName")
        stringAdapter.toJson(writer, value_.lastName)
        writer.name("pnrTravelerId")
        // Null optional fields are still handed to the adapter, and the writer's serializeNulls
        // setting decides whether their keys appear in the output.
        nullableStringAdapter.toJson(writer, value_.pnrTravelerId)
        writer.name("tierLevel")
        nullableTierLevelAdapter.toJson(writer, value_.tierLevel)
        writer.name("loyaltyNumber")
        nullableStringAdapter.toJson(writer, value_.loyaltyNumber)
        writer.name("passengerCheckins")
        listOfPassengerCheckinAdapter.toJson(writer, value_.passengerCheckins)
        writer.name("selectee")
        booleanAdapter.toJson(writer, value_.selectee)
        writer.name("selecteeMessage")
        nullableStringAdapter.toJson(writer, value_.selecteeMessage)
        writer.name("selecteeSection")
        nullableSelecteeSectionAdapter.toJson(writer, value_.selecteeSection)
        writer.name("loyaltyCarrier")
        nullableStringAdapter.toJson(writer, value_.loyaltyCarrier)
        writer.name("logoUrl")
        nullableStringAdapter.toJson(writer, value_.logoUrl)
        writer.endObject()
    }

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("PassengerCompleteCheckin").append(')')
    }
}

/*
 * Converts BoardingPassCompleteCheckin to and from JSON with Moshi. fromJson reads the object
 * once, matching each name to its index in options and decoding the value with one of four
 * delegate adapters. When passengerCheckins or selectee is read, it clears that parameter's bit in
 * a mask. The mask then chooses between the plain constructor and Kotlin's defaults constructor,
 * which is looked up by reflection and cached in constructorRef. toJson writes all nine properties
 * in a fixed order.
 */
package com.aa.data2.checkin.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BoardingPassCompleteCheckinJsonAdapter(
        moshi: Moshi
) : JsonAdapter<BoardingPassCompleteCheckin>() {

    /**
     * The position of each name here is the index that selectName returns, so it must match the
     * numbered branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("firstName", "lastName",
            "pnrTravelerId", "tierLevel", "loyaltyNumber", "passengerCheckins", "selectee",
            "selecteeMessage", "loyaltyCarrier")

    /**
     * Every String? property shares this one adapter, and "firstName" is only the first property
     * that uses it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "firstName")

    private val nullableCompleteCheckinTierLevelAdapter:
            JsonAdapter<CompleteCheckinTierLevel?> =
        moshi.adapter(CompleteCheckinTierLevel::class.java, emptySet(), "tierLevel")

    private val listOfBoardingPassCompleteCheckinDetailAdapter:
            JsonAdapter<List<BoardingPassCompleteCheckinDetail>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            BoardingPassCompleteCheckinDetail::class.java), emptySet(), "passengerCheckins")

    /**
     * This adapter is non-null, so a JSON null for selectee reaches the unexpectedNull check
     * rather than being stored.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "selectee")


    @Volatile private var constructorRef: Constructor<BoardingPassCompleteCheckin>? = null

    override fun fromJson(reader: JsonReader): BoardingPassCompleteCheckin {
        var firstName: String? = null
        var lastName: String? = null
        var pnrTravelerId: String? = null
        var tierLevel: CompleteCheckinTierLevel? = null
        var loyaltyNumber: String? = null
        // Starts with every bit set; bit i stands for constructor parameter i, so 0x20 is
        // passengerCheckins (index 5) and 0x40 is selectee (index 6), and a set bit tells the
        // defaults constructor to use the class default.
        var mask = -1
        var passengerCheckins: List<BoardingPassCompleteCheckinDetail>? = null
        var selectee: Boolean? = false
        var selecteeMessage: String? = null
        var loyaltyCarrier: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A name not in options returns -1, and its name and value are both skipped, so
            // unknown keys are ignored.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> firstName = nullableStringAdapter.fromJson(reader)
                1 -> lastName = nullableStringAdapter.fromJson(reader)
                2 -> pnrTravelerId = nullableStringAdapter.fromJson(reader)
                3 -> tierLevel = nullableCompleteCheckinTierLevelAdapter.fromJson(reader)
                4 -> loyaltyNumber = nullableStringAdapter.fromJson(reader)
                5 -> {
                    passengerCheckins =
                        listOfBoardingPassCompleteCheckinDetailAdapter.fromJson(reader)
                    // A present but null passengerCheckins throws instead of falling back to the
                    // default. Only an absent key leaves the bit set.
                    if (passengerCheckins == null) {
                        throw Util.unexpectedNull("passengerCheckins", "passengerCheckins",
                                reader)
                    }
                    mask = mask and 0x00000020.inv()
                }
                6 -> {
                    selectee = booleanAdapter.fromJson(reader)
                    if (selectee == null) {
                        throw Util.unexpectedNull("selectee", "selectee", reader)
                    }
                    mask = mask and 0x00000040.inv()
                }
                7 -> selecteeMessage = nullableStringAdapter.fromJson(reader)
                8 -> loyaltyCarrier = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // For example, if only passengerCheckins was seen, mask is -1 and ~0x20, which does not
        // equal ~0x60. The else branch then runs with bit 0x40 still set, so selectee takes the
        // class default and the false held here is ignored.
        return if (mask == 0x00000060.inv()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            BoardingPassCompleteCheckin(
                    firstName = firstName,
                    lastName = lastName,
                    pnrTravelerId = pnrTravelerId,
                    tierLevel = tierLevel,
                    loyaltyNumber = loyaltyNumber,
                    passengerCheckins = passengerCheckins as List<BoardingPassCompleteCheckinDetail>,
                    selectee = selectee as Boolean,
                    selecteeMessage = selecteeMessage,
                    loyaltyCarrier = loyaltyCarrier
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<BoardingPassCompleteCheckin> =
                this.constructorRef ?:
                    BoardingPassCompleteCheckin::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, String::class.java, CompleteCheckinTierLevel::class.java,
                            String::class.java, List::class.java, Boolean::class.java, String::class.java,
                            String::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing mask and null fill the defaults constructor's int mask and marker
            // parameters, matching the types passed to getDeclaredConstructor above.
            localConstructor.newInstance(
                firstName,
                lastName,
                pnrTravelerId,
                tierLevel,
                loyaltyNumber,
                passengerCheckins,
                selectee,
                selecteeMessage,
                loyaltyCarrier,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, checkin: BoardingPassCompleteCheckin?) {
        // A null top-level value is rejected; wrapping the adapter with nullSafe() handles null
        // before this method is reached.
        checkin ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("firstName")
        nullableStringAdapter.toJson(writer, checkin.firstName)
        writer.name("lastName")
        nullableStringAdapter.toJson(writer, checkin.lastName)
        writer.name("pnrTravelerId")
        nullableStringAdapter.toJson(writer, checkin.pnrTravelerId)
        writer.name("tierLevel")
        nullableCompleteCheckinTierLevelAdapter.toJson(writer, checkin.tierLevel)
        writer.name("loyaltyNumber")
        nullableStringAdapter.toJson(writer, checkin.loyaltyNumber)
        writer.name("passengerCheckins")
        listOfBoardingPassCompleteCheckinDetailAdapter.toJson(writer, checkin.passengerCheckins)
        writer.name("selectee")
        booleanAdapter.toJson(writer, checkin.selectee)
        writer.name("selecteeMessage")
        nullableStringAdapter.toJson(writer, checkin.selecteeMessage)
        writer.name("loyaltyCarrier")
        nullableStringAdapter.toJson(writer, checkin.loyaltyCarrier)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BoardingPassCompleteCheckin)"
}

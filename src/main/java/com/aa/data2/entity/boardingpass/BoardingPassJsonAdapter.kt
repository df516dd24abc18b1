/*
 * Reads and writes BoardingPass objects as JSON through Moshi's streaming API. The adapters for
 * strings, the checkin list, the id list and the boolean are obtained once from the given Moshi
 * and reused on every call. fromJson stores recognized keys in locals, skips unknown ones, and
 * builds the object only after the whole JSON object has been consumed. pnr, firstName, lastName
 * and passengerCompleteCheckins are required and non-null, while pnrTravelerIds and reprint may be
 * missing or null.
 */
package com.aa.data2.entity.boardingpass

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BoardingPassJsonAdapter(moshi: Moshi) : JsonAdapter<BoardingPass>() {
    /**
     * Branch numbers in fromJson are indexes into this list, running from pnr at 0 through reprint
     * at 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pnr", "firstName",
            "lastName", "passengerCompleteCheckins", "pnrTravelerIds", "reprint")

    /**
     * One non-null string adapter serves pnr, firstName and lastName; a JSON null for any of them
     * reaches the unexpectedNull checks in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "pnr")

    private val listOfPassengerCompleteCheckinAdapter: JsonAdapter<List<PassengerCompleteCheckin>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    PassengerCompleteCheckin::class.java), emptySet(),
                    "passengerCompleteCheckins")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
                    emptySet(), "pnrTravelerIds")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "reprint")

    override fun fromJson(reader: JsonReader): BoardingPass {
        var pnr: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var passengerCompleteCheckins: List<PassengerCompleteCheckin>? = null
        var pnrTravelerIds: List<String>? = null
        var reprint: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each required field tells a present-but-null value (unexpectedNull here) apart
                // from an absent key (missingProperty at construction); for example {"pnr":null}
                // fails here, while {} fails below on pnr, the first constructor argument
                // evaluated.
                0 -> pnr = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("pnr", "pnr", reader)
                1 -> firstName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("firstName", "firstName", reader)
                2 -> lastName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("lastName", "lastName", reader)
                3 -> passengerCompleteCheckins = listOfPassengerCompleteCheckinAdapter.fromJson(
                        reader)
                        ?: throw Util.unexpectedNull("passengerCompleteCheckins",
                            "passengerCompleteCheckins", reader)
                // Optional fields take whatever the adapter returns, so both an absent key and an
                // explicit null leave them null.
                4 -> pnrTravelerIds = nullableListOfStringAdapter.fromJson(reader)
                5 -> reprint = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped name and value together, because selectName leaves
                    // an unmatched name unread.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BoardingPass(
                pnr = pnr ?: throw Util.missingProperty("pnr", "pnr", reader),
                firstName = firstName ?: throw Util.missingProperty("firstName", "firstName",
                        reader),
                lastName = lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
                passengerCompleteCheckins = passengerCompleteCheckins
                        ?: throw Util.missingProperty("passengerCompleteCheckins",
                                "passengerCompleteCheckins", reader),
                pnrTravelerIds = pnrTravelerIds,
                reprint = reprint
        )
    }

    override fun toJson(writer: JsonWriter, value: BoardingPass?) {
        // Writing a null BoardingPass directly throws; callers that need null support wrap this
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every property is written under its own name in a fixed order, so the output is the same
        // whatever key order was read.
        writer.beginObject()
        writer.name("pnr")
        stringAdapter.toJson(writer, value.pnr)
        writer.name("firstName")
        stringAdapter.toJson(writer, value.firstName)
        writer.name("lastName")
        stringAdapter.toJson(writer, value.lastName)
        writer.name("passengerCompleteCheckins")
        listOfPassengerCompleteCheckinAdapter.toJson(writer, value.passengerCompleteCheckins)
        writer.name("pnrTravelerIds")
        nullableListOfStringAdapter.toJson(writer, value.pnrTravelerIds)
        writer.name("reprint")
        nullableBooleanAdapter.toJson(writer, value.reprint)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(BoardingPass)"
    }
}

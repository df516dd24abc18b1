/*
 * Converts a JSON object into a BoardingPassInfo and back through Moshi's streaming reader and
 * writer. The nested adapters are fetched once from the supplied Moshi when the adapter is built,
 * then reused on every call; the boolean adapter serves two properties and the string adapter
 * serves five. Reading stores each recognized key in a local and builds the object only after the
 * closing brace, so the key order in the input does not matter. Only boardingPasses is required,
 * and every other property may be absent or null.
 */
package com.aa.data2.entity.boardingpass

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BoardingPassInfoJsonAdapter(moshi: Moshi) : JsonAdapter<BoardingPassInfo>() {
    /**
     * The position of each name here is the index that selectName returns, so the when branches
     * below depend on this order; for example "barCodeData" is index 5, which fills the
     * barcodeData property. Reordering or inserting a name means renumbering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("boardingPasses",
            "promptForNativeSeat", "promptForNativeSeatDetailed", "checkInStatusMessage",
            "boardingPassPresent", "barCodeData", "barcodePngImage", "barcodeImage", "imageURL")

    private val listOfBoardingPassAdapter: JsonAdapter<List<BoardingPass>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, BoardingPass::class.java),
                    emptySet(), "boardingPasses")

    /**
     * The third argument only labels the lookup; the same adapter is reused for
     * boardingPassPresent, and nullableStringAdapter likewise serves all five string properties.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "promptForNativeSeat")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "promptForNativeSeatDetailed")

    private val nullableCheckInStatusMessageAdapter: JsonAdapter<CheckInStatusMessage?> =
            moshi.adapter(CheckInStatusMessage::class.java, emptySet(),
                    "checkInStatusMessage")

    override fun fromJson(reader: JsonReader): BoardingPassInfo {
        var boardingPasses: List<BoardingPass>? = null
        var promptForNativeSeat: Boolean? = null
        var promptForNativeSeatDetailed: String? = null
        var checkInStatusMessage: CheckInStatusMessage? = null
        var boardingPassPresent: Boolean? = null
        var barcodeData: String? = null
        var barcodePngImage: String? = null
        var barcodeImage: String? = null
        var imageURL: String? = null

        reader.beginObject()
        // If a key appears twice, the later value overwrites the earlier one, since each branch
        // reassigns its local.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for boardingPasses fails here with unexpectedNull, while an
                // absent key fails later with missingProperty, so the two cases give different
                // errors.
                0 -> boardingPasses = listOfBoardingPassAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("boardingPasses", "boardingPasses",
                            reader)
                1 -> promptForNativeSeat = nullableBooleanAdapter.fromJson(reader)
                2 -> promptForNativeSeatDetailed = nullableStringAdapter.fromJson(reader)
                3 -> checkInStatusMessage =
                        nullableCheckInStatusMessageAdapter.fromJson(reader)
                4 -> boardingPassPresent = nullableBooleanAdapter.fromJson(reader)
                5 -> barcodeData = nullableStringAdapter.fromJson(reader)
                6 -> barcodePngImage = nullableStringAdapter.fromJson(reader)
                7 -> barcodeImage = nullableStringAdapter.fromJson(reader)
                8 -> imageURL = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // On -1, selectName has not consumed the name, so both the name and its value
                    // must be skipped to keep the reader aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BoardingPassInfo(
                boardingPasses = boardingPasses ?:
                throw Util.missingProperty("boardingPasses", "boardingPasses", reader),
                promptForNativeSeat = promptForNativeSeat,
                promptForNativeSeatDetailed = promptForNativeSeatDetailed,
                checkInStatusMessage = checkInStatusMessage,
                boardingPassPresent = boardingPassPresent,
                barcodeData = barcodeData,
                barcodePngImage = barcodePngImage,
                barcodeImage = barcodeImage,
                imageURL = imageURL
        )
    }

    override fun toJson(writer: JsonWriter, value: BoardingPassInfo?) {
        // A null top-level value is rejected rather than written; wrapping this adapter with
        // nullSafe() is the way to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All nine keys are written every time, in the same order as options; whether null-valued
        // optional properties appear in the output is left to the writer's null-serialization
        // setting.
        writer.beginObject()
        writer.name("boardingPasses")
        listOfBoardingPassAdapter.toJson(writer, value.boardingPasses)
        writer.name("promptForNativeSeat")
        nullableBooleanAdapter.toJson(writer, value.promptForNativeSeat)
        writer.name("promptForNativeSeatDetailed")
        nullableStringAdapter.toJson(writer, value.promptForNativeSeatDetailed)
        writer.name("checkInStatusMessage")
        nullableCheckInStatusMessageAdapter.toJson(writer, value.checkInStatusMessage)
        writer.name("boardingPassPresent")
        nullableBooleanAdapter.toJson(writer, value.boardingPassPresent)
        writer.name("barCodeData")
        nullableStringAdapter.toJson(writer, value.barcodeData)
        writer.name("barcodePngImage")
        nullableStringAdapter.toJson(writer, value.barcodePngImage)
        writer.name("barcodeImage")
        nullableStringAdapter.toJson(writer, value.barcodeImage)
        writer.name("imageURL")
        nullableStringAdapter.toJson(writer, value.imageURL)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(BoardingPassInfo)"
    }
}

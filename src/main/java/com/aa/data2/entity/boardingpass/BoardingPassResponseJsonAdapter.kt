/*
 * Maps the top-level response object to BoardingPassResponse and back; its only required key is
 * boardingPassInfo. The nested object is handed to a BoardingPassInfo adapter obtained from Moshi
 * at construction, and any other top-level keys are skipped.
 */
package com.aa.data2.entity.boardingpass

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BoardingPassResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BoardingPassResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("boardingPassInfo")

    private val boardingPassInfoAdapter: JsonAdapter<BoardingPassInfo> =
            moshi.adapter(BoardingPassInfo::class.java, emptySet(), "boardingPassInfo")

    override fun fromJson(reader: JsonReader): BoardingPassResponse {
        var boardingPassInfo: BoardingPassInfo? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null value for the key throws unexpectedNull here, while a missing key throws
                // missingProperty after endObject, so {} and {"boardingPassInfo":null} fail with
                // different errors.
                0 -> boardingPassInfo = boardingPassInfoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("boardingPassInfo", "boardingPassInfo",
                                reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BoardingPassResponse(
                boardingPassInfo = boardingPassInfo ?: throw Util.missingProperty(
                        "boardingPassInfo", "boardingPassInfo", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: BoardingPassResponse?) {
        // A null response is refused here; writing one requires wrapping this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("boardingPassInfo")
        boardingPassInfoAdapter.toJson(writer, value.boardingPassInfo)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(BoardingPassResponse)"
    }
}

/*
 * Maps a single passenger's bag selection to and from JSON, requiring paxId and allowing
 * bagSelections to be null or absent. fromJson walks the object's keys once, skipping any it does
 * not know. It checks paxId both when the value is read and after the object closes.
 */
package com.aa.data2.ppb.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BagsShoppingCartRequest_PassengerBagSelectionJsonAdapter(moshi: Moshi) : JsonAdapter<BagsShoppingCartRequest.PassengerBagSelection>() {
    private val options: JsonReader.Options = JsonReader.Options.of("bagSelections", "paxId")

    /**
     * The list type is nullable, so a JSON null or a missing bagSelections yields null rather than
     * an error. An empty array gives an empty list.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(MutableList::class.java, String::class.java),
            setOf<Annotation?>(), "bagSelections"
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, setOf<Annotation?>(), "paxId")

    override fun toString(): String {
        return "GeneratedJsonAdapter(BagsShoppingCartRequest.PassengerBagSelection)"
    }

    override fun fromJson(reader: JsonReader): BagsShoppingCartRequest.PassengerBagSelection {
        reader.beginObject()
        var bagSelections: List<String>? = null
        var paxId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> bagSelections = this.nullableListOfStringAdapter.fromJson(reader)
                1 -> {
                    // An explicit "paxId": null fails here, while a missing paxId is caught only
                    // after endObject.
                    paxId = this.stringAdapter.fromJson(reader)
                    if (paxId == null) {
                        throw Util.unexpectedNull("paxId", "paxId", reader)
                    }
                }

                -1 -> {
                    // An unknown key such as "seat" is consumed name first, then value, so the
                    // loop can continue.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (paxId == null) {
            throw Util.missingProperty("paxId", "paxId", reader)
        }
        return BagsShoppingCartRequest.PassengerBagSelection(bagSelections, paxId)
    }

    override fun toJson(writer: JsonWriter, value: BagsShoppingCartRequest.PassengerBagSelection?) {
        // A null selection is refused; wrap this adapter with nullSafe() to write a JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bagSelections")
        this.nullableListOfStringAdapter.toJson(writer, value.bagSelections)
        writer.name("paxId")
        this.stringAdapter.toJson(writer, value.paxId)
        writer.endObject()
    }
}

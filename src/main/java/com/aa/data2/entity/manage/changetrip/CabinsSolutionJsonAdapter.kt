/*
 * Reads and writes CabinsSolution as a JSON object with three required keys. It uses Moshi
 * adapters for String, SliceInfo and List<CabinClass>, fetched once in the constructor. fromJson
 * matches keys through the options table, skips unknown ones and builds the object after the
 * closing brace. toJson writes the same three keys in the same order.
 */
package com.aa.data2.entity.manage.changetrip

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CabinsSolutionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CabinsSolution>() {
    /**
     * Indices 0, 1 and 2 here must line up with the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "sliceHash",
            "sliceInfo",
            "classList",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "sliceHash",
        )

    private val sliceInfoAdapter: JsonAdapter<SliceInfo> =
        moshi.adapter(
            SliceInfo::class.java,
            emptySet(),
            "sliceInfo",
        )

    /**
     * Types.newParameterizedType builds the List<CabinClass> type at runtime, because a class
     * literal alone cannot carry the element type. Moshi then resolves the element adapter for
     * CabinClass.
     */
    private val listOfCabinClassAdapter: JsonAdapter<List<CabinClass>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                CabinClass::class.java,
            ),
            emptySet(),
            "classList",
        )

    override fun fromJson(reader: JsonReader): CabinsSolution {
        reader.beginObject()
        var sliceHash: String? = null
        var sliceInfo: SliceInfo? = null
        // Null means the key has not been read yet, and a repeated key overwrites the earlier
        // value.
        var classList: List<CabinClass>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    sliceHash =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "sliceHash",
                            "sliceHash",
                            reader,
                        )
                1 ->
                    sliceInfo =
                        sliceInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "sliceInfo",
                            "sliceInfo",
                            reader,
                        )
                // An empty JSON array is accepted as an empty list; only a null value or an absent
                // key fails.
                2 ->
                    classList =
                        listOfCabinClassAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "classList",
                            "classList",
                            reader,
                        )
                else -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Discards the full value of an unrecognized key so that reading continues at
                    // the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"sliceHash":"h","classList":[]} ends with sliceInfo still null, so
        // missingProperty is thrown for sliceInfo.
        return CabinsSolution(
            sliceHash = sliceHash ?: throw Util.missingProperty("sliceHash", "sliceHash", reader),
            sliceInfo = sliceInfo ?: throw Util.missingProperty("sliceInfo", "sliceInfo", reader),
            classList = classList ?: throw Util.missingProperty("classList", "classList", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CabinsSolution?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sliceHash")
        stringAdapter.toJson(writer, value_.sliceHash)
        writer.name("sliceInfo")
        sliceInfoAdapter.toJson(writer, value_.sliceInfo)
        writer.name("classList")
        // The list adapter writes a JSON array, using the CabinClass adapter for each element.
        listOfCabinClassAdapter.toJson(writer, value_.classList)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CabinsSolution)"
}

/*
 * Reads and writes CabinClass as a JSON object with the keys row, aisleSize and name, each
 * required and non-null. The row list goes to a List<Row> adapter built from a parameterized type,
 * and Int and String values go to Moshi's own adapters. All three adapters are fetched once in the
 * constructor and reused on every call. fromJson gathers values into local nullable variables and
 * checks them only after endObject.
 */
package com.aa.data2.entity.config.resource.aircraft.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CabinClassJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CabinClass>() {
    /**
     * The order of these names fixes the indexes matched in fromJson, so inserting or reordering a
     * name means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("row", "aisleSize", "name")

    private val listOfRowAdapter: JsonAdapter<List<Row>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Row::class.java), emptySet(),
                "rows")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "aisleSize")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    override fun fromJson(reader: JsonReader): CabinClass {
        var rows: List<Row>? = null
        var aisleSize: Int? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A key that is present but holds JSON null fails here with an error naming
                    // property rows and key row; a repeated key just overwrites the earlier value.
                    rows = listOfRowAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rows",
                            "row", reader)
                }
                1 -> {
                    aisleSize = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("aisleSize",
                            "aisleSize", reader)
                }
                2 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys never seen stay null and fail with a missing-property error, e.g.
        // {"row":[],"name":"Main"} fails on aisleSize.
        return CabinClass(
            rows = rows ?: throw Util.missingProperty("rows", "row", reader),
            aisleSize = aisleSize ?: throw Util.missingProperty("aisleSize", "aisleSize",
                    reader),
            name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CabinClass?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("row")
        listOfRowAdapter.toJson(writer, value.rows)
        writer.name("aisleSize")
        intAdapter.toJson(writer, value.aisleSize)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("CabinClass").append(')')
    }
}

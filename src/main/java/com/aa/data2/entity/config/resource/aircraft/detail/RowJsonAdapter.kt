/*
 * Converts Row to and from JSON with Moshi, mapping the Kotlin property columns to the JSON key
 * "col". fromJson matches each key by its index in the options table and passes the value to a
 * typed sub-adapter. It rejects an explicit null in a required field and builds Row once the
 * object has closed. toJson writes all six keys in the same order.
 */
package com.aa.data2.entity.config.resource.aircraft.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RowJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Row>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "col",
        "name",
        "type",
        "value",
        "y",
        "x"
    )

    /**
     * At runtime MutableList::class.java is java.util.List, so this requests a List<Column>
     * adapter, which hands each element to Column's adapter.
     */
    private val listOfColumnAdapter: JsonAdapter<List<Column>> = moshi.adapter<List<Column>>(
        Types.newParameterizedType(
            MutableList::class.java,
            Column::class.java
        ),
        emptySet(),
        "columns"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "name"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "type"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.java,
        emptySet(),
        "y"
    )

    /**
     * Because this uses the boxed Integer type, a JSON null for x comes back as null. The required
     * y uses intAdapter instead.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(
        Int::class.javaObjectType,
        emptySet(),
        "x"
    )

    override fun fromJson(reader: JsonReader): Row {
        reader.beginObject()

        var columns: List<Column>? = null
        var name: String? = null
        var type: String? = null
        var value: String? = null
        var y: Int? = null
        var x: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    columns = listOfColumnAdapter.fromJson(reader)
                    if (columns == null) {
                        // The error message names both the property (columns) and the JSON key
                        // (col) because the two differ.
                        throw Util.unexpectedNull("columns", "col", reader)
                    }
                }

                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                3 -> value = nullableStringAdapter.fromJson(reader)
                4 -> {
                    y = intAdapter.fromJson(reader)
                    if (y == null) {
                        throw Util.unexpectedNull("y", "y", reader)
                    }
                }
                5 -> x = nullableIntAdapter.fromJson(reader)
            }
        }

        reader.endObject()

        // For example, {"col":[],"type":"t","y":3} gives Row(columns=[], name=null, type="t",
        // value=null, y=3, x=null), while leaving out "y" throws missingProperty naming y.
        return Row(
            columns = columns ?: throw Util.missingProperty("columns", "col", reader),
            name = name,
            type = type ?: throw Util.missingProperty("type", "type", reader),
            value = value,
            y = y ?: throw Util.missingProperty("y", "y", reader),
            x = x
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: Row?
    ) {
        // A null Row is rejected here and needs a nullSafe() wrapper to be written.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("col")
        listOfColumnAdapter.toJson(writer, value.columns)

        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)

        writer.name("type")
        stringAdapter.toJson(writer, value.type)

        writer.name("value")
        nullableStringAdapter.toJson(writer, value.value)

        writer.name("y")
        intAdapter.toJson(writer, value.y)

        writer.name("x")
        // name, value and x can be null, and whether those nulls appear in the output depends on
        // the writer's serializeNulls setting.
        nullableIntAdapter.toJson(writer, value.x)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Row)"
}

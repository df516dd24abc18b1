/*
 * Converts FulfillmentResponse to and from a JSON object, using Moshi. fromJson walks the object's
 * keys and dispatches on the index that selectName returns for the names in options. Unknown keys
 * are skipped. type, status, title and buttons are required and may not be null. subtitle, message
 * and detailItems are optional: a missing key or a JSON null leaves them null. toJson writes all
 * seven keys in the order of options, sending each value, null included, to its adapter.
 */
package com.aa.data2.store.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Objects

class FulfillmentResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FulfillmentResponse>() {

    /**
     * Positions 0 to 6 match the when branches in fromJson, so the order of these names and the
     * branch numbers must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "status", "title",
        "subtitle", "message", "detailItems", "buttons")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "type")
    /**
     * This is built the same way as stringAdapter; only the way fromJson uses it differs, because
     * a null result is kept here instead of being rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "subtitle")
    private val nullableListOfItemDetailAdapter: JsonAdapter<List<ItemDetail>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ItemDetail::class.java),
            emptySet(), "detailItems")
    private val listOfButtonAdapter: JsonAdapter<List<Button>> = moshi.adapter(Types.newParameterizedType(
        List::class.java, Button::class.java), emptySet(), "buttons")

    override fun toString(): String {
        return "GeneratedJsonAdapter(FulfillmentResponse)"
    }

    /**
     * Locals start as null so that, after the loop, "never seen" can be told apart for required
     * fields and turned into a missingProperty error.
     */
    override fun fromJson(reader: JsonReader): FulfillmentResponse {
        var type: String? = null
        var status: String? = null
        var title: String? = null
        var subtitle: String? = null
        var message: String? = null
        var detailItems: List<ItemDetail>? = null
        var buttons: List<Button>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both the name and its value keeps the reader in step, so newer
                    // server fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> status = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("status", "status", reader)
                2 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                // No null check follows, so {"subtitle":null} and a missing subtitle both give
                // null.
                3 -> subtitle = nullableStringAdapter.fromJson(reader)
                4 -> message = nullableStringAdapter.fromJson(reader)
                5 -> detailItems = nullableListOfItemDetailAdapter.fromJson(reader)
                6 -> buttons = listOfButtonAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("buttons", "buttons", reader)
            }
        }
        reader.endObject()

        // The required fields are checked only after endObject, so an object with a null title
        // throws unexpectedNull while the key is read, and one without a title throws
        // missingProperty here.
        val result = FulfillmentResponse(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            subtitle = subtitle,
            message = message,
            detailItems = detailItems,
            buttons = buttons ?: throw Util.missingProperty("buttons", "buttons", reader)
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value_: FulfillmentResponse?) {
        // A null argument throws a NullPointerException with this message, so callers must wrap
        // the adapter with nullSafe() to handle null.
        Objects.requireNonNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_!!.type)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value_.subtitle)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("detailItems")
        nullableListOfItemDetailAdapter.toJson(writer, value_.detailItems)
        writer.name("buttons")
        listOfButtonAdapter.toJson(writer, value_.buttons)
        writer.endObject()
    }
}

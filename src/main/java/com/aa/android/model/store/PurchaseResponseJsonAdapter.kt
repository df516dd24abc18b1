/*
 * Converts PurchaseResponse to and from a JSON object with Moshi, using one adapter per field type
 * obtained at construction. fromJson reads names in any order into nullable locals and rejects
 * JSON nulls for required fields as they arrive. After the object ends, it rejects any required
 * field that never appeared and then calls the constructor. No defaults mask is needed, because
 * every constructor parameter is passed explicitly. toJson writes all seven names in a fixed
 * order.
 */
package com.aa.android.model.store

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("UNUSED_PARAMETER")
class PurchaseResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PurchaseResponse>() {
    /**
     * The indexes returned by selectName follow this order and are matched by the branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type",
            "status",
            "title",
            "subtitle",
            "message",
            "detailItems",
            "buttons")

    /**
     * Shared by type, status and title, which are all required non-null strings; subtitle and
     * message share the nullable adapter below.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "type")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "subtitle")

    private val nullableListOfItemDetailAdapter: JsonAdapter<List<ItemDetail>?> =
        moshi.adapter<List<ItemDetail>?>(Types.newParameterizedType(List::class.java,
            ItemDetail::class.java), emptySet(), "detailItems")

    /**
     * Non-null list adapter: a JSON null for buttons is rejected in fromJson, while detailItems
     * may be null.
     */
    private val listOfButtonAdapter: JsonAdapter<List<Button>> =
        moshi.adapter<List<Button>>(Types.newParameterizedType(List::class.java,
            Button::class.java), emptySet(), "buttons")

    override fun fromJson(reader: JsonReader): PurchaseResponse {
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
                0 -> {
                    // A JSON null fails immediately with unexpectedNull; a missing key is caught
                    // later by missingProperty.
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                            "type", reader)
                }

                1 -> {
                    status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                            "status", reader)
                }

                2 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                            "title", reader)
                }

                // Nullable fields take a JSON null as it is and stay null when the key is absent,
                // since their locals start out null.
                3 -> subtitle = nullableStringAdapter.fromJson(reader)
                4 -> message = nullableStringAdapter.fromJson(reader)
                5 -> detailItems = nullableListOfItemDetailAdapter.fromJson(reader)
                6 -> {
                    buttons = listOfButtonAdapter.fromJson(reader)
                    if (buttons == null) {
                        throw Util.unexpectedNull("buttons", "buttons", reader)
                    }
                }

                -1 -> {
                    // Unknown names are skipped together with their values, so extra fields are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each required field absent from the input throws missingProperty naming that field; for
        // example, an object lacking buttons fails even when every other field is present.
        return PurchaseResponse(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                status = status ?: throw Util.missingProperty("status", "status", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
		subtitle = subtitle,
		message = message,
		detailItems = detailItems,
		buttons = buttons ?: throw Util.missingProperty("buttons", "buttons", reader)
	)
    }

    /**
     * A null value throws; all seven names are written, and null-valued optional ones may be
     * dropped depending on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: PurchaseResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value.subtitle)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("detailItems")
        nullableListOfItemDetailAdapter.toJson(writer, value.detailItems)
        writer.name("buttons")
        listOfButtonAdapter.toJson(writer, value.buttons)
        writer.endObject()
    }

    /**
     * A capacity of 40 fits the 38-character result.
     */
    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("PurchaseResponse").append(')') }
}

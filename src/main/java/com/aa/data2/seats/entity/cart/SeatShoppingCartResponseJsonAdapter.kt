/*
 * Reads and writes SeatShoppingCartResponse JSON with Moshi, delegating each field to an adapter
 * created once per instance. Neither field is required: a missing key and an explicit null both
 * leave the property null.
 */
package com.aa.data2.seats.entity.cart

import com.aa.data2.entity.manage.PopupContent
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SeatShoppingCartResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SeatShoppingCartResponse>() {
    /**
     * Indices 0 and 1 here line up with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("shoppingCartId",
        "errorPopUpContent")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "shoppingCartId")

    private val nullablePopupContentAdapter:
            JsonAdapter<PopupContent?> = moshi.adapter(PopupContent::class.java,
        emptySet(), "errorPopUpContent")

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): SeatShoppingCartResponse {
        var shoppingCartId: String? = null
        var errorPopUpContent: PopupContent? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no null check, so both {"shoppingCartId":null} and {} yield a null id.
                0 -> shoppingCartId = nullableStringAdapter.fromJson(reader)
                1 -> errorPopUpContent = nullablePopupContentAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Unknown keys are skipped, so {"extra":1} produces a response with both fields null.
        return SeatShoppingCartResponse(
            shoppingCartId = shoppingCartId,
            errorPopUpContent = errorPopUpContent
        )
    }

    override fun toJson(writer: JsonWriter, value_: SeatShoppingCartResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("shoppingCartId")
        // A null property goes through the nullable adapter as a JSON null. Whether the key itself
        // is kept depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.shoppingCartId)
        writer.name("errorPopUpContent")
        nullablePopupContentAdapter.toJson(writer, value_.errorPopUpContent)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SeatShoppingCartResponse)"
    }
}

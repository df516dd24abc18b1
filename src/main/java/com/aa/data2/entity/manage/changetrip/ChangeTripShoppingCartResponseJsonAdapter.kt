/*
 * Converts ChangeTripShoppingCartResponse to and from JSON with Moshi. Both fields are nullable,
 * so reading never fails on a missing or null key. PopupContent is decoded by the adapter Moshi
 * resolves for that type when this adapter is built.
 */
package com.aa.data2.entity.manage.changetrip

import com.aa.data2.entity.manage.PopupContent
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ChangeTripShoppingCartResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ChangeTripShoppingCartResponse>() {

    /**
     * Index 0 maps to shoppingCartId and index 1 to errorPopUpContent in the when branches of
     * fromJson.
     */
    private val options = JsonReader.Options.of("shoppingCartId", "errorPopUpContent")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "shoppingCartId")
    private val nullablePopupContentAdapter = moshi.adapter<PopupContent?>(PopupContent::class.java, emptySet(), "errorPopUpContent")

    override fun fromJson(reader: JsonReader): ChangeTripShoppingCartResponse {
        reader.beginObject()
        var shoppingCartId: String? = null
        var errorPopUpContent: PopupContent? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no null check here, so a JSON null and a missing key both leave the
                // field null. An input of {} yields a response with both fields null.
                0 -> shoppingCartId = nullableStringAdapter.fromJson(reader)
                1 -> errorPopUpContent = nullablePopupContentAdapter.fromJson(reader)
                -1 -> {
                    // 忽略属性，我们不希望抛出异常
                    reader.skipName()
                    // Unknown keys and their values are skipped, so extra fields in the input do
                    // not break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ChangeTripShoppingCartResponse(shoppingCartId, errorPopUpContent)
    }

    override fun toJson(writer: JsonWriter, value: ChangeTripShoppingCartResponse?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("shoppingCartId")
        // Null fields are still passed to the adapter after their name. Whether the key then
        // appears in the output depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.shoppingCartId)
        writer.name("errorPopUpContent")
        nullablePopupContentAdapter.toJson(writer, value.errorPopUpContent)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ChangeTripShoppingCartResponse)"
    }
}

/*
 * Converts SSRReviewModal to and from JSON with Moshi, delegating the list and string fields to
 * adapters taken from the supplied Moshi instance. fromJson reads the object's keys in any order
 * into nullable locals, then builds the model, throwing when a key holds null or never appears.
 * toJson writes all four keys in a fixed order.
 */
package com.aa.data2.entity.manage.ssr

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
class SSRReviewModalJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SSRReviewModal>() {

    /**
     * Key order here fixes the indices selectName returns: cardContent is 0, footer 1, buttons 2,
     * callToAction 3; reordering these names without changing the when branches would swap fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cardContent",
            "footer",
            "buttons",
            "callToAction")

    private val listOfSSRCardContentAdapter: JsonAdapter<List<SSRCardContent>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, SSRCardContent::class.java),
            emptySet(), "cardContent")

    /**
     * One String adapter is shared by footer and callToAction.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "footer")

    private val listOfSSRButtonAdapter: JsonAdapter<List<SSRButton>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, SSRButton::class.java),
            emptySet(), "buttons")

    override fun fromJson(reader: JsonReader): SSRReviewModal {
        // Each local stays null until its key is read, so a null after the loop means that key
        // never appeared.
        var cardContent: List<SSRCardContent>? = null
        var footer: String? = null
        var buttons: List<SSRButton>? = null
        var callToAction: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws at once instead of being stored, because the matching model
                // property is non-null.
                0 -> cardContent = listOfSSRCardContentAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("cardContent", "cardContent", reader)
                1 -> footer = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("footer", "footer", reader)
                2 -> buttons = listOfSSRButtonAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("buttons", "buttons", reader)
                3 -> callToAction = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("callToAction", "callToAction", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, nested arrays and objects included, so
                    // unexpected keys do not stop parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Duplicate keys are not rejected, so the last value read wins; for example, a body with
        // only cardContent and footer fails here with missingProperty for buttons.
        return SSRReviewModal(
            cardContent = cardContent ?: throw Util.missingProperty("cardContent", "cardContent",
                    reader),
            footer = footer ?: throw Util.missingProperty("footer", "footer", reader),
            buttons = buttons ?: throw Util.missingProperty("buttons", "buttons", reader),
            callToAction = callToAction ?: throw Util.missingProperty("callToAction",
                    "callToAction", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SSRReviewModal?) {
        // The check runs before beginObject, so a null value leaves the writer untouched.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cardContent")
        listOfSSRCardContentAdapter.toJson(writer, value_.cardContent)
        writer.name("footer")
        stringAdapter.toJson(writer, value_.footer)
        writer.name("buttons")
        listOfSSRButtonAdapter.toJson(writer, value_.buttons)
        writer.name("callToAction")
        stringAdapter.toJson(writer, value_.callToAction)
        writer.endObject()
    }

    /**
     * 38 is only the builder's starting capacity; the result reads
     * GeneratedJsonAdapter(SSRReviewModal).
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("SSRReviewModal").append(')') }
}

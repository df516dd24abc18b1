/*
 * Converts between a JSON object and a ModalContent by hand, with no reflection. fromJson matches
 * each key against a fixed name table, hands the value to the adapter for that field's type, and
 * holds the result in a local variable; the object is built only after the whole JSON object has
 * been read. Four fields are required: header, cardContent, callToAction and pnrType. The other
 * three are nullable. toJson writes all seven keys back in one fixed order.
 */
package com.aa.data2.entity.manage.cancel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ModalContentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ModalContent>() {

    /**
     * The position of each name here is the case number that selectName returns in fromJson; for
     * example "callout" is 5. Reordering this list means renumbering the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("header", 
        "cardContent", "footer", "buttons", "callToAction", "callout", "pnrType")

    /**
     * This one String adapter decodes header, callToAction and pnrType.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), 
        "header")

    private val listOfCardContentAdapter: JsonAdapter<List<CardContent>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CardContent::class.java), 
            emptySet(), "cardContent")

    /**
     * The type is the same as stringAdapter, but this adapter is declared nullable, so a JSON null
     * for footer is kept instead of rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, 
        emptySet(), "footer")

    private val nullableListOfButtonContentAdapter: JsonAdapter<List<ButtonContent>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ButtonContent::class.java), 
            emptySet(), "buttons")

    private val nullableCalloutWithCtaAdapter: JsonAdapter<CalloutWithCta?> =
        moshi.adapter(CalloutWithCta::class.java, emptySet(), "callout")

    override fun fromJson(reader: JsonReader): ModalContent {
        // Every local starts as null so that, after the loop, a required field that never appeared
        // can be told apart from one that did.
        var header: String? = null
        var cardContent: List<CardContent>? = null
        var footer: String? = null
        var buttons: List<ButtonContent>? = null
        var callToAction: String? = null
        var callout: CalloutWithCta? = null
        var pnrType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A key that is not in options is dropped together with its whole value,
                    // nested objects included, so extra server fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    header = stringAdapter.fromJson(reader)
                    // A key that is present but holds JSON null in a required field throws here
                    // through unexpectedNull, which is a different error from a missing key.
                    if (header == null) {
                        throw Util.unexpectedNull("header_", "header", reader)
                    }
                }
                1 -> {
                    cardContent = listOfCardContentAdapter.fromJson(reader)
                    if (cardContent == null) {
                        throw Util.unexpectedNull("cardContent", "cardContent", 
                            reader)
                    }
                }
                2 -> {
                    // For the nullable fields, an explicit null and an absent key both end as
                    // null. A repeated key overwrites the earlier value, so the last one wins.
                    footer = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    buttons = nullableListOfButtonContentAdapter.fromJson(reader)
                }
                4 -> {
                    callToAction = stringAdapter.fromJson(reader)
                    if (callToAction == null) {
                        throw Util.unexpectedNull("callToAction", "callToAction", 
                            reader)
                    }
                }
                5 -> {
                    callout = nullableCalloutWithCtaAdapter.fromJson(reader)
                }
                6 -> {
                    pnrType = stringAdapter.fromJson(reader)
                    if (pnrType == null) {
                        throw Util.unexpectedNull("pnrType", "pnrType", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Required fields still null at this point were never sent, and missingProperty throws for
        // them. The reader has already closed the object by then.
        return ModalContent(
            header = header ?: throw Util.missingProperty("header_", "header", reader),
            cardContent = cardContent ?: throw Util.missingProperty("cardContent", 
                "cardContent", reader),
            footer = footer,
            buttons = buttons,
            callToAction = callToAction ?: throw Util.missingProperty("callToAction", 
                "callToAction", reader),
            callout = callout,
            pnrType = pnrType ?: throw Util.missingProperty("pnrType", "pnrType", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ModalContent?) {
        // A null top-level value is refused here, so callers that need to handle null must wrap
        // this adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in options order. footer, buttons and callout may be null, and whether
        // a null key appears in the output depends on the writer's serializeNulls setting.
        writer.name("header")
        stringAdapter.toJson(writer, value_.header)
        writer.name("cardContent")
        listOfCardContentAdapter.toJson(writer, value_.cardContent)
        writer.name("footer")
        nullableStringAdapter.toJson(writer, value_.footer)
        writer.name("buttons")
        nullableListOfButtonContentAdapter.toJson(writer, value_.buttons)
        writer.name("callToAction")
        stringAdapter.toJson(writer, value_.callToAction)
        writer.name("callout")
        nullableCalloutWithCtaAdapter.toJson(writer, value_.callout)
        writer.name("pnrType")
        stringAdapter.toJson(writer, value_.pnrType)
        writer.endObject()
    }

    /**
     * The text is 34 characters long, so the initial capacity of 35 holds it without growing.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ModalContent").append(')')
    }
}

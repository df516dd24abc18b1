/*
 * Converts JSON to and from CancelSuccessModalContent using Moshi. fromJson collects each known
 * name into a local variable. It reads title and subHeader with one String adapter, and the card,
 * callout and button list with nullable adapters. It then builds the model once the object ends.
 * Only title and subHeader are enforced: a null or absent value for either throws, while the other
 * three simply stay null. toJson always writes all five names in a fixed order.
 */
package com.aa.data2.entity.manage.cancel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter that converts between a JSON object and a [CancelSuccessModalContent].
 */
class CancelSuccessModalContentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CancelSuccessModalContent>() {

    /**
     * Positions 0 to 4 in this list are the branch numbers matched in fromJson, so the order must
     * stay in step with those branches.
     */
    private val options = JsonReader.Options.of(
        "title",
        "subHeader",
        "cardContent",
        "callout",
        "buttons",
    )
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "title")
    private val nullableCardContentAdapter = moshi.adapter<CardContent?>(
        CardContent::class.java,
        emptySet(),
        "cardContent",
    )
    private val nullableCalloutWithCtaAdapter = moshi.adapter<CalloutWithCta?>(
        CalloutWithCta::class.java,
        emptySet(),
        "callout",
    )
    /**
     * Types.newParameterizedType describes List<ButtonContent>, so Moshi resolves an element
     * adapter for ButtonContent rather than for an untyped list.
     */
    private val nullableListOfButtonContentAdapter = moshi.adapter<List<ButtonContent>?>(
        Types.newParameterizedType(
            List::class.java,
            ButtonContent::class.java,
        ),
        emptySet(),
        "buttons",
    )

    override fun fromJson(reader: JsonReader): CancelSuccessModalContent {
        reader.beginObject()
        var title: String? = null
        var subHeader: String? = null
        var cardContent: CardContent? = null
        var callout: CalloutWithCta? = null
        var buttons: List<ButtonContent>? = null
        while (reader.hasNext()) {
            // For {"title":"T","subHeader":"S","buttons":null}, selectName gives 0, 1, then 4.
            // Buttons stays null without error, and cardContent and callout stay null because they
            // never appear.
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "title",
                        "title",
                        reader,
                    )
                }

                1 -> {
                    subHeader = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "subHeader",
                        "subHeader",
                        reader,
                    )
                }

                2 -> {
                    // No null check: an explicit null and a missing name both leave cardContent
                    // null, and callout and buttons below behave the same way.
                    cardContent = nullableCardContentAdapter.fromJson(reader)
                }

                3 -> {
                    callout = nullableCalloutWithCtaAdapter.fromJson(reader)
                }

                4 -> {
                    buttons = nullableListOfButtonContentAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown names and their complete values are skipped, so extra fields from
                    // the server do not break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If a name repeats, the last value read wins. Only the two required strings can make
        // construction fail.
        return CancelSuccessModalContent(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            subHeader = subHeader ?: throw Util.missingProperty("subHeader", "subHeader", reader),
            cardContent = cardContent,
            callout = callout,
            buttons = buttons,
        )
    }

    override fun toJson(writer: JsonWriter, value_: CancelSuccessModalContent?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("subHeader")
        stringAdapter.toJson(writer, value_.subHeader)
        // Names are written even when the value is null. How that null is emitted is left to the
        // nullable adapter and the writer's settings.
        writer.name("cardContent")
        nullableCardContentAdapter.toJson(writer, value_.cardContent)
        writer.name("callout")
        nullableCalloutWithCtaAdapter.toJson(writer, value_.callout)
        writer.name("buttons")
        nullableListOfButtonContentAdapter.toJson(writer, value_.buttons)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("CancelSuccessModalContent").append(')')
    }
}

/*
 * Converts between JSON objects and CardViewSectionJson with Moshi. Most JSON names match a
 * constructor argument, but "priceView", "links" and "collapsible" fill priceViewSection,
 * linkSections and collapsibleSection. fromJson reads names in any order and passes each value to
 * a field adapter taken from the Moshi instance at construction. It records in mask0 which
 * properties were present. It calls the primary constructor only when all six were seen; otherwise
 * it uses the Kotlin default-arguments constructor, found once by reflection and cached. toJson
 * writes the same six names in a fixed order.
 */
package com.aa.data2.storedvalue.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CardViewSectionJsonJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CardViewSectionJson>() {
    /**
     * The position of each name here is the index selectName returns and the bit cleared in mask0,
     * so reordering this list means changing the when branches and bit values to match.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "type",
            "title",
            "value",
            "priceView",
            "links",
            "collapsible",
        )

    /**
     * One String adapter serves type, title and value; the last argument only labels it in Moshi's
     * error messages.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "type",
        )

    /**
     * Typed as nullable, so a JSON null for "priceView" is passed through rather than rejected.
     */
    private val nullablePriceViewSectionAdapter: JsonAdapter<PriceViewSection?> =
        moshi.adapter(
            PriceViewSection::class.java,
            emptySet(),
            "priceViewSection",
        )

    /**
     * Built from a parameterized List<LinkSection> type so each element is decoded with the
     * LinkSection adapter Moshi provides.
     */
    private val listOfLinkSectionAdapter: JsonAdapter<List<LinkSection>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                LinkSection::class.java,
            ),
            emptySet(),
            "linkSections",
        )

    private val nullableCollapsibleSectionAdapter: JsonAdapter<CollapsibleSection?> =
        moshi.adapter(
            CollapsibleSection::class.java,
            emptySet(),
            "collapsibleSection",
        )

    @Volatile
    private var constructorRef: Constructor<CardViewSectionJson>? = null

    override fun toString(): String = "GeneratedJsonAdapter(CardViewSectionJson)"

    override fun fromJson(reader: JsonReader): CardViewSectionJson {
        var type: String? = null
        var title: String? = null
        var value: String? = null
        var priceViewSection: PriceViewSection? = null
        var linkSections: List<LinkSection>? = null
        var collapsibleSection: CollapsibleSection? = null
        // Starts with all bits set, and each property read clears its own bit, from type at bit 0
        // to collapsible at bit 5. A bit still set at the end marks a property absent from the
        // JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated name is read again and overwrites the earlier value; its bit is already
            // clear.
            when (reader.selectName(options)) {
                -1 ->
                    {
                        // Unknown name, skip it.
                        reader.skipName()
                        reader.skipValue()
                    }

                0 -> {
                    // A JSON null for a non-null property throws from Util.unexpectedNull, naming
                    // both the property and the JSON key, instead of leaving null in place.
                    type =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "type",
                                "type",
                                reader,
                            )
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    title =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "title",
                                "title",
                                reader,
                            )
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    value =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "value__",
                                "value",
                                reader,
                            )
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    // An explicit null still clears bit 3, so the object gets null rather than
                    // whatever default the constructor declares.
                    priceViewSection = nullablePriceViewSectionAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    linkSections =
                        listOfLinkSectionAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "linkSections",
                                "links",
                                reader,
                            )
                    mask0 = mask0 and 16.inv()
                }

                5 -> {
                    collapsibleSection = nullableCollapsibleSectionAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
            }
        }
        reader.endObject()
        // -64 is -1 with the low six bits cleared, meaning every name was seen. The non-null
        // assertions then hold because each non-null branch either set its variable or threw.
        if (mask0 == -64) {
            // All parameters observed
            return CardViewSectionJson(
                type = type!!,
                title = title!!,
                value = value!!,
                priceViewSection = priceViewSection,
                linkSections = linkSections!!,
                collapsibleSection = collapsibleSection,
            )
        }

        // Reached when a key is missing. With no "links" key, bit 4 stays set and mask0 = -64 | 16
        // = -48. The synthetic constructor then applies the declared default of each parameter
        // whose bit is set and ignores the null passed in that slot.
        var localConstructor = constructorRef
        if (localConstructor == null) {
            // Kotlin's default-arguments constructor takes the six values, then the int mask, then
            // a marker parameter; Util.DEFAULT_CONSTRUCTOR_MARKER supplies the marker's type and
            // null is passed as its value.
            localConstructor =
                CardViewSectionJson::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    PriceViewSection::class.java,
                    List::class.java,
                    CollapsibleSection::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
            constructorRef = localConstructor
        }
        return localConstructor
            .newInstance(
                type,
                title,
                value,
                priceViewSection,
                linkSections,
                collapsibleSection,
                mask0,
                null,
            )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CardViewSectionJson?,
    ) {
        // A null object is refused here; only a nullSafe() wrapper can emit a JSON null for the
        // whole object.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        // All six names are written every time, even when priceViewSection or collapsibleSection
        // is null; handling of those nulls is left to their adapters and the writer.
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.name("priceView")
        nullablePriceViewSectionAdapter.toJson(writer, value_.priceViewSection)
        writer.name("links")
        listOfLinkSectionAdapter.toJson(writer, value_.linkSections)
        writer.name("collapsible")
        nullableCollapsibleSectionAdapter.toJson(writer, value_.collapsibleSection)
        writer.endObject()
    }
}

/*
 * Converts CollapsibleSection to and from JSON with Moshi, using the property names as JSON names.
 * fromJson decodes title and heading with a shared String adapter, and items with a
 * List<CollapsibleSectionItem> adapter that relies on Moshi's adapter for the item type. mask0
 * records which of the three keys appeared. If all did, the constructor is called directly;
 * otherwise the cached default-arguments constructor fills each missing one with its empty
 * default. toJson writes all three names back.
 */
package com.aa.data2.storedvalue.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CollapsibleSectionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CollapsibleSection>() {
    /**
     * The order fixes both the selectName index and the mask bit: title is 0, heading 1, items 2.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "title",
            "heading",
            "items",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "title",
        )

    /**
     * Uses a parameterized List type so each element is decoded by the adapter Moshi supplies for
     * CollapsibleSectionItem.
     */
    private val listOfCollapsibleSectionItemAdapter:
        JsonAdapter<List<CollapsibleSectionItem>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                CollapsibleSectionItem::class.java,
            ),
            emptySet(),
            "items",
        )

    @Volatile
    private var constructorRef: Constructor<CollapsibleSection>? = null

    override fun toString(): String = "GeneratedJsonAdapter(CollapsibleSection)"

    override fun fromJson(reader: JsonReader): CollapsibleSection {
        var title: String? = null
        var heading: String? = null
        var items: List<CollapsibleSectionItem>? = null
        var mask0 = -1
        reader.beginObject()
        // Unknown keys are skipped along with their values, so extra fields in the JSON do not
        // stop parsing.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 ->
                    {
                        // Unknown name, skip it.
                        reader.skipName()
                        reader.skipValue()
                    }

                0 -> {
                    title =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "title",
                                "title",
                                reader,
                            )
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    heading =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "heading",
                                "heading",
                                reader,
                            )
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    // A JSON null here throws; an empty array is accepted and yields an empty
                    // items list.
                    items =
                        listOfCollapsibleSectionItemAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "items",
                                "items",
                                reader,
                            )
                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with bits 0 to 2 cleared. For an empty object {}, mask0 stays -1 and the
        // fallback below builds a section with "", "" and emptyList(), whose isEmpty is then true.
        if (mask0 == -8) {
            // All parameters observed
            return CollapsibleSection(
                title = title!!,
                heading = heading!!,
                items = items!!,
            )
        }

        // Looked up once and reused through the volatile field; the trailing null in newInstance
        // is the value for the marker parameter.
        var localConstructor = constructorRef
        if (localConstructor == null) {
            localConstructor =
                CollapsibleSection::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
            constructorRef = localConstructor
        }
        return localConstructor
            .newInstance(
                title,
                heading,
                items,
                mask0,
                null,
            )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CollapsibleSection?,
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        // All three keys are written even when they hold their empty defaults, so the output
        // always carries title, heading and items.
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("heading")
        stringAdapter.toJson(writer, value_.heading)
        writer.name("items")
        listOfCollapsibleSectionItemAdapter.toJson(writer, value_.items)
        writer.endObject()
    }
}

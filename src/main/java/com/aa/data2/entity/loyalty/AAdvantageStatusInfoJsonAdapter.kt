/*
 * Converts AAdvantageStatusInfo to and from JSON using Moshi adapters for its string and list
 * fields. fromJson reads the object key by key and records in a bit mask which of the four fields
 * appeared. When all four were present it builds the value with the plain constructor; otherwise
 * it uses a cached reflective constructor that fills defaults for the rest. toJson writes all four
 * fields back, storing tierLevels under collapsibleTiers.
 */
package com.aa.data2.entity.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AAdvantageStatusInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AAdvantageStatusInfo>() {

    /**
     * Key order fixes the indices selectName returns: 0 title, 1 subtitle, 2 collapsibleTiers, 3
     * links.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title", "subtitle", "collapsibleTiers", "links"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title"
    )

    private val listOfTierLevelInfoAdapter: JsonAdapter<List<TierLevelInfo>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, TierLevelInfo::class.java),
        emptySet(),
        "tierLevels"
    )

    private val listOfAccountLinkAdapter: JsonAdapter<List<AccountLink>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, AccountLink::class.java), emptySet(), "links")

    @Volatile
    private var constructorRef: Constructor<AAdvantageStatusInfo>? = null

    override fun toString() = "GeneratedJsonAdapter(AAdvantageStatusInfo)"

    override fun fromJson(reader: JsonReader): AAdvantageStatusInfo {
        reader.beginObject()
        // Starts with every bit set; each field read clears its own bit (title 1, subtitle 2,
        // tiers 4, links 8), so a bit still set marks a field that takes its default.
        var mask = -1

        var title: String? = null
        var subtitle: String? = null
        var tierLevels: List<TierLevelInfo>? = null
        var links: List<AccountLink>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is rejected because title is non-null, while an absent
                    // key is not an error.
                    title = stringAdapter.fromJson(reader)
                          ?: throw Util.unexpectedNull("title", "title", reader)
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    subtitle = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("subtitle", "subtitle", reader)
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    tierLevels = listOfTierLevelInfoAdapter.fromJson(reader)
                               ?: throw Util.unexpectedNull("tierLevels", "collapsibleTiers",
                            reader)
                    mask = mask and 0x00000004.inv()
                }
                3 -> {
                    links = listOfAccountLinkAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("links", "links",
                            reader)
                    mask = mask and 0x00000008.inv()
                }
            }
        }
        reader.endObject()

        // -16 has only the low four bits cleared, so every field was read and none needs a
        // default.
        if (mask == -16) {
            @Suppress("UNCHECKED_CAST")
            return AAdvantageStatusInfo(
                    title = title!!,
                    subtitle = subtitle!!,
                    tierLevels = tierLevels!!,
                    links = links!!)
        } else {

            var constructor = constructorRef
            if (constructor == null) {
                // Looks up the Kotlin default-argument constructor, which takes the fields plus a
                // mask and a marker; each set mask bit means use that parameter's default.
                // Example: only links present gives mask -9, so title, subtitle and tierLevels
                // fall back to empty.
                constructor = AAdvantageStatusInfo::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        List::class.java,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructor
            }

            // The nulls passed for absent fields are ignored because their mask bits are set.
            return constructor.newInstance(
                title,
                subtitle,
                tierLevels,
                links,
                mask,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value: AAdvantageStatusInfo?) {
        // Null values are refused; callers that need null must wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )

        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("subtitle")
        stringAdapter.toJson(writer, value.subtitle)
        writer.name("collapsibleTiers")
        listOfTierLevelInfoAdapter.toJson(writer, value.tierLevels)
        writer.name("links")
        listOfAccountLinkAdapter.toJson(writer, value.links)

        writer.endObject()
    }
}

/*
 * Converts MemberInfo to and from a JSON object with Moshi, handing each property to a nested
 * adapter obtained from the Moshi instance at construction. Reading collects the six properties
 * into nullable locals and records in a bit mask whether the defaulted smbEligible was supplied.
 * If it was, the primary constructor is called. Otherwise the Kotlin default-arguments constructor
 * is looked up by reflection, cached and given the mask. A missing required key or a JSON null
 * throws instead of building a partial object, and writing always emits all six keys.
 */
package com.aa.authentication2.entity

import com.aa.android.network.domain.TierMembership
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class MemberInfoJsonAdapter(moshi: Moshi) : JsonAdapter<MemberInfo>() {
    /**
     * selectName returns the position of the matched key in this list, so positions 0 to 5 must
     * line up with the branches in fromJson.
     */
    private val options = JsonReader.Options.of(
        "name",
        "awardMiles",
        "cobrandedCardMember",
        "twitterEligible",
        "tierMembership",
        "smbEligible",
    )

    private val memberNameAdapter: JsonAdapter<MemberName> =
        moshi.adapter(MemberName::class.java, emptySet(), "name")
    private val awardMilesAdapter: JsonAdapter<AwardMiles> =
        moshi.adapter(AwardMiles::class.java, emptySet(), "awardMiles")
    /**
     * One Boolean adapter serves all three Boolean properties; the name passed here only labels
     * the lookup and does not tie it to cobrandedCardMember.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "cobrandedCardMember")
    private val tierMembershipAdapter: JsonAdapter<TierMembership> =
        moshi.adapter(TierMembership::class.java, emptySet(), "tierMembership")

    @Volatile
    private var constructorRef: Constructor<MemberInfo>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(${MemberInfo::class.java.simpleName})"
    }

    override fun fromJson(reader: JsonReader): MemberInfo {
        var name: MemberName? = null
        var awardMiles: AwardMiles? = null
        var cobrandedCardMember: Boolean? = null
        var twitterEligible: Boolean? = null
        var tierMembership: TierMembership? = null
        // When the key is absent this value is still passed to the reflective constructor, which
        // ignores it because bit 0x20 of mask stays set and applies the declared default.
        var smbEligible: Boolean? = false
        // Bit i set means parameter i takes its default; starting from -1 (all bits set), only bit
        // 5 is ever cleared, since smbEligible is the one defaulted parameter.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName consumes a key that matches options and returns -1 without consuming
            // anything else; a repeated key simply overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    name = memberNameAdapter.fromJson(reader)
                    // A key present with JSON null is rejected here with unexpectedNull, which is
                    // separate from the missingProperty error raised later for a key that never
                    // appeared.
                    if (name == null) throw unexpectedNull(
                        "name",
                        "name",
                        reader,
                    )
                }
                1 -> {
                    awardMiles = awardMilesAdapter.fromJson(reader)
                    if (awardMiles == null) throw unexpectedNull(
                        "awardMiles",
                        "awardMiles",
                        reader,
                    )
                }
                2 -> {
                    cobrandedCardMember = booleanAdapter.fromJson(reader)
                    if (cobrandedCardMember == null) throw unexpectedNull(
                        "cobrandedCardMember",
                        "cobrandedCardMember",
                        reader,
                    )
                }
                3 -> {
                    twitterEligible = booleanAdapter.fromJson(reader)
                    if (twitterEligible == null) throw unexpectedNull(
                        "twitterEligible",
                        "twitterEligible",
                        reader,
                    )
                }
                4 -> {
                    tierMembership = tierMembershipAdapter.fromJson(reader)
                    if (tierMembership == null) throw unexpectedNull(
                        "tierMembership",
                        "tierMembership",
                        reader,
                    )
                }
                5 -> {
                    smbEligible = booleanAdapter.fromJson(reader)
                    if (smbEligible == null) throw unexpectedNull(
                        "smbEligible",
                        "smbEligible",
                        reader,
                    )
                    // Clearing bit 0x20 records that smbEligible was supplied, for example -1
                    // (0xffffffff) becomes 0xffffffdf.
                    mask = mask and 0x20.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equality holds only when smbEligible was read, so the plain constructor can be called
        // and the cast cannot fail; missing required values still throw below.
        return if (mask == 0xffffffdf.toInt()) {
            MemberInfo(
                name = name ?: throw missingProperty("name", "name", reader),
                awardMiles = awardMiles ?: throw missingProperty(
                    "awardMiles",
                    "awardMiles",
                    reader,
                ),
                cobrandedCardMember = cobrandedCardMember ?: throw missingProperty(
                    "cobrandedCardMember",
                    "cobrandedCardMember",
                    reader,
                ),
                twitterEligible = twitterEligible ?: throw missingProperty(
                    "twitterEligible",
                    "twitterEligible",
                    reader,
                ),
                tierMembership = tierMembership ?: throw missingProperty(
                    "tierMembership",
                    "tierMembership",
                    reader,
                ),
                smbEligible = smbEligible as Boolean,
            )
        } else {
            // Reached when smbEligible was absent: this constructor takes the six properties, then
            // the mask, then a marker argument, and applies defaults for the set bits.
            @Suppress("WARNING")
            val localConstructor: Constructor<MemberInfo> =
                this.constructorRef ?: MemberInfo::class.java.getDeclaredConstructor(
                    MemberName::class.java,
                    AwardMiles::class.java,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    TierMembership::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
            // With mask still -1 from an object lacking smbEligible, the constructor gives
            // smbEligible false.
            this.constructorRef = localConstructor

            // The arguments are evaluated before newInstance runs, so a missing required property
            // throws before any object is created.
            localConstructor.newInstance(
                name ?: throw missingProperty(
                    "name",
                    "name",
                    reader,
                ),
                awardMiles ?: throw missingProperty(
                    "awardMiles",
                    "awardMiles",
                    reader,
                ),
                cobrandedCardMember
                    ?: throw missingProperty("cobrandedCardMember", "cobrandedCardMember", reader),
                twitterEligible
                    ?: throw missingProperty("twitterEligible", "twitterEligible", reader),
                tierMembership
                    ?: throw missingProperty("tierMembership", "tierMembership", reader),
                smbEligible, // Has a default
                mask,
                /* DefaultConstructorMarker */
                null,
            )
        }
    }

    /**
     * smbEligible is written even when it equals its default, so the output always has all six
     * keys.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: MemberInfo?,
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        // These literal key names must stay in step with options, or the output will not read back
        // in.
        writer.beginObject()
        writer.name("name")
        memberNameAdapter.toJson(writer, value_.name)
        writer.name("awardMiles")
        awardMilesAdapter.toJson(writer, value_.awardMiles)
        writer.name("cobrandedCardMember")
        booleanAdapter.toJson(
            writer,
            value_.cobrandedCardMember,
        )
        writer.name("twitterEligible")
        booleanAdapter.toJson(
            writer,
            value_.twitterEligible,
        )
        writer.name("tierMembership")
        tierMembershipAdapter.toJson(
            writer,
            value_.tierMembership,
        )
        writer.name("smbEligible")
        booleanAdapter.toJson(
            writer,
            value_.smbEligible,
        )
        writer.endObject()
    }
}

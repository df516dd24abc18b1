/*
 * Converts MemberInfo objects to and from JSON objects with Moshi, handing the three object-typed
 * fields to adapters resolved from the Moshi instance and the three booleans to one shared Boolean
 * adapter. fromJson walks the object key by key and records in a bitmask which boolean keys it
 * saw. It then builds the result through the plain constructor when all three flags appeared, or
 * otherwise through a Kotlin default-arguments constructor found by reflection and cached in a
 * volatile field shared by all calls. toJson writes all six keys back in a fixed order.
 */
package com.aa.data2.entity.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MemberInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MemberInfo>() {
    /**
     * Key order fixes the indices selectName returns, so the when branches in fromJson must stay
     * in step with this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "awardMiles", 
        "tierMembership", "cobrandedCardMember", "twitterEligible", "smbEligible")

    private val memberNameAdapter: JsonAdapter<MemberName> = moshi.adapter<MemberName>(
        MemberName::class.java,
        kotlin.collections.emptySet(), "name")

    private val awardMilesAdapter: JsonAdapter<AwardMiles> = moshi.adapter<AwardMiles>(
        AwardMiles::class.java,
        kotlin.collections.emptySet(), "awardMiles")

    private val tierMembershipAdapter: JsonAdapter<TierMembership> =
        moshi.adapter<TierMembership>(TierMembership::class.java,
        kotlin.collections.emptySet(), "tierMembership")

    /**
     * One Boolean adapter serves all three flag fields, for both reading and writing.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
        kotlin.collections.emptySet(), "cobrandedCardMember")

    /**
     * Filled on the first read that lacks a flag. It is volatile so other threads see the stored
     * reference, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<MemberInfo>? = null

    override fun fromJson(reader: JsonReader): MemberInfo {
        var name: MemberName? = null
        var awardMiles: AwardMiles? = null
        var tierMembership: TierMembership? = null
        var cobrandedCardMember: Boolean = false
        var twitterEligible: Boolean = false
        var smbEligible: Boolean = false
        // Starts with every bit set. Bits 3, 4 and 5 are cleared as cobrandedCardMember,
        // twitterEligible and smbEligible are read, marking which parameters no longer need
        // defaults.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any known key throws rather than falling back to a default, and
                // a repeated key overwrites the earlier value.
                0 -> name = memberNameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)

                1 -> awardMiles = awardMilesAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("awardMiles", "awardMiles", reader)

                2 -> tierMembership = tierMembershipAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("tierMembership", "tierMembership", reader)

                3 -> {
                    cobrandedCardMember = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("cobrandedCardMember", "cobrandedCardMember", reader)
                    mask0 = mask0 and 0x00000008.inv()
                }

                4 -> {
                    twitterEligible = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("twitterEligible", "twitterEligible", reader)
                    mask0 = mask0 and 0x00000010.inv()
                }

                5 -> {
                    smbEligible = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("smbEligible", "smbEligible", reader)
                    mask0 = mask0 and 0x00000020.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -57 is -1 with bits 8, 16 and 32 cleared, so this branch means all three flags were
        // present. The required objects are still checked and throw missingProperty if absent.
        if (mask0 == -57) {
            return MemberInfo(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                awardMiles = awardMiles ?: throw Util.missingProperty("awardMiles", "awardMiles", reader),
                tierMembership = tierMembership ?: throw Util.missingProperty("tierMembership",
                    "tierMembership", reader),
                cobrandedCardMember = cobrandedCardMember,
                twitterEligible = twitterEligible,
                smbEligible = smbEligible
            )
        } else {
            // Read the field once into a local so the null check and the use see the same
            // reference.
            val localConstructorRef = this.constructorRef
            val constructorRef: Constructor<MemberInfo> =
                localConstructorRef ?: MemberInfo::class.java.getDeclaredConstructor(MemberName::class.java,
                        AwardMiles::class.java, TierMembership::class.java, Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it }
            // Example: if only cobrandedCardMember is present, the mask is -9, so bits 16 and 32
            // stay set and the constructor replaces the false placeholders for twitterEligible and
            // smbEligible with their declared defaults. The trailing null fills the marker
            // parameter.
            return constructorRef.newInstance(
                name ?: throw Util.missingProperty("name", "name", reader),
                awardMiles ?: throw Util.missingProperty("awardMiles", "awardMiles", reader),
                tierMembership ?: throw Util.missingProperty("tierMembership", "tierMembership", reader),
                cobrandedCardMember,
                twitterEligible,
                smbEligible,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: MemberInfo?) {
        // Null is rejected here, so callers writing nullable values need the nullSafe wrapper the
        // message names.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written each time, including flags equal to their defaults, so reading this
        // output back takes the plain-constructor branch.
        writer.beginObject()
        writer.name("name")
        memberNameAdapter.toJson(writer, value.name)

        writer.name("awardMiles")
        awardMilesAdapter.toJson(writer, value.awardMiles)

        writer.name("tierMembership")
        tierMembershipAdapter.toJson(writer, value.tierMembership)

        writer.name("cobrandedCardMember")
        booleanAdapter.toJson(writer, value.cobrandedCardMember)

        writer.name("twitterEligible")
        booleanAdapter.toJson(writer, value.twitterEligible)

        writer.name("smbEligible")
        booleanAdapter.toJson(writer, value.smbEligible)

        writer.endObject()
    }

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("MemberInfo").append(')')
    }
}

/*
 * Reads a JSON object into an UpgradeInfo and writes one back, handing each value to a Moshi
 * adapter chosen by its type. fromJson matches each key against the options table and stores the
 * parsed value in a local. It also clears a bit in mask0 for each of the two properties it tracks,
 * operatedBy and links. Once the object closes, that mask picks either the plain constructor or a
 * reflective defaults constructor, which is looked up once and kept in constructorRef. toJson
 * writes all nine properties in a fixed order.
 */
package com.aa.data2.entity.reservation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UpgradeInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UpgradeInfo>() {
    /**
     * Key order here fixes the indexes selectName returns, so the when branches in fromJson must
     * stay in step with it.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "upgradeMessage",
            "upgradeStatus",
            "upgradeType",
            "upgradesRequired",
            "canRequestUpgrade",
            "inEligibilityReason",
            "miles",
            "operatedBy",
            "links",
        )

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java,
            ),
            emptySet(),
            "upgradeMessage",
        )

    /**
     * The last argument names a property for Moshi's error messages; this one adapter decodes
     * upgradeStatus, upgradeType, inEligibilityReason and operatedBy alike.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "upgradeStatus",
        )

    /**
     * The boxed Int type lets a JSON null become a Kotlin null; upgradesRequired and miles share
     * it.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "upgradesRequired",
        )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "canRequestUpgrade",
        )

    /**
     * The element list type is non-null, so fromJson rejects a JSON null for links instead of
     * storing it.
     */
    private val listOfUpgradeLinkAdapter: JsonAdapter<List<UpgradeLink>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                UpgradeLink::class.java,
            ),
            emptySet(),
            "links",
        )

    /**
     * Volatile so a constructor looked up on one thread is seen by others; if two threads race,
     * both look it up and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<UpgradeInfo>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("UpgradeInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): UpgradeInfo {
        var upgradeMessage: List<String>? = null
        var upgradeStatus: String? = null
        var upgradeType: String? = null
        var upgradesRequired: Int? = null
        var canRequestUpgrade: Boolean? = null
        var inEligibilityReason: String? = null
        var miles: Int? = null
        var operatedBy: String? = null
        var links: List<UpgradeLink>? = null
        // All bits start set. Bit 7 (0x80) stands for operatedBy and bit 8 (0x100) for links, and
        // each is cleared once its key is read. A bit still set tells the defaults constructor to
        // use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is read again and the later value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null leaves the property null, as for every field except links.
                0 -> upgradeMessage = nullableListOfStringAdapter.fromJson(reader)
                1 -> upgradeStatus = nullableStringAdapter.fromJson(reader)
                2 -> upgradeType = nullableStringAdapter.fromJson(reader)
                3 -> upgradesRequired = nullableIntAdapter.fromJson(reader)
                4 -> canRequestUpgrade = nullableBooleanAdapter.fromJson(reader)
                5 -> inEligibilityReason = nullableStringAdapter.fromJson(reader)
                6 -> miles = nullableIntAdapter.fromJson(reader)
                7 -> {
                    operatedBy = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    // When present, links must be a non-null array; a null value fails with the
                    // property and JSON path in the message.
                    links = listOfUpgradeLinkAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "links",
                        "links",
                        reader,
                    )
                    mask0 = mask0 and 0x100.inv()
                }
            }
        }
        reader.endObject()
        // With both tracked keys read, mask0 is -1 with bits 7 and 8 cleared, which is 0xfffffe7f.
        // For example, JSON with links but no operatedBy leaves 0xfffffeff and takes the
        // reflective path.
        if (mask0 == 0xfffffe7f.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return UpgradeInfo(
                upgradeMessage,
                upgradeStatus,
                upgradeType,
                upgradesRequired,
                canRequestUpgrade,
                inEligibilityReason,
                miles,
                operatedBy,
                links as List<UpgradeLink>
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor (cached)
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<UpgradeInfo> = this.constructorRef ?:
                    UpgradeInfo::class.java.getDeclaredConstructor(
                        List::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaObjectType,
                        Boolean::class.javaObjectType,
                        String::class.java,
                        Int::class.javaObjectType,
                        String::class.java,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
            // The mask and a null marker fill the two extra parameters; missing keys arrive as
            // null, but their set bits make the constructor substitute defaults.
            return localConstructor.newInstance(
                upgradeMessage,
                upgradeStatus,
                upgradeType,
                upgradesRequired,
                canRequestUpgrade,
                inEligibilityReason,
                miles,
                operatedBy,
                links,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: UpgradeInfo?) {
        // A null value is rejected; wrapping the adapter with nullSafe lets callers write null
        // instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written even when null; whether null entries appear is left to the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("upgradeMessage")
        nullableListOfStringAdapter.toJson(writer, value.upgradeMessage)
        writer.name("upgradeStatus")
        nullableStringAdapter.toJson(writer, value.upgradeStatus)
        writer.name("upgradeType")
        nullableStringAdapter.toJson(writer, value.upgradeType)
        writer.name("upgradesRequired")
        nullableIntAdapter.toJson(writer, value.upgradesRequired)
        writer.name("canRequestUpgrade")
        nullableBooleanAdapter.toJson(writer, value.canRequestUpgrade)
        writer.name("inEligibilityReason")
        nullableStringAdapter.toJson(writer, value.inEligibilityReason)
        writer.name("miles")
        nullableIntAdapter.toJson(writer, value.miles)
        writer.name("operatedBy")
        nullableStringAdapter.toJson(writer, value.operatedBy)
        writer.name("links")
        listOfUpgradeLinkAdapter.toJson(writer, value.links)
        writer.endObject()
    }
}

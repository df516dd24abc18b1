/*
 * Converts AccountResponse to and from JSON through Moshi, handing each property to a child
 * adapter built once from the given Moshi. Reading matches keys against a fixed option table,
 * rejects null or missing required fields, and records in a bit mask which optional fields
 * appeared. When all three optional fields appeared, the primary constructor is called. Otherwise
 * a cached reflective constructor applies Kotlin defaults for the absent ones. Writing emits all
 * five names in declaration order.
 */
package com.aa.data2.entity.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AccountResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AccountResponse>() {
    /**
     * The order matters: selectName returns the index into this list, and the when branches in
     * fromJson depend on those indices.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "aadvantageStatus", "loyaltyPoints",
            "accountHeader", "awardMiles", "infoToolTips")

    private val aAdvantageStatusInfoAdapter: JsonAdapter<AAdvantageStatusInfo> =
            moshi.adapter(AAdvantageStatusInfo::class.java, emptySet(), "aadvantageStatusInfo")

    private val loyaltyPointsInfoAdapter: JsonAdapter<LoyaltyPointsInfo> =
            moshi.adapter(LoyaltyPointsInfo::class.java, emptySet(), "loyaltyPointsInfo")

    private val nullableAccountHeaderAdapter: JsonAdapter<AccountHeader?> =
            moshi.adapter(AccountHeader::class.java, emptySet(), "accountHeader")

    /**
     * Uses the boxed Integer type so the adapter can yield null for awardMiles.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "awardMiles")

    private val nullableInfoToolTipsAdapter: JsonAdapter<InfoToolTips?> =
            moshi.adapter(InfoToolTips::class.java, emptySet(), "infoToolTips")

    /**
     * The synthetic defaults constructor is looked up on first need and then reused. It is
     * volatile so other threads see the cached reference; a race at worst repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AccountResponse>? = null


    override fun fromJson(reader: JsonReader): AccountResponse {
        var aadvantageStatusInfo: AAdvantageStatusInfo? = null
        var loyaltyPointsInfo: LoyaltyPointsInfo? = null
        var accountHeader: AccountHeader? = null
        var awardMiles: Int? = null
        var infoToolTips: InfoToolTips? = null
        // Every bit starts set. Bits 2, 3 and 4 (values 4, 8 and 0x10) match the parameter
        // positions of accountHeader, awardMiles and infoToolTips, and each is cleared when its
        // key is read. A key that is present with a JSON null value still clears its bit.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    aadvantageStatusInfo = aAdvantageStatusInfoAdapter.fromJson(reader)
                    // This field is required, so an explicit JSON null is rejected at once. The
                    // error names both the Kotlin property and the JSON key.
                    if (aadvantageStatusInfo == null) {
                        throw Util.unexpectedNull("aadvantageStatusInfo",
                                "aadvantageStatus",
                                reader)
                    }
                }
                1 -> {
                    loyaltyPointsInfo = loyaltyPointsInfoAdapter.fromJson(reader)
                    if (loyaltyPointsInfo == null) {
                        throw Util.unexpectedNull("loyaltyPointsInfo", "loyaltyPoints", reader)
                    }
                }
                2 -> {
                    accountHeader = nullableAccountHeaderAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    awardMiles = nullableIntAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    infoToolTips = nullableInfoToolTipsAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are discarded together with their whole value, including any
                    // nested objects or arrays, so extra fields don't stop parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe3 is -1 with bits 2, 3 and 4 cleared, which is reached only when all three
        // optional keys were read. For example, seeing only awardMiles leaves -1 and not 8, which
        // is 0xfffffff7, so the else branch runs.
        if (mask == 0xffffffe3.toInt()) {
            // All parameters with defaults are explicitly set
            if (aadvantageStatusInfo == null) {
                throw Util.missingProperty("aadvantageStatusInfo", "aadvantageStatus", reader)
            }
            if (loyaltyPointsInfo == null) {
                throw Util.missingProperty("loyaltyPointsInfo", "loyaltyPoints", reader)
            }

            return AccountResponse(
                    aadvantageStatusInfo,
                    loyaltyPointsInfo,
                    accountHeader,
                    awardMiles,
                    infoToolTips
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<AccountResponse> = this.constructorRef
                    ?: AccountResponse::class.java.getDeclaredConstructor(
                            AAdvantageStatusInfo::class.java,
                            LoyaltyPointsInfo::class.java,
                            AccountHeader::class.java,
                            Int::class.javaObjectType,
                            InfoToolTips::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                            .also { this.constructorRef = it }
            // Required fields that never appeared are reported as missing here, after the
            // constructor lookup.
            val localAadvantageStatusInfo: AAdvantageStatusInfo =
                    aadvantageStatusInfo ?: throw Util.missingProperty("aadvantageStatusInfo",
                            "aadvantageStatus", reader)
            val localLoyaltyPointsInfo: LoyaltyPointsInfo =
                    loyaltyPointsInfo ?: throw Util.missingProperty("loyaltyPointsInfo",
                            "loyaltyPoints", reader)
            // Each bit still set in the mask tells the synthetic constructor to use that optional
            // parameter's declared default. The trailing null fills the marker parameter.
            return localConstructor.newInstance(
                    localAadvantageStatusInfo,
                    localLoyaltyPointsInfo,
                    accountHeader,
                    awardMiles,
                    infoToolTips,
                    mask,
                    /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AccountResponse?) {
        // Null values are refused. Callers that need null output must wrap the adapter with
        // nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("aadvantageStatus")
        aAdvantageStatusInfoAdapter.toJson(writer, value.aadvantageStatusInfo)
        writer.name("loyaltyPoints")
        loyaltyPointsInfoAdapter.toJson(writer, value.loyaltyPointsInfo)
        writer.name("accountHeader")
        nullableAccountHeaderAdapter.toJson(writer, value.accountHeader)
        writer.name("awardMiles")
        nullableIntAdapter.toJson(writer, value.awardMiles)
        writer.name("infoToolTips")
        nullableInfoToolTipsAdapter.toJson(writer, value.infoToolTips)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AccountResponse)"
    }
}

/*
 * Converts AccountUpgradeBalance to and from a JSON object with Moshi. Each of the eight keys is
 * matched by its position in one name table. Reading fills local variables in any key order, skips
 * unknown keys, and builds the object only after the closing brace. Writing emits all eight keys
 * in table order and passes each value, null or not, to its delegate. Three delegate adapters are
 * fetched once from the Moshi instance at construction and shared by all fields of the same type.
 */
package com.aa.data2.entity.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import org.threeten.bp.OffsetDateTime

class AccountUpgradeBalanceJsonAdapter(
        moshi: Moshi
) : JsonAdapter<AccountUpgradeBalance>() {

    /**
     * The index of each name here is the number selectName returns in fromJson, so reordering this
     * list without changing the when branches would assign values to the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("transactionDate",
            "totalUpgrades",
            "transactionDetail",
            "redeemedUpgrades",
            "earnedUpgrades",
            "mileageExchanged",
            "purchasedUpgrades",
            "otherUpgrades")

    /**
     * The trailing string is the property name Moshi uses in messages about this lookup.
     */
    private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
            moshi.adapter(OffsetDateTime::class.java, emptySet(), "transactionDate")

    /**
     * javaObjectType requests the boxed Integer type so the adapter can yield null; this one
     * instance serves all five integer fields.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "totalUpgrades")

    /**
     * Shared by transactionDetail and redeemedUpgrades, the two string-typed fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "transactionDetail")

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("AccountUpgradeBalance").append(')')
    }

    /**
     * The locals start as null, so a key missing from the input yields a null property. A key that
     * appears twice keeps its last value, because each branch overwrites.
     */
    override fun fromJson(reader: JsonReader): AccountUpgradeBalance {
        var transactionDate: OffsetDateTime? = null
        var totalUpgrades: Int? = null
        var transactionDetail: String? = null
        var redeemedUpgrades: String? = null
        var earnedUpgrades: Int? = null
        var mileageExchanged: Int? = null
        var purchasedUpgrades: Int? = null
        var otherUpgrades: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, e.g. 4 for earnedUpgrades, or -1 when
            // the key is not in the table.
            when (reader.selectName(options)) {
                0 -> transactionDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                1 -> totalUpgrades = nullableIntAdapter.fromJson(reader)
                2 -> transactionDetail = nullableStringAdapter.fromJson(reader)
                3 -> redeemedUpgrades = nullableStringAdapter.fromJson(reader)
                4 -> earnedUpgrades = nullableIntAdapter.fromJson(reader)
                5 -> mileageExchanged = nullableIntAdapter.fromJson(reader)
                6 -> purchasedUpgrades = nullableIntAdapter.fromJson(reader)
                7 -> otherUpgrades = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including nested objects or arrays, so
                    // the reader lands on the next key.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace; it must come after the loop, which stops once hasNext
        // reports no more keys.
        reader.endObject()
        return AccountUpgradeBalance(
                transactionDate = transactionDate,
                totalUpgrades = totalUpgrades,
                transactionDetail = transactionDetail,
                redeemedUpgrades = redeemedUpgrades,
                earnedUpgrades = earnedUpgrades,
                mileageExchanged = mileageExchanged,
                purchasedUpgrades = purchasedUpgrades,
                otherUpgrades = otherUpgrades
        )
    }

    /**
     * A null instance is rejected here; a caller whose value may be null must use the nullSafe
     * wrapper named in the message.
     */
    override fun toJson(writer: JsonWriter, value: AccountUpgradeBalance?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The keys are written as literals rather than taken from options, so a renamed key must
        // be changed in both places for round trips to keep working.
        writer.beginObject()
        writer.name("transactionDate")
        nullableOffsetDateTimeAdapter.toJson(writer, value.transactionDate)
        writer.name("totalUpgrades")
        nullableIntAdapter.toJson(writer, value.totalUpgrades)
        writer.name("transactionDetail")
        nullableStringAdapter.toJson(writer, value.transactionDetail)
        writer.name("redeemedUpgrades")
        nullableStringAdapter.toJson(writer, value.redeemedUpgrades)
        writer.name("earnedUpgrades")
        nullableIntAdapter.toJson(writer, value.earnedUpgrades)
        writer.name("mileageExchanged")
        nullableIntAdapter.toJson(writer, value.mileageExchanged)
        writer.name("purchasedUpgrades")
        nullableIntAdapter.toJson(writer, value.purchasedUpgrades)
        writer.name("otherUpgrades")
        nullableIntAdapter.toJson(writer, value.otherUpgrades)
        writer.endObject()
    }
}

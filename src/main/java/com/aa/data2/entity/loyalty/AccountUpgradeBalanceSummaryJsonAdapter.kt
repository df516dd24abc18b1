/*
 * Reads and writes AccountUpgradeBalanceSummary as a JSON object through Moshi and hands the
 * balance list to an adapter for AccountUpgradeBalance elements. Unlike the record adapter, it
 * enforces presence: previousBalance and accountUpgradeBalances must appear and must not be null,
 * while the eligibility object may be absent or null. Delegates are resolved once at construction
 * and reused by every fromJson and toJson call.
 */
package com.aa.data2.entity.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AccountUpgradeBalanceSummaryJsonAdapter(
        moshi: Moshi
) : JsonAdapter<AccountUpgradeBalanceSummary>() {

    /**
     * Positions here must match the when branches in fromJson: 0, 1 and 2.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("previousBalance", "accountUpgradeBalances", "milesUpgradePurchaseEligibility")

    /**
     * javaPrimitiveType requests the primitive double adapter, matching the non-null
     * previousBalance property.
     */
    private val doubleAdapter: JsonAdapter<Double> =
            moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "previousBalance")

    /**
     * Types.newParameterizedType builds the List<AccountUpgradeBalance> type at runtime, since
     * List::class.java alone carries no element type.
     */
    private val listOfAccountUpgradeBalanceAdapter: JsonAdapter<List<AccountUpgradeBalance>> = moshi
            .adapter(Types.newParameterizedType(List::class.java, AccountUpgradeBalance::class.java),
                    emptySet(), "accountUpgradeBalances")

    private val nullableMilesUpgradePurchaseEligibilityAdapter: JsonAdapter<MilesUpgradePurchaseEligibility?> = moshi
            .adapter(MilesUpgradePurchaseEligibility::class.java, emptySet(), "milesUpgradePurchaseEligibility")

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("AccountUpgradeBalanceSummary").append(')')
    }

    /**
     * previousBalance is held as a nullable Double so that a key never seen can be told apart from
     * a real 0.0.
     */
    override fun fromJson(reader: JsonReader): AccountUpgradeBalanceSummary {
        var previousBalance: Double? = null
        var accountUpgradeBalances: List<AccountUpgradeBalance>? = null
        var milesUpgradePurchaseEligibility: MilesUpgradePurchaseEligibility? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for this key fails at once with unexpectedNull, which names the
                // key and the reader's path.
                0 -> previousBalance = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("previousBalance",
                        "previousBalance", reader)
                // The same immediate null check applies to the list; an empty array is accepted.
                1 -> accountUpgradeBalances = listOfAccountUpgradeBalanceAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("accountUpgradeBalances",
                                "accountUpgradeBalances", reader)
                // There is no null check here: both a null value and an absent key leave
                // eligibility null.
                2 -> milesUpgradePurchaseEligibility = nullableMilesUpgradePurchaseEligibilityAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence is checked only here, after the whole object has been read; e.g.
        // {"accountUpgradeBalances": []} throws missingProperty for previousBalance.
        return AccountUpgradeBalanceSummary(
                previousBalance = previousBalance ?: throw Util.missingProperty("previousBalance", "previousBalance",
                        reader),
                accountUpgradeBalances = accountUpgradeBalances
                        ?: throw Util.missingProperty("accountUpgradeBalances", "accountUpgradeBalances", reader),
                milesUpgradePurchaseEligibility = milesUpgradePurchaseEligibility)
    }

    /**
     * The same null rule applies as in the record adapter: wrap this adapter in nullSafe to write
     * a null summary.
     */
    override fun toJson(writer: JsonWriter, value: AccountUpgradeBalanceSummary?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("previousBalance")
        doubleAdapter.toJson(writer, value.previousBalance)
        writer.name("accountUpgradeBalances")
        // Writes the list as a JSON array, with each element passed through the element adapter.
        listOfAccountUpgradeBalanceAdapter.toJson(writer, value.accountUpgradeBalances)
        writer.name("milesUpgradePurchaseEligibility")
        nullableMilesUpgradePurchaseEligibilityAdapter.toJson(writer, value.milesUpgradePurchaseEligibility)
        writer.endObject()
    }
}

/*
 * Converts PriceDetail to and from JSON objects with seven keys, using Moshi adapters for
 * BigDecimal, Boolean and String values. fromJson reads each key into a local variable. It throws
 * on an explicit JSON null and on any absent key other than credit and positiveValue. A bitmask
 * records whether those two keys appeared. When both appeared, fromJson calls the constructor
 * directly. Otherwise it calls Kotlin's default-argument constructor, found reflectively and
 * cached, so the class's own defaults fill the missing ones. toJson writes every property back
 * under the same keys.
 */
package com.aa.data2.store.httpapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

class PriceDetailJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PriceDetail>() {

    /**
     * The key order fixes the index that selectName returns, and the when branches in fromJson
     * depend on it. Reordering one without the other sends values to the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "amount", "credit", "currencyCode", "currencySymbol", "currencyText", "positiveValue", "zero"
    )

    private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
        moshi.adapter(BigDecimal::class.java, emptySet(), "amount")

    /**
     * One Boolean adapter serves credit, positiveValue and zero. java.lang.Boolean.TYPE is the
     * primitive boolean class.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(java.lang.Boolean.TYPE, emptySet(), "credit")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "currencyCode")

    /**
     * Holds the default-argument constructor after its first lookup. Because it is volatile, a
     * thread sees a constructor stored by another thread, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PriceDetail>? = null
    override fun fromJson(reader: JsonReader): PriceDetail {
        reader.beginObject()
        // Starts with all bits set, and a cleared bit means that property was read. Only 0x2
        // (credit, index 1) and 0x20 (positiveValue, index 5) are ever cleared.
        var mask0 = -1
        var amount: BigDecimal? = null
        // credit and positiveValue start as false placeholders rather than null, so the later
        // casts cannot fail.
        var credit: Boolean? = false
        var currencyCode: String? = null
        var currencySymbol: String? = null
        var currencyText: String? = null
        var positiveValue: Boolean? = false
        var zero: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null throws here, while an absent key is only detected after the
                    // loop ends.
                    amount = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "amount",
                        "amount",
                        reader
                    )
                }
                1 -> {
                    credit = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "credit",
                        "credit",
                        reader
                    )
                    // Clear the default-value bit for "credit"
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    currencyCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "currencyCode",
                        "currencyCode",
                        reader
                    )
                }
                3 -> {
                    currencySymbol = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "currencySymbol",
                        "currencySymbol",
                        reader
                    )
                }
                4 -> {
                    currencyText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "currencyText",
                        "currencyText",
                        reader
                    )
                }
                5 -> {
                    positiveValue = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "positiveValue",
                        "positiveValue",
                        reader
                    )
                    // Clear the default-value bit for "positiveValue"
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    zero = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "zero",
                        "zero",
                        reader
                    )
                }
            }
        }
        reader.endObject()
        // -1 with 0x2 and 0x20 cleared is -35, so this branch runs only when both credit and
        // positiveValue were present. For example, if only positiveValue appears, the mask is -1
        // and not 0x20, which is -33, so the else branch runs.
        if (mask0 == -35) {
            if (amount == null) throw Util.missingProperty("amount", "amount", reader)

            // The cast cannot fail because credit was initialised to false and is never set to
            // null.
            val credit1 = credit as Boolean

            if (currencyCode == null) throw Util.missingProperty(
                "currencyCode",
                "currencyCode",
                reader
            )

            if (currencySymbol == null) throw Util.missingProperty(
                "currencySymbol",
                "currencySymbol",
                reader
            )

            if (currencyText == null) throw Util.missingProperty(
                "currencyText",
                "currencyText",
                reader
            )

            val positiveValue1 = positiveValue as Boolean

            // zero has no mask bit, so it is required on both branches.
            if (zero == null) throw Util.missingProperty("zero", "zero", reader)

            val zero1 = zero as Boolean

            return PriceDetail(
                amount = amount,
                credit = credit1,
                currencyCode = currencyCode,
                currencySymbol = currencySymbol,
                currencyText = currencyText,
                positiveValue = positiveValue1,
                zero = zero1
            )
        } else {
            // The synthetic constructor takes the seven values, then the mask and a marker. Each
            // set bit tells Kotlin to ignore the value passed for that parameter and use its
            // declared default.
            var localConstructor = constructorRef
            if (localConstructor == null) {
                localConstructor = PriceDetail::class.java.getDeclaredConstructor(
                    BigDecimal::class.java,
                    java.lang.Boolean.TYPE,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    java.lang.Boolean.TYPE,
                    java.lang.Boolean.TYPE,
                    java.lang.Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = localConstructor
            }
            // A missing credit or positiveValue passes false, and the constructor discards it
            // because that property's mask bit is still set.
            val result =
                localConstructor.newInstance(
                    amount ?: throw Util.missingProperty("amount", "amount", reader),
                    credit == true,
                    currencyCode ?: throw Util.missingProperty("currencyCode", "currencyCode", reader),
                    currencySymbol ?: throw Util.missingProperty("currencySymbol", "currencySymbol", reader),
                    currencyText ?: throw Util.missingProperty("currencyText", "currencyText", reader),
                    positiveValue == true,
                    zero ?: throw Util.missingProperty("zero", "zero", reader),
                    mask0,
                    null
                )
            return result
        }
    }

    /**
     * Every property is written, including ones equal to their defaults, in the same order as the
     * options keys.
     */
    override fun toJson(writer: JsonWriter, value_: PriceDetail?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        bigDecimalAdapter.toJson(writer, value_.amount)
        writer.name("credit")
        booleanAdapter.toJson(writer, value_.credit)
        writer.name("currencyCode")
        stringAdapter.toJson(writer, value_.currencyCode)
        writer.name("currencySymbol")
        stringAdapter.toJson(writer, value_.currencySymbol)
        writer.name("currencyText")
        stringAdapter.toJson(writer, value_.currencyText)
        writer.name("positiveValue")
        booleanAdapter.toJson(writer, value_.positiveValue)
        writer.name("zero")
        booleanAdapter.toJson(writer, value_.zero)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PriceDetail)"
}

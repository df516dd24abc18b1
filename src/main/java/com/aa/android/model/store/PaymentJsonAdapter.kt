/*
 * Converts Payment to and from a JSON object with Moshi, delegating each field to an adapter
 * obtained at construction. fromJson reads names in any order and tracks in a bitmask which
 * optional fields appeared. It builds Payment directly when all of them appeared, and otherwise
 * through a cached reflected constructor that applies Payment's defaults. toJson writes all five
 * names in a fixed order.
 */
package com.aa.android.model.store

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("UNUSED_PARAMETER")
class PaymentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Payment>() {
    /**
     * selectName returns indexes into this list, and the when branches in fromJson match on those
     * indexes, so reordering the names requires renumbering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email",
            "aadvantageNumber",
            "creditCard",
            "storedCard",
            "wallet")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "email")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "aadvantageNumber")

    private val nullableCreditCardAddedAdapter: JsonAdapter<CreditCardAdded?> =
        moshi.adapter<CreditCardAdded?>(CreditCardAdded::class.java, emptySet(), "creditCard")

    private val nullableStoredCardSelectedAdapter: JsonAdapter<StoredCardSelected?> =
        moshi.adapter<StoredCardSelected?>(StoredCardSelected::class.java, emptySet(),
            "storedCard")

    private val nullableGooglePaymentAdapter: JsonAdapter<GooglePayment?> =
        moshi.adapter<GooglePayment?>(GooglePayment::class.java, emptySet(), "wallet")

    @Volatile
    private var constructorRef: Constructor<Payment>? = null

    override fun fromJson(reader: JsonReader): Payment {
        var email: String? = null
        var aadvantageNumber: String? = null
        var creditCard: CreditCardAdded? = null
        var storedCard: StoredCardSelected? = null
        var wallet: GooglePayment? = null
        // All bits start set, and reading aadvantageNumber, creditCard, storedCard or wallet
        // clears bit 1, 2, 3 or 4, even when the value is a JSON null. A bit still set therefore
        // marks a field that needs its default. email is required instead, so bit 0 is never
        // cleared.
        var mask0 = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email",
                            "email", reader)
                }

                1 -> {
                    aadvantageNumber = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }

                2 -> {
                    creditCard = nullableCreditCardAddedAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }

                3 -> {
                    storedCard = nullableStoredCardSelectedAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }

                4 -> {
                    wallet = nullableGooglePaymentAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }

                -1 -> {
                    // Unknown names are skipped together with their values, so extra fields do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 1 to 4 from -1 removes 2+4+8+16 = 30 and leaves -31, so this branch means
        // all four optional fields were present. With only wallet missing, the mask is -15 and the
        // else branch runs.
        if (mask0 == -31) {
            return Payment(
                    email = email ?: throw Util.missingProperty("email", "email", reader),
                    aadvantageNumber = aadvantageNumber,
                    creditCard = creditCard,
                    storedCard = storedCard,
                    wallet = wallet
            )
        } else {
            // Requests the constructor that takes the five fields plus an Int mask and Moshi's
            // marker type, which is the form Kotlin generates for constructors with default
            // arguments.
            val localConstructor: Constructor<Payment> = this.constructorRef ?:
                Payment::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, CreditCardAdded::class.java,
                    StoredCardSelected::class.java, GooglePayment::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
            // The trailing null fills the marker parameter; email is still checked here because it
            // may never have appeared in the input.
            return localConstructor.newInstance(
                    email ?: throw Util.missingProperty("email", "email", reader),
                    aadvantageNumber,
                    creditCard,
                    storedCard,
                    wallet,
                    Integer.valueOf(mask0),
                    null
            )
        }
    }

    /**
     * A null value throws; otherwise every name is written, and whether null-valued ones reach the
     * output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: Payment?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("aadvantageNumber")
        nullableStringAdapter.toJson(writer, value.aadvantageNumber)
        writer.name("creditCard")
        nullableCreditCardAddedAdapter.toJson(writer, value.creditCard)
        writer.name("storedCard")
        nullableStoredCardSelectedAdapter.toJson(writer, value.storedCard)
        writer.name("wallet")
        nullableGooglePaymentAdapter.toJson(writer, value.wallet)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("Payment").append(')') }
}

/*
 * Converts a CreditCardAdded2 to and from a JSON object with ten named fields, using adapters
 * taken from the supplied Moshi for the Boolean, String and PaymentAddress values. fromJson reads
 * each name by its index in options into a local variable. It records in mask0 which of the two
 * defaulted parameters (address, cardNickName) were present. It then builds the object either
 * through the plain constructor or through a defaults constructor found by reflection and cached
 * in constructorRef. toJson writes every property back under the same names, and each call uses
 * one beginObject/endObject pair on its reader or writer.
 */
package com.aa.data2.store.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST")
internal class CreditCardAdded2JsonAdapter(moshi: Moshi) : JsonAdapter<CreditCardAdded2>() {
    /**
     * Position in this list is the index selectName returns, so the when branches in fromJson
     * depend on this exact order; adding or reordering a name means renumbering those branches.
     */
    private val options = JsonReader.Options.of(
        "addToProfile",
        "address",
        "cardNickName",
        "nameOnCard",
        "type",
        "number",
        "expiryDate",
        "expiryMonth",
        "expiryYear",
        "primary"
    )
    /**
     * One adapter serves both addToProfile and primary, just as stringAdapter below serves all six
     * non-null string fields.
     */
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "addToProfile")
    private val nullablePaymentAddressAdapter = moshi.adapter<PaymentAddress?>(
        PaymentAddress::class.java, emptySet(), "address"
    )
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "cardNickName")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "nameOnCard")

    /**
     * Holds the defaults constructor after its first reflective lookup so later calls skip
     * getDeclaredConstructor; the parameter type list used for that lookup must match the class's
     * constructor exactly.
     */
    @Volatile
    private var constructorRef: Constructor<CreditCardAdded2>? = null

    override fun fromJson(reader: JsonReader): CreditCardAdded2 {
        reader.beginObject()
        // Starts with every bit set; bit 1 stands for address and bit 2 for cardNickName, and a
        // bit still set at the end means that parameter should take its default.
        var mask0 = -1
        var addToProfile: Boolean? = null
        var address: PaymentAddress? = null
        var cardNickName: String? = null
        var nameOnCard: String? = null
        var type: String? = null
        var number: String? = null
        var expiryDate: String? = null
        var expiryMonth: String? = null
        var expiryYear: String? = null
        var primary: Boolean? = null
        while (reader.hasNext()) {
            // A repeated name simply overwrites the earlier value, so the last occurrence wins;
            // names not in options are skipped together with their values.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a required field fails here with unexpectedNull,
                    // while a field that is absent altogether is only caught after the loop with
                    // missingProperty.
                    addToProfile = booleanAdapter.fromJson(reader)
                    if (addToProfile == null) {
                        throw Util.unexpectedNull(
                            "addToProfile", "addToProfile", reader
                        )
                    }
                }
                1 -> {
                    address = nullablePaymentAddressAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null, so an explicit null
                    // replaces the default instead of falling back to it.
                    mask0 = mask0 and (0x00000002).inv()
                }
                2 -> {
                    cardNickName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000004).inv()
                }
                3 -> {
                    nameOnCard = stringAdapter.fromJson(reader)
                    if (nameOnCard == null) {
                        throw Util.unexpectedNull("nameOnCard", "nameOnCard", reader)
                    }
                }
                4 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                5 -> {
                    number = stringAdapter.fromJson(reader)
                    if (number == null) {
                        throw Util.unexpectedNull("number", "number", reader)
                    }
                }
                6 -> {
                    expiryDate = stringAdapter.fromJson(reader)
                    if (expiryDate == null) {
                        throw Util.unexpectedNull("expiryDate", "expiryDate", reader)
                    }
                }
                7 -> {
                    expiryMonth = stringAdapter.fromJson(reader)
                    if (expiryMonth == null) {
                        throw Util.unexpectedNull("expiryMonth", "expiryMonth", reader)
                    }
                }
                8 -> {
                    expiryYear = stringAdapter.fromJson(reader)
                    if (expiryYear == null) {
                        throw Util.unexpectedNull("expiryYear", "expiryYear", reader)
                    }
                }
                9 -> {
                    primary = booleanAdapter.fromJson(reader)
                    if (primary == null) {
                        throw Util.unexpectedNull("primary", "primary", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Worked example: with both address and cardNickName present, -1 and not 0x2 and not 0x4
        // gives 0xFFFFFFF9, so no defaults are needed and this branch runs.
        if (mask0 == 0xFFFFFFF9.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            if (addToProfile == null) {
                // Reaching this point with a null required value means its name never appeared in
                // the object.
                throw Util.missingProperty("addToProfile", "addToProfile", reader)
            }
            if (nameOnCard == null) {
                throw Util.missingProperty("nameOnCard", "nameOnCard", reader)
            }
            if (type == null) {
                throw Util.missingProperty("type", "type", reader)
            }
            if (number == null) {
                throw Util.missingProperty("number", "number", reader)
            }
            if (expiryDate == null) {
                throw Util.missingProperty("expiryDate", "expiryDate", reader)
            }
            if (expiryMonth == null) {
                throw Util.missingProperty("expiryMonth", "expiryMonth", reader)
            }
            if (expiryYear == null) {
                throw Util.missingProperty("expiryYear", "expiryYear", reader)
            }
            if (primary == null) {
                throw Util.missingProperty("primary", "primary", reader)
            }
            // Both defaulted parameters came from the JSON, so the ordinary constructor receives
            // every value directly.
            return CreditCardAdded2(
                addToProfile = addToProfile, address = address, cardNickName = cardNickName,
                nameOnCard = nameOnCard, type = type, number = number, expiryDate = expiryDate,
                expiryMonth = expiryMonth, expiryYear = expiryYear, primary = primary
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("DEPRECATION")
            val localConstructor = constructorRef ?: CreditCardAdded2::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType, PaymentAddress::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // mask0 tells the constructor which defaults to apply. For example, if only address
            // was present, mask0 is 0xFFFFFFFD, bit 2 is still set and cardNickName gets its
            // default. The trailing null fills the marker parameter that the constructor's
            // signature requires.
            return localConstructor.newInstance(
                addToProfile ?: throw Util.missingProperty("addToProfile", "addToProfile", reader),
                address,
                cardNickName,
                nameOnCard ?: throw Util.missingProperty("nameOnCard", "nameOnCard", reader),
                type ?: throw Util.missingProperty("type", "type", reader),
                number ?: throw Util.missingProperty("number", "number", reader),
                expiryDate ?: throw Util.missingProperty("expiryDate", "expiryDate", reader),
                expiryMonth ?: throw Util.missingProperty("expiryMonth", "expiryMonth", reader),
                expiryYear ?: throw Util.missingProperty("expiryYear", "expiryYear", reader),
                primary ?: throw Util.missingProperty("primary", "primary", reader),
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CreditCardAdded2?) {
        // The adapter does not accept a null object itself; callers needing that must wrap it with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All ten names are written in the same order as options, including the two nullable
        // properties, whose null values are handed to their adapters like any other value.
        writer.beginObject()
        writer.name("addToProfile")
        booleanAdapter.toJson(writer, value_.addToProfile)
        writer.name("address")
        nullablePaymentAddressAdapter.toJson(writer, value_.address)
        writer.name("cardNickName")
        nullableStringAdapter.toJson(writer, value_.cardNickName)
        writer.name("nameOnCard")
        stringAdapter.toJson(writer, value_.nameOnCard)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("number")
        stringAdapter.toJson(writer, value_.number)
        writer.name("expiryDate")
        stringAdapter.toJson(writer, value_.expiryDate)
        writer.name("expiryMonth")
        stringAdapter.toJson(writer, value_.expiryMonth)
        writer.name("expiryYear")
        stringAdapter.toJson(writer, value_.expiryYear)
        writer.name("primary")
        booleanAdapter.toJson(writer, value_.primary)
        writer.endObject()
    }

    /**
     * Gives a fixed label that identifies this adapter and its target type when printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(CreditCardAdded2)"
    }
}

/*
 * Converts IUPurchaseRequestWithStoredCard to and from JSON with Moshi: a stored card under
 * payment and seven string fields. fromJson matches each name to an index in options and hands its
 * value to the card or string adapter. While reading, it records in a bitmask which of the last
 * four fields appeared. That mask decides between the primary constructor, used when all four are
 * present, and a defaulting constructor found by reflection and cached in constructorRef. toJson
 * writes all eight fields back in a fixed order and rejects a null value.
 */
package com.aa.android.network.model.store.legacy.instantupsell

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class IUPurchaseRequestWithStoredCardJsonAdapter(moshi: Moshi) : JsonAdapter<IUPurchaseRequestWithStoredCard>() {

    /**
     * The order of these names sets the indices that selectName returns in fromJson, so any
     * insertion or reordering must be matched in the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "payment",
        "recordLocator",
        "correlationId",
        "email",
        "fulfillmentType",
        "pointOfSale",
        "locale",
        "clientType",
    )
    private val storedCreditCardAdapter: JsonAdapter<StoredCreditCard> =
        moshi.adapter(StoredCreditCard::class.java, emptySet(), "payment")
    /**
     * This one adapter serves all seven string fields, not just recordLocator.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "recordLocator",
    )

    /**
     * Caches the defaulting constructor after its first reflective lookup; if two threads race,
     * both store an equivalent constructor, so the extra write is harmless to the result.
     */
    @Volatile
    private var constructorRef: Constructor<IUPurchaseRequestWithStoredCard>? = null

    override fun fromJson(reader: JsonReader): IUPurchaseRequestWithStoredCard {
        var payment: StoredCreditCard? = null
        var recordLocator: String? = null
        var correlationId: String? = null
        var email: String? = null
        var fulfillmentType: String? = null
        var pointOfSale: String? = null
        var locale: String? = null
        var clientType: String? = null

        // Starts with every bit set; bits 0x10, 0x20, 0x40 and 0x80 stand for fulfillmentType,
        // pointOfSale, locale and clientType and are cleared as each is read, and a bit left set
        // later tells the defaulting constructor to use that parameter's default.
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for any field throws unexpectedNull at once, while a field
                // that never appears is caught after the loop; a repeated name overwrites the
                // earlier value.
                0 -> payment = storedCreditCardAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("payment", "payment", reader)
                1 -> recordLocator = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("recordLocator", "recordLocator", reader)
                2 -> correlationId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("correlationId", "correlationId", reader)
                3 -> email = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("email", "email", reader)
                4 -> {
                    fulfillmentType = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("fulfillmentType", "fulfillmentType", reader)
                    mask1 = mask1 and 0x00000010.inv()
                }
                5 -> {
                    pointOfSale = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("pointOfSale", "pointOfSale", reader)
                    mask1 = mask1 and 0x00000020.inv()
                }
                6 -> {
                    locale = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("locale", "locale", reader)
                    mask1 = mask1 and 0x00000040.inv()
                }
                7 -> {
                    clientType = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("clientType", "clientType", reader)
                    mask1 = mask1 and 0x00000080.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffff0f means all four optional bits were cleared, so every field was read and the
        // casts below cannot meet a null; e.g. if only locale is absent, mask1 ends as 0xffffff4f,
        // this test fails and the defaulting path runs with bit 0x40 still set.
        if (mask1 == 0xffffff0f.toInt()) {
            return IUPurchaseRequestWithStoredCard(
                payment = payment ?: throw Util.missingProperty(
                    "payment",
                    "payment",
                    reader,
                ),
                recordLocator = recordLocator ?: throw Util.missingProperty(
                    "recordLocator",
                    "recordLocator",
                    reader,
                ),
                correlationId = correlationId ?: throw Util.missingProperty(
                    "correlationId",
                    "correlationId",
                    reader,
                ),
                email = email ?: throw Util.missingProperty(
                    "email",
                    "email",
                    reader,
                ),
                fulfillmentType = fulfillmentType as String,
                pointOfSale = pointOfSale as String,
                locale = locale as String,
                clientType = clientType as String,
            )
        }
        // Kotlin generates this constructor for classes with default parameter values: it takes
        // the eight values, an int bitmask of parameters to default, and a marker parameter that
        // keeps it apart from ordinary constructors.
        val localConstructor: Constructor<IUPurchaseRequestWithStoredCard> =
            this.constructorRef ?: IUPurchaseRequestWithStoredCard::class.java.getDeclaredConstructor(
                StoredCreditCard::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // Required fields still throw missingProperty when absent; absent optional ones are passed
        // as null and replaced by their defaults because their mask bits are set, with null
        // filling the marker slot.
        return localConstructor.newInstance(
            payment ?: throw Util.missingProperty("payment", "payment", reader),
            recordLocator ?: throw Util.missingProperty("recordLocator", "recordLocator", reader),
            correlationId ?: throw Util.missingProperty("correlationId", "correlationId", reader),
            email ?: throw Util.missingProperty("email", "email", reader),
            fulfillmentType,
            pointOfSale,
            locale,
            clientType,
            mask1,
            null,
        )
    }

    /**
     * Every field is written, optional ones included, so output always carries all eight names; a
     * null value throws unless the adapter is wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: IUPurchaseRequestWithStoredCard?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("payment")
        storedCreditCardAdapter.toJson(writer, value.payment)
        writer.name("recordLocator")
        stringAdapter.toJson(writer, value.recordLocator)
        writer.name("correlationId")
        stringAdapter.toJson(writer, value.correlationId)
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("fulfillmentType")
        stringAdapter.toJson(writer, value.fulfillmentType)
        writer.name("pointOfSale")
        stringAdapter.toJson(writer, value.pointOfSale)
        writer.name("locale")
        stringAdapter.toJson(writer, value.locale)
        writer.name("clientType")
        stringAdapter.toJson(writer, value.clientType)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(IUPurchaseRequestWithStoredCard)"
    }
}

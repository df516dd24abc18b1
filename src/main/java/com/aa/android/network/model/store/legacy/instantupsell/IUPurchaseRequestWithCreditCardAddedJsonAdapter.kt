/*
 * Converts IUPurchaseRequestWithCreditCardAdded objects to and from JSON with Moshi. fromJson
 * matches each key against options and decodes values through two shared delegate adapters. It
 * also records in a bitmask which of the last four fields appeared. The mask then picks between
 * calling the primary constructor directly and calling the Kotlin defaults constructor, which is
 * found by reflection and cached in constructorRef. toJson writes all eight fields in a fixed
 * order with the same delegates.
 */
package com.aa.android.network.model.store.legacy.instantupsell

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class IUPurchaseRequestWithCreditCardAddedJsonAdapter(moshi: Moshi) :
    JsonAdapter<IUPurchaseRequestWithCreditCardAdded>() {
    /**
     * The index of each name here is what selectName returns in fromJson, so reordering these
     * names requires renumbering the when branches.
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
    /**
     * Delegate for the nested payment object, looked up once when the adapter is built and reused
     * for both reading and writing.
     */
    private val creditCardAddedDetailAdapter: JsonAdapter<CreditCardAddedDetail> =
        moshi.adapter(
            CreditCardAddedDetail::class.java,
            emptySet(),
            "payment",
        )
    /**
     * One String delegate serves all seven string fields in both directions, even though it is
     * looked up under the first such field's name.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "recordLocator",
        )

    @Volatile
    private var constructorRef: Constructor<IUPurchaseRequestWithCreditCardAdded>? = null

    override fun fromJson(reader: JsonReader): IUPurchaseRequestWithCreditCardAdded {
        var payment: CreditCardAddedDetail? = null
        var recordLocator: String? = null
        var correlationId: String? = null
        var email: String? = null
        var fulfillmentType: String? = null
        var pointOfSale: String? = null
        var locale: String? = null
        var clientType: String? = null
        // All 32 bits start set. Bits 4 through 7 (0x10 to 0x80) match the constructor parameter
        // positions of fulfillmentType, pointOfSale, locale and clientType, and each bit is
        // cleared once its key is read. A bit still set tells the defaults constructor to use that
        // parameter's default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for any known key throws a JsonDataException naming the field here.
                // The first four fields never touch mask and must be present.
                0 -> payment = creditCardAddedDetailAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "payment",
                    "payment",
                    reader,
                )
                1 -> recordLocator = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "recordLocator",
                    "recordLocator",
                    reader,
                )
                2 -> correlationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "correlationId",
                    "correlationId",
                    reader,
                )
                3 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "email",
                    "email",
                    reader,
                )
                4 -> {
                    fulfillmentType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "fulfillmentType",
                        "fulfillmentType",
                        reader,
                    )
                    // 0x10.inv() is 0xFFFFFFEF, so only bit 4 is cleared; a duplicate key clears
                    // it again with no effect, and the later value wins.
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    pointOfSale = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "pointOfSale",
                        "pointOfSale",
                        reader,
                    )
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    locale = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "locale",
                        "locale",
                        reader,
                    )
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    clientType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "clientType",
                        "clientType",
                        reader,
                    )
                    mask = mask and 0x80.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFF0F is -1 with exactly bits 4 to 7 cleared, meaning all four defaulted keys were
        // read, so the !! below cannot fail. Example: JSON whose only defaulted key is locale
        // leaves mask at 0xFFFFFFBF, so the else branch runs.
        if (mask == 0xFFFFFF0F.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return IUPurchaseRequestWithCreditCardAdded(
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
                fulfillmentType = fulfillmentType!!,
                pointOfSale = pointOfSale!!,
                locale = locale!!,
                clientType = clientType!!,
            )
        } else {
            // The parameter list is the eight field types plus the Int mask and the marker type
            // Kotlin adds to a constructor with default arguments.
            val localConstructor: Constructor<IUPurchaseRequestWithCreditCardAdded> =
                this.constructorRef ?: IUPurchaseRequestWithCreditCardAdded::class.java.getDeclaredConstructor(CreditCardAddedDetail::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Absent optional fields are passed as null, and the set mask bits make the
            // constructor substitute their defaults. The trailing null fills the marker parameter.
            return localConstructor.newInstance(
                payment ?: throw Util.missingProperty(
                    "payment",
                    "payment",
                    reader,
                ),
                recordLocator ?: throw Util.missingProperty(
                    "recordLocator",
                    "recordLocator",
                    reader,
                ),
                correlationId ?: throw Util.missingProperty(
                    "correlationId",
                    "correlationId",
                    reader,
                ),
                email ?: throw Util.missingProperty(
                    "email",
                    "email",
                    reader,
                ),
                fulfillmentType,
                pointOfSale,
                locale,
                clientType,
                mask,
                null,
            )
        }
    }

    @Suppress("RedundantNullableReturnType")
    override fun toJson(
        writer: JsonWriter,
        value_: IUPurchaseRequestWithCreditCardAdded?,
    ) {
        // A null value throws before anything is written, leaving the writer untouched.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written each time, including ones still holding defaults, in the same order
        // as options.
        writer.beginObject()
        writer.name("payment")
        creditCardAddedDetailAdapter.toJson(writer, value_.payment)
        writer.name("recordLocator")
        stringAdapter.toJson(writer, value_.recordLocator)
        writer.name("correlationId")
        stringAdapter.toJson(writer, value_.correlationId)
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("fulfillmentType")
        stringAdapter.toJson(writer, value_.fulfillmentType)
        writer.name("pointOfSale")
        stringAdapter.toJson(writer, value_.pointOfSale)
        writer.name("locale")
        stringAdapter.toJson(writer, value_.locale)
        writer.name("clientType")
        stringAdapter.toJson(writer, value_.clientType)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the adapter's target type.
     */
    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("IUPurchaseRequestWithCreditCardAdded")
        append(')')
    }
}

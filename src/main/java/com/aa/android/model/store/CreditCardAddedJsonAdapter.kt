/*
 * Converts CreditCardAdded objects to and from JSON, with six required properties and an optional
 * cardNickName. fromJson reads keys into locals, skips unknown ones, and records in an int mask
 * whether cardNickName appeared. After the object ends, it calls the primary constructor when the
 * nickname was seen. Otherwise it calls the Kotlin defaults constructor, found by reflection and
 * cached in constructorRef. Required properties are checked the same way on both paths, and toJson
 * writes all seven keys in a fixed order.
 */
package com.aa.android.model.store

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Objects

class CreditCardAddedJsonAdapter(moshi: Moshi) : JsonAdapter<CreditCardAdded>() {

    /**
     * The position of each name is the index selectName returns, so this order must match the when
     * branches 0 to 6 below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "nameOnCard",
            "type",
            "number",
            "expiryDate",
            "addToProfile",
            "cardNickName",
            "address"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "nameOnCard")

    /**
     * Same String type as stringAdapter but typed nullable, so a JSON null for cardNickName is
     * kept as null instead of throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "cardNickName")

    private val addressAdapter: JsonAdapter<Address> = moshi.adapter(Address::class.java, emptySet(), "address")

    @Volatile
    private var constructorRef: Constructor<CreditCardAdded>? = null

    override fun toString(): String = "GeneratedJsonAdapter(CreditCardAdded)"

    override fun fromJson(reader: JsonReader): CreditCardAdded {
        // Bit 5 is cleared once cardNickName has been read.
        var mask = -1
        var nameOnCard: String? = null
        var type: String? = null
        var number: String? = null
        var expiryDate: String? = null
        var addToProfile: String? = null
        var cardNickName: String? = null
        var address: Address? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> nameOnCard = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nameOnCard", "nameOnCard", reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                2 -> number = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("number", "number", reader)
                3 -> expiryDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiryDate", "expiryDate", reader)
                4 -> addToProfile = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("addToProfile", "addToProfile", reader)
                5 -> {
                    cardNickName = nullableStringAdapter.fromJson(reader)
                    // 1 shl 5 is 32, so this turns mask from -1 into -33. This happens even for an
                    // explicit JSON null, since a present null is still a supplied value.
                    mask = mask and (1 shl 5).inv()
                }
                6 -> address = addressAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address", "address", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No other bit is ever cleared, so mask is either -33 (nickname key seen, use the value
        // read) or still -1 (key absent).
        if (mask == (1 shl 5).inv()) {
            return CreditCardAdded(
                    nameOnCard = nameOnCard ?: throw Util.missingProperty("nameOnCard", "nameOnCard", reader),
                    type = type ?: throw Util.missingProperty("type", "type", reader),
                    number = number ?: throw Util.missingProperty("number", "number", reader),
                    expiryDate = expiryDate ?: throw Util.missingProperty("expiryDate", "expiryDate", reader),
                    addToProfile = addToProfile ?: throw Util.missingProperty("addToProfile", "addToProfile", reader),
                    cardNickName = cardNickName,
                    address = address ?: throw Util.missingProperty("address", "address", reader)
            )
        }
        // Absent optional properties: use the synthetic defaults constructor.
        val localConstructor: Constructor<CreditCardAdded> = this.constructorRef
                ?: CreditCardAdded::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Address::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // Bit 5 still set in mask makes the defaults constructor use cardNickName's declared
        // default of null and ignore the null passed for it. The final null fills the
        // DefaultConstructorMarker parameter.
        return localConstructor.newInstance(
                nameOnCard ?: throw Util.missingProperty("nameOnCard", "nameOnCard", reader),
                type ?: throw Util.missingProperty("type", "type", reader),
                number ?: throw Util.missingProperty("number", "number", reader),
                expiryDate ?: throw Util.missingProperty("expiryDate", "expiryDate", reader),
                addToProfile ?: throw Util.missingProperty("addToProfile", "addToProfile", reader),
                cardNickName,
                address ?: throw Util.missingProperty("address", "address", reader),
                mask,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: CreditCardAdded?) {
        Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        value!!
        writer.beginObject()
        writer.name("nameOnCard")
        stringAdapter.toJson(writer, value.nameOnCard)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("number")
        stringAdapter.toJson(writer, value.number)
        writer.name("expiryDate")
        stringAdapter.toJson(writer, value.expiryDate)
        writer.name("addToProfile")
        stringAdapter.toJson(writer, value.addToProfile)
        writer.name("cardNickName")
        // The nickname is handed to the nullable adapter even when null, so the key is always
        // named here regardless of its value.
        nullableStringAdapter.toJson(writer, value.cardNickName)
        writer.name("address")
        addressAdapter.toJson(writer, value.address)
        writer.endObject()
    }
}

/*
 * Converts CreditCard objects to and from JSON objects with Moshi. Each required string field goes
 * through a shared String adapter, cardNickName through a nullable one and address through an
 * Address adapter. Reading matches keys by index against a fixed option list, rejects explicit
 * nulls for required fields, skips unknown keys, then checks that every required field was seen. A
 * bit mask records whether cardNickName appeared, and that decides between the plain constructor
 * and a reflective one that applies defaults. The reflective constructor is looked up once and
 * cached for later calls.
 */
package com.aa.data2.store.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class CreditCardJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreditCard>() {

    /**
     * The order of the keys fixes the index that selectName returns, so the when branches in
     * fromJson depend on it; inserting or reordering a name shifts every branch after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("nameOnCard",
        "type",
        "number",
        "expiryDate",
        "addToProfile",
        "cardNickName",
        "address")

    /**
     * One String adapter serves all five required string fields, which is why each branch adds its
     * own null check after reading.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "nameOnCard")

    /**
     * This is a separate nullable view for cardNickName, so a JSON null is stored rather than
     * rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "cardNickName")

    private val addressAdapter: JsonAdapter<Address> = moshi.adapter(Address::class.java,
        emptySet(), "address")

    /**
     * The field is volatile so a constructor cached by one thread is visible to others; two
     * threads may both look it up, which only repeats the same reflection.
     */
    @Volatile
    private var constructorRef: Constructor<CreditCard>? = null

    /**
     * Reads one JSON object. A key given twice keeps its last value, and a required key that is
     * absent or null makes Util throw a JsonDataException.
     */
    override fun fromJson(reader: JsonReader): CreditCard {
        var nameOnCard: String? = null
        var type: String? = null
        var number: String? = null
        var expiryDate: String? = null
        var addToProfile: String? = null
        var cardNickName: String? = null
        var address: Address? = null
        // Bit 5 cleared when the optional cardNickName is present
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    nameOnCard = stringAdapter.fromJson(reader)
                    if (nameOnCard == null) {
                        throw Util.unexpectedNull("nameOnCard", "nameOnCard", reader)
                    }
                }
                1 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                2 -> {
                    number = stringAdapter.fromJson(reader)
                    if (number == null) {
                        throw Util.unexpectedNull("number", "number", reader)
                    }
                }
                3 -> {
                    expiryDate = stringAdapter.fromJson(reader)
                    if (expiryDate == null) {
                        throw Util.unexpectedNull("expiryDate", "expiryDate", reader)
                    }
                }
                4 -> {
                    addToProfile = stringAdapter.fromJson(reader)
                    if (addToProfile == null) {
                        throw Util.unexpectedNull("addToProfile", "addToProfile", reader)
                    }
                }
                5 -> {
                    cardNickName = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null
                    // replaces the default with null.
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    address = addressAdapter.fromJson(reader)
                    if (address == null) {
                        throw Util.unexpectedNull("address", "address", reader)
                    }
                }
                -1 -> {
                    // Index -1 means the key is not in options; both the name and the value are
                    // skipped so reading continues at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -33 is -1 with bit 5 (value 32) cleared, which means cardNickName was present, so every
        // argument is known and the primary constructor is called directly.
        if (mask0 == -33) {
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
            if (addToProfile == null) {
                throw Util.missingProperty("addToProfile", "addToProfile", reader)
            }
            if (address == null) {
                throw Util.missingProperty("address", "address", reader)
            }
            return CreditCard(nameOnCard, type, number, expiryDate, addToProfile, cardNickName,
                address)
        } else {
            // Otherwise cardNickName was absent. Kotlin's synthetic default constructor takes the
            // values plus the mask and a marker, and the still-set bit 5 tells it to use
            // CreditCard's own default for cardNickName.
            val localConstructorRef = this.constructorRef
            val localConstructor: Constructor<CreditCard> = if (localConstructorRef == null) {
                val localConstructor1 = CreditCard::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, Address::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor1
                localConstructor1
            } else {
                localConstructorRef
            }

            // Required fields are checked again inline because this branch bypasses the checks
            // above; the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                if (nameOnCard == null) {
                    throw Util.missingProperty("nameOnCard", "nameOnCard", reader)
                } else nameOnCard, if (type == null) {
                    throw Util.missingProperty("type", "type", reader)
                } else type, if (number == null) {
                    throw Util.missingProperty("number", "number", reader)
                } else number, if (expiryDate == null) {
                    throw Util.missingProperty("expiryDate", "expiryDate", reader)
                } else expiryDate, if (addToProfile == null) {
                    throw Util.missingProperty("addToProfile", "addToProfile", reader)
                } else addToProfile, cardNickName,
                if (address == null) {
                    throw Util.missingProperty("address", "address", reader)
                } else address, mask0, null)
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: CreditCard?) {
        // Null values are refused here; callers that need null output wrap the adapter with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nameOnCard")
        stringAdapter.toJson(writer, value_.nameOnCard)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("number")
        stringAdapter.toJson(writer, value_.number)
        writer.name("expiryDate")
        stringAdapter.toJson(writer, value_.expiryDate)
        writer.name("addToProfile")
        stringAdapter.toJson(writer, value_.addToProfile)
        writer.name("cardNickName")
        // cardNickName goes through the nullable adapter, so a null value is handed to the writer
        // instead of throwing.
        nullableStringAdapter.toJson(writer, value_.cardNickName)
        writer.name("address")
        addressAdapter.toJson(writer, value_.address)
        writer.endObject()
    }

    /**
     * Gives a readable name when the adapter is printed.
     */
    override fun toString(): String {
        StringBuilder(32).run {
            append("GeneratedJsonAdapter(").append("CreditCard").append(')')
            return toString()
        }
    }
}

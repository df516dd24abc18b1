/*
 * Converts Address to and from JSON objects. fromJson reads keys in any order into local variables
 * and skips unknown ones. It then builds the Address through the plain constructor, or through a
 * cached default-filling constructor when countryCode was absent. toJson writes all six fields in
 * a fixed order using String adapters taken from the given Moshi instance.
 */
package com.aa.android.network.model.store.legacy.instantupsell

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Objects

class AddressJsonAdapter(moshi: Moshi) : JsonAdapter<Address>() {
    /**
     * Positions in this list are the indexes selectName returns, so the when branches in fromJson
     * must keep this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "lineOne", "lineTwo", "city", "stateCode", "zip", "countryCode"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "lineOne")

    /**
     * Lets lineTwo hold a JSON null, while values read through stringAdapter are checked for null
     * in fromJson.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "lineTwo")

    // Cached synthetic constructor that fills in default values from a bit mask
    @Volatile
    private var constructorRef: Constructor<Address>? = null

    override fun fromJson(reader: JsonReader): Address {
        reader.beginObject()
        var lineOne: String? = null
        var lineTwo: String? = null
        var city: String? = null
        var stateCode: String? = null
        var zip: String? = null
        var countryCode: String? = null
        // Bit mask of parameters still needing defaults. It starts with every bit set, and only
        // bit 0x20 (countryCode, the sixth parameter) is ever cleared.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with a JSON null value throws here, while an absent key throws
                // missingProperty after the loop.
                0 -> lineOne = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("lineOne", "lineOne", reader)
                1 -> lineTwo = nullableStringAdapter.fromJson(reader)
                2 -> city = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("city", "city", reader)
                3 -> stateCode = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("stateCode", "stateCode", reader)
                4 -> zip = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("zip", "zip", reader)
                5 -> {
                    countryCode = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("countryCode", "countryCode", reader)
                    // Clearing this bit tells the default-filling constructor that countryCode was
                    // supplied.
                    mask = mask and 0x20.inv()
                }
                -1 -> {
                    // Unknown keys are consumed without error, so extra fields do not break
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With countryCode present, the mask equals 0x20.inv() and the plain constructor runs.
        // Without it, the mask stays -1 and countryCode gets its default.
        return if (mask == 0x20.inv()) {
            Address(
                lineOne ?: throw Util.missingProperty("lineOne", "lineOne", reader),
                lineTwo,
                city ?: throw Util.missingProperty("city", "city", reader),
                stateCode ?: throw Util.missingProperty("stateCode", "stateCode", reader),
                zip ?: throw Util.missingProperty("zip", "zip", reader),
                countryCode as String
            )
        } else {
            // The constructor is looked up once and then stored. Concurrent first calls may each
            // look it up, and the volatile write makes the stored value visible to other threads.
            val localConstructor: Constructor<Address> = this.constructorRef
                ?: Address::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The trailing null fills the marker parameter, and the null countryCode is replaced
            // because its mask bit is set.
            localConstructor.newInstance(
                lineOne ?: throw Util.missingProperty("lineOne", "lineOne", reader),
                lineTwo,
                city ?: throw Util.missingProperty("city", "city", reader),
                stateCode ?: throw Util.missingProperty("stateCode", "stateCode", reader),
                zip ?: throw Util.missingProperty("zip", "zip", reader),
                countryCode,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, address: Address?) {
        // A null address throws NullPointerException with this message instead of writing a JSON
        // null.
        Objects.requireNonNull<Address>(address, "value_ was null! Wrap in .nullSafe() to write nullable values.").let {
            writer.beginObject()
            writer.name("lineOne")
            stringAdapter.toJson(writer, it.lineOne)
            writer.name("lineTwo")
            nullableStringAdapter.toJson(writer, it.lineTwo)
            writer.name("city")
            stringAdapter.toJson(writer, it.city)
            writer.name("stateCode")
            stringAdapter.toJson(writer, it.stateCode)
            writer.name("zip")
            stringAdapter.toJson(writer, it.zip)
            writer.name("countryCode")
            stringAdapter.toJson(writer, it.countryCode)
            writer.endObject()
        }
    }

    override fun toString() = "GeneratedJsonAdapter(Address)"
}

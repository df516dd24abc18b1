/*
 * Converts UserContext to and from JSON objects with the four keys aadvantageNumber, firstName,
 * lastName and isGuest. fromJson reads the keys in any order and skips unknown ones. It records in
 * a bitmask which keys appeared, so absent ones fall back to the data class defaults. When every
 * key appeared it calls the constructor directly; otherwise it calls the default-argument
 * constructor by reflection and caches the lookup in constructorRef. toJson writes all four keys
 * in a fixed order.
 */
package com.aa.data2.store.httpapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserContextJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserContext>() {
    /**
     * Index order here must match the when branches in fromJson, from 0 for aadvantageNumber to 3
     * for isGuest; selectName returns -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("aadvantageNumber",
            "firstName",
            "lastName",
            "isGuest")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "aadvantageNumber")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "isGuest")

    /**
     * Holds the reflective constructor after its first lookup, so later reads reuse it.
     */
    @Volatile
    private var constructorRef: Constructor<UserContext>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("UserContext").append(')')
    }

    override fun fromJson(reader: JsonReader): UserContext {
        var aadvantageNumber: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var isGuest: Boolean = false
        // Starts with all bits set, and each key read clears its bit (1, 2, 4, 8), so any bit
        // still set marks a parameter that should take its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    aadvantageNumber = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000001.inv())
                }
                1 -> {
                    firstName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000002.inv())
                }
                2 -> {
                    lastName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000004.inv())
                }
                3 -> {
                    // An explicit JSON null for isGuest is rejected, while nulls for the three
                    // strings are accepted and still clear their bits.
                    isGuest = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isGuest", "isGuest",
                            reader)
                    mask0 = mask0 and (0x00000008.inv())
                }
            }
        }
        reader.endObject()
        // Example: reading only aadvantageNumber "123" leaves 0xfffffffe, so this test fails and
        // the reflective path computes isGuest from the decoded number, giving false.
        if (mask0 == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return UserContext(
                aadvantageNumber = aadvantageNumber,
                firstName = firstName,
                lastName = lastName,
                isGuest = isGuest
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<UserContext> = this.constructorRef ?:
            UserContext::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(aadvantageNumber, firstName, lastName, isGuest, mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value: UserContext?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("aadvantageNumber")
        nullableStringAdapter.toJson(writer, value.aadvantageNumber)

        writer.name("firstName")
        nullableStringAdapter.toJson(writer, value.firstName)

        writer.name("lastName")
        nullableStringAdapter.toJson(writer, value.lastName)

        writer.name("isGuest")
        booleanAdapter.toJson(writer, value.isGuest)

        writer.endObject()
    }
}

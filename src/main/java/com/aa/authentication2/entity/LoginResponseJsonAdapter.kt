/*
 * Converts LoginResponse to and from JSON for Moshi. fromJson reads each known key into a local
 * and clears that field's bit in an int mask. Afterwards, the mask decides which constructor to
 * use. If every defaulted field was present, the code calls the primary constructor directly.
 * Otherwise it calls Kotlin's synthetic default-argument constructor through reflection, which
 * fills the missing fields with their declared defaults. That constructor is looked up once and
 * then cached. toJson writes all five properties in declaration order.
 */
package com.aa.authentication2.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

/**
 * ```
 * // JsonAdapter to serialize/deserialize com.aa.authentication2.entity.LoginResponse and manage JSON mapping with property names
 * ```
 */
class LoginResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LoginResponse>() {
    /**
     * The index order here fixes the bit each field owns: index n maps to 1 shl n. So accessToken
     * is 1, refreshToken 2, customerDataToken 8 and customerIdEncrypted 16.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "accessToken", "refreshToken", "memberInfo",
        "customerDataToken", "customerIdEncrypted"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "accessToken"
    )

    /**
     * memberInfo is nullable and has no default, so an absent key and an explicit null both leave
     * it null.
     */
    private val nullableMemberInfoAdapter: JsonAdapter<MemberInfo?> =
        moshi.adapter(
            MemberInfo::class.java,
            emptySet(), "memberInfo"
        )

    @Volatile
    private var constructorRef: Constructor<LoginResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(LoginResponse)"

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): LoginResponse {
        // Bit set while the property is still absent and must take its default
        var backingField = -1
        var accessToken: String? = null
        var refreshToken: String? = null
        var memberInfo: MemberInfo? = null
        var customerDataToken: String? = null
        var customerIdEncrypted: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    accessToken = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("accessToken", "accessToken", reader)
                    // An explicit null is rejected here rather than replaced with the default;
                    // only an absent key gets the default.
                    backingField = backingField and 1.inv()
                }
                1 -> {
                    refreshToken = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("refreshToken", "refreshToken", reader)
                    backingField = backingField and 2.inv()
                }
                2 -> {
                    // No mask bit is cleared here, because memberInfo has no default. Bit 4 stays
                    // set, and the constructor receives whatever was read, null included.
                    memberInfo = nullableMemberInfoAdapter.fromJson(reader)
                }
                3 -> {
                    customerDataToken = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("customerDataToken", "customerDataToken", reader)
                    backingField = backingField and 8.inv()
                }
                4 -> {
                    customerIdEncrypted = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("customerIdEncrypted", "customerIdEncrypted", reader)
                    backingField = backingField and 16.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Starting from -1 and clearing 1, 2, 8 and 16 leaves 0xffffffe4. Equality therefore means
        // all four defaulted strings were read, and each read already rejected null, so every cast
        // below gets a non-null value.
        return if (backingField == 0xffffffe4.toInt()) {
            LoginResponse(
                accessToken = accessToken as String,
                refreshToken = refreshToken as String,
                memberInfo = memberInfo,
                customerDataToken = customerDataToken as String,
                customerIdEncrypted = customerIdEncrypted as String
            )
        } else {
            // Reflection fallback for default parameters
            val constructor = this.constructorRef ?: LoginResponse::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, MemberInfo::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

            // Example: a response without refreshToken leaves bit 2 set, giving a mask of
            // 0xffffffe6. The synthetic constructor then uses refreshToken's declared default and
            // takes the other arguments as passed. The trailing null fills the
            // DefaultConstructorMarker slot.
            constructor.newInstance(
                    accessToken,
                    refreshToken,
                    memberInfo,
                    customerDataToken,
                    customerIdEncrypted,
                    backingField,
                    null
            )
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: LoginResponse?) {
        // Only non-null values are accepted; a caller that needs nullable output wraps this
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("accessToken")
        stringAdapter.toJson(writer, value.accessToken)
        writer.name("refreshToken")
        stringAdapter.toJson(writer, value.refreshToken)
        writer.name("memberInfo")
        nullableMemberInfoAdapter.toJson(writer, value.memberInfo)
        writer.name("customerDataToken")
        stringAdapter.toJson(writer, value.customerDataToken)
        writer.name("customerIdEncrypted")
        stringAdapter.toJson(writer, value.customerIdEncrypted)
        writer.endObject()
    }
}

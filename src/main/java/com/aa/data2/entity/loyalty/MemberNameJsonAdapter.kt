/*
 * Converts MemberName to and from JSON with one shared String adapter for its three fields.
 * fromJson clears one mask bit per field it reads. It then calls the plain constructor when all
 * three were present, or otherwise a cached default-arguments constructor found by reflection,
 * which substitutes declared defaults for the rest. toJson always writes all three keys.
 */
package com.aa.data2.entity.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MemberNameJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MemberName>() {
    private val options: JsonReader.Options = JsonReader.Options.of("firstName", "lastName",
        "prefix")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        kotlin.collections.emptySet(), "firstName")

    /**
     * Cached after the first read that misses a field. It is volatile so the stored reference is
     * visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<MemberName>? = null

    override fun fromJson(reader: JsonReader): MemberName {
        var firstName: String? = null
        var lastName: String? = null
        var prefix: String? = null
        // Bits 0, 1 and 2 stand for firstName, lastName and prefix, and a bit still set at the end
        // means that field takes its default.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName",
                            "firstName", reader)
                    mask0 = mask0 and 0x00000001.inv()
                }

                1 -> {
                    lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName",
                            "lastName", reader)
                    mask0 = mask0 and 0x00000002.inv()
                }

                2 -> {
                    prefix = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prefix",
                            "prefix", reader)
                    mask0 = mask0 and 0x00000004.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with the low three bits cleared, meaning every field was read, so the casts
        // cannot meet a null.
        if (mask0 == -8) {
            return MemberName(
                firstName = firstName as String,
                lastName = lastName as String,
                prefix = prefix as String
            )
        } else {
            val localConstructorRef = this.constructorRef
            val constructorRef: Constructor<MemberName> =
                localConstructorRef ?: MemberName::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it }
            // Example: {"firstName":"A"} leaves the mask at -2, so lastName and prefix are passed
            // as null but replaced by their defaults. An empty object keeps -1 and defaults all
            // three.
            return constructorRef.newInstance(firstName, lastName, prefix, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: MemberName?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Fields equal to their defaults are still written, so the output always carries all three
        // keys.
        writer.beginObject()
        writer.name("firstName")
        stringAdapter.toJson(writer, value.firstName)

        writer.name("lastName")
        stringAdapter.toJson(writer, value.lastName)

        writer.name("prefix")
        stringAdapter.toJson(writer, value.prefix)
        writer.endObject()
    }

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("MemberName").append(')')
    }
}

/*
 * Converts between a JSON object with keys "decommissioned" and "decommission" and a Decommission,
 * using Moshi. The boolean key is required, and the object key is passed to a nullable
 * DecommissionContent adapter obtained from Moshi. A bit mask records whether the content key was
 * read. When it was read, the constructor is called directly. Otherwise a reflective constructor
 * taking the mask and a marker argument is used, so that the constructor's default value for
 * content applies. That reflective constructor is looked up on first need and cached in a volatile
 * field.
 */
package com.aa.android.model.decommission

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DecommissionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Decommission>() {
    private val options: JsonReader.Options = JsonReader.Options.of("decommissioned",
            "decommission")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "isDecommissioned")

    private val nullableDecommissionContentAdapter: JsonAdapter<DecommissionContent?> =
        moshi.adapter(DecommissionContent::class.java, emptySet(), "content")

    @Volatile
    private var constructorRef: Constructor<Decommission>? = null

    override fun fromJson(reader: JsonReader): Decommission {
        reader.beginObject()
        // All bits start set, and a set bit 1 (value 2) means content was not read and should take
        // its default.
        var mask0 = -1
        var isDecommissioned: Boolean? = null
        var content: DecommissionContent? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> isDecommissioned = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDecommissioned", "decommissioned",
                        reader)
                1 -> {
                    content = nullableDecommissionContentAdapter.fromJson(reader)
                    // -1 and -3 gives -3, which clears bit 1. This marks content as supplied even
                    // when the JSON value was null.
                    mask0 = mask0 and -3
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -3 means the content key was present, so the plain constructor receives the parsed
        // value. Otherwise the mask is still -1 and the reflective path runs.
        if (mask0 == -3) {
            return Decommission(isDecommissioned ?: throw Util.missingProperty("isDecommissioned", "decommissioned", reader), content)
        }
        val localConstructor: Constructor<Decommission>? = this.constructorRef
        // There is no lock, so two threads can each look up the constructor once. The volatile
        // field makes the cached value visible across threads.
        val constructor = localConstructor ?: Decommission::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                DecommissionContent::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        val localIsDecommissioned = isDecommissioned ?: throw Util.missingProperty("isDecommissioned", "decommissioned", reader)

        // The arguments follow the declared parameter order: boolean, content, mask, then null for
        // the marker parameter.
        return constructor.newInstance(localIsDecommissioned, content, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: Decommission?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("decommissioned")
        booleanAdapter.toJson(writer, value.isDecommissioned)
        writer.name("decommission")
        nullableDecommissionContentAdapter.toJson(writer, value.content)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Decommission)"
    }
}

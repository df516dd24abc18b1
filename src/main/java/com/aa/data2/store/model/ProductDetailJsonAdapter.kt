/*
 * Converts ProductDetail values to and from JSON objects with the keys paxId, recordLocator and
 * quantity, all of which may be null. fromJson reads each known key through a shared nullable
 * adapter and clears one bit of a local mask per key seen, skipping unknown keys. If all three
 * keys appeared it calls the three-argument constructor directly. Otherwise it reflectively finds
 * the constructor Kotlin emits for default arguments, caches it in constructorRef, and passes the
 * mask so that absent fields take their declared defaults. toJson always writes all three keys in
 * a fixed order.
 */
package com.aa.data2.store.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter for [ProductDetail].
 */
class ProductDetailJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProductDetail>() {
    /**
     * The order here fixes the indices selectName returns: 0 for paxId, 1 for recordLocator, 2 for
     * quantity, and -1 for any other key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "paxId",
            "recordLocator",
            "quantity",
        )

    /**
     * This one adapter serves both paxId and recordLocator; the name argument is only the property
     * name Moshi attaches to this adapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "paxId",
        )

    /**
     * javaObjectType requests the boxed Integer type, so a JSON null can be read as a null
     * quantity instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "quantity",
        )

    @Volatile
    private var constructorRef: Constructor<ProductDetail>? = null

    override fun fromJson(reader: JsonReader): ProductDetail {
        var paxId: String? = null
        var recordLocator: String? = null
        var quantity: Int? = null
        // All bits start set (-1); bit 0 stands for paxId, bit 1 for recordLocator and bit 2 for
        // quantity, and a set bit means the key was absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    paxId = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null
                    // overrides the property's default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    recordLocator = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    quantity = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // unknown name, skip it
                    reader.skipName()
                    // Both the name and its whole value, including any nested object or array,
                    // must be consumed before the next hasNext.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means all three low bits were cleared, so every key appeared and no defaults
        // are needed.
        if (mask0 == 0xfffffff8.toInt()) {
            return ProductDetail(
                paxId,
                recordLocator,
                quantity,
            )
        } else {
            // The parameter list is the three fields, an int mask and the default-constructor
            // marker, matching the argument order used below.
            val localConstructor: Constructor<ProductDetail> =
                this.constructorRef ?:
                ProductDetail::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // With only paxId and quantity present, the mask is 0xfffffffa; bit 1 is still set, so
            // recordLocator takes its default.
            return localConstructor.newInstance(
                paxId,
                recordLocator,
                quantity,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ProductDetail?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("paxId")
        nullableStringAdapter.toJson(writer, value_.paxId)
        writer.name("recordLocator")
        nullableStringAdapter.toJson(writer, value_.recordLocator)
        writer.name("quantity")
        nullableIntAdapter.toJson(writer, value_.quantity)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ProductDetail").append(')')
    }
}

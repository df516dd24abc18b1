/*
 * Reads and writes PricingLineItem as a JSON object. fromJson reads fields into locals and uses a
 * bit mask to record whether useDivider appeared, because that parameter has a default value. If
 * it appeared, the plain constructor is called. If not, the Kotlin default-argument constructor is
 * found by reflection, cached, and told through the mask to supply false. toJson writes all six
 * names in a fixed order.
 */
package com.aa.data2.store.httpapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PricingLineItemJsonAdapter(moshi: Moshi) : JsonAdapter<PricingLineItem>() {
    @Volatile
    private var constructorRef: Constructor<PricingLineItem>? = null

    private val options: JsonReader.Options = JsonReader.Options
        .of("title", "netPrice", "iconName", "destination", "fontWeight", "useDivider")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val nullablePriceDetailAdapter: JsonAdapter<PriceDetail?> =
        moshi.adapter(PriceDetail::class.java, emptySet(), "netPrice")

    /**
     * iconName, destination and fontWeight share this adapter, and all three accept null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "iconName")

    /**
     * Looked up with the primitive boolean type, to match the non-null useDivider property.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "useDivider")

    override fun toString(): String = "GeneratedJsonAdapter(PricingLineItem)"

    override fun fromJson(reader: JsonReader): PricingLineItem {
        var title: String? = null
        var netPrice: PriceDetail? = null
        var iconName: String? = null
        var destination: String? = null
        var fontWeight: String? = null
        // This starting value counts only when the key is present. Otherwise the mask tells the
        // constructor to use its own default.
        var useDivider: Boolean? = false
        // With every bit set, every parameter would take its default. Bit 5 (0x20) belongs to
        // useDivider, the sixth parameter, and it is the only bit ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A title that is present but null is rejected here. An absent title is caught
                // only when the object is built.
                0 -> title = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("title", "title", reader)
                1 -> netPrice = nullablePriceDetailAdapter.fromJson(reader)
                2 -> iconName = nullableStringAdapter.fromJson(reader)
                3 -> destination = nullableStringAdapter.fromJson(reader)
                4 -> fontWeight = nullableStringAdapter.fromJson(reader)
                5 -> {
                    useDivider = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("useDivider", "useDivider", reader)
                    // Clearing bit 5 records that useDivider came from the JSON. For example, -1
                    // becomes -33, which equals 0x20.inv().
                    mask0 = mask0 and 0x20.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This is true only when useDivider was read, so every argument is known and the plain
        // constructor can be used.
        if (mask0 == 0x00000020.inv()) {
            return PricingLineItem(
                    title = title ?: throw Util.missingProperty("title", "title", reader),
                    netPrice = netPrice,
                    iconName = iconName,
                    destination = destination,
                    fontWeight = fontWeight,
                    useDivider = useDivider!!
            )
        } else {
            // The lookup matches the default-argument constructor's signature: the six parameters,
            // then the int mask, then the marker type. Each set bit in the mask makes that
            // parameter take its default.
            @Suppress("UNCHECKED_CAST")
            val constructor: Constructor<PricingLineItem> = this.constructorRef
                    ?: PricingLineItem::class.java.getDeclaredConstructor(String::class.java,
                    PriceDetail::class.java, String::class.java, String::class.java, String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // With mask -1 the constructor ignores the useDivider value passed in and uses false.
            // The trailing null fills the marker parameter. A missing title still fails before the
            // call is made.
            return constructor.newInstance(
                    title ?: throw Util.missingProperty("title", "title", reader),
                    netPrice,
                    iconName,
                    destination,
                    fontWeight,
                    useDivider,
                    mask0.toInt(),
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PricingLineItem?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // useDivider is always written, even when it holds the default false.
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("netPrice")
        nullablePriceDetailAdapter.toJson(writer, value_.netPrice)
        writer.name("iconName")
        nullableStringAdapter.toJson(writer, value_.iconName)
        writer.name("destination")
        nullableStringAdapter.toJson(writer, value_.destination)
        writer.name("fontWeight")
        nullableStringAdapter.toJson(writer, value_.fontWeight)
        writer.name("useDivider")
        booleanAdapter.toJson(writer, value_.useDivider)
        writer.endObject()
    }
}

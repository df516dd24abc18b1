/*
 * Converts ProductWithContext to and from JSON objects with Moshi, handing each property to a
 * child adapter obtained from the Moshi instance at construction. fromJson walks the object's keys
 * once, keeping each value in a local and clearing one bit of mask0 for every defaultable property
 * it meets. After endObject, the mask decides between the plain constructor and a cached
 * reflective constructor that fills in defaults for the bits still set. toJson writes the eight
 * keys in a fixed order through the same child adapters, and the cached constructor is the only
 * mutable state.
 */
package com.aa.data2.store.model

import com.aa.data2.store.httpapi.model.FlightContext
import com.aa.data2.store.httpapi.model.Product
import com.aa.data2.store.httpapi.model.UserContext
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

internal class ProductWithContextJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProductWithContext>() {
    /**
     * The position of each name here is the index selectName returns in fromJson, so reordering
     * this list means renumbering every branch there.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "shopSessionId",
            "product",
            "subTotal",
            "segmentTax",
            "taxTotal",
            "totalCost",
            "userContext",
            "flightContext",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "shopSessionId",
        )

    /**
     * Requested as Product with a wildcard argument bounded by Any, matching the star-projected
     * Product<*> property.
     */
    private val productOfNullableAnyAdapter: JsonAdapter<Product<*>> =
        moshi.adapter<Product<*>>(
            Types.newParameterizedType(
                Product::class.java,
                Types.subtypeOf(Any::class.java),
            ),
            emptySet(),
            "product",
        )

    /**
     * One BigDecimal adapter serves all four amount properties, subTotal, segmentTax, taxTotal and
     * totalCost, for both reading and writing.
     */
    private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
        moshi.adapter(
            BigDecimal::class.java,
            emptySet(),
            "subTotal",
        )

    /**
     * Nullable because fromJson stores its result without a null check, so an explicit JSON null
     * becomes a null userContext.
     */
    private val nullableUserContextAdapter: JsonAdapter<UserContext?> =
        moshi.adapter(
            UserContext::class.java,
            emptySet(),
            "userContext",
        )

    private val nullableFlightContextAdapter: JsonAdapter<FlightContext?> =
        moshi.adapter(
            FlightContext::class.java,
            emptySet(),
            "flightContext",
        )

    @Volatile
    private var constructorRef: Constructor<ProductWithContext>? = null

    override fun fromJson(reader: JsonReader): ProductWithContext {
        reader.beginObject()

        // Starts with every bit set; bits 2 to 7 stand for subTotal through flightContext and are
        // cleared as those keys are read, while bits 0 and 1 stay set because no branch clears
        // them.
        var mask0 = -1
        var shopSessionId: String? = null
        var product: Product<*>? = null
        var subTotal: BigDecimal? = null
        var segmentTax: BigDecimal? = null
        var taxTotal: BigDecimal? = null
        var totalCost: BigDecimal? = null
        var userContext: UserContext? = null
        var flightContext: FlightContext? = null
        while (reader.hasNext()) {
            // selectName gives the index of a matching name in options or -1; a key seen twice is
            // read again and its later value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A present key holding JSON null is rejected here with unexpectedNull, unlike
                    // an absent key, which is reported after the loop with missingProperty.
                    shopSessionId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "shopSessionId",
                                "shopSessionId",
                                reader,
                            )
                }
                1 -> {
                    product =
                        productOfNullableAnyAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "product",
                                "product",
                                reader,
                            )
                }
                2 -> {
                    subTotal =
                        bigDecimalAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "subTotal",
                                "subTotal",
                                reader,
                            )
                    // 4.inv() is every bit but bit 2, so the and clears only subTotal's bit; the
                    // later branches do the same with 8, 16, 32, 64 and 128.
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    segmentTax =
                        bigDecimalAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "segmentTax",
                                "segmentTax",
                                reader,
                            )
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    taxTotal =
                        bigDecimalAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "taxTotal",
                                "taxTotal",
                                reader,
                            )
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    totalCost =
                        bigDecimalAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "totalCost",
                                "totalCost",
                                reader,
                            )
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    // No null check here: an explicit null still clears bit 6, so the constructor
                    // receives null as a given value rather than using the default.
                    userContext = nullableUserContextAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    flightContext = nullableFlightContextAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffff03 is -1 with bits 2 to 7 cleared (4+8+16+32+64+128 = 252), so it matches only
        // when all six defaultable keys appeared; the casts below then hold because each amount
        // branch threw on null.
        if (mask0 == 0xffffff03.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ProductWithContext(
                shopSessionId =
                    shopSessionId
                        ?: throw Util.missingProperty(
                            "shopSessionId",
                            "shopSessionId",
                            reader,
                        ),
                product =
                    product
                        ?: throw Util.missingProperty(
                            "product",
                            "product",
                            reader,
                        ),
                subTotal = subTotal as BigDecimal,
                segmentTax = segmentTax as BigDecimal,
                taxTotal = taxTotal as BigDecimal,
                totalCost = totalCost as BigDecimal,
                userContext = userContext,
                flightContext = flightContext,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ProductWithContext> =
                this.constructorRef ?: ProductWithContext::class.java.getDeclaredConstructor(
                    String::class.java,
                    Product::class.java,
                    BigDecimal::class.java,
                    BigDecimal::class.java,
                    BigDecimal::class.java,
                    BigDecimal::class.java,
                    UserContext::class.java,
                    FlightContext::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also {
                    // Cached so later calls skip the reflective lookup.
                    this.constructorRef = it
                }
            // mask0 goes in as the defaults bitmask, where a set bit tells the constructor to
            // ignore the passed value and use that parameter's default; e.g. with only subTotal
            // absent, mask0 = 0xffffff07, leaving only subTotal defaulted among bits 2 to 7. The
            // trailing null fills the marker parameter.
            return localConstructor.newInstance(
                shopSessionId
                    ?: throw Util.missingProperty("shopSessionId", "shopSessionId", reader),
                product ?: throw Util.missingProperty("product", "product", reader),
                subTotal,
                segmentTax,
                taxTotal,
                totalCost,
                userContext,
                flightContext,
                mask0,
                null,
            )
        }
    }

    /**
     * Every call writes all eight keys in the order below, regardless of which ones were defaulted
     * when the value was read; a null value is rejected rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: ProductWithContext?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("shopSessionId")
        stringAdapter.toJson(writer, value.shopSessionId)
        writer.name("product")
        productOfNullableAnyAdapter.toJson(writer, value.product)
        writer.name("subTotal")
        bigDecimalAdapter.toJson(writer, value.subTotal)
        writer.name("segmentTax")
        bigDecimalAdapter.toJson(writer, value.segmentTax)
        writer.name("taxTotal")
        bigDecimalAdapter.toJson(writer, value.taxTotal)
        writer.name("totalCost")
        bigDecimalAdapter.toJson(writer, value.totalCost)
        writer.name("userContext")
        nullableUserContextAdapter.toJson(writer, value.userContext)
        writer.name("flightContext")
        nullableFlightContextAdapter.toJson(writer, value.flightContext)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProductWithContext)"
}

/*
 * Converts ProductsWithContext to and from JSON with Moshi. products goes through a list adapter
 * that handles each element with the ProductWithContext adapter Moshi resolves, and
 * resFlightContext goes through a nullable FlightContext adapter. fromJson records in a one-bit
 * mask whether resFlightContext appeared, then chooses between the plain constructor and a cached
 * reflective constructor that applies its default.
 */
package com.aa.data2.store.model

import com.aa.data2.store.httpapi.model.FlightContext
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ProductsWithContextJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProductsWithContext>() {
    private val options: JsonReader.Options = JsonReader.Options.of("products", "resFlightContext")

    private val listOfProductWithContextAdapter: JsonAdapter<List<ProductWithContext>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ProductWithContext::class.java),
            emptySet(),
            "products",
        )

    private val nullableFlightContextAdapter: JsonAdapter<FlightContext?> =
        moshi.adapter(
            FlightContext::class.java,
            emptySet(),
            "resFlightContext",
        )

    @Volatile
    private var constructorRef: Constructor<ProductsWithContext>? = null

    override fun fromJson(reader: JsonReader): ProductsWithContext {
        reader.beginObject()

        // Bit 1 belongs to resFlightContext and is the only bit ever cleared; bit 0 belongs to
        // products, which has no branch that clears it.
        var mask0 = -1
        var products: List<ProductWithContext>? = null
        var resFlightContext: FlightContext? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // products must be present and non-null: a JSON null throws unexpectedNull
                    // here, and a missing key throws missingProperty after the loop.
                    products =
                        listOfProductWithContextAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "products",
                                "products",
                                reader,
                            )
                }
                1 -> {
                    // An explicit JSON null still clears bit 1, so the constructor receives null
                    // as a given value rather than as a default.
                    resFlightContext = nullableFlightContextAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffffd is -1 with bit 1 cleared, meaning resFlightContext was present; otherwise
        // mask0 stays -1 and the defaults constructor is used.
        if (mask0 == 0xfffffffd.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ProductsWithContext(
                products =
                    products
                        ?: throw Util.missingProperty(
                            "products",
                            "products",
                            reader,
                        ),
                resFlightContext = resFlightContext,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ProductsWithContext> =
                this.constructorRef ?: ProductsWithContext::class.java.getDeclaredConstructor(
                    List::class.java,
                    FlightContext::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also {
                    this.constructorRef = it
                }
            // With mask0 = -1, bit 1 is set, so the null passed for resFlightContext is replaced
            // by its declared default of null; the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                products
                    ?: throw Util.missingProperty("products", "products", reader),
                resFlightContext,
                mask0,
                null,
            )
        }
    }

    /**
     * Writes both keys on every call; a null value is rejected rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: ProductsWithContext?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("products")
        listOfProductWithContextAdapter.toJson(writer, value.products)
        writer.name("resFlightContext")
        nullableFlightContextAdapter.toJson(writer, value.resFlightContext)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProductsWithContext)"
}

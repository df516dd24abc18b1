/*
 * Converts CabinClass to and from JSON with Moshi. fromJson decodes each known name through a
 * delegate adapter. Reading either seat count clears that parameter's bit in a mask. If both
 * counts were read, the plain constructor builds the object. Otherwise the Kotlin defaults
 * constructor, found by reflection and cached in constructorRef, fills the missing counts with 0.
 * toJson writes all six properties in a fixed order.
 */
package com.aa.data2.checkin.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CabinClassJsonAdapter(
        moshi: Moshi
) : JsonAdapter<CabinClass>() {

    private val options: JsonReader.Options = JsonReader.Options.of("name", "cabin",
            "cabinOriginalName", "numberOfSeatsAuthorizedToSell", "numberOfSeatsBooked", "code")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "name")

    /**
     * cabin is nullable, so it needs the boxed Integer adapter; the seat counts use intAdapter,
     * which rejects null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "cabin")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "numberOfSeatsAuthorizedToSell")


    /**
     * Caches the reflective defaults constructor after the first lookup, so later partial decodes
     * skip getDeclaredConstructor.
     */
    @Volatile private var constructorRef: Constructor<CabinClass>? = null

    override fun fromJson(reader: JsonReader): CabinClass {
        var name: String? = null
        var cabin: Int? = null
        var cabinOriginalName: String? = null
        var numberOfSeatsAuthorizedToSell: Int? = 0
        var numberOfSeatsBooked: Int? = 0
        var code: String? = null
        // Bit 0x08 stands for numberOfSeatsAuthorizedToSell (parameter 3) and bit 0x10 for
        // numberOfSeatsBooked (parameter 4). Every other bit stays set and is never tested.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> name = nullableStringAdapter.fromJson(reader)
                1 -> cabin = nullableIntAdapter.fromJson(reader)
                2 -> cabinOriginalName = nullableStringAdapter.fromJson(reader)
                3 -> {
                    numberOfSeatsAuthorizedToSell = intAdapter.fromJson(reader)
                    // An explicit JSON null for a seat count throws. Only an absent key leads to
                    // the default of 0.
                    if (numberOfSeatsAuthorizedToSell == null) {
                        throw Util.unexpectedNull("numberOfSeatsAuthorizedToSell", "numberOfSeatsAuthorizedToSell",
                                reader)
                    }
                    mask = mask and 0x00000008.inv()
                }
                4 -> {
                    numberOfSeatsBooked = intAdapter.fromJson(reader)
                    if (numberOfSeatsBooked == null) {
                        throw Util.unexpectedNull("numberOfSeatsBooked", "numberOfSeatsBooked",
                                reader)
                    }
                    mask = mask and 0x00000010.inv()
                }
                5 -> code = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // For example, JSON with only numberOfSeatsBooked leaves mask at ~0x10, which does not
        // equal ~0x18. The reflective branch then runs with bit 0x08 set, so
        // numberOfSeatsAuthorizedToSell becomes 0.
        return if (mask == 0x00000018.inv()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            CabinClass(
                    name = name,
                    cabin = cabin,
                    cabinOriginalName = cabinOriginalName,
                    numberOfSeatsAuthorizedToSell = numberOfSeatsAuthorizedToSell as Int,
                    numberOfSeatsBooked = numberOfSeatsBooked as Int,
                    code = code
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<CabinClass> = this.constructorRef ?:
                CabinClass::class.java.getDeclaredConstructor(String::class.java,
                        Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                name,
                cabin,
                cabinOriginalName,
                numberOfSeatsAuthorizedToSell,
                numberOfSeatsBooked,
                code,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, cc: CabinClass?) {
        // A null CabinClass is rejected here; only nullSafe() lets null be written.
        cc ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, cc.name)
        writer.name("cabin")
        nullableIntAdapter.toJson(writer, cc.cabin)
        writer.name("cabinOriginalName")
        nullableStringAdapter.toJson(writer, cc.cabinOriginalName)
        writer.name("numberOfSeatsAuthorizedToSell")
        intAdapter.toJson(writer, cc.numberOfSeatsAuthorizedToSell)
        writer.name("numberOfSeatsBooked")
        intAdapter.toJson(writer, cc.numberOfSeatsBooked)
        writer.name("code")
        nullableStringAdapter.toJson(writer, cc.code)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CabinClass)"
}

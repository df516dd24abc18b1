/*
 * Reads and writes CobrandAdDestination as a JSON object with the keys home and myaccount, both
 * handled by one shared String adapter. fromJson clears a mask bit for each key it finds. It
 * builds the object directly when both keys appear, and otherwise through a cached constructor
 * that fills in defaults. toJson always writes both keys.
 */
package com.aa.android.util.target.model.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class CobrandAdDestinationJsonAdapter(moshi: Moshi) :
    JsonAdapter<CobrandAdDestination>() {

    /**
     * Index 0 is home and index 1 is myaccount, and the when branches below depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("home", "myaccount")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "home")

    @Volatile
    private var constructorRef: Constructor<CobrandAdDestination>? = null

    override fun fromJson(reader: JsonReader): CobrandAdDestination {
        var home: String? = null
        var myAccount: String? = null

        // Each cleared bit marks a property that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    home = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "home",
                        "home",
                        reader
                    )
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    // The error names both the property myAccount and the JSON key myaccount,
                    // which differ only in case.
                    myAccount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "myAccount",
                        "myaccount",
                        reader
                    )
                    mask0 = mask0 and 0x2.inv()
                }
            }
        }
        reader.endObject()
        // All properties present: use the primary constructor, otherwise the defaults constructor
        return if (mask0 == 0xfffffffc.toInt()) {
            // Reaching this branch means both bits were cleared (0xfffffffc), so both variables
            // were assigned and the casts hold.
            CobrandAdDestination(
                home as String,
                myAccount as String
            )
        } else {
            val localConstructor: Constructor<CobrandAdDestination> =
                constructorRef ?: CobrandAdDestination::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // For example, with only home present, mask0 is 0xfffffffe. Bit 0x2 is still set, so
            // myAccount becomes the default empty string and the null passed for it is ignored.
            localConstructor.newInstance(home, myAccount, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, destination: CobrandAdDestination?) {
        if (destination == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are written every time, even when a value is the empty default.
        writer.beginObject()
        writer.name("home")
        stringAdapter.toJson(writer, destination.home)
        writer.name("myaccount")
        stringAdapter.toJson(writer, destination.myAccount)
        writer.endObject()
    }

    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("CobrandAdDestination").append(')')
    }
}

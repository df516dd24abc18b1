/*
 * Reads and writes AwardMiles objects as JSON with four named fields through Moshi. fromJson marks
 * each field it finds in a bit mask. When all four fields are present, it calls the normal
 * constructor. Otherwise it uses reflection to find the Kotlin default-arguments constructor once,
 * caches it, and passes it the mask so that fields not found are filled in by that constructor.
 * toJson always writes all four fields in a fixed order.
 */
package com.aa.data2.entity.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class AwardMilesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AwardMiles>() {
    /**
     * selectName returns a position in this list, so the order here must match the branches 0 to 3
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "miles",
        "balance",
        "expirationDate",
        "lastActivityDate"
    )

    /**
     * This one adapter reads and writes both miles and balance.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(), "miles"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "expirationDate"
    )

    /**
     * The lookup is cached after its first use. Two threads calling at the same time may each do
     * the lookup, and the later write simply replaces the earlier one.
     */
    @Volatile
    private var constructorRef: Constructor<AwardMiles>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(AwardMiles)"
    }

    override fun fromJson(reader: JsonReader): AwardMiles {
        // Each property read clears its bit; -16 means all four were present.
        var mask = -1
        // The starting values 0 and null only matter on the reflective path. There, the mask tells
        // the constructor to ignore them and use its defaults instead.
        var miles: Int? = 0
        var balance: Int? = 0
        var expirationDate: String? = null
        var lastActivityDate: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null is rejected at once. Only a key that is missing is
                    // treated as absent and left to the defaults.
                    miles = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "miles", "miles", reader
                    )

                    mask = mask and 1.inv()
                }

                1 -> {
                    balance = this.intAdapter.fromJson(reader)
                    if (balance == null) {
                        throw Util.unexpectedNull("balance", "balance", reader)
                    }

                    mask = mask and 2.inv()
                }

                2 -> {
                    expirationDate = this.stringAdapter.fromJson(reader)
                    if (expirationDate == null) {
                        throw Util.unexpectedNull(
                            "expirationDate", "expirationDate",
                            reader
                        )
                    }

                    mask = mask and 4.inv()
                }

                3 -> {
                    lastActivityDate = this.stringAdapter.fromJson(reader)
                    if (lastActivityDate == null) {
                        throw Util.unexpectedNull(
                            "lastActivityDate", "lastActivityDate",
                            reader
                        )
                    }

                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()
        when (mask) {
            -16 -> return AwardMiles(
                miles = miles!!,
                balance = balance!!,
                expirationDate = expirationDate!!,
                lastActivityDate = lastActivityDate!!
            )

            else -> {
                // Example: a JSON object with only miles and balance leaves mask = -1 & ~1 & ~2 =
                // -4. The bits for 4 and 8 stay set, so the constructor uses defaults for both
                // date fields.
                val constructorRef: Constructor<AwardMiles>? = this.constructorRef
                val localConstructor: Constructor<AwardMiles> = constructorRef ?: AwardMiles::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )

                this.constructorRef = localConstructor
                // The trailing mask and null marker match the synthetic constructor's parameters
                // requested above. The order of these arguments must follow that parameter list.
                return localConstructor.newInstance(
                    miles, balance, expirationDate,
                    lastActivityDate, mask, null as DefaultConstructorMarker?
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: AwardMiles?) {
        if (value_ == null) {
            // Nullable values must go through nullSafe(), which handles null before this method is
            // called.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("miles")
        this.intAdapter.toJson(writer, value_.miles)
        writer.name("balance")
        this.intAdapter.toJson(writer, value_.balance)
        writer.name("expirationDate")
        this.stringAdapter.toJson(
            writer,
            value_.expirationDate
        )
        writer.name("lastActivityDate")
        this.stringAdapter.toJson(
            writer,
            value_.lastActivityDate
        )
        writer.endObject()
    }
}

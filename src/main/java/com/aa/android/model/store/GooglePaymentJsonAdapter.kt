/*
 * Reads and writes GooglePayment as a JSON object with four string fields. fromJson matches each
 * key against a fixed options table, keeps the last value seen per key, and tracks in an Int mask
 * whether walletType arrived. When it did, the plain constructor is called. Otherwise a
 * reflectively found Kotlin defaults constructor, cached in a volatile field, supplies
 * walletType's default. toJson writes the same four keys in the same order and rejects a null
 * value.
 */
package com.aa.android.model.store

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class GooglePaymentJsonAdapter(moshi: Moshi) : JsonAdapter<GooglePayment>() {
    /**
     * Option indexes 0 to 3 must stay in step with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "cardNetwork",
        "cardDescription",
        "token",
        "walletType"
    )

    /**
     * One String adapter serves all four fields, and every null it returns is rejected in
     * fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "cardNetwork"
    )

    /**
     * Looked up on first need and then reused; if two threads race, both find the same
     * constructor, so the later write changes nothing.
     */
    @Volatile
    private var constructorRef: Constructor<GooglePayment>? = null
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("GooglePayment").append(')')
    }

    override fun fromJson(reader: JsonReader): GooglePayment {
        reader.beginObject()
        var cardNetwork: String? = null
        var cardDescription: String? = null
        var token: String? = null
        var walletType: String? = null
        // Bit 3 is cleared once walletType (the only parameter with a default) has been read
        var mask: Int = -1
        // Unknown keys are skipped, and a repeated key overwrites the earlier value; required
        // fields missing from the object are reported only after endObject.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    cardNetwork = this.stringAdapter.fromJson(reader)
                    if (cardNetwork == null) {
                        throw Util.unexpectedNull("cardNetwork", "cardNetwork", reader)
                    }
                }

                1 -> {
                    cardDescription = this.stringAdapter.fromJson(reader)
                    if (cardDescription == null) {
                        throw Util.unexpectedNull("cardDescription", "cardDescription", reader)
                    }
                }

                2 -> {
                    token = this.stringAdapter.fromJson(reader)
                    if (token == null) {
                        throw Util.unexpectedNull("token", "token", reader)
                    }
                }

                3 -> {
                    walletType = this.stringAdapter.fromJson(reader)
                    if (walletType == null) {
                        throw Util.unexpectedNull("walletType", "walletType", reader)
                    }
                    // Example: -1 and 0xfffffff7 gives 0xfffffff7 (-9), the value tested after the
                    // loop.
                    mask = mask and 0xfffffff7.toInt()
                }

                else -> {}
            }
        }
        reader.endObject()
        // Only this exact mask means every defaulted parameter was supplied, so the plain
        // constructor works; walletType is non-null here because its branch set it.
        if (mask == 0xfffffff7.toInt()) {
            return GooglePayment(
                cardNetwork = cardNetwork
                    ?: throw Util.missingProperty("cardNetwork", "cardNetwork", reader),
                cardDescription = cardDescription
                    ?: throw Util.missingProperty("cardDescription", "cardDescription", reader),
                token = token ?: throw Util.missingProperty("token", "token", reader),
                walletType = walletType as String
            )
        }
        // Reached when walletType was absent: the mask keeps bit 3 set, telling the defaults
        // constructor to substitute its own walletType.
        var localConstructorRef: Constructor<GooglePayment>? = this.constructorRef
        if (localConstructorRef == null) {
            localConstructorRef = GooglePayment::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).let {
                this.constructorRef = it
                it
            }
        }
        // Argument order matches the signature above: four strings, the mask, then a null marker.
        return localConstructorRef.newInstance(
            cardNetwork ?: throw Util.missingProperty("cardNetwork", "cardNetwork", reader),
            cardDescription
                ?: throw Util.missingProperty("cardDescription", "cardDescription", reader),
            token ?: throw Util.missingProperty("token", "token", reader),
            walletType,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: GooglePayment?) {
        // Callers wanting null output must wrap this adapter with nullSafe().
        val value2 =
            value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()

        writer.name("cardNetwork")
        this.stringAdapter.toJson(writer, value2.cardNetwork)

        writer.name("cardDescription")
        this.stringAdapter.toJson(writer, value2.cardDescription)

        writer.name("token")
        this.stringAdapter.toJson(writer, value2.token)

        writer.name("walletType")
        this.stringAdapter.toJson(writer, value2.walletType)

        writer.endObject()
    }
}

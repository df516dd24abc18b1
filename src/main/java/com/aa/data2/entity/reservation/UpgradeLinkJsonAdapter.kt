/*
 * Maps a JSON object to an UpgradeLink and back, using one String adapter for both keys. fromJson
 * clears one mask bit per key it reads. It then builds the link directly when both keys were seen,
 * or through a cached reflective defaults constructor otherwise. toJson always writes both keys.
 */
package com.aa.data2.entity.reservation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UpgradeLinkJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UpgradeLink>() {
    /**
     * Index 0 is text and index 1 is url, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text", "url")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "text",
        )

    @Volatile
    private var constructorRef: Constructor<UpgradeLink>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("UpgradeLink").append(')')
    }

    override fun fromJson(reader: JsonReader): UpgradeLink {
        var text: String? = null
        var url: String? = null
        // Bit 0 tracks text and bit 1 tracks url; a bit still set after parsing makes the defaults
        // constructor use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // The String adapter is non-null, so a JSON null here throws instead of
                    // falling back to the default.
                    text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "text",
                        "text",
                        reader,
                    )
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "url",
                        "url",
                        reader,
                    )
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Reading both keys leaves -1 with the low two bits cleared, which is 0xfffffffc. For
        // example, {"url":"x"} leaves 0xfffffffd, so text comes from its default.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return UpgradeLink(
                text = text as String,
                url = url as String,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor (cached)
            val localConstructor: Constructor<UpgradeLink> = this.constructorRef ?:
                    UpgradeLink::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
            // Passes null for any missing property along with the mask and a null marker; later
            // calls reuse the cached constructor.
            return localConstructor.newInstance(
                text,
                url,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: UpgradeLink?) {
        // Null input throws; wrap the adapter in nullSafe to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }
}

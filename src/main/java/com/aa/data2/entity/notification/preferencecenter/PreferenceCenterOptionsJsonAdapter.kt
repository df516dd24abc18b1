/*
 * Converts PreferenceCenterOptions to and from JSON with Moshi. fromJson walks the object's keys
 * against a name table, hands each value to a nested adapter and then builds the object. A bit
 * mask records whether title appeared, and that mask decides between the plain constructor and a
 * cached, defaults-aware one found by reflection. toJson always writes both fields in a fixed
 * order.
 */
package com.aa.data2.entity.notification.preferencecenter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class PreferenceCenterOptionsJsonAdapter(moshi: Moshi) : JsonAdapter<PreferenceCenterOptions>() {
    /**
     * The order here sets what selectName returns: 0 for options, 1 for title, and -1 for any
     * other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "options",
        "title"
    )
    private val listOfOptionAdapter: JsonAdapter<List<PreferenceCenterOptions.Option>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PreferenceCenterOptions.Option::class.java), emptySet(), "options")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")
    /**
     * The constructor is looked up once and then reused. Volatile makes the stored reference
     * visible across threads, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PreferenceCenterOptions>? =
        null
    override fun fromJson(reader: JsonReader): PreferenceCenterOptions {
        var options: List<PreferenceCenterOptions.Option>? = null
        // All bits start set. Reading title clears bit 1, so a value of -1 afterwards means title
        // never appeared.
        var mask0 = -1
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are dropped along with their whole value, so extra fields in
                    // the payload cause no failure.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null for options fails here, while a missing options key fails only
                // after the object closes.
                0 -> options = listOfOptionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("options_", "options", reader)
                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // For example, {"options":[],"title":"x"} leaves mask0 at 0xfffffffd and takes the direct
        // call, which keeps even a JSON null title. {"options":[]} leaves -1, so the reflective
        // path passes the mask and title takes its declared default.
        @Suppress("UNCHECKED_CAST") return if (mask0 == 0xfffffffd.toInt()) {
            @Suppress("NAME_SHADOWING") val options = options ?: throw Util.missingProperty("options_", "options", reader)
            PreferenceCenterOptions(options, title)
        } else {
            val localConstructor: Constructor<PreferenceCenterOptions> =
                this.constructorRef ?:
                    PreferenceCenterOptions::class.java.getDeclaredConstructor(List::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            @Suppress("NAME_SHADOWING") val options = options ?: throw Util.missingProperty("options_", "options", reader)
            // The trailing null fills the marker parameter that the defaults-aware constructor
            // signature requires.
            localConstructor.newInstance(options, title, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: PreferenceCenterOptions?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("options")
        listOfOptionAdapter.toJson(writer, value.options)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    /**
     * The capacity of 49 only sizes the builder for this fixed label.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("PreferenceCenterOptions").append(')')
    }
}

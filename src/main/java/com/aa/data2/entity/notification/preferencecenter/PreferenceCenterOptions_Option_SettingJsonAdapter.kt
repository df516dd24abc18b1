/*
 * Converts JSON objects to and from PreferenceCenterOptions.Option.Setting. audience, description,
 * title and type are required non-null strings, subscriptionListId may be null or absent, and
 * checked may be absent. fromJson records in a bit mask whether checked was seen. When checked was
 * present it calls the normal constructor. Otherwise it looks up, caches and invokes the Kotlin
 * default-argument constructor, so the class's declared default for checked applies. toJson always
 * writes all six keys.
 */
package com.aa.data2.entity.notification.preferencecenter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PreferenceCenterOptions_Option_SettingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PreferenceCenterOptions.Option.Setting>() {
    @Volatile
    private var constructorRef: Constructor<PreferenceCenterOptions.Option.Setting>? = null

    /**
     * The position in this list is the selectName result. Index 5 is checked, which matches bit
     * 0x20 (1 shl 5) in mask0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("audience", "description",
        "title", "type", "subscriptionListId", "checked")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "audience")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "subscriptionListId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
        emptySet(), "checked")

    override fun fromJson(reader: JsonReader): PreferenceCenterOptions.Option.Setting {
        reader.beginObject()
        // Bit set means the parameter was absent and its default value should be used
        var mask0 = -1
        var audience: String? = null
        var description: String? = null
        var title: String? = null
        var type: String? = null
        var subscriptionListId: String? = null
        // false is only a placeholder. When the key is absent, bit 0x20 stays set and the
        // default-argument constructor ignores this value.
        var checked: Boolean = false
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> audience = this.stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("audience", "audience", reader)
                1 -> description = this.stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("description", "description", reader)
                2 -> title = this.stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("title", "title", reader)
                3 -> type = this.stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("type", "type", reader)
                // Accepts JSON null and stays null when the key is missing, so this field never
                // raises an error.
                4 -> subscriptionListId = this.nullableStringAdapter.fromJson(reader)
                5 -> {
                    checked = this.booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("checked", "checked", reader)
                    // Clearing bit 5 marks checked as supplied; it is the only bit this method
                    // ever clears.
                    mask0 = mask0 and 0x20.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: if checked is present, mask0 goes from -1 to 0x20.inv() (every bit except bit
        // 5), this test passes, and the plain constructor is used. If checked is absent, mask0
        // stays -1 and the fallback below runs.
        if (mask0 == 0x20.inv()) {
            return PreferenceCenterOptions.Option.Setting(
                audience = audience ?: throw Util.missingProperty("audience", "audience", reader),
                description = description ?: throw Util.missingProperty("description", "description",
                    reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                subscriptionListId = subscriptionListId,
                checked = checked
            )
        }
        // "checked" was absent: use the synthetic constructor that applies the declared default
        val localConstructor: Constructor<PreferenceCenterOptions.Option.Setting> =
            this.constructorRef ?: PreferenceCenterOptions.Option.Setting::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The arguments follow the lookup's parameter list: the five strings, checked, the mask
        // that tells the constructor which parameters to default, and null for the marker
        // parameter. The required strings are still checked for absence on this path.
        return localConstructor.newInstance(
            audience ?: throw Util.missingProperty("audience", "audience", reader),
            description ?: throw Util.missingProperty("description", "description", reader),
            title ?: throw Util.missingProperty("title", "title", reader),
            type ?: throw Util.missingProperty("type", "type", reader),
            subscriptionListId,
            checked,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: PreferenceCenterOptions.Option.Setting?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("audience")
        this.stringAdapter.toJson(writer, value.audience)
        writer.name("description")
        this.stringAdapter.toJson(writer, value.description)
        writer.name("title")
        this.stringAdapter.toJson(writer, value.title)
        writer.name("type")
        this.stringAdapter.toJson(writer, value.type)
        writer.name("subscriptionListId")
        this.nullableStringAdapter.toJson(writer, value.subscriptionListId)
        writer.name("checked")
        // checked is always written, even when its value came from the class default rather than
        // the input.
        this.booleanAdapter.toJson(writer, value.checked)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PreferenceCenterOptions.Option.Setting)"
}

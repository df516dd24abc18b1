/*
 * Converts PreferenceCenterOptions.Option to and from JSON with Moshi. fromJson reads keys through
 * a name table and passes extra, name and settings to nested adapters taken from the Moshi
 * instance. It builds the Option once the object closes. None of the three properties has a
 * default, so each must be present and non-null, and the plain constructor is used with no mask or
 * reflection.
 */
package com.aa.data2.entity.notification.preferencecenter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
class PreferenceCenterOptions_OptionJsonAdapter(moshi: Moshi) : JsonAdapter<PreferenceCenterOptions.Option>() {
    /**
     * selectName maps extra, name and settings to 0, 1 and 2. Any other key yields -1 and is
     * skipped together with its value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "extra",
        "name",
        "settings"
    )
    private val extraAdapter: JsonAdapter<PreferenceCenterOptions.Option.Extra> =
        moshi.adapter(PreferenceCenterOptions.Option.Extra::class.java, emptySet(), "extra")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")
    /**
     * The adapter is built from a parameterized List<Setting> type, so each element is decoded by
     * the Setting adapter that Moshi supplies.
     */
    private val listOfSettingAdapter:
            JsonAdapter<List<PreferenceCenterOptions.Option.Setting>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            PreferenceCenterOptions.Option.Setting::class.java), emptySet(), "settings")
    override fun fromJson(reader: JsonReader): PreferenceCenterOptions.Option {
        var extra: PreferenceCenterOptions.Option.Extra? = null
        var name: String? = null
        var settings: List<PreferenceCenterOptions.Option.Setting>? = null
        reader.beginObject()
        // If a key repeats in the input, the later value overwrites the one read earlier.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for any field throws at once, with an error naming the field and the
                // reader's position.
                0 -> extra = extraAdapter.fromJson(reader) ?: throw Util.unexpectedNull("extra",
                    "extra", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                    "name", reader)
                2 -> settings = listOfSettingAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "settings", "settings", reader)
            }
        }
        reader.endObject()
        // Missing keys are checked only after endObject, in the order extra, name, settings. For
        // example, {"name":"a"} fails on extra before settings is checked.
        val extraNonNull = extra ?: throw Util.missingProperty("extra",
            "extra", reader)
        val nameNonNull = name ?: throw Util.missingProperty("name", "name",
            reader)
        val settingsNonNull = settings ?: throw Util.missingProperty("settings",
            "settings", reader)
        return PreferenceCenterOptions.Option(extraNonNull, nameNonNull, settingsNonNull)
    }
    override fun toJson(writer: JsonWriter, value: PreferenceCenterOptions.Option?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in the fixed order extra, name, settings, whatever order they had when
        // read.
        writer.name("extra")
        extraAdapter.toJson(writer, value.extra)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("settings")
        listOfSettingAdapter.toJson(writer, value.settings)
        writer.endObject()
    }
    /**
     * The capacity of 53 only sizes the builder for this fixed label.
     */
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("PreferenceCenterOptions.Option").append(')')
    }
}

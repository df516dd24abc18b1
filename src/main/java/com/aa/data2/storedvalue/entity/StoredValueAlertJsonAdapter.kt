/*
 * Converts StoredValueAlert to and from a JSON object with Moshi. fromJson matches each key by
 * index against options and decodes its value with one of the three delegate adapters. It records
 * in mask0 which of the five fields appeared, then calls the primary constructor if all five did,
 * or else a default-arguments constructor that it looks up by reflection once and caches in
 * constructorRef.
 */
package com.aa.data2.storedvalue.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StoredValueAlertJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StoredValueAlert>() {
    /**
     * The order of these keys fixes the indices that selectName returns, and the when branches in
     * fromJson depend on them, so reordering one without the other puts values into the wrong
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "title", "message",
        "sections", "buttons")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "status")

    private val listOfBasicSectionAdapter: JsonAdapter<List<BasicSection>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BasicSection::class.java),
            emptySet(), "sections")

    private val listOfButtonSectionAdapter: JsonAdapter<List<ButtonSection>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ButtonSection::class.java),
            emptySet(), "buttons")

    /**
     * Holds the reflective constructor once fromJson has looked it up; concurrent first calls may
     * each do the lookup, and whichever result is stored last is kept.
     */
    @Volatile
    private var constructorRef: Constructor<StoredValueAlert>? = null

    override fun fromJson(reader: JsonReader): StoredValueAlert {
        var status: String? = null
        var title: String? = null
        var message: String? = null
        var sections: List<BasicSection>? = null
        var buttons: List<ButtonSection>? = null
        // All 32 bits start set, and each field that is read clears its own bit (status 0x1, title
        // 0x2, message 0x4, sections 0x8, buttons 0x10), so any low bit still set marks a missing
        // key.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key that is present with a JSON null throws rather than falling back to
                    // the default, and a repeated key just overwrites the earlier value.
                    status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                        "status", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
                        "message", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    sections = listOfBasicSectionAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("sections", "sections", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    buttons = listOfButtonSectionAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("buttons", "buttons", reader)
                    mask0 = mask0 and 0x10.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 is -1 with its low five bits cleared, meaning every key was read, so the
        // non-null assertions below cannot fail.
        if (mask0 == 0xffffffe0.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return StoredValueAlert(
                status = status!!,
                title = title!!,
                message = message!!,
                sections = sections!!,
                buttons = buttons!!,
            )
        } else {
            // Kotlin's default-arguments constructor takes the five values, the mask and a marker;
            // with only status and title read, mask0 is 0xfffffffc, and bits 0x4, 0x8 and 0x10
            // make it use the declared defaults for message, sections and buttons.
            val localConstructor = constructorRef ?:
                StoredValueAlert::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
                    .also { constructorRef = it }
            // Unread fields are passed here as null, and their set mask bits make the constructor
            // replace them with defaults.
            return localConstructor.newInstance(
                status,
                title, 
                message, 
                sections,
                buttons,
                mask0,
                null,
            )
        }
    }

    /**
     * Always writes all five keys in a fixed order, even when they hold empty defaults.
     */
    override fun toJson(writer: JsonWriter, value: StoredValueAlert?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("sections")
        listOfBasicSectionAdapter.toJson(writer, value.sections)
        writer.name("buttons")
        listOfButtonSectionAdapter.toJson(writer, value.buttons)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("StoredValueAlert").append(')') }
}

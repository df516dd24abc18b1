/*
 * Converts LiveChat to and from a JSON object with two string fields using Moshi. fromJson matches
 * keys against a fixed options table, rejects explicit nulls, skips unknown keys and records which
 * fields it saw in a bit mask. If both fields were seen it calls the two-argument constructor;
 * otherwise it uses a reflected constructor that takes the mask, cached in a field. toJson always
 * writes both fields in the same order.
 */
package com.aa.android.util.target.model.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LiveChatJsonAdapter(moshi: Moshi) : JsonAdapter<LiveChat>() {
    private val options = JsonReader.Options.of("availability", "debugActivityName")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "availability")

    /**
     * Volatile so that other threads see the cached constructor; if two threads race, each simply
     * looks it up once.
     */
    @Volatile
    private var constructorRef: Constructor<LiveChat>? = null

    override fun fromJson(reader: JsonReader): LiveChat {
        var availability: String? = null
        var debugActivityName: String? = null
        // All bits start set, and reading a field clears its bit: bit 0 for availability, bit 1
        // for debugActivityName.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name not listed.
            when (reader.selectName(options)) {
                0 -> {
                    availability = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "availability", "availability", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    debugActivityName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "debugActivityName", "debugActivityName", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc is -1 with the two low bits cleared, so both fields were read; if only
        // availability was read the mask is 0xfffffffe and the else branch runs.
        return if (mask0 == 0xfffffffc.toInt()) {
            LiveChat(
                availability = availability!!,
                debugActivityName = debugActivityName!!
            )
        } else {
            // Not every property was read; go through the synthetic constructor that takes the bit mask
            val localConstructor: Constructor<LiveChat> = this.constructorRef ?:
                    LiveChat::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it }
            // The trailing null fills the marker parameter of the looked-up constructor.
            return localConstructor.newInstance(availability, debugActivityName, mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: LiveChat?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("availability")
        stringAdapter.toJson(writer, value_.availability)
        writer.name("debugActivityName")
        stringAdapter.toJson(writer, value_.debugActivityName)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("LiveChat").append(')')
    }
}

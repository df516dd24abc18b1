/*
 * Converts Notification to and from a JSON object keyed level, title, text and callToAction,
 * handing each value to an adapter obtained from the given Moshi. While reading, a bit mask tracks
 * which of the first three keys appeared. If all three did, the constructor is called directly.
 * Otherwise the mask goes to the Kotlin defaults constructor, so absent properties take their
 * defaults, and that constructor is looked up by reflection once and cached in a volatile field.
 */
package com.aa.data2.instantupsell.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor
import java.util.Objects

class NotificationJsonAdapter(moshi: Moshi) : JsonAdapter<Notification>() {
    /**
     * Positions 0 to 3 are the cases matched by selectName below, so reordering these names sends
     * values to the wrong property.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("level", "title", "text", "callToAction")
    private val nullableStringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "level"
        )
    private val nullableCallToActionAdapter: JsonAdapter<CallToAction> =
        moshi.adapter(
            CallToAction::class.java,
            emptySet(),
            "callToAction"
        )
    /**
     * Threads that race here may each look up the constructor, and whichever value is stored is an
     * equal Constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Notification>? = null

    @Suppress("UNCHECKED_CAST")
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Notification {
        // Bits 0, 1 and 2 start set and are cleared as level, title and text are read; a bit that
        // stays set makes the defaults constructor use that property's default.
        var mask0: Int = -1
        var level: String?
        var title: String?
        var text: String?
        var callToAction: CallToAction?

        reader.beginObject()
        level = null
        title = null
        text = null
        callToAction = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // input do not fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
                0 ->{
                    level = nullableStringAdapter.fromJson(reader)
                    mask0 = (mask0 and 0x01.inv())
                }
                1 ->{
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = (mask0 and 0x02.inv())
                }
                2-> {
                    text = nullableStringAdapter.fromJson(reader)
                    mask0 = (mask0 and 0x04.inv())
                }
                3-> {
                    // No bit is cleared for callToAction, so its presence never affects which
                    // constructor is used.
                    callToAction = nullableCallToActionAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Example: if only level and title are present, mask0 ends at 0xfffffffc rather than
        // 0xfffffff8 because bit 2 is still set, so the else branch runs and text gets its
        // default.
        if (mask0 == 0xfffffff8.toInt()) {
            // Every defaulted property was present, so the primary constructor can be called directly.

            return Notification(
                level = level,
                title = title,
                text = text,
                callToAction = callToAction
            ) as Notification
        } else {
            // Otherwise use the synthetic defaults constructor, looked up by reflection once and cached.
            var localConstructor: Constructor<Notification>? = this.constructorRef
            if (localConstructor == null) {
                localConstructor = Notification::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    CallToAction::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = localConstructor
            }
            return localConstructor!!.newInstance(
                level,
                title,
                text,
                callToAction,
                mask0,
                null
            ) as Notification
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun toJson(writer: JsonWriter, value_: Notification?) {
        // A null value throws NullPointerException with this message rather than writing JSON
        // null.
        val value = Objects.requireNonNull<Notification>(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("level")
        nullableStringAdapter.toJson(writer, value.level)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value.text)
        writer.name("callToAction")
        nullableCallToActionAdapter.toJson(writer, value.callToAction)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Notification)"
    }
}

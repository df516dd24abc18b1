/*
 * Converts BulletsModal to and from JSON through Moshi. Five required string properties share one
 * string adapter, errorCode uses a nullable one, and items uses a list adapter. fromJson collects
 * values by key into local slots and rejects explicit nulls for required keys, then constructs the
 * modal after endObject. toJson writes all seven keys in a fixed order, reading title through
 * errorCode from the base-class properties.
 */
package com.aa.android.drv2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.io.IOException

class BulletsModalJsonAdapter(moshi: Moshi) : JsonAdapter<BulletsModal>() {
    /**
     * Option positions 0 to 6 map to the when branches below; reordering one without the other
     * sends values to the wrong slots.
     */
    private val options: com.squareup.moshi.JsonReader.Options =
        com.squareup.moshi.JsonReader.Options.of("title", "button", "action", "type", "icon", "errorCode", "items")
    /**
     * One adapter serves title, button, action, type and icon; "title" only labels lookup error
     * messages.
     */
    private val stringAdapter: com.squareup.moshi.JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "title")
    private val nullableStringAdapter: com.squareup.moshi.JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "errorCode")
    private val listOfStringAdapter: com.squareup.moshi.JsonAdapter<List<String>> =
        moshi.adapter<List<String>>(
            com.squareup.moshi.Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "items")

    @Throws(IOException::class)
    override fun fromJson(reader: com.squareup.moshi.JsonReader): BulletsModal = reader.run {
        var title: String? = null
        var button: String? = null
        var action: String? = null
        var type: String? = null
        var icon: String? = null
        var errorCode: String? = null
        var items: List<String>? = null
        beginObject()
        while (hasNext()) {
            // A later duplicate key wins, since each branch just reassigns its slot.
            when (selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(this)
                    // An explicit null for a required string fails here with the key name, before
                    // the rest of the object is read.
                    if (title == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("title", "title", this)
                    }
                }
                1 -> {
                    button = stringAdapter.fromJson(this)
                    if (button == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("button", "button", this)
                    }
                }
                2 -> {
                    action = stringAdapter.fromJson(this)
                    if (action == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("action", "action", this)
                    }
                }
                3 -> {
                    type = stringAdapter.fromJson(this)
                    if (type == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("type", "type", this)
                    }
                }
                4 -> {
                    icon = stringAdapter.fromJson(this)
                    if (icon == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("icon", "icon", this)
                    }
                }
                5 -> {
                    // errorCode may be null or absent; both cases leave it null.
                    errorCode = nullableStringAdapter.fromJson(this)
                }
                6 -> {
                    items = listOfStringAdapter.fromJson(this)
                    if (items == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("items", "items", this)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    // Skipping the value after its name keeps the reader positioned on the next
                    // key.
                    skipValue()
                }
            }
        }
        endObject()
        // Missing required keys are checked in argument order, so the first absent one is
        // reported. For example, an object lacking both icon and items reports icon.
        BulletsModal(title ?: throw com.squareup.moshi.internal.Util.missingProperty("title", "title", this),
                     button ?: throw com.squareup.moshi.internal.Util.missingProperty("button", "button", this),
                     action ?: throw com.squareup.moshi.internal.Util.missingProperty("action", "action", this),
                     type ?: throw com.squareup.moshi.internal.Util.missingProperty("type", "type", this),
                     icon ?: throw com.squareup.moshi.internal.Util.missingProperty("icon", "icon", this),
                     errorCode,
                     items ?: throw com.squareup.moshi.internal.Util.missingProperty("items", "items", this))
    }

    @Throws(IOException::class)
    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: BulletsModal?) {
        // Writing a null modal throws; wrap this adapter with nullSafe to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("button")
        stringAdapter.toJson(writer, value.button)
        writer.name("action")
        stringAdapter.toJson(writer, value.action)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("icon")
        stringAdapter.toJson(writer, value.icon)
        writer.name("errorCode")
        // The errorCode key is always named; whether a null value is emitted depends on the
        // writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.errorCode)
        writer.name("items")
        listOfStringAdapter.toJson(writer, value.items)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BulletsModal)"
}

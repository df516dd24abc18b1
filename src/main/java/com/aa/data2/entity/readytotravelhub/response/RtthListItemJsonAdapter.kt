/*
 * Reads and writes RtthListItem as JSON, carrying isLast alongside the constructor fields.
 * fromJson collects each known key into a local and tracks in mask0 whether index arrived. It then
 * builds the item through either the plain constructor or the default-argument constructor, and
 * finally sets isLast on the result. toJson writes all five keys, isLast included, so its output
 * can be read back by fromJson.
 */
package com.aa.data2.entity.readytotravelhub.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RtthListItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RtthListItem>() {

    /**
     * Cached default-argument constructor, looked up on first need; concurrent first calls may
     * each look it up and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<RtthListItem>? = null

    private val options: JsonReader.Options = JsonReader.Options.of(
        "index",
        "title",
        "subtitle",
        "subsections",
        "isLast"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "index")

    private val listOfRtthCardAdapter: JsonAdapter<List<RtthCard>> = moshi.adapter(Types.newParameterizedType(List::class.java, RtthCard::class.java), emptySet(), "subsections")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isLast")

    override fun fromJson(reader: JsonReader): RtthListItem {
        var index: String? = null
        var title: String? = null
        var subtitle: String? = null
        var subsections: List<RtthCard>? = null
        var isLast: Boolean? = null
        // Bit 0 set means index still takes its default; -1 starts with every bit set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    index = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("index", "index", reader)
                    // Clearing bit 0 turns -1 into -2, recording that index was supplied.
                    mask0 = mask0 and 1.inv()
                }
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> subtitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subtitle", "subtitle", reader)
                3 -> subsections = listOfRtthCardAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subsections", "subsections", reader)
                // A JSON null for isLast throws; an absent isLast leaves the local null, so the
                // item's own value is kept below.
                4 -> isLast = (
                    booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isLast", "isLast", reader)
                    )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val item: RtthListItem
        // -2 means index was read, so every argument is known and the ordinary constructor is used
        // without reflection.
        if (mask0 == -2) {
            item = RtthListItem(
                index = index!!,
                title = title ?: throw Util.missingProperty("title", "title", reader),
                subtitle = subtitle ?: throw Util.missingProperty("subtitle", "subtitle", reader),
                subsections = subsections ?: throw Util.missingProperty("subsections", "subsections", reader)
            )
        } else {
            // Reached when index was absent, so mask0 stays -1 and the constructor substitutes the
            // default empty string for index.
            val localConstructor = this.constructorRef.run {
                if (this == null) {
                    val newConstructor = RtthListItem::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                    this@RtthListItemJsonAdapter.constructorRef = newConstructor
                    newConstructor
                } else {
                     this
                }
            }
            // index is passed as null here, which the constructor ignores because its mask bit is
            // set; the trailing null fills the marker parameter.
            item = localConstructor.newInstance(
                index,
                title ?: throw Util.missingProperty("title", "title", reader),
                subtitle ?: throw Util.missingProperty("subtitle", "subtitle", reader),
                subsections ?: throw Util.missingProperty("subsections", "subsections", reader),
                mask0,
                null
            )
        }
        // isLast is not a constructor parameter, so it is applied after construction
        item.isLast = isLast ?: item.isLast
        return item
    }

    override fun toJson(writer: JsonWriter, value_: RtthListItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("index")
        stringAdapter.toJson(writer, value_.index)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("subtitle")
        stringAdapter.toJson(writer, value_.subtitle)
        writer.name("subsections")
        listOfRtthCardAdapter.toJson(writer, value_.subsections)
        writer.name("isLast")
        // isLast is written from the item even when the parsed input lacked it.
        booleanAdapter.toJson(writer, value_.isLast)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RtthListItem)"
}

/*
 * Converts CobrandImageDestination to and from a JSON object whose only known key, "android",
 * holds a nested object. fromJson hands that value to the adapter Moshi supplies for
 * CobrandImageDestinationAndroid, ignores any other keys, and clears bit 0 of a mask once the
 * value is read. If "android" was present, the primary constructor is called directly. If it was
 * not, the default-argument constructor is looked up by reflection, cached in a volatile field,
 * and given the mask so that the class default is used.
 */
package com.aa.android.util.target.model.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CobrandImageDestinationJsonAdapter(moshi: Moshi) : JsonAdapter<CobrandImageDestination>() {
    private val options: JsonReader.Options = JsonReader.Options.of("android")

    /**
     * This adapter is built once per adapter instance, and its own rules for missing or null
     * fields apply inside the "android" object.
     */
    private val cobrandImageDestinationAndroidAdapter:
            JsonAdapter<CobrandImageDestinationAndroid> = moshi
        .adapter(CobrandImageDestinationAndroid::class.java, emptySet(), "cobrandImageDestinationAndroid")

    @Volatile
    private var constructorRef: Constructor<CobrandImageDestination>? = null

    override fun toString(): String = "GeneratedJsonAdapter(CobrandImageDestination)"

    override fun fromJson(reader: JsonReader): CobrandImageDestination {
        var cobrandImageDestinationAndroid: CobrandImageDestinationAndroid? = null
        // Each bit is cleared once its property has been read; set bits fall back to defaults.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    cobrandImageDestinationAndroid =
                        cobrandImageDestinationAndroidAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("cobrandImageDestinationAndroid",
                            "android", reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }
            }
        }
        reader.endObject()
        // With one property only bit 0 can be cleared. The value 0xFFFFFFFE means "android" was
        // read, while an absent key leaves the mask at -1 and falls through to the reflective
        // path.
        if (mask == 0xFFFFFFFE.toInt()) {
            return CobrandImageDestination(
                cobrandImageDestinationAndroid = cobrandImageDestinationAndroid!!
            )
        }
        // The field is read once into a local so that a concurrent write cannot change it between
        // the null check and the call.
        var localConstructor: Constructor<CobrandImageDestination>? = constructorRef
        if (localConstructor == null) {
            localConstructor =
                CobrandImageDestination::class.java
                    .getDeclaredConstructor(CobrandImageDestinationAndroid::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        }
        return localConstructor.newInstance(cobrandImageDestinationAndroid, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: CobrandImageDestination?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("android")
        cobrandImageDestinationAndroidAdapter.toJson(writer, value_.cobrandImageDestinationAndroid)
        writer.endObject()
    }
}

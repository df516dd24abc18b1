/*
 * Converts CobrandImageDestinationAndroid to and from a JSON object with the keys "home" and
 * "myaccount" using Moshi. fromJson reads each known key through one shared String adapter, skips
 * unknown keys, and records in a bit mask which keys it has seen. When both keys were seen, it
 * calls the primary constructor. Otherwise it uses the Kotlin default-argument constructor, found
 * by reflection once and then cached, so missing keys take the class defaults. toJson always
 * writes both keys.
 */
package com.aa.android.util.target.model.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CobrandImageDestinationAndroidJsonAdapter(moshi: Moshi) : JsonAdapter<CobrandImageDestinationAndroid>() {
    /**
     * selectName returns the index of a name in this list, so 0 means "home" and 1 means
     * "myaccount".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("home", "myaccount")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "home")

    @Volatile
    private var constructorRef: Constructor<CobrandImageDestinationAndroid>? = null

    override fun toString(): String = "GeneratedJsonAdapter(CobrandImageDestinationAndroid)"

    override fun fromJson(reader: JsonReader): CobrandImageDestinationAndroid {
        var home: String? = null
        var myAccount: String? = null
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
                    // An explicit JSON null is rejected rather than replaced by the default, and a
                    // repeated key overwrites the earlier value.
                    home = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("home",
                        "home", reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    myAccount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "myAccount", "myaccount", reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }
            }
        }
        reader.endObject()
        // Clearing both bits gives -1 & ~1 & ~2 = 0xFFFFFFFC. If only "home" was read, the mask is
        // 0xFFFFFFFE, bit 1 stays set, and the constructor below gives myAccount its default.
        if (mask == 0xFFFFFFFC.toInt()) {
            return CobrandImageDestinationAndroid(
                home = home!!,
                myAccount = myAccount!!
            )
        }
        var localConstructor: Constructor<CobrandImageDestinationAndroid>? = constructorRef
        if (localConstructor == null) {
            localConstructor = CobrandImageDestinationAndroid::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        }
        // The trailing null fills the marker parameter that sets the default-argument constructor
        // apart from the primary one, and the mask tells it which arguments to replace with
        // defaults.
        return localConstructor.newInstance(home, myAccount, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: CobrandImageDestinationAndroid?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("home")
        stringAdapter.toJson(writer, value_.home)
        writer.name("myaccount")
        stringAdapter.toJson(writer, value_.myAccount)
        writer.endObject()
    }
}

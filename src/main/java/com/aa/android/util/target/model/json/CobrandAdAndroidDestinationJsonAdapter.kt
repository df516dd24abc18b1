/*
 * Converts CobrandAdAndroidDestination to and from JSON with Moshi, delegating the nested
 * "android" object to a CobrandAdDestination adapter. fromJson uses a bit mask to record whether
 * the key appeared. If it did, the primary constructor is called directly. If it did not, the
 * Kotlin default-arguments constructor is looked up once by reflection, cached in constructorRef,
 * and called so the declared default applies.
 */
package com.aa.android.util.target.model.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CobrandAdAndroidDestinationJsonAdapter(moshi: Moshi) :
    JsonAdapter<CobrandAdAndroidDestination>() {
    private val options: JsonReader.Options = JsonReader.Options.of("android")

    private val cobrandAdDestinationAdapter: JsonAdapter<CobrandAdDestination> =
        moshi.adapter(CobrandAdDestination::class.java, emptySet(), "adDestination")

    @Volatile
    private var constructorRef: Constructor<CobrandAdAndroidDestination>? = null

    override fun fromJson(reader: JsonReader): CobrandAdAndroidDestination {
        var adDestination: CobrandAdDestination? = null
        // All bits set means every parameter is still unset, and clearing bit 0 marks
        // adDestination as supplied.
        var mask0 = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    adDestination = this.cobrandAdDestinationAdapter.fromJson(reader)
                    // An explicit JSON null for "android" fails here instead of reaching the
                    // non-null property.
                    if (adDestination == null) throw Util.unexpectedNull("adDestination", "android", reader)
                    // "and -2" clears the lowest bit, so -1 becomes -2.
                    mask0 = mask0 and -2
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // A mask of -2 means the only parameter was read, so no default is needed.
        if (mask0 == -2) {
            return CobrandAdAndroidDestination(adDestination as CobrandAdDestination)
        } else {
            // The cached constructor is read into a local; concurrent first calls may each look it
            // up, and either result is stored.
            var localConstructorRef = this.constructorRef
            if (localConstructorRef == null) {
                localConstructorRef =
                    CobrandAdAndroidDestination::class.java.getDeclaredConstructor(CobrandAdDestination::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructorRef
            }

            // The mask is still -1 here, so the default-arguments constructor substitutes the
            // default CobrandAdDestination, and null fills the marker parameter.
            return localConstructorRef!!.newInstance(adDestination, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: CobrandAdAndroidDestination?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("android")
        this.cobrandAdDestinationAdapter.toJson(writer, value.adDestination)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CobrandAdAndroidDestination)"
    }
}

/*
 * Reads and writes AdobeExperienceApiModel with Moshi, turning the JSON keys target and reference
 * into the properties name and displayWindowReference. fromJson walks the object once and matches
 * each key against options. It hands each value to the shared String adapter or the nested window
 * adapter, and records in a bit mask which defaulted parameters appeared. When both appeared it
 * calls the ordinary constructor; otherwise it calls the reflected defaults-aware constructor,
 * cached in constructorRef. toJson writes all three keys in a fixed order.
 */
package com.aa.data2.entity.loyalty.cobrand

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdobeExperienceApiModelJsonAdapter(moshi: Moshi) : JsonAdapter<AdobeExperienceApiModel>() {
    /**
     * The index of each key here is what selectName returns, so the branches 0, 1 and 2 in
     * fromJson must stay in the same order as this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("target", "reference", "adDisplayWindow")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    private val adDisplayWindowApiModelAdapter: JsonAdapter<AdDisplayWindowApiModel>  = moshi.adapter(AdDisplayWindowApiModel::class.java, emptySet(), "adDisplayWindow")

    @Volatile
    private var constructorRef: Constructor<AdobeExperienceApiModel>? = null

    override fun fromJson(reader: JsonReader): AdobeExperienceApiModel {
        reader.beginObject()
        // Cleared bits mark parameters read from JSON; set bits fall back to their defaults
        var constructorMask = -1
        var name: String? = null
        var displayWindowReference: String? = null
        var adDisplayWindow: AdDisplayWindowApiModel? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their whole value, nested objects
                    // included.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws instead of taking the empty default; only an
                    // absent key falls back to it.
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "target", reader)
                    constructorMask = constructorMask and 0x1.inv()
                }
                1 -> {
                    displayWindowReference = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayWindowReference", "reference", reader)
                    constructorMask = constructorMask and 0x2.inv()
                }
                2 -> {
                    // This branch sets no mask bit because the parameter has no default, so a
                    // missing key is caught after the loop.
                    adDisplayWindow = adDisplayWindowApiModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adDisplayWindow", "adDisplayWindow", reader)
                }
            }
        }
        reader.endObject()

        // -4 is -1 with bits 0x1 and 0x2 cleared, meaning both strings came from JSON and the
        // casts cannot fail.
        return if (constructorMask == -4) {
            AdobeExperienceApiModel(
                name = name as String,
                displayWindowReference = displayWindowReference as String,
                adDisplayWindow = adDisplayWindow ?: throw Util.missingProperty("adDisplayWindow", "adDisplayWindow", reader)
            )
        } else {
            // Example: if only target is present the mask is -2, and the still-set bit 0x2 makes
            // displayWindowReference take its empty default. Concurrent first calls may each look
            // up the constructor, and either result is stored.
            val localConstructor: Constructor<AdobeExperienceApiModel> = constructorRef ?: AdobeExperienceApiModel::class.java.getDeclaredConstructor(String::class.java, String::class.java, AdDisplayWindowApiModel::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            val result = localConstructor.newInstance(
                name,
                displayWindowReference,
                adDisplayWindow ?: throw Util.missingProperty("adDisplayWindow", "adDisplayWindow", reader),
                constructorMask,
                null
            )
            result
        }
    }

    override fun toJson(writer: JsonWriter, model: AdobeExperienceApiModel?) {
        if (model == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("target")
        stringAdapter.toJson(writer, model.name)
        writer.name("reference")
        stringAdapter.toJson(writer, model.displayWindowReference)
        writer.name("adDisplayWindow")
        adDisplayWindowApiModelAdapter.toJson(writer, model.adDisplayWindow)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AdobeExperienceApiModel)"
}

/*
 * Converts Airline to and from JSON objects using a Moshi instance. The constructor looks up one
 * child adapter per property type. fromJson walks the object's keys and fills local slots, then
 * builds Airline only after endObject, failing if a required key is absent or null. toJson writes
 * the four keys in a fixed order through the same child adapters.
 */
package com.aa.android.drv2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.io.IOException

class AirlineJsonAdapter(moshi: Moshi) : JsonAdapter<Airline>() {
    /**
     * selectName returns positions in this list, so the order must stay in step with the when
     * branches 0 to 3 below.
     */
    private val options: com.squareup.moshi.JsonReader.Options =
        com.squareup.moshi.JsonReader.Options.of("carriers", "logo", "importantInfo", "modals")
    /**
     * Each child adapter is looked up once per adapter instance; the last argument only names the
     * property in lookup error messages.
     */
    private val listOfCarrierAdapter: com.squareup.moshi.JsonAdapter<List<Carrier>> =
        moshi.adapter<List<Carrier>>(
            com.squareup.moshi.Types.newParameterizedType(List::class.java, Carrier::class.java),
            emptySet(), "carriers")
    private val nullableStringAdapter: com.squareup.moshi.JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "logo")
    private val importantInfoAdapter: com.squareup.moshi.JsonAdapter<ImportantInfo> =
        moshi.adapter<ImportantInfo>(ImportantInfo::class.java, emptySet(), "importantInfo")
    private val modalsAdapter: com.squareup.moshi.JsonAdapter<Modals> =
        moshi.adapter<Modals>(Modals::class.java, emptySet(), "modals")

    @Throws(IOException::class)
    override fun fromJson(reader: com.squareup.moshi.JsonReader): Airline = reader.run {
        var carriers: List<Carrier>? = null
        var logo: String? = null
        var importantInfo: ImportantInfo? = null
        var modals: Modals? = null
        beginObject()
        while (hasNext()) {
            // A repeated key overwrites the earlier value. An explicit null for a required key
            // throws at once, without waiting for the missing-key check.
            when (selectName(options)) {
                0 -> {
                    carriers = listOfCarrierAdapter.fromJson(this)
                    if (carriers == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("carriers", "carriers", this)
                    }
                }
                1 -> {
                    logo = nullableStringAdapter.fromJson(this)
                }
                2 -> {
                    importantInfo = importantInfoAdapter.fromJson(this)
                    if (importantInfo == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("importantInfo", "importantInfo", this)
                    }
                }
                3 -> {
                    modals = modalsAdapter.fromJson(this)
                    if (modals == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("modals", "modals", this)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    // Unknown keys are consumed whole, value included, so extra fields in the
                    // input don't break parsing.
                    skipValue()
                }
            }
        }
        endObject()
        // A required key that was never seen throws here. A logo that is absent or null simply
        // stays null.
        Airline(carriers ?: throw com.squareup.moshi.internal.Util.missingProperty("carriers", "carriers", this),
                logo,
                importantInfo ?: throw com.squareup.moshi.internal.Util.missingProperty("importantInfo", "importantInfo", this),
                modals ?: throw com.squareup.moshi.internal.Util.missingProperty("modals", "modals", this))
    }

    @Throws(IOException::class)
    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: Airline?) {
        // Null values are rejected; callers that need null output must use the nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("carriers")
        listOfCarrierAdapter.toJson(writer, value.carriers)
        writer.name("logo")
        // The logo key is always named. A null logo goes through the nullable adapter, and the
        // writer's serializeNulls setting decides whether the pair appears.
        nullableStringAdapter.toJson(writer, value.logo)
        writer.name("importantInfo")
        importantInfoAdapter.toJson(writer, value.importantInfo)
        writer.name("modals")
        modalsAdapter.toJson(writer, value.modals)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Airline)"
}

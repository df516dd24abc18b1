/*
 * Converts AdobeExperience to and from a JSON object with the keys feature, target,
 * startShowingAd, stopShowingAd and analytics. fromJson reads the keys in any order, skips unknown
 * ones, and records in a bit mask which defaulted parameters appeared; target has no bit and must
 * be present. If every defaulted parameter appeared it calls the constructor directly. Otherwise
 * it calls the reflected defaults-aware constructor cached in constructorRef. toJson writes all
 * five keys in a fixed order and passes the three nested objects to their own adapters.
 */
package com.aa.data2.entity.loyalty.cobrand

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdobeExperienceJsonAdapter(moshi: Moshi) : JsonAdapter<AdobeExperience>() {
    /**
     * The positions here give the selectName results 0 to 4 that the branches below depend on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("feature", "target", "startShowingAd", "stopShowingAd", "analytics")
    /**
     * One String adapter serves both feature and target.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "feature")
    private val nullableStartShowingAdAdapter: JsonAdapter<StartShowingAd> = moshi.adapter(StartShowingAd::class.java, emptySet(), "startShowingAd")
    private val nullableStopShowingAdAdapter: JsonAdapter<StopShowingAd> = moshi.adapter(StopShowingAd::class.java, emptySet(), "stopShowingAd")
    private val nullableBannerAnalyticsAdapter: JsonAdapter<BannerAnalytics> = moshi.adapter(BannerAnalytics::class.java, emptySet(), "analytics")

    @Volatile
    private var constructorRef: Constructor<AdobeExperience>? = null

    override fun fromJson(reader: JsonReader): AdobeExperience {
        reader.beginObject()
        // Cleared bits mark parameters read from JSON; set bits fall back to their defaults
        var constructorMask = -1
        var feature: String? = null
        var target: String? = null
        var startShowingAd: StartShowingAd? = null
        var stopShowingAd: StopShowingAd? = null
        var analytics: BannerAnalytics? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for feature throws; only an absent key gives the constructor
                    // default.
                    feature = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("feature", "feature", reader)
                    constructorMask = constructorMask and 0x1.inv()
                }
                1 -> {
                    // Target has no mask bit, so bit 0x2 stays set on every path, and a missing
                    // target throws after the loop.
                    target = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target", "target", reader)
                }
                2 -> {
                    // A JSON null is accepted and still clears the bit, so null is passed to the
                    // constructor instead of the default.
                    startShowingAd = nullableStartShowingAdAdapter.fromJson(reader)
                    constructorMask = constructorMask and 0x4.inv()
                }
                3 -> {
                    stopShowingAd = nullableStopShowingAdAdapter.fromJson(reader)
                    constructorMask = constructorMask and 0x8.inv()
                }
                4 -> {
                    analytics = nullableBannerAnalyticsAdapter.fromJson(reader)
                    constructorMask = constructorMask and 0x10.inv()
                }
            }
        }
        reader.endObject()

        // -30 is -1 minus 0x1, 0x4, 0x8 and 0x10 (29 in all), meaning feature and all three nested
        // keys appeared.
        return if (constructorMask == -30) {
            AdobeExperience(
                feature = feature as String,
                target = target ?: throw Util.missingProperty("target", "target", reader),
                startShowingAd = startShowingAd,
                stopShowingAd = stopShowingAd,
                analytics = analytics
            )
        } else {
            // Example: with analytics absent the mask is -14, so the constructor uses its default
            // for analytics alone.
            val localConstructor: Constructor<AdobeExperience> = constructorRef ?: AdobeExperience::class.java.getDeclaredConstructor(String::class.java, String::class.java, StartShowingAd::class.java, StopShowingAd::class.java, BannerAnalytics::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            val result = localConstructor.newInstance(
                feature,
                target ?: throw Util.missingProperty("target", "target", reader),
                startShowingAd,
                stopShowingAd,
                analytics,
                constructorMask,
                null
            )
            result
        }
    }

    override fun toJson(writer: JsonWriter, experience: AdobeExperience?) {
        // Null values are rejected here; callers that need them wrap this adapter with nullSafe.
        if (experience == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("feature")
        stringAdapter.toJson(writer, experience.feature)
        writer.name("target")
        stringAdapter.toJson(writer, experience.target)
        writer.name("startShowingAd")
        nullableStartShowingAdAdapter.toJson(writer, experience.startShowingAd)
        writer.name("stopShowingAd")
        nullableStopShowingAdAdapter.toJson(writer, experience.stopShowingAd)
        writer.name("analytics")
        nullableBannerAnalyticsAdapter.toJson(writer, experience.analytics)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AdobeExperience)"
}

/*
 * Reads and writes ReviewAndPayInfo as a JSON object with Moshi, handing each of the ten fields to
 * a per-type adapter built once from the supplied Moshi instance. fromJson matches each key
 * against a fixed option table and keeps its value in a local variable. Once the object closes, it
 * builds the result in one of two ways. If emailRequired was present, it calls the constructor
 * directly. Otherwise it uses a cached reflective constructor that takes a bit mask naming the
 * parameters to default. Required fields throw when they hold an explicit null as they are read,
 * and throw when absent after the object ends; toJson writes all ten keys in a fixed order.
 */
package com.aa.data2.store.httpapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class ReviewAndPayInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReviewAndPayInfo>() {

    /**
     * selectName returns a key's position in this list, so this order must match the branch
     * numbers in fromJson. A key not listed yields -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "paymentInfo", "banners", "tripSummaryInfo", "pricingInfo", "email", 
            "emailRequired", "footers", "shelfInfo", "stateAnalyticsTags", "eventAnalyticsTags"
        )

    private val nullablePaymentInfoAdapter: JsonAdapter<PaymentInfo?> =
        moshi.adapter(PaymentInfo::class.java, emptySet(), "paymentInfo")

    private val listOfBannerAdapter: JsonAdapter<List<Banner>> =
        moshi.adapter<List<Banner>>(
            Types.newParameterizedType(List::class.java, Banner::class.java),
            emptySet(), "banners"
        )

    private val tripSummaryInfoAdapter: JsonAdapter<TripSummaryInfo> =
        moshi.adapter(TripSummaryInfo::class.java, emptySet(), "tripSummaryInfo")

    private val pricingInfoAdapter: JsonAdapter<PricingInfo> =
        moshi.adapter(PricingInfo::class.java, emptySet(), "pricingInfo")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "email")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "emailRequired")

    private val footersAdapter: JsonAdapter<Footers> =
        moshi.adapter(Footers::class.java, emptySet(), "footers")

    private val nullableShelfAdapter: JsonAdapter<Shelf?> =
        moshi.adapter(Shelf::class.java, emptySet(), "shelfInfo")

    /**
     * One adapter serves both stateAnalyticsTags and eventAnalyticsTags because both share the
     * Map<String, Any> type. The values are untyped JSON, so Moshi returns nested objects as maps,
     * arrays as lists and numbers as Double.
     */
    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
        moshi.adapter<Map<String, Any>?>(
            Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
            emptySet(),
            "stateAnalyticsTags"
        )

    @Volatile
    private var constructorRef: Constructor<ReviewAndPayInfo>? = null

    override fun fromJson(reader: JsonReader): ReviewAndPayInfo {
        reader.beginObject()
        var paymentInfo: PaymentInfo? = null
        var banners: List<Banner>? = null
        var tripSummaryInfo: TripSummaryInfo? = null
        var pricingInfo: PricingInfo? = null
        var email: String? = null
        var emailRequired: Boolean? = null
        var footers: Footers? = null
        var shelfInfo: Shelf? = null
        var stateAnalyticsTags: Map<String, Any>? = null
        var eventAnalyticsTags: Map<String, Any>? = null

        // Bit mask for the default-argument constructor, where a set bit asks for that parameter's
        // declared default. Starting at -1 sets every bit, and only bit 5 (0x20, emailRequired) is
        // ever cleared here.
        var mask: Int = -1
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> paymentInfo = nullablePaymentInfoAdapter.fromJson(reader)
                1 -> {
                    banners = listOfBannerAdapter.fromJson(reader)
                    // A key present with JSON null is rejected at once with unexpectedNull. This
                    // is a different error from the missingProperty raised after the loop when the
                    // key never appears.
                    if (banners == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull(
                            "banners",
                            "banners",
                            reader
                        )
                    }
                }

                2 -> {
                    tripSummaryInfo = tripSummaryInfoAdapter.fromJson(reader)
                    if (tripSummaryInfo == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull(
                            "tripSummaryInfo",
                            "tripSummaryInfo",
                            reader
                        )
                    }
                }

                3 -> {
                    pricingInfo = pricingInfoAdapter.fromJson(reader)
                    if (pricingInfo == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull(
                            "pricingInfo",
                            "pricingInfo",
                            reader
                        )
                    }
                }

                4 -> {
                    email = stringAdapter.fromJson(reader)
                    if (email == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull(
                            "email",
                            "email",
                            reader
                        )
                    }
                }

                5 -> {
                    emailRequired = nullableBooleanAdapter.fromJson(reader)
                    // Clears bit 5 whenever the key is present, even when its value is null, so an
                    // explicit null is passed through instead of the default. Example: -1 and
                    // 0x20.inv() gives 0xFFFFFFDF.
                    mask = mask and 0x20.inv()
                }

                6 -> {
                    footers = footersAdapter.fromJson(reader)
                    if (footers == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull(
                            "footers",
                            "footers",
                            reader
                        )
                    }
                }

                // These nullable fields accept JSON null without error and need no presence check.
                7 -> shelfInfo = nullableShelfAdapter.fromJson(reader)
                8 -> stateAnalyticsTags = nullableMapOfStringAnyAdapter.fromJson(reader)
                9 -> eventAnalyticsTags = nullableMapOfStringAnyAdapter.fromJson(reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFDF means emailRequired was read, so every argument is known and the constructor
        // is called without reflection. After the checks below, the required locals are smart-cast
        // to non-null.
        if (mask == 0xffffffdf.toInt()) {
            if (banners == null) {
                throw com.squareup.moshi.internal.Util.missingProperty(
                    "banners",
                    "banners",
                    reader
                )
            }
            if (tripSummaryInfo == null) {
                throw com.squareup.moshi.internal.Util.missingProperty(
                    "tripSummaryInfo",
                    "tripSummaryInfo",
                    reader
                )
            }
            if (pricingInfo == null) {
                throw com.squareup.moshi.internal.Util.missingProperty(
                    "pricingInfo",
                    "pricingInfo",
                    reader
                )
            }
            if (email == null) {
                throw com.squareup.moshi.internal.Util.missingProperty("email", "email", reader)
            }
            if (footers == null) {
                throw com.squareup.moshi.internal.Util.missingProperty("footers", "footers", reader)
            }

            return ReviewAndPayInfo(
                paymentInfo,
                banners,
                tripSummaryInfo,
                pricingInfo,
                email,
                emailRequired,
                footers,
                shelfInfo,
                stateAnalyticsTags,
                eventAnalyticsTags
            )
        }
        // Reached only when emailRequired was absent and the mask is still -1. The lookup runs
        // once, and its last two parameter types, an Int mask and Moshi's marker class, match the
        // Kotlin default-argument constructor.
        var localConstructor: Constructor<ReviewAndPayInfo>? = constructorRef
        if (localConstructor == null) {
            localConstructor = ReviewAndPayInfo::class.java.getDeclaredConstructor(
                PaymentInfo::class.java,
                List::class.java,
                TripSummaryInfo::class.java,
                PricingInfo::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                Footers::class.java,
                Shelf::class.java,
                Map::class.java,
                Map::class.java,
                Int::class.javaPrimitiveType,
                com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructorRef = localConstructor
        }
        // The required-field checks are repeated inline because this path bypasses the block
        // above. The mask goes in as the Int argument, and the final null fills the marker
        // parameter.
        val result = localConstructor!!.newInstance(
            paymentInfo,
            if (banners == null) throw com.squareup.moshi.internal.Util.missingProperty(
                "banners",
                "banners",
                reader
            ) else banners,
            tripSummaryInfo
                ?: throw com.squareup.moshi.internal.Util.missingProperty(
                    "tripSummaryInfo",
                    "tripSummaryInfo",
                    reader
                ),
            pricingInfo
                ?: throw com.squareup.moshi.internal.Util.missingProperty(
                    "pricingInfo",
                    "pricingInfo",
                    reader
                ),
            email ?: throw com.squareup.moshi.internal.Util.missingProperty(
                "email",
                "email",
                reader
            ),
            emailRequired,
            footers ?: throw com.squareup.moshi.internal.Util.missingProperty(
                "footers",
                "footers",
                reader
            ),
            shelfInfo,
            stateAnalyticsTags,
            eventAnalyticsTags,
            mask,
            null
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value: ReviewAndPayInfo?) {
        // A null value fails here with a NullPointerException carrying this message; wrapping the
        // adapter with nullSafe() handles null before it reaches this code.
        val nonNullValue = java.util.Objects.requireNonNull(
            value,
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )!!
        // Every key is written, in the same order as the option table. Whether keys holding null
        // appear depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("paymentInfo")
        nullablePaymentInfoAdapter.toJson(writer, nonNullValue.paymentInfo)
        writer.name("banners")
        listOfBannerAdapter.toJson(writer, nonNullValue.banners)
        writer.name("tripSummaryInfo")
        tripSummaryInfoAdapter.toJson(writer, nonNullValue.tripSummaryInfo)
        writer.name("pricingInfo")
        pricingInfoAdapter.toJson(writer, nonNullValue.pricingInfo)
        writer.name("email")
        stringAdapter.toJson(writer, nonNullValue.email)
        writer.name("emailRequired")
        nullableBooleanAdapter.toJson(writer, nonNullValue.emailRequired)
        writer.name("footers")
        footersAdapter.toJson(writer, nonNullValue.footers)
        writer.name("shelfInfo")
        nullableShelfAdapter.toJson(writer, nonNullValue.shelfInfo)
        writer.name("stateAnalyticsTags")
        nullableMapOfStringAnyAdapter.toJson(writer, nonNullValue.stateAnalyticsTags)
        writer.name("eventAnalyticsTags")
        nullableMapOfStringAnyAdapter.toJson(writer, nonNullValue.eventAnalyticsTags)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ReviewAndPayInfo)"
    }
}

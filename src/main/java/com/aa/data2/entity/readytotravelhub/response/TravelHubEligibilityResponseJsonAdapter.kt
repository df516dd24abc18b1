/*
 * Turns a JSON object into a TravelHubEligibilityResponse and back through one Moshi adapter per
 * field type. fromJson reads keys in any order into locals, tracks whether bubble appeared, then
 * builds the object. It uses the plain constructor or a cached reflective defaults constructor.
 * toJson writes all seven keys in a fixed order. The adapters are resolved once from the Moshi
 * instance at construction and then shared by both directions.
 */
package com.aa.data2.entity.readytotravelhub.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class TravelHubEligibilityResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TravelHubEligibilityResponse>() {

    /**
     * Caches the reflective constructor after its first lookup. Concurrent first calls may each
     * look it up, and the last write is kept; either result is the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<TravelHubEligibilityResponse>? = null

    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson must follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("subText", "text",
        "isMobileIdEligible", "isTravelDocsEligible", "mobileIdRefreshDays", "bubble",
        "requestDate")

    /**
     * Shared by subText and text; the last argument only labels the property for Moshi.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "subText")

    /**
     * Shared by isMobileIdEligible and isTravelDocsEligible, boxed so JSON null maps to a null
     * Boolean.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isMobileIdEligible")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "mobileIdRefreshDays")

    private val nullableTravelHubBubbleAdapter: JsonAdapter<TravelHubBubble?> =
        moshi.adapter(TravelHubBubble::class.java, emptySet(), "bubble")

    private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
        moshi.adapter(OffsetDateTime::class.java, emptySet(), "requestDate")

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("TravelHubEligibilityResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): TravelHubEligibilityResponse {
        // Bit 0x20 is cleared once "bubble" is read; a set bit lets the default constructor fill it in.
        var mask = -1
        var subText: String? = null
        var text: String? = null
        var isMobileIdEligible: Boolean? = null
        var isTravelDocsEligible: Boolean? = null
        var mobileIdRefreshDays: Int? = null
        var bubble: TravelHubBubble? = null
        var requestDate: OffsetDateTime? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice keeps its last value, and a missing key leaves the local
            // null.
            when (reader.selectName(options)) {
                0 -> subText = nullableStringAdapter.fromJson(reader)
                1 -> text = nullableStringAdapter.fromJson(reader)
                2 -> isMobileIdEligible = nullableBooleanAdapter.fromJson(reader)
                3 -> isTravelDocsEligible = nullableBooleanAdapter.fromJson(reader)
                4 -> mobileIdRefreshDays = nullableIntAdapter.fromJson(reader)
                5 -> {
                    bubble = nullableTravelHubBubbleAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> requestDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only bubble has a default, so only bit 0x20 matters. If bubble was read, mask is
        // 0x20.inv() and the plain constructor gets the parsed value, even a JSON null. If bubble
        // was absent, mask stays -1 and control falls through to the defaults constructor.
        if (mask == 0x20.inv()) {
            return TravelHubEligibilityResponse(
                subText = subText,
                text = text,
                isMobileIdEligible = isMobileIdEligible,
                isTravelDocsEligible = isTravelDocsEligible,
                mobileIdRefreshDays = mobileIdRefreshDays,
                bubble = bubble,
                requestDate = requestDate
            )
        }
        // The Kotlin defaults constructor takes the seven fields plus an int mask and a marker.
        // Its parameter types must match the data class exactly, or getDeclaredConstructor throws
        // NoSuchMethodException.
        val localConstructor: Constructor<TravelHubEligibilityResponse> = this.constructorRef
            ?: TravelHubEligibilityResponse::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, Boolean::class.javaObjectType,
                Boolean::class.javaObjectType, Int::class.javaObjectType, TravelHubBubble::class.java,
                OffsetDateTime::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Here mask is -1, so bit 0x20 tells the constructor to use bubble's default null. The
        // trailing null fills the marker slot.
        return localConstructor.newInstance(
            subText, text, isMobileIdEligible, isTravelDocsEligible, mobileIdRefreshDays, bubble,
            requestDate, mask, null
        )
    }

    override fun toJson(writer: JsonWriter, response: TravelHubEligibilityResponse?) {
        // A null top-level value is rejected; a nullable response needs this adapter wrapped with
        // nullSafe().
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null; whether nulls appear in the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("subText")
        nullableStringAdapter.toJson(writer, response.subText)
        writer.name("text")
        nullableStringAdapter.toJson(writer, response.text)
        writer.name("isMobileIdEligible")
        nullableBooleanAdapter.toJson(writer, response.isMobileIdEligible)
        writer.name("isTravelDocsEligible")
        nullableBooleanAdapter.toJson(writer, response.isTravelDocsEligible)
        writer.name("mobileIdRefreshDays")
        nullableIntAdapter.toJson(writer, response.mobileIdRefreshDays)
        writer.name("bubble")
        nullableTravelHubBubbleAdapter.toJson(writer, response.bubble)
        writer.name("requestDate")
        nullableOffsetDateTimeAdapter.toJson(writer, response.requestDate)
        writer.endObject()
    }
}

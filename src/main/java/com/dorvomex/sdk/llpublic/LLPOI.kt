package com.dorvomex.sdk.llpublic

import com.dorvomex.sdk.llprivate.POI
import com.dorvomex.sdk.llprivate.LinkType
import com.dorvomex.sdk.llprivate.getImageURL
import com.dorvomex.sdk.llprivate.jsonObjectToHashMapOfStringKeysAndValues

import kotlin.ReplaceWith

/**
 * Thin wrapper over POI where every property is recomputed on each access. imageURLs and
 * hiddenTags build new collections on every read.
 */
@Suppress("unused")
class LLPOI(private val poi: POI) {

    val imageURLs get() = poi.images.map { getImageURL(it) }

    /**
     * Merges ordinary tags and programmatic search tags into one collection.
     */
    val hiddenTags get() = poi.tags + poi.programmaticSearchTags

    /**
     * Converted from JSON on every access, so keep the result when reading it repeatedly.
     */
    val additionalAttributes get() = jsonObjectToHashMapOfStringKeysAndValues(poi.additionalAttributes)

    val category get() = poi.category

    val description get() = poi.description

    val displayTags get() = poi.displayTags

/**
 * Get [dynamicData] as Map<String, Map<String, Any>>. Inner values should be cast
 * to matching types as needed.
 * @return Map<String, Map<String, Any>> of [dynamicData].
 */
    val dynamicData get() = poi.dynamicData

    val externalIds get() = poi.externalIds

    /**
     * Get WeeklyOperatingHours. Will return null if nothing set yet.
     * @return [WeeklyOperatingHours] object.
     */
    val hours get() = poi.weeklyOperatingHours?.let { LLWeeklyOperatingHours(it) }

    val id get() = poi.id

    /**
     * A new LLLatLng wrapper is built on each read.
     */
    val latLng get() = LLLatLng(poi.latLng)

    val level get() = LLLevel(poi.level)

    val name get() = poi.name

    val nearbyLandmark get() = poi.nearbyLandmark

    val phone get() = poi.phone

    @Deprecated(
        message = "queueTime has been moved under dynamicData",
        replaceWith = ReplaceWith("Get from dynamicData.queue.queueTime")
    )
    val queueTime get() = poi.queueTimeAccordingToDynamicDataQueue()

    val showWindow get() = poi.showWindow

    /**
     * Null when links is null or no link has type PRIMARY. Otherwise the first PRIMARY link wins.
     */
    val url get() = poi.links?.firstOrNull { it.type == LinkType.PRIMARY }?.url

    val isAfterSecurity get() = poi.isAfterSecurity

    /** Indicates if Grab button to be enabled for this POI.
    * @return true if enabled, else false.
    */
    fun isGrabEnabled() = poi.isGrabEnabled;

    /** Indicates if queue time has been set by dynamic data.
     * Note that just because this is true, it does not mean that queueTime is reliable.
     * The queue time has not necessarily been updated in a timely manner.
     * @return true if queue time is not the default and has not expired, else false.
     */
    fun isQueueTimeDynamic()= poi.isNotQueueTimeDefaultAndNotExpired()

    @Deprecated(
        message = "isTemporarilyClosed has been moved under dynamicData",
        replaceWith = ReplaceWith("Get from dynamicData.queue.isTemporarilyClosed")
    )
    /**
     * The && short-circuits, so without a dynamic data queue this is false and the queue is not
     * asked.
     */
    val isTemporarilyClosed get() = poi.hasDynamicDataQueue() && poi.isTemporarilyClosedAccordingToDynamicDataQueue()

    /**
     * toString returns only the ID, so logs show the ID rather than the name.
     */
    override fun toString() = id
}

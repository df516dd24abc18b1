/*
 * A point of interest extends LLLocation with descriptive fields, links, opening hours, queue
 * settings and a mutable dynamicData map of nested maps. The dynamicData helpers read the entries
 * under the keys "queue" and "openClosed". The queue accessors throw IllegalArgumentException when
 * "queue" is absent, so callers check hasDynamicDataQueue first.
 * isOpenAccordingToDynamicDataOpenClosed likewise requires hasCurrentDynamicDataOpenClosed,
 * meaning an unexpired entry. Comparing to another POI goes through arePOIsEqual, and location
 * labels come from locationLabel and Android string resources reached through llConfig.
 */
package com.dorvomex.sdk.llprivate

import com.google.gson.JsonObject
import com.dorvomex.sdk.R
import com.mapbox.mapboxsdk.geometry.LatLng
import java.util.Date

// POIs have metadata including a name as well as location-based data.
class POI(
    val id: String,
    name: String,
    val description: String?,
    val mapLabel: String?,
    val category: String,
    val icon: String?,
    latLng: LatLng,
    level: Level,
    val nearbyLandmark: String?,
    val isAfterSecurity: Boolean,
    val isSecurityCheckpoint: Boolean,
    radius: Int,
    val tags: List<String>,
    val displayTags: List<String>,
    val programmaticSearchTags: List<String>,
    val images: List<String>,
    val phone: String?,
    val links: List<Link>?,
    val meetingRoomCapacity: String?,
    val weeklyOperatingHours: WeeklyOperatingHours?,
    val amenities: List<String>,
    var queueSubtypeForQueueType: Map.Entry<QueueType, QueueSubtype>?,
    var isNavigable: Boolean,
    var isGrabEnabled: Boolean,
    val additionalAttributes: JsonObject?,
    val queueProperties: JsonObject?,
    val showWindow: Boolean, // false=hide
    val externalIds: List<Pair<String, String>>,
    var dynamicData: Map<String, Map<String,Any>>
): LLLocation(latLng, level, radius, name) {

    /**
     * Formats the ll_poi_name_with_location resource with the name and the landmark/level/building
     * label, using the application context obtained from llConfig.
     */
    override fun fullName(): String {
        val context = llConfig().requireApplicationContext()
        val name = name
        val locationWithOptionalNearbyLandmarkLevelNameOrBuildingName = locationWithOptionalNearbyLandmarkLevelNameOrBuildingName()
        return context.resources.getString(R.string.ll_poi_name_with_location, name, locationWithOptionalNearbyLandmarkLevelNameOrBuildingName)
    }

    override fun toString(): String {
        return "$id:($name/$nearbyLandmark)"
    }

    /**
     * Returns the URL of the first PRIMARY link, or null when links is null or holds no such link;
     * menuURL and shopURL do the same lookup for MENU and SHOP.
     */
    fun website(): String? {
        return links?.find {
            it.type == LinkType.PRIMARY
        }?.url
    }

    /**
     * Empty by default and mutable; hasOtherSecurityLanes reports it only for POIs flagged as
     * security checkpoints.
     */
    var otherSecurityLanes: List<POI> = emptyList<POI>()

    fun hasOtherSecurityLanes(): Boolean {
        return isSecurityCheckpoint && otherSecurityLanes.isNotEmpty()
    }

    fun menuURL(): String? {
        return links?.find {
            it.type == LinkType.MENU
        }?.url
    }

    fun shopURL(): String? {
        return links?.find {
            it.type == LinkType.SHOP
        }?.url
    }

    /**
     * Another POI is compared through arePOIsEqual; any other type falls back to LLLocation's
     * equals.
     */
    override fun equals(other: Any?): Boolean {
        return when (other) {
            is POI -> ( arePOIsEqual(this, other) )
            else -> super.equals(other)
        }
    }

    fun hasDynamicDataQueue(): Boolean {
        return dynamicData.containsKey("queue")
    }

    /**
     * Besides the missing-"queue" check, the !! operators throw NullPointerException when the
     * queue map has no "expiration"; expirationAnyToDate converts the raw value.
     */
    private fun expirationAccordingToDynamicDataQueue(): Date {
        if( !hasDynamicDataQueue() ) {
            throw IllegalArgumentException("Requested expiration without dynamicData.queue")
        }
        val queueMapped = dynamicData["queue"]
        val expirationObject = queueMapped!!["expiration"]!!
        return expirationAnyToDate(expirationObject)
    }

    /**
     * Same precondition as the expiration lookup; the untyped "queueTime" value is coerced by
     * forceToInt.
     */
    fun queueTimeAccordingToDynamicDataQueue(): Int {
        if( !hasDynamicDataQueue() ) {
            throw IllegalArgumentException("Requested queueTime without dynamicData.queue")
        }
        val queueMapped = dynamicData["queue"]
        val queueTimeObject = queueMapped!!["queueTime"]!!
        return forceToInt(queueTimeObject)
    }

    /**
     * The cast fails at runtime when "isQueueTimeDefault" is missing or not a Boolean.
     */
    fun isQueueTimeDefaultAccordingToDynamicDataQueue(): Boolean {
        if( !hasDynamicDataQueue() ) {
            throw IllegalArgumentException("Requested isQueueTimeDefault without dynamicData.queue")
        }
        val queueMapped = dynamicData["queue"]
        val isQueueTimeDefaultObject = queueMapped!!["isQueueTimeDefault"]
        return isQueueTimeDefaultObject as Boolean
    }

    fun isTemporarilyClosedAccordingToDynamicDataQueue(): Boolean {
        if( !hasDynamicDataQueue() ) {
            throw IllegalArgumentException("Requested isTemporarilyClosed without dynamicData.queue")
        }
        val queueMapped = dynamicData["queue"]
        val isTemporarilyClosedObject = queueMapped!!["isTemporarilyClosed"]
        return isTemporarilyClosedObject as Boolean
    }

    /**
     * Short-circuits: when the queue time is flagged default, the expiration is never read, so a
     * missing "expiration" only throws for non-default queue times.
     */
    fun isNotQueueTimeDefaultAndNotExpired(): Boolean {
        return !isQueueTimeDefaultAccordingToDynamicDataQueue() && isNotExpired(expirationAccordingToDynamicDataQueue())
    }

    /**
     * True only when "openClosed" exists and its expiration passes isNotExpired; an "openClosed"
     * map without "expiration" throws through !!.
     */
    fun hasCurrentDynamicDataOpenClosed(): Boolean {
        if( dynamicData.containsKey("openClosed") ) {
            val openClosedMapped = dynamicData["openClosed"]
            val expiration = openClosedMapped!!["expiration"]!!
            if( isNotExpired(expirationAnyToDate(expiration)) ) {
                return true
            }
        }
        return false
    }

    /**
     * An expired openClosed entry fails the precondition and throws, so stale data is never
     * reported as open or closed.
     */
    fun isOpenAccordingToDynamicDataOpenClosed(): Boolean {
        if( !hasCurrentDynamicDataOpenClosed() ) {
            throw IllegalArgumentException("Requested isOpen without dynamicData.openClosed")
        }
        val openClosedMapped = dynamicData["openClosed"]
        return openClosedMapped!!["isOpen"] as Boolean
    }

    /**
     * Mixes the LLLocation hash with the id hash, e.g. super hash 2 and id hash 5 give 2*31+5 =
     * 67.
     */
    override fun hashCode(): Int {
        return ((super.hashCode() * 31) + id.hashCode())
    }

    /**
     * Adds up the sizes of all clause collections; null hours or null clauses count as 0, e.g.
     * sizes [0, 2] sum to 2, giving true.
     */
    fun hasHours(): Boolean {
        val weeklyOperatingHours = weeklyOperatingHours
        return 0 != (weeklyOperatingHours?.clauses?.map { it.size }?.sum() ?: 0)
    }

    /**
     * Passes the level and building names and no security text.
     */
    fun locationWithOptionalNearbyLandmarkLevelNameOrBuildingName(): String {
        return locationLabel(nearbyLandmark, level.name, level.building.name, null)
    }

    /**
     * For the venue category "casino" the security text is left out; otherwise isAfterSecurity
     * picks the after- or before-security string. Level and building names are not passed.
     */
    fun locationWithOptionalNearbyLandmarkSecurity(venueCategory: String?): String {
        val afterSecurity: String? = if( venueCategory == "casino" ) {
            null
        } else {
            val context = llConfig().requireApplicationContext()
            context.getString(if (isAfterSecurity) R.string.ll_poi_location_after_security else R.string.ll_poi_location_before_security)
        }

        return locationLabel(nearbyLandmark, null, null, afterSecurity)
    }
}

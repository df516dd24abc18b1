/*
 * Builds the JSON strings for analytics events, with one builder per event type. Each public
 * builder puts its event-specific fields into a map and passes it to
 * createAnalyticsEventsJSONString. That function adds the shared fields (event type, event ID,
 * event version, install ID and timestamp) and serialises the merged map with org.json. Positions
 * go through locationToJSONObject and makeLocationJSONObject, so every position in every event has
 * the same floorId, lat, lng, ordinal and structureId shape. Only the app-and-user-properties
 * builder reads stored values itself; every other builder takes its data as arguments.
 */
package com.dorvomex.sdk.llprivate

import com.dorvomex.sdk.R
import com.mapbox.mapboxsdk.camera.CameraPosition
import org.json.JSONArray
import org.json.JSONObject

/**
 * Reads install, account, product, device and host-app values from LLSharedPreferences and sends
 * them as one appAndUserProperties event. The OS name is always the literal "Android", and the
 * browser and kiosk fields are always null.
 */
fun createAnalyticsEventJSONStringAppAndUserProperties(): String {
    val llSharedPreferences = LLSharedPreferences()

    val installID = llSharedPreferences.loadStringSharedPreference(R.string.ll_shared_preferences_key_install_id)
    val shortAccountID = llSharedPreferences.loadStringSharedPreference(R.string.ll_shared_preferences_key_account_id)
    val locusMapsAndroidSDKProductName = llSharedPreferences.loadStringSharedPreference(R.string.ll_shared_preferences_key_locusMapsAndroidSDKProductName)
    val locusMapsAndroidSDKVersionName = llSharedPreferences.loadStringSharedPreference(R.string.ll_shared_preferences_key_locusMapsAndroidSDKVersionName)
    val timeZone = llSharedPreferences.loadStringSharedPreference(R.string.ll_shared_preferences_key_time_zone)
    val osVersion = llSharedPreferences.loadStringSharedPreference(R.string.ll_shared_preferences_os_version)
    val uiLocale = llSharedPreferences.loadStringSharedPreference(R.string.ll_shared_preferences_ui_locale)
    val hostAppID = llSharedPreferences.loadStringSharedPreference(R.string.ll_shared_preferences_host_app_id)
    val hostAppVersion = llSharedPreferences.loadStringSharedPreference(R.string.ll_shared_preferences_host_app_version)

    // The stored host properties are parsed only when their key exists; otherwise an empty object
    // is sent in their place.
    val hostAppProperties: JSONObject = if (llSharedPreferences.sharedPreferenceForKeyExists(R.string.ll_shared_preferences_key_analyticsUserProperties)) {
        val analyticsUserProperties = llSharedPreferences.loadStringSharedPreference(R.string.ll_shared_preferences_key_analyticsUserProperties)
        hostAnalyticsUserPropertiesStringToJSONObject(analyticsUserProperties)
    } else {
        JSONObject()
    }

    return createAnalyticsEventsJSONString(
        "appAndUserProperties",
        "1",
        installID,
        mapOf(
            "shortAccountId" to shortAccountID,
            "productName" to locusMapsAndroidSDKProductName,
            "productVersion" to locusMapsAndroidSDKVersionName,
            "deviceTimezone" to timeZone,
            "deviceOSName" to "Android",
            "deviceOSVersion" to osVersion,
            "uiLocale" to uiLocale,
            "browserName" to null,
            "browserVersion" to null,
            "kioskName" to null,
            "kioskLocation" to null,
            "hostAppId" to hostAppID,
            "hostAppVersion" to hostAppVersion,
            "hostAppProperties" to hostAppProperties,
        )
    )
}

/**
 * The initiation flag here is the reverse of the other builders: isVisualAPICall true gives "prog"
 * and false gives "user". Origin and destination are always written as navigation points, while a
 * null currentLocation leaves userPosition without an object.
 */
fun createAnalyticsEventJSONStringDirections(
    installID: String,
    venueID: String,
    currentLocation: LLLocation?,
    origin: LLLocation,
    destination: LLLocation,
    isAccessibleRoute: Boolean,
    routedThroughQueues: List<String>,
    referrer: String?,
    isVisualAPICall: Boolean,
    entityIDOrigin: String?,
    entityIDDestination: String?
): String {
    return createAnalyticsEventsJSONString(
        "directions",
        "1",
        installID,
        mapOf(
            "initiation" to if (isVisualAPICall) "prog" else "user",
            "venueId" to venueID,
            "referrer" to referrer,
            "userPosition" to locationToJSONObject(currentLocation),
            "fromPosition" to navigationPointToJSONObject(origin, entityIDOrigin),
            "toPosition" to navigationPointToJSONObject(destination, entityIDDestination),
            "routedThroughQueues" to routedThroughQueues,
            "accessibleRoute" to isAccessibleRoute
        )
    )
}

/**
 * Here isUserInitiated true maps to "user" and false maps to "prog". A null poiID or
 * currentLocation leaves entityId or userPosition without a value.
 */
fun createAnalyticsEventJSONStringEntityView(
    installID: String,
    venueID: String,
    poiID: String? = null,
    currentLocation: LLLocation?,
    isUserInitiated: Boolean,
    referrer: String?,
    actionTypes: List<String>
): String {
    return createAnalyticsEventsJSONString(
        "entityView",
        "1",
        installID,
        mapOf(
            "initiation" to if (isUserInitiated) "user" else "prog",
            "venueId" to venueID,
            "actionTypes" to actionTypes,
            "referrer" to referrer,
            "entityId" to poiID,
            "userPosition" to locationToJSONObject(currentLocation)
        )
    )
}

/**
 * With the defaults, the event is reported as user-initiated with referrer "entityView", and
 * actionValue stays null unless a value is passed.
 */
fun createAnalyticsEventJSONStringExternalAction(
    installID: String,
    venueID: String,
    poiID: String? = null,
    currentLocation: LLLocation?,
    isUserInitiated: Boolean = true,
    referrer: String = "entityView",
    actionType: String,
    actionValue: String? = null
): String {
    return createAnalyticsEventsJSONString(
        "externalAction",
        "1",
        installID,
        mapOf(
            "initiation" to if (isUserInitiated) "user" else "prog",
            "venueId" to venueID,
            "actionType" to actionType,
            "actionValue" to actionValue,
            "referrer" to referrer,
            "entityId" to poiID,
            "userPosition" to locationToJSONObject(currentLocation)
        )
    )
}

/**
 * The center is the camera target, not the user's position; the user's own location goes
 * separately into userPosition.
 */
fun createAnalyticsEventJSONStringMapImpression(
    installID: String,
    venueID: String,
    selectedLevel: Level?,
    cameraPosition: CameraPosition,
    currentOrdinal: Int,
    radius: Int?,
    zoomLevel: Double?,
    visibleEntityIDs: List<String>,
    currentLocation: LLLocation?
): String {
    val lat = cameraPosition.target.latitude
    val lng = cameraPosition.target.longitude
    // With no selected level, floorID and structureID are null, but the ordinal still comes from
    // currentOrdinal. For example, selectedLevel null and currentOrdinal 2 give a center with
    // ordinal 2 and no floor or structure ID.
    val floorID = selectedLevel?.id
    val structureID = selectedLevel?.building?.id

    return createAnalyticsEventsJSONString(
        "mapImpression",
        "1",
        installID,
        mapOf(
            "venueId" to venueID,
            "center" to makeLocationJSONObject(lat, lng, currentOrdinal, floorID, structureID),
            "radius" to radius,
            "zoomLevel" to zoomLevel,
            "heading" to cameraPosition.bearing,
            "pitch" to cameraPosition.tilt,
            "visibleEntities" to JSONArray(visibleEntityIDs),
            "userPosition" to locationToJSONObject(currentLocation)
        )
    )
}

/**
 * This is the only builder that forwards a caller-supplied timestamp; passing null makes
 * createAnalyticsEventsJSONString generate one.
 */
fun createAnalyticsEventJSONStringSearch(
    installID: String,
    venueID: String,
    currentLocation: LLLocation?,
    isUserInitiated: Boolean,
    referrer: String?,
    searchMethod: String?,
    query: String,
    entities: List<String>,
    timestamp: String?
) : String {
    return createAnalyticsEventsJSONString(
        "search",
        "1",
        installID,
        mapOf(
            "initiation" to if (isUserInitiated) "user" else "prog",
            "venueId" to venueID,
            "referrer" to referrer,
            "searchMethod" to searchMethod,
            "query" to query,
            "entities" to entities,
            "userPosition" to locationToJSONObject(currentLocation)
        ),
        timestamp
    )
}

/**
 * The location here is non-null, so userPosition always holds a location object.
 */
fun createAnalyticsEventJSONStringUserPosition(
    installID: String,
    venueID: String,
    currentLocation: LLLocation,
    userPositionSource: String
): String {
    return createAnalyticsEventsJSONString(
        "userPosition",
        "1",
        installID,
        mapOf(
            "venueId" to venueID,
            "userPositionSource" to userPositionSource,
            "userPosition" to locationToJSONObject(currentLocation)
        )
    )
}

/**
 * venueFormat is fixed to "v5", and both referrer fields are always null.
 */
fun createAnalyticsEventJSONStringVenueLoad(
    installID: String,
    venueID: String,
    assetVersion: String,
    didLoadVenueRemotely: Boolean
): String {
    return createAnalyticsEventsJSONString(
        "venueLoad",
        "1",
        installID,
        mapOf<String, Any?>(
            "venueId" to venueID,
            "venueVersion" to assetVersion,
            "venueFormat" to "v5",
            "remote" to didLoadVenueRemotely,
            "urlReferrer" to null,
            "referrerInstallId" to null
        )
    )
}

/**
 * The common fields come first and the event-specific map is added with +. On a duplicate key, the
 * event-specific value replaces the common one. A non-null timestamp is used as given; otherwise
 * generateAnalyticsEventsTimestamp supplies it. The event ID comes from
 * generateAnalyticsEventsUUID on each call, so two calls with equal arguments still differ in
 * _eventId.
 */
fun createAnalyticsEventsJSONString(
    eventType: String,
    eventTypeVersion: String,
    installID: String,
    propertiesSpecificToEventType: Map<String, Any?>,
    timestamp: String? = null
): String {
    val properties = mapOf(
        "_eventType" to eventType,
        "_eventId" to generateAnalyticsEventsUUID(),
        "_eventVersion" to eventTypeVersion,
        "installId" to installID,
        "timestamp" to (timestamp ?: generateAnalyticsEventsTimestamp())
    ) + propertiesSpecificToEventType

    return JSONObject(properties).toString()
}

/**
 * Returns null for a null location. Otherwise it returns the location's coordinates plus its
 * level's ordinal, level ID and building ID.
 */
private fun locationToJSONObject(
    location: LLLocation?
): JSONObject? {
    return if (location != null) {
        makeLocationJSONObject(
            location.latLng.latitude,
            location.latLng.longitude,
            location.level.ordinal,
            location.level.id,
            location.level.building.id
        )
    } else {
        null
    }
}

/**
 * levelID and buildingID may be null; this covers a map center taken with no selected level.
 */
private fun makeLocationJSONObject(
    latitude: Double,
    longitude: Double,
    ordinal: Int,
    levelID: String?,
    buildingID: String?
): JSONObject {
    val mapCoordinateMap = mapOf(
        "floorId" to levelID,
        "lat" to latitude,
        "lng" to longitude,
        "ordinal" to ordinal,
        "structureId" to buildingID
    )

    val properties = mapCoordinateMap

    return JSONObject(properties)
}

/**
 * The !! cannot fail here, because a non-null location always yields an object from
 * locationToJSONObject. isUserPosition is true only for a CurrentLocation. JSONObject.put with a
 * null value removes the key, so a null entityID leaves no entityId entry.
 */
private fun navigationPointToJSONObject(
    location: LLLocation,
    entityID: String?
): JSONObject {
    return locationToJSONObject(location)!!
        .put("isUserPosition", location is CurrentLocation)
        .put("entityId", entityID)
}

/**
 * Input that is not valid JSON makes the constructor throw JSONException, which reaches the caller
 * of createAnalyticsEventJSONStringAppAndUserProperties.
 */
private fun hostAnalyticsUserPropertiesStringToJSONObject(userProperties: String): JSONObject {
    return JSONObject(userProperties)
}

/*
 * Turns JSON from the asset server and from shared preferences into the SDK's venue, building,
 * POI, nav graph, theme and custom action objects, and writes some of them back. It also builds
 * the venue-prefixed asset keys, their disk names, paths and download URLs. The private JsonObject
 * helpers return a default or an empty array for a missing, null or wrongly typed key, so most
 * parsers skip bad entries instead of failing. Callers must parse the buildings first, because
 * POIs and nav nodes are kept only when their level id is one of the buildings' levels. Queue
 * types must be parsed before POIs, and nav nodes and POIs before nav edges.
 */
package com.dorvomex.sdk.llprivate

import android.graphics.Color
import android.graphics.Typeface
import com.dorvomex.sdk.R
import com.dorvomex.sdk.llprotected.LLBeaconRegionEntry
import com.dorvomex.sdk.llpublic.LLVenueFiles
import com.dorvomex.sdk.llpublic.LLVenueList
import com.dorvomex.sdk.llpublic.LLVenueListEntry
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.mapbox.mapboxsdk.geometry.LatLng
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// JSON of the venue list, venue data, POIs, nav graph, theme and the values kept in shared
// preferences, to and from the SDK's objects.

private fun JsonObject.stringOrNull(key: String): String? =
    if (has(key) && !get(key).isJsonNull) get(key).asString else null

/**
 * A missing key or a JSON null gives the default, which is the empty string unless one is passed;
 * Gson's asString gives a number's text, so 12 becomes "12".
 */
private fun JsonObject.string(key: String, defaultValue: String = ""): String = stringOrNull(key) ?: defaultValue

/**
 * Gson's getAsBoolean parses a string value with Boolean.parseBoolean, so "TRUE" reads as true and
 * "yes" or the number 1 reads as false.
 */
private fun JsonObject.boolean(key: String, defaultValue: Boolean): Boolean =
    if (has(key) && !get(key).isJsonNull) get(key).asBoolean else defaultValue

/**
 * Reads the value as a double and truncates it toward zero, so 12.9 gives 12 and -0.5 gives 0; a
 * value written with decimals is accepted where an integer is expected.
 */
private fun JsonObject.int(key: String, defaultValue: Int): Int =
    if (has(key) && !get(key).isJsonNull) get(key).asDouble.toInt() else defaultValue

private fun JsonObject.double(key: String, defaultValue: Double): Double =
    if (has(key) && !get(key).isJsonNull) get(key).asDouble else defaultValue

/**
 * A key that holds an object or a string is treated like a missing key, so callers can iterate the
 * result without checking its type.
 */
private fun JsonObject.array(key: String): JsonArray =
    if (has(key) && get(key).isJsonArray) getAsJsonArray(key) else JsonArray()

/**
 * Returns null for an array or primitive as well as for a missing key, so chained calls such as
 * obj(a)?.obj(b) never throw on a wrong shape.
 */
private fun JsonObject.obj(key: String): JsonObject? =
    if (has(key) && get(key).isJsonObject) getAsJsonObject(key) else null

/**
 * JSON nulls in the array are dropped rather than turned into "null".
 */
private fun JsonArray.strings(): List<String> = mapNotNull { if (it.isJsonNull) null else it.asString }

/**
 * A position given either as [lat, lng] or as an object with latitude/longitude (or lat/lng).
 */
private fun latLngFromJson(element: JsonElement?): LatLng? {
    if (element == null || element.isJsonNull) return null
    if (element.isJsonArray) return extractLatLngFromJsonArray(element.asJsonArray)
    // asJsonObject throws for a primitive such as a string, so only arrays, objects and null are
    // accepted here.
    val jsonObject = element.asJsonObject
    // "latitude" wins over "lat" when both are present; when neither key exists,
    // jsonObject[KEY_LAT] is null and the whole position is rejected with null.
    val lat = if (jsonObject.has(KEY_LATITUDE)) jsonObject[KEY_LATITUDE].asDouble else jsonObject[KEY_LAT]?.asDouble ?: return null
    val lng = if (jsonObject.has(KEY_LONGITUDE)) jsonObject[KEY_LONGITUDE].asDouble else jsonObject[KEY_LNG]?.asDouble ?: return null
    return LatLng(lat, lng)
}

// ---------------------------------------------------------------------------------------------
// Venue list and venue files

fun extractLLVenueFilesFromFilesJsonObject(filesJsonObject: JsonObject?): LLVenueFiles? {
    // A null object gives null, which lets venueListJSONtoObj skip entries that have no files
    // object.
    if (filesJsonObject == null) return null
    // Each file URL the object lacks becomes the empty string instead of making the entry invalid.
    return LLVenueFiles(
        geoJson = filesJsonObject.string(KEY_GEO_JSON),
        nav = filesJsonObject.string(KEY_NAV),
        pois = filesJsonObject.string(KEY_POIS),
        spritesheet = filesJsonObject.string(KEY_SPRITESHEET),
        style = filesJsonObject.string(KEY_STYLE),
        theme = filesJsonObject.string(KEY_THEME),
        venueData = filesJsonObject.string(KEY_VENUEDATA)
    )
}

/**
 * Gson reflection names the JSON fields after the properties of LLVenueFiles.
 */
fun venueFilesObjToJSON(venueFiles: LLVenueFiles): String = Gson().toJson(venueFiles)

/**
 * Parses the venue list: an object keyed by venue id. Keys are stored lower case; an entry without
 * "files" is skipped because nothing of it could be loaded.
 */
fun venueListJSONtoObj(json: String): LLVenueList {
    // asJsonObject throws when the root is an array or primitive, so a malformed list fails the
    // whole parse instead of giving an empty list.
    val root = JsonParser.parseString(json).asJsonObject
    // A linked map keeps the venues in the order they appear in the JSON.
    val venueList = linkedMapOf<String, LLVenueListEntry>()
    for ((venueID, element) in root.entrySet()) {
        // Non-object values under a venue id are skipped silently.
        if (!element.isJsonObject) continue
        val entry = element.asJsonObject
        val files = extractLLVenueFilesFromFilesJsonObject(entry.obj(KEY_FILES)) ?: continue
        // Non-object region entries are dropped; major and minor are null when absent.
        val beaconRegions = entry.array(KEY_BEACON_REGIONS).filter { it.isJsonObject }.map {
            val region = it.asJsonObject
            LLBeaconRegionEntry(
                region.string(KEY_UUID),
                if (region.has("major")) region["major"].asInt else null,
                if (region.has("minor")) region["minor"].asInt else null
            )
        }
        // Keys are lower-cased, but the id falls back to the key as written: "LAX" with no "id"
        // field is stored under "lax" with id "LAX". Two keys that differ only in case collide,
        // and the later one overwrites the earlier.
        venueList[venueIDToLowerCase(venueID)] = LLVenueListEntry(
            airportCode = entry.string(KEY_AIRPORT_CODE),
            assetVersion = entry.string(KEY_ASSET_VERSION),
            beaconRegions = beaconRegions,
            hasDynamicPOIs = entry.boolean(KEY_HAS_DYNAMIC_POIS, false),
            hasDynamicSecurityWaitTimePOIs = entry.boolean(KEY_HAS_DYNAMIC_SECURITY_WAIT_TIME_POIS, false),
            id = entry.stringOrNull(KEY_ID) ?: venueID,
            locale = entry.string(KEY_LOCALE, "en"),
            name = entry.string(KEY_NAME, venueID),
            positioningSupported = entry.array(KEY_POSITIONING_SUPPORTED).strings(),
            files = files
        )
    }
    // The result holds only venues that have a files object.
    return LLVenueList(venueList)
}

/**
 * Writes the scalar fields under the same keys venueListJSONtoObj reads; beacon regions and files
 * are serialized by Gson reflection from the objects' properties.
 */
fun venueListObjToJSON(venueList: LLVenueList): String {
    val root = JsonObject()
    for ((venueID, entry) in venueList) {
        val jsonObject = JsonObject()
        jsonObject.addProperty(KEY_AIRPORT_CODE, entry.airportCode)
        jsonObject.addProperty(KEY_ASSET_VERSION, entry.assetVersion)
        val beaconRegions = JsonArray()
        // Each region becomes a JSON tree rather than a string, so it stays an object inside the
        // array.
        entry.beaconRegions.forEach { beaconRegions.add(Gson().toJsonTree(it)) }
        jsonObject.add(KEY_BEACON_REGIONS, beaconRegions)
        jsonObject.addProperty(KEY_HAS_DYNAMIC_POIS, entry.hasDynamicPOIs)
        jsonObject.addProperty(KEY_HAS_DYNAMIC_SECURITY_WAIT_TIME_POIS, entry.hasDynamicSecurityWaitTimePOIs)
        jsonObject.addProperty(KEY_ID, entry.id)
        jsonObject.addProperty(KEY_LOCALE, entry.locale)
        jsonObject.addProperty(KEY_NAME, entry.name)
        val positioningSupported = JsonArray()
        entry.positioningSupported.forEach { positioningSupported.add(it) }
        jsonObject.add(KEY_POSITIONING_SUPPORTED, positioningSupported)
        // The files JSON is parsed back into a tree so that it nests as an object; added as a
        // string, obj(KEY_FILES) would return null on reading, and the venue would be skipped.
        jsonObject.add(KEY_FILES, JsonParser.parseString(venueFilesObjToJSON(entry.files)))
        // The map key is written as stored, so a list parsed by venueListJSONtoObj is written back
        // with lower-case keys.
        root.add(venueID, jsonObject)
    }
    return root.toString()
}

/**
 * Locale.US keeps the result independent of the device language, where a rule such as Turkish
 * dotless i would change "I".
 */
fun venueIDToLowerCase(venueID: String): String = venueID.lowercase(Locale.US)

// ---------------------------------------------------------------------------------------------
// Asset keys and paths on disk

fun keyNav(venueID: String): String = KEY_LIST_KEY_NAV_PREFIX + venueID

/**
 * The same venue id always gives the same key, which is how deriveDiskNameForKey, assetKeyURL and
 * filterKeyListForDesiredKeys recognise it with ==.
 */
fun keyPOIs(venueID: String): String = KEY_LIST_KEY_POIS_PREFIX + venueID

fun keyVenueData(venueID: String): String = KEY_LIST_KEY_VENUEDATA_PREFIX + venueID

/**
 * The file name of an asset on disk: the venue prefixed keys are stored under their short names
 * ("nav", "pois", "venueData"); the others (theme, style, level ids) keep their key.
 */
fun deriveDiskNameForKey(venueID: String, key: String): String = when (key) {
    // Matches keys against the keys built for this venue id only; a nav key built for a different
    // venue id falls through to else and keeps its full name.
    keyNav(venueID) -> KEY_LIST_ABBREVIATED_KEY_NAV
    keyPOIs(venueID) -> KEY_LIST_ABBREVIATED_KEY_POIS
    keyVenueData(venueID) -> KEY_LIST_ABBREVIATED_KEY_VENUEDATA
    else -> key
}

/**
 * e.g. /A1B2/lax/1.0.3/v5/nav.json
 */
fun venueAssetPath(accountID: String, venueID: String, assetVersion: String, assetFormatVersion: String, diskName: String, extension: String, separator: Char): String =
    "$separator$accountID$separator$venueID$separator$assetVersion$separator$assetFormatVersion$separator$diskName$extension"

/**
 * The list file sits directly under the account folder, next to the per-venue folders
 * venueAssetPath builds.
 */
fun venueListPath(accountID: String, separator: Char): String = "$separator$accountID$separator$LL_VENUES_LIST_FILE_NAME"

/**
 * The folder holding one sub folder per asset version of a venue.
 */
fun getAssetVersionsDir(accountID: String, venueID: String): File =
    File(llCacheDirForDorvoMex(), accountID + File.separator + venueID)

/**
 * A key that orders asset versions numerically part by part: "1.10" sorts after "1.9".
 */
fun parseAssetVersion(assetVersion: String): String =
    assetVersion.split(Regex("[^0-9]+")).filter { it.isNotEmpty() }.joinToString(".") { it.padStart(10, '0') }

/**
 * The base name and the suffix are joined without a separator; spriteSheetFileExtensions supplies
 * the extensions to add.
 */
fun spriteSheetFileNameWithoutExtension(): String = SPRITE_SHEET_FILES_BASE_NAME + SPRITE_SHEET_FILE_SUFFIX

/**
 * The PNG comes before the JSON; each one is a separate file built from the same base name.
 */
fun spriteSheetFileExtensions(): List<String> = listOf(PNG_EXT, JSON_EXT)

/**
 * The sprite sheet URL of the venue files plus the extension (".png" or ".json").
 */
fun spriteSheetURL(venueFiles: LLVenueFiles, spriteSheetFileNameExtension: String): String =
    venueFiles.spritesheet.removeSuffix(PNG_EXT).removeSuffix(JSON_EXT) + spriteSheetFileNameExtension

/**
 * Where an asset key is downloaded from: the venue files name the theme, style, nav, POIs and
 * venue data; the venue id (background) and level ids are feature collections under geoJson.
 */
fun assetKeyURL(venueID: String, assetKey: String, venueFiles: LLVenueFiles): String = when (assetKey) {
    // Theme and style are fixed keys shared by all venues, while nav, POIs and venue data are
    // prefixed with the venue id. Any other key is treated as a feature collection: trailing
    // slashes are trimmed from geoJson and exactly one is added, so "g//" with key "L1" gives
    // "g/L1" followed by JSON_EXT.
    KEY_LIST_KEY_THEME -> venueFiles.theme
    KEY_LIST_KEY_STYLE -> venueFiles.style
    keyNav(venueID) -> venueFiles.nav
    keyPOIs(venueID) -> venueFiles.pois
    keyVenueData(venueID) -> venueFiles.venueData
    else -> venueFiles.geoJson.trimEnd('/') + "/" + assetKey + JSON_EXT
}

/**
 * Keeps the keys the SDK loads: theme, style, the venue's nav, POIs and venue data, and the
 * feature collections (keys without a known prefix).
 */
fun filterKeyListForDesiredKeys(venueID: String, keys: List<String>): List<String> =
    keys.filter { key ->
        key == KEY_LIST_KEY_THEME || key == KEY_LIST_KEY_STYLE ||
            key == keyNav(venueID) || key == keyPOIs(venueID) || key == keyVenueData(venueID) ||
            !(key.startsWith(KEY_LIST_KEY_NAV_PREFIX) || key.startsWith(KEY_LIST_KEY_POIS_PREFIX) ||
                key.startsWith(KEY_LIST_KEY_VENUEDATA_PREFIX) || key == KEY_LIST_KEY_ANDROID_VENUE_FILES)
    }

/**
 * All asset keys of a venue version, as listed by the asset server.
 */
suspend fun findRawKeyList(venueID: String, assetVersion: String): List<String> {
    // The account id is read before the download because it is part of the requested key list
    // path.
    val accountID = llConfig().requireAccountID()
    // The base URL is the assets base plus the base assets path with one trailing slash added; the
    // asset format version is the constant this code reads.
    return llPrivateDI().keyListDownloader.downloadKeyList(
        llAssetsBaseURL() + llBaseAssets() + "/", accountID, venueID, assetVersion, LL_ASSET_FORMAT_VERSION
    )
}

// ---------------------------------------------------------------------------------------------
// Venue data

fun extractVenueName(venueID: String, venueData: JsonObject): String = venueData.string(KEY_NAME, venueID)

fun extractAirportCode(venueID: String, venueData: JsonObject): String? = venueData.stringOrNull(KEY_AIRPORT_CODE)

/**
 * A missing details field gives the empty string, not null.
 */
fun extractVenueDetails(venueID: String, venueData: JsonObject): String = venueData.string(KEY_DETAILS)

/**
 * Venues without a category are treated as airports.
 */
fun extractVenueCategory(venueID: String, venueData: JsonObject): String = venueData.string(KEY_CATEGORY, CATEGORY_AIRPORT)

/**
 * Without the flag in the venue data, food ordering is off.
 */
fun extractEnableGrab(venueID: String, venueData: JsonObject): Boolean = venueData.boolean(KEY_ENABLEGRAB, false)

fun determineHasDynamicPOIs(venueID: String, venueData: JsonObject): Boolean = venueData.boolean(KEY_HAS_DYNAMIC_POIS, false)

fun determineHasDynamicSecurityWaitTimePOIs(venueID: String, venueData: JsonObject): Boolean =
    venueData.boolean(KEY_HAS_DYNAMIC_SECURITY_WAIT_TIME_POIS, false)

/**
 * The venue center; without one, the center of the first building.
 */
fun determineVenueCenterAsLatLng(venueID: String, venueData: JsonObject): LatLng =
    latLngFromJson(venueData[KEY_VENUE_CENTER])
        ?: extractBuildings(venueID, venueData).firstOrNull()?.center
        ?: throw LLException("Venue |$venueID| has neither venueCenter nor structures")

/**
 * The radius defaults to 1000 when absent; decimal values are truncated by the int helper.
 */
fun determineVenueRadius(venueID: String, venueData: JsonObject): Int = venueData.int(KEY_VENUE_RADIUS, 1000)

/**
 * The ordinal of the default level of the default structure; 0 when the data names none.
 */
fun determineDefaultOrdinal(venueID: String, venueData: JsonObject): Int {
    // extractBuildings throws when a structure has no levels, so this does too.
    val buildings = extractBuildings(venueID, venueData)
    // A null or unknown default structure id falls back to the first building: with "T2" named but
    // no building "T2", the first building's default level is used. With no buildings at all, the
    // result is 0.
    val defaultStructureID = venueData.stringOrNull(KEY_DEFAULT_STRUCTURE_ID)
    val building = buildings.firstOrNull { it.id == defaultStructureID } ?: buildings.firstOrNull()
    return building?.defaultLevel?.ordinal ?: 0
}

/**
 * The supported queue types (security and immigration lanes) with their subtypes.
 */
fun determineQueueTypes(venueID: String, venueData: JsonObject): List<QueueType> =
    venueData.array(KEY_QUEUE_TYPES).filter { it.isJsonObject }.map { it.asJsonObject }
        .filter { SUPPORTED_QUEUE_TYPES.contains(it.string(KEY_ID)) }
        .map { queueTypeJSON ->
            QueueType(
                queueTypeJSON.string(KEY_ID),
                queueTypeJSON.array(KEY_SUBTYPES).filter { it.isJsonObject }.map { it.asJsonObject }.map {
                    // The display text falls back to the subtype id, and a subtype is not the
                    // default unless it says so.
                    QueueSubtype(it.string(KEY_ID), it.string(KEY_DISPLAY_TEXT, it.string(KEY_ID)), it.boolean(KEY_DEFAULT, false))
                }
            )
        }

fun extractBuildings(venueID: String, venueData: JsonObject): List<Building> =
    venueData.array(KEY_STRUCTURES).filter { it.isJsonObject }.map { it.asJsonObject }.map { structure ->
        val levels = structure.array(KEY_LEVELS).filter { it.isJsonObject }.map { it.asJsonObject }.map {
            // A level without an ordinal gets 0, so several such levels share ordinal 0.
            Level(it.string(KEY_ID), it.int(KEY_ORDINAL, 0), it.string(KEY_NAME), it.string(KEY_DETAILS))
        }
        // A building needs at least one level, because defaultLevel falls back to levels.first(),
        // which would throw on an empty list.
        if (levels.isEmpty()) {
            throw LLException("Structure |${structure.string(KEY_ID)}| of venue |$venueID| has no levels")
        }
        // A missing or unknown default level id picks the first level in JSON order.
        val defaultLevelID = structure.stringOrNull(KEY_DEFAULT_LEVEL_ID)
        // Bounds points that cannot be read as positions are dropped instead of failing the
        // structure.
        val boundsPolygon = structure.array(KEY_BOUNDS_POLYGON).mapNotNull { latLngFromJson(it) }
        // The center comes from "center" when given, else from the bounds points; shouldDisplay is
        // true unless the structure sets it to false.
        Building(
            id = structure.string(KEY_ID),
            name = structure.string(KEY_NAME),
            center = latLngFromJson(structure[KEY_CENTER]) ?: centerOfLatLngs(boundsPolygon),
            boundsPolygon = boundsPolygon,
            levels = levels,
            defaultLevel = levels.firstOrNull { it.id == defaultLevelID } ?: levels.first(),
            shouldDisplay = structure.boolean(KEY_SHOULD_DISPLAY, true)
        )
    }

/**
 * The level with the given id in any of the buildings; throws when there is none.
 */
fun findLevelById(buildings: List<Building>, levelID: String): Level =
    buildings.flatMap { it.levels }.firstOrNull { it.id == levelID }
        ?: throw IllegalArgumentException("No level with id |$levelID|")

// ---------------------------------------------------------------------------------------------
// POIs

/**
 * The POIs of the venue. The POI data is an object keyed by POI id (or holding them under
 * "pois"); POIs on levels the venue data does not know are skipped.
 */
fun extractPOIs(buildings: List<Building>, poisJSON: JsonObject, locale: Locale, queueTypes: List<QueueType>): List<POI> {
    // With an array under "pois" that array is used; otherwise every value of the root is a
    // candidate. This includes a "pois" value that is an object, since it is not an array.
    val poiElements: List<JsonElement> =
        if (poisJSON.has(KEY_POIS) && poisJSON[KEY_POIS].isJsonArray) poisJSON.getAsJsonArray(KEY_POIS).toList()
        else poisJSON.entrySet().map { it.value }
    // Level ids are looked up across all buildings; when two buildings share a level id,
    // associateBy keeps the last.
    val levelsByID = buildings.flatMap { it.levels }.associateBy { it.id }
    // Non-object elements are dropped, and so are POIs for which extractPOI returns null.
    return poiElements.filter { it.isJsonObject }.mapNotNull { extractPOI(it.asJsonObject, levelsByID, locale, queueTypes) }
}

private fun extractPOI(poiJSON: JsonObject, levelsByID: Map<String, Level>, locale: Locale, queueTypes: List<QueueType>): POI? {
    // The floor and coordinates may sit in a nested "position" object or directly on the POI.
    val position = poiJSON.obj(KEY_POSITION) ?: poiJSON
    // floorId wins over levelId; a POI with neither is skipped.
    val levelID = position.stringOrNull(KEY_FLOOR_ID) ?: position.stringOrNull(KEY_LEVEL_ID) ?: return null
    // A POI on a level the buildings do not have is skipped instead of being given a guessed
    // level.
    val level = levelsByID[levelID] ?: return null
    // The position is an object here, so it needs latitude/longitude or lat/lng keys; the array
    // form does not apply.
    val latLng = latLngFromJson(position) ?: return null
    // Keyword entries that are not objects are ignored.
    val keywords = poiJSON.array(KEY_KEYWORDS).filter { it.isJsonObject }.map { it.asJsonObject }
    // Keywords count as user searchable unless they say otherwise; hidden tags are always added to
    // the searchable tags.
    val tags = keywords.filter { it.boolean(KEY_IS_USER_SEARCHABLE, true) }.map { it.string(KEY_NAME) } +
        poiJSON.array(KEY_HIDDEN_TAGS).strings()
    // Keywords are not displayed unless flagged; the POI's displayTags array is appended. A
    // keyword with isUserSearchable false and isDisplayed true lands in displayTags and
    // programmaticSearchTags, not in tags.
    val displayTags = keywords.filter { it.boolean(KEY_IS_DISPLAYED, false) }.map { it.string(KEY_NAME) } +
        poiJSON.array(KEY_DISPLAY_TAGS).strings()
    // Only keywords that explicitly set isUserSearchable to false land here.
    val programmaticSearchTags = keywords.filter { !it.boolean(KEY_IS_USER_SEARCHABLE, true) }.map { it.string(KEY_NAME) }
    // A link without a url gets the empty string; the label stays null when absent.
    val links = poiJSON.array(KEY_LINKS).filter { it.isJsonObject }.map { it.asJsonObject }.map {
        Link(LinkType.fromString(it.stringOrNull(KEY_TYPE)), it.string(KEY_URL), it.stringOrNull(KEY_LABEL))
    }
    // The raw queue object is also kept as queueProperties, even when it matches no supported
    // queue type.
    val queue = poiJSON.obj(KEY_QUEUE)
    val queueSubtypeForQueueType: Map.Entry<QueueType, QueueSubtype>? = queue?.let {
        // Only queue types kept by determineQueueTypes can match, so a POI whose queue type is not
        // in SUPPORTED_QUEUE_TYPES gets no entry.
        val queueType = queueTypes.firstOrNull { queueType -> queueType.id == it.stringOrNull(KEY_QUEUE_TYPE) }
        val queueSubtype = queueType?.queueSubtypes?.firstOrNull { subtype -> subtype.id == it.stringOrNull(KEY_QUEUE_SUBTYPE) }
        // Both the type and the subtype must match; mapOf(...).entries.first() is used to build
        // the Map.Entry pair.
        if (queueType != null && queueSubtype != null) mapOf(queueType to queueSubtype).entries.first() else null
    }
    // Missing type or id fields become empty strings, so pairs are never null.
    val externalIds = poiJSON.array(KEY_EXTERNAL_IDS).filter { it.isJsonObject }.map { it.asJsonObject }.map {
        Pair(it.string(KEY_TYPE), it.string(KEY_ID))
    }
    // Only values that are maps are kept, and their keys are turned into strings; other dynamic
    // values are dropped.
    @Suppress("UNCHECKED_CAST")
    val dynamicData = (poiJSON.obj(KEY_DYNAMIC_DATA)?.let { jsonObjectToHashMap(it) } ?: emptyMap<String, Any>())
        .mapKeys { it.key.toString() }
        .filterValues { it is Map<*, *> }
        .mapValues { (it.value as Map<*, *>).mapKeys { entry -> entry.key.toString() } as Map<String, Any> }
    // poiId wins over id; a security checkpoint is a POI whose matched queue type is the security
    // lane. The zoom radius defaults to 30, and opening hours are parsed only when the key exists.
    return POI(
        id = poiJSON.stringOrNull(KEY_POI_ID) ?: poiJSON.string(KEY_ID),
        name = poiJSON.string(KEY_NAME),
        description = poiJSON.stringOrNull(KEY_DESCRIPTION),
        mapLabel = poiJSON.stringOrNull(KEY_MAP_LABEL),
        category = poiJSON.string(KEY_CATEGORY),
        icon = poiJSON.stringOrNull(KEY_ICON),
        latLng = latLng,
        level = level,
        nearbyLandmark = poiJSON.stringOrNull(KEY_NEARBY_LANDMARK),
        isAfterSecurity = poiJSON.boolean(KEY_IS_AFTER_SECURITY, false),
        isSecurityCheckpoint = queueSubtypeForQueueType?.key?.id == QUEUE_TYPE_ID_SECURITY_LANE,
        radius = poiJSON.int(KEY_ZOOM_RADIUS, 30),
        tags = tags,
        displayTags = displayTags,
        programmaticSearchTags = programmaticSearchTags,
        images = poiJSON.array(KEY_IMAGES).strings(),
        phone = poiJSON.stringOrNull(KEY_PHONE),
        links = links,
        meetingRoomCapacity = poiJSON.stringOrNull(KEY_CAPACITY),
        weeklyOperatingHours = poiJSON[KEY_OPERATION_HOURS]?.let { extractWeeklyOperatingHours(it) },
        amenities = poiJSON.array(KEY_AMENITIES).strings(),
        queueSubtypeForQueueType = queueSubtypeForQueueType,
        isNavigable = poiJSON.boolean(KEY_IS_NAVIGABLE, true),
        isGrabEnabled = poiJSON.boolean(KEY_IS_GRAB_ENABLED, false),
        additionalAttributes = poiJSON.obj(KEY_ADDITIONAL_ATTRIBUTES),
        queueProperties = queue,
        showWindow = poiJSON.boolean(KEY_SHOW_WINDOW, true),
        externalIds = externalIds,
        dynamicData = dynamicData
    )
}

/**
 * Opening hours as an array of clauses {"day":"Mon","hours":"08:00-17:30"}, one list per week day
 * starting on Sunday; null when no clause is given.
 */
private fun extractWeeklyOperatingHours(element: JsonElement): WeeklyOperatingHours? {
    // A value that is not an array, such as a single string, gives no hours.
    if (!element.isJsonArray) return null
    // Takes the first "H:MM - H:MM" in the hours text, so "Open 8:00 - 17:30" gives 8, 0, 17 and
    // 30. Clauses whose text has no such range are dropped.
    val clauses = element.asJsonArray.filter { it.isJsonObject }.map { it.asJsonObject }.mapNotNull { clause ->
        val match = Regex("""(\d{1,2}):(\d{2})\s*-\s*(\d{1,2}):(\d{2})""").find(clause.string(KEY_HOURS)) ?: return@mapNotNull null
        val (startHour, startMinute, endHour, endMinute) = match.destructured
        // The day is kept as written; it is matched to week days later, ignoring case.
        OperatingHoursClause(clause.string("day"), startHour.toInt(), startMinute.toInt(), endHour.toInt(), endMinute.toInt())
    }
    // When every clause failed to parse, the result is null rather than a week of empty days.
    if (clauses.isEmpty()) return null
    // The week order comes from the two-letter list mapped to three-letter names; getValue throws
    // if a two-letter name has no mapping.
    val days = WEEKDAY_2_LETTER_ABBREVIATIONS.map { WEEKDAY_2_LETTER_ABBREVIATION_TO_3_LETTER.getValue(it) }
    // A day with several clauses keeps all of them, and a clause whose day is not one of the names
    // appears in no list.
    return WeeklyOperatingHours(days.map { day -> clauses.filter { it.day.equals(day, ignoreCase = true) } })
}

/**
 * "Gate 12, Terminal 1 - After security" style label from the parts that are given.
 */
fun locationLabel(nearbyLandmark: String?, levelName: String?, buildingName: String?, security: String?): String =
    listOf(nearbyLandmark, levelName, buildingName, security).filter { !it.isNullOrBlank() }.joinToString(", ")

fun dynamicPOIsJSONToObj(json: String): Map<String, LLDynamicPOIListEntry> {
    // asJsonObject throws when the root is not an object.
    val root = JsonParser.parseString(json).asJsonObject
    // The entries may be nested under "pois" or sit at the root.
    val poisJSON = root.obj(KEY_POIS) ?: root
    @Suppress("UNCHECKED_CAST")
    return poisJSON.entrySet().filter { it.value.isJsonObject }.associate { (poiID, element) ->
        val entry = element.asJsonObject
        // Null attribute values are dropped.
        val dynamicAttributes = (entry.obj("dynamicAttributes")?.let { jsonObjectToHashMap(it) } ?: emptyMap<Any, Any>())
            .mapKeys { it.key.toString() }.filterValues { it != null } as Map<String, Any>
        // Filtered the same way as the dynamic data in extractPOI, so only map values remain.
        val dynamicData = (entry.obj(KEY_DYNAMIC_DATA)?.let { jsonObjectToHashMap(it) } ?: emptyMap<Any, Any>())
            .mapKeys { it.key.toString() }
            .filterValues { it is Map<*, *> }
            .mapValues { (it.value as Map<*, *>).mapKeys { e -> e.key.toString() } as Map<String, Any> }
        // The result is keyed by the JSON key as written, without lower-casing.
        poiID to LLDynamicPOIListEntry(dynamicAttributes, dynamicData)
    }
}

// ---------------------------------------------------------------------------------------------
// Nav graph

/**
 * Nodes {"id", "lat"/"lng" (or latitude/longitude), "floorId"}; nodes on unknown levels are
 * skipped.
 */
fun extractNavNodes(navJSON: JsonObject, buildings: List<Building>): List<NavNode> {
    val levelsByID = buildings.flatMap { it.levels }.associateBy { it.id }
    // A node with no level id, or with one the buildings do not have, is dropped; floorId wins
    // over levelId.
    return navJSON.array(KEY_NODES).filter { it.isJsonObject }.map { it.asJsonObject }.mapNotNull { node ->
        val level = levelsByID[node.stringOrNull(KEY_FLOOR_ID) ?: node.stringOrNull(KEY_LEVEL_ID)] ?: return@mapNotNull null
        // A node without readable coordinates is dropped as well.
        val latLng = latLngFromJson(node) ?: return@mapNotNull null
        // A node without an id gets the empty string, so several such nodes end up sharing one id.
        NavNode(node.string(KEY_ID), level, latLng)
    }
}

/**
 * Edges {"s": start node id, "d": end node id, "l": length in meters, "t": type, "h": highway,
 * "o": id of the POI the edge passes (a security checkpoint), "p": Bézier curve points}. The
 * transit time is the length walked at DEFAULT_WALKING_SPEED_M_PER_MIN (minutes); without a
 * length, the straight distance between the nodes.
 */
fun extractNavEdges(navJSON: JsonObject, navNodes: List<NavNode>, pois: List<POI>): List<NavEdge> {
    // When node ids repeat, associateBy keeps the last node, and edges attach to it.
    val navNodesByID = navNodes.associateBy { it.id }
    val poisByID = pois.associateBy { it.id }
    return navJSON.array(KEY_EDGES).filter { it.isJsonObject }.map { it.asJsonObject }.mapNotNull { edge ->
        val origin = navNodesByID[edge.stringOrNull(KEY_S)] ?: return@mapNotNull null
        // An edge whose start or end node is unknown, or was dropped by extractNavNodes, is
        // dropped too.
        val destination = navNodesByID[edge.stringOrNull(KEY_D)] ?: return@mapNotNull null
        // An edge points at a POI only when "o" names a POI from the list passed in; otherwise poi
        // is null.
        val poi = edge.stringOrNull(KEY_O)?.let { poisByID[it] }
        val isSecurityCheckpoint = poi?.isSecurityCheckpoint ?: false
        // The given length is trusted; without one, the straight distance between the two nodes is
        // used, which ignores any curve.
        val length = if (edge.has(KEY_L)) edge[KEY_L].asDouble else distanceInMeters(origin.latLng, destination.latLng)
        // A curve point is kept only when start, in, out and end all parse; an edge with no
        // complete point gets null instead of an empty list.
        val bezier = edge.array(KEY_P).filter { it.isJsonObject }.map { it.asJsonObject }.mapNotNull {
            val start = latLngFromJson(it["start"]); val `in` = latLngFromJson(it["in"])
            val out = latLngFromJson(it["out"]); val end = latLngFromJson(it["end"])
            if (start != null && `in` != null && out != null && end != null) BezierDefinition(start, `in`, out, end) else null
        }
        // The transit time is the length divided by the walking speed, so it is proportional to
        // the length.
        NavEdge(
            originNavNode = origin,
            destinationNavNode = destination,
            transitTime = length / DEFAULT_WALKING_SPEED_M_PER_MIN,
            navEdgeType = NavEdgeType.navEdgeTypeFor(edge.stringOrNull(KEY_T), isSecurityCheckpoint),
            poi = poi,
            isSecurityCheckpoint = isSecurityCheckpoint,
            isHighway = edge.boolean(KEY_H, false),
            bezierPathDefinition = bezier.ifEmpty { null }
        )
    }
}

fun determineNavEdgeType(navEdgeTypeString: String?, isSecurityCheckpoint: Boolean): NavEdgeType {
    // A checkpoint edge is SecurityCheckpoint whatever its type string says, so ("stairs", true)
    // gives SecurityCheckpoint.
    if (isSecurityCheckpoint) return NavEdgeType.SecurityCheckpoint
    // The type is matched ignoring case; null or unknown strings give Ground, and "bus" and the
    // shuttle name both give Bus.
    return when (navEdgeTypeString?.lowercase(Locale.US)) {
        "train" -> NavEdgeType.Train
        "stairs" -> NavEdgeType.Stairs
        "elevator" -> NavEdgeType.Elevator
        "escalator" -> NavEdgeType.Escalator
        "ramp" -> NavEdgeType.Ramp
        "bus", NAV_EDGE_TYPE_SHUTTLE -> NavEdgeType.Bus
        else -> NavEdgeType.Ground
    }
}

/**
 * Stairs and escalators cannot be taken with a wheelchair; every other edge type can.
 */
fun determineIfIsAccessible(navEdgeType: NavEdgeType): Boolean =
    navEdgeType != NavEdgeType.Stairs && navEdgeType != NavEdgeType.Escalator

// ---------------------------------------------------------------------------------------------
// Values kept in shared preferences

fun queueSubtypesObjToJSON(queueSubtypes: List<QueueSubtype>): String =
    Gson().toJson(queueSubtypes.map { it.id })

/**
 * The saved subtype ids mapped back to the venue's subtypes; ids the venue no longer has are
 * dropped.
 */
fun queueSubtypesJSONToObj(json: String, queueSubtypes: List<QueueSubtype>): List<QueueSubtype> {
    // The result follows the venue's subtype order, not the saved order, and repeated saved ids do
    // not repeat subtypes.
    val ids = JsonParser.parseString(json).asJsonArray.strings()
    return queueSubtypes.filter { ids.contains(it.id) }
}

/**
 * Only POI results and search suggestions are saved; any other result type is skipped by continue.
 * A POI is saved by its id only.
 */
fun recentSearchesObjToJSON(recentSearches: List<SearchResult>): String {
    val jsonArray = JsonArray()
    for (searchResult in recentSearches) {
        val jsonObject = JsonObject()
        when (searchResult) {
            is SearchResultPOI -> {
                jsonObject.addProperty(JSON_KEY_TYPE, KEY_TYPE_SEARCH_RESULT_POI)
                jsonObject.addProperty(JSON_KEY_VALUE, searchResult.poi.id)
            }
            is SearchSuggestion -> {
                jsonObject.addProperty(JSON_KEY_TYPE, KEY_TYPE_SEARCH_SUGGESTION)
                jsonObject.addProperty(JSON_KEY_VALUE, searchResult.searchSuggestion)
            }
            else -> continue
        }
        jsonArray.add(jsonObject)
    }
    return jsonArray.toString()
}

/**
 * Saved recent searches; POIs that are no longer in the venue are dropped.
 */
fun recentSearchesJSONToObj(json: String, poisByID: Map<String, POI>): List<SearchResult> =
    JsonParser.parseString(json).asJsonArray.filter { it.isJsonObject }.map { it.asJsonObject }.mapNotNull {
        // Entries of an unknown or missing type are dropped.
        when (it.stringOrNull(JSON_KEY_TYPE)) {
            // The POI is looked up in the current venue's POIs, so the restored result carries
            // current POI data.
            KEY_TYPE_SEARCH_RESULT_POI -> poisByID[it.string(JSON_KEY_VALUE)]?.let { poi -> SearchResultPOI(poi) }
            KEY_TYPE_SEARCH_SUGGESTION -> SearchSuggestion(it.string(JSON_KEY_VALUE))
            else -> null
        }
    }

// ---------------------------------------------------------------------------------------------
// Custom actions and theme

fun createGrabFoodOrderingCustomAction(): CustomAction {
    // The application context supplies the localized button label.
    val context = llConfig().requireApplicationContext()
    return CustomAction(
        label = context.getString(R.string.ll_grab_button_label),
        value = VALUE_PIN_GRAB_ORDERING,
        icon = GRAB_ORDERING_PNG,
        normalColor = Color.parseColor(HASH_CHAR + GRAB_ORDERING_CUSTOM_ACTION_NORMAL_COLOR_STRING),
        behavior = CustomActionBehavior.Grab
    )
}

/**
 * Custom actions from a JSON array in the host app's assets:
 * [{"label", "value", "icon", "normalColor", "behavior"}]. A missing file gives no actions.
 */
suspend fun loadCustomActions(pathRelativeToAssetsDir: String): List<CustomAction> = withContext(Dispatchers.IO) {
    // The asset is read on the IO dispatcher. A read failure is logged and gives no actions, while
    // invalid JSON is not caught here and reaches the caller.
    val json = try {
        readAssetFromAssetsDirectoryAsString(llConfig().requireApplicationContext(), pathRelativeToAssetsDir)
    } catch (e: java.io.IOException) {
        llLogWarning(e)
        return@withContext emptyList<CustomAction>()
    }
    val root = JsonParser.parseString(json)
    // The root may be the array itself or an object holding it under "customActions".
    val array = if (root.isJsonArray) root.asJsonArray else root.asJsonObject.array("customActions")
    // A missing or invalid normal color gives dark gray. A behavior of "grab", in any case, gives
    // Grab; any other value, including none, gives Search.
    array.filter { it.isJsonObject }.map { it.asJsonObject }.map {
        CustomAction(
            label = it.string(KEY_LABEL),
            value = it.string(KEY_VALUE),
            icon = it.string(KEY_ICON),
            normalColor = parseColorOrDefault(it.stringOrNull(KEY_NORMAL_COLOR), Color.DKGRAY),
            behavior = if (it.string(KEY_BEHAVIOR).equals("grab", ignoreCase = true)) CustomActionBehavior.Grab else CustomActionBehavior.Search
        )
    }
}

/**
 * Color.parseColor throws IllegalArgumentException for text it cannot read, which is caught here
 * and turned into the default.
 */
private fun parseColorOrDefault(color: String?, defaultColor: Int): Int =
    try {
        // A leading "#" is added when missing, so "FF0000" and "#FF0000" give the same color.
        if (color.isNullOrBlank()) defaultColor else Color.parseColor(if (color.startsWith(HASH_CHAR)) color else HASH_CHAR + color)
    } catch (e: IllegalArgumentException) {
        defaultColor
    }

/**
 * Theme JSON {"colors": {"globalBackground": "#FFFFFF", ...}, "fonts": {"H1_Medium":
 * {"fontSize": 24, "fontWeight": "medium"}, ...}}; the dark theme, when given, overrides the
 * entries it has. Entries missing from both fall back to a plain light theme.
 */
fun parseLLUIThemeJson(baseJSON: String, darkJSON: String?): LLUITheme {
    val base = JsonParser.parseString(baseJSON).asJsonObject
    val dark = darkJSON?.let { JsonParser.parseString(it).asJsonObject }
    // The override is per key: a dark value wins even when it fails to parse, and then the default
    // is used, not the base value.
    fun color(key: String, defaultColor: Int): Int {
        val fromDark = dark?.obj(KEY_COLORS)?.stringOrNull(key)
        return parseColorOrDefault(fromDark ?: base.obj(KEY_COLORS)?.stringOrNull(key), defaultColor)
    }
    fun font(key: String, defaultSize: Float, defaultWeight: String): LLUIFont {
        // The whole font object is taken from the dark theme when it has one. With a dark entry
        // that lacks fontSize, the size is the default, not the base theme's.
        val fontJSON = dark?.obj(KEY_FONTS)?.obj(key) ?: base.obj(KEY_FONTS)?.obj(key)
        val size = fontJSON?.double(KEY_FONT_SIZE, defaultSize.toDouble())?.toFloat() ?: defaultSize
        // Weights are matched ignoring case, and an unknown weight gives the default typeface.
        val typeface = when ((fontJSON?.stringOrNull(KEY_FONT_WEIGHT) ?: defaultWeight).lowercase(Locale.US)) {
            LL_FONT_WEIGHT_BOLD -> Typeface.DEFAULT_BOLD
            "medium" -> Typeface.create("sans-serif-medium", Typeface.NORMAL)
            "light" -> Typeface.create("sans-serif-light", Typeface.NORMAL)
            else -> Typeface.DEFAULT
        }
        return LLUIFont(typeface, size)
    }
    // These are the fallbacks used for any color neither theme sets.
    val white = Color.WHITE
    val text = Color.parseColor("#212121")
    val primary = Color.parseColor("#0078D2")
    // Every color and font is resolved through color() and font(), so a theme can set any subset
    // of keys.
    return LLUITheme(
        globalBackground = color(KEY_globalBackground, white),
        globalOverlay = color(KEY_globalOverlay, Color.parseColor("#66000000")),
        globalPrimary = color(KEY_globalPrimary, primary),
        globalPrimaryButton = color(KEY_globalPrimaryButton, primary),
        globalPrimaryButtonHover = color(KEY_globalPrimaryButtonHover, Color.parseColor("#005DA3")),
        globalPrimaryButtonText = color(KEY_globalPrimaryButtonText, white),
        globalPrimaryText = color(KEY_globalPrimaryText, text),
        globalSecondary = color(KEY_globalSecondary, Color.GRAY),
        globalSecondaryButton = color(KEY_globalSecondaryButton, white),
        globalSecondaryButtonHover = color(KEY_globalSecondaryButtonHover, Color.LTGRAY),
        globalSecondaryButtonText = color(KEY_globalSecondaryButtonText, primary),
        globalSecondaryText = color(KEY_globalSecondaryText, Color.GRAY),
        mapNavBackground = color(KEY_mapNavBackground, white),
        mapNavSearchResults = color(KEY_mapNavSearchResults, primary),
        mapNavSearchResultsText = color(KEY_mapNavSearchResultsText, white),
        mapNavText = color(KEY_mapNavText, text),
        myLocationPrimaryButton = color(KEY_myLocationPrimaryButton, primary),
        myLocationPrimaryButtonHover = color(KEY_myLocationPrimaryButtonHover, Color.parseColor("#005DA3")),
        statusClosedDepartedArrivedOccupiedBackground = color(KEY_statusClosedDepartedArrivedOccupiedBackground, Color.parseColor("#FDECEA")),
        statusClosedDepartedArrivedOccupiedText = color(KEY_statusClosedDepartedArrivedOccupiedText, Color.parseColor("#C62828")),
        statusOnTimeAndOpenBackground = color(KEY_statusOnTimeAndOpenBackground, Color.parseColor("#E8F5E9")),
        statusOnTimeAndOpenText = color(KEY_statusOnTimeAndOpenText, Color.parseColor("#2E7D32")),
        statusSuccessBackground = color(KEY_statusSuccessBackground, Color.parseColor("#2E7D32")),
        statusWaitTimeBackground = color(KEY_statusWaitTimeBackground, Color.parseColor("#FFF3E0")),
        statusWaitTimeText = color(KEY_statusWaitTimeText, Color.parseColor("#E65100")),
        widgetBackground = color(KEY_widgetBackground, white),
        widgetIcons = color(KEY_widgetIcons, text),
        widgetText = color(KEY_widgetText, text),
        h1Medium = font(KEY_H1_Medium, 24f, "medium"),
        h1Regular = font(KEY_H1_Regular, 24f, LL_FONT_WEIGHT_NORMAL),
        h2Bold = font(KEY_H2_Bold, 18f, LL_FONT_WEIGHT_BOLD),
        h2Light = font(KEY_H2_Light, 18f, "light"),
        h2Medium = font(KEY_H2_Medium, 18f, "medium"),
        h2Regular = font(KEY_H2_Regular, 18f, LL_FONT_WEIGHT_NORMAL),
        h3Bold = font(KEY_H3_Bold, 16f, LL_FONT_WEIGHT_BOLD),
        h3Medium = font(KEY_H3_Medium, 16f, "medium"),
        h3Regular = font(KEY_H3_Regular, 16f, LL_FONT_WEIGHT_NORMAL),
        h4Medium = font(KEY_H4_Medium, 14f, "medium"),
        h4Regular = font(KEY_H4_Regular, 14f, LL_FONT_WEIGHT_NORMAL),
        h5Medium = font(KEY_H5_Medium, 12f, "medium"),
        h5Regular = font(KEY_H5_Regular, 12f, LL_FONT_WEIGHT_NORMAL),
        h6Medium = font(KEY_H6_Medium, 10f, "medium"),
        h6Regular = font(KEY_H6_Regular, 10f, LL_FONT_WEIGHT_NORMAL)
    )
}

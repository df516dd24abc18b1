package com.dorvomex.sdk.llprivate

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.viewModelScope
import com.dorvomex.sdk.R
import com.dorvomex.sdk.llpublic.LLNavAccessibilityType
import com.dorvomex.sdk.llpublic.LLNavigationPoint
import com.dorvomex.sdk.llpublic.LLNavigationPointForPOI
import com.dorvomex.sdk.llpublic.LLNavigationPointForPosition
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.mapboxsdk.geometry.LatLng
import java.io.File
import java.util.Locale
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.sin
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.xdrop.fuzzywuzzy.model.BoundExtractedResult

// ---------------------------------------------------------------------------------------------
// Geometry

fun centerOfLatLngs(latLngs: List<LatLng>): LatLng {
    if (latLngs.isEmpty()) return LatLng(0.0, 0.0)
    return LatLng(latLngs.map { it.latitude }.average(), latLngs.map { it.longitude }.average())
}

/**
 * Ray casting test; an empty or degenerate polygon contains nothing.
 */
fun isLatLngInBoundsPolygon(latLng: LatLng, boundsPolygon: List<LatLng>): Boolean {
    if (boundsPolygon.size < 3) return false
    var inside = false
    var j = boundsPolygon.size - 1
    for (i in boundsPolygon.indices) {
        val pi = boundsPolygon[i]
        val pj = boundsPolygon[j]
        if ((pi.latitude > latLng.latitude) != (pj.latitude > latLng.latitude) &&
            latLng.longitude < (pj.longitude - pi.longitude) * (latLng.latitude - pi.latitude) / (pj.latitude - pi.latitude) + pi.longitude
        ) {
            inside = !inside
        }
        j = i
    }
    return inside
}

/**
 * Distance in meters from the building center to its farthest bounds point.
 */
fun buildingRadiusApproximation(building: Building): Int =
    building.boundsPolygon.maxOfOrNull { distanceInMeters(building.center, it) }?.toInt() ?: DEFAULT_BUILDING_RADIUS_METERS

private const val DEFAULT_BUILDING_RADIUS_METERS = 200

/**
 * Latitude shift, in degrees, that puts a POI in the middle of the map area above the POI view
 * for the given camera bearing (degrees).
 */
fun calculateLatitudeOffsetToCenterPOIInVisibleAreaOfMapAbovePOIView(cameraPositionBearing: Double): Double =
    OFFSET_FOR_CENTERING_ABOVE_POI_WINDOW_IN_METERS * cos(Math.toRadians(cameraPositionBearing))

fun calculateLongitudeOffsetToCenterPOIInVisibleAreaOfMapAbovePOIView(cameraPositionBearing: Double): Double =
    OFFSET_FOR_CENTERING_ABOVE_POI_WINDOW_IN_METERS * sin(Math.toRadians(cameraPositionBearing))

/**
 * Meters per dp at a zoom level (512 dp tiles), at the given latitude.
 */
fun metersPerDpAtZoom(zoom: Double, latitude: Double): Double =
    78271.51696402048 * cos(Math.toRadians(latitude)) / 2.0.pow(zoom)

/**
 * Radius in meters of the circle that fits the map view (width and height in px) at a zoom.
 */
fun convertZoomToRadius(context: Context, zoom: Double, width: Float, height: Float, latitude: Double): Double {
    val smallerSideDp = pxToDP(context, minOf(width, height).toDouble())
    return metersPerDpAtZoom(zoom, latitude) * smallerSideDp / 2.0
}

/**
 * The zoom at which a circle of the radius fits the map view, capped at LL_MAXIMUM_ZOOM.
 */
fun convertRadiusToZoom(context: Context, radius: Int, width: Float, height: Float, latitude: Double): Double {
    val smallerSideDp = max(1.0, pxToDP(context, minOf(width, height).toDouble()))
    val metersPerDp = max(1.0, radius.toDouble()) * 2.0 / smallerSideDp
    val zoom = Math.log(78271.51696402048 * cos(Math.toRadians(latitude)) / metersPerDp) / Math.log(2.0)
    return minOf(LL_MAXIMUM_ZOOM, zoom)
}

/**
 * Whether the camera looks at the location: the same ordinal is rendered and the camera target is
 * within 50 dp of it at the current zoom.
 */
fun isCameraTargetNearLocation(cameraTarget: LatLng, latLngLevel: LatLngLevel, renderedOrdinal: Int, zoom: Double): Boolean {
    if (latLngLevel.level.ordinal != renderedOrdinal) return false
    val nearDistance = max(5.0, metersPerDpAtZoom(zoom, cameraTarget.latitude) * 50.0)
    return distanceInMeters(cameraTarget, latLngLevel.latLng) <= nearDistance
}

/**
 * Compass bearing in degrees from one point to another.
 */
fun bearingBetween(from: LatLng, to: LatLng): Double {
    val lat1 = Math.toRadians(from.latitude)
    val lat2 = Math.toRadians(to.latitude)
    val dLng = Math.toRadians(to.longitude - from.longitude)
    val y = sin(dLng) * cos(lat2)
    val x = cos(lat1) * sin(lat2) - sin(lat1) * cos(lat2) * cos(dLng)
    return (Math.toDegrees(atan2(y, x)) + 360.0) % 360.0
}

/**
 * Heading from the current location towards the way point after the one nearest to it on the
 * path; 0 when the path has no way point ahead.
 */
fun calculateHeadingFromCurrentLocation(currentLocation: CurrentLocation, navPath: NavPath): Double {
    val wayPoints = navPath.wayPoints
    if (wayPoints.isEmpty()) return 0.0
    val nearestIndex = wayPoints.indices.minByOrNull { distanceInMeters(wayPoints[it].latLng, currentLocation.latLng) } ?: 0
    val next = wayPoints.getOrNull(nearestIndex + 1) ?: return 0.0
    return bearingBetween(currentLocation.latLng, next.latLng)
}

/**
 * The selected building's center, or the venue center.
 */
fun getDefaultLatLng(llState: LLState): LatLng =
    llState.selectedBuilding?.center ?: llState.venue!!.venueCenter

fun getDefaultZoomRadius(llState: LLState): Int =
    llState.selectedBuilding?.let { buildingRadiusApproximation(it) } ?: llState.venue!!.venueRadius

// ---------------------------------------------------------------------------------------------
// POIs

fun indexPOIsByID(pois: List<POI>): Map<POIID, POI> = pois.associateBy { it.id }

fun poisOnOrdinal(pois: List<POI>, ordinal: Int): List<POI> = pois.filter { it.level.ordinal == ordinal }

fun getSearchResultPOIsForLevel(searchResultPOIs: List<POI>?, level: Level): List<POI> =
    searchResultPOIs?.filter { it.level.id == level.id } ?: emptyList()

/**
 * "food.coffee" -> "food"; null for a category without parent.
 */
fun extractSuperCategoryFromCategory(category: String): String? =
    if (category.contains(PROPERTY_ACCESSOR)) category.substringBeforeLast(PROPERTY_ACCESSOR) else null

/**
 * Security checkpoint POIs of the same checkpoint (same primaryQueueId, or same nearby landmark
 * and level) list each other as other lanes.
 */
fun deriveSecurityLanesForSecurityPOIs(pois: List<POI>, poisByID: Map<String, POI>, queueTypes: List<QueueType>) {
    val securityLane = queueTypeTypeSecurityLane(queueTypes) ?: return
    val securityPOIs = pois.filter { it.isSecurityCheckpoint && it.queueSubtypeForQueueType?.key == securityLane }
    fun checkpointKey(poi: POI): String =
        poi.queueProperties?.get(KEY_PRIMARY_QUEUE_ID)?.takeIf { !it.isJsonNull }?.asString
            ?: "${poi.nearbyLandmark}|${poi.level.id}"
    val byCheckpoint = securityPOIs.groupBy { checkpointKey(it) }
    for (poi in securityPOIs) {
        poi.otherSecurityLanes = byCheckpoint.getValue(checkpointKey(poi)).filter { it.id != poi.id && poisByID.containsKey(it.id) }
    }
}

fun queueTypeTypeSecurityLane(queueTypes: List<QueueType>): QueueType? =
    queueTypes.firstOrNull { it.id == QUEUE_TYPE_ID_SECURITY_LANE }

/**
 * The subtypes chosen through the public API (queue type id -> subtype ids) as the venue's
 * objects; unknown ids are dropped.
 */
fun convertExternalSelectedQueueSubtypesToInternal(selectedQueueSubtypes: Map<String, List<String>>, queueTypes: List<QueueType>): Map<QueueType, List<QueueSubtype>> =
    selectedQueueSubtypes.mapNotNull { (queueTypeID, subtypeIDs) ->
        val queueType = queueTypes.firstOrNull { it.id == queueTypeID } ?: return@mapNotNull null
        queueType to queueType.queueSubtypes.filter { subtypeIDs.contains(it.id) }
    }.toMap()

fun convertExternalAccessibilityTypeToInternal(accessibilityType: LLNavAccessibilityType): NavAccessibilityType =
    when (accessibilityType) {
        LLNavAccessibilityType.Accessible -> NavAccessibilityType.Accessible
        LLNavAccessibilityType.Direct -> NavAccessibilityType.Direct
    }

/**
 * The location a public navigation point stands for: the POI with the id, or a named position on
 * a level. Null when the POI or level is unknown.
 */
fun makeLLLocationForLLNavigationPoint(navigationPoint: LLNavigationPoint, pois: List<POI>, buildings: List<Building>, currentLocation: CurrentLocation?): LLLocation? =
    when (navigationPoint) {
        is LLNavigationPointForPOI -> pois.firstOrNull { it.id == navigationPoint.poiID }
        is LLNavigationPointForPosition -> {
            val level = buildings.flatMap { it.levels }.firstOrNull { it.id == navigationPoint.levelID }
            level?.let {
                LLLocation(LatLng(navigationPoint.latitude, navigationPoint.longitude), it, DEFAULT_LL_LOCATION_FOR_POSITION_RADIUS, navigationPoint.name)
            }
        }
        else -> currentLocation
    }

/**
 * Downloads the dynamic data of the venue's POIs, writes it into the POIs and hands them on. When
 * the download fails the POIs are handed on unchanged, after a warning.
 */
suspend fun updateDynamicPOIs(accountID: String, venueID: String, poisByID: Map<POIID, POI>, pois: List<POI>, onPOIsUpdated: suspend (List<POI>) -> Unit) {
    val dynamicPOIs = try {
        llPrivateDI().dynamicPOIsDownloader.downloadDynamicPOIs(accountID, venueID)
    } catch (cancellation: CancellationException) {
        throw cancellation
    } catch (throwable: Throwable) {
        llLogWarning(throwable)
        emptyMap()
    }
    for ((poiID, entry) in dynamicPOIs) {
        val poi = poisByID[poiID] ?: continue
        poi.dynamicData = poi.dynamicData + entry.dynamicData
        (entry.dynamicAttributes[KEY_IS_NAVIGABLE] as? Boolean)?.let { poi.isNavigable = it }
        (entry.dynamicAttributes[KEY_IS_GRAB_ENABLED] as? Boolean)?.let { poi.isGrabEnabled = it }
    }
    onPOIsUpdated(pois)
}

/**
 * What the view model does with freshly updated dynamic POIs: store them and refresh an open POI
 * view.
 */
fun dynamicPOIUpdate(llViewModel: LLViewModel): suspend (List<POI>) -> Unit = { pois -> dispatchPOIUpdates(llViewModel, pois) }

fun provideCustomBadgesIfShouldBeShown(areCustomBadgesShown: Boolean, customBadges: List<CustomBadge>): List<CustomBadge> =
    if (areCustomBadgesShown) customBadges else emptyList()

/**
 * Sets the map badge of one POI, replacing an earlier custom badge of it.
 */
fun overrideMapBadgeInternal(llViewModel: LLViewModel, poiID: String, badge: String) {
    val customBadges = llViewModel.requireStateValue().customBadges.filter { it.poiID != poiID } + CustomBadge(poiID, badge)
    llViewModel.dispatchAction(LLAction.SetCustomBadges(customBadges))
}

/**
 * Adds each POI's label and category to the features of a level feature collection that carry
 * its id.
 */
fun injectPOILabels(featureCollectionJSON: String, pois: List<POI>): String {
    val poisByID = indexPOIsByID(pois)
    return mapFeatures(featureCollectionJSON) { feature ->
        val poiID = featurePOIID(feature) ?: return@mapFeatures
        val poi = poisByID[poiID] ?: return@mapFeatures
        feature.addStringProperty(KEY_MAP_LABEL, poi.mapLabel ?: poi.name)
        feature.addStringProperty(KEY_CATEGORY, poi.category)
    }
}

/**
 * Sets the custom badge property on the features of the badged POIs.
 */
fun injectCustomBadges(featureCollectionJSON: String, customBadges: List<CustomBadge>): String {
    if (customBadges.isEmpty()) return featureCollectionJSON
    val badgesByPOIID = customBadges.associate { it.poiID to it.badge }
    return mapFeatures(featureCollectionJSON) { feature ->
        val badge = featurePOIID(feature)?.let { badgesByPOIID[it] } ?: return@mapFeatures
        feature.addStringProperty(KEY_CUSTOM_BADGE, CUSTOM_BADGE_PREFIX + badge)
    }
}

private fun featurePOIID(feature: Feature): String? =
    when {
        feature.hasNonNullValueForProperty(KEY_POI_ID) -> feature.getStringProperty(KEY_POI_ID)
        feature.hasNonNullValueForProperty(KEY_ID) -> feature.getStringProperty(KEY_ID)
        else -> null
    }

private fun mapFeatures(featureCollectionJSON: String, block: (Feature) -> Unit): String {
    val featureCollection = FeatureCollection.fromJson(featureCollectionJSON)
    featureCollection.features()?.forEach(block)
    return featureCollection.toJson()
}

/**
 * The feature collection of one level, from disk or downloaded.
 */
suspend fun Application.featureCollectionForLevel(venue: Venue, level: Level): String =
    loadJSONAssetKeyAndMaybeCacheToDisk(venue.id, venue.assetVersion, level.id, venue.venueFiles)

/**
 * Cuts the category icons out of the sprite sheet; the sprite JSON maps each icon name to its
 * x, y, width and height in the PNG.
 */
fun extractCategoryBitmapsFromSpriteSheet(spriteSheetPNGFile: File, spriteSheetJSONFile: File): Map<String, Bitmap> {
    val spriteSheet = BitmapFactory.decodeFile(spriteSheetPNGFile.absolutePath) ?: return emptyMap()
    val spriteJSON = JsonParser.parseString(loadJSONStringFromFile(spriteSheetJSONFile)).asJsonObject
    return spriteJSON.entrySet().filter { it.value.isJsonObject }.mapNotNull { (name, value) ->
        val sprite = value.asJsonObject
        val x = sprite[KEY_X].asInt
        val y = sprite[KEY_Y].asInt
        val width = sprite[KEY_WIDTH].asInt
        val height = sprite[KEY_HEIGHT].asInt
        if (width <= 0 || height <= 0 || x + width > spriteSheet.width || y + height > spriteSheet.height) null
        else name to Bitmap.createBitmap(spriteSheet, x, y, width, height)
    }.toMap()
}

// ---------------------------------------------------------------------------------------------
// Mapbox style and theme rules

/**
 * For each layer of the style, the paint and layout properties whose values are expressions; the
 * map view re-applies them when it re-styles a layer.
 */
fun deriveMapBoxLayerPropertySelectionRules(styleJSON: JsonObject): Map<String, Set<MapboxLayerPropertySelectionRule>> {
    val layers = if (styleJSON.has(KEY_LAYERS)) styleJSON.getAsJsonArray(KEY_LAYERS) else return emptyMap()
    return layers.filter { it.isJsonObject }.map { it.asJsonObject }.associate { layer ->
        val rules = mutableSetOf<MapboxLayerPropertySelectionRule>()
        for (group in listOf(KEY_PAINT, KEY_LAYOUT)) {
            val properties = if (layer.has(group) && layer[group].isJsonObject) layer.getAsJsonObject(group) else continue
            for ((propertyName, value) in properties.entrySet()) {
                if (value.isJsonArray && PropertyNamesToPropertyValues.containsKey(propertyName)) {
                    rules.add(MapboxLayerPropertySelectionRule(propertyName, value.toString()))
                }
            }
        }
        (if (layer.has(KEY_ID)) layer[KEY_ID].asString else "") to rules.toSet()
    }.filterKeys { it.isNotEmpty() }
}

/**
 * Theme rules by dark mode (false: light, true: dark): category -> attribute -> value. The dark
 * set takes the dark attributes ("darkFillColor" ...) under their light names, falling back to
 * the light value.
 */
fun deriveMapBoxThemeRules(themeJSON: JsonObject): Map<Boolean, Map<String, Map<String, Any>>> {
    val light = mutableMapOf<String, Map<String, Any>>()
    val dark = mutableMapOf<String, Map<String, Any>>()
    for ((category, value) in themeJSON.entrySet()) {
        if (!value.isJsonObject) continue
        val attributes = value.asJsonObject
        val lightAttributes = mutableMapOf<String, Any>()
        val darkAttributes = mutableMapOf<String, Any>()
        THEME_ATTRIBUTES.forEachIndexed { index, attribute ->
            val lightValue = attributes[attribute]?.takeIf { it.isJsonPrimitive }?.let { primitiveValue(it.asJsonPrimitive) }
            val darkValue = attributes[THEME_DARK_ATTRIBUTES[index]]?.takeIf { it.isJsonPrimitive }?.let { primitiveValue(it.asJsonPrimitive) }
            lightValue?.let { lightAttributes[attribute] = it }
            (darkValue ?: lightValue)?.let { darkAttributes[attribute] = it }
        }
        light[category] = lightAttributes
        dark[category] = darkAttributes
    }
    return mapOf(false to light, true to dark)
}

private fun primitiveValue(primitive: com.google.gson.JsonPrimitive): Any =
    when {
        primitive.isBoolean -> primitive.asBoolean
        primitive.isNumber -> primitive.asDouble
        else -> primitive.asString
    }

// ---------------------------------------------------------------------------------------------
// Search

fun extractUniqueStringsFromStringMatches(fuzzyResults: List<BoundExtractedResult<String>>, threshold: Int): List<String> =
    fuzzyResults.filter { it.score >= threshold }.map { it.referent }.distinct()

fun processSearchString(text: String): String = canonicalizeTokens(text, Locale.getDefault())

fun filterOutNonNavigableLocations(searchResultPOIs: List<SearchResultPOI>): List<SearchResultPOI> =
    searchResultPOIs.filter { it.poi.isNavigable }

private const val MAXIMUM_RECENT_SEARCHES = 10

/**
 * Puts the result first; an equal earlier entry is removed, and the list keeps at most 10.
 */
fun maybePrependToRecentSearches(searchResult: SearchResult, recentSearches: List<SearchResult>): List<SearchResult> =
    (listOf(searchResult) + recentSearches.filter { it != searchResult }).take(MAXIMUM_RECENT_SEARCHES)

/**
 * Prepends several results, keeping their order.
 */
fun maybePrependToRecentSearches(searchResults: List<SearchResult>, recentSearches: List<SearchResult>): List<SearchResult> =
    searchResults.foldRight(recentSearches) { searchResult, acc -> maybePrependToRecentSearches(searchResult, acc) }

/**
 * The POI id in a query of the form "[123]", else null.
 */
fun maybeExtractHiddenPOIIDFromQuery(query: String?): String? =
    query?.trim()?.let { HIDDEN_POI_ID_QUERY_REGEX.matchEntire(it)?.groupValues?.get(1) }

/**
 * Whether the query asks for the about dialog ("about:").
 */
fun tryExtractAboutColon(query: String?): Boolean = query?.trim()?.lowercase(Locale.US) == ABOUT_COLON

/**
 * Typed queries wait DEBOUNCE_SEARCH_TIME_MILLIS so that only the last keystroke searches; an
 * empty query runs at once.
 */
fun debounceTimeForQuery(query: String?): Long = if (query.isNullOrBlank()) 0L else DEBOUNCE_SEARCH_TIME_MILLIS

/**
 * A function that runs action only for the last call made within waitMillis of each other; each
 * call cancels the pending one.
 */
fun <T> debounceFunctionFactory(waitMillis: Long, action: (T) -> Unit): (T, CoroutineScope) -> Unit {
    var pending: Job? = null
    return { value: T, scope: CoroutineScope ->
        pending?.cancel()
        pending = scope.launch {
            delay(waitMillis)
            action(value)
        }
    }
}

/**
 * Entity views are logged only when something named the view's origin; repopulating an open view
 * (walk times, dynamic POIs) passes no referrer.
 */
fun skipLoggingEntityView(referrer: String?, isUserInitiated: Boolean): Boolean = referrer == null

// ---------------------------------------------------------------------------------------------
// Navigation

fun navPathToNavNodeList(navPath: NavPath): List<NavNode> =
    if (navPath.navEdges.isEmpty()) emptyList()
    else listOf(navPath.navEdges.first().originNavNode) + navPath.navEdges.map { it.destinationNavNode }

/**
 * The nav node on the location's level nearest to it, if within range meters.
 */
fun findClosestNavNodeOnSameLevelWithinRange(navNodes: List<NavNode>, latLngLevel: LatLngLevel, range: Double): NavNode? =
    navNodes.filter { it.level == latLngLevel.level }
        .map { it to distanceInMeters(it.latLng, latLngLevel.latLng) }
        .filter { it.second <= range }
        .minByOrNull { it.second }?.first

fun determineOriginNavNode(navNodes: List<NavNode>, origin: LLLocation): NavNode? =
    findClosestNavNodeOnSameLevelWithinRange(navNodes, origin, MAXIMUM_ALLOWED_DISTANCE_FROM_NAV_NODE_TO_NAVIGATION_POINT_IN_METERS)

fun determineDestinationNavNode(navNodes: List<NavNode>, destination: LatLngLevel): NavNode? =
    findClosestNavNodeOnSameLevelWithinRange(navNodes, destination, MAXIMUM_ALLOWED_DISTANCE_FROM_NAV_NODE_TO_NAVIGATION_POINT_IN_METERS)

/**
 * One key per accessibility type and queue subtype selection, e.g.
 * "Direct|SecurityLane:general,tsapre".
 */
fun calculateCacheKeyForNavEdgesFiltered(selectedQueueSubtypes: Map<QueueType, List<QueueSubtype>>, accessibilityType: NavAccessibilityType): String =
    accessibilityType.name + "|" + selectedQueueSubtypes.entries.sortedBy { it.key.id }
        .joinToString(";") { (queueType, subtypes) -> queueType.id + ":" + subtypes.map { it.id }.sorted().joinToString(",") }

/**
 * Drops edges a route must not use: for Accessible, edges that are not accessible; for any type,
 * security checkpoint edges whose lane is not among the selected subtypes of its queue type (a
 * queue type without selection keeps all its lanes).
 */
fun filterNavEdges(navEdges: List<NavEdge>, selectedQueueSubtypes: Map<QueueType, List<QueueSubtype>>, accessibilityType: NavAccessibilityType): List<NavEdge> =
    navEdges.filter { navEdge ->
        val accessibleOK = accessibilityType != NavAccessibilityType.Accessible || navEdge.isAccessible()
        val laneOK = if (navEdge.isSecurityCheckpoint && navEdge.poi?.queueSubtypeForQueueType != null) {
            val selected = selectedQueueSubtypes[navEdge.queueType()]
            selected.isNullOrEmpty() || selected.contains(navEdge.queueSubtype())
        } else {
            true
        }
        accessibleOK && laneOK
    }

fun navSegmentsExist(navSegments: List<NavSegment>?): Boolean = !navSegments.isNullOrEmpty()

fun navSegmentsExistForAtLeastOneAccessibilityType(navSegmentsByNavAccessibilityType: Map<NavAccessibilityType, List<NavSegment>>): Boolean =
    navSegmentsByNavAccessibilityType.values.any { navSegmentsExist(it) }

fun aNavPathGoesThroughSecurityCheckpoint(navPathsByNavAccessibilityType: Map<NavAccessibilityType, NavPath>): Boolean =
    navPathsByNavAccessibilityType.values.any { it.passesThroughSecurityCheckpoint() }

fun navSegmentIndexIsNotOutOfBounds(llState: LLState, navSegmentIndex: Int): Boolean {
    val navSegments = llState.navSegmentsByNavAccessibilityType[llState.navAccessibilityType] ?: return false
    return navSegmentIndex in navSegments.indices
}

/**
 * The first way point of the path, or a node at the origin when the path is empty.
 */
fun getOriginNavNodeForNavPathOrIfNoneDefaultToOrigin(llState: LLState, navPath: NavPath): NavNode =
    navPath.wayPoints.firstOrNull() ?: llState.origin!!.let { NavNode(it.name, it.level, it.latLng) }

/**
 * True when the location is farther from every way point on its level than the configured
 * recalculation distance (or the path has no way point on that level).
 */
fun isDistanceFromCurrentLocationToNavPathGreaterThanThreshold(currentLocation: CurrentLocation, navPath: NavPath): Boolean {
    val distances = navPath.wayPoints.filter { it.level == currentLocation.level }.map { distanceInMeters(it.latLng, currentLocation.latLng) }
    val threshold = llConfig().distanceFromCurrentLocationToNavPathRequiredToRecalculateRouteInMeters.toDouble()
    return distances.isEmpty() || distances.minOrNull()!! > threshold
}

/**
 * Each path starting at the edge whose origin is the way point nearest to the current location
 * (on its level); edges before it have been walked already.
 */
fun removeNavEdgesThatHaveAlreadyBeenWalkedAndTrimNavPathsToCurrentLocation(navPathsByNavAccessibilityType: Map<NavAccessibilityType, NavPath>, currentLocation: CurrentLocation): Map<NavAccessibilityType, NavPath> =
    navPathsByNavAccessibilityType.mapValues { (_, navPath) ->
        val edges = navPath.navEdges
        val nearestEdgeIndex = edges.indices
            .filter { edges[it].originNavNode.level == currentLocation.level }
            .minByOrNull { distanceInMeters(edges[it].originNavNode.latLng, currentLocation.latLng) }
        if (nearestEdgeIndex == null || nearestEdgeIndex == 0) navPath else NavPath(edges.subList(nearestEdgeIndex, edges.size))
    }

/**
 * Turn-by-turn segments of each path: a start, one segment per run of edges of the same kind
 * (ground edges are walking), and an end at the destination. An empty path has no segments.
 */
fun deriveNavSegmentsFromNavPaths(
    origin: LLLocation,
    destination: LLLocation,
    navAccessibilityTypes: List<NavAccessibilityType>,
    navPathsByNavAccessibilityType: Map<NavAccessibilityType, NavPath>
): Map<NavAccessibilityType, List<NavSegment>> {
    val context = llConfig().requireApplicationContext()
    return navAccessibilityTypes.associateWith { navAccessibilityType ->
        val navPath = navPathsByNavAccessibilityType[navAccessibilityType]
        if (navPath == null || navPath.navEdges.isEmpty()) {
            emptyList()
        } else {
            val segments = mutableListOf<NavSegment>()
            segments.add(NavSegment(context.getString(R.string.ll_nav_instruction_start), origin.fullName(), NavSegmentType.Starting, false, "", "", 0, 0.0, 0, 0))
            var runStart = 0
            val edges = navPath.navEdges
            while (runStart < edges.size) {
                val type = edges[runStart].navEdgeType
                var runEnd = runStart
                while (runEnd + 1 < edges.size && edges[runEnd + 1].navEdgeType == type) runEnd++
                val run = edges.subList(runStart, runEnd + 1)
                val time = run.sumOf { it.effectiveTransitTime() }
                val segmentType = navSegmentTypeFor(type)
                val levelDifference = run.last().destinationNavNode.level.ordinal - run.first().originNavNode.level.ordinal
                val toLevel = run.last().destinationNavNode.level
                val closedPOI = run.mapNotNull { it.poi }.firstOrNull { it.hasDynamicDataQueue() && it.isTemporarilyClosedAccordingToDynamicDataQueue() }
                val segmentDestination = if (runEnd == edges.size - 1) destination.fullName() else toLevel.getNameWithOptionalDetails()
                segments.add(
                    NavSegment(
                        instruction = context.getString(navInstructionFor(segmentType)),
                        destination = segmentDestination,
                        navSegmentType = segmentType,
                        isTemporarilyClosed = closedPOI != null,
                        segmentClosedText = if (closedPOI != null) context.getString(R.string.ll_directions_closed) else "",
                        estimatedTimeText = context.getString(R.string.ll_minutes, Math.ceil(time).toInt()),
                        levelDifference = levelDifference,
                        estimatedTime = time,
                        stopsCount = run.size,
                        wayPointIndex = runStart
                    )
                )
                runStart = runEnd + 1
            }
            segments.add(NavSegment(context.getString(R.string.ll_nav_instruction_end), destination.fullName(), NavSegmentType.Ending, false, "", "", 0, 0.0, 0, edges.size))
            segments
        }
    }
}

private fun navSegmentTypeFor(navEdgeType: NavEdgeType): NavSegmentType = when (navEdgeType) {
    NavEdgeType.Ground -> NavSegmentType.Walk
    NavEdgeType.Train -> NavSegmentType.Train
    NavEdgeType.Stairs -> NavSegmentType.Stairs
    NavEdgeType.Elevator -> NavSegmentType.Elevator
    NavEdgeType.Escalator -> NavSegmentType.Escalator
    NavEdgeType.Ramp -> NavSegmentType.Ramp
    NavEdgeType.Bus -> NavSegmentType.Bus
    NavEdgeType.SecurityCheckpoint -> NavSegmentType.SecurityCheckpoint
}

private fun navInstructionFor(navSegmentType: NavSegmentType): Int = when (navSegmentType) {
    NavSegmentType.Walk -> R.string.ll_nav_instruction_walk
    NavSegmentType.Train -> R.string.ll_nav_instruction_train
    NavSegmentType.Stairs -> R.string.ll_nav_instruction_stairs
    NavSegmentType.Elevator -> R.string.ll_nav_instruction_elevator
    NavSegmentType.Escalator -> R.string.ll_nav_instruction_escalator
    NavSegmentType.Ramp -> R.string.ll_nav_instruction_ramp
    NavSegmentType.Bus -> R.string.ll_nav_instruction_bus
    NavSegmentType.SecurityCheckpoint -> R.string.ll_nav_instruction_security
    NavSegmentType.Starting -> R.string.ll_nav_instruction_start
    NavSegmentType.Ending -> R.string.ll_nav_instruction_end
}

fun indexNavEdgesByOrigin(navEdges: List<NavEdge>): Map<NavNode, List<NavEdge>> = navEdges.groupBy { it.originNavNode }

fun navEdgeHashId(originNavNode: NavNode, destinationNavNode: NavNode): String = originNavNode.id + "->" + destinationNavNode.id

/**
 * Edges by origin and destination id; of parallel edges the faster one is kept.
 */
fun indexNavEdgesByHashId(navEdges: List<NavEdge>): Map<String, NavEdge> {
    val index = mutableMapOf<String, NavEdge>()
    for (navEdge in navEdges) {
        val key = navEdgeHashId(navEdge.originNavNode, navEdge.destinationNavNode)
        val existing = index[key]
        if (existing == null || makeClosedEdgesTheSlowestOptionButNotInfinitelySlow(navEdge) < makeClosedEdgesTheSlowestOptionButNotInfinitelySlow(existing)) {
            index[key] = navEdge
        }
    }
    return index
}

fun findNavEdgeByOriginAndDestination(navEdges: List<NavEdge>, originNavNode: NavNode, destinationNavNode: NavNode): NavEdge =
    navEdges.filter { it.originNavNode == originNavNode && it.destinationNavNode == destinationNavNode }
        .minByOrNull { makeClosedEdgesTheSlowestOptionButNotInfinitelySlow(it) }
        ?: throw IllegalStateException("No nav edge from |$originNavNode| to |$destinationNavNode|")

/**
 * The transit time used for the search: an edge through a temporarily closed checkpoint costs
 * HIGH_TRANSIT_TIME_FOR_CLOSED_NAV_EDGES, so it is taken only when nothing else leads there.
 */
fun makeClosedEdgesTheSlowestOptionButNotInfinitelySlow(navEdge: NavEdge): Double {
    val poi = navEdge.poi
    val closed = poi != null && poi.hasDynamicDataQueue() && poi.isTemporarilyClosedAccordingToDynamicDataQueue()
    return if (closed) HIGH_TRANSIT_TIME_FOR_CLOSED_NAV_EDGES else navEdge.effectiveTransitTime()
}

fun navEdgesToString(navEdges: NavPath): String = navEdges.navEdges.joinToString(", ")

// ---------------------------------------------------------------------------------------------
// Initialization steps run in parallel by initializeSideEffectLaunch

/**
 * Loads the UI theme.
 */
suspend fun LLViewModel.initializeSideEffectStep1() {
    loadLLUITheme()
}

/**
 * Once the POIs and the search indices are in state, loads recent searches and primes the search
 * cache, then starts security lanes and background downloads without waiting for them.
 */
suspend fun LLViewModel.initializeSideEffectStep2(assetVersion: String) {
    while (requireStateValue().poisByID == null || requireStateValue().keywordIndex == null) {
        delay(STANDARD_DELAY_FOR_COROUTINES_WHILE_LOOPS)
    }
    val firstPriorityJobs = mutableListOf<Job>()
    kotlinx.coroutines.coroutineScope {
        launchFirstPriorityJobs(firstPriorityJobs, this@initializeSideEffectStep2, this@initializeSideEffectStep2)
    }
    val secondPriorityJobs = mutableListOf<Job>()
    viewModelScope.launchSecondPriorityJobs(secondPriorityJobs, this)
}

// ---------------------------------------------------------------------------------------------
// Background download of newer venue assets (PrepareInBackground)

/**
 * Starts the download of the venue version to download, if it is not on the device yet.
 */
internal fun prepareDownloadJobs(jobs: MutableList<Job>, scope: CoroutineScope, llViewModel: LLViewModel) {
    jobs.add(scope.launch(llFaultTolerantCoroutineExceptionHandler) {
        llViewModel.llFaultTolerantMaybeDownloadAssetsInBackground()
    })
}

/**
 * Checks that the downloaded version is complete on disk; an incomplete one is reported as a
 * warning.
 */
internal fun verifyDownloadJobs(jobs: MutableList<Job>, llViewModel: LLViewModel) {
    jobs.add(llViewModel.viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
        val venueID = llViewModel.requireStateValue().venueIDToLoad!!
        val assetVersion = llViewModel.requireStateValue().assetVersionToDownload!!
        if (!com.dorvomex.sdk.llpublic.LLVenueDatabase().isVersionOfVenueAvailableOnDevice(venueID, assetVersion)) {
            llLogWarning(LLException("Venue |$venueID| version |$assetVersion| is not complete on the device"))
        }
    })
}

/**
 * Downloads the sprite sheet PNG and JSON of the venue version in parallel and writes them to
 * disk.
 */
internal fun spriteSheetDownloadBlock(venueID: String, assetVersion: String, venueFiles: com.dorvomex.sdk.llpublic.LLVenueFiles): suspend CoroutineScope.() -> Unit = {
    for (extension in spriteSheetFileExtensions()) {
        launch(kotlinx.coroutines.Dispatchers.IO) {
            val body = llPrivateDI().spriteSheetFileDownloader.downloadSpriteSheetFile(venueFiles, extension)
                ?: throw LLException("No sprite sheet |$extension| for venue |$venueID|")
            body.use { writeResponseBodyToDisk(fileForAssetKey(venueID, assetVersion, spriteSheetFileNameWithoutExtension(), extension), it) }
        }
    }
}

/*
 * Computes directions between two navigation points in a venue and keeps the venue, its POIs and
 * its navigation graph cached in memory after the first load. The public getDirections blocks the
 * calling thread, lowercases the venue ID and loads the venue and POIs. It refreshes dynamic POIs,
 * then loads the graph for the updated POIs and passes everything to getDirectionsForAssets, which
 * reports through the callback. setCurrentLocation stores a location that both endpoints are
 * resolved against, so it needs to be called before getDirections for that location to count.
 * Filtered edge sets are also cached per venue and replaced by the pathfinder's callback.
 */
package com.dorvomex.sdk.llpublic

import com.dorvomex.sdk.llprivate.CurrentLocation
import com.dorvomex.sdk.llprivate.EMPTY_NAV_PATH
import com.dorvomex.sdk.llprivate.NavEdge
import com.dorvomex.sdk.llprivate.NavNode
import com.dorvomex.sdk.llprivate.NavPath
import com.dorvomex.sdk.llprivate.POI
import com.dorvomex.sdk.llprivate.Venue
import com.dorvomex.sdk.llprivate.convertExternalAccessibilityTypeToInternal
import com.dorvomex.sdk.llprivate.convertExternalSelectedQueueSubtypesToInternal
import com.dorvomex.sdk.llprivate.findLevelById
import com.dorvomex.sdk.llprivate.findShortestPathsForQueueSubtypesAndAccessibilityType
import com.dorvomex.sdk.llprivate.getNavGraphForLatestAssets
import com.dorvomex.sdk.llprivate.getPOIsForLatestAssets
import com.dorvomex.sdk.llprivate.getVenueForLatestAssets
import com.dorvomex.sdk.llprivate.indexPOIsByID
import com.dorvomex.sdk.llprivate.llConfig
import com.dorvomex.sdk.llprivate.llLatLngToMapboxLatLng
import com.dorvomex.sdk.llprivate.makeLLLocationForLLNavigationPoint
import com.dorvomex.sdk.llprivate.updateDynamicPOIs
import com.dorvomex.sdk.llprivate.venueIDToLowerCase
import kotlinx.coroutines.runBlocking

class LLNavigationDatabase {
    private val venuesByVenueID = mutableMapOf<String, Venue>()
    private val poisByVenueID = mutableMapOf<String, List<POI>>()
    private val navGraphByVenueID = mutableMapOf<String, Pair<List<NavNode>, List<NavEdge>>>()
    /**
     * Holds, per venue ID, the filtered edges last handed back by the pathfinder; a venue's entry
     * starts as an empty map and is overwritten on each search through the lambda passed to
     * findShortestPathsForQueueSubtypesAndAccessibilityType.
     */
    private var navEdgesFilteredByVenueID = mutableMapOf<String, Map<String, List<NavEdge>>>()

    /**
     * Stays null until setCurrentLocation succeeds, and goes back to null when that call gets a
     * null latLng, venueID or levelID.
     */
    internal var currentLocation: CurrentLocation? = null

    internal suspend fun getDirectionsForAssets(venue: Venue,
                             pois: List<POI>,
                             navGraph: Pair<List<NavNode>, List<NavEdge>>,
                             originNavigationPoint: LLNavigationPoint,
                             destinationNavigationPoint: LLNavigationPoint,
                             selectedQueueSubtypes: Map<String, List<String>>,
                             accessibilityType: LLNavAccessibilityType,
                             callback: LLOnGetDirectionsCallback
    ) {
        // Both endpoints are resolved from the same POIs, buildings and current location; either
        // may come back null.
        val originLLLocation = makeLLLocationForLLNavigationPoint(originNavigationPoint, pois, venue.buildings, this.currentLocation)
        val destinationLLLocation = makeLLLocationForLLNavigationPoint(destinationNavigationPoint, pois, venue.buildings, this.currentLocation)

        val internalSelectedQueueTypes = convertExternalSelectedQueueSubtypesToInternal(selectedQueueSubtypes, venue.queueTypes)
        val internalAccessibilityType = convertExternalAccessibilityTypeToInternal(accessibilityType)
        val venueID = venue.id
        // Ensures an entry exists so the !! on the next line cannot fail; the first request for a
        // venue passes an empty filtered map.
        if(! (venueID in navEdgesFilteredByVenueID) ) {
            navEdgesFilteredByVenueID[venueID] = emptyMap()
        }
        val navEdgesFiltered = navEdgesFilteredByVenueID[venueID]!!

        var navPath: NavPath
        // A missing endpoint still ends in successCallback, with EMPTY_NAV_PATH and the null
        // location or locations inside the LLNavPath.
        if (originLLLocation == null || destinationLLLocation == null) {
            // No path without originLatLng and destinationLatLng
            navPath = EMPTY_NAV_PATH
        } else {
            val navNodes = navGraph.first
            val navEdges = navGraph.second
            // Despite its name, the list holds only the destination; the result is a map keyed by
            // each target location, which is why the destination is looked up after the search.
            val originAndDestinationLLLocations = listOf(destinationLLLocation)
            val shortestPathsForQueueSubtypesAndAccessibilityType = findShortestPathsForQueueSubtypesAndAccessibilityType(navNodes, navEdges,
                navEdgesFiltered, originLLLocation, originAndDestinationLLLocations, internalSelectedQueueTypes, internalAccessibilityType, {
                    newNavEdgesFiltered ->
                        navEdgesFilteredByVenueID[venueID] = newNavEdgesFiltered
                })
            // If the result has no entry for the destination, the !! throws, and getDirections'
            // catch turns that into failureCallback.
            navPath = shortestPathsForQueueSubtypesAndAccessibilityType[destinationLLLocation]!!
        }

        callback.successCallback(LLNavPath(originLLLocation, destinationLLLocation, navPath))
    }

    /**
     * Once a venue's graph is cached, later calls return it unchanged whatever pois are passed, so
     * only the POIs from the first load shape the graph.
     */
    internal suspend fun getNavGraphForLatestAssetsLazily(venueID: String, pois: List<POI>): Pair<List<NavNode>, List<NavEdge>> {
        // Lazily get these assets.
        val venueIDAsLowerCase = venueIDToLowerCase(venueID)
        if(! (venueIDAsLowerCase in navGraphByVenueID) ) {
            val navGraph = getNavGraphForLatestAssets(venueIDAsLowerCase, pois)
            navGraphByVenueID[venueIDAsLowerCase] = navGraph
        }
        return navGraphByVenueID[venueIDAsLowerCase]!!
    }

    /**
     * Unlike the graph loader, this does not lowercase the ID itself; getDirections passes an
     * already lowercased ID.
     */
    private suspend fun getPOIsForLatestAssetsLazily(venueID: String): List<POI> {
        // Lazily get these assets.
        if (!(venueID in poisByVenueID)) {
            val pois = getPOIsForLatestAssets(venueID)
            poisByVenueID[venueID] = pois
        }
        return poisByVenueID[venueID]!!
    }

    /**
     * Does not lowercase either; both callers pass venueIDToLowerCase output, so cache keys stay
     * consistent.
     */
    internal suspend fun getVenueForLatestAssetsLazily(venueID: String): Venue {
        // Lazily get these assets.
        if(! (venueID in venuesByVenueID) ) {
            val venue = getVenueForLatestAssets(venueID)
            venuesByVenueID[venueID] = venue
        }
        return venuesByVenueID[venueID]!!
    }

    @Deprecated("use LLNavigationDatabase.getDirections with signature LLNavigationPoint for origin and destination",
        ReplaceWith(
            "getDirections(venueID, LLNavigationPointForPOI(originPOIID), LLNavigationPointForPOI(destinationPOIID), accessibilityType, selectedQueueSubtypes, callback)",
            "com.dorvomex.sdk.llpublic.LLNavigationPointForPOI",
            "com.dorvomex.sdk.llpublic.LLNavigationPointForPOI"))
    /**
     * Wraps each POI ID in LLNavigationPointForPOI and delegates to the navigation-point overload.
     */
    fun getDirections(venueID: String, originPOIID: String, destinationPOIID: String, accessibilityType: LLNavAccessibilityType, selectedQueueSubtypes: Map<String, List<String>>, callback: LLOnGetDirectionsCallback) {
        getDirections(venueID, LLNavigationPointForPOI(originPOIID), LLNavigationPointForPOI(destinationPOIID), accessibilityType, selectedQueueSubtypes, callback)
    }

    fun getDirections(venueID: String, originNavigationPoint: LLNavigationPoint, destinationNavigationPoint: LLNavigationPoint, accessibilityType: LLNavAccessibilityType, selectedQueueSubtypes: Map<String, List<String>>, callback: LLOnGetDirectionsCallback) {
        // Every Throwable raised during this call, including a failed asset load or the !! above,
        // goes to failureCallback instead of propagating to the caller.
        try {
            val venueIDAsLowerCase = venueIDToLowerCase(venueID)
            // runBlocking makes this public call synchronous: the caller's thread waits for
            // loading, the POI update and the path search.
            runBlocking {
                val venue = getVenueForLatestAssetsLazily(venueIDAsLowerCase)
                val pois = getPOIsForLatestAssetsLazily(venueIDAsLowerCase)
                val customerOrAccountID = llConfig().requireAccountID()
                val indexedPOIs = indexPOIsByID(pois)
                // The graph is fetched inside the update callback so that, on a venue's first
                // request, it is built from the updated POIs rather than the cached originals.
                updateDynamicPOIs(customerOrAccountID, venueIDAsLowerCase, indexedPOIs, pois) { updatedPOIs ->
                    val navGraph = getNavGraphForLatestAssetsLazily(venueIDAsLowerCase, updatedPOIs)
                    getDirectionsForAssets(venue, updatedPOIs, navGraph, originNavigationPoint, destinationNavigationPoint, selectedQueueSubtypes, accessibilityType, callback)
                }
            }
        } catch (e: Throwable) {
            callback.failureCallback(e)
        }
    }

    @Throws(InterruptedException::class)
    fun setCurrentLocation(latLng: LLLatLng?, venueID: String?, levelID: String?) {
        // The calling thread blocks here too, because resolving the level may require loading the
        // venue.
        runBlocking {
            val currentLocationMapboxLatLng = llLatLngToMapboxLatLng(latLng)

            // Clear the currentLocation when currentLocation cleared via setCurrentLocation(null, null, null).
            if(currentLocationMapboxLatLng == null) {
                currentLocation = null
                return@runBlocking
            }

            // currentLocation can't be set until we have a venue, so set currentLocation back to null if no venueID and levelID are passed.
            if(venueID == null || levelID == null) {
                currentLocation = null
                return@runBlocking
            }

            // Get the venueID in lowercase format.
            val venueIDAsLowerCase = venueIDToLowerCase(venueID)

            // convert the level ID to a level
            val venue = getVenueForLatestAssetsLazily(venueIDAsLowerCase)
            // The level is found among the venue's buildings; the raw levelID is used as given,
            // without lowercasing.
            val levelForLevelID = findLevelById(venue.buildings, levelID)

            // Finally, set the currentLocation.
            val currentLocation = CurrentLocation(currentLocationMapboxLatLng, levelForLevelID, 5)
            // The qualified this is needed because the local val currentLocation shadows the
            // property.
            this@LLNavigationDatabase.currentLocation = currentLocation
        }
    }
}

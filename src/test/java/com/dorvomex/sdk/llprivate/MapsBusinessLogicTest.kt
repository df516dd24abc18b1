/*
 * Calls the map logic's top-level functions directly, with no view model and no Android runtime,
 * on the fixture venue from MapsTestData. Inputs are built by hand as LLState objects, POI lists,
 * keyword indices and nav graphs. The tests then check either the returned action lists and
 * results or values derived by LLState.
 */
package com.dorvomex.sdk.llprivate

import com.google.gson.JsonParser
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.geometry.LatLng
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Level selection, search and route finding rules behind the map jobs.
 */
class MapsBusinessLogicTest {

    /**
     * A fixed camera on the terminal's center at zoom 17, passed where a function needs the
     * current view.
     */
    private val camera = CameraPosition.Builder().target(LatLng(33.94, -118.40)).zoom(17.0).bearing(0.0).build()

    @Test
    fun selectedLevelIsTheSelectedBuildingsLevelOnTheRenderedOrdinal() {
        val llState = LLState()
        llState.selectedBuilding = MapsTestData.terminal
        // Ordinal 1 belongs to level2 in the fixture, so level2 is selected. No level has ordinal
        // 7, so selectedLevel becomes null.
        llState.renderedOrdinal = 1
        assertEquals(MapsTestData.level2, llState.selectedLevel)
        llState.renderedOrdinal = 7
        assertEquals(null, llState.selectedLevel)
    }

    @Test
    fun changingToLevelWithOneSearchResultOpensThatPOI() {
        val poi = MapsTestData.poi("7", "Gate 7", level = MapsTestData.level2)
        val llState = LLState().apply {
            venue = MapsTestData.venue
            // Two results, but only one is on level2, so changing to level2 leaves exactly one
            // result there.
            searchResultPOIs = listOf(poi, MapsTestData.poi("8", "Gate 8", level = MapsTestData.level1))
        }

        val actions = actionsForChangingLevelAndZoomingToSearchResultsOrBuildingCenter(llState, MapsTestData.level2, camera.target, camera, false, false)

        // The level change comes first and the highlight of the single POI last, with that POI
        // opened under the searchResultList tag in between.
        assertEquals(LLAction.ChangeLevelStart(MapsTestData.level2), actions.first())
        assertTrue(actions.contains(LLAction.PopulatePOIViewStart(poi, "searchResultList", true)))
        assertEquals(LLAction.HighlightPOIsStart(listOf(poi)), actions.last())
    }

    @Test
    fun changingToLevelWithoutResultsPansToBuildingOnlyWhenTargetIsOutside() {
        val llState = LLState().apply { venue = MapsTestData.venue }
        // The first target is the terminal's center, inside its outline. The second lies far
        // outside it, so only the second is expected to get a pan, and that pan goes to the
        // center.
        val inside = actionsForChangingLevelAndZoomingToSearchResultsOrBuildingCenter(llState, MapsTestData.level2, LatLng(33.9400, -118.4000), camera, false, false)
        val outside = actionsForChangingLevelAndZoomingToSearchResultsOrBuildingCenter(llState, MapsTestData.level2, LatLng(34.5, -118.0), camera, false, false)

        assertFalse(inside.any { it is LLAction.PanAndZoomStart })
        assertTrue(outside.any { it is LLAction.PanAndZoomStart && it.panLatLng == MapsTestData.terminal.center })
    }

    @Test
    fun searchANDsTermsWithinAListAndFiltersByCategoryPrefix() {
        val coffee = MapsTestData.poi("1", "Coffee Bar", tags = listOf("coffee", "snacks"), category = "food")
        val shop = MapsTestData.poi("2", "News Shop", tags = listOf("snacks"), category = "shop")
        // buildIndices supplies the keyword index that search reads.
        val indices = buildIndices(listOf(coffee, shop))

        // All terms in one inner list must match. Snacks alone matches both POIs, while snacks
        // with coffee matches only the coffee POI.
        val both = search(indices.keywordIndex, listOf(listOf("snacks")), Locale.US).map { it.poi }
        val and = search(indices.keywordIndex, listOf(listOf("snacks", "coffee")), Locale.US).map { it.poi }
        // The category-prefixed term is searched, and the result is passed through the filter
        // along with the same query. Only the shop POI is expected to remain.
        val byCategory = maybeFilterOutSearchResultsForCategorySearch(
            search(indices.keywordIndex, listOf(listOf("shop:snacks")), Locale.US), listOf(listOf("shop:snacks"))
        ).map { it.poi }

        assertEquals(setOf(coffee, shop), both.toSet())
        assertEquals(listOf(coffee), and)
        assertEquals(listOf(shop), byCategory)
    }

    @Test
    fun recentSearchesPutNewestFirstWithoutDuplicates() {
        val a = SearchResultPOI(MapsTestData.poi("1", "A"))
        val b = SearchResultPOI(MapsTestData.poi("2", "B"))
        // The older list holds a separate A object with the same contents. The result puts the new
        // A first and drops the old one, so duplicates are found by equality, not identity.
        val recent = maybePrependToRecentSearches(a, listOf(b, SearchResultPOI(MapsTestData.poi("1", "A"))))
        assertEquals(listOf<SearchResult>(a, b), recent)
    }

    @Test
    fun suggestionGetsTheWalkTimeStoredForAnotherCopyOfTheSamePOI() {
        val stored = MapsTestData.poi("7", "Gate 7")
        val suggested = SearchResultPOI(MapsTestData.poi("7", "Gate 7"))
        // The map's key is a different POI object with equal contents, and its 120.0 is still
        // found, so the lookup relies on POI equality and hashing.
        val sorted = suggestedLocationsSortedWithCurrentLocation(listOf(suggested), hashMapOf<LLLocation, Double>(stored to 120.0))
        assertEquals(120.0, sorted.single().transitTime)
    }

    @Test
    fun hiddenPOIQueryNamesThePOIId() {
        // Spaces around a bracketed id are allowed, while text without brackets gives null.
        assertEquals("123", maybeExtractHiddenPOIIDFromQuery(" [123] "))
        assertEquals(null, maybeExtractHiddenPOIIDFromQuery("gate 12"))
    }

    @Test
    fun shortestPathTakesFasterRouteAndAccessibleRouteAvoidsStairs() {
        val a = NavNode("a", MapsTestData.level1, LatLng(0.0, 0.0))
        val b = NavNode("b", MapsTestData.level1, LatLng(0.0, 0.001))
        val c = NavNode("c", MapsTestData.level2, LatLng(0.0, 0.002))
        // The stairs edge goes from a straight to c at cost 1.0. The other route walks from a to b
        // and then takes the elevator from b to c, at 2.0 plus 2.0.
        val stairs = NavEdge(a, c, 1.0, NavEdgeType.Stairs, null, false, false, null)
        val walk1 = NavEdge(a, b, 2.0, NavEdgeType.Ground, null, false, false, null)
        val elevator = NavEdge(b, c, 2.0, NavEdgeType.Elevator, null, false, false, null)
        val edges = listOf(stairs, walk1, elevator)

        // The function is suspending, so runBlocking waits for its result, a map from each target
        // node to its path.
        val direct = runBlocking { findShortestPathSuspend(listOf(a, b, c), edges, a, listOf(c)) }
        // Filtering for Accessible removes the stairs edge, which leaves the 4.0 route as the only
        // way to c.
        val accessibleEdges = filterNavEdges(edges, emptyMap(), NavAccessibilityType.Accessible)
        val accessible = runBlocking { findShortestPathSuspend(listOf(a, b, c), accessibleEdges, a, listOf(c)) }

        assertEquals(listOf(stairs), direct.getValue(c).navEdges)
        assertEquals(listOf(walk1, elevator), accessible.getValue(c).navEdges)
        // The accessible path's transitTime matches the sum of its edge costs, 2.0 + 2.0 = 4.0.
        assertEquals(4.0, accessible.getValue(c).transitTime(), 0.0)
    }

    @Test
    fun navNodeWithoutCoordinatesIsSkippedAndTheOthersKept() {
        // Node b has a floorId but no lat or lng, so it is expected to be skipped without failing
        // the parse. Node a's floorId t1-l1 matches level1 of the terminal passed in.
        val navJSON = JsonParser.parseString(
            """{"nodes": [{"id": "a", "lat": 33.94, "lng": -118.4, "floorId": "t1-l1"}, {"id": "b", "floorId": "t1-l1"}]}"""
        ).asJsonObject

        assertEquals(listOf("a"), extractNavNodes(navJSON, listOf(MapsTestData.terminal)).map { it.id })
    }
}

/*
 * Shared fixtures for the maps tests: one venue with one terminal whose rectangular outline
 * surrounds its center, and two levels with ordinals 0 and 1. The poi factory fills every field a
 * test does not care about with null, empty or neutral values, so each test names only what it
 * checks.
 */
package com.dorvomex.sdk.llprivate

import com.dorvomex.sdk.llpublic.LLVenueFiles
import com.mapbox.mapboxsdk.geometry.LatLng

/**
 * A small venue for the maps tests: one terminal with two levels, and POIs built with defaults.
 */
internal object MapsTestData {
    /**
     * The ordinals matter: renderedOrdinal 1 is how the tests select level2.
     */
    val level1 = Level("t1-l1", 0, "Level 1", "")
    val level2 = Level("t1-l2", 1, "Level 2", "Departures")
    /**
     * The four corners lie 0.001 degrees either side of the center on both axes. The default POI
     * position and the test camera fall inside, while 34.5, -118.0 falls well outside.
     */
    val terminal = Building(
        "t1", "Terminal 1", LatLng(33.9400, -118.4000),
        listOf(LatLng(33.9390, -118.4010), LatLng(33.9410, -118.4010), LatLng(33.9410, -118.3990), LatLng(33.9390, -118.3990)),
        listOf(level1, level2), level1, true
    )
    /**
     * Passed as-is to SetVenueData, which stores the venue object rather than reading these names.
     */
    val venueFiles = LLVenueFiles("geo", "nav", "pois", "sprite", "style", "theme", "venueData")
    val venue = Venue(
        "lax", venueFiles, "Airport", "LAX", "", "1.0.0", "airport", terminal.center, 800, 1,
        emptyList(), false, listOf(terminal), false, false
    )

    /**
     * By default a POI is navigable, sits just inside the terminal on level1, has category food,
     * and has no tags.
     */
    fun poi(id: String, name: String, level: Level = level1, tags: List<String> = emptyList(), category: String = "food",
            latLng: LatLng = LatLng(33.9401, -118.4001), isNavigable: Boolean = true): POI =
        POI(
            id = id, name = name, description = null, mapLabel = null, category = category, icon = null,
            latLng = latLng, level = level, nearbyLandmark = null, isAfterSecurity = false, isSecurityCheckpoint = false,
            radius = 20, tags = tags, displayTags = emptyList(), programmaticSearchTags = emptyList(), images = emptyList(),
            phone = null, links = null, meetingRoomCapacity = null, weeklyOperatingHours = null, amenities = emptyList(),
            queueSubtypeForQueueType = null, isNavigable = isNavigable, isGrabEnabled = false, additionalAttributes = null,
            queueProperties = null, showWindow = true, externalIds = emptyList(), dynamicData = emptyMap()
        )
}

/*
 * Drives LLViewModel only through dispatchAction and then reads its state object through
 * requireStateValue. The assertions rely on each dispatch having changed that state before it
 * returns. Some tests write fields of the state directly first, so they can show what an action
 * overwrites or clears.
 */
package com.dorvomex.sdk.llprivate

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * State transitions of the view model's reducer (dispatchAction) that the map screen relies on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LLViewModelTest {

    private lateinit var llViewModel: LLViewModel

    @Before
    fun setUp() {
        llViewModel = LLViewModel(RuntimeEnvironment.getApplication())
        // The state is initialised here before any test reads it through state().
        llViewModel.initLLViewModelState()
    }

    private fun state() = llViewModel.requireStateValue()

    @Test
    fun setVenueDataStoresVenueAndResetsRenderedOrdinalToVenueDefault() {
        // Set to a value the venue does not use, so the test can show that SetVenueData replaces
        // it with the venue's defaultOrdinal.
        state().renderedOrdinal = 5
        llViewModel.dispatchAction(LLAction.SetVenueData("lax", MapsTestData.venueFiles, MapsTestData.venue))

        assertSame(MapsTestData.venue, state().venue)
        assertEquals(MapsTestData.venue.defaultOrdinal, state().renderedOrdinal)
    }

    @Test
    fun showNavigationInputClearsEarlierRouteAndRecordsReferrer() {
        // Leftover route state from an earlier navigation, which showing the navigation input is
        // expected to clear.
        state().navSegmentIndex = 3
        state().navPathsByNavAccessibilityType = mapOf(NavAccessibilityType.Direct to EMPTY_NAV_PATH)

        llViewModel.dispatchAction(LLAction.ShowNavigationInputStart)

        assertTrue(state().isNavigationInputDisplayed)
        assertTrue(state().navPathsByNavAccessibilityType.isEmpty())
        assertEquals(INT_NOT_SET, state().navSegmentIndex)
        // The referrer is a fixed name, and the in-progress flag is a nullable value expected to
        // be true.
        assertEquals("directionsButton", state().referrerDirections)
        assertTrue(state().isShowNavigationInputInProgress.value!!)
    }

    @Test
    fun swapOriginAndDestinationSwapsEvenWhenOneIsMissing() {
        val poi = MapsTestData.poi("1", "Coffee")
        llViewModel.dispatchAction(LLAction.SetOriginStart(poi))
        // Only the origin is set, so the swap must still run, moving the POI to destination and
        // leaving origin null.
        llViewModel.dispatchAction(LLAction.SwapOriginAndDestinationStart)

        assertNull(state().origin)
        assertSame(poi, state().destination)
    }

    @Test
    fun finishedPathSwitchesToOtherAccessibilityTypeOnlyWhenCurrentOneHasNoRoute() {
        // One walk segment. The Accessible type gets it, while Direct gets an empty segment list.
        val segment = NavSegment("Walk to", "Gate 1", NavSegmentType.Walk, false, "", "1 min", 0, 1.0, 1, 0)
        llViewModel.dispatchAction(LLAction.SetNavAccessibilityType(NavAccessibilityType.Direct))

        llViewModel.dispatchAction(
            LLAction.CalculateNavPathForDirectionsSummaryFinish(
                mapOf(NavAccessibilityType.Direct to EMPTY_NAV_PATH, NavAccessibilityType.Accessible to EMPTY_NAV_PATH),
                mapOf(NavAccessibilityType.Direct to emptyList(), NavAccessibilityType.Accessible to listOf(segment))
            )
        )

        // Direct was selected but has no segments, so the finished calculation is expected to
        // switch to Accessible, which has one.
        assertEquals(NavAccessibilityType.Accessible, state().navAccessibilityType)
    }

    @Test
    fun levelFeatureCollectionOfSameLevelIsReplacedInNewMap() {
        llViewModel.dispatchAction(LLAction.SetMapboxFeatureCollectionForLevel(MapsTestData.level1, "first"))
        // Kept so the test can check that the old map is not changed in place.
        val before = state().mapboxFeatureCollectionForLevel

        llViewModel.dispatchAction(LLAction.SetMapboxFeatureCollectionForLevel(MapsTestData.level1, "second"))

        assertEquals("second", state().mapboxFeatureCollectionForLevel[MapsTestData.level1])
        // The earlier map still holds "first", so each set builds a new map rather than mutating
        // the old one.
        assertEquals("first", before[MapsTestData.level1])
    }
}

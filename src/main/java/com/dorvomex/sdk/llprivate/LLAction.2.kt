package com.dorvomex.sdk.llprivate

import android.graphics.Bitmap
import com.dorvomex.sdk.llpublic.LLVenueFiles

// Actions that set venue availability, venue data, Mapbox styling and theme rules, sprite
// sheet availability, Mapbox feature collections, category bitmaps and POIs.
sealed class LLAction() {

    /**
     * Both flags are set independently; nothing here makes one imply the other.
     */
    data class SetVenueAvailabilityOnDevice(val isVenueAvailableOnDevice: Boolean,
                                            val isVersionOfVenueAvailableOnDevice: Boolean) : LLAction()

    data class SetVenueData(val venueIDToLoad: String, val venueFiles: LLVenueFiles, val venue: Venue): LLAction()

    /**
     * Keyed by Boolean, so there are at most two theme rule sets; leaf values are typed Any and
     * are not checked here.
     */
    data class SetMapboxStylingAndThemeRules(val mapboxStyleJSON: String,
                                             val mapBoxLayerPropertySelectionRules: Map<String, Set<MapboxLayerPropertySelectionRule>>,
                                             val mapBoxThemeRules: Map<Boolean, Map<String, Map<String, Any>>>) : LLAction()

    data class SetMapboxSpriteSheetIsAvailableOnDisk(val mapboxSpriteSheetIsAvailableOnDisk: Boolean) : LLAction()

    data class SetMapboxFeatureCollectionForBackground(val mapboxFeatureCollectionForBackground: String) : LLAction()

    /**
     * Each action carries one level's collection, kept as an unparsed String.
     */
    data class SetMapboxFeatureCollectionForLevel(val level: Level,
                                                  val mapboxFeatureCollectionForLevel: String) : LLAction()

    data class SetCategoryToBitmap(val categoryToBitmap: Map<String, Bitmap>) : LLAction()

    data class SetPOIs(val pois: List<POI>) : LLAction()

}

package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.geometry.LatLng

/**
 * Each operation is a Start and Finish pair. Starts that carry arguments are data classes, so two
 * of them are equal when all their fields match. Starts without arguments and every Finish are
 * objects, so each is one shared instance that is equal only to itself.
 */
sealed class LLAction {

    // ShowMoreResultsIndicator
    object ShowMoreResultsIndicatorStart: LLActionStart()
    object ShowMoreResultsIndicatorFinish: LLActionFinish()

    object HideMoreResultsIndicatorStart: LLActionStart()
    object HideMoreResultsIndicatorFinish: LLActionFinish()

    object ShowMoreResultsTooltipStart: LLActionStart()
    object ShowMoreResultsTooltipFinish: LLActionFinish()

    object HideMoreResultsTooltipStart: LLActionStart()
    object HideMoreResultsTooltipFinish: LLActionFinish()

    // HighlightedPOIs
    data class HighlightPOIsStart(val pois:List<POI>): LLActionStart()
    object HighlightPOIsFinish: LLActionFinish()

    object DehighlightPOIsStart: LLActionStart()
    object DehighlightPOIsFinish: LLActionFinish()

    // HighlightedPOIPolygons
    data class HighlightPOIPolygonsStart(val pois:List<POI>): LLActionStart()
    object HighlightPOIPolygonsFinish: LLActionFinish()

    object DehighlightPOIPolygonsStart: LLActionStart()
    object DehighlightPOIPolygonsFinish: LLActionFinish()

    // Pan
    data class PanStart(val panLatLng: LatLng,
                        val doAnimate: Boolean): LLActionStart()
    object PanFinish: LLActionFinish()

    // Zoom
    data class ZoomStart(val zoomRadius: Int,
                         val doAnimate: Boolean): LLActionStart()
    object ZoomFinish: LLActionFinish()

    // PanAndZoom
    data class PanAndZoomStart(val panLatLng: LatLng,
                               val zoomRadius: Int,
                               val doAnimate: Boolean): LLActionStart()
    object PanAndZoomFinish: LLActionFinish()

    // PanAndZoomAndSetHeading
    data class PanAndZoomAndSetHeadingStart(val panLatLng: LatLng,
                                            val zoomRadius: Int,
                                            val heading: Double,
                                            val doAnimate: Boolean): LLActionStart()
    object PanAndZoomAndSetHeadingFinish: LLActionFinish()

    // SetHeading
    data class SetHeadingStart(val heading: Double,
                               val doAnimate: Boolean): LLActionStart()
    object SetHeadingFinish: LLActionFinish()

    /**
     * Only this action gives doAnimate a default, which is true. Every other Start must pass
     * doAnimate explicitly.
     */
    data class FitBoundsStart(val latLngs: List<LatLng>, val doAnimate: Boolean = true): LLActionStart()
    object FitBoundsFinish: LLActionFinish()

}

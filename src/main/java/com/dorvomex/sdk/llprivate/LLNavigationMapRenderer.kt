/*
 * renderBaseMap must run first: it loads the style, creates the GeoJSON sources and layers, then
 * calls onDone. The other draw methods return without drawing while mapboxMap.style is null. What
 * they filter by ordinal is dropped from its source, so they must run again after the ordinal
 * changes. poiAt and visiblePOIIDs map taps and the viewport back to the state's POIs.
 */
package com.dorvomex.sdk.llprivate

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.CircleLayer
import com.mapbox.mapboxsdk.style.layers.Layer
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource

/**
 * Draws the state on the Mapbox map: the venue style with the background and the features of the
 * rendered ordinal, highlighted POIs, markers, the navigation line and the current location, and
 * moves the camera.
 */
internal class LLNavigationMapRenderer(
    private val context: Context,
    private val mapboxMap: MapboxMap,
    private val llViewModel: LLViewModel
) {

    /**
     * Read anew on each call, never cached, so lambdas run later see the state of that moment.
     */
    private fun state(): LLState = llViewModel.requireStateValue()

    /**
     * Loads the venue style, adds the SDK's sources and layers and calls onDone when the style is
     * ready.
     */
    fun renderBaseMap(onDone: () -> Unit) {
        // Taken once before setStyle, so the style callback uses this snapshot even if the state
        // changes while the style loads.
        val llState = state()
        // Without venue style JSON, an empty version 8 style is loaded so the SDK's layers still
        // have a style.
        val styleJSON = llState.mapboxStyleJSON ?: EMPTY_STYLE_JSON
        mapboxMap.setStyle(Style.Builder().fromJson(styleJSON)) { style ->
            LLFaultTolerantLambda {
                // Only the background source gets data now; the others start empty so the layers
                // below can bind to them and later calls just update them.
                addOrUpdateSource(style, SOURCE_LL_BACKGROUND_SOURCE, llState.mapboxFeatureCollectionForBackground ?: EMPTY_FEATURE_COLLECTION)
                addOrUpdateSource(style, SOURCE_LL_ORDINAL_SOURCE, EMPTY_FEATURE_COLLECTION)
                addOrUpdateSource(style, SOURCE_LL_NAV_SOURCE, EMPTY_FEATURE_COLLECTION)
                addOrUpdateSource(style, SOURCE_HIGHLIGHT, EMPTY_FEATURE_COLLECTION)
                addOrUpdateSource(style, SOURCE_LL_CUSTOM_MARKERS, EMPTY_FEATURE_COLLECTION)
                addOrUpdateSource(style, SOURCE_CURRENT_LOCATION, EMPTY_FEATURE_COLLECTION)
                llState.categoryToBitmap?.forEach { (category, bitmap) -> style.addImage(category, bitmap) }
                // Layers stack in the order added, so the nav line lies below the highlights,
                // markers and current location.
                addLayerIfMissing(style, LineLayer(LAYER_NAV_LINE, SOURCE_LL_NAV_SOURCE).withProperties(
                    PropertyFactory.lineColor(Color.parseColor("#0078D2")), PropertyFactory.lineWidth(5f)))
                addLayerIfMissing(style, CircleLayer(LAYER_HIGHLIGHT, SOURCE_HIGHLIGHT).withProperties(
                    PropertyFactory.circleColor(Color.parseColor("#0078D2")), PropertyFactory.circleRadius(8f),
                    PropertyFactory.circleStrokeColor(Color.WHITE), PropertyFactory.circleStrokeWidth(2f)))
                // Each feature names its own icon through the property showMarkers sets; overlap
                // is allowed so close markers are all drawn.
                addLayerIfMissing(style, SymbolLayer(LAYER_LL_CUSTOM_MARKERS, SOURCE_LL_CUSTOM_MARKERS).withProperties(
                    PropertyFactory.iconImage(Expression.get(KEY_CUSTOM_MARKER_IMAGE)), PropertyFactory.iconAllowOverlap(true)))
                addLayerIfMissing(style, CircleLayer(LAYER_CURRENT_LOCATION, SOURCE_CURRENT_LOCATION).withProperties(
                    PropertyFactory.circleColor(Color.parseColor("#1E88E5")), PropertyFactory.circleRadius(7f),
                    PropertyFactory.circleStrokeColor(Color.WHITE), PropertyFactory.circleStrokeWidth(3f)))
                // Applied after the SDK layers exist; a rule whose layer is not in the style is
                // skipped.
                applyThemeRules(style, llState)
                onDone()
            }
        }
    }

    /**
     * Shows the features of every level on the ordinal.
     */
    fun renderOrdinal(ordinal: Int) {
        val style = mapboxMap.style ?: return
        // Several levels can share an ordinal; their stored collections are parsed and merged.
        // Example: levels with 3 and 4 features give 7, and a level with no stored JSON adds none.
        val features = state().getAllLevelsForOrdinal(ordinal).flatMap { level ->
            state().mapboxFeatureCollectionForLevel[level]?.let { FeatureCollection.fromJson(it).features() } ?: emptyList()
        }
        addOrUpdateSource(style, SOURCE_LL_ORDINAL_SOURCE, FeatureCollection.fromFeatures(features).toJson())
    }

    fun highlightPOIs(pois: List<POI>) {
        val style = mapboxMap.style ?: return
        // Filtered by the state's rendered ordinal, not a parameter; the id on each point lets
        // poiAt map a tap back to its POI.
        val features = pois.filter { it.level.ordinal == state().renderedOrdinal }.map { poi ->
            Feature.fromGeometry(Point.fromLngLat(poi.latLng.longitude, poi.latLng.latitude)).also { it.addStringProperty(KEY_POI_ID, poi.id) }
        }
        addOrUpdateSource(style, SOURCE_HIGHLIGHT, FeatureCollection.fromFeatures(features).toJson())
    }

    /**
     * Fills the polygons of the POIs (polygon layers of the style, filtered by POI id).
     */
    fun highlightPOIPolygons(pois: List<POI>) {
        val style = mapboxMap.style ?: return
        // Empty ids set every polygon to ALPHA_ALMOST_TRANSPARENT; otherwise features whose poi id
        // is in ids get 1.0. Example: ids ["a"] makes only polygons tagged "a" opaque.
        val ids = pois.map { it.id }.toTypedArray()
        for (layerID in POLYGON_LAYER_IDS) {
            val layer: Layer = style.getLayer(layerID) ?: continue
            layer.setProperties(PropertyFactory.fillOpacity(
                if (ids.isEmpty()) Expression.literal(ALPHA_ALMOST_TRANSPARENT)
                else Expression.switchCase(
                    Expression.`in`(Expression.get(KEY_POI_ID), Expression.literal(ids)), Expression.literal(1.0f),
                    Expression.literal(ALPHA_ALMOST_TRANSPARENT)
                )
            ))
        }
    }

    fun showMarkers(markers: List<Marker>, ordinal: Int) {
        val style = mapboxMap.style ?: return
        // Markers on other ordinals are left out of the source, so after an ordinal change this
        // must be called again.
        val features = markers.filter { it.ordinal == ordinal }.map { marker ->
            val imageID = MAPBOX_CUSTOM_MARKER_IMAGE_ID_PREFIX + marker.id
            style.addImage(imageID, marker.bitmap)
            Feature.fromGeometry(Point.fromLngLat(marker.position.longitude, marker.position.latitude)).also {
                it.addStringProperty(KEY_CUSTOM_MARKER_IMAGE, imageID)
                it.addStringProperty(KEY_CUSTOM_MARKER_ID, marker.id)
            }
        }
        addOrUpdateSource(style, SOURCE_LL_CUSTOM_MARKERS, FeatureCollection.fromFeatures(features).toJson())
    }

    /**
     * Draws the part of the path on the ordinal; null clears the line.
     */
    fun showNavigationLine(navPath: NavPath?, ordinal: Int) {
        val style = mapboxMap.style ?: return
        // Only edges with both ends on the ordinal are drawn, so an edge joining two ordinals
        // never shows; each edge becomes its own two-point line.
        val lines = navPath?.navEdges?.filter { it.originNavNode.level.ordinal == ordinal && it.destinationNavNode.level.ordinal == ordinal }
            ?.map { edge ->
                Feature.fromGeometry(LineString.fromLngLats(listOf(
                    Point.fromLngLat(edge.originNavNode.latLng.longitude, edge.originNavNode.latLng.latitude),
                    Point.fromLngLat(edge.destinationNavNode.latLng.longitude, edge.destinationNavNode.latLng.latitude)
                )))
            } ?: emptyList()
        addOrUpdateSource(style, SOURCE_LL_NAV_SOURCE, FeatureCollection.fromFeatures(lines).toJson())
    }

    fun showCurrentLocation(currentLocation: CurrentLocation?, ordinal: Int) {
        val style = mapboxMap.style ?: return
        // Shown only on its own ordinal; otherwise the source is emptied.
        val features = if (currentLocation != null && currentLocation.level.ordinal == ordinal) {
            listOf(Feature.fromGeometry(Point.fromLngLat(currentLocation.latLng.longitude, currentLocation.latLng.latitude)))
        } else {
            emptyList()
        }
        addOrUpdateSource(style, SOURCE_CURRENT_LOCATION, FeatureCollection.fromFeatures(features).toJson())
    }

    /**
     * Moves the camera to the target and/or zoom radius and/or heading, or fits the bounds; onDone
     * runs when the camera has arrived (or the move was cancelled).
     */
    fun moveCamera(target: LatLng?, zoomRadius: Int?, heading: Double?, bounds: List<LatLng>?, animate: Boolean, onDone: () -> Unit) {
        // Bounds need at least two points and then override target, zoom radius and heading; with
        // one point the other arguments apply.
        val cameraUpdate = if (!bounds.isNullOrEmpty() && bounds.size >= 2) {
            CameraUpdateFactory.newLatLngBounds(
                LatLngBounds.Builder().includes(bounds).build(),
                MAPBOX_BOUNDING_BOX_PADDING_LEFT, MAPBOX_BOUNDING_BOX_PADDING_TOP, MAPBOX_BOUNDING_BOX_PADDING_RIGHT, MAPBOX_BOUNDING_BOX_PADDING_BOTTOM
            )
        } else {
            // Each missing argument keeps the current camera value, and tilt is always kept.
            val current = mapboxMap.cameraPosition
            val newTarget = target ?: current.target
            // The zoom is worked out from the radius, the map's pixel size and the latitude of the
            // new target.
            val zoom = zoomRadius?.let { convertRadiusToZoom(context, it, mapboxMap.width, mapboxMap.height, newTarget.latitude) } ?: current.zoom
            CameraUpdateFactory.newCameraPosition(
                CameraPosition.Builder().target(newTarget).zoom(zoom).bearing(heading ?: current.bearing).tilt(current.tilt).build()
            )
        }
        if (animate) {
            mapboxMap.animateCamera(cameraUpdate, llConfig().cameraAnimationDurationMilliseconds.toInt(), object : MapboxMap.CancelableCallback {
                // .let { } turns the call's result into Unit to match the callback's return type.
                override fun onCancel() = LLFaultTolerantLambda(onDone).let { }
                override fun onFinish() = LLFaultTolerantLambda(onDone).let { }
            })
        } else {
            mapboxMap.moveCamera(cameraUpdate)
            // The move is immediate here, so onDone runs synchronously.
            onDone()
        }
    }

    /**
     * The highlighted or ordinal POI whose feature was tapped, or the nearest POI on the rendered
     * ordinal within 20 dp of the tap.
     */
    fun poiAt(latLng: LatLng): POI? {
        val poisByID = state().poisByID ?: return null
        val screenPoint: PointF = mapboxMap.projection.toScreenLocation(latLng)
        // For each feature under the tap, KEY_POI_ID is tried before KEY_ID, and the first value
        // naming a known POI wins.
        val tapped = mapboxMap.queryRenderedFeatures(screenPoint).firstNotNullOfOrNull { feature ->
            listOf(KEY_POI_ID, KEY_ID).firstNotNullOfOrNull { key ->
                if (feature.hasNonNullValueForProperty(key)) poisByID[feature.getStringProperty(key)] else null
            }
        }
        if (tapped != null) return tapped
        // Fallback: 20 dp in meters at the current zoom and tap latitude. Example: at 0.5 m per dp
        // the radius is 10 m, so a POI 8 m away beats one at 9 m, and one at 12 m is ignored.
        val tapRadius = metersPerDpAtZoom(mapboxMap.cameraPosition.zoom, latLng.latitude) * 20.0
        // Ties keep the first POI in the map's iteration order, since minByOrNull returns the
        // first minimum.
        return poisByID.values.filter { it.level.ordinal == state().renderedOrdinal }
            .map { it to distanceInMeters(it.latLng, latLng) }
            .filter { it.second <= tapRadius }
            .minByOrNull { it.second }?.first
    }

    /**
     * Ids of the POIs whose features are drawn on screen now.
     */
    fun visiblePOIIDs(): List<String> {
        val poisByID = state().poisByID ?: return emptyList()
        val bounds = mapboxMap.projection.visibleRegion.latLngBounds
        // A POI counts when its point lies inside the visible bounds on the rendered ordinal;
        // rendered features are not queried.
        return poisByID.values.filter { it.level.ordinal == state().renderedOrdinal && bounds.contains(it.latLng) }.map { it.id }
    }

    private fun applyThemeRules(style: Style, llState: LLState) {
        val rules = llState.mapBoxLayerPropertySelectionRules
        for ((layerID, layerRules) in rules) {
            val layer = style.getLayer(layerID) ?: continue
            for (rule in layerRules) {
                // Property names without an entry in PropertyNamesToPropertyValues are skipped.
                val toPropertyValue = PropertyNamesToPropertyValues[rule.propertyName] ?: continue
                // Each rule is tried alone, so one bad expression is logged as a warning and the
                // remaining rules still apply.
                try {
                    layer.setProperties(toPropertyValue(Expression.raw(rule.expressionJSON)))
                } catch (throwable: Throwable) {
                    llLogWarning(throwable)
                }
            }
        }
    }

    private fun addOrUpdateSource(style: Style, sourceID: String, geoJSON: String) {
        // Mapbox rejects a second source with an existing id, so an existing source has its
        // GeoJSON replaced instead.
        val source = style.getSourceAs<GeoJsonSource>(sourceID)
        if (source == null) {
            style.addSource(GeoJsonSource(sourceID, geoJSON))
        } else {
            source.setGeoJson(geoJSON)
        }
    }

    private fun addLayerIfMissing(style: Style, layer: Layer) {
        // An existing layer is left as is, keeping properties set on it earlier.
        if (style.getLayer(layer.id) == null) style.addLayer(layer)
    }

    private companion object {
        const val SOURCE_HIGHLIGHT = "llHighlightSource"
        const val SOURCE_CURRENT_LOCATION = "llCurrentLocationSource"
        const val LAYER_NAV_LINE = "llNavLineLayer"
        const val LAYER_HIGHLIGHT = "llHighlightLayer"
        const val LAYER_CURRENT_LOCATION = "llCurrentLocationLayer"
        const val EMPTY_FEATURE_COLLECTION = "{\"type\":\"FeatureCollection\",\"features\":[]}"
        const val EMPTY_STYLE_JSON = "{\"version\":8,\"sources\":{},\"layers\":[]}"
    }
}

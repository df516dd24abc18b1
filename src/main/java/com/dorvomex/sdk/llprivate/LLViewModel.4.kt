package com.dorvomex.sdk.llprivate

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.google.gson.JsonParser
import com.dorvomex.sdk.llpublic.LLVenueFiles
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LLViewModel(application: Application) : AndroidViewModel(application) {

    private val llSharedPreferences = LLSharedPreferences()

    internal suspend fun loadMapBoxStylingAndThemeRules(venueID:String, assetVersion:String, venueFiles: LLVenueFiles) {
        //
        // load Mapbox Styling
        //
        val getMapboxStyleJSON_stringURL_String: String =
            withContext(Dispatchers.IO) {
                loadMapboxStyleAndMaybeCacheToDisk(venueID, assetVersion, venueFiles)
            }
        // asJsonObject throws if the loaded text's top level is not a JSON object.
        val rawMapboxStyleJSONObject =
            JsonParser.parseString(getMapboxStyleJSON_stringURL_String).asJsonObject

        val mapboxThemeJSON_stringURL_String: String =
            loadMapboxThemeAndMaybeCacheToDisk(venueID, assetVersion, venueFiles)
        val themeJsonObject =
            JsonParser.parseString(mapboxThemeJSON_stringURL_String).asJsonObject

        val maximumLevelOfDetailsForLayer_prefix_Obj =
            deriveMapBoxLayerPropertySelectionRules(rawMapboxStyleJSONObject)
        val derivedThemePropertySelectionRules_themeStateProperty_zoomLevel_ArrayList_Obj =
            deriveMapBoxThemeRules(themeJsonObject)

        // The raw style string is dispatched next to the rules derived from the style and the
        // theme.
        dispatchAction(
            LLAction.SetMapboxStylingAndThemeRules(
                getMapboxStyleJSON_stringURL_String,
                maximumLevelOfDetailsForLayer_prefix_Obj,
                derivedThemePropertySelectionRules_themeStateProperty_zoomLevel_ArrayList_Obj
            )
        )
    }

    internal suspend fun loadMapboxBackground(venueID: String, assetVersion: String) {

        val getJSON_stringURL_String: String =
            withContext(Dispatchers.IO) {
                // The venue files come from state, so SetVenueData must already have been
                // dispatched or this throws. That happens inside the IO block.
                val venueFiles = requireStateValue().venueFiles!!
                loadMapboxBackgroundAndMaybeCacheToDisk(venueID, assetVersion, venueFiles)
            }

        dispatchAction(LLAction.SetMapboxFeatureCollectionForBackground(getJSON_stringURL_String))
    }

    private suspend fun loadMapboxStyleAndMaybeCacheToDisk(
        venueID: String,
        assetVersion: String,
        venueFiles: LLVenueFiles
    ): String {
        return loadJSONAssetKeyAndMaybeCacheToDisk(venueID, assetVersion, "style", venueFiles)
    }

    private suspend fun loadNavGraphIntoLLState(pois: List<POI>): Pair<List<NavNode>, List<NavEdge>> {
        // Requires a venue already in state (see SetVenueData), otherwise the `!!` throws.
        val venueID = llState.value!!.venue!!.id
        val assetVersion = requireStateValue().venue!!.assetVersion
        val venueFiles = requireStateValue().venueFiles!!
        val buildings = llState.value!!.venue!!.buildings
        val navNodesNavEdges = loadNavGraphAndMaybeCacheToDisk(venueID, assetVersion, venueFiles, pois, buildings)
        // The nodes and edges are both dispatched and returned, so the caller can use them without
        // reading state back.
        dispatchAction(LLAction.SetNavGraph(navNodesNavEdges.first, navNodesNavEdges.second))
        return navNodesNavEdges
    }

    internal suspend fun loadPOIsIntoLLState(venueID: String, assetVersion: String, buildings: List<Building>, queueTypes: List<QueueType>, venueFiles: LLVenueFiles): List<POI> {
        val application = getApplication<Application>()
        val locale = locale(application)
        val pois: List<POI> = loadPOIs(venueID, assetVersion, buildings, queueTypes, venueFiles, locale)
        dispatchAction(LLAction.SetPOIs(pois))
        return pois
    }

    internal fun loadRecentSearches(venueID: String, poisByID: Map<String, POI>) {
        val key = llSharedPreferences.loadSearchResults_RecentSearchResults_Data_json(venueID)
        // When nothing is stored for this venue, an empty list is still dispatched, so
        // RecentSearchesLoaded is always sent.
        val recentSearches = key?.let { recentSearchesJSONToObj(it, poisByID) } ?: emptyList()
        dispatchAction(LLAction.RecentSearchesLoaded(recentSearches))
    }

    private suspend fun loadVenueDataIntoLLState(venueID: String, assetVersion: String, venueFiles: LLVenueFiles) {
        val venue = loadVenue(venueID, assetVersion, venueFiles)
        val message: String? = "Venue components extracted"
        dispatchAction(LLAction.UpdateInitializationProgress(0.1912, message))
        // Requires venueIDToLoad to be set before loading starts, otherwise this throws. The
        // stored venue data is keyed by that ID, not by the venueID argument.
        val venueIDToLoad = requireStateValue().venueIDToLoad!!
        dispatchAction(LLAction.SetVenueData(venueIDToLoad, venueFiles, venue))
    }
}

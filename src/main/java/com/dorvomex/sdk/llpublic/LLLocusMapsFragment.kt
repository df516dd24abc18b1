/*
 * Drives the map screen from an LLViewModel. onCreateView sets up Mapbox. onViewCreated then
 * prepares the view model state, views, nested fragments and input handlers, and waits for the
 * map: only once getMapAsync delivers it are the renderer created, the observers registered and
 * any deferred showVenue run. User input and the public calls become LLAction lists dispatched to
 * the view model. The view model raises in-progress LiveData flags on LLState, whose observers do
 * the view or renderer work and then dispatch the matching Finish. Lifecycle callbacks are
 * forwarded to the MapView.
 */
package com.dorvomex.sdk.llpublic

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorvomex.sdk.R
import com.dorvomex.sdk.llprivate.AboutDialogFragment
import com.dorvomex.sdk.llprivate.GrabController
import com.dorvomex.sdk.llprivate.LLAction
import com.dorvomex.sdk.llprivate.LLFaultTolerantClickListener
import com.dorvomex.sdk.llprivate.LLFaultTolerantLambda
import com.dorvomex.sdk.llprivate.LLFaultTolerantObserver
import com.dorvomex.sdk.llprivate.LLFaultTolerantOnCameraIdleListener
import com.dorvomex.sdk.llprivate.LLFaultTolerantOnMapClickListener
import com.dorvomex.sdk.llprivate.LLFaultTolerantTextWatcher
import com.dorvomex.sdk.llprivate.LLNavigationMapRenderer
import com.dorvomex.sdk.llprivate.LLState
import com.dorvomex.sdk.llprivate.LLUIObserver
import com.dorvomex.sdk.llprivate.LLViewModel
import com.dorvomex.sdk.llprivate.LevelSelectorExpandableListAdapter
import com.dorvomex.sdk.llprivate.MyLocationButtonViewController
import com.dorvomex.sdk.llprivate.NavAccessibilityType
import com.dorvomex.sdk.llprivate.NavigationInputFragment
import com.dorvomex.sdk.llprivate.NavigationNoRouteFoundDialogFragment
import com.dorvomex.sdk.llprivate.POI
import com.dorvomex.sdk.llprivate.POIViewFragment
import com.dorvomex.sdk.llprivate.SearchResult
import com.dorvomex.sdk.llprivate.SearchResultPOI
import com.dorvomex.sdk.llprivate.SearchResultsAdapter
import com.dorvomex.sdk.llprivate.SearchSuggestion
import com.dorvomex.sdk.llprivate.VALUE_ANALYTICS_REFERRER_SEARCH_RESULT_LIST
import com.dorvomex.sdk.llprivate.VALUE_ANALYTICS_SEARCH_METHOD_KEYWORD
import com.dorvomex.sdk.llprivate.VALUE_ANALYTICS_SEARCH_METHOD_TYPING
import com.dorvomex.sdk.llprivate.actionsForChangingLevelAndZoomingToSearchResultsOrBuildingCenter
import com.dorvomex.sdk.llprivate.actionsForClearingSearchInputField
import com.dorvomex.sdk.llprivate.actionsForHideLevelSelector
import com.dorvomex.sdk.llprivate.actionsForHidingNavigationInputToReturnToMainScreen
import com.dorvomex.sdk.llprivate.actionsForMaybeTurningOffFollowMeMode
import com.dorvomex.sdk.llprivate.actionsForPOISelected
import com.dorvomex.sdk.llprivate.actionsForPOITapped
import com.dorvomex.sdk.llprivate.actionsForPanAndZoomToDefault
import com.dorvomex.sdk.llprivate.actionsForProceedingToRouteGuidance
import com.dorvomex.sdk.llprivate.actionsForProximitySearchForSuggestedLocationsThatWillBeHighlightedOnMap
import com.dorvomex.sdk.llprivate.actionsForShowLevelSelector
import com.dorvomex.sdk.llprivate.actionsForShowNavigationStepX
import com.dorvomex.sdk.llprivate.actionsPoppingNavigationBackstackToReturnToNavigationInput
import com.dorvomex.sdk.llprivate.convertExternalAccessibilityTypeToInternal
import com.dorvomex.sdk.llprivate.locale
import com.dorvomex.sdk.llprivate.makeLLLocationForLLNavigationPoint
import com.dorvomex.sdk.llprivate.requireStateValue
import com.dorvomex.sdk.llprivate.suggestedLocationsSortedAndMaybeFilteredAndTrimmed
import com.mapbox.mapboxsdk.Mapbox
import com.mapbox.mapboxsdk.maps.MapView

/**
 * The airport map screen: a Mapbox map of the venue with search, levels selector, POI view and
 * navigation (directions summary and route guidance). The host adds it to its layout and calls
 * showVenue once it is started; the other public calls work once initialization has finished
 * (the initialization progress listener reports 1.0).
 *
 * The fragment drives LLViewModel: it answers each Start action's in-progress flag with the view
 * work and the matching Finish action. Nested fragments (navigation input, POI view, dialogs)
 * answer their own flags.
 */
class LLLocusMapsFragment : Fragment(), LLUIObserver {

    /**
     * viewModels() scopes this to the fragment, so it outlives configuration changes and its state
     * is reused when the view is recreated.
     */
    internal val llViewModel: LLViewModel by viewModels()

    /**
     * All views below are lateinit and are set in initViewIDs. Reading one before onViewCreated
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var llMapView: MapView
    private lateinit var llSearchLayout: View
    private lateinit var llSearchEditText: EditText
    private lateinit var llSearchResultsRecyclerView: RecyclerView
    private lateinit var llMoreResultsIndicator: View
    private lateinit var llLevelsSelectorButton: Button
    private lateinit var llLevelsSelectorListView: ExpandableListView
    private lateinit var llLevelStatusTextView: TextView
    private lateinit var llDirectionsSummaryLayout: View
    private lateinit var llDirectionsSummaryTextView: TextView
    private lateinit var llDirectionsSummaryStartButton: Button
    private lateinit var llDirectionsSummaryAccessibilityButton: Button
    private lateinit var llDirectionsSummaryCloseButton: View
    private lateinit var llRouteGuidanceLayout: View
    private lateinit var llRouteGuidanceInstructionTextView: TextView
    private lateinit var llRouteGuidancePreviousButton: Button
    private lateinit var llRouteGuidanceNextButton: Button
    private lateinit var llRouteGuidanceCloseButton: View
    private lateinit var llSecurityLaneSelectionLayout: View
    private lateinit var llSecurityLaneSelectionContinueButton: Button
    private lateinit var llNewVenueVersionAvailableTextView: TextView
    private lateinit var myLocationButtonViewController: MyLocationButtonViewController
    private lateinit var levelSelectorAdapter: LevelSelectorExpandableListAdapter
    /**
     * Null until the map is ready, and null again after onDestroyView. showVenue uses null to
     * decide whether to defer, and initUIObservers requires a value.
     */
    private var mapRenderer: LLNavigationMapRenderer? = null
    /**
     * Created the first time the grab initialization flag fires. It is not reset when the view is
     * destroyed.
     */
    private var grabController: GrabController? = null
    /**
     * Holds the latest showVenue call made before the map was ready. A second early call replaces
     * the first, so only the last one runs.
     */
    private var pendingShowVenue: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val accessToken = getString(R.string.ll_mapbox_access_token)
        // Mapbox is set up before inflation because the layout contains the MapView. ifBlank turns
        // a blank token resource into null before it is passed on.
        Mapbox.getInstance(requireContext().applicationContext, accessToken.ifBlank { null })
        return inflater.inflate(R.layout.ll_locus_maps_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The application context is put on the configuration singleton before the view model
        // state is created.
        LLConfiguration.singleton.applicationContext = requireContext().applicationContext
        // The view model survives view recreation, so its state is built only the first time.
        // Later views reuse the existing state.
        if (llViewModel.llStateIsNotInitialized()) {
            llViewModel.initLLViewModelState()
        }
        initViewIDs(view)
        // From here on the MapView needs its lifecycle forwarded, starting with onCreate and the
        // saved bundle.
        llMapView.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the nested fragments itself, so adding them
        // again would stack duplicates. commitNow attaches them before the handlers and the map
        // setup below.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.llNavigationInputFragmentContainer, NavigationInputFragment())
                .replace(R.id.llPOIViewFragmentContainer, POIViewFragment())
                .commitNow()
        }
        initEventHandlers()
        // The map arrives asynchronously, so everything that needs it, including all state
        // observers, is set up in this callback.
        llMapView.getMapAsync { mapboxMap ->
            LLFaultTolerantLambda {
                llViewModel.mapboxMap = mapboxMap
                // The renderer must exist before initUIObservers, which dereferences it with !!.
                mapRenderer = LLNavigationMapRenderer(requireContext(), mapboxMap, llViewModel)
                mapboxMap.addOnMapClickListener(LLFaultTolerantOnMapClickListener { latLng -> onMapClick(latLng) })
                mapboxMap.addOnCameraIdleListener(LLFaultTolerantOnCameraIdleListener { onCameraIdle() })
                initUIObservers()
                // A showVenue call made earlier runs now. It comes after the observers are
                // registered, so its Start flags have someone to answer them.
                pendingShowVenue?.invoke()
                pendingShowVenue = null
            }
        }
    }

    /**
     * Must run before initEventHandlers and the MapView calls, because they use these lateinit
     * fields.
     */
    private fun initViewIDs(view: View) {
        llMapView = view.findViewById(R.id.llMapView)
        llSearchLayout = view.findViewById(R.id.llSearchLayout)
        llSearchEditText = view.findViewById(R.id.llSearchEditText)
        llSearchResultsRecyclerView = view.findViewById(R.id.llSearchResultsRecyclerView)
        llMoreResultsIndicator = view.findViewById(R.id.llMoreResultsIndicator)
        llLevelsSelectorButton = view.findViewById(R.id.llLevelsSelectorButton)
        llLevelsSelectorListView = view.findViewById(R.id.llLevelsSelectorListView)
        llLevelStatusTextView = view.findViewById(R.id.llLevelStatusTextView)
        llDirectionsSummaryLayout = view.findViewById(R.id.llDirectionsSummaryLayout)
        llDirectionsSummaryTextView = view.findViewById(R.id.llDirectionsSummaryTextView)
        llDirectionsSummaryStartButton = view.findViewById(R.id.llDirectionsSummaryStartButton)
        llDirectionsSummaryAccessibilityButton = view.findViewById(R.id.llDirectionsSummaryAccessibilityButton)
        llDirectionsSummaryCloseButton = view.findViewById(R.id.llDirectionsSummaryCloseButton)
        llRouteGuidanceLayout = view.findViewById(R.id.llRouteGuidanceLayout)
        llRouteGuidanceInstructionTextView = view.findViewById(R.id.llRouteGuidanceInstructionTextView)
        llRouteGuidancePreviousButton = view.findViewById(R.id.llRouteGuidancePreviousButton)
        llRouteGuidanceNextButton = view.findViewById(R.id.llRouteGuidanceNextButton)
        llRouteGuidanceCloseButton = view.findViewById(R.id.llRouteGuidanceCloseButton)
        llSecurityLaneSelectionLayout = view.findViewById(R.id.llSecurityLaneSelectionLayout)
        llSecurityLaneSelectionContinueButton = view.findViewById(R.id.llSecurityLaneSelectionContinueButton)
        llNewVenueVersionAvailableTextView = view.findViewById(R.id.llNewVenueVersionAvailableTextView)
        myLocationButtonViewController = MyLocationButtonViewController(this)
        myLocationButtonViewController.initViewIDs()
        llSearchResultsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Taps on a result row are routed back to onSearchResultClicked.
        llSearchResultsRecyclerView.adapter = SearchResultsAdapter(llViewModel, object : SearchResultsAdapter.OnSearchResultClickListener {
            override fun onSearchResultClick(searchResult: SearchResult) {
                onSearchResultClicked(searchResult)
            }
        })
        // The adapter counts the venue's buildings, so the list gets it once the venue is loaded.
        levelSelectorAdapter = LevelSelectorExpandableListAdapter(requireContext(), llViewModel) { llViewModel.requireStateValue() }
    }

    /**
     * Each handler reads the current state and turns the input into actions for the view model.
     * None of them changes a view directly.
     */
    private fun initEventHandlers() {
        llSearchEditText.addTextChangedListener(LLFaultTolerantTextWatcher({ editable ->
            val llState = llViewModel.requireStateValue()
            val text = editable?.toString() ?: ""
            // A search runs only once a venue is loaded, when side effects are not suppressed, and
            // when the text differs from the stored query, with a null query counting as empty.
            // The programmatic setText in the SetQuery observer makes text and query equal, so it
            // does not search again.
            if (llState.venue != null && !llState.preventSearchSideEffect && text != (llState.query ?: "")) {
                searchFor(text, VALUE_ANALYTICS_SEARCH_METHOD_TYPING, hideSearchSuggestions = false)
            }
        }, null, null))
        // Toggles the selector: it hides it when shown and shows it otherwise.
        llLevelsSelectorButton.setOnClickListener(LLFaultTolerantClickListener {
            val llState = llViewModel.requireStateValue()
            llViewModel.dispatchMultipleActions(if (llState.levelsSelectorDisplayed) actionsForHideLevelSelector() else actionsForShowLevelSelector())
        })
        llLevelsSelectorListView.setOnChildClickListener { _, _, buildingPosition, levelPosition, _ ->
            val llState = llViewModel.requireStateValue()
            // The child click positions index visibleBuildings() and then that building's levels.
            // The adapter's groups and children must therefore follow the same order.
            val level = llState.venue!!.visibleBuildings()[buildingPosition].levels[levelPosition]
            val cameraPosition = llViewModel.mapboxMap.cameraPosition
            // The level change and the closing of the selector go out as one list, built from the
            // current camera position.
            llViewModel.dispatchMultipleActions(
                actionsForChangingLevelAndZoomingToSearchResultsOrBuildingCenter(llState, level, cameraPosition.target, cameraPosition, false, false) +
                    actionsForHideLevelSelector()
            )
            // Returning true tells ExpandableListView that the click was handled.
            true
        }
        myLocationButtonViewController.setMyLocationClickListener(LLFaultTolerantClickListener {
            val currentLocation = llViewModel.requireStateValue().currentLocation
            // Without a known location the button does nothing. Otherwise follow-me mode is set,
            // and the camera pans and zooms to the location and its radius.
            if (currentLocation != null) {
                llViewModel.dispatchAction(LLAction.SetFollowMeModeStart(true))
                llViewModel.dispatchAction(LLAction.PanAndZoomStart(currentLocation.latLng, currentLocation.radius, true))
            }
        })
        llDirectionsSummaryStartButton.setOnClickListener(LLFaultTolerantClickListener {
            val llState = llViewModel.requireStateValue()
            // The summary is hidden before the route guidance actions run.
            llViewModel.dispatchMultipleActions(listOf<LLAction>(LLAction.HideNavigationDirectionsSummaryStart) + actionsForProceedingToRouteGuidance(llState))
        })
        llDirectionsSummaryAccessibilityButton.setOnClickListener(LLFaultTolerantClickListener {
            llViewModel.dispatchAction(LLAction.ToggleNavAccessibilityStart)
        })
        // Both close buttons share the Back behaviour of popBackStack.
        llDirectionsSummaryCloseButton.setOnClickListener(LLFaultTolerantClickListener { popBackStack() })
        llRouteGuidanceCloseButton.setOnClickListener(LLFaultTolerantClickListener { popBackStack() })
        // populateRouteGuidance disables Previous at index 0 and Next at the last segment, so
        // these steps stay within the segment list. Example: with 3 segments at index 2, Next is
        // disabled and only Previous, to index 1, can fire.
        llRouteGuidancePreviousButton.setOnClickListener(LLFaultTolerantClickListener { showNavigationStep(llViewModel.requireStateValue().navSegmentIndex - 1) })
        llRouteGuidanceNextButton.setOnClickListener(LLFaultTolerantClickListener { showNavigationStep(llViewModel.requireStateValue().navSegmentIndex + 1) })
        llSecurityLaneSelectionContinueButton.setOnClickListener(LLFaultTolerantClickListener {
            // Continuing closes the lane selection and then asks for the directions summary path.
            llViewModel.dispatchAction(LLAction.HideNavigationSecurityLaneSelectionStart)
            llViewModel.dispatchAction(LLAction.CalculateNavPathForDirectionsSummaryStart)
        })
    }

    private fun showNavigationStep(index: Int) {
        val llState = llViewModel.requireStateValue()
        // Moves route guidance to the segment at index, starting from the current state.
        llViewModel.dispatchMultipleActions(actionsForShowNavigationStepX(llState, false, true, index, false))
    }

    // -----------------------------------------------------------------------------------------
    // Public API

    /**
     * Loads and shows the venue; assetVersion and venueFiles come from the venue list entry.
     */
    fun showVenue(venueID: String, assetVersion: String, venueFiles: LLVenueFiles) {
        // Venue ids are lowercased before dispatch, so "ABC" and "abc" produce the same
        // InitializeStart.
        val show = {
            llViewModel.dispatchAction(LLAction.InitializeStart(venueID.lowercase(), assetVersion, venueFiles))
        }
        // Before the map is ready the call is deferred to the getMapAsync callback. Afterwards it
        // runs at once.
        if (mapRenderer == null) pendingShowVenue = show else show()
    }

    /**
     * Searches the venue for the text and highlights the results on the map.
     */
    fun showSearchResults(query: String) {
        // Searches started by the host count as keyword searches and hide suggestions.
        searchFor(query, VALUE_ANALYTICS_SEARCH_METHOD_KEYWORD, hideSearchSuggestions = true)
    }

    /**
     * Selects the POI: highlights it, changes level if needed and opens its view.
     */
    fun showPOI(poiID: String) {
        val llState = llViewModel.requireStateValue()
        // Nothing happens when the POIs are not loaded yet or the id is unknown.
        val poi = llState.poisByID?.get(poiID) ?: return
        // No analytics referrer is passed for this API call.
        llViewModel.dispatchMultipleActions(actionsForPOISelected(poi, llViewModel, llViewModel.mapboxMap.cameraPosition, null, false))
    }

    /**
     * Computes the route between the two points and goes straight to route guidance.
     */
    @Suppress("UNUSED_PARAMETER")
    fun showDirections(origin: LLNavigationPoint, destination: LLNavigationPoint, accessibilityType: LLNavAccessibilityType, additionalArabicTTSReplacements: Map<String, String>) {
        val llState = llViewModel.requireStateValue()
        // Both points are resolved against the loaded POIs and buildings. Before the venue loads,
        // the call returns silently.
        val pois = llState.pois ?: return
        val buildings = llState.venue?.buildings ?: return
        val originLocation = makeLLLocationForLLNavigationPoint(origin, pois, buildings, llState.currentLocation)
        val destinationLocation = makeLLLocationForLLNavigationPoint(destination, pois, buildings, llState.currentLocation)
        // The accessibility type and both endpoints are dispatched before the path calculation
        // that follows them, and the search view is hidden first.
        llViewModel.dispatchAction(LLAction.SetNavAccessibilityType(convertExternalAccessibilityTypeToInternal(accessibilityType)))
        llViewModel.dispatchAction(LLAction.ShowNavigationInputForShowDirectionsAPI)
        llViewModel.dispatchAction(LLAction.HideSearchViewStart)
        llViewModel.dispatchAction(LLAction.SetOriginStart(originLocation))
        llViewModel.dispatchAction(LLAction.SetDestinationStart(destinationLocation))
        llViewModel.dispatchAction(LLAction.CalculateNavPathForRouteGuidanceForShowDirectionsAPIStart)
    }

    /**
     * Whether Back should close a view of this fragment rather than leave the screen.
     */
    fun hasBackStackItems(): Boolean {
        // Before the state exists nothing is open, and requireStateValue is not reached.
        if (llViewModel.llStateIsNotInitialized()) return false
        val llState = llViewModel.requireStateValue()
        // A null or empty search result list counts as nothing open.
        return llState.isRouteGuidanceDisplayed || llState.isDirectionsSummaryDisplayed || llState.isNavigationInputDisplayed ||
            llState.isPOIViewDisplayed || llState.levelsSelectorDisplayed || llState.securityLaneSelectionDisplayed ||
            !llState.searchResultPOIs.isNullOrEmpty()
    }

    /**
     * Closes the topmost view: route guidance or summary back to the navigation input, the input
     * back to the map, then the levels selector, the POI view and the search results.
     */
    fun popBackStack() {
        val llState = llViewModel.requireStateValue()
        val cameraPosition = llViewModel.mapboxMap.cameraPosition
        // The branches are checked top-down, so only the first open view closes. Example: with the
        // POI view and the levels selector both open, one call closes the selector and a second
        // call closes the POI view.
        val actions: List<LLAction> = when {
            llState.isRouteGuidanceDisplayed || llState.isDirectionsSummaryDisplayed || llState.securityLaneSelectionDisplayed ->
                (if (llState.securityLaneSelectionDisplayed) listOf<LLAction>(LLAction.HideNavigationSecurityLaneSelectionStart) else emptyList()) +
                    LLAction.RemoveNavigationLinesStart + actionsPoppingNavigationBackstackToReturnToNavigationInput(llState)
            llState.isNavigationInputDisplayed -> actionsForHidingNavigationInputToReturnToMainScreen(llState, cameraPosition)
            llState.levelsSelectorDisplayed -> actionsForHideLevelSelector()
            llState.isPOIViewDisplayed -> com.dorvomex.sdk.llprivate.actionsForPOIViewFragmentClose(llState, emptyList(), true)
            else -> actionsForClearingSearchInputField()
        }
        llViewModel.dispatchMultipleActions(actions)
    }

    // -----------------------------------------------------------------------------------------

    private fun searchFor(text: String, searchMethod: String, hideSearchSuggestions: Boolean) {
        val llState = llViewModel.requireStateValue()
        // Builds the proximity search actions. The text itself becomes the suggestion list only
        // when suggestions are hidden; otherwise an empty list is passed.
        val actions = actionsForProximitySearchForSuggestedLocationsThatWillBeHighlightedOnMap(
            llViewModel, llState, text, if (hideSearchSuggestions) listOf(text) else emptyList(), locale(requireContext()), searchMethod, true
        ).map { action ->
            if (!hideSearchSuggestions && action is LLAction.ProximitySearchStart) {
                LLAction.ProximitySearchStart(action.proximitySearchQuery.copy(searchSuggestions = null, hideSearchSuggestions = false))
            } else {
                action
            }
        }
        llViewModel.dispatchMultipleActions(actions)
    }

    private fun onSearchResultClicked(searchResult: SearchResult) {
        when (searchResult) {
            is SearchResultPOI -> llViewModel.dispatchMultipleActions(
                actionsForPOISelected(searchResult.poi, llViewModel, llViewModel.mapboxMap.cameraPosition, VALUE_ANALYTICS_REFERRER_SEARCH_RESULT_LIST)
            )
            is SearchSuggestion -> {
                // The suggestion is put in the field and then searched as a keyword with
                // suggestions hidden.
                llSearchEditText.setText(searchResult.searchSuggestion)
                searchFor(searchResult.searchSuggestion, VALUE_ANALYTICS_SEARCH_METHOD_KEYWORD, hideSearchSuggestions = true)
            }
        }
    }

    private fun onMapClick(latLng: com.mapbox.mapboxsdk.geometry.LatLng): Boolean {
        // The host's click listener hears every map click, before the POI lookup and even while
        // navigating.
        LLDependencyInjector.singleton.onClickAtLatLngListener?.onClickAtLatLng(LLLatLng(latLng))
        // Returning false leaves the click unconsumed when no renderer exists or no POI lies at
        // the point.
        val poi: POI = mapRenderer?.poiAt(latLng) ?: return false
        val llState = llViewModel.requireStateValue()
        // POI taps are ignored while the navigation input, the directions summary or route
        // guidance is open.
        if (llState.isNavigationInputDisplayed || llState.isDirectionsSummaryDisplayed || llState.isRouteGuidanceDisplayed) return false
        llViewModel.dispatchMultipleActions(actionsForPOITapped(poi, llViewModel.mapboxMap.cameraPosition, llState.currentLocation))
        return true
    }

    private fun onCameraIdle() {
        // Camera idles before initialization, or before a venue is loaded, are ignored.
        if (llViewModel.llStateIsNotInitialized() || llViewModel.requireStateValue().venue == null) return
        // Each accepted idle may end follow-me mode and then logs a map impression.
        llViewModel.dispatchMultipleActions(actionsForMaybeTurningOffFollowMeMode(llViewModel))
        // The POI ids the renderer reports as visible go into the impression event. Without a
        // renderer the list is empty.
        val visibleEntityIDs = mapRenderer?.visiblePOIIDs() ?: emptyList()
        llViewModel.dispatchAction(LLAction.LogMapImpressionAnalyticsEvent(visibleEntityIDs))
    }

    /**
     * Runs the work only when the flag turns true; resets to false are ignored. Observers are tied
     * to viewLifecycleOwner, so they are removed with the view. A newly registered observer also
     * receives a flag that is still true.
     */
    private fun observe(flag: MutableLiveData<Boolean>, work: () -> Unit) {
        flag.observe(viewLifecycleOwner, LLFaultTolerantObserver { inProgress -> if (inProgress) work() })
    }

    private fun finish(action: LLAction) = llViewModel.dispatchAction(action)

    /**
     * Called only from the getMapAsync callback, after the renderer is set. llState is captured
     * once, and each lambda reads its fields when its flag fires, not when it is registered.
     */
    override fun initUIObservers() {
        val llState: LLState = llViewModel.requireStateValue()
        val renderer = mapRenderer!!

        observe(llState.isApplyLLUIThemeToLLLocusMapsFragmentInProgress) {
            // llUITheme must be set whenever this flag turns true, or the !! throws.
            val llUITheme = llState.llUITheme!!
            myLocationButtonViewController.applyLLUITheme(llUITheme)
            levelSelectorAdapter.setLLUITheme(llUITheme)
            llSearchLayout.setBackgroundColor(llUITheme.widgetBackground)
            finish(LLAction.ApplyLLUIThemeToLLLocusMapsFragmentFinish)
        }
        // These flags need no view work in this fragment, so each is answered at once.
        listOf(
            llState.isApplyLLUIThemeToSearchFragmentInProgress to LLAction.ApplyLLUIThemeToSearchFragmentFinish,
            llState.isApplyLLUIThemeToLevelsSelectorFragmentInProgress to LLAction.ApplyLLUIThemeToLevelsSelectorFragmentFinish,
            llState.isApplyLLUIThemeToNavigationDirectionsSummaryFragmentInProgress to LLAction.ApplyLLUIThemeToNavigationDirectionsSummaryFragmentFinish,
            llState.isApplyLLUIThemeToNavigationRouteGuidanceFragmentInProgress to LLAction.ApplyLLUIThemeToNavigationRouteGuidanceFragmentFinish,
            llState.isApplyLLUIThemeToNavigationSecurityLaneSelectionFragmentInProgress to LLAction.ApplyLLUIThemeToNavigationSecurityLaneSelectionFragmentFinish
        ).forEach { (flag, finishAction) -> observe(flag) { finish(finishAction) } }
        // The dialogs are created on demand, so their theme is applied when they open.
        observe(llState.isApplyLLUIThemeToAboutDialogFragmentInProgress) { finish(LLAction.ApplyLLUIThemeToAboutDialogFragmentFinish) }
        observe(llState.isApplyLLUIThemeToNavigationNoRouteFoundDialogFragmentInProgress) { finish(LLAction.ApplyLLUIThemeToNavigationNoRouteFoundDialogFragmentFinish) }
        observe(llState.isShowAboutDialogInProgress) {
            // The tag check keeps a flag delivered again from opening a second dialog.
            if (childFragmentManager.findFragmentByTag(TAG_ABOUT) == null) AboutDialogFragment().show(childFragmentManager, TAG_ABOUT)
        }
        observe(llState.isShowNavigationNoRouteFoundDialogInProgress) {
            if (childFragmentManager.findFragmentByTag(TAG_NO_ROUTE) == null) NavigationNoRouteFoundDialogFragment().show(childFragmentManager, TAG_NO_ROUTE)
        }
        observe(llState.isSetCustomActionsInProgress) { finish(LLAction.SetCustomActionsFinish) }

        // Map rendering
        observe(llState.isRenderBaseMapInProgress) {
            // All remaining initialization steps wait for the callback passed to renderBaseMap.
            renderer.renderBaseMap {
                finish(LLAction.RenderBaseMapFinish)
                // The default pan and zoom is skipped when the configuration prevents the initial
                // camera move.
                if (!LLConfiguration.singleton.preventInitialPanAndZoom) {
                    llViewModel.dispatchMultipleActions(actionsForPanAndZoomToDefault(llState, false))
                }
                // Progress 1.0 and InitializeFinish follow the base map's Finish, and dynamic POI
                // polling starts last.
                llViewModel.dispatchAction(LLAction.UpdateInitializationProgress(1.0, "Initialization complete"))
                llViewModel.dispatchAction(LLAction.InitializeFinish)
                llViewModel.maybeBeginPollingForDynamicPOIs()
            }
        }
        observe(llState.isRenderCurrentOrdinalInProgress) {
            // The ordinal comes from state, not from the level selector.
            renderer.renderOrdinal(llState.renderedOrdinal)
            finish(LLAction.RenderCurrentOrdinalFinish)
        }
        observe(llState.isHighlightPOIsInProgress) { renderer.highlightPOIs(llState.highlightedPOIs ?: emptyList()); finish(LLAction.HighlightPOIsFinish) }
        // Dehighlighting reuses the same renderer calls with empty lists.
        observe(llState.isDehighlightPOIsInProgress) { renderer.highlightPOIs(emptyList()); finish(LLAction.DehighlightPOIsFinish) }
        observe(llState.isHighlightPOIPolygonsInProgress) { renderer.highlightPOIPolygons(llState.highlightedPOIPolygons ?: emptyList()); finish(LLAction.HighlightPOIPolygonsFinish) }
        observe(llState.isDehighlightPOIPolygonsInProgress) { renderer.highlightPOIPolygons(emptyList()); finish(LLAction.DehighlightPOIPolygonsFinish) }
        observe(llState.isShowMarkersInProgress) { renderer.showMarkers(llState.markers, llState.renderedOrdinal); finish(LLAction.ShowMarkersFinish) }
        // Hiding markers shows an empty marker list on the rendered ordinal.
        observe(llState.isHideMarkerInProgress) { renderer.showMarkers(emptyList(), llState.renderedOrdinal); finish(LLAction.HideMarkersFinish) }
        // A null path clears the navigation line.
        observe(llState.isRemoveNavigationLinesInProgress) { renderer.showNavigationLine(null, llState.renderedOrdinal); finish(LLAction.RemoveNavigationLinesFinish) }
        // The summary and route guidance both draw the current path on the rendered ordinal.
        observe(llState.isRenderNavigationDirectionsSummaryMapInProgress) {
            renderer.showNavigationLine(llState.currentNavPath, llState.renderedOrdinal)
            finish(LLAction.RenderNavigationDirectionsSummaryMapFinish)
        }
        observe(llState.isRenderNavigationRouteGuidanceMapInProgress) {
            renderer.showNavigationLine(llState.currentNavPath, llState.renderedOrdinal)
            finish(LLAction.RenderNavigationRouteGuidanceMapFinish)
        }

        // Camera
        observe(llState.isPanInProgress) { renderer.moveCamera(llState.panLatLng, null, null, null, llState.doAnimateCamera) { finish(LLAction.PanFinish) } }
        // moveCamera takes pan, zoom radius, heading and bounds, with null for each part left out.
        // Each Finish goes in the lambda passed to moveCamera, not after the call.
        observe(llState.isZoomInProgress) { renderer.moveCamera(null, llState.zoomRadius, null, null, llState.doAnimateCamera) { finish(LLAction.ZoomFinish) } }
        observe(llState.isPanAndZoomInProgress) { renderer.moveCamera(llState.panLatLng, llState.zoomRadius, null, null, llState.doAnimateCamera) { finish(LLAction.PanAndZoomFinish) } }
        observe(llState.isPanAndZoomAndSetHeadingInProgress) {
            renderer.moveCamera(llState.panLatLng, llState.zoomRadius, llState.heading, null, llState.doAnimateCamera) { finish(LLAction.PanAndZoomAndSetHeadingFinish) }
        }
        observe(llState.isSetHeadingInProgress) { renderer.moveCamera(null, null, llState.heading, null, llState.doAnimateCamera) { finish(LLAction.SetHeadingFinish) } }
        // Fitting bounds passes only the bounds and is answered with FitBoundsFinish.
        observe(llState.isFitPOIBoundsInProgress) { renderer.moveCamera(null, null, null, llState.zoomBoundsLatLngs, llState.doAnimateCamera) { finish(LLAction.FitBoundsFinish) } }

        // Levels
        observe(llState.isLevelsSelectorInitializeInProgress) {
            // Picks the first level whose ordinal equals the rendered one, searching all buildings
            // and not just the visible ones. With no match, ChangeLevelStart gets null. Example:
            // two buildings that each have ordinal 0 yield the first building's level.
            llViewModel.dispatchAction(LLAction.ChangeLevelStart(llState.venue!!.buildings.flatMap { it.levels }.firstOrNull { it.ordinal == llState.renderedOrdinal }))
            llLevelsSelectorListView.setAdapter(levelSelectorAdapter)
            finish(LLAction.LevelsSelectorInitializeFinish)
        }
        observe(llState.isShowLevelsSelectorInProgress) {
            // The list is redrawn from the current state before it appears.
            levelSelectorAdapter.notifyDataSetChanged()
            llLevelsSelectorListView.visibility = View.VISIBLE
            finish(LLAction.ShowLevelsSelectorFinish)
        }
        observe(llState.isHideLevelsSelectorInProgress) { llLevelsSelectorListView.visibility = View.GONE; finish(LLAction.HideLevelsSelectorFinish) }
        observe(llState.isDisableLevelsSelectorButtonInProgress) { llLevelsSelectorButton.isEnabled = false; finish(LLAction.DisableLevelsSelectorButtonFinish) }
        observe(llState.isEnableLevelsSelectorButtonInProgress) { llLevelsSelectorButton.isEnabled = true; finish(LLAction.EnableLevelsSelectorButtonFinish) }
        observe(llState.isHighlightSelectedLevelInProgress) { levelSelectorAdapter.notifyDataSetChanged(); finish(LLAction.HighlightSelectedLevelFinish) }
        // Main and navigation level status share updateLevelStatus.
        observe(llState.isUpdateMainLevelStatusInProgress) { updateLevelStatus(llState); finish(LLAction.UpdateMainLevelStatusFinish) }
        observe(llState.isUpdateNavigationLevelStatusInProgress) { updateLevelStatus(llState); finish(LLAction.UpdateNavigationLevelStatusFinish) }

        // Search view
        observe(llState.isInitSearchViewInProgress) { finish(LLAction.InitSearchViewFinish) }
        observe(llState.isShowSearchViewInProgress) { llSearchLayout.visibility = View.VISIBLE; finish(LLAction.ShowSearchViewFinish) }
        observe(llState.isHideSearchViewInProgress) { llSearchLayout.visibility = View.GONE; finish(LLAction.HideSearchViewFinish) }
        observe(llState.isMaximizeSearchViewInProgress) { llSearchResultsRecyclerView.visibility = View.VISIBLE; finish(LLAction.MaximizeSearchViewFinish) }
        // Half expanding has no view work here and is answered directly.
        observe(llState.isHalfExpandSearchViewInProgress) { finish(LLAction.HalfExpandSearchViewFinish) }
        observe(llState.isMinimizeSearchViewInProgress) { llSearchResultsRecyclerView.visibility = View.GONE; finish(LLAction.MinimizeSearchViewFinish) }
        observe(llState.isSetQueryInProgress) {
            // setText is skipped when the field already matches, because it would fire the text
            // watcher. When it does run, the watcher sees text equal to the query and does not
            // search.
            if (llSearchEditText.text.toString() != (llState.query ?: "")) llSearchEditText.setText(llState.query)
            finish(LLAction.SetQueryFinish)
        }
        observe(llState.isClearSearchInputFieldInProgress) { llSearchEditText.setText(""); finish(LLAction.ClearSearchInputFieldFinish) }
        observe(llState.isShowSearchResultsInProgress) {
            // Suggestions come first, followed by the sorted, possibly filtered and trimmed POIs.
            val results: List<SearchResult> = (llState.searchSuggestions ?: emptyList()) + suggestedLocationsSortedAndMaybeFilteredAndTrimmed(llState)
            (llSearchResultsRecyclerView.adapter as SearchResultsAdapter).updateDataItems(results)
            // The list stays hidden when it is empty or once searchResultPOIs is set. Example: two
            // suggestions with searchResultPOIs null show the list; the same rows with a non-null
            // searchResultPOIs hide it.
            llSearchResultsRecyclerView.visibility = if (results.isEmpty() || llState.searchResultPOIs != null) View.GONE else View.VISIBLE
            finish(LLAction.ShowSearchResultsFinish)
        }
        observe(llState.isShowMoreResultsIndicatorInProgress) { llMoreResultsIndicator.visibility = View.VISIBLE; finish(LLAction.ShowMoreResultsIndicatorFinish) }
        observe(llState.isHideMoreResultsIndicatorInProgress) { llMoreResultsIndicator.visibility = View.GONE; finish(LLAction.HideMoreResultsIndicatorFinish) }
        // The tooltip flags have no view here and are answered directly.
        observe(llState.isShowMoreResultsTooltipInProgress) { finish(LLAction.ShowMoreResultsTooltipFinish) }
        observe(llState.isHideMoreResultsTooltipInProgress) { finish(LLAction.HideMoreResultsTooltipFinish) }

        // Navigation views
        observe(llState.isShowNavigationSecurityLaneSelectionInProgress) { llSecurityLaneSelectionLayout.visibility = View.VISIBLE; finish(LLAction.ShowNavigationSecurityLaneSelectionFinish) }
        observe(llState.isHideNavigationSecurityLaneSelectionInProgress) { llSecurityLaneSelectionLayout.visibility = View.GONE; finish(LLAction.HideNavigationSecurityLaneSelectionFinish) }
        // Each show and hide only toggles its layout's visibility before finishing.
        observe(llState.isShowNavigationDirectionsSummaryInProgress) { llDirectionsSummaryLayout.visibility = View.VISIBLE; finish(LLAction.ShowNavigationDirectionsSummaryFinish) }
        observe(llState.isHideNavigationDirectionsSummaryInProgress) { llDirectionsSummaryLayout.visibility = View.GONE; finish(LLAction.HideNavigationDirectionsSummaryFinish) }
        observe(llState.isPopulateNavigationDirectionsSummaryInProgress) { populateDirectionsSummary(llState); finish(LLAction.PopulateNavigationDirectionsSummaryFinish) }
        observe(llState.isToggleNavAccessibilityInProgress) {
            llViewModel.dispatchAction(LLAction.RecalculateNavPathForDirectionsSummaryStart)
            populateDirectionsSummary(llState)
            finish(LLAction.ToggleNavAccessibilityFinish)
        }
        observe(llState.isShowNavigationRouteGuidanceInProgress) { llRouteGuidanceLayout.visibility = View.VISIBLE; finish(LLAction.ShowNavigationRouteGuidanceFinish) }
        observe(llState.isHideNavigationRouteGuidanceInProgress) { llRouteGuidanceLayout.visibility = View.GONE; finish(LLAction.HideNavigationRouteGuidanceFinish) }
        // Populating and moving to a step both rebuild the guidance text from navSegmentIndex.
        observe(llState.isPopulateNavigationRouteGuidanceInProgress) { populateRouteGuidance(llState); finish(LLAction.PopulateNavigationRouteGuidanceFinish) }
        observe(llState.isShowNavigationStepXInProgress) { populateRouteGuidance(llState); finish(LLAction.ShowNavigationStepXFinish) }

        // Current location, follow me and other finishes
        observe(llState.isSetCurrentLocationInProgress) {
            val currentLocation = llState.currentLocation
            // The host's listener gets a null position and level when the location is cleared.
            LLDependencyInjector.singleton.onPositionChangedListener?.onPositionChanged(
                currentLocation?.let { LLLatLng(it.latLng) }, currentLocation?.let { LLLevel(it.level) })
            renderer.showCurrentLocation(currentLocation, llState.renderedOrdinal)
            finish(LLAction.SetCurrentLocationFinish)
        }
        observe(llState.isShowFollowMeModeButtonInProgress) { myLocationButtonViewController.showMyLocationButton(); finish(LLAction.ShowFollowMeModeButtonFinish) }
        observe(llState.isHideFollowMeModeButtonInProgress) { myLocationButtonViewController.hideMyLocationButton(); finish(LLAction.HideFollowMeModeButtonFinish) }
        observe(llState.isSetFollowMeModeInProgress) {
            // The button's look follows followMeMode from state.
            myLocationButtonViewController.setMyLocationStateBasedOnFollowMeMode(llState.followMeMode)
            finish(LLAction.SetFollowMeModeFinish)
        }
        observe(llState.isChangePositioningEnabledInProgress) {
            // Only disabling is handled; turning positioning on leaves the button as it is.
            if (!llState.isPositioningEnabled) myLocationButtonViewController.setMyLocationDisabled()
            finish(LLAction.ChangePositioningEnabledFinish)
        }
        observe(llState.isShowNewVenueVersionAvailableInProgress) { llNewVenueVersionAvailableTextView.visibility = View.VISIBLE; finish(LLAction.ShowNewVenueVersionAvailableFinish) }
        observe(llState.isHideNewVenueVersionAvailableInProgress) { llNewVenueVersionAvailableTextView.visibility = View.GONE; finish(LLAction.HideNewVenueVersionAvailableFinish) }
        observe(llState.isMaybeLogMapImpressionAnalyticsEventInProgress) { finish(LLAction.MaybeLogMapImpressionAnalyticsEventFinish) }
        observe(llState.isInitGrabFoodOrderingInProgress) {
            if (grabController == null) grabController = GrabController(llViewModel) else finish(LLAction.InitGrabFoodOrderingFinish)
        }
        observe(llState.isShowGrabForVenueInProgress) { finish(LLAction.ShowGrabForVenueFinish) }
        observe(llState.isShowGrabForSelectedPOIInProgress) { finish(LLAction.ShowGrabForSelectedPOIFinish) }
        observe(llState.isTapExternalActionWebSiteInProgress) {
            // Each external action forwards its URL or number to the host listener when both are
            // set, and finishes either way.
            llState.externalActionWebSiteURL?.let { LLDependencyInjector.singleton.onPOIURLClickedListener?.onPOIURLClicked(it) }
            finish(LLAction.TapExternalActionWebSiteFinish)
        }
        observe(llState.isTapExternalActionShopInProgress) {
            llState.externalActionShopURL?.let { LLDependencyInjector.singleton.onPOIURLClickedListener?.onPOIURLClicked(it) }
            finish(LLAction.TapExternalActionShopFinish)
        }
        observe(llState.isTapExternalActionMenuInProgress) {
            llState.externalActionMenuURL?.let { LLDependencyInjector.singleton.onPOIURLClickedListener?.onPOIURLClicked(it) }
            finish(LLAction.TapExternalActionMenuFinish)
        }
        observe(llState.isTapExternalActionPhoneInProgress) {
            // The number is prefixed with tel: to form a tel URI.
            llState.externalActionPhoneNumber?.let { LLDependencyInjector.singleton.onPOIPhoneClickedListener?.onPOIPhoneClicked("tel:$it") }
            finish(LLAction.TapExternalActionPhoneFinish)
        }
        observe(llState.isTapExternalActionExtraButtonInProgress) { finish(LLAction.TapExternalActionExtraButtonFinish) }
    }

    private fun updateLevelStatus(llState: LLState) {
        val level = llState.selectedLevel
        // Shows the building name, a dash, and the level's name with optional details. With no
        // selected level the status text is null and the button label is empty.
        llLevelStatusTextView.text = level?.let { "${it.building.name} - ${it.getNameWithOptionalDetails()}" }
        llLevelsSelectorButton.text = level?.name ?: ""
        // The adapter is refreshed too, so the selector reflects the new level.
        levelSelectorAdapter.notifyDataSetChanged()
    }

    private fun populateDirectionsSummary(llState: LLState) {
        // Segments for the current accessibility type. When none are computed yet, the list is
        // empty and the count shown is 0.
        val navSegments = llState.navSegmentsByNavAccessibilityType[llState.navAccessibilityType] ?: emptyList()
        val transitTime = llState.currentNavPath.transitTime()
        llDirectionsSummaryTextView.text = getString(
            R.string.ll_directions_summary_text, llState.destination?.fullName() ?: "",
            resources.getString(R.string.ll_minutes, Math.ceil(transitTime).toInt()), navSegments.size
        )
        llDirectionsSummaryAccessibilityButton.text = getString(
            if (llState.navAccessibilityType == NavAccessibilityType.Accessible) R.string.ll_directions_accessible_route else R.string.ll_directions_direct_route
        )
        // The configuration can hide the accessibility toggle and the Start button independently.
        llDirectionsSummaryAccessibilityButton.visibility =
            if (LLConfiguration.singleton.hideDirectionsSummaryAccessibilityControls) View.GONE else View.VISIBLE
        llDirectionsSummaryStartButton.visibility =
            if (LLConfiguration.singleton.hideDirectionsSummaryControls) View.GONE else View.VISIBLE
    }

    private fun populateRouteGuidance(llState: LLState) {
        val navSegments = llState.navSegmentsByNavAccessibilityType[llState.navAccessibilityType] ?: emptyList()
        // An out-of-range index yields no segment and an empty instruction.
        val segment = navSegments.getOrNull(llState.navSegmentIndex)
        // Instruction, destination and time are joined with spaces, and trim removes leading and
        // trailing spaces left by blank parts.
        llRouteGuidanceInstructionTextView.text = segment?.let { "${it.instruction} ${it.destination} ${it.estimatedTimeText}".trim() } ?: ""
        // Temporarily closed segments are shown in red.
        llRouteGuidanceInstructionTextView.setTextColor(if (segment?.isTemporarilyClosed == true) Color.RED else Color.BLACK)
        // Example: with 4 segments, index 0 disables Previous and index 3 disables Next. With no
        // segments, both are disabled.
        llRouteGuidancePreviousButton.isEnabled = llState.navSegmentIndex > 0
        llRouteGuidanceNextButton.isEnabled = llState.navSegmentIndex < navSegments.size - 1
    }

    override fun onStart() {
        super.onStart()
        // llMapView is lateinit and set in onViewCreated. Each lifecycle forward checks
        // isInitialized so that a call without a view does not throw.
        if (::llMapView.isInitialized) llMapView.onStart()
    }

    override fun onResume() {
        super.onResume()
        if (::llMapView.isInitialized) llMapView.onResume()
        // Visibility is recorded only once the state exists.
        if (!llViewModel.llStateIsNotInitialized()) llViewModel.activityIsVisible = true
    }

    override fun onPause() {
        // Marked invisible before the map pauses.
        llViewModel.activityIsVisible = false
        if (::llMapView.isInitialized) llMapView.onPause()
        super.onPause()
    }

    override fun onStop() {
        if (::llMapView.isInitialized) llMapView.onStop()
        super.onStop()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        if (::llMapView.isInitialized) llMapView.onLowMemory()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (::llMapView.isInitialized) llMapView.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        if (::llMapView.isInitialized) llMapView.onDestroy()
        // Dropping the renderer makes a later showVenue defer until a new map arrives, and the
        // next getMapAsync creates a fresh renderer.
        mapRenderer = null
        super.onDestroyView()
    }

    /**
     * Tags used to find a dialog that is already shown.
     */
    private companion object {
        const val TAG_ABOUT = "llAboutDialog"
        const val TAG_NO_ROUTE = "llNoRouteFoundDialog"
    }
}

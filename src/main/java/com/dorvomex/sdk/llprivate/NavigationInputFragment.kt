/*
 * Shows the navigation origin and destination inputs and reacts to state flags held in the parent
 * fragment's LLViewModel. Most observers wait for an "in progress" flag to turn true, update the
 * views, then dispatch the matching Finish action. Each location is shown either as a display-only
 * label (when it is set in state) or as an editable field. Typing and focus changes drive the
 * recent-search and suggested-location lists. Once both locations are set, the nav path is either
 * calculated at once or the directions summary button is shown, and a loading animation follows
 * three nav path calculation flags.
 */
package com.dorvomex.sdk.llprivate

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorvomex.sdk.R

/**
 * initUIObservers observes with viewLifecycleOwner, so it can only run once the view exists;
 * onViewCreated must have finished assigning the lateinit views before any observer fires.
 */
class NavigationInputFragment: Fragment(), LLUIObserver {

    /**
     * Scoped to the parent fragment, so this fragment shares one LLViewModel instance and its
     * state with the parent; requireParentFragment throws if the fragment is not nested.
     */
    internal val llViewModel: LLViewModel by viewModels({ requireParentFragment() })

    /**
     * Scoped to this fragment; it holds locationFieldToPopulate, the field that search results and
     * focus changes currently target.
     */
    internal val navigationInputViewModel: NavigationInputViewModel by viewModels()

    /**
     * Every lateinit view below is assigned in initViewIDs; reading one before onViewCreated runs
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var llNavigationInputFragmentContainerLayout: ConstraintLayout
    private lateinit var llLoadingDirectionsAnimationView: ImageView
    private lateinit var llLoadingDirectionsAnimationViewBackground: View
    private lateinit var llSearchDirectionsBackground: View
    private lateinit var llNavigationInputFieldsBackground: View
    private lateinit var llNavigationInputFieldSeparator: View
    private lateinit var llOriginLabel: TextView
    private lateinit var llDestinationLabel: TextView
    private lateinit var llSwapOriginAndDestinationButton: ImageView
    private lateinit var llSwapOriginAndDestinationBackground: View
    private lateinit var llDirectionsSummaryButton: Button
    private lateinit var llOriginDisplayOnlyTextView: TextView
    internal lateinit var llOriginEditTextView: EditText
    private lateinit var llDestinationDisplayOnlyTextView: TextView
    internal lateinit var llDestinationEditTextView: EditText
    private lateinit var llNavigationInputNoResultsFound: View
    private lateinit var llNavigationRelevantToMe: ViewGroup
    private lateinit var llRelevantToMeLabel: View
    /**
     * These four header views are looked up inside llRelevantToMeLabel rather than the fragment
     * root, so the search stays within that one section header.
     */
    private lateinit var llRelevantToMeLabel_llSearchResultSectionHeaderBottomDivider: View
    private lateinit var llRelevantToMeLabel_llSearchResultSectionHeaderTextView: TextView
    private lateinit var llRelevantToMeLabel_llSearchResultSectionHeaderBackground: View
    private lateinit var llRelevantToMeLabel_llSearchResultSectionHeaderTopDivider: View
    private lateinit var llNavigationRelevantToMeCurrentLocation: View
    private lateinit var llSearchSuggestionTextView: TextView
    private lateinit var llNavigationRecentSearchesRecyclerView: RecyclerView
    private lateinit var llNavigationSuggestedLocationsRecyclerView: RecyclerView
    private lateinit var llNavigationBottomSpacer: View
    /**
     * Assigned in initNavigationLoadingAnimation from the image view's background, and stopped
     * again in onDestroyView.
     */
    private lateinit var loadingDirectionsAnimationDrawable: AnimationDrawable

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.ll_navigation_input_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        LLFaultTolerantLambda {
            super.onViewCreated(view, savedInstanceState)

            // The whole input stays hidden until one of the show observers calls populate, which
            // makes it visible.
            view.visibility = View.GONE

            // initViewIDs must run first because every init call after it reads the lateinit view
            // fields it assigns.
            initViewIDs()
            initSearchResultSectionHeaders()
            initTextInputs()
            initSwapButton()
            initRelevantToMe()
            initSearchResultsRecyclerViews()
            initShowDirectionsSummaryButton()
            // Must run before any loading flag is observed, since the show and hide helpers use
            // the drawable this assigns.
            initNavigationLoadingAnimation()
        }
    }

    private fun initViewIDs() {
        llNavigationInputFragmentContainerLayout = requireView().findViewById(R.id.llNavigationInputFragmentContainerLayout)
        llSearchDirectionsBackground = requireView().findViewById(R.id.llSearchDirectionsBackground)
        llNavigationInputFieldsBackground = requireView().findViewById(R.id.llNavigationInputFieldsBackground)
        llNavigationInputFieldSeparator = requireView().findViewById(R.id.llNavigationInputFieldSeparator)
        llOriginLabel = requireView().findViewById(R.id.llOriginLabel)
        llDestinationLabel = requireView().findViewById(R.id.llDestinationLabel)
        llSwapOriginAndDestinationBackground = requireView().findViewById(R.id.llSwapOriginAndDestinationBackground)
        llSwapOriginAndDestinationButton = requireView().findViewById(R.id.llSwapOriginAndDestinationButton)
        llDirectionsSummaryButton = requireView().findViewById(R.id.llDirectionsSummaryButton)
        llOriginEditTextView = requireView().findViewById(R.id.llOriginEditTextView)
        llDestinationEditTextView = requireView().findViewById(R.id.llDestinationEditTextView)
        llOriginDisplayOnlyTextView = requireView().findViewById(R.id.llOriginDisplayOnlyTextView)
        llDestinationDisplayOnlyTextView = requireView().findViewById(R.id.llDestinationDisplayOnlyTextView)
        llNavigationInputNoResultsFound = requireView().findViewById(R.id.llNavigationInputNoResultsFound)
        llNavigationRelevantToMe = requireView().findViewById(R.id.llNavigationRelevantToMe)
        llRelevantToMeLabel = requireView().findViewById<View>(R.id.llRelevantToMeLabel)
        llRelevantToMeLabel_llSearchResultSectionHeaderTopDivider = llRelevantToMeLabel.findViewById(R.id.llSearchResultSectionHeaderTopDivider)
        llRelevantToMeLabel_llSearchResultSectionHeaderBackground = llRelevantToMeLabel.findViewById(R.id.llSearchResultSectionHeaderBackground)
        llRelevantToMeLabel_llSearchResultSectionHeaderTextView = llRelevantToMeLabel.findViewById(R.id.llSearchResultSectionHeaderTextView)
        llRelevantToMeLabel_llSearchResultSectionHeaderBottomDivider = llRelevantToMeLabel.findViewById(R.id.llSearchResultSectionHeaderBottomDivider)
        llNavigationRelevantToMeCurrentLocation = requireView().findViewById(R.id.llNavigationRelevantToMeCurrentLocation)
        llSearchSuggestionTextView = requireView().findViewById(R.id.llSearchSuggestionTextView)
        llNavigationRecentSearchesRecyclerView = requireView().findViewById(R.id.llNavigationRecentSearchesRecyclerView)
        llNavigationSuggestedLocationsRecyclerView = requireView().findViewById(R.id.llNavigationSuggestedLocationsRecyclerView)
        llLoadingDirectionsAnimationView = requireView().findViewById(R.id.llLoadingDirectionsAnimationView)
        llLoadingDirectionsAnimationViewBackground = requireView().findViewById(R.id.llLoadingDirectionsAnimationViewBackground)
        llNavigationBottomSpacer = requireView().findViewById(R.id.llNavigationBottomSpacer)
    }

    private fun applyLLUITheme() {
        // The !! throws if no theme is in state; this only runs when the apply-theme flag turns
        // true.
        val llUITheme = llState().llUITheme!!
        applyLLUIThemeToViewBackgroundColor(llUITheme.globalBackground, requireView())
        applyLLUIThemeToViewBackgroundColor(llUITheme.widgetBackground, llSearchDirectionsBackground)
        applyLLUIThemeToViewBackgroundColorFilter(llUITheme.widgetBackground, llNavigationInputFieldSeparator)
        applyLLUIThemeToViewBackgroundColorFilter(llUITheme.widgetBackground, llSwapOriginAndDestinationBackground)
        // The fields background is tinted with the widget text color, unlike the separator and
        // swap background, which use the widget background color.
        applyLLUIThemeToViewBackgroundColorFilter(llUITheme.widgetText, llNavigationInputFieldsBackground)
        applyLLUIThemeToViewBackgroundColor(llUITheme.globalPrimaryText, llNavigationBottomSpacer)
        applyLLUIThemeToImageView(llUITheme.widgetIcons, llSwapOriginAndDestinationButton)
        applyLLUIThemeToTextView(llUITheme.h3Regular, llUITheme.widgetText, llOriginLabel)
        applyLLUIThemeToTextView(llUITheme.h3Regular, llUITheme.widgetText, llDestinationLabel)
        applyLLUIThemeToTextView(llUITheme.h2Regular, llUITheme.globalPrimaryText, llOriginDisplayOnlyTextView)
        applyLLUIThemeToTextView(llUITheme.h2Regular, llUITheme.globalPrimaryText, llOriginEditTextView)
        applyLLUIThemeToTextView(llUITheme.h2Regular, llUITheme.globalPrimaryText, llDestinationDisplayOnlyTextView)
        applyLLUIThemeToTextView(llUITheme.h2Regular, llUITheme.globalPrimaryText, llDestinationEditTextView)
        applyLLUIThemeToSearchResultSectionHeader(
            llUITheme,
            llRelevantToMeLabel_llSearchResultSectionHeaderTopDivider,
            llRelevantToMeLabel_llSearchResultSectionHeaderBackground,
            llRelevantToMeLabel_llSearchResultSectionHeaderTextView,
            llRelevantToMeLabel_llSearchResultSectionHeaderBottomDivider
        )
        applyLLUIThemeToNavigationGetDirectionsButton(llUITheme, llDirectionsSummaryButton, true)
        applyLLUIThemeToViewBackgroundColor(llUITheme.globalBackground, llLoadingDirectionsAnimationViewBackground)
        applyLLUIThemeToViewBackgroundColor(llUITheme.globalBackground, llNavigationInputNoResultsFound)
    }

    /**
     * Clearing the text fires the text watcher added in initTextInputs if the field held text. The
     * field is made visible before focus is requested because a GONE view cannot take focus.
     */
    private fun hideDisplayOnlyTextViewAndShowEditText(editTextView: EditText, displayOnlyTextView: TextView) {
        editTextView.text.clear()
        editTextView.visibility = View.VISIBLE
        showKeyboardAndRequestFocus(editTextView)
        displayOnlyTextView.visibility = View.GONE
    }

    private fun showNavigationLoadingAnimation() {
        llLoadingDirectionsAnimationViewBackground.visibility = View.VISIBLE
        llLoadingDirectionsAnimationView.visibility = View.VISIBLE
        // Passing restart = true resets the AnimationDrawable to its first frame, so each load
        // shows the animation from the start.
        loadingDirectionsAnimationDrawable.setVisible(true, true)
    }

    private fun hideNavigationLoadingAnimation() {
        llLoadingDirectionsAnimationViewBackground.visibility = View.GONE
        llLoadingDirectionsAnimationView.visibility = View.GONE
        // Hiding the drawable unschedules its frame updates, so the animation stops advancing
        // while hidden.
        loadingDirectionsAnimationDrawable.setVisible(false, false)
    }

    /**
     * Only the first watcher argument is given, an action built for this edit text and this
     * fragment; the other two are null.
     */
    private fun createEditTextWatcherFor(editTextView: EditText): LLFaultTolerantTextWatcher {
        return LLFaultTolerantTextWatcher(
            editTextWatcherAction(editTextView, this),
            null,
            null
        )
    }

    private fun createEditTextFocusChangeListener(editTextView: EditText): LLFaultTolerantOnFocusChangeListener {
        // The listener runs on both gaining and losing focus; in each case it retargets the field
        // and re-evaluates the recent searches list, which hides it when no field is focused.
        return LLFaultTolerantOnFocusChangeListener { _, _ ->
            val locationFieldToPopulate = when(editTextView) {
                    llOriginEditTextView -> LocationFieldToPopulate.Origin
                    llDestinationEditTextView -> LocationFieldToPopulate.Destination
                    else -> throw IllegalArgumentException("Expected origin or destination for edit text")
                }
            navigationInputViewModel.locationFieldToPopulate = locationFieldToPopulate

            maybeShowRecentSearches()
        }
    }

    internal fun llState() = requireStateValue(llViewModel)

    /**
     * The !! and cast assume the adapter was set by initRecentSearchesRecyclerView or
     * initSuggestedLocationsRecyclerView; the spacer is resized afterwards because the list height
     * may change.
     */
    private fun updateSearchResultAdapterData(recyclerView: RecyclerView, searchResults: List<SearchResult>) {
        (recyclerView.adapter!! as SearchResultsAdapter).updateDataItems(searchResults)
        updateBottomSpacerSize()
    }

    private fun initSearchResultsRecyclerViews() {
        initRecentSearchesRecyclerView()
        initSuggestedLocationsRecyclerView()
    }

    private fun initSwapButton() {
        llSwapOriginAndDestinationButton.setOnClickListener(
            LLFaultTolerantClickListener {
                // Only the action is dispatched here; the views are updated later by the
                // isSwapOriginAndDestinationInProgress observer.
                llViewModel.dispatchAction(LLAction.SwapOriginAndDestinationStart)
            }
        )
    }

    private fun initTextInputs() {
        llOriginEditTextView.addTextChangedListener(createEditTextWatcherFor(llOriginEditTextView))
        llDestinationEditTextView.addTextChangedListener(createEditTextWatcherFor(llDestinationEditTextView))

        llOriginEditTextView.onFocusChangeListener = createEditTextFocusChangeListener(llOriginEditTextView)
        llDestinationEditTextView.onFocusChangeListener = createEditTextFocusChangeListener(llDestinationEditTextView)

        llOriginDisplayOnlyTextView.setOnClickListener(
            LLFaultTolerantClickListener {
                // The !! throws if the flag LiveData has never been given a value.
                val calculateNavPathInProgress = llState().isCalculateNavPathInProgress.value!!

                // Still in the middle of calculating nav path? Don't allow the click to do anything.
                if(!calculateNavPathInProgress) {
                    // Remove the origin and allow user to enter a new one.
                    hideDisplayOnlyTextViewAndShowEditText(llOriginEditTextView, llOriginDisplayOnlyTextView)
                    // Dispatching SetOriginStart(null) clears the origin in state; the
                    // isSetOriginInProgress observer then refreshes the origin views.
                    llViewModel.dispatchAction(LLAction.SetOriginStart(null))
                    performSideEffectsAfterUpdatingOriginOrDestination()
                }
            }
        )

        llDestinationDisplayOnlyTextView.setOnClickListener(
            LLFaultTolerantClickListener {
                val calculateNavPathInProgress = llState().isCalculateNavPathInProgress.value!!

                // Still in the middle of calculating nav path? Don't allow the click to do anything.
                if(!calculateNavPathInProgress) {
                    // Remove the destination and allow user to enter a new one.
                    hideDisplayOnlyTextViewAndShowEditText(llDestinationEditTextView, llDestinationDisplayOnlyTextView)
                    llViewModel.dispatchAction(LLAction.SetDestinationStart(null))
                    performSideEffectsAfterUpdatingOriginOrDestination()
                }
            }
        )
    }

    private fun initSearchResultSectionHeaders() {
        // The section header text comes from a string resource, so it follows the device locale.
        llRelevantToMeLabel_llSearchResultSectionHeaderTextView.text = requireContext().getString(R.string.ll_relevant_to_me)
    }

    private fun initRelevantToMe() {
        llNavigationRelevantToMeCurrentLocation.setOnClickListener(
            LLFaultTolerantClickListener {
                // Requires a current location in state; showRelevantToMe tolerates a null
                // location, but this click handler throws on one.
                val currentLocation = llState().currentLocation!!
                llViewModel.dispatchAction(LLAction.SetOriginStart(currentLocation))
                performSideEffectsAfterUpdatingOriginOrDestination()
            }
        )
    }

    private fun updateDestinationVisibility() {
        // A non-null destination is shown as its full name in the label; a null one brings back an
        // empty, focused edit text.
        val destination = llState().destination

        if (destination != null) {
            showDisplayOnlyTextViewAndHideEditText(llDestinationEditTextView, llDestinationDisplayOnlyTextView, destination)
        } else {
            hideDisplayOnlyTextViewAndShowEditText(llDestinationEditTextView, llDestinationDisplayOnlyTextView)
        }
    }

    private fun updateOriginVisibility() {
        val origin = llState().origin

        if (origin != null) {
            showDisplayOnlyTextViewAndHideEditText(llOriginEditTextView, llOriginDisplayOnlyTextView, origin)
        } else {
            hideDisplayOnlyTextViewAndShowEditText(llOriginEditTextView, llOriginDisplayOnlyTextView)
        }
    }

    /**
     * Sets the label text before the swap so the label never appears with stale text.
     */
    private fun showDisplayOnlyTextViewAndHideEditText(editTextView: EditText, displayOnlyTextView: TextView, location: LLLocation) {
        displayOnlyTextView.text = location.fullName()
        editTextView.visibility = View.GONE
        displayOnlyTextView.visibility = View.VISIBLE
    }

    /**
     * Refreshes both fields from state, runs the shared side effects, makes the fragment visible,
     * then schedules the spacer resize for when the layout has settled.
     */
    private fun populate() {
        updateOriginVisibility()
        updateDestinationVisibility()
        performSideEffectsAfterUpdatingOriginOrDestination()
        requireView().visibility = View.VISIBLE

        // Adjust the bottom spacer to the space left below the lists
        updateBottomSpacerSize()
    }

    /**
     * Called after any change to origin or destination: picks the field to edit, clears the
     * suggestion list and the no-results view, then decides whether to calculate a path or show
     * the summary button.
     */
    internal fun performSideEffectsAfterUpdatingOriginOrDestination() {
        maybeFocusAnEditText()
        hideSuggestedLocationsRecyclerView()
        updateNoResultsFoundVisibility(false)
        maybeCalculateNavPathAndShowDirectionsSummaryButton()
    }

    /**
     * The origin is filled first: a missing origin takes focus even when the destination is also
     * missing; the destination is focused only once the origin is set, and with both set the
     * keyboard is hidden.
     */
    private fun maybeFocusAnEditText() {
        if(llState().origin == null) {
            navigationInputViewModel.locationFieldToPopulate = LocationFieldToPopulate.Origin
            hideDisplayOnlyTextViewAndShowEditText(llOriginEditTextView, llOriginDisplayOnlyTextView)
        } else if(llState().destination == null) {
            navigationInputViewModel.locationFieldToPopulate = LocationFieldToPopulate.Destination
            hideDisplayOnlyTextViewAndShowEditText(llDestinationEditTextView, llDestinationDisplayOnlyTextView)
        } else {
            // Any view attached to the window can supply the token for hiding the keyboard; the
            // origin field is used here.
            hideKeyboard(llOriginEditTextView)
        }
    }

    private fun maybeCalculateNavPathAndShowDirectionsSummaryButton() {
        val readyToShowDirectionsSummaryButton = isReadyToShowDirectionsSummaryButton(llState())
        // With automaticallyGetDirections true the path is requested straight away and the button
        // is left as it is; otherwise the user must tap the button to request it.
        if (readyToShowDirectionsSummaryButton) {
            if (llState().automaticallyGetDirections) {
                calculateNavPath()
            } else {
                llDirectionsSummaryButton.visibility = View.VISIBLE
            }
        } else {
            llDirectionsSummaryButton.visibility = View.GONE
        }
    }

    private fun calculateNavPath() {
        // Both actions go in one dispatch, with POI dehighlighting listed before the path
        // calculation; the calculation flag then drives the loading animation through the shared
        // observer.
        llViewModel.dispatchMultipleActions.invoke(
            listOf(
                LLAction.DehighlightPOIsStart,
                LLAction.CalculateNavPathForNavigationSecurityLaneSelectionStart
            )
        )
    }

    internal fun hideSuggestedLocationsRecyclerView() {
        llNavigationSuggestedLocationsRecyclerView.visibility = View.GONE
    }

    private fun showSuggestedLocationsRecyclerView() {
        llNavigationSuggestedLocationsRecyclerView.visibility = View.VISIBLE
    }

    private fun hideRelevantToMe() {
        llNavigationRelevantToMe.visibility = View.GONE
    }

    private fun showRelevantToMe() {
        llNavigationRelevantToMe.visibility = View.VISIBLE
        val currentLocation = llState().currentLocation
        // With no current location the suggestion row is shown with empty text.
        val currentFullName = currentLocation?.fullName() ?: ""
        llSearchSuggestionTextView.text = currentFullName
    }

    private fun initShowDirectionsSummaryButton() {
        llDirectionsSummaryButton.setOnClickListener(
            LLFaultTolerantClickListener {
                calculateNavPath()

                // Once the calculation has been requested the button is hidden; the back-tap
                // observer shows it again.
                llDirectionsSummaryButton.visibility = View.GONE
            }
        )
    }

    /**
     * True only when all three hold: the field is VISIBLE, has focus and holds no text or only
     * whitespace.
     */
    private fun editTextIsVisibleFocusedAndBlank(editTextView: EditText): Boolean {
        val editTextIsVisibleAndFocused = (View.VISIBLE == editTextView.visibility) && editTextView.hasFocus()
        return editTextIsVisibleAndFocused && editTextView.text.isNullOrBlank()
    }

    internal fun maybeShowRecentSearches() {
        // The adapter is refreshed before the visibility check so the item count below reflects
        // the newly filtered recent searches.
        updateRecentSearchesAdapterData() // Refresh the filtered recent searches first
        val showRecentSearches = editTextIsVisibleFocusedAndBlank(llOriginEditTextView) || editTextIsVisibleFocusedAndBlank(llDestinationEditTextView)

        // Example: the origin field is focused and blank, but filtering leaves 0 recent searches,
        // so the list stays GONE; with 3 items it becomes VISIBLE.
        llNavigationRecentSearchesRecyclerView.visibility = if (!showRecentSearches || (llNavigationRecentSearchesRecyclerView.adapter!! as SearchResultsAdapter).llFaultTolerantGetItemCount() == 0) View.GONE else View.VISIBLE
    }

    private fun initNavigationLoadingAnimation() {
        llLoadingDirectionsAnimationView.setBackgroundResource(R.drawable.ll_navigation_loading_animation)
        // The cast assumes the drawable resource defines an animation list; any other drawable
        // type throws ClassCastException.
        loadingDirectionsAnimationDrawable = llLoadingDirectionsAnimationView.background as AnimationDrawable
        // The animation is started but then hidden, so its frames are held until
        // showNavigationLoadingAnimation makes it visible.
        loadingDirectionsAnimationDrawable.start()
        loadingDirectionsAnimationDrawable.setVisible(false, false)
    }

    private fun updateSuggestedLocationsAdapterData(suggestedLocationsSortedAndTrimmedAndFiltered: List<SearchResultPOI>) {
        // An empty result list shows the no-results view and hides the suggestion list before the
        // adapter receives the new data.
        maybeToggleSearchContent(suggestedLocationsSortedAndTrimmedAndFiltered.isEmpty())
        updateSearchResultAdapterData(llNavigationSuggestedLocationsRecyclerView, suggestedLocationsSortedAndTrimmedAndFiltered)
    }

    private fun initSuggestedLocationsRecyclerView() {
        llNavigationSuggestedLocationsRecyclerView.layoutManager = LinearLayoutManager(requireView().context)
        // Both lists use the same click listener, so a tap on a recent search and a tap on a
        // suggested location go through the same searchResultClickAction.
        llNavigationSuggestedLocationsRecyclerView.adapter = SearchResultsAdapter(llViewModel, searchResultPOIClickListener)
    }

    /**
     * Property initializers run while the fragment is constructed, so this listener already exists
     * when onViewCreated creates the adapters.
     */
    private val searchResultPOIClickListener = object: SearchResultsAdapter.OnSearchResultClickListener {
        override fun onSearchResultClick(searchResult: SearchResult) {
            // The action is built from the tapped result and this fragment, then run through
            // LLFaultTolerantLambda.
            LLFaultTolerantLambda(searchResultClickAction(searchResult, this@NavigationInputFragment))
        }
    }

    private fun maybeToggleSearchContent(noResultsFound: Boolean) {
        updateSuggestLocationsVisibility(noResultsFound)
        updateNoResultsFoundVisibility(noResultsFound)
    }

    /**
     * Example: the field being populated holds "ga" and results exist, so the list shows; if the
     * field is blank the list hides even when results exist.
     */
    private fun updateSuggestLocationsVisibility(noResultsFound: Boolean) {
        val editTextView = getLocationFieldEditText()

        if (!editTextView.text.isNullOrBlank() && !noResultsFound) {
            showSuggestedLocationsRecyclerView()
        } else {
            hideSuggestedLocationsRecyclerView()
        }
    }

    private fun getLocationFieldEditText(): EditText {
        // The field returned follows locationFieldToPopulate, which the focus listener and
        // maybeFocusAnEditText keep up to date.
        return when (navigationInputViewModel.locationFieldToPopulate) {
            LocationFieldToPopulate.Origin -> llOriginEditTextView
            LocationFieldToPopulate.Destination -> llDestinationEditTextView
        }
    }

    internal fun updateNoResultsFoundVisibility(noResultsFound: Boolean) {
        val noResultsFoundVisibility = if (noResultsFound) View.VISIBLE else View.GONE
        // GONE rather than INVISIBLE, so a hidden no-results view takes up no layout space.
        llNavigationInputNoResultsFound.visibility = noResultsFoundVisibility
    }

    private fun initRecentSearchesRecyclerView() {
        llNavigationRecentSearchesRecyclerView.layoutManager = LinearLayoutManager(requireView().context)
        llNavigationRecentSearchesRecyclerView.adapter = SearchResultsAdapter(llViewModel, searchResultPOIClickListener)
    }

    private fun updateRecentSearchesAdapterData() {
        // Recent searches are filtered with filterOutSearchSuggestionsFromRecentSearches before
        // they are shown.
        val filteredResults = filterOutSearchSuggestionsFromRecentSearches(llState().recentSearches)
        updateSearchResultAdapterData(llNavigationRecentSearchesRecyclerView, filteredResults)
    }

    private fun updateBottomSpacerSize() {
        // The work is posted 500 ms later on the main thread so that the visibility changes made
        // just before have been measured and laid out, and the heights read below are current.
        Handler(Looper.getMainLooper(), null)
            .postDelayed(LLFaultTolerantRunnable {
                // Set the height of the bottom space view to the remaining space not taken by the recent searches and suggested locations list
                val marginParams = llNavigationBottomSpacer.layoutParams
                val navigationInputContainerHeight = llNavigationInputFragmentContainerLayout.height

                // Never shrink the spacer below 45% of the container height
                val defaultSpacerHeight = (navigationInputContainerHeight * 0.45).toInt()
                val recentSearchesHeight = if (llNavigationRecentSearchesRecyclerView.visibility == View.VISIBLE) llNavigationRecentSearchesRecyclerView.height else 0
                val suggestedLocationsHeight = if (llNavigationSuggestedLocationsRecyclerView.visibility == View.VISIBLE) llNavigationSuggestedLocationsRecyclerView.height else 0
                val searchDirectionsBackgroundHeight = llSearchDirectionsBackground.height
                val remainingHeight = navigationInputContainerHeight - recentSearchesHeight - suggestedLocationsHeight - searchDirectionsBackgroundHeight
                marginParams.height = maxOf(defaultSpacerHeight, remainingHeight)
                // Changing the height in layoutParams has no effect until a new layout pass, which
                // requestLayout schedules.
                llNavigationBottomSpacer.requestLayout()
            }, 500)
    }


    override fun initUIObservers() {
        // Each observer is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed and never touches views that are gone.
        requireStateValue(llViewModel)
            .isApplyLLUIThemeToNavigationInputFragmentInProgress
            .observe(
                viewLifecycleOwner,
                LLFaultTolerantObserver { isApplyInProgress ->
                    if (isApplyInProgress) {
                        applyLLUITheme()
                        // Finish is dispatched only after the theme has been applied to every
                        // view.
                        llViewModel.dispatchAction(LLAction.ApplyLLUIThemeToNavigationInputFragmentFinish)
                    }
                }
            )

        requireStateValue(llViewModel)
            .isShowNavigationInputInProgress
            .observe(
                viewLifecycleOwner,
                LLFaultTolerantObserver { isShowInProgress ->
                    if (isShowInProgress) {
                        // populate runs before Finish, so the fields already match state when the
                        // show action completes.
                        populate()
                        llViewModel.dispatchAction(LLAction.ShowNavigationInputFinish)
                    }
                }
            )

        requireStateValue(llViewModel)
            .isShowNavigationInputFromPOIViewInProgress
            .observe(
                viewLifecycleOwner,
                LLFaultTolerantObserver { isShowInProgress ->
                    if (isShowInProgress) {
                        populate()
                        llViewModel.dispatchAction(LLAction.ShowNavigationInputFromPOIViewFinish)
                    }
                }
            )

        requireStateValue(llViewModel)
            .isShowNavigationInputFromBackTapInProgress
            .observe(
                viewLifecycleOwner,
                LLFaultTolerantObserver { isShowInProgress ->
                    if (isShowInProgress) {
                        populate()
                        // After a back tap the summary button is shown whatever populate decided,
                        // overriding the hidden state left by the earlier button tap.
                        llDirectionsSummaryButton.visibility = View.VISIBLE
                        llViewModel.dispatchAction(LLAction.ShowNavigationInputFromBackTapFinish)
                    }
                }
            )

        requireStateValue(llViewModel)
            .isHideNavigationInputInProgress
            .observe(
                viewLifecycleOwner,
                LLFaultTolerantObserver { isHideInProgress ->
                    if (isHideInProgress) {
                        requireView().visibility = View.GONE
                        llViewModel.dispatchAction(LLAction.HideNavigationInputFinish)
                    }
                }
            )

        requireStateValue(llViewModel)
            .isSetOriginInProgress
            .observe(
                viewLifecycleOwner,
                LLFaultTolerantObserver { isSetInProgress ->
                    if (isSetInProgress) {
                        // The origin views are refreshed only while the input is displayed; Finish
                        // is dispatched either way so the flow still completes.
                        if (llState().isNavigationInputDisplayed) {
                            updateOriginVisibility()
                        }
                        llViewModel.dispatchAction(LLAction.SetOriginFinish)
                    }
                }
            )

        requireStateValue(llViewModel)
            .isSetDestinationInProgress
            .observe(
                viewLifecycleOwner,
                LLFaultTolerantObserver { isSetInProgress ->
                    if (isSetInProgress) {
                        // Unlike the origin observer, this refresh runs whether or not the input
                        // is displayed.
                        updateDestinationVisibility()
                        llViewModel.dispatchAction(LLAction.SetDestinationFinish)
                    }
                }
            )

        requireStateValue(llViewModel)
            .isSwapOriginAndDestinationInProgress
            .observe(
                viewLifecycleOwner,
                LLFaultTolerantObserver { isSwapInProgress ->
                    if (isSwapInProgress) {
                        updateOriginVisibility()
                        updateDestinationVisibility()
                        // Both fields are refreshed before the side effects so
                        // maybeFocusAnEditText and the path check read the swapped state.
                        performSideEffectsAfterUpdatingOriginOrDestination()
                        llViewModel.dispatchAction(LLAction.SwapOriginAndDestinationFinish)
                    }
                }
            )

        requireStateValue(llViewModel)
            .isShowSearchResultsForNavigationInputInProgress
            .observe(
                viewLifecycleOwner,
                LLFaultTolerantObserver { isShowSearchResultsInProgress ->
                    if (isShowSearchResultsInProgress) {
                        // The list is built by suggestedLocationsSortedAndMaybeFilteredAndTrimmed
                        // from the current state, and its emptiness also drives the no-results
                        // view.
                        updateSuggestedLocationsAdapterData(suggestedLocationsSortedAndMaybeFilteredAndTrimmed(llState()))
                        llViewModel.dispatchAction(LLAction.ShowSearchResultsForNavigationInputFinish)
                    }
                }
            )

        // One observer is shared by three calculation flags, so the most recent value sent by any
        // of them decides whether the animation shows; for example, one flag going false hides it
        // even while another is still true.
        val llFaultTolerantObserver = LLFaultTolerantObserver<Boolean> { isLoading ->
            if (isLoading) {
                showNavigationLoadingAnimation()
            } else {
                hideNavigationLoadingAnimation()
            }
        }
        requireStateValue(llViewModel).isCalculateNavPathForNavigationSecurityLaneSelectionInProgress.observe(
            viewLifecycleOwner, llFaultTolerantObserver
        )
        requireStateValue(llViewModel).isCalculateNavPathForDirectionsSummaryForShowDirectionsSummaryAPIInProgress.observe(
            viewLifecycleOwner, llFaultTolerantObserver
        )
        requireStateValue(llViewModel).isCalculateNavPathForRouteGuidanceForShowDirectionsAPIInProgress.observe(
            viewLifecycleOwner, llFaultTolerantObserver
        )

        requireStateValue(llViewModel)
            .isShowRelevantToMeInProgress
            .observe(
                viewLifecycleOwner,
                LLFaultTolerantObserver { isShowInProgress ->
                    if (isShowInProgress) {
                        // The suggestion row text is read from the current location when the row
                        // is shown, not kept in sync afterwards.
                        showRelevantToMe()
                        llViewModel.dispatchAction(LLAction.ShowRelevantToMeFinish)
                    }
                }
            )

        requireStateValue(llViewModel)
            .isHideRelevantToMeInProgress
            .observe(
                viewLifecycleOwner,
                LLFaultTolerantObserver { isHideInProgress ->
                    if (isHideInProgress) {
                        // Only the container visibility changes; the suggestion text stays as it
                        // was last set.
                        hideRelevantToMe()
                        llViewModel.dispatchAction(LLAction.HideRelevantToMeFinish)
                    }
                }
            )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The drawable is stopped along with the view; the next onViewCreated loads and starts a
        // new one.
        loadingDirectionsAnimationDrawable.stop()
    }
}

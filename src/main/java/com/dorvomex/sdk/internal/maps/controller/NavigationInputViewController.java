/*
 * Drives the directions input panel of a map view: a start field, an end field, a swap button, two
 * clear buttons, a show-directions button and four result lists (recent, autocomplete, relevant,
 * suggested locations). Typing in the focused field starts an autocomplete request. Picking a
 * keyword runs a full POI search, and picking a place stores it as the origin or destination
 * model. targetEditText and targetClearButton are set when a field gains focus, and they decide
 * which field typing, row clicks and Enter act on. The show-directions button is enabled only when
 * both models are set; pressing it adds both to the recent list and hands their positions to
 * MapViewController. setTheme must run before anything that changes the button state, because that
 * reads theme colors.
 */
package com.dorvomex.sdk.internal.maps.controller;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvomex.sdk.R;
import com.dorvomex.sdk.configuration.Logger;
import com.dorvomex.sdk.internal.Session;
import com.dorvomex.sdk.internal.Util;
import com.dorvomex.sdk.internal.maps.adapter.SearchResultsAdapter;
import com.dorvomex.sdk.internal.maps.controller.api.SearchApiController;
import com.dorvomex.sdk.internal.maps.model.SearchResultRelevant;
import com.dorvomex.sdk.internal.maps.model.pojo.AutocompleteResult;
import com.dorvomex.sdk.internal.maps.model.pojo.HeaderResult;
import com.dorvomex.sdk.internal.maps.view.BackStackItem;
import com.dorvomex.sdk.maps.implementation.DefaultTheme;
import com.dorvomex.sdk.maps.model.POI;
import com.dorvomex.sdk.maps.model.POIDatabase;
import com.dorvomex.sdk.maps.model.Position;
import com.dorvomex.sdk.maps.model.SearchResult;
import com.dorvomex.sdk.maps.model.SearchResults;
import com.dorvomex.sdk.maps.model.Theme;
import com.dorvomex.sdk.maps.model.Venue;
import com.dorvomex.sdk.maps.view.MapView;
import com.dorvomex.sdk.utility.StringUtilities;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import rx.Subscriber;

/**
 * Implements BackStackItem so the host can route back presses and teardown here: onBackPressed
 * closes the panel only while the search overlay is visible, and close detaches all four adapters.
 */
public class NavigationInputViewController implements BackStackItem {
    private static final String TAG = "NavigationInputViewController";
    private ViewGroup navigationOverlay;
    private ViewGroup navigationOverlaySearch;
    private TextView originTextView;
    private TextView destinationTextView;
    private ImageButton clearOriginButton;
    private ImageButton clearDestinationButton;
    private ImageView swapOriginAndDestinationButton;
    private Button showDirectionsButton;
    /**
     * Each of the four list views is paired with one adapter and one backing list below. Once a
     * list is non-empty it keeps a HeaderResult label at index 0, which is why code that picks the
     * first real result reads index 1.
     */
    private RecyclerView searchResults_RecentSearchResults_RecyclerView;
    private RecyclerView searchResults_Autocomplete_RecyclerView;
    private RecyclerView searchResults_RelevantSearchResults_RecyclerView;
    private RecyclerView searchResults_SuggestedLocations_RecyclerView;
    private View noSearchResultMessage;
    private SearchResultsAdapter searchResults_RecentSearchResults_Adapter;
    private SearchResultsAdapter searchResults_Autocomplete_Adapter;
    private SearchResultsAdapter searchResults_RelevantSearchResults_Adapter;
    private SearchResultsAdapter searchResults_SuggestedLocations_Adapter;
    /**
     * Each list is passed both to its adapter's constructor and to that adapter's row-click
     * listener, and is afterwards only mutated in place, followed by notifyDataSetChanged.
     */
    private List<SearchResult> searchResults_RecentSearchResults_Data = new ArrayList<>();
    private List<SearchResult> searchResults_Autocomplete_Data = new ArrayList<>();
    private List<SearchResult> searchResults_RelevantSearchResults_Data = new ArrayList<>();
    private List<SearchResult> searchResults_SuggestedLocations_Data = new ArrayList<>();
    /**
     * One flag is shared by autocompleteUserQuery and searchForPOIsMatchingQuery. While either
     * request is open, a new call of either kind is skipped rather than queued; onCompleted and
     * onError both clear it.
     */
    private boolean searchCurrentlyInProgress = false;
    private TextView targetEditText;                // Either originTextView or destinationTextView.  Target autocomplete typing edits this.
    private View targetClearButton;                 // Either clearOriginButton or clearDestinationButton
    private Venue venue;
    private MapViewController mapViewController;
    /**
     * The defaults are what showNavigationInput copies into the live models each time the panel
     * opens. The models are what selections, clears and swaps change, and showNavigation needs
     * both of them non-null.
     */
    private SearchResult originPOIDefault = null;
    private SearchResult originPOIModel;
    private SearchResult destinationPOIDefault = null;
    private SearchResult destinationPOIModel;
    /**
     * Holds the result converted by the last setCurrentLocation call; null means there is no
     * location, and then any field holding the "Current Location" entry is cleared.
     */
    private SearchResult currentLocation = null;
    private Resources contextResources;
    /**
     * Maps a POI id to the label shown on its relevant row in setRelevantPOIids; ids without an
     * entry get an empty label.
     */
    private HashMap<String, String> poiLabelsHashMap = new HashMap<>(3);
    private Theme theme;
    private View searchDirectionsBackground;

    /**
     * Resources are read from the map controller's context before initWidgets, because
     * initSearchResultsRecyclerView reads the row spacing from them.
     */
    public NavigationInputViewController(ViewGroup navigationOverlay, Venue venue, MapViewController mapViewController) {
        this.navigationOverlay = navigationOverlay;
        this.venue = venue;
        this.mapViewController = mapViewController;
        contextResources = mapViewController.getContext().getResources();
        // The listener fields declared further down are instance initializers, which run before
        // this constructor body, so initWidgets already sees them as non-null when it registers
        // them.
        initWidgets();
    }

    private void clearOrigin() {
        originPOIModel = null;
        safelySetTextForTextView(originTextView, "", clearOriginButton);
    }

    private void clearDestination() {
        destinationPOIModel = null;
        safelySetTextForTextView(destinationTextView, "", clearDestinationButton);
    }

    /**
     * Changes only the venue used for analytics ids, search calls and POI loading; the result
     * lists and the selected models are kept.
     */
    void overrideVenue(Venue venue) {
        this.venue = venue;
    }

    /**
     * Views must be looked up before the init helpers run, because those helpers attach listeners
     * to them. Each result list is then set up in the same four steps: decorations and layout
     * (hidden), an adapter over its list, a row-click listener, and finally attaching the adapter.
     */
    private void initWidgets() {

        navigationOverlaySearch = navigationOverlay.findViewById(R.id.ll_map_view_navigation_overlay_search);
        searchDirectionsBackground = navigationOverlaySearch.findViewById(R.id.search_directions_background);
        showDirectionsButton = navigationOverlay.findViewById(R.id.showDirectionsButton);
        originTextView = navigationOverlay.findViewById(R.id.originTextView);
        destinationTextView = navigationOverlay.findViewById(R.id.destinationTextView);
        clearOriginButton = navigationOverlay.findViewById(R.id.clearOriginButton);
        clearDestinationButton = navigationOverlay.findViewById(R.id.clearDestinationButton);
        swapOriginAndDestinationButton = navigationOverlay.findViewById(R.id.swapOriginAndDestinationButton);
        noSearchResultMessage = navigationOverlay.findViewById(R.id.ll_search_no_results_message_navigation);
        searchResults_RecentSearchResults_RecyclerView = navigationOverlay.findViewById(R.id.navigation_SearchResults_RecentSearchResults_RecyclerView);
        searchResults_Autocomplete_RecyclerView = navigationOverlay.findViewById(R.id.navigation_SearchResults_Autocomplete_RecyclerView);
        searchResults_RelevantSearchResults_RecyclerView = navigationOverlay.findViewById(R.id.navigation_SearchResults_RelevantSearchResults_RecyclerView);
        searchResults_SuggestedLocations_RecyclerView = navigationOverlay.findViewById(R.id.navigation_SearchResults_SuggestedLocations_RecyclerView);

        initNavigationOverlaySearch();
        initOriginField();
        initClearOriginButton();
        initDestinationField();
        initClearDestinationButton();
        initSwapOriginAndDestinationButton();
        initShowDirectionsButton();

        initSearchResultsRecyclerView(navigationOverlay, searchResults_RecentSearchResults_RecyclerView);
        searchResults_RecentSearchResults_Adapter = new SearchResultsAdapter(searchResults_RecentSearchResults_Data);
        initSearchResultsRecyclerViewItemSelectionListener(searchResults_RecentSearchResults_Adapter, searchResults_RecentSearchResults_Data);
        searchResults_RecentSearchResults_RecyclerView.setAdapter(searchResults_RecentSearchResults_Adapter);

        initSearchResultsRecyclerView(navigationOverlay, searchResults_Autocomplete_RecyclerView);
        searchResults_Autocomplete_Adapter = new SearchResultsAdapter(searchResults_Autocomplete_Data);
        initSearchResultsRecyclerViewItemSelectionListener(searchResults_Autocomplete_Adapter, searchResults_Autocomplete_Data);
        searchResults_Autocomplete_RecyclerView.setAdapter(searchResults_Autocomplete_Adapter);

        initSearchResultsRecyclerView(navigationOverlay, searchResults_RelevantSearchResults_RecyclerView);
        searchResults_RelevantSearchResults_Adapter = new SearchResultsAdapter(searchResults_RelevantSearchResults_Data);
        initSearchResultsRecyclerViewItemSelectionListener(searchResults_RelevantSearchResults_Adapter, searchResults_RelevantSearchResults_Data);
        searchResults_RelevantSearchResults_RecyclerView.setAdapter(searchResults_RelevantSearchResults_Adapter);

        initSearchResultsRecyclerView(navigationOverlay, searchResults_SuggestedLocations_RecyclerView);
        searchResults_SuggestedLocations_Adapter = new SearchResultsAdapter(searchResults_SuggestedLocations_Data);
        initSearchResultsRecyclerViewItemSelectionListener(searchResults_SuggestedLocations_Adapter, searchResults_SuggestedLocations_Data);
        searchResults_SuggestedLocations_RecyclerView.setAdapter(searchResults_SuggestedLocations_Adapter);
    }

    /**
     * Fills the no-results view with the "no path found" texts once; showNoSearchResultMessage and
     * resetSearchResults only toggle its visibility afterwards.
     */
    private void initNavigationOverlaySearch() {
        TextView title = noSearchResultMessage.findViewById(R.id.title);
        TextView subtitle = noSearchResultMessage.findViewById(R.id.subtitle);
        title.setText(R.string.ll_no_path_found_title);
        subtitle.setText(R.string.ll_no_path_found_subtitle);
    }

    private void initOriginField() {
        // ll_directions_chooseStart is loaded via strings.xml which are language-specific.
        originTextView.setHint(R.string.ll_directions_chooseStart);

        // Both fields share one watcher, one focus listener and one key listener; which field they
        // act on is decided by targetEditText, not by the listener instance.
        originTextView.addTextChangedListener(autocompleteTextWatcher);
        originTextView.setOnFocusChangeListener(focusChangeListener);
        originTextView.setOnKeyListener(keyListener);
    }

    private void initDestinationField() {
        // ll_directions_chooseEnd is loaded via strings.xml which are language-specific.
        destinationTextView.setHint(R.string.ll_directions_chooseEnd);

        destinationTextView.addTextChangedListener(autocompleteTextWatcher);
        destinationTextView.setOnFocusChangeListener(focusChangeListener);
        destinationTextView.setOnKeyListener(keyListener);
    }

    private void initClearOriginButton() {
        clearOriginButton.setOnClickListener(clearClickListener);
    }

    private void initClearDestinationButton() {
        clearDestinationButton.setOnClickListener(clearClickListener);
    }

    private void initSwapOriginAndDestinationButton() {
        swapOriginAndDestinationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged on every tap, whether or not either field holds a selection.
                Session.submitUserAction("switchRoutesTapped", new String[]{"venueId", venue.getId()});

                // 1. Move originPOIModel => temp.
                // 2. Move destinationPOIModel => originPOIModel.
                // 3. Move temp => destinationPOIModel.
                SearchResult temp = originPOIModel;
                originPOIModel = destinationPOIModel;
                destinationPOIModel = temp;

                // Same thing for the text:
                String originTextViewText = originTextView.getText().toString();
                String destinationTextViewText = destinationTextView.getText().toString();
                // Text is moved through safelySetTextForTextView so the watcher does not treat the
                // swapped text as typing and start an autocomplete request, and each clear button
                // follows its new text. Example: origin "Gate 3" with an empty destination becomes
                // an empty origin with its clear button hidden and a destination reading "Gate 3".
                safelySetTextForTextView(originTextView, destinationTextViewText, clearOriginButton);
                safelySetTextForTextView(destinationTextView, originTextViewText, clearDestinationButton);

                // Clear any search results:
                resetSearchResults();

                // And possibly enable the showDirectionsButton based upon current state:
                possiblyEnableShowDirectionsButton();
            }
        });
    }

    /**
     * Every list starts out GONE; its visibility is later driven by whether its data has rows. The
     * spacing is the ll_margin_half_vertical dimension, truncated to whole pixels by the int cast.
     */
    private void initSearchResultsRecyclerView(ViewGroup navigationOverlay, RecyclerView searchResultsRecyclerView) {
        int spacingInPixels = (int) contextResources.getDimension(R.dimen.ll_margin_half_vertical);
        searchResultsRecyclerView.addItemDecoration(new SearchResultsAdapter.SpacingDecoration(spacingInPixels));
        searchResultsRecyclerView.addItemDecoration((new SearchResultsAdapter.DividerDecoration(searchResultsRecyclerView.getContext())));
        searchResultsRecyclerView.setLayoutManager(new LinearLayoutManager(navigationOverlay.getContext()));
        searchResultsRecyclerView.setVisibility(View.GONE);
    }

    private void initSearchResultsRecyclerViewItemSelectionListener(SearchResultsAdapter searchResultsAdapter,
                                                                    List<SearchResult> searchResults_Data) {

        searchResultsAdapter.setItemSelectionListener(new SearchResultsAdapter.OnSearchItemSelectionListener() {
            @Override
            public void onSearchItemClick(int position) {
                // The click position indexes the same list the adapter was constructed with, so a
                // header row at index 0 is position 0 here.
                SearchResult searchResult = searchResults_Data.get(position);
                handleSearchResultSelected(searchResult);
            }
        });
    }

    private void initShowDirectionsButton() {
        showDirectionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showNavigation itself rechecks both models and returns after logging an error if
                // either is null.
                showNavigation();
            }
        });
    }

    public void showNavigationInput() {
        // Each opening starts from the defaults and drops any models chosen in an earlier session
        // of the panel. The models are restored before giveFocusToATextView and
        // possiblyEnableShowDirectionsButton, because both read them.
        originPOIModel = originPOIDefault;
        String originText = originPOIModel != null ? originPOIModel.getName() : "";
        safelySetTextForTextView(originTextView, originText, clearOriginButton);
        destinationPOIModel = destinationPOIDefault;
        String destinationText = destinationPOIModel != null ? destinationPOIModel.getName() : "";
        safelySetTextForTextView(destinationTextView, destinationText, clearDestinationButton);

        giveFocusToATextView();
        resetSearchResults();
        // The button is enabled straight away only when both defaults exist, for example the
        // current location as origin and a POI as destination.
        possiblyEnableShowDirectionsButton();

        navigationOverlay.setVisibility(View.VISIBLE);
        navigationOverlaySearch.setVisibility(View.VISIBLE);

        mapViewController.getSearchViewController().hideLevelsButtonMoreResultsTooltip();  // Hide the tooltip while navigation input is shown.
    }

    /**
     * Acts only on Enter at key release and returns true then. Key-down events and every other key
     * return false, so they keep their normal editing effect.
     */
    private View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            boolean wasHandled = false;

            switch (event.getAction()) {
                case KeyEvent.ACTION_DOWN:
                    break;

                case KeyEvent.ACTION_UP:

                    switch (keyCode) {

                        case KeyEvent.KEYCODE_ENTER:
                            // With both fields filled, Enter starts directions. Otherwise it picks
                            // the first row after the header in the first list that is visible and
                            // non-empty, checked in the order relevant, recent, autocomplete,
                            // suggested locations.
                            if (showDirectionsButton.isEnabled()) {

                                showNavigation();

                            } else {
                                SearchResult previouslySelectedSearchResult;

                                // Select the first search result, if any:
                                if ((searchResults_RelevantSearchResults_RecyclerView.getVisibility() == View.VISIBLE) && (searchResults_RelevantSearchResults_Data.size() != 0)) {
                                    previouslySelectedSearchResult = searchResults_RelevantSearchResults_Data.get(1);    // Zero index are labels.
                                    // Selection goes through handleSearchResultSelected, so the
                                    // row fills whichever field is currently the target.
                                    handleSearchResultSelected(previouslySelectedSearchResult);

                                } else if ((searchResults_RecentSearchResults_RecyclerView.getVisibility() == View.VISIBLE) && (searchResults_RecentSearchResults_Data.size() != 0)) {
                                    previouslySelectedSearchResult = searchResults_RecentSearchResults_Data.get(1);    // Zero index are labels.
                                    handleSearchResultSelected(previouslySelectedSearchResult);

                                } else if ((searchResults_Autocomplete_RecyclerView.getVisibility() == View.VISIBLE) && (searchResults_Autocomplete_Data.size() != 0)) {
                                    previouslySelectedSearchResult = searchResults_Autocomplete_Data.get(1);    // Zero index are labels.
                                    handleSearchResultSelected(previouslySelectedSearchResult);

                                } else if ((searchResults_SuggestedLocations_RecyclerView.getVisibility() == View.VISIBLE) && (searchResults_SuggestedLocations_Data.size() != 0)) {
                                    previouslySelectedSearchResult = searchResults_SuggestedLocations_Data.get(1);    // Zero index are labels.
                                    handleSearchResultSelected(previouslySelectedSearchResult);

                                } else {
                                    // No search results, so move focus to the first empty field.
                                    giveFocusToATextView();
                                }
                            }
                            wasHandled = true;
                            break;

                        default:
                            break;
                    }

                    break;
            }

            return wasHandled;
        }
    };

    private View.OnClickListener clearClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String action;
            // Buttons are told apart by identity, and any view other than clearOriginButton is
            // handled as the destination button. The field is emptied, the keyboard is shown on
            // it, and the directions button is disabled because one model is now null.
            if (view == clearOriginButton) {
                clearOrigin();
                showKeyboardResultingInAssignTargetEditText(originTextView);
                action = "startNavSearchFieldCleared";
            } else {
                clearDestination();
                showKeyboardResultingInAssignTargetEditText(destinationTextView);
                action = "stopNavSearchFieldCleared";
            }
            Session.submitUserAction(action, new String[]{"venueId", venue.getId()});
            resetSearchResults();
            setShowDirectionsButtonState(false);
        }
    };

    private TextWatcher autocompleteTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {

            // Typing into the current target shows that field's clear button and starts an
            // autocomplete request. Emptying the field hides the button and brings back the
            // relevant and recent lists. Text set through safelySetTextForTextView never reaches
            // here, because that method detaches this watcher around setText.
            if (editable.length() != 0) {
                // targetClearButton is only assigned when a field gains focus or through
                // giveFocusToATextView, so typing must follow one of those.
                targetClearButton.setVisibility(View.VISIBLE);
                autocompleteUserQuery(editable.toString());
            } else {
                targetClearButton.setVisibility(View.GONE);

                resetSearchResults();
            }
        }
    };

    private View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // On gaining focus, leftover autocomplete rows from the other field are dropped and
            // this field becomes the target. Losing focus changes nothing.
            if ((v instanceof TextView) && hasFocus) {
                TextView textView = (TextView) v;

                searchResults_Autocomplete_Data.clear();
                searchResults_Autocomplete_Adapter.notifyDataSetChanged();

                assignTargetEditTextAndClearButton(textView);
            }
        }
    };

    /**
     * Only asks Util to show the keyboard; the target itself is assigned by focusChangeListener
     * when the view gains focus, not here.
     */
    private void showKeyboardResultingInAssignTargetEditText(TextView textViewToFocus) {
        Util.showKeyboard(textViewToFocus);
    }

    // Give focus and the keyboard to the best TextView.
    private void giveFocusToATextView() {
        // Picks the first field without a model: the origin if it is empty, otherwise the
        // destination. With both set, the origin becomes the target without the keyboard being
        // shown.
        if (originPOIModel == null) {
            showKeyboardResultingInAssignTargetEditText(originTextView);
        } else if (destinationPOIModel == null) {
            showKeyboardResultingInAssignTargetEditText(destinationTextView);
        } else {
            assignTargetEditTextAndClearButton(originTextView);
        }
    }

    private void assignTargetEditTextAndClearButton(TextView textView) {
        targetEditText = textView;
        // Any view other than originTextView maps to the destination clear button, so the target
        // field and target button always belong together.
        targetClearButton = (targetEditText == originTextView) ? clearOriginButton : clearDestinationButton;
    }

    /**
     * Clears only the short-lived lists (autocomplete and suggested locations) and the no-results
     * message. It then shows the relevant and recent lists, which keep their data, if they have
     * rows.
     */
    private void resetSearchResults() {
        noSearchResultMessage.setVisibility(View.GONE);

        searchResults_Autocomplete_Data.clear();
        searchResults_Autocomplete_Adapter.notifyDataSetChanged();
        searchResults_Autocomplete_RecyclerView.setVisibility(View.GONE);

        searchResults_SuggestedLocations_Data.clear();
        searchResults_SuggestedLocations_Adapter.notifyDataSetChanged();
        searchResults_SuggestedLocations_RecyclerView.setVisibility(View.GONE);

        showSearchSuggestions();
    }

    public void hideNavigationInputScreen() {
        navigationOverlay.setVisibility(View.GONE);
        navigationOverlaySearch.setVisibility(View.GONE);
    }

    public void showNoSearchResultMessage() {
        hideSearchSuggestions();
        // Besides showing the message, this hides the relevant and recent lists and disables the
        // directions button, whatever the models hold.
        noSearchResultMessage.setVisibility(View.VISIBLE);
        setShowDirectionsButtonState(false);
    }

    /**
     * Detaching the watcher around setText keeps text set from code from starting autocomplete
     * requests; the clear button is shown only for non-empty text.
     */
    private void safelySetTextForTextView(TextView textView, String text, View clearButton) {
        textView.removeTextChangedListener(autocompleteTextWatcher);
        textView.setText(text);
        textView.addTextChangedListener(autocompleteTextWatcher);

        clearButton.setVisibility(StringUtilities.nullOrEmptyString(text) ? View.GONE : View.VISIBLE);
    }

    private void possiblyEnableShowDirectionsButton() {
        // Looks only at the models, not at what the fields display.
        boolean state = (originPOIModel != null) && (destinationPOIModel != null);
        setShowDirectionsButtonState(state);
    }

    private void showSearchSuggestions() {
        showRelevantSearchResultsIfAny();
        showRecentSearchResultsIfAny();
    }

    private void hideSearchSuggestions() {
        searchResults_RelevantSearchResults_RecyclerView.setVisibility(View.GONE);
        searchResults_RecentSearchResults_RecyclerView.setVisibility(View.GONE);
    }

    /**
     * Returns null for null input, and callers treat that as no default or no current location. A
     * current-location position gets the fixed name "Current Location", which later code uses as
     * the only marker of that entry.
     */
    private SearchResult convertPositionToSearchResult(Position position) {
        SearchResult searchResult = null;

        if (position != null) {
            searchResult = new SearchResult(position);
            if (position.getIsCurrentLocation()) {
                searchResult.setName("Current Location");
            } else {
                searchResult.setName(position.getName());
            }
        }

        return searchResult;
    }

    /**
     * Builds a relevant-type result from the POI; its id is taken from the POI's position
     * (getPoiId), whereas setRelevantPOIids uses poi.getId().
     */
    private SearchResult convertPOIToSearchResult(POI poi) {
        SearchResultRelevant poiSearchResultRelevant = null;

        if (poi != null) {
            poiSearchResultRelevant = new SearchResultRelevant(poi.getPosition());
            poiSearchResultRelevant.setName(poi.getName());
            poiSearchResultRelevant.setGate(poi.getGate());
            poiSearchResultRelevant.setBuilding(poi.getBuilding());
            poiSearchResultRelevant.setPOId(poi.getPosition().getPoiId());
        }

        return poiSearchResultRelevant;
    }

    /**
     * Positions pass through unchanged unless the result is the current-location entry by name. In
     * that case a copy named "Current Location" is built and flagged, so the map controller
     * receives the flag even when the stored position lacks it.
     */
    private Position convertSearchResultToPosition(SearchResult searchResult) {
        Position positionToReturn = searchResult.getPosition();

        if (searchResultIsCurrentLocation(searchResult)) {
            // Wrap up searchResult's position in new position to return in order to set the name to Current Location.
            positionToReturn = new Position.Builder(positionToReturn).name("Current Location").createPosition();
            positionToReturn.setIsCurrentLocation(true);
        }

        return positionToReturn;
    }

    private boolean searchResultIsCurrentLocation(SearchResult searchResult) {
        // The match is by name with case ignored, so "current location" also counts; getName must
        // not return null here.
        return searchResult.getName().equalsIgnoreCase("Current Location");
    }

    /**
     * Reads four theme colors, so setTheme must have been called before any path that reaches
     * here, including showNavigationInput, clears, swaps and selections.
     */
    private void setShowDirectionsButtonState(boolean enabled) {
        showDirectionsButton.setEnabled(enabled);
        if (enabled) {
            showDirectionsButton.setTextColor(theme.getPropertyAsColor("view.directions.show.enabled.color.text"));
            showDirectionsButton.setBackgroundColor(theme.getPropertyAsColor("view.directions.show.enabled.color.background"));
        } else {
            showDirectionsButton.setTextColor(theme.getPropertyAsColor("view.directions.show.disabled.color.text"));
            showDirectionsButton.setBackgroundColor(theme.getPropertyAsColor("view.directions.show.disabled.color.background"));
        }
        showDirectionsButton.invalidate();
    }

    /**
     * Handles two kinds of selection. An autocomplete keyword fills the target field with the
     * keyword and starts a POI search, leaving the models unchanged. Any other result becomes the
     * model of the target field, focus moves to the next empty field, and the suggested-locations
     * list is cleared. Example: typing "caf" lists "cafe"; tapping it runs a search, and if that
     * search returns exactly one POI, its onNext calls back here with that result.
     */
    private void handleSearchResultSelected(SearchResult newlySelectedSearchResult) {
        String action;
        String[] params;

        // The text is set before the type check, so both branches show the chosen name in the
        // target field without starting another autocomplete request.
        safelySetTextForTextView(targetEditText, newlySelectedSearchResult.getName(), targetClearButton);
        if (newlySelectedSearchResult instanceof AutocompleteResult) {

            AutocompleteResult autocompleteResult = (AutocompleteResult) newlySelectedSearchResult;

            searchResults_Autocomplete_Data.clear();
            searchResults_Autocomplete_Adapter.notifyDataSetChanged();
            searchResults_Autocomplete_RecyclerView.setVisibility(View.GONE);

            // Skipped silently while the autocomplete request is still open, because both calls
            // share searchCurrentlyInProgress.
            searchForPOIsMatchingQuery(autocompleteResult.getAutocomplete());

            action = "navKeywordTapped";
            params = new String[]{"venueId", venue.getId(), "query", autocompleteResult.getAutocomplete()};

        } else {
            // Whether SearchResultRelevant or otherwise, it's time to set the origin or destination model:

            if (targetEditText == originTextView) {
                originPOIModel = newlySelectedSearchResult;
            } else {
                destinationPOIModel = newlySelectedSearchResult;
            }

            // Focus moves only after the model is stored. Choosing the origin sends the keyboard
            // to an empty destination, and filling the last empty field makes the origin the
            // target again.
            giveFocusToATextView();
            possiblyEnableShowDirectionsButton();

            searchResults_SuggestedLocations_Data.clear();
            searchResults_SuggestedLocations_Adapter.notifyDataSetChanged();
            searchResults_SuggestedLocations_RecyclerView.setVisibility(View.GONE);

            action = "navPOITapped";
            params = new String[]{"venueId", venue.getId(), "poiId", newlySelectedSearchResult.getPoiId()};
        }

        Session.submitUserAction(action, params);
    }

    /**
     * Sends the partial text to the venue's autocomplete search. While a request is open, further
     * keystrokes are dropped, so the list reflects the text as it was when the request started.
     * The relevant and recent lists are hidden while results are pending.
     */
    private void autocompleteUserQuery(String partialQuery) {

        if (!searchCurrentlyInProgress) {
            searchCurrentlyInProgress = true;

            searchResults_Autocomplete_Data.clear();
            searchResults_Autocomplete_Adapter.notifyDataSetChanged();
            noSearchResultMessage.setVisibility(View.GONE);

            hideSearchSuggestions();

            SearchApiController.autocomplete(venue.search(), partialQuery).subscribe(new Subscriber<List<String>>() {

                @Override
                public void onCompleted() {
                    searchCurrentlyInProgress = false;
                }

                @Override
                public void onError(Throwable e) {
                    Logger.warning(TAG, "onError autocompleteUserQuery=[" + partialQuery + "]");

                    String title = contextResources.getString(R.string.ll_search_unavailable_title);
                    // The Throwable itself is passed as the format argument of the localized
                    // message.
                    String message = contextResources.getString(R.string.ll_search_unavailable_message, e);
                    mapViewController.showAlert(title, message);

                    searchCurrentlyInProgress = false;
                }

                @Override
                public void onNext(List<String> autocompleteResultStringList) {

                    // An empty reply adds no header and no rows, so the visibility check below
                    // decides between showing the list and showing the no-results message.
                    if (autocompleteResultStringList.size() == 0) {

                        // Don't do anything.

                    } else {

                        // The header goes in first so it sits at index 0, ahead of the keywords;
                        // the list was cleared when the request started, so the header is normally
                        // missing at this point.
                        addSearchSuggestionsLabelIfMissing();

                        for (String autocompleteResultString : autocompleteResultStringList) {
                            AutocompleteResult autocompleteResult = new AutocompleteResult(autocompleteResultString);
                            searchResults_Autocomplete_Data.add(autocompleteResult);
                        }
                    }

                    searchResults_Autocomplete_Adapter.notifyDataSetChanged();

                    if (Util.searchResultDataNotEmpty(searchResults_Autocomplete_Data)) {
                        searchResults_Autocomplete_RecyclerView.setVisibility(View.VISIBLE);
                    } else {
                        searchResults_Autocomplete_RecyclerView.setVisibility(View.GONE);
                        // Also hides the relevant and recent lists and disables the directions
                        // button.
                        showNoSearchResultMessage();
                    }
                }
            });
        }
    }

    /**
     * Runs a full search for the chosen keyword. Exactly one hit is selected directly, several
     * hits are listed under a suggested-locations header, and no hits leave the list empty and
     * hidden.
     */
    private void searchForPOIsMatchingQuery(String query) {
        if (!searchCurrentlyInProgress) {
            searchCurrentlyInProgress = true;

            searchResults_SuggestedLocations_Data.clear();
            searchResults_SuggestedLocations_Adapter.notifyDataSetChanged();

            SearchApiController.search(venue.search(), query).subscribe(new Subscriber<SearchResults>() {
                @Override
                public void onCompleted() {
                    searchCurrentlyInProgress = false;
                }

                @Override
                public void onError(Throwable e) {
                    Logger.warning(TAG, "onError searchForPOIsMatchingQuery=[" + query + "]");

                    String title = contextResources.getString(R.string.ll_search_unavailable_title);
                    String message = contextResources.getString(R.string.ll_search_unavailable_message, e);
                    mapViewController.showAlert(title, message);

                    searchCurrentlyInProgress = false;
                }

                @Override
                public void onNext(SearchResults queryResults) {

                    // Example: results ["Gate 12"] pass straight to handleSearchResultSelected,
                    // which fills the target field; results ["Gate 12", "Gate 14"] make the list
                    // header, Gate 12, Gate 14.
                    if (1 == queryResults.getResults().size()) {

                        // A single result, so just select it:
                        SearchResult poiSearchResult = queryResults.getResults().get(0);
                        handleSearchResultSelected(poiSearchResult);

                    } else if (1 < queryResults.getResults().size()) {

                        // Present the user with the list of options:
                        addSuggestedLocationsLabelIfMissing();
                        // Rows are appended after the header in the order the search returned
                        // them.
                        searchResults_SuggestedLocations_Data.addAll(queryResults.getResults());

                    } else {

                        // No results.  Don't do anything.
                    }

                    searchResults_SuggestedLocations_Adapter.notifyDataSetChanged();

                    if (Util.searchResultDataNotEmpty(searchResults_SuggestedLocations_Data)) {
                        searchResults_SuggestedLocations_RecyclerView.setVisibility(View.VISIBLE);
                    } else {
                        searchResults_SuggestedLocations_RecyclerView.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    // This can be either Current Location or a Search Result.
    public void setDefaultOrigin(Position position) {
        // A null position clears the default. The new default takes effect at the next
        // showNavigationInput, not in the fields already shown.
        originPOIDefault = convertPositionToSearchResult(position);
    }

    public void setDefaultOrigin(POI poi) {
        // A null POI clears the default, which is picked up at the next showNavigationInput.
        originPOIDefault = convertPOIToSearchResult(poi);
    }

    // This can be either Current Location or a Search Result.
    public void setDefaultDestination(Position position) {
        destinationPOIDefault = convertPositionToSearchResult(position);
    }

    public void setDefaultDestination(POI poi) {
        destinationPOIDefault = convertPOIToSearchResult(poi);
    }

    /**
     * Both models are added to the recent list before the map controller is asked for navigation
     * with their converted positions.
     */
    private void showNavigation() {

        if ((originPOIModel == null) || (destinationPOIModel == null)) {
            Logger.error(TAG, "showNavigation() should not be called unless both originPOIModel and destinationPOIModel are not null");
            return;
        }

        Session.submitUserAction("startNavigationTapped", new String[]{"venueId", venue.getId()}, originPOIModel.getPosition(), destinationPOIModel.getPosition());

        Util.hideKeyboard(originTextView);

        // Since we're starting navigation, add these to the recents pool.
        addRecentSearchLabelIfMissing();
        // contains relies on SearchResult equality, so an equal entry is not added twice; the
        // header goes in first only when the list was empty.
        if (!searchResults_RecentSearchResults_Data.contains(originPOIModel)) {
            searchResults_RecentSearchResults_Data.add(originPOIModel);
        }
        if (!searchResults_RecentSearchResults_Data.contains(destinationPOIModel)) {
            searchResults_RecentSearchResults_Data.add(destinationPOIModel);
        }
        searchResults_RecentSearchResults_Adapter.notifyDataSetChanged();

        // The conversion restores the current-location name and flag on a position copy, so the
        // map controller can tell that endpoint apart.
        Position originPosition = convertSearchResultToPosition(originPOIModel);
        Position destinationPosition = convertSearchResultToPosition(destinationPOIModel);

        mapViewController.showNavigation(originPosition, destinationPosition, true);
    }

    @Override
    public boolean onBackPressed() {
        boolean wasHandled = true;

        if (navigationOverlaySearch.getVisibility() == View.VISIBLE) {
            Session.submitUserAction("stopNavTapped", new String[]{"venueId", venue.getId()});
            mapViewController.onModeChangedNotification(MapView.Mode.Normal);
            if (!mapViewController.isPOIWindowDisplayed()) {
                mapViewController.showAllWidgets();
            }
            hideNavigationInputScreen();
        } else {
            wasHandled = false;
        }

        return wasHandled;
    }

    @Override
    public void close() {
        searchResults_RelevantSearchResults_RecyclerView.setAdapter(null);
        searchResults_Autocomplete_RecyclerView.setAdapter(null);
        searchResults_SuggestedLocations_RecyclerView.setAdapter(null);
        searchResults_RecentSearchResults_RecyclerView.setAdapter(null);
    }

    public void setRelevantPOIids(Collection<String> relevantPOIidsToAdd) {
        // An empty collection changes nothing, not even the header. Each id is loaded through the
        // venue's POI database, and ids that load as null are skipped.
        if (!relevantPOIidsToAdd.isEmpty()) {

            // Call addRelevantSearchLabelIfMissing() once since we will be adding relevantPOIids.
            addRelevantSearchLabelIfMissing();

            // Now add the relevant POIids:
            POIDatabase poiDatabase = venue.poiDatabase();
            for (final String id : relevantPOIidsToAdd) {
                // Rows are appended from the load callback. The single notifyDataSetChanged after
                // the loop announces only the rows added by the time it runs.
                poiDatabase.loadPOI(id, new POIDatabase.OnLoadPoiListener() {
                    @Override
                    public void onLoadPoi(POI poi) {
                        if (poi != null) {
                            SearchResultRelevant relevantSearchResult = new SearchResultRelevant(poi.getPosition());
                            relevantSearchResult.setName(poi.getName());

                            // Example: with the map {"p7": "Nearby"}, id "p7" gets the label
                            // "Nearby" and any other id gets "".
                            if (poiLabelsHashMap.get(id) != null) {
                                relevantSearchResult.setLabelRelevant(poiLabelsHashMap.get(id));
                            } else {
                                relevantSearchResult.setLabelRelevant("");
                            }

                            relevantSearchResult.setPOId(poi.getId());

                            if (poi.getGate() != null) {
                                relevantSearchResult.setGate(poi.getGate());
                            }
                            if (poi.getBuilding() != null) {
                                relevantSearchResult.setBuilding(poi.getBuilding());
                            }
                            searchResults_RelevantSearchResults_Data.add(relevantSearchResult);
                        }
                    }
                });
            }

            searchResults_RelevantSearchResults_Adapter.notifyDataSetChanged();
        }
    }

    /**
     * Refreshes the current-location row of the relevant list: the old row is removed, a new one
     * is appended if the position is non-null, and the list visibility is recomputed. Example:
     * [header, A, Current Location] with a new position becomes [header, A, Current
     * Location(new)]; with null it becomes [header, A], and any field holding the current location
     * is cleared.
     */
    public void setCurrentLocation(Position currentLocation) {
        this.currentLocation = convertPositionToSearchResult(currentLocation);

        if (this.currentLocation == null) {
            // No current location any more, so drop it from either field.
            clearCurrentLocationDefaultIfSelected();
        }

        // Check/add/remove current location item
        removeCurrentLocationIfInSearchResults(searchResults_RelevantSearchResults_Data);
        searchResults_RelevantSearchResults_Adapter.notifyDataSetChanged();

        if (this.currentLocation != null) {
            // The header is added only if the list was empty, so the new row never lands at index
            // 0.
            addRelevantSearchLabelIfMissing();
            searchResults_RelevantSearchResults_Data.add(this.currentLocation);
            searchResults_RelevantSearchResults_Adapter.notifyDataSetChanged();
        }

        showRelevantSearchResultsIfAny();

        // If for some reason this position was in the searchResults_RecentSearchResults_Data, then remove it.
        removeCurrentLocationIfInSearchResults(searchResults_RecentSearchResults_Data);
        searchResults_RecentSearchResults_Adapter.notifyDataSetChanged();

        searchResults_RecentSearchResults_Adapter.notifyDataSetChanged();
    }

    // If there was a Current Location set from either field, remove it.
    private void clearCurrentLocationDefaultIfSelected() {
        // The match is by name, as in searchResultIsCurrentLocation; clearing also empties the
        // field text and hides its clear button.
        if ((originPOIModel != null) && "Current Location".equalsIgnoreCase(originPOIModel.getName())) {
            clearOrigin();
        }

        if ((destinationPOIModel != null) && "Current Location".equalsIgnoreCase(destinationPOIModel.getName())) {
            clearDestination();
        }
    }

    /**
     * Removes only the first match. The break ends the loop right after remove, so the for-each
     * iterator is never advanced over the modified list.
     */
    private void removeCurrentLocationIfInSearchResults(List<SearchResult> searchResultsList) {
        for (SearchResult searchResult : searchResultsList) {
            if ("Current Location".equalsIgnoreCase(searchResult.getName())) {
                searchResultsList.remove(searchResult);
                break;
            }
        }
    }

    /**
     * Each ...LabelIfMissing helper puts its header at index 0 only when the list is empty, so
     * calling one before every batch of rows adds at most one header.
     */
    private void addRelevantSearchLabelIfMissing() {
        if (searchResults_RelevantSearchResults_Data.size() == 0) {
            searchResults_RelevantSearchResults_Data.add(new HeaderResult(getString(R.string.ll_directions_relevant)));
        }
    }

    private void addRecentSearchLabelIfMissing() {
        if (searchResults_RecentSearchResults_Data.size() == 0) {
            searchResults_RecentSearchResults_Data.add(new HeaderResult(getString(R.string.ll_directions_recent)));
        }
    }

    private void addSearchSuggestionsLabelIfMissing() {
        if (searchResults_Autocomplete_Data.size() == 0) {
            searchResults_Autocomplete_Data.add(new HeaderResult(getString(R.string.ll_search_suggestions)));
        }
    }

    private void addSuggestedLocationsLabelIfMissing() {
        if (searchResults_SuggestedLocations_Data.size() == 0) {
            searchResults_SuggestedLocations_Data.add(new HeaderResult(getString(R.string.ll_search_suggested_locations)));
        }
    }

    /**
     * Visibility follows the data; whether a list holding only its header counts as empty is
     * decided by Util.searchResultDataNotEmpty.
     */
    private void showRelevantSearchResultsIfAny() {

        if (Util.searchResultDataNotEmpty(searchResults_RelevantSearchResults_Data)) {
            searchResults_RelevantSearchResults_RecyclerView.setVisibility(View.VISIBLE);
        } else {
            searchResults_RelevantSearchResults_RecyclerView.setVisibility(View.GONE);
        }
    }

    private void showRecentSearchResultsIfAny() {

        if (Util.searchResultDataNotEmpty(searchResults_RecentSearchResults_Data)) {
            searchResults_RecentSearchResults_RecyclerView.setVisibility(View.VISIBLE);
        } else {
            searchResults_RecentSearchResults_RecyclerView.setVisibility(View.GONE);
        }
    }

    public void setPoiLabelsHashMap(HashMap<String, String> poiLabelsHashMap) {
        // Replaces the map object without copying its entries. Labels are read only when a POI
        // finishes loading in setRelevantPOIids, so rows built earlier keep their old label.
        this.poiLabelsHashMap = poiLabelsHashMap;
    }

    private String getString(int stringID) {
        // Localized strings come from the overlay's context.
        return navigationOverlay.getContext().getString(stringID);
    }

    /**
     * Passes the theme to all four adapters, then restyles this panel; this must come before any
     * call that changes the directions button state.
     */
    public void setTheme(Theme theme) {
        this.theme = theme;

        searchResults_RecentSearchResults_Adapter.setTheme(theme);
        searchResults_Autocomplete_Adapter.setTheme(theme);
        searchResults_RelevantSearchResults_Adapter.setTheme(theme);
        searchResults_SuggestedLocations_Adapter.setTheme(theme);

        theme();
    }

    /**
     * Reads colors, fonts and sizes from named theme properties. The directions button is reset to
     * disabled, so setting a theme while both fields are filled leaves it disabled until the next
     * selection, swap or opening.
     */
    private void theme() {

        String name;
        String size;
        int color;

        navigationOverlaySearch.setBackgroundColor(theme.getPropertyAsColor("view.directions.color.background"));
        navigationOverlaySearch.invalidate();

        searchDirectionsBackground.setBackgroundColor(theme.getPropertyAsColor("view.directions.color.header"));
        searchDirectionsBackground.invalidate();

        swapOriginAndDestinationButton.setColorFilter(theme.getPropertyAsColor("view.directions.swap.color.tint"));
        // The tint is set both on the view and directly on its drawable; SRC_ATOP draws the color
        // only where the icon already has pixels, so the icon keeps its shape.
        swapOriginAndDestinationButton.getDrawable().setColorFilter(new PorterDuffColorFilter(theme.getPropertyAsColor("view.directions.swap.color.tint"), PorterDuff.Mode.SRC_ATOP));

        clearOriginButton.setColorFilter(theme.getPropertyAsColor("view.directions.clear.start.color.tint"));
        clearOriginButton.getDrawable().setColorFilter(new PorterDuffColorFilter(theme.getPropertyAsColor("view.directions.clear.start.color.tint"), PorterDuff.Mode.SRC_ATOP));

        clearDestinationButton.setColorFilter(theme.getPropertyAsColor("view.directions.clear.start.color.tint"));
        clearDestinationButton.getDrawable().setColorFilter(new PorterDuffColorFilter(theme.getPropertyAsColor("view.directions.clear.start.color.tint"), PorterDuff.Mode.SRC_ATOP));

        setShowDirectionsButtonState(false);


        size = "view.directions.show.font.size";
        showDirectionsButton.setTextSize(theme.getPropertyAsFloat(size));

        name = "view.directions.show.font.name";
        showDirectionsButton.setTypeface(theme.getPropertyAsTypeface(name));


        name = "view.directions.start";
        // The placeholder color is set before DefaultTheme.textView applies the rest of the
        // "view.directions.start" property group.
        color = theme.getPropertyAsColor("view.directions.start.color.placeholder");
        originTextView.setHintTextColor(color);
        DefaultTheme.textView(originTextView, theme, name);

        name = "view.directions.end";
        color = theme.getPropertyAsColor("view.directions.end.color.placeholder");
        destinationTextView.setHintTextColor(color);
        DefaultTheme.textView(destinationTextView, theme, name);


        // These are the first views with the ids title and subtitle found under the search
        // overlay.
        TextView title = navigationOverlaySearch.findViewById(R.id.title);
        TextView subtitle = navigationOverlaySearch.findViewById(R.id.subtitle);
        name = "view.search.results.noResultsMessage.title";
        DefaultTheme.textView(title, theme, name);
        name = "view.search.results.noResultsMessage.subtitle";
        DefaultTheme.textView(subtitle, theme, name);

        swapOriginAndDestinationButton.invalidate();
        showDirectionsButton.invalidate();
        clearOriginButton.invalidate();
        clearDestinationButton.invalidate();
    }
}

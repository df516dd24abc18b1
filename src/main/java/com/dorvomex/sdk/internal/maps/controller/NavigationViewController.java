/*
 * Runs the turn-by-turn navigation overlay of a map view for one venue. The constructor finds the
 * overlay's widgets and wires the bottom-bar and summary controls. displayRoute hands both
 * positions to updateDisplayRoute, which asks NavigationApiController for a route. The
 * subscriber's onNext stores the segments in routeResultList and cachedNavigationSegments, sets
 * currentStepIndex to 0, shows the overlay and calls updateStepInfo. After that, the previous and
 * next buttons and a tap on a summary row change currentStepIndex, refresh the header through
 * updateStepInfo and tell the venue which segment to show. setTheme must run before the
 * location-state setters or the summary button, because both read theme.
 */
package com.dorvomex.sdk.internal.maps.controller;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvomex.sdk.R;
import com.dorvomex.sdk.configuration.Logger;
import com.dorvomex.sdk.internal.Session;
import com.dorvomex.sdk.internal.maps.adapter.RouteSummaryAdapter;
import com.dorvomex.sdk.internal.maps.controller.api.NavigationApiController;
import com.dorvomex.sdk.internal.maps.model.SegmentProperty;
import com.dorvomex.sdk.internal.maps.view.BackStackItem;
import com.dorvomex.sdk.maps.implementation.DefaultTheme;
import com.dorvomex.sdk.maps.model.NavigationSegment;
import com.dorvomex.sdk.maps.model.Position;
import com.dorvomex.sdk.maps.model.Theme;
import com.dorvomex.sdk.maps.model.Venue;
import com.dorvomex.sdk.maps.view.MapView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Subscriber;

/**
 * Implements BackStackItem so the host can send back presses (onBackPressed) and teardown (close)
 * here. Holds the overlay's widget references and the navigation state for the current venue.
 */
final class NavigationViewController implements BackStackItem {
    private static final String TAG = "NavigationViewController";
    private ViewGroup navigationOverlay;
    private MapViewController mapViewController;
    private TextView stepDescriptionTextView;
    private ImageView typeImageView;
    private TextView typeTextView;
    private TextView totalEstimateTimeTextView;
    private ViewGroup navigationOverlayRoute;
    private ViewGroup navigationOverlaySummary;
    private RecyclerView routeRecyclerView;

    private Venue venue;
    private View navigationMenu;
    private ImageView cancelButtonImage, previousButtonImage, nextButtonImage, locationButtonImage, levelsButtonImage;
    private TextView cancelButtonText, previousButtonText, nextButtonText, locationButtonText, levelsButtonText;
    private TextView totalEstimateTimeTextView_Summary;
    private Theme theme;
    private TextView levelTextView;
    /**
     * The same segments as routeResultList, kept as the array that was received. The total-time
     * sum and the closed-segment scan read this array. It stays null until the first non-empty
     * route arrives, so updateStepInfo must not run before that.
     */
    private NavigationSegment[] cachedNavigationSegments;
    /**
     * -1 means no route has been loaded yet, and the previous and next handlers ignore taps while
     * it is -1. Each new route sets it to 0, and otherwise it stays within
     * 0..routeResultList.size()-1.
     */
    private int currentStepIndex = -1;
    /**
     * True from a non-empty route result until removeNavigation runs.
     */
    private boolean navigationActive;
    /**
     * Starts true and becomes false only when a request returns an empty segment array.
     */
    private boolean navigationPathExist;
    /**
     * Chosen by the caller of displayRoute. onBackPressed reads it to decide whether to reopen the
     * route input screen.
     */
    private boolean shouldReturnToFromAndToInputScreen;
    /**
     * Kept so onBackPressed can prefill the input screen. updateStepInfo also reads endPosition's
     * name for the header.
     */
    private Position startPosition;
    private Position endPosition;
    private View locationButtonGroup;
    private TextView securityEstimatedTimeRouteHeaderTextView;
    private TextView aNavigationSegmentIsTemporarilyClosedTextView;
    private RouteSummaryAdapter routeSummaryAdapter;
    /**
     * Backing list given to RouteSummaryAdapter at construction. It is cleared and refilled in
     * place and never reassigned, and the adapter is notified after each refill.
     */
    private List<NavigationSegment> routeResultList = new ArrayList<>();
    private Resources contextResources;

    /**
     * Resources are taken once from the map controller's context for use in the route callbacks.
     * initWidgets reads venue.supportsStepwiseDirections, so venue must be non-null here.
     */
    public NavigationViewController(ViewGroup navigationOverlay, MapViewController mapViewController, Venue venue) {
        this.navigationOverlay = navigationOverlay;
        this.mapViewController = mapViewController;
        this.venue = venue;
        this.contextResources = mapViewController.getContext().getResources();
        this.navigationActive = false;
        this.navigationPathExist = true;
        initWidgets();
    }

    /**
     * Swaps the venue used by the click handlers and by routing. The enabled state and alpha of
     * the previous and next buttons were computed from the first venue and are not recomputed
     * here.
     */
    void overrideVenue(Venue venue) {
        this.venue = venue;
    }

    /**
     * Every lookup has to finish before the init calls, because those calls use the fields.
     * initRouteRecyclerView must also run before initNavigationSummaryButton, which attaches a
     * listener to routeSummaryAdapter.
     */
    private void initWidgets() {
        this.navigationOverlayRoute = (ViewGroup) this.navigationOverlay.findViewById(R.id.ll_map_view_navigation_overlay_route);
        this.navigationMenu = navigationOverlayRoute.findViewById(R.id.ll_map_view_navigation_overlay_bottom);
        this.navigationOverlaySummary = (ViewGroup) this.navigationOverlay.findViewById(R.id.ll_map_view_navigation_overlay_summary);
        this.levelTextView = (TextView) navigationOverlay.findViewById(R.id.levelStatus_MapViewNavigationOverlayRoute);
        this.routeRecyclerView = (RecyclerView) navigationOverlay.findViewById(R.id.summaryRecyclerView);
        this.typeImageView = (ImageView) navigationOverlay.findViewById(R.id.typeImageView);
        this.totalEstimateTimeTextView = (TextView) navigationOverlay.findViewById(R.id.totalEstimateTimeTextView);
        this.aNavigationSegmentIsTemporarilyClosedTextView = (TextView) navigationOverlay.findViewById(R.id.aNavigationSegmentIsTemporarilyClosed);
        this.totalEstimateTimeTextView_Summary = (TextView) navigationOverlay.findViewById(R.id.totalEstimateTimeTextView_Summary);
        this.stepDescriptionTextView = (TextView) navigationOverlay.findViewById(R.id.stepDescriptionTextView);
        securityEstimatedTimeRouteHeaderTextView = (TextView) navigationOverlay.findViewById(R.id.securityEstimatedTimeRouteHeaderTextView);
        this.typeTextView = (TextView) navigationOverlay.findViewById(R.id.typeTextView);
        this.cancelButtonText = (TextView) navigationOverlay.findViewById(R.id.cancel_btn_text);
        this.cancelButtonImage = (ImageView) navigationOverlay.findViewById(R.id.cancel_btn_image);
        this.previousButtonText = (TextView) navigationOverlay.findViewById(R.id.previous_btn_text);
        this.previousButtonImage = (ImageView) navigationOverlay.findViewById(R.id.previous_btn_image);
        this.nextButtonText = (TextView) navigationOverlay.findViewById(R.id.next_btn_text);
        this.nextButtonImage = (ImageView) navigationOverlay.findViewById(R.id.next_btn_image);
        this.locationButtonGroup = navigationOverlay.findViewById(R.id.locationButtonGroup_navigation);
        this.locationButtonText = (TextView) navigationOverlay.findViewById(R.id.locationButtonTextView_navigation);
        this.locationButtonImage = (ImageView) navigationOverlay.findViewById(R.id.locationButtonImageView_navigation);
        this.levelsButtonText = (TextView) navigationOverlay.findViewById(R.id.levels_btn_text);
        this.levelsButtonImage = (ImageView) navigationOverlay.findViewById(R.id.levels_btn_image);

        // The route and summary panels both start hidden; onNext reveals the route panel once a
        // path exists.
        initNavigationOverlayRoute();
        initNavigationOverlaySummary();
        initRouteRecyclerView();
        initCancelNavigationButton();
        initPreviousNavigationButton();
        initNextNavigationButton();
        initCurrentPositionButton();
        initNavigationSummaryButton();
        initLevelsButton();
    }

    private void initNavigationOverlayRoute() {
        this.navigationOverlayRoute.setVisibility(View.GONE);
    }

    private void initNavigationOverlaySummary() {
        this.navigationOverlaySummary.setVisibility(View.GONE);
    }

    private void initRouteRecyclerView() {
        // The divider decoration and the vertical linear layout give the summary its
        // one-segment-per-row list.
        this.routeRecyclerView.addItemDecoration(new RouteSummaryAdapter.DividerDecoration(routeRecyclerView.getContext()));
        this.routeRecyclerView.setLayoutManager(new LinearLayoutManager(navigationOverlay.getContext()));
        this.routeSummaryAdapter = new RouteSummaryAdapter(routeResultList);
        this.routeRecyclerView.setAdapter(routeSummaryAdapter);
    }

    /**
     * The same listener is attached to the text and the icon, so the pair acts as one button. This
     * pattern repeats for every bottom-bar button.
     */
    private void initCancelNavigationButton() {
        this.cancelButtonText.setText(R.string.ll_common_cancel);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logs the tap with the venue id, then tears navigation down and returns to
                // search.
                Session.submitUserAction("cancelNavigationTapped", new String[]{"venueId", venue.getId()});
                cancelNavigation();
            }
        };

        this.cancelButtonText.setOnClickListener(onClickListener);
        this.cancelButtonImage.setOnClickListener(onClickListener);
    }

    private void initPreviousNavigationButton() {
        // When the venue has no stepwise directions, previous and next are disabled and drawn at
        // half opacity. These values are read once, at construction.
        this.previousButtonText.setEnabled(venue.supportsStepwiseDirections());
        this.previousButtonImage.setEnabled(venue.supportsStepwiseDirections());
        float alpha = venue.supportsStepwiseDirections() ? 1.0f : 0.5f;
        this.previousButtonText.setAlpha(alpha);
        this.previousButtonImage.setAlpha(alpha);

        this.previousButtonText.setText(R.string.ll_common_previous);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Session.submitUserAction("prevNavTapped", new String[]{"venueId", venue.getId()});
                // Taps are ignored until a route is loaded. At step 0 the index stays put, but
                // updateStepInfo and showPreviousNavigationSegment still run, so the venue is
                // still asked for a previous segment.
                if (currentStepIndex != -1) {
                    if (currentStepIndex > 0) {
                        currentStepIndex--;
                    }

                    updateStepInfo();
                    venue.showPreviousNavigationSegment();
                }
            }
        };
        this.previousButtonText.setOnClickListener(onClickListener);
        this.previousButtonImage.setOnClickListener(onClickListener);
    }

    private void initNextNavigationButton() {
        this.nextButtonText.setText(R.string.ll_common_next);
        this.nextButtonText.setEnabled(venue.supportsStepwiseDirections());
        this.nextButtonImage.setEnabled(venue.supportsStepwiseDirections());
        float alpha = venue.supportsStepwiseDirections() ? 1.0f : 0.5f;
        this.nextButtonText.setAlpha(alpha);
        this.nextButtonImage.setAlpha(alpha);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Session.submitUserAction("nextNavTapped", new String[]{"venueId", venue.getId()});
                if (currentStepIndex != -1) {
                    // The index is clamped at the last position. With 5 segments, index 4 stays 4,
                    // yet updateStepInfo and showNextNavigationSegment still run.
                    if (currentStepIndex < (routeResultList.size() - 1)) {
                        currentStepIndex++;
                    }
                    updateStepInfo();
                    venue.showNextNavigationSegment();
                }
            }
        };
        this.nextButtonText.setOnClickListener(onClickListener);
        this.nextButtonImage.setOnClickListener(onClickListener);
    }

    private void initCurrentPositionButton() {
        // The map controller owns the behaviour of the location button; this class only changes
        // its icon later.
        this.mapViewController.setupMyLocationButton(this.locationButtonImage, this.locationButtonText);
    }

    private void initNavigationSummaryButton() {
        // Switches to NavigationSummary mode and shows the summary panel with a themed header and
        // background. This reads theme, so a tap before setTheme has run would dereference null.
        this.navigationOverlay.findViewById(R.id.summary_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Session.submitUserAction("viewRouteSummaryTapped", new String[]{"venueId", venue.getId()});
                mapViewController.onModeChangedNotification(MapView.Mode.NavigationSummary);
                DefaultTheme.textView(totalEstimateTimeTextView_Summary, theme, "view.routesummary.header");
                navigationOverlaySummary.setVisibility(View.VISIBLE);
                navigationOverlaySummary.setBackgroundColor(theme.getPropertyAsColor("view.routesummary.color.header"));
            }
        });

        // A tap on a summary row jumps straight to that segment. The index becomes the row
        // position, the header refreshes, the venue shows that segment, and the summary is hidden
        // with INVISIBLE, which onBackPressed compares against VISIBLE.
        this.routeSummaryAdapter.setItemSelectionListener(new RouteSummaryAdapter.OnSearchItemSelectionListener() {
            @Override
            public void onSearchItemClick(int position) {
                mapViewController.onModeChangedNotification(MapView.Mode.Navigation);
                currentStepIndex = position;
                updateStepInfo();
                venue.showNavigationSegmentAt(position);
                navigationOverlaySummary.setVisibility(View.INVISIBLE);
            }
        });
    }

    private void initLevelsButton() {
        this.levelsButtonText.setText(R.string.ll_common_level_plural);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger.debug(TAG, "showLevels onClick");
                Session.submitUserAction("navLevelsTapped", new String[]{"venueId", venue.getId()});
                // Opens the level picker and passes Navigation mode so the map controller knows
                // the context.
                mapViewController.showLevelView(MapView.Mode.Navigation);
            }
        };
        this.levelsButtonText.setOnClickListener(onClickListener);
        this.levelsButtonImage.setOnClickListener(onClickListener);
    }

    /**
     * Only shows the location group; nothing in this class hides it again.
     */
    public void showMyLocationButton() {
        this.locationButtonGroup.setVisibility(View.VISIBLE);
    }

    /**
     * Available uses the available icon with the default tint. Unavailable uses a different icon
     * with the same tint. Out of range reuses the available icon with the active tint. All three
     * read theme.
     */
    public void setMyLocationAvailable() {
        this.locationButtonImage.setImageResource(R.drawable.map_icon_dirreposition_avail);
        this.locationButtonImage.setColorFilter(new PorterDuffColorFilter(this.theme.getPropertyAsColor("view.navigation.bottom.location.icon.default.color.tint"), PorterDuff.Mode.SRC_ATOP));
    }

    public void setMyLocationUnavailable() {
        this.locationButtonImage.setImageResource(R.drawable.map_icon_dirreposition_notavail);
        this.locationButtonImage.setColorFilter(new PorterDuffColorFilter(this.theme.getPropertyAsColor("view.navigation.bottom.location.icon.default.color.tint"), PorterDuff.Mode.SRC_ATOP));
    }

    public void setMyLocationOutOfRange() {
        this.locationButtonImage.setImageResource(R.drawable.map_icon_dirreposition_avail);
        this.locationButtonImage.setColorFilter(new PorterDuffColorFilter(this.theme.getPropertyAsColor("view.navigation.bottom.location.icon.active.color.tint"), PorterDuff.Mode.SRC_ATOP));
    }

    public boolean getNavigationActive() {
        return navigationActive;
    }

    public boolean navigationPathExist() {
        return navigationPathExist;
    }

    /**
     * Resolves strings through the overlay's context, while the route callbacks use the cached
     * contextResources.
     */
    private String getString(int id) {
        return navigationOverlay.getContext().getString(id);
    }

    public TextView getLevelStatusTextView() {
        return levelTextView;
    }

    /**
     * Refreshes the top header and the summary selection for currentStepIndex. It must only run
     * after onNext has stored a non-empty route and endPosition is set, because it indexes the
     * list, iterates the cache and reads the destination name.
     */
    private void updateStepInfo() {
        NavigationSegment step = routeResultList.get(currentStepIndex);

        SegmentProperty segmentProperty = SegmentProperty.getSegmentPropertyByType(step.getType());

        this.stepDescriptionTextView.setText(step.getSecondaryText());
        this.typeTextView.setText(step.getPrimaryText());

        // Middle steps pick an icon from the level difference: positive uses the up variant,
        // negative the down variant and zero the plain icon. The first step always shows the start
        // icon and the last step the ending icon. With a single segment, index 0 is both first and
        // last, and the start icon wins because the index-0 branch is tested first.
        if (currentStepIndex >= 1 && currentStepIndex < (routeResultList.size() - 1)) {
            int levelDifference = step.getLevelDifference();
            if (levelDifference == 0) {
                this.typeImageView.setImageResource(segmentProperty.getResId());
            } else if (levelDifference > 0) {
                this.typeImageView.setImageResource(segmentProperty.getResIdUp());
            } else if (levelDifference < 0) {
                this.typeImageView.setImageResource(segmentProperty.getResIdDown());
            }
        } else if (currentStepIndex == 0) {
            this.typeImageView.setImageResource(R.drawable.nav_icon_start);
        } else if (currentStepIndex == (routeResultList.size() - 1)) {
            this.typeImageView.setImageResource(SegmentProperty.ENDING.getResId());
        }

        // The total sums every cached segment, not just the remaining ones, so the header shows
        // the same figure on every step. Below 1.0 it shows "< 1"; otherwise intValue truncates,
        // so 12.8 becomes 12.
        Double totalTime = 0D;
        for (NavigationSegment segment : this.cachedNavigationSegments) {
            totalTime += segment.getEstimatedTime();
        }
        String timeString = getString(R.string.ll_directions_summary_est) + " ";
        timeString += totalTime < 1.0 ? "< 1" : totalTime.intValue();

        // The header is built as the routeTo string, the destination name, " / ", the estimate
        // string with its number, and the minutes string, with single spaces between parts.
        String destinationPositionName = this.endPosition.getName();
        this.totalEstimateTimeTextView.setText(getString(R.string.ll_directions_summary_routeTo) + " " + destinationPositionName + " / " + timeString + " " + getString(R.string.ll_minutes));

        // The summary header mirrors the route header, so both always show the same text.
        this.totalEstimateTimeTextView_Summary.setText(this.totalEstimateTimeTextView.getText());

        // Both helpers reset their views before deciding, so a view shown for an earlier step does
        // not linger.
        markWholeRouteClosedIfContainsOneClosedSegment();
        showEstimatedTimeIfSecuritySegment(step, segmentProperty);

        // The old selection is read before it is overwritten so that both the previously selected
        // row and the new one are rebound. If the two are the same, that row is notified twice.
        int lastCheckedItemPosition = this.routeSummaryAdapter.getSelectedIndex();
        this.routeSummaryAdapter.setSelectedIndex(this.currentStepIndex);

        this.routeSummaryAdapter.notifyItemChanged(lastCheckedItemPosition);
        this.routeSummaryAdapter.notifyItemChanged(this.currentStepIndex);
    }

    /**
     * Hides the notice first, then shows it if any cached segment is temporarily closed. With
     * several closed segments, the last one's text is the one left on screen.
     */
    private void markWholeRouteClosedIfContainsOneClosedSegment() {
        this.aNavigationSegmentIsTemporarilyClosedTextView.setVisibility(View.GONE);
        for (NavigationSegment segment : cachedNavigationSegments) {
            if (segment.getIsTemporarilyClosed()) {
                this.aNavigationSegmentIsTemporarilyClosedTextView.setText(segment.getSegmentClosedText());
                this.aNavigationSegmentIsTemporarilyClosedTextView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Clears the security header, then fills it only when the current step's type maps to SECURITY
     * and that step is open. A closed security step leaves the header hidden and empty.
     */
    private void showEstimatedTimeIfSecuritySegment(NavigationSegment step, SegmentProperty segmentProperty) {
        this.securityEstimatedTimeRouteHeaderTextView.setVisibility(View.GONE);
        this.securityEstimatedTimeRouteHeaderTextView.setText("");
        if (segmentProperty.equals(SegmentProperty.SECURITY)) {
            if (!step.getIsTemporarilyClosed()) {
                this.securityEstimatedTimeRouteHeaderTextView.setVisibility(View.VISIBLE);
                this.securityEstimatedTimeRouteHeaderTextView.setText(step.getEstimatedTimeText());
            }
        }
    }

    /**
     * Saves the back-navigation flag, switches to Navigation mode and hides the search UI and
     * widgets before the request. The overlay itself stays hidden until onNext receives a
     * non-empty route.
     */
    public void displayRoute(Position start, Position end, boolean shouldReturnToFromAndToInputScreen_) {
        shouldReturnToFromAndToInputScreen = shouldReturnToFromAndToInputScreen_;
        mapViewController.onModeChangedNotification(MapView.Mode.Navigation);
        mapViewController.hideAllSearchUI();
        mapViewController.hideAllWidgets();
        updateDisplayRoute(start, end);
    }

    private void updateDisplayRoute(Position start, Position end) {
        // Both positions are required. If either is null, no request is made and the mode switch
        // already done by displayRoute remains in place.
        if (start != null && end != null) {
            startPosition = start;
            endPosition = end;
            // Clears any previously drawn line before asking for the new route.
            this.venue.removeNavigationLine();

            // The result arrives on the subscriber. An empty array comes through onNext and is
            // treated as "no path", while a failure goes to onError and shows an alert.
            NavigationApiController.navigateFromPosition(venue, mapViewController.mapView(), start, end).subscribe(new Subscriber<NavigationSegment[]>() {
                @Override
                public void onCompleted() {
                    // Recentres on the user only when the start's name matches the localized
                    // current-location label, ignoring case. Under the Rx contract this runs after
                    // onNext.
                    if ((start.getName() != null) && start.getName().equalsIgnoreCase(contextResources.getString(R.string.ll_directions_currentLocation))) {
                        mapViewController.centerMapOnMyLocation();
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    String title = contextResources.getString(R.string.ll_directions_unavailable_title);
                    // The throwable is passed as a format argument to the unavailable-message
                    // string.
                    String body = contextResources.getString(R.string.ll_directions_unavailable_message, throwable);
                    mapViewController.showAlert(title, body);
                }

                @Override
                public void onNext(NavigationSegment[] navigationSegments) {
                    // The cache and index 0 are stored first, so the updateStepInfo call at the
                    // end of this branch sees a consistent route.
                    if (navigationSegments.length > 0) {
                        cachedNavigationSegments = navigationSegments;
                        currentStepIndex = 0;
                        routeResultList.clear();
                        routeResultList.addAll(Arrays.asList(navigationSegments));
                        routeSummaryAdapter.notifyDataSetChanged();

                        // Hides the input screen, keeps the summary hidden and reveals the overlay
                        // with its route panel.
                        mapViewController.getNavigationInputViewController().hideNavigationInputScreen();

                        navigationOverlaySummary.setVisibility(View.INVISIBLE);
                        navigationOverlay.setVisibility(View.VISIBLE);
                        navigationOverlayRoute.setVisibility(View.VISIBLE);

                        navigationActive = true;
                        navigationPathExist = true;

                        mapViewController.closePoiPopup();
                        mapViewController.getSearchViewController().clearSearchTextFieldAndShowDefaultSearchResultLists();
                        updateStepInfo();
                    } else {
                        mapViewController.getNavigationInputViewController().showNoSearchResultMessage();
                        navigationActive = false;
                        navigationPathExist = false;
                    }
                }
            });
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns true when the press was handled here. If the summary is showing, back returns to
        // the route view. If the route is showing and the flag is set, navigation is torn down and
        // the input screen reopens prefilled with the last start and end. Otherwise it returns
        // false so the caller handles the press.
        boolean booleanToReturn = true;
        if (navigationOverlaySummary.getVisibility() == View.VISIBLE) {
            mapViewController.onModeChangedNotification(MapView.Mode.Navigation);
            navigationOverlayRoute.setVisibility(View.VISIBLE);
            navigationOverlaySummary.setVisibility(View.INVISIBLE);
        } else if (navigationOverlayRoute.getVisibility() == View.VISIBLE && shouldReturnToFromAndToInputScreen) {
            removeNavigation();
            mapViewController.getNavigationInputViewController().setDefaultOrigin(startPosition);
            mapViewController.getNavigationInputViewController().setDefaultDestination(endPosition);
            mapViewController.getNavigationInputViewController().showNavigationInput();
        } else {
            booleanToReturn = false;
        }
        return booleanToReturn;
    }

    /**
     * Unlike the back path, this returns to search rather than to the route input screen.
     */
    public void cancelNavigation() {
        mapViewController.showSearchUI();
        removeNavigation();
    }

    /**
     * Leaves cachedNavigationSegments, routeResultList, currentStepIndex and navigationPathExist
     * unchanged; the next route result replaces them.
     */
    private void removeNavigation() {
        this.navigationActive = false;
        this.venue.removeNavigationLine();
        hideNavigationUi();
        this.navigationOverlayRoute.setVisibility(View.INVISIBLE);
        this.navigationOverlaySummary.setVisibility(View.INVISIBLE);
    }

    /**
     * Resets the map to Normal mode, hides the whole overlay and lets the map controller run its
     * own cleanup.
     */
    private void hideNavigationUi() {
        mapViewController.onModeChangedNotification(MapView.Mode.Normal);
        this.navigationOverlay.setVisibility(View.GONE);
        this.mapViewController.hideNavigationCleanup();
    }

    @Override
    public void close() {
        // Detaches the adapter from the list as part of BackStackItem teardown.
        routeRecyclerView.setAdapter(null);
    }

    /**
     * Stores the theme, passes it to the adapter and styles every widget. It must run before the
     * location-state setters and the summary button, which read theme.
     */
    public void setTheme(Theme theme) {
        this.theme = theme;
        routeSummaryAdapter.setTheme(theme);
        theme();
    }

    private void theme() {
        // Each bottom-bar button gives its text and icon the same background key so the pair looks
        // like one control, and icons are tinted with SRC_ATOP.
        this.navigationMenu.setBackgroundColor(this.theme.getPropertyAsColor("view.navigation.bottom.color.background"));
        this.navigationMenu.invalidate();

        DefaultTheme.textView(this.levelTextView, this.theme, "view.overlay.locationStatusBar");
        this.routeRecyclerView.setBackgroundColor(this.theme.getPropertyAsColor("view.routesummary.color.background"));
        this.routeRecyclerView.invalidate();

        DefaultTheme.textView(this.cancelButtonText, this.theme, "view.navigation.bottom.cancel.text");
        this.cancelButtonText.setBackgroundColor(this.theme.getPropertyAsColor("view.navigation.bottom.cancel.text.color.background"));
        this.cancelButtonImage.setBackgroundColor(this.theme.getPropertyAsColor("view.navigation.bottom.cancel.text.color.background"));
        this.cancelButtonImage.setColorFilter(new PorterDuffColorFilter(this.theme.getPropertyAsColor("view.navigation.bottom.cancel.icon.color.tint"), PorterDuff.Mode.SRC_ATOP));

        DefaultTheme.textView(this.previousButtonText, this.theme, "view.navigation.bottom.previous.text");
        this.previousButtonText.setBackgroundColor(this.theme.getPropertyAsColor("view.navigation.bottom.previous.text.color.background"));
        this.previousButtonImage.setBackgroundColor(this.theme.getPropertyAsColor("view.navigation.bottom.previous.text.color.background"));
        this.previousButtonImage.setColorFilter(new PorterDuffColorFilter(this.theme.getPropertyAsColor("view.navigation.bottom.previous.icon.color.tint"), PorterDuff.Mode.SRC_ATOP));

        DefaultTheme.textView(this.nextButtonText, this.theme, "view.navigation.bottom.next.text");
        this.nextButtonText.setBackgroundColor(this.theme.getPropertyAsColor("view.navigation.bottom.next.text.color.background"));
        this.nextButtonImage.setBackgroundColor(this.theme.getPropertyAsColor("view.navigation.bottom.next.text.color.background"));
        this.nextButtonImage.setColorFilter(new PorterDuffColorFilter(this.theme.getPropertyAsColor("view.navigation.bottom.next.icon.color.tint"), PorterDuff.Mode.SRC_ATOP));

        // The location icon gets no tint here; the setMyLocation methods set it according to
        // location state.
        DefaultTheme.textView(this.locationButtonText, this.theme, "view.navigation.bottom.location.text");
        this.locationButtonText.setBackgroundColor(this.theme.getPropertyAsColor("view.navigation.bottom.location.text.color.background"));
        this.locationButtonImage.setBackgroundColor(this.theme.getPropertyAsColor("view.navigation.bottom.location.text.color.background"));

        DefaultTheme.textView(this.levelsButtonText, this.theme, "view.navigation.bottom.levels.text");
        this.levelsButtonText.setBackgroundColor(this.theme.getPropertyAsColor("view.navigation.bottom.levels.text.color.background"));
        this.levelsButtonImage.setBackgroundColor(this.theme.getPropertyAsColor("view.navigation.bottom.levels.text.color.background"));
        this.levelsButtonImage.setColorFilter(new PorterDuffColorFilter(this.theme.getPropertyAsColor("view.navigation.bottom.levels.icon.color.tint"), PorterDuff.Mode.SRC_ATOP));

        DefaultTheme.textView(this.typeTextView, this.theme, "view.navigation.top.primary");
        DefaultTheme.textView(this.stepDescriptionTextView, this.theme, "view.navigation.top.secondary");
        DefaultTheme.textView(this.totalEstimateTimeTextView, this.theme, "view.navigation.top.detail");
        DefaultTheme.textViewWithFixedBackground(this.securityEstimatedTimeRouteHeaderTextView, this.theme, "view.navigation.top.detail-segment-estimated-time");
        DefaultTheme.textViewWithFixedBackground(this.aNavigationSegmentIsTemporarilyClosedTextView, this.theme, "view.navigation.top.detail-closed");
        this.typeImageView.setBackgroundColor(this.theme.getPropertyAsColor("view.navigation.top.icon.color.background"));
        // The int overload of ImageView.setColorFilter tints with SRC_ATOP, matching the explicit
        // filters used above.
        this.typeImageView.setColorFilter(this.theme.getPropertyAsColor("view.navigation.top.icon.color.tint").intValue());

        // Invalidating forces each restyled view to redraw with its new colours.
        this.typeImageView.invalidate();
        this.stepDescriptionTextView.invalidate();
        this.typeTextView.invalidate();
        this.totalEstimateTimeTextView.invalidate();
        this.cancelButtonText.invalidate();
        this.cancelButtonImage.invalidate();
        this.previousButtonText.invalidate();
        this.previousButtonImage.invalidate();
        this.nextButtonText.invalidate();
        this.nextButtonImage.invalidate();
        this.locationButtonText.invalidate();
        this.locationButtonImage.invalidate();
        this.levelsButtonText.invalidate();
        this.levelsButtonImage.invalidate();
    }
}

/*
 * Drives the map screen. It hosts the shared WebView and builds the search, navigation input,
 * navigation, compass, level and grab sub-controllers plus a POI bottom-sheet controller, then
 * routes user actions and map events between them. Map commands such as center, radius, heading,
 * floor and shapes are forwarded to the script-backed map objects. Floor changes come back through
 * a named change event, and user positions come through a position manager; both set the state of
 * the my-location buttons. Back presses walk the sub-controllers from the top of the UI downward.
 * POI check-in chains a network check, a fused-location geofence check and a dialog or fragment,
 * and each step can be skipped by a key in the check-in configuration.
 */
package com.dorvomex.sdk.internal.maps.controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.IntentSender;
import android.location.Location;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.dorvomex.sdk.R;
import com.dorvomex.sdk.configuration.Configuration;
import com.dorvomex.sdk.configuration.DorvoMex;
import com.dorvomex.sdk.configuration.Logger;
import com.dorvomex.sdk.internal.Session;
import com.dorvomex.sdk.internal.Util;
import com.dorvomex.sdk.internal.maps.view.BackStackItem;
import com.dorvomex.sdk.internal.maps.view.MapContext;
import com.dorvomex.sdk.internal.maps.view.TypedViewController;
import com.dorvomex.sdk.internal.maps.view.poi.PoiViewController;
import com.dorvomex.sdk.internal.widget.poi.CheckInFragment;
import com.dorvomex.sdk.javascriptintegration.JavaScriptEnvironment;
import com.dorvomex.sdk.maps.implementation.ConcreteThemeBuilder;
import com.dorvomex.sdk.maps.implementation.DefaultMap;
import com.dorvomex.sdk.maps.implementation.JavaScriptMap;
import com.dorvomex.sdk.maps.implementation.JavaScriptMapView;
import com.dorvomex.sdk.maps.model.Airport;
import com.dorvomex.sdk.maps.model.Circle;
import com.dorvomex.sdk.maps.model.Flight;
import com.dorvomex.sdk.maps.model.Floor;
import com.dorvomex.sdk.maps.model.LatLng;
import com.dorvomex.sdk.maps.model.Marker;
import com.dorvomex.sdk.maps.model.POI;
import com.dorvomex.sdk.maps.model.POIDatabase;
import com.dorvomex.sdk.maps.model.Polyline;
import com.dorvomex.sdk.maps.model.Position;
import com.dorvomex.sdk.maps.model.Theme;
import com.dorvomex.sdk.maps.model.ThemeBuilder;
import com.dorvomex.sdk.maps.model.UserPositionManager;
import com.dorvomex.sdk.maps.model.Venue;
import com.dorvomex.sdk.maps.view.CustomerDidNotSetActivitySupplier;
import com.dorvomex.sdk.maps.view.MapView;
import com.dorvomex.sdk.utility.InputStreamUtilities;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Instances come from the nested Builder, whose build method also attaches the controller to its
 * MapView; close releases sub-controllers, positioning and location updates.
 */
public final class MapViewController extends TypedViewController<MapView> {
    private static final String TAG = "MapViewController";

    /**
     * Subtracted from a POI's position by offsetLatLngAccountingForRotation before zooming; at
     * heading 0 the map center lands 0.0002 below the POI in latitude, with longitude unchanged.
     */
    protected static final LatLng MAP_CENTER_OFFSET_STANDARD_FOR_POI_WINDOW = new LatLng(0.0002, 0.0002);
    /**
     * Twice the POI-window offset; at heading 0 the center would sit 0.0004 below the floor center
     * in latitude.
     */
    protected static final LatLng MAP_CENTER_OFFSET_STANDARD_FOR_LEVEL_SELECTOR = new LatLng(0.0004, 0.0004);
    /**
     * With a zero offset, offsetLatLngAccountingForRotation returns the same coordinates for any
     * heading.
     */
    protected static final LatLng MAP_CENTER_OFFSET_NONE = new LatLng(0, 0);

    /**
     * navigationOverlay holds the navigation input and route views; its visibility decides whether
     * onBackPressed closes a shown POI window first.
     */
    private final ViewGroup navigationOverlay, ll_map_view;
    private final View navigationOverlayHeader;
    private final SearchViewController searchViewController;
    private final NavigationInputViewController navigationInputViewController;
    /**
     * Not final because close nulls it; the same controller is also held in backStackItems.
     */
    private NavigationViewController navigationViewController;
    private final CompassViewController compassViewController;
    private final LevelViewController levelViewController;
    private final GrabViewController grabViewController;
    private final MapView mapView;
    /**
     * Replaced by overrideVenue, which also pushes the new venue to every sub-controller.
     */
    private Venue venue;
    private final JavaScriptEnvironment javaScriptEnvironment;
    private final View mPoiView;
    private final JavaScriptMap javaScriptMap;
    private final JavaScriptMapView javaScriptMapView;
    private final DefaultMap map;
    /**
     * Set to null by close, so nothing may reach it afterwards.
     */
    private PoiViewController poiController;
    private MapView.OnClickPoiListener onClickPoiListener;
    private MapView.OnPoiUrlClickedListener onPoiUrlClickedListener;
    private MapView.OnPoiPhoneClickedListener onPoiPhoneClickedListener;
    private MapView.OnModeChangedListener onModeChangedListener;
    private UserPositionManager userPositionManager;
    /**
     * Latest user position, or null when none is known; floorIdChanged and the center-position
     * listener compare it with the map to pick the my-location state.
     */
    private Position currentPosition;
    /**
     * Last value given to setShouldUpdateMapViewOnUserPositionChange, kept so
     * hideNavigationCleanup can send it to the map view again.
     */
    private boolean shouldUpdateMapViewOnUserPositionChange;
    private final List<BackStackItem> backStackItems = new ArrayList<>(); // Must keep this array ordered from bottom to top of UI
    private MapView.OnSupplyCurrentActivityListener currentActivitySupplier;
    /**
     * POIs highlighted by a caller; closePoiPopup highlights them again when the list holds more
     * than one, rather than clearing all highlights.
     */
    private List<String> highlightedPOIIds = new ArrayList<>();
    private final FusedLocationProviderClient fusedLocationClient;
    /**
     * Callback registered with the fused client, or null; removeLocationUpdates needs it to
     * unregister.
     */
    private LocationCallback locationCallback = null;
    /**
     * Most recent fused location. It is kept even after updates stop and is read by the check-in
     * geofence flow.
     */
    private Location googlePlayServicesLastKnownLocation = null;
    /**
     * Becomes true only once a location arrives, so until then every check-in tap runs the
     * settings check again and registers updates afresh.
     */
    private boolean locationRequestActive = false;
    /**
     * Builder parsed from the last theme asset that loaded; exposed through themeBuilder.
     */
    private ThemeBuilder mThemeBuilder;
    /**
     * Null until setFlights is called; every use here checks for null first.
     */
    private FlightStatusViewController flightStatusViewController;
    /**
     * Current theme, sent again to the sub-controllers by overrideVenue.
     */
    private Theme theme;

    /**
     * Package-private; use Builder. The order of steps matters: all sub-controllers exist before
     * the level controller takes their level status views, poiController exists before init wires
     * it, and everything is built before setTheme pushes the default theme into it.
     */
    MapViewController(MapView mapView, JavaScriptEnvironment javaScriptEnvironment, DefaultMap map, JavaScriptMap javaScriptMap, JavaScriptMapView javaScriptMapView, Venue venue) {
        super(mapView);

        this.mapView = mapView;
        this.venue = venue;
        // The fused client is used only by the check-in geofence flow.
        this.fusedLocationClient = LocationServices.getFusedLocationProviderClient(getContext());
        this.javaScriptEnvironment = javaScriptEnvironment;
        this.map = map;
        this.javaScriptMap = javaScriptMap;
        this.javaScriptMapView = javaScriptMapView;

        currentPosition = null;

        // The overlay starts hidden; PoiViewBehaviorCallback shows it again when the POI sheet
        // hides while navigation is active.
        navigationOverlay = find(R.id.ll_map_view_navigation_overlay);
        navigationOverlay.setVisibility(View.GONE);
        navigationInputViewController = new NavigationInputViewController(navigationOverlay, this.venue, this);
        // Items are appended bottom to top, so onBackPressed, walking from the end, asks
        // grabViewController first and navigationInputViewController last.
        backStackItems.add(navigationInputViewController);
        navigationOverlayHeader = navigationOverlay.findViewById(R.id.layout_navigation_header);
        navigationViewController = new NavigationViewController(navigationOverlay, this, this.venue);
        backStackItems.add(navigationViewController);

        ll_map_view = find(R.id.ll_map_view);
        searchViewController = new SearchViewController(ll_map_view, this.venue, this);
        backStackItems.add(searchViewController);
        compassViewController = new CompassViewController((ViewGroup) find(R.id.ll_map_view), this, venue);
        backStackItems.add(compassViewController);
        // Needs the search and navigation controllers already built, because it takes their level
        // status text views.
        levelViewController = new LevelViewController((ViewGroup) find(R.id.ll_map_view_levels_overlay), this.venue, this, Arrays.asList(searchViewController.getLevelStatusTextView(), navigationViewController.getLevelStatusTextView()));
        backStackItems.add(levelViewController);
        grabViewController = new GrabViewController((ViewGroup) find(R.id.ll_map_view), this.venue, this);
        backStackItems.add(grabViewController);
        mPoiView = find(R.id.ll_poi_view);
        poiController =
                new PoiViewController.Builder()
                        .setPoiView(mPoiView)
                        .setDefaultMapViewController(this)
                        .build();

        // Must come after poiController is created, since init installs the POI sheet listeners on
        // it.
        init(find(R.id.ll_map_view_content));

        javaScriptMap.setMapView(javaScriptMapView);

        // Creates userPositionManager only when bluetooth is permitted; otherwise it stays null
        // and the position listener below is never registered.
        this.setPositioningEnabled(true);
        if (userPositionManager != null) {
        userPositionManager.registerOnPositionChangedListener(new UserPositionManager.OnPositionChangedListener() {
            @Override
            public void onPositionChanged(Position position) {
                // A null position means the position was lost: the buttons go unavailable, and
                // null is passed on as both current location and default origin.
                currentPosition = position;
                if (currentPosition != null) {
                    // The position is flagged as the user's own before navigation input receives
                    // it.
                    currentPosition.setIsCurrentLocation(true);
                    // showMyLocationButton leaves the buttons out of range; the center and floor
                    // listeners later mark them available when the map sits at the user's
                    // position.
                    showMyLocationButton();
                } else {
                    setMyLocationUnavailable();
                }
                navigationInputViewController.setCurrentLocation(currentPosition);
                navigationInputViewController.setDefaultOrigin(currentPosition);
            }
        });
        }

        // floorIdChanged is registered by name and looked up at runtime, so it must keep its exact
        // name and signature; that is why it carries @Keep.
        this.javaScriptMap.addChangeEventListener("floorId_changed", this, "floorIdChanged");

        // Loads the bundled default theme; on a read error only a log entry is written.
        this.setTheme("themes/default.json");
        // Asks the map for its current floor once, so the level selector starts in step; later
        // changes arrive through floorIdChanged.
        javaScriptMap.getFloorId(new MapView.OnFloorIdListener() {
            @Override
            public void onFloorId(String previousFloorId, String floorId) {
                levelViewController.changeFloor(floorId);
            }
        });
        // The map starts out following user position updates.
        this.setShouldUpdateMapViewOnUserPositionChange(true);
    }

    /**
     * Puts the shared WebView into container and wires the POI sheet and map click listeners. The
     * container is emptied first, so a repeated call does not stack views.
     */
    private void init(ViewGroup container) {
        container.removeAllViews();

        WebView webView = javaScriptEnvironment.getWebView();
        // Any touch on the map dismisses the levels tooltip.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                MapViewController.this.getSearchViewController().hideLevelsButtonMoreResultsTooltip();
                return false; // so as not to block event from map
            }
        });
        // A view may have only one parent, so the WebView is detached from any earlier container;
        // addView would otherwise throw IllegalStateException.
        if (webView.getParent() != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }

        container.addView(webView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // Each listener below is an inner class that reads this controller's fields at click time,
        // so it sees later changes such as customer listeners set after init.
        poiController.setBehaviorCallback(new PoiViewBehaviorCallback());
        poiController.setOnArrowClickListener(new OnPoiArrowClickListener());
        poiController.setOnDirectionsClickListener(new OnPoiDirectionsClickListener());
        poiController.setOnPoiCheckinClickListener(new OnPoiCheckinClickListener());
        poiController.setOnPhoneClickListener(new OnPoiPhoneClickListener());
        poiController.setOnWebsiteClickListener(new OnPoiWebsiteClickListener());

        // A map tap on a POI opens its window unless the customer listener claims it; a tap at a
        // position closes the window.
        javaScriptMapView.setOnClickPoiListener(new OnMapViewPoiClickListener());
        javaScriptMapView.setOnClickAtPositionListener(new OnMapViewClickAtPositionListener());
    }

    protected JavaScriptMap getJavaScriptMap() {
        return javaScriptMap;
    }

    protected NavigationInputViewController getNavigationInputViewController() {
        return navigationInputViewController;
    }

    protected SearchViewController getSearchViewController() {
        return searchViewController;
    }

    protected LevelViewController getLevelViewController() {
        return levelViewController;
    }

    protected GrabViewController getGrabViewController() {
        return grabViewController;
    }

    protected Venue getVenue() {
        return venue;
    }

    // keep this method its called by javaScriptMap's addChangeEventListener  above
    @Keep
    public void floorIdChanged(String floorId) {
        // Keeps the level selector in step with the map, then sets the my-location state. On a
        // different floor, follow-me is turned off and the buttons show out of range. On the same
        // floor, follow-me is turned on only when the map center lies within distance 5 of the
        // user; for example, a distance of 3 turns it on and 7 does not.
        levelViewController.changeFloor(floorId);
        if (currentPosition != null) {
            // compareTo returning nonzero means the two floor ids differ.
            if (currentPosition.getFloorId().compareTo(floorId) != 0) {
                javaScriptMapView.turnFollowMeModeOff();
                setMyLocationOutOfRange();
            } else {
                //Tell js to change between follow me mode
                if (currentPosition.getLatLng().distance(mapView.getCenterPosition().getLatLng()) < 5) {
                    javaScriptMapView.turnFollowMeModeOn();
                }
                // On the same floor the buttons become available even if follow-me stays off.
                setMyLocationAvailable();
            }
        }
    }

    /**
     * Both views share one listener, which records the tap with the venue id, centers the map on
     * the user and hides the levels tooltip.
     */
    public void setupMyLocationButton(final ImageView mapViewMyLocationImageView, final TextView mapViewMyLocationTextView) {
        final View.OnClickListener mapViewMyLocationOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Session.submitUserAction("positionTapped", new String[] {"venueId", venue.getId()});
                centerMapOnMyLocation();
                getSearchViewController().hideLevelsButtonMoreResultsTooltip();
            }
        };
        mapViewMyLocationImageView.setOnClickListener(mapViewMyLocationOnClickListener);
        mapViewMyLocationTextView.setOnClickListener(mapViewMyLocationOnClickListener);

        // With a known position the state is first set available, then out of range if the new
        // center lies more than distance 1 from the user; for example, 0.5 leaves it available and
        // 3 makes it out of range. Without a position the state is unavailable.
        mapView.setInternalCenterPositionChangedListener(new MapView.OnCenterPositionChangedListener() {
            @Override
            public void onCenterPositionChanged(Position position) {
                if (currentPosition != null) {
                    setMyLocationAvailable();
                    if (currentPosition.getLatLng().distance(position.getLatLng()) > 1) {
                        setMyLocationOutOfRange();
                    }
                } else {
                    setMyLocationUnavailable();
                }
            }
        });
    }

    public void searchAndDisplayResultsOnMap(String searchQuery, boolean useFreeTextSearch) {
        this.searchViewController.searchAndDisplayResultsOnMap(searchQuery, useFreeTextSearch);
    }

    /**
     * An Activity comes only from the customer's supplier. Without one, a warning is logged and
     * CustomerDidNotSetActivitySupplier is thrown; each caller of getActivity here catches it and
     * logs instead.
     */
    public Activity getActivity() throws CustomerDidNotSetActivitySupplier {
        if (this.currentActivitySupplier == null) {
            Logger.warning(TAG, "Cannot retrieve Activity, did you forget to call MapView.setOnSupplyCurrentActivityListener()?");
            throw new CustomerDidNotSetActivitySupplier();
        }
        return this.currentActivitySupplier.onSupplyCurrentActivity();
    }

    /**
     * Read afresh from the shared configuration on each call. The skip keys tested with
     * containsKey only need to be present; their values are never read.
     */
    private Map<String, String> getCheckinConfig() {
        return Configuration.shared.getPOICheckin().poiCheckinConfiguration();
    }

    /**
     * Shows the button on both the search and navigation views, starting in the out-of-range
     * state.
     */
    public void showMyLocationButton() {
        searchViewController.showMyLocationButton();
        navigationViewController.showMyLocationButton();
        setMyLocationOutOfRange();
    }

    /**
     * Each state setter fans out to the search and navigation views, so both buttons get the same
     * state.
     */
    public void setMyLocationAvailable() {
        searchViewController.setMyLocationAvailable();
        navigationViewController.setMyLocationAvailable();
    }

    public void setMyLocationUnavailable() {
        searchViewController.setMyLocationUnavailable();
        navigationViewController.setMyLocationUnavailable();
    }

    public void setMyLocationOutOfRange() {
        searchViewController.setMyLocationOutOfRange();
        navigationViewController.setMyLocationOutOfRange();
    }

    /**
     * Swaps the venue in every sub-controller, including the flight controller when present, then
     * sends the stored theme to the same controllers again in the same order.
     */
    public void overrideVenue(Venue venue) {
        this.venue = venue;
        this.searchViewController.overrideVenue(venue);
        this.navigationViewController.overrideVenue(venue);
        this.navigationInputViewController.overrideVenue(venue);
        this.levelViewController.overrideVenue(venue);
        this.grabViewController.overrideVenue(venue);
        this.compassViewController.overrideVenue(venue);
        if (flightStatusViewController != null) {
            flightStatusViewController.overrideVenue(venue);
        }

        this.searchViewController.setTheme(this.theme);
        this.navigationViewController.setTheme(this.theme);
        this.navigationInputViewController.setTheme(this.theme);
        this.levelViewController.setTheme(this.theme);
        this.grabViewController.setTheme(this.theme);
        this.compassViewController.setTheme(this.theme);
        if (flightStatusViewController != null) {
            flightStatusViewController.setTheme(theme);
        }
    }

    public void appendLocationlogMessage(String message) {
        searchViewController.appendLocationLogMessage(message);
    }

    /**
     * A shown POI window is closed first unless the navigation overlay is visible. Otherwise the
     * back stack is walked from the last added item down, and the first item returning true
     * consumes the press. False means no part of the map handled it.
     */
    public boolean onBackPressed() {
        Log.d(TAG, TAG + " - onBackPressed");
        // Recorded for every press, handled or not; venue must be non-null here.
        Session.submitUserAction("backTapped", new String[] {"venueId", venue.getId()});

        if ((navigationOverlay.getVisibility() != View.VISIBLE) && poiController.isPOIWindowDisplayed()) {
            closePoiPopup();
            return true;
        }
        for (int i = backStackItems.size() - 1; i >= 0; i--) {
            BackStackItem backStackItem = (backStackItems.get(i));
            if (backStackItem.onBackPressed()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts fused high-accuracy updates once the device location settings pass. A repeat call is
     * skipped only after a location has arrived. On failure, RESOLUTION_REQUIRED shows the system
     * settings dialog with request code 0 and SETTINGS_CHANGE_UNAVAILABLE logs a warning; both are
     * skipped when skipLocationServicesCheck is present, and other status codes are ignored.
     * Location permission must already be granted, since the lint check for it is suppressed.
     */
    @SuppressLint("MissingPermission")
    private void requestLocationUpdatesIfHaveNotAlready() {
        if (!locationRequestActive) {
            LocationRequest locationRequest = new LocationRequest();
            // Values are in milliseconds: 10000 is the wanted interval and 5000 the fastest one
            // accepted.
            locationRequest.setInterval(10000);
            locationRequest.setFastestInterval(5000);
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

            LocationSettingsRequest.Builder builder =
                    new LocationSettingsRequest.Builder()
                            .addLocationRequest(locationRequest);

            // The check is asynchronous and the caller does not wait for it, so the first check-in
            // tap usually finds no location yet.
            Task<LocationSettingsResponse> task =
                    LocationServices.getSettingsClient(getContext()).checkLocationSettings(builder.build());

            task.addOnCompleteListener(new OnCompleteListener<LocationSettingsResponse>() {
                @Override
                public void onComplete(Task<LocationSettingsResponse> task) {
                    try {
                        // getResult rethrows a failed check as ApiException, which the catch below
                        // sorts by status code.
                        LocationSettingsResponse locationSettingsResponse = task.getResult(ApiException.class);
                        Logger.debug("POICheckin", "locationSettingsResponse=[" + locationSettingsResponse + "]");
                        LocationSettingsStates locationSettingsStates = locationSettingsResponse.getLocationSettingsStates();
                        Logger.debug("POICheckin", "locationSettingsStates: " +
                                "isBlePresent=" + locationSettingsStates.isBlePresent() +
                                " isBleUsable=" + locationSettingsStates.isBleUsable() +
                                " isGpsPresent=" + locationSettingsStates.isGpsPresent() +
                                " isGpsUsable=" + locationSettingsStates.isGpsUsable() +
                                " isLocationPresent=" + locationSettingsStates.isLocationPresent() +
                                " isLocationUsable=" + locationSettingsStates.isLocationUsable() +
                                " isNetworkLocationPresent=" + locationSettingsStates.isNetworkLocationPresent() +
                                " isNetworkLocationUsable=" + locationSettingsStates.isNetworkLocationUsable());

                        // locationRequestActive turns true only when a location is actually
                        // delivered; any callback registered earlier is removed first.
                        removeLocationUpdates();
                        locationCallback = new LocationCallback() {
                            @Override
                            public void onLocationResult(LocationResult locationResult) {
                                Logger.debug("POICheckin", "locationResult=[" + locationResult + "]");
                                // Every location in the batch is walked, so the last one in the
                                // result is the one kept.
                                for (final Location location : locationResult.getLocations()) {
                                    Logger.debug("POICheckin", "location=[" + location + "]");
                                    locationRequestActive = true;
                                    googlePlayServicesLastKnownLocation = location;
                                }
                            }
                            @Override
                            public void onLocationAvailability (LocationAvailability la) {
                                // When the provider reports no location, updates stop and
                                // locationRequestActive resets, so the next check-in tap requests
                                // again; the stored location is kept.
                                if(!la.isLocationAvailable()) {
                                    removeLocationUpdates();
                                }
                            }
                        };

                        // Registered only after the settings check succeeded, and only after any
                        // earlier callback was removed.
                        fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);


                    } catch (ApiException exception) {
                        // The key's presence alone suppresses both the dialog and the warning.
                        if (!getCheckinConfig().containsKey("skipLocationServicesCheck")) {
                            switch (exception.getStatusCode()) {
                                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                    Logger.debug("POICheckin", "Location settings are not satisfied (case OnCompleteListener). But could be fixed by showing the user a dialog.");

                                    // Show the dialog by calling startResolutionForResult()
                                    try {
                                        // The result for request code 0 is not handled in this
                                        // class.
                                        ResolvableApiException resolvable = (ResolvableApiException) exception;
                                        resolvable.startResolutionForResult(getActivity(),
                                                0);
                                    } catch (CustomerDidNotSetActivitySupplier e) {
                                        Logger.warning("POICheckin", "Could not show location settings dialog because Activity not supplied");
                                    } catch (IntentSender.SendIntentException e) {
                                        // Ignore the error.
                                    } catch (ClassCastException e) {
                                        // Ignore, should be an impossible error.
                                    }
                                    break;
                                case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                    Logger.warning("POICheckin", "Location settings are not satisfied. However, we have no way to fix the settings so we won't show the dialog.");
                                    break;
                            }
                        }

                    }
                }
            });

        }

    }

    /**
     * Does nothing unless a callback is registered; afterwards a later request can start
     * updates again.
     */
    private void removeLocationUpdates() {
        // Both fields are reset together, so a later request starts from scratch.
        if (locationCallback != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
            locationCallback = null;
            locationRequestActive = false;
        }
    }

    /**
     * Takes the current POI's "geofence" attribute as a String id and asks the venue, through a
     * callback, whether the location lies inside it. Inside opens the check-in fragment; outside
     * shows the not-in-range dialog.
     */
    private void poiCheckinAfterGeofenceCheck(Location location) {
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());

        String geofenceId = (String) poiController.getPoi().getAdditionalAttributes().get("geofence");

        venue.isLatLngInGeofence(latLng, geofenceId, new Venue.OnIsLatLngInGeofenceListener() {
            @Override
            public void onIsLatLngInGeofence(boolean inGeofence) {
                if (inGeofence) {
                    poiCheckin();
                } else {
                    showNotInRangeDialog();
                }
            }
        });

    }

    /**
     * Shows the check-in fragment with the current theme, POI and configuration through the
     * supplied Activity's fragment manager; without a supplier it only logs.
     */
    private void poiCheckin() {
        CheckInFragment checkInFragment = new CheckInFragment();
        checkInFragment.setTheme(theme);
        checkInFragment.setPoi(poiController.getPoi());
        checkInFragment.setCheckinConfig(this.getCheckinConfig());
        try {
            checkInFragment.show(getActivity().getFragmentManager().beginTransaction(), "checkin");
        } catch (CustomerDidNotSetActivitySupplier e) {
            Logger.warning(TAG, "Could not show POI checkin because Activity not supplied");
        }
    }

    private void showNotInRangeDialog() {
        // Title and message come from the check-in configuration when present; the title falls
        // back to an empty string and the message to fixed text.
        String notInRangeTitle = (getCheckinConfig().get("notInRangeTitle") != null) ? (String) getCheckinConfig().get("notInRangeTitle") : ""; // sent over by config files

        String notInRangeMessage;
        if (getCheckinConfig().get("notInRangeMessage") != null) {
            notInRangeMessage = (String) getCheckinConfig().get("notInRangeMessage"); // sent over by config file
        } else {
            notInRangeMessage = "You must be in the same terminal as the Member Lounge to check in.";
        }
        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

            alertDialogBuilder.setTitle(notInRangeTitle);
            alertDialogBuilder
                    .setMessage(notInRangeMessage)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    })
                    .setCancelable(false);

            // show it
            AlertDialog alertNotInRangeDialog = alertDialogBuilder.create();
            alertNotInRangeDialog.show();

        } catch (CustomerDidNotSetActivitySupplier e) {
            Logger.warning(TAG, "Could not show not-in-range alert because customer did not supply Activity.  Tried to show alert for: " + notInRangeMessage);
        }
    }

    public void showSearchUI() {
        searchViewController.showCleanSearchUI();
    }

    /**
     * The DefaultMap returned here is the one that zoomToPositionAndRadius drives.
     */
    public com.dorvomex.sdk.maps.model.Map map() {
        return this.map;
    }

    public MapView mapView() {
        return this.mapView;
    }

    /**
     * Loads the POI asynchronously and does nothing when no venue is set. A found POI first
     * reports POI mode, then showPoiPopupHelper reports a second mode, which is Normal when the
     * window is suppressed. An unknown id shows a warning alert.
     */
    public void showPoiPopup(final String poiId) {
        if (venue == null) {
            return;
        }

        venue.poiDatabase().loadPOI(poiId, new POIDatabase.OnLoadPoiListener() {
            @Override
            public void onLoadPoi(POI poi) {
                if (poi != null) {
                    onModeChangedNotification(MapView.Mode.POI);
                    showPoiPopupHelper(poi);
                } else {
                    showAlert("Warning", "Could not display POI window for unknown POI [" + poiId + "]");
                }
            }
        });
    }

    /**
     * Opens the popup only when the floor has exactly one result, using the first id of
     * getPOIIdsForFloor; with 0 or 2 or more results nothing happens.
     */
    public void showPoiPopupIfSingleResultOnFloor(Floor floor) {
        if (1 == levelViewController.resultCountForFloor(floor)) {
            List<String> POIidsForExistingFloor = levelViewController.getPOIIdsForFloor(floor);
            String poiId = POIidsForExistingFloor.get(0);
            showPoiPopup(poiId);
        }
    }

    /**
     * Switches floor if needed, then either opens the POI sheet (highlight, hide search and the
     * navigation overlay) or, when displayProperties has showWindow false, stays in Normal mode
     * and restores the search lists. Both cases zoom to the POI shifted by the POI-window offset.
     */
    private void showPoiPopupHelper(POI poi) {
        Position position = poi.getPosition();
        String positionFloorId = position.getFloorId();


        String currentFloorId = levelViewController.getCurrentFloorId();
        // The level controller's current floor id must be non-null here, since equals is called on
        // it.
        if (!currentFloorId.equals(positionFloorId)) {
            setFloorId(positionFloorId);
        }

        LatLng positionLatLng = position.getLatLng();

        MapView.Mode mode;
        Map<String, Object> displayProperties = poi.getDisplayProperties();
        double scaledRadius = poi.getRadius();
        // A POI without display properties always shows the window; otherwise only a
        // "showWindow" of false hides it.
        if ((displayProperties == null) || !Boolean.FALSE.equals(displayProperties.get("showWindow"))) {
            mode = MapView.Mode.POI;
            // Only the window case clamps the radius: 15 becomes 20, 30 stays 30 and 55 becomes
            // 40. With the window hidden, the POI's own radius is used unchanged.
            scaledRadius = constrainPOIRadiusToRange(scaledRadius, 20.0, 40.0);
            poiController.show(venue, poi);
            highlightPois(Arrays.asList(poi.getId()));

            searchViewController.hideAllSearchUI();
            navigationOverlay.setVisibility(View.GONE);
        } else {
            Logger.debug("MapView.showPoiPopup", "POI view hidden when the POI's displayProperties has key showWindow with value false.");
            mode = MapView.Mode.Normal;
            searchViewController.clearSearchTextFieldAndShowDefaultSearchResultLists(); // be defensive clear textfield before close it
            searchViewController.showDefaultSearchResultLists(); // clear user's search text, such that they will see all the search results and can continue with their search
        }

        // Fires after the UI has changed, so listeners are told once the sheet and search views
        // are already set.
        onModeChangedNotification(mode);

        // The zoom target is built from the POI position with only its LatLng replaced by the
        // rotated offset one.
        zoomToPositionAndRadius(new Position.Builder(position).latLng(
                offsetLatLngAccountingForRotation(positionLatLng, MAP_CENTER_OFFSET_STANDARD_FOR_POI_WINDOW)).createPosition(),
                scaledRadius);
    }

    /**
     * Clamps into minRadius..maxRadius: with 20 and 40, 10 gives 20, 25 gives 25, and 40 gives 40
     * through the last branch. NaN fails both comparisons and so gives maxRadius.
     */
    private double constrainPOIRadiusToRange(double POIRadius, double minRadius, double maxRadius) {
        double radius;
        if (POIRadius < minRadius) {
            radius = minRadius;
        } else if (POIRadius < maxRadius) {
            radius = POIRadius;
        } else {
            radius = maxRadius;
        }
        return radius;
    }

    /**
     * With more than one POI highlighted, they are highlighted again, so closing a popup keeps
     * them marked; with 0 or 1, all highlights are cleared. hide receives true only when
     * navigation is not active.
     */
    public void closePoiPopup() {
        if (highlightedPOIIds.size() > 1) {
            highlightPois(highlightedPOIIds);
        } else {
            unhighlightPois();
        }

        poiController.hide(!navigationViewController.getNavigationActive());
    }

    public void addRelevantPOIids(Collection<String> relevantPoiIds) {
        navigationInputViewController.setRelevantPOIids(relevantPoiIds);
    }

    public void addHashMapPOILabel(HashMap<String, String> poiLabels) {
        navigationInputViewController.setPoiLabelsHashMap(poiLabels);
    }

    /**
     * Consulted by OnMapViewPoiClickListener; returning true from it stops the built-in popup.
     */
    public void setOnClickPoiListener(MapView.OnClickPoiListener onClickPoiListener) {
        this.onClickPoiListener = onClickPoiListener;
    }

    public boolean isPOIWindowDisplayed() {
        return poiController.isPOIWindowDisplayed();
    }

    /**
     * Read by the website listener at click time, so it can be set after init.
     */
    public void setOnPoiUrlClickedListener(MapView.OnPoiUrlClickedListener onPoiUrlClickedListener) {
        this.onPoiUrlClickedListener = onPoiUrlClickedListener;
    }

    /**
     * Read by the phone listener at click time; while null, phone taps do nothing.
     */
    public void setOnPoiPhoneClickedListener(MapView.OnPoiPhoneClickedListener onPoiPhoneClickedListener) {
        this.onPoiPhoneClickedListener = onPoiPhoneClickedListener;
    }

    /**
     * Null is allowed; onModeChangedNotification then does nothing.
     */
    public void setOnModeChangedListener(MapView.OnModeChangedListener onModeChangedListener) {
        this.onModeChangedListener = onModeChangedListener;
    }

    public void setMenuButtonHandler(MapView.MenuButtonHandler handler) {
        poiController.setMenuButtonHandler(handler);
    }

    public void setExtraButtonsForPoiPopupHandler(MapView.ExtraButtonsForPoiPopupHandler handler) {
        poiController.setExtraButtonsForPoiPopupHandler(handler);
    }

    public void setOnMenuButtonClickedListener(MapView.OnMenuButtonClickedListener onMenuButtonClickedListener) {
        poiController.setOnMenuButtonClickedListener(onMenuButtonClickedListener);
    }

    public void setOnExtraButtonForPoiPopupClickedListener(MapView.OnExtraButtonForPoiPopupClickedListener listener) {
        poiController.setOnExtraButtonForPoiPopupClickedListener(listener);
    }

    /**
     * Needed for every dialog, alert, check-in fragment and settings resolution here; getActivity
     * throws without it.
     */
    public void setOnSupplyCurrentActivityListener(MapView.OnSupplyCurrentActivityListener currentActivitySupplier) {
        this.currentActivitySupplier = currentActivitySupplier;
    }

    public void hideAllWidgets() {
        searchViewController.hideAllSearchUI();
    }

    public void showAllWidgets() {
        searchViewController.resetSearchUI();
    }

    public void showMissingPOIInfo() {
        poiController.showMissingPOIInfo();
    }

    public void hideMissingPOIInfo() {
        poiController.hideMissingPOIInfo();
    }

    /**
     * Listeners hear Normal before the navigation is torn down.
     */
    public void cancelUserNavigation() {
        onModeChangedNotification(MapView.Mode.Normal);
        navigationViewController.cancelNavigation();
    }

    public void centerMapOnMyLocation() {
        javaScriptMapView.userClickedMyLocation();
    }

    /**
     * Hides grab markers while a route is shown and turns following on; because the setter also
     * stores the value, the stored setting becomes true too.
     */
    public void showNavigation(Position originPosition, Position destinationPosition, boolean touchingAndWalkable) {
        navigationViewController.displayRoute(originPosition, destinationPosition, touchingAndWalkable);
        grabViewController.hideGrabMarkers();

        setShouldUpdateMapViewOnUserPositionChange(true);
    }

    /**
     * Shows grab markers again and sends the stored follow setting to the map view once more.
     */
    public void hideNavigationCleanup() {
        grabViewController.showGrabMarkers();
        setShouldUpdateMapViewOnUserPositionChange(shouldUpdateMapViewOnUserPositionChange); // re-apply the current setting
    }

    /*
     * Sets your own callback for when the map is ready.
     */
    public void setOnReadyListener(MapView.OnReadyListener onReadyListener) {
        // Also reports Normal mode at once, as a side effect of registering.
        javaScriptMapView.setOnReadyListener(onReadyListener);
        onModeChangedNotification(MapView.Mode.Normal);
    }

    public void setOnClickAtPositionListener(MapView.OnClickAtPositionListener onClickAtPositionListener) {
        javaScriptMapView.setOnClickAtPositionListener(onClickAtPositionListener);
    }

    public void setOnRadiusChangedListener(MapView.OnRadiusChangedListener onRadiusChangedListener) {
        javaScriptMapView.setOnRadiusChangedListener(onRadiusChangedListener);
    }

    /*
     * Sets your own callback for when the center position is changed.
     */
    public void setOnCenterPositionChangedListener(MapView.OnCenterPositionChangedListener onCenterPositionChangedListener) {
        javaScriptMapView.setOnCenterPositionChangedListener(onCenterPositionChangedListener);
    }

    public void setOnHeadingChangedListener(MapView.OnHeadingChangedListener onHeadingChangedListener) {
        javaScriptMapView.setOnHeadingChangedListener(onHeadingChangedListener);
    }

    /**
     * These setters go straight to the script map, whereas zoomToPositionAndRadius goes through
     * the DefaultMap.
     */
    public void setRadius(double radius) {
        javaScriptMap.setRadius(radius);
    }

    public void setCenterPosition(Position centerPosition) {
        javaScriptMap.setCenterPosition(centerPosition);
    }

    public void setHeading(double heading) {
        javaScriptMap.setHeading(heading);
    }

    public void setFloorId(String floorId) {
        javaScriptMap.setFloorId(floorId);
    }


    // [Deprecated] Creates a blue dot user position provided by bluetooth.
    @Deprecated
    public void setPositioningEnabled(Airport airport, boolean enabled) {
        // airport is ignored; only enabled is used.
        setPositioningEnabled(enabled);
    }

    // Creates a blue dot user position provided by bluetooth.
    public void setPositioningEnabled(boolean enabled) {
        // Without bluetooth permission nothing changes, not even the map view's positioning flag.
        // The manager is created once and reused; enabling starts it and registers the current
        // venue, while disabling removes the venue before stopping.
        if (DorvoMex.shared.isBluetoothPermitted()) {
            javaScriptMapView.setPositioningEnabled(enabled);

            if (userPositionManager == null) {
                userPositionManager = new UserPositionManager(getApplicationContext(), this);
            }

            if (enabled) {
                userPositionManager.start();
                if (venue != null) {
                    userPositionManager.registerVenue(venue);
                }
            } else {
                if (venue != null) {
                    userPositionManager.removeVenue(venue);
                }
                userPositionManager.stop();
            }
        }
    }

    // When handling a callback like setOnPositionChangedListener, then consider calling
    // setShouldUpdateMapViewOnUserPositionChange(false) followed by setShouldUpdateMapViewOnUserPositionChange(true)
    // in order to handle a situation where your application should not update the mapView
    // with every new position from the positioning engine.
    public void setShouldUpdateMapViewOnUserPositionChange(boolean shouldUpdate) {
        // Stored here as well, so hideNavigationCleanup can send it again.
        this.shouldUpdateMapViewOnUserPositionChange = shouldUpdate;
        javaScriptMapView.setShouldUpdateMapViewOnUserPositionChange(shouldUpdate);
    }

    public void highlightPois(List<String> identifiers) {
        javaScriptMapView.highlightPois(identifiers);
    }

    public void unhighlightPois() {
        javaScriptMapView.unhighlightPois();
    }

    public void zoomToExtentOfPositions(List<Position> positions) {
        javaScriptMap.zoomToExtentOfPositions(positions);
    }

    /**
     * Centers on the floor center shifted by levelSelectorOffset, rotated by heading, and zooms to
     * the floor radius; the floor id itself is not changed.
     */
    public void zoomToFloorCenterShiftedByOffsetForLevelSelector(Floor floor, LatLng levelSelectorOffset) {
        zoomToPositionAndRadius(new Position.Builder().latLng(
                offsetLatLngAccountingForRotation(floor.getCenter(), levelSelectorOffset)).createPosition(),
                floor.getRadius());
    }

    /**
     * Goes through the DefaultMap, not the script map; center is set before radius.
     */
    private void zoomToPositionAndRadius(Position centerPosition, Double radius) {
        this.map.setCenterPosition(centerPosition);
        this.map.setRadius(radius);
    }

    @Override
    public void close() {
        // Tear-down runs the base view first, then every back stack item, then the POI, navigation
        // and flight controllers, then the position manager (venue removed first), and finally
        // fused updates. The fields nulled here mean the controller must not be used after close.
        super.close();
        for (BackStackItem backStackItem : backStackItems) {
            backStackItem.close();
        }
        backStackItems.clear();
        poiController.close();
        poiController = null;
        navigationViewController.close();
        navigationViewController = null;
        if (flightStatusViewController != null) {
            flightStatusViewController.close();
            flightStatusViewController = null;
        }

        if (userPositionManager != null) {
            if (venue != null) {
                userPositionManager.removeVenue(venue);
            }
            userPositionManager.close(getApplicationContext());
            userPositionManager = null;
        }

        removeLocationUpdates();
    }

    public String getUuid() {
        return javaScriptMapView.getUuid();
    }

    /**
     * Passes false for useFreeTextSearch, so it never uses free-text search.
     */
    public void showSearchResults(String searchQuery) {
        searchAndDisplayResultsOnMap(searchQuery, false);
    }

    public Circle addCircle(Circle.Options circleOptions, String uuid) {
        return javaScriptMap.addCircle(circleOptions, uuid);
    }

    public Polyline addPolyline(Polyline.Options polylineOptions, String uuid) {
        return javaScriptMap.addPolyline(polylineOptions, uuid);
    }

    public void hideAllSearchUI() {
        searchViewController.hideAllSearchUI();
    }

    public void showLevelView(MapView.Mode mode) {
        levelViewController.showLevelSelector(mode);
    }

    /**
     * Stores the theme, pushes it to every sub-controller including poiController and any flight
     * controller, then colors the navigation header and POI view. The sub-controllers must already
     * exist, so the constructor calls this last.
     */
    public void setTheme(Theme theme) {
        this.theme = theme;
        this.searchViewController.setTheme(theme);
        this.navigationViewController.setTheme(theme);
        this.navigationInputViewController.setTheme(theme);
        this.levelViewController.setTheme(theme);
        this.grabViewController.setTheme(theme);
        this.compassViewController.setTheme(theme);

        this.poiController.setTheme(theme);
        if (flightStatusViewController != null) {
            flightStatusViewController.setTheme(theme);
        }

        this.theme();
    }

    /**
     * Reads two color keys from the theme, which must be non-null here.
     */
    private void theme() {
        navigationOverlayHeader.setBackgroundColor(theme.getPropertyAsColor("view.navigation.top.color.background"));
        navigationOverlayHeader.invalidate(); // "view.navigation.top.color.background"

        mPoiView.setBackgroundColor(theme.getPropertyAsColor("view.poi.color.background"));
        mPoiView.invalidate(); // "view.poi.color.background"
    }

    /**
     * Unlike circles and polylines, markers also receive this map view's uuid.
     */
    public Marker addMarker(Marker.Options markerOptions, String uuid) {
        return javaScriptMap.addMarker(markerOptions, uuid, getUuid());
    }

    /**
     * Subtracts the offset scaled by the heading: lat by cos, lng by sin. For the POI offset at
     * heading 0 this gives lat minus 0.0002 and lng unchanged; at heading 90, lat is about
     * unchanged and lng is minus 0.0002. Java's % keeps the sign, so -90 stays -90 and the lng
     * shift becomes plus 0.0002.
     */
    private LatLng offsetLatLngAccountingForRotation(LatLng latLng, LatLng offset) {
        LatLng offsetLatLng;

        double mapRotation = mapView.getHeading() % 360;
        double cos = Math.cos(Math.toRadians(mapRotation));
        double sin = Math.sin(Math.toRadians(mapRotation));
        offsetLatLng = new LatLng(latLng.getLat() - cos * offset.getLat(),
                latLng.getLng() - sin * offset.getLng());

        return offsetLatLng;
    }

    /**
     * Each call builds a new flight status controller from the current venue, maps and theme and
     * replaces the field.
     */
    public void setFlights(Collection<Flight> flights) {
        flightStatusViewController = new FlightStatusViewController(venue, map, mapView, this, flights);
        flightStatusViewController.setTheme(theme);
    }

    /**
     * An OK-only alert on the supplied Activity; without one, the message is logged instead.
     */
    public void showAlert(String title, String message) {
        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

            alertDialogBuilder.setTitle(title);
            alertDialogBuilder
                    .setMessage(message)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    })
                    .setCancelable(false);

            // show it
            AlertDialog alertNotInRangeDialog = alertDialogBuilder.create();
            alertNotInRangeDialog.show();

        } catch (CustomerDidNotSetActivitySupplier e) {
            Logger.warning(TAG, "Attempt to show alert but could not because customer did not supply Activity.  Alert message was: " + message);
        }
    }

    public void getSessionId(MapView.OnSessionIdListener onSessionIdListener) {
        javaScriptMapView.getSessionId(onSessionIdListener);
    }

    /**
     * Stores the list reference as given; closePoiPopup later reads its size.
     */
    public void setHighlightedPOIIds(List<String> highlightedPOIIds) {
        this.highlightedPOIIds = highlightedPOIIds;
    }

    public boolean isGrabAvailableAtPOI(POI destinationPOI) {
        return grabViewController.isGrabAvailableAtPOI(destinationPOI);
    }

    public void showGrabForPOI(POI destinationPOI) {
        grabViewController.showGrabForPOI(destinationPOI);
    }

    /**
     * Records a marker tap with the venue id; venue must be non-null.
     */
    public void sendMarkerTappedUserAction() {
        Session.submitUserAction("didTapMarker", new String[] {"venueId", this.venue.getId()});
    }

    /**
     * Does nothing without a listener; called from the popup, navigation, ready and sheet
     * handlers.
     */
    public void onModeChangedNotification(MapView.Mode nextMode) {
        if (onModeChangedListener != null) {
            onModeChangedListener.onModeChanged(nextMode);
        }
    }

    /**
     * Null until a theme asset has loaded.
     */
    public ThemeBuilder themeBuilder() {
        return this.mThemeBuilder;
    }

    /**
     * Reads the whole asset through the shared app context, parses it into a ConcreteThemeBuilder
     * and applies the created theme. On IOException only an error is logged and the current theme
     * is kept.
     */
    public void setTheme(String pathToFileThatCanBeLoadedIntoAssets) {
        try {
            String content = InputStreamUtilities.readAll(DorvoMex.shared.context.getAssets().open(pathToFileThatCanBeLoadedIntoAssets));
            mThemeBuilder = new ConcreteThemeBuilder(content);

            this.setTheme(mThemeBuilder.createTheme());
        } catch (IOException e) {
            Logger.error(TAG, "Error setting theme using file [" + pathToFileThatCanBeLoadedIntoAssets + "] error [" + e.getMessage() + "]");
        }
    }

    /**
     * The arrow toggles the sheet: when maximized it closes the popup, otherwise it expands it.
     */
    private class OnPoiArrowClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (poiController.isPOIWindowMaximized()) {
                closePoiPopup();
            } else {
                poiController.expand();
            }
        }
    }

    /**
     * Any running route is cancelled before the navigation view opens for the POI shown in the
     * sheet.
     */
    private class OnPoiDirectionsClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (navigationViewController.getNavigationActive()) {
                navigationViewController.cancelNavigation();
            }
            searchViewController.showNavigationView(poiController.getPoi());
        }
    }

    /**
     * Check-in runs up to three stages in order: network (skipped by skipConnectedCheck), geofence
     * (skipped by skipGeofenceCheck), then the fragment. A failed network check shows an alert and
     * stops, and a missing Activity also stops the flow.
     */
    private class OnPoiCheckinClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (!getCheckinConfig().containsKey("skipConnectedCheck")) {
                String notConnectedTitle = (getCheckinConfig().get("notConnectedTitle") != null) ? (String) getCheckinConfig().get("notConnectedTitle") : ""; // sent over by config file
                String notConnectedMessage = (getCheckinConfig().get("notConnectedMessage") != null) ? (String) getCheckinConfig().get("notConnectedMessage") : "An Internet connection is required to check in to the Member Lounge.";

                try {
                    // The network check needs the Activity; without a supplier, check-in stops
                    // here.
                    if (!Util.isNetworkAvailable(getActivity())) {
                        showAlert(notConnectedTitle, notConnectedMessage);
                        return;
                    }
                } catch (CustomerDidNotSetActivitySupplier e) {
                    Logger.warning(TAG, "Could not check network for POI checkin because Activity not supplied");
                    return;
                }
            }

            if (!getCheckinConfig().containsKey("skipGeofenceCheck")) {
                Logger.debug("POICheckin", "GeoFence Location check");

                // The request is asynchronous, so this tap mostly relies on a location stored by
                // an earlier request.
                requestLocationUpdatesIfHaveNotAlready();
                Location location = googlePlayServicesLastKnownLocation;
                if (location != null) {
                    poiCheckinAfterGeofenceCheck(location);
                } else {
                    // For devices that have not gotten a location yet give a 500 millisecond window to see if one arrives
                    // Using postDelayed because we do not want to block the UI during this 500 millisecond window
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            Location locationAfterDelay = googlePlayServicesLastKnownLocation;
                            // If no location arrived within the window, the tap ends with no
                            // dialog or message.
                            if (locationAfterDelay != null) {
                                poiCheckinAfterGeofenceCheck(locationAfterDelay);
                            }
                        }
                    }, 500);
                }
            } else {
                // With the geofence stage skipped, check-in opens directly after the network
                // stage.
                poiCheckin();
            }
        }
    }

    /**
     * Forwards the text shown in the clicked view, which must be a TextView; nothing happens
     * without a customer listener.
     */
    private class OnPoiPhoneClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (onPoiPhoneClickedListener != null) {
                TextView tv = (TextView) v;
                String poiPhone = tv.getText().toString();
                onPoiPhoneClickedListener.onPoiPhoneClicked(poiPhone);
            }
        }
    }

    /**
     * setUrl stores a url to report; while it is empty, the default, the clicked TextView's text
     * is reported instead.
     */
    public class OnPoiWebsiteClickListener implements View.OnClickListener {
        private String url = "";

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View v) {
            // The tap is recorded even when no customer listener is set.
            Session.submitUserAction("poiWebsiteTapped", new String[] {"venueId", venue.getId()});

            if (onPoiUrlClickedListener != null) {
                if (url.length() == 0) {
                    // No url set, so use the text displayed in the view
                    TextView tv = (TextView) v;
                    String text = tv.getText().toString();

                    onPoiUrlClickedListener.onPoiUrlClicked(text);
                } else {
                    // use the set value (which could be a different string
                    // than what is actually displayed)
                    onPoiUrlClickedListener.onPoiUrlClicked(url);
                }
            }
        }
    }

    /**
     * The customer listener returns true to claim the click, and then no popup opens; without a
     * listener every POI click opens its popup. The map view always receives true.
     */
    private class OnMapViewPoiClickListener implements MapView.OnClickPoiListener {
        @Override
        public boolean onClickPoi(Position position, String poiId) {
            boolean selectPOI = true;
            if (onClickPoiListener != null) {
                selectPOI = !onClickPoiListener.onClickPoi(position, poiId);
            }

            if (selectPOI) {
                showPoiPopup(poiId);
            }
            return true;
        }
    }

    /**
     * Any position click closes the popup, even when none is shown.
     */
    private class OnMapViewClickAtPositionListener implements MapView.OnClickAtPositionListener {
        @Override
        public void onClickAtPosition(Position userPosition) {
            closePoiPopup();
        }
    }

    /**
     * Keeps the map UI in step with the POI bottom sheet.
     */
    private class PoiViewBehaviorCallback extends BottomSheetBehavior.BottomSheetCallback {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // When the sheet hides during active navigation, the overlay returns; otherwise, if a
            // route path still exists, mode goes back to Normal and the search UI resets. An
            // expanded sheet hides the search UI. Each new state is then passed to poiController.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                if (navigationViewController.getNavigationActive()) {
                    navigationOverlay.setVisibility(View.VISIBLE);
                } else {
                    if (navigationViewController.navigationPathExist()) {
                        onModeChangedNotification(MapView.Mode.Normal);
                        searchViewController.resetSearchUI();
                    }
                }
            } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                searchViewController.hideAllSearchUI();
            }
            poiController.onStateChanged(newState);
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            Logger.debug(TAG, "PoiViewBehaviorCallback slideOffset=|" + slideOffset + "|");
            // An exact float comparison: only an offset of exactly -1 closes the popup.
            if (slideOffset == -1) { // -1 means the bottom sheet is fully hidden
                closePoiPopup();
            }
        }
    }

    /**
     * Collects the constructor's dependencies. The MapView is inflated when the Builder is
     * created, so getMapView works before build.
     */
    public static class Builder {
        private MapView mapView;
        private JavaScriptEnvironment javaScriptEnvironment;
        private JavaScriptMap javaScriptMap;
        private DefaultMap map;
        private JavaScriptMapView javaScriptMapView;
        private Venue venue;

        public Builder() {
            LayoutInflater inflater = MapContext.layoutInflater();
            LinearLayout frameLayout = new LinearLayout(MapContext.mapContext());
            // Inflates with a temporary LinearLayout as parent and attachToRoot false, so the
            // root's layout params are resolved without attaching the view.
            mapView = (MapView) inflater.inflate(R.layout.ll_map_view, frameLayout, false);
        }

        public com.dorvomex.sdk.maps.view.MapView getMapView() {
            return mapView;
        }

        public Builder setJavaScriptEnvironment(JavaScriptEnvironment javaScriptEnvironment) {
            this.javaScriptEnvironment = javaScriptEnvironment;
            return this;
        }

        public Builder setMap(DefaultMap map) {
            this.map = map;
            return this;
        }

        public Builder setJavaScriptMap(JavaScriptMap javaScriptMap) {
            this.javaScriptMap = javaScriptMap;
            return this;
        }

        public Builder setJavaScriptMapView(JavaScriptMapView javaScriptMapView) {
            this.javaScriptMapView = javaScriptMapView;
            return this;
        }

        public Builder setVenue(Venue venue) {
            this.venue = venue;
            return this;
        }

        /**
         * Fields never set are passed on as null. The controller is attached to the view before
         * setup runs.
         */
        public MapViewController build() {
            MapViewController mapViewController = new MapViewController(mapView, javaScriptEnvironment, map, javaScriptMap, javaScriptMapView, venue);
            mapView.setController(mapViewController);
            mapView.setup();
            return mapViewController;
        }
    }
}

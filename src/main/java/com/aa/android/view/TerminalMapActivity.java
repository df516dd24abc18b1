/*
 * Shows an airport terminal map for the airport code passed in the intent, optionally with a pin
 * on one gate and pins for club locations. onCreate either reuses a cached map view, airport
 * database and airport for that code, or initializes the map SDK and runs loadAirport, loadMap and
 * the map's ready callback in turn before caching the result. setupMap then attaches the view,
 * restores the last radius and center saved in the shared Locus singleton, and starts the gate and
 * club searches. Markers those searches add are recorded on the cache entry so onDestroy can strip
 * them from the shared view.
 */
package com.aa.android.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aa.android.Objects;
import com.aa.android.R;
import com.aa.android.model.dorvomex.Locus;
import com.aa.android.model.dorvomex.TerminalMapActivityCache;
import com.aa.android.model.dorvomex.TerminalMapActivityCacheObject;
import com.aa.android.util.AAnalytics;
import com.aa.android.util.DebugLog;
import com.dorvomex.sdk.configuration.DorvoMex;
import com.dorvomex.sdk.maps.model.Airport;
import com.dorvomex.sdk.maps.model.AirportDatabase;
import com.dorvomex.sdk.maps.model.Map;
import com.dorvomex.sdk.maps.model.Marker;
import com.dorvomex.sdk.maps.model.Position;
import com.dorvomex.sdk.maps.model.Search;
import com.dorvomex.sdk.maps.model.SearchResult;
import com.dorvomex.sdk.maps.model.SearchResults;
import com.dorvomex.sdk.maps.view.MapView;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Shows a DorvoMex airport map, optionally pinning a gate and Admirals Club locations. Map views
 * are cached per airport code and reused by later instances.
 */
public class TerminalMapActivity extends AActivity {

    private static final String TAG = TerminalMapActivity.class.getSimpleName();
    /**
     * Free-text query sent to the airport search to find club locations.
     */
    private static final String ADMIRALS_CLUB_SEARCH_KEY = "Admirals Club";
    @Bind(R.id.content)
    ViewGroup content;

    /**
     * Singleton state shared by every instance: the map cache and the per-airport last radius and
     * center.
     */
    private final Locus locus = Locus.getInstance();
    private final TerminalMapActivityCache mapCache = locus.getMapCache();
    private AirportDatabase airportDatabase;
    /**
     * Maps each club marker to its point-of-interest id so a tap can open the matching popup.
     */
    private HashMap<Marker, String> admiralsClubMarkerToPOI = new HashMap<>(10);
    private ProgressDialog spinner;
    private MapView mapView;
    private boolean showAdmiralsClubPins;
    private String airportCode;
    private String focusGate;
    /**
     * Stays null when the intent had no gate extra.
     */
    private FocusGateType focusGateType;

    /*
    ** Used for zoomTo arriving or departing gate !
     */
    enum FocusGateType {
        GATE_TYPE_DEPARTING,
        GATE_TYPE_ARRIVING
    }

    public static void start(Activity activity,
                             String airportCode,
                             String gateNumber,
                             boolean departing, boolean showAdmiralsClubPins) {
        // Builds the launch intent with newIntent and starts it from the given activity.
        activity.startActivity(newIntent(activity, airportCode, gateNumber, departing, showAdmiralsClubPins));
    }

    public static Intent newIntent(Context context,
                                   String airportCode,
                                   String gateNumber,
                                   boolean departing, boolean showAdmiralsClubPins) {
        Intent intent = new Intent(context, TerminalMapActivity.class);
        // These keys must match the ones read in onCreate; the departing flag later picks the
        // takeoff or landing pin.
        intent.putExtra("com.aa.android.airport_code", airportCode);
        intent.putExtra("com.aa.android.airport_gate", gateNumber);
        intent.putExtra("com.aa.android.is_departure_gate", departing);
        intent.putExtra("com.aa.android.showAdmiralsClubPins", showAdmiralsClubPins);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.terminal_map);
        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String airportCode = extras.getString("com.aa.android.airport_code");
            if (airportCode != null) {
                // Lowercased so the cache key, the saved view state and the DorvoMex load all use
                // the same code. The JFK check compares ignoring case.
                this.airportCode = airportCode.toLowerCase(Locale.US);
            }

            // The containsKey check leaves the field false when the extra is absent.
            if (extras.containsKey("com.aa.android.showAdmiralsClubPins")) {
                showAdmiralsClubPins = extras.getBoolean("com.aa.android.showAdmiralsClubPins");
            }

            // The gate type is set only together with a gate, so without a gate extra zoomToGate
            // returns at once on the null gate.
            if (extras.containsKey("com.aa.android.airport_gate")) {
                focusGate = extras.getString("com.aa.android.airport_gate");
                boolean isDepartureFlight = extras.getBoolean("com.aa.android.is_departure_gate");
                focusGateType = isDepartureFlight ? FocusGateType.GATE_TYPE_DEPARTING : FocusGateType.GATE_TYPE_ARRIVING;
            }
        }

        // A missing code ends the activity right away, with no spinner or map load.
        if (airportCode == null) {
            DebugLog.e(TAG, "No airport found");
            finish();
        } else {
            // The spinner stays up until setupMap dismisses it; the title shows the code
            // upper-cased, e.g. dfw becomes DFW.
            showSpinner();
            setTitle(airportCode.toUpperCase(Locale.US));
            TerminalMapActivityCacheObject cached = mapCache.get(airportCode);
            // On a cache hit the stored view, database and airport are reused and setupMap runs at
            // once, skipping the SDK load.
            if (cached != null) {
                mapView = cached.getMapView();
                airportDatabase = cached.getAirportDatabase();
                setupMap(cached.getAirport());
            } else {
                // The SDK is initialized with the application context only when no shared instance
                // with a context exists; loading then waits for its ready callback.
                if (DorvoMex.shared == null || DorvoMex.shared.context == null) {
                    DebugLog.d(TAG, "Inside - DorvoMex.shared == null || DorvoMex.shared.context == null");
                    DorvoMex.initialize(getApplicationContext(), getString(R.string.locus_id), new DorvoMex.OnReadyListener() {
                        @Override
                        public void onReady() {
                            loadAirport(airportCode);
                        }
                    });
                } else {
                    DebugLog.d(TAG, "Inside - ELSE of DorvoMex.shared == null || DorvoMex.shared.context == null");
                    loadAirport(airportCode);
                }
            }
        }

    }


    /**
     * Creates a fresh database for this instance and loads the airport asynchronously; the
     * callback passes the loaded airport on to loadMap.
     */
    private void loadAirport(String airportCode) {
        airportDatabase = new AirportDatabase();
        airportDatabase.loadAirport(airportCode.toLowerCase(), new AirportDatabase.OnLoadAirportListener() {
            @Override
            public void onLoadAirport(final Airport airport) {
                loadMap(airport);
            }

        });
    }

    /**
     * Runs on both the cache-hit and fresh-load paths, so it must cope with a view left over from
     * an earlier instance.
     */
    private void setupMap(final Airport airport) {
        dismissSpinner();
        // Apply any last custom view settings
        if (mapView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mapView.getParent()).removeView(mapView);
        }
        // The detach above matters because a cached view may still sit in an earlier instance's
        // layout, and Android refuses to add a view that already has a parent.
        content.addView(mapView);

        // Restores the zoom and center last saved for this airport; a null or non-positive radius
        // keeps the view's current radius.
        Double radius = locus.getMapLastViewedRadius(airportCode);
        Position position = locus.getMapLastMapPosition(airportCode);
        if (radius != null && radius > 0) {
            mapView.setRadius(radius);
        }
        if (position != null) {
            mapView.setCenterPosition(position);
        }

        // These listeners save every change under the airport code, so the next instance restores
        // the same view.
        mapView.setOnRadiusChangedListener(new MapView.OnRadiusChangedListener() {
            @Override
            public void onRadiusChanged(Double radius) {
                locus.setMapLastViewedRadius(airportCode, radius);
            }
        });

        mapView.setOnCenterPositionChangedListener(new MapView.OnCenterPositionChangedListener() {
            @Override
            public void onCenterPositionChanged(Position position) {
                locus.setMapLastMapPosition(airportCode, position);
            }
        });

        // Set again on every setup so a reused view reports this instance, not the one that
        // created it.
        mapView.setOnSupplyCurrentActivityListener(new MapView.OnSupplyCurrentActivityListener() {
            @Override
            public Activity onSupplyCurrentActivity() {
                // Provide the hosting activity to MapView
                return TerminalMapActivity.this;
            }
        });

        // The club pins and the gate zoom each run their own search asynchronously once the view
        // is in place.
        if (showAdmiralsClubPins) {
            showAdmiralsClubPins(airport);
        }

        zoomToGate(airport);
    }

    private void loadMap(final Airport airport) {
        // Adds a map to the airport and waits for both its view and its ready signal; only then is
        // the view cached under the airport code and set up.
        airport.addMap().addMapView(new Map.OnMapViewReadyListener() {
            @Override
            public void mapViewReady(final MapView map) {
                mapView = map;
                mapView.setOnReadyListener(new MapView.OnReadyListener() {
                    @Override
                    public void onReady() {
                        if (mapView != null) {

                                TerminalMapActivityCacheObject cacheObject = new TerminalMapActivityCacheObject(map, airportDatabase, airport);
                                mapCache.put(airportCode, cacheObject);
                                setupMap(airport);
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected boolean displayDefaultActionItems() {
        // This screen shows no default action items and, below, offers no refresh.
        return false;
    }

    @Override
    protected boolean canRefresh() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!Objects.isNullOrEmpty(airportCode)) {
            // The screen name is the terminal map string with the lower-cased code appended, e.g.
            // ending in dfw.
            AAnalytics.trackState(this, getString(R.string.screen_terminalMap) + airportCode, null);
        }
    }

    private void zoomToGate(final Airport airport) {
        // No gate, or the placeholder "--", means no pin and no zoom.
        if (Objects.isNullOrEmpty(focusGate) || focusGate.equalsIgnoreCase("--")) {
            return;
        }
        // The query is the gate with a gate: prefix, e.g. gate B22 searches gate:B22.
        airport.search().search("gate:" + focusGate, new Search.OnSearchResultsListener() {
            @Override
            public void onSearchResults(SearchResults searchResults, String s) {
                // Results are used only when the callback's search text is non-null.
                if (null != s) {
                    int size = searchResults.getResults().size();
                    DebugLog.d(TAG, "Zoom to gate - number of search results : " + size);
                    List<SearchResult> results = searchResults.getResults();
                    SearchResult searchResult = null;
                    // At JFK the first result in terminal 8 is taken even when several match;
                    // elsewhere only a single result is used, and zero or several results leave
                    // the map unchanged.
                    if (TerminalMapActivity.this.airportCode.equalsIgnoreCase("JFK")) {
                        for (SearchResult result : searchResults.getResults()) {
                            if (result.getTerminal().equalsIgnoreCase("terminal 8")) {
                                searchResult = result;
                                break;
                            }
                        }
                    } else {
                        if (size == 1) {
                            searchResult = results.get(0);
                        } else {
                            return;
                        }
                    }
                    if (null != searchResult) {
                        Position position = searchResult.getPosition();
                        Marker.Options options = new Marker.Options();
                        options.position(position);
                        // Departing uses the takeoff icon, arriving the landing icon.
                        if (focusGateType == FocusGateType.GATE_TYPE_DEPARTING) {
                            options.icon("images/pin-plane-takeoff.svg");
                        } else {
                            options.icon("images/pin-plane-landing.svg");
                        }
                        Marker marker = mapView.getMap().addMarker(options);
                        // Registering the marker on the cache entry lets onDestroy remove it from
                        // the shared view.
                        TerminalMapActivityCacheObject cached = mapCache.get(airportCode);
                        if (cached != null) {
                            cached.addMarker(marker);
                        }

                        // Zooms in close on the gate and centers on it.
                        mapView.setRadius(50.0);
                        mapView.setCenterPosition(position);
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // The spinner is dismissed first; then the markers added during this session are cleared
        // from the cached view so a later instance starts without them.
        dismissSpinner();
        super.onDestroy();
        TerminalMapActivityCacheObject cached = mapCache.get(airportCode);
        if (cached != null) {
            cached.removeMarkers();
        }
    }

    private ProgressDialog getSpinner() {
        // Created once; it is cancelable, and cancelling it finishes the activity, abandoning the
        // load.
        if (spinner == null) {
            spinner = getSpinner(R.string.loading_map);
            spinner.setCancelable(true);
            spinner.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    finish();
                }
            });
        }
        return spinner;
    }

    private void showSpinner() {
        // Skipped once the activity is finishing, e.g. right after the missing-code path.
        if (!isFinishing()) {
            getSpinner().show();
        }
    }

    private void dismissSpinner() {
        // Does nothing if the spinner was never created.
        if (spinner != null) {
            spinner.dismiss();
        }
    }


    private void showAdmiralsClubPins(final Airport airport) {
        // A tap opens the popup for the point-of-interest id stored for that marker.
        mapView.getMap().setOnMarkerClickedListener(new Map.OnMarkerClickedListener() {
            @Override
            public void onMarkerClick(final Marker marker, final MapView mapView) {
                mapView.showPoiPopup(admiralsClubMarkerToPOI.get(marker));
            }
        });

        airport.search().search(ADMIRALS_CLUB_SEARCH_KEY, new Search.OnSearchResultsListener() {
            @Override
            public void onSearchResults(SearchResults searchResults, String searchText) {
                if (null != searchText) {
                    // Each result gets a clickable pin, recorded on the cache entry for removal in
                    // onDestroy and in the marker map for taps.
                    for (SearchResult result : searchResults.getResults()) {
                        Position position = result.getPosition();
                        Marker.Options options = new Marker.Options();
                        options.position(position);
                        options.icon("file:///android_asset/pin-aa-admirals-club.svg");
                        options.clickable(true);
                        Marker marker = mapView.getMap().addMarker(options);
                        TerminalMapActivityCacheObject cached = mapCache.get(airportCode);
                        if (cached != null) {
                            cached.addMarker(marker);
                        }
                        // The radius is set to 500 for each result, so any hit zooms the map out
                        // to show the pins.
                        mapView.setRadius(500.0);
                        admiralsClubMarkerToPOI.put(marker, result.getPoiId());

                    }

                }
            }

        });
    }
}

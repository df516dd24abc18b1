/*
 * Builds a clickable airport list from the "cursusAirports" array of the saved configuration, or
 * from the defaults when none exists. A tap stores the chosen ident as the current airport, blanks
 * the stored POI and waypoint ids and closes the screen.
 */
package com.welsanix.sky.grabsdk;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists the airports of the configuration (the built-in list before one is saved); picking one
 * makes it the current airport. With showNotAtAirportModal the user is first told that no airport
 * was found nearby.
 */
public class AirportSelectorActivity extends CursusActivityBase {

    /**
     * Boolean intent extra; when true, an alert appears on first creation.
     */
    public static final String EXTRA_SHOW_NOT_AT_AIRPORT_MODAL = "showNotAtAirportModal";

    /**
     * Kept parallel to the row texts, so a clicked list position indexes the matching ident.
     */
    private final List<String> airportIdents = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base class may already have called finish() when Grab is not initialized; returning
        // here skips building a screen that will not show.
        if (isFinishing()) {
            return;
        }
        setContentView(R.layout.grab_activity_airport_selector);

        toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getTintedBackButton());
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        JSONObject cursus = CursusData.readCursusConfiguration();
        JSONArray airports = cursus == null ? null : cursus.optJSONArray("cursusAirports");
        // Covers both a missing configuration and one without a "cursusAirports" array.
        if (airports == null) {
            airports = CursusData.getInitialDefaultCursusAirports();
        }
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < airports.length(); i++) {
            JSONObject airport = airports.optJSONObject(i);
            // Non-object entries are skipped in both lists at once, so indices stay aligned.
            if (airport == null) {
                continue;
            }
            String ident = airport.optString("airportIdent");
            String name = airport.optString("airportName", "");
            airportIdents.add(ident);
            // With ident "ABC" and name "Alpha" the row reads "ABC - Alpha"; an empty name shows
            // just "ABC".
            rows.add(StringHelpers.isNullOrEmpty(name) ? ident : ident + " - " + name);
        }

        ListView list = findViewById(R.id.grab_airport_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SharedPreferences.Editor editor = SharedPreferencesKeys.getSharedPreferencesCommon().edit();
                SharedPreferencesKeys.putString(editor, SharedPreferencesKeys.currentAirportIdentifierKey, airportIdents.get(position));
                // The POI and waypoint ids are set to empty strings in the same edit as the new
                // airport.
                SharedPreferencesKeys.putString(editor, SharedPreferencesKeys.currentPoiId, "");
                SharedPreferencesKeys.putString(editor, SharedPreferencesKeys.currentWaypointId, "");
                // apply() writes asynchronously, so the screen finishes without waiting for the
                // disk.
                editor.apply();
                finish();
            }
        });

        // Only when savedInstanceState is null, so a recreation such as a rotation does not show
        // the alert again.
        if (savedInstanceState == null && getIntent().getBooleanExtra(EXTRA_SHOW_NOT_AT_AIRPORT_MODAL, false)) {
            alertMessage(getString(R.string.grab_not_at_airport));
        }
    }
}

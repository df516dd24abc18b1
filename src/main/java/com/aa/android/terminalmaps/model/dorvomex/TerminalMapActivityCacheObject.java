/*
 * Keeps one airport's map view, venue database and venue together, plus the markers added to it,
 * so a loaded airport map can be reused and later released. getMapView detaches the view before
 * handing it out, and close shuts the view and database and drops both references.
 */
package com.aa.android.terminalmaps.model.dorvomex;

import android.view.ViewGroup;

import com.dorvomex.sdk.maps.model.Marker;
import com.dorvomex.sdk.maps.model.Venue;
import com.dorvomex.sdk.maps.model.VenueDatabase;
import com.dorvomex.sdk.maps.view.MapView;

import java.util.ArrayList;

public class TerminalMapActivityCacheObject {

    private MapView mapView;

    private VenueDatabase airportDatabase;

    private Venue airport;

    private ArrayList<Marker> markersList = new ArrayList<>(10);

    public TerminalMapActivityCacheObject() {
        super();
    }

    public TerminalMapActivityCacheObject(MapView mapView, VenueDatabase airportDatabase, Venue airport) {
        this.mapView          = mapView;
        this.airportDatabase  = airportDatabase;
        this.airport          = airport;
    }

    public MapView getMapView() {
        // An Android view that still has a parent cannot be added to another layout, so detaching
        // here lets the caller attach the returned view directly.
        ViewGroup parent = (ViewGroup) mapView.getParent();
        if (parent != null) {
            parent.removeView(mapView);
        }
        return mapView;
    }

    public VenueDatabase getAirportDatabase() {
        return airportDatabase;
    }

    public Venue getAirport() {
        return airport;
    }

    public void close() {
        if (mapView != null) {
            mapView.close();
        }

        if (airportDatabase != null) {
            airportDatabase.close();
        }

        mapView         = null;
        airportDatabase = null;
    }

    public void addMarker(Marker marker) {
        markersList.add(marker);
    }

    public void removeMarkers() {
        for(Marker marker : markersList) {
            marker.remove();
        }
    }

}

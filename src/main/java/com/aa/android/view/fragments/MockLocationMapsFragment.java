/*
 * Shows a map centred on the device's current location from PresenceMonitor and lets the user pick
 * a mock location. A tap on the map drops a candidate marker beside the current-location marker.
 * Tapping that marker's info window passes its position to the hosting activity through Listener.
 * The activity must implement Listener, since onAttach casts it directly, and the map is set up
 * lazily once getMap returns one.
 */
package com.aa.android.view.fragments;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;

import com.aa.android.relevancy.PresenceMonitor;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class MockLocationMapsFragment extends SupportMapFragment implements GoogleMap.OnInfoWindowClickListener, GoogleMap.OnMapClickListener {
    private static final String TAG = MockLocationMapsFragment.class.getSimpleName();
    /**
     * Set once getMap returns a map, after which setUpMap has run on it.
     */
    private GoogleMap mMap;
    /**
     * Stored only in onResume, so that onMapClick can redraw the current-location marker after
     * clearing the map.
     */
    private MarkerOptions mCurrentLocationMarker;
    private Listener mListener;

    public interface Listener {
        void onLocationSelected(LatLng latlng);
    }

    public static MockLocationMapsFragment newInstance() {
        final MockLocationMapsFragment fragment = new MockLocationMapsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the activity does not implement Listener.
        mListener = (Listener) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Called here and again in onResume because getMap can still return null at this point.
        // The null check in setUpMapIfNeeded means repeat calls set up the map only once.
        setUpMapIfNeeded();
    }

    @Override
    public void onResume() {
        super.onResume();
        setUpMapIfNeeded();
        final Location location = PresenceMonitor.getInstance().getCurrentLocation();
        if (mMap != null && location != null) {
            // Clearing first drops any candidate marker and the marker placed by setUpMap, so only
            // one current-location marker remains.
            mMap.clear();
            final LatLng latlng = new LatLng(location.getLatitude(), location.getLongitude());
            // Centres the camera on the current location at fixed zoom 9, replacing whatever
            // position it had.
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 9f));
            mCurrentLocationMarker = new MarkerOptions().position(latlng).title("You are here");
            mMap.addMarker(mCurrentLocationMarker);
        }
    }

    private void setUpMapIfNeeded() {
        if (mMap == null) {
            mMap = getMap();
            if (mMap != null) {
                setUpMap();
            }
        }
    }

    private void setUpMap() {
        if (mMap != null) {
            mMap.setMyLocationEnabled(true);
            mMap.getUiSettings().setZoomControlsEnabled(true);
            mMap.getUiSettings().setZoomGesturesEnabled(true);
            mMap.setOnMapClickListener(this);
            mMap.setOnInfoWindowClickListener(this);
            final Location location = PresenceMonitor.getInstance().getCurrentLocation();
            if (location != null) {
                mMap.clear();
                final LatLng latlng = new LatLng(location.getLatitude(), location.getLongitude());
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 9f));
                mMap.addMarker(new MarkerOptions().position(latlng).title("You are here"));
            }
        }
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        final LatLng latlng = marker.getPosition();
        //TODO: Maybe make this more explicit
        if ("Click to set mock location".equals(marker.getTitle())) {
            // Only markers added by onMapClick carry the title tested above, so clicks on the
            // current-location marker's window are ignored.
            mListener.onLocationSelected(latlng);
        }
    }

    @Override
    public void onMapClick(LatLng latlng) {
        // Clearing removes the previous candidate, so the map shows at most one candidate plus the
        // current-location marker saved in onResume.
        mMap.clear();
        if (mCurrentLocationMarker != null) {
            mMap.addMarker(mCurrentLocationMarker);
        }
        mMap.addMarker(new MarkerOptions().position(latlng).title("Click to set mock location"));
    }
}

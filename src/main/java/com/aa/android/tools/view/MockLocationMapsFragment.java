/*
 * Shows a Google map on which a tap drops a marker, and tapping that marker's info window reports
 * its position to the host activity through Listener. onCreate requests the map asynchronously.
 * onMapReady stores it, turns on the my-location layer, zoom controls and zoom gestures, and
 * registers this fragment for map and info-window clicks. onAttach casts the host activity to
 * Listener, and onDetach clears that reference.
 */
package com.aa.android.tools.view;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Implementation of a map that lets you select a location
 */
public class MockLocationMapsFragment extends SupportMapFragment implements GoogleMap.OnMapClickListener,
        GoogleMap.OnInfoWindowClickListener, OnMapReadyCallback {
    @SuppressWarnings("unused")
    private static final String TAG = "MockLocationMapsFragment";

    private GoogleMap mMap;
    private MarkerOptions mCurrentLocationMarker;
    private Listener mListener;

    /**
     * Attaches an empty arguments bundle so that getArguments returns non-null.
     */
    public static MockLocationMapsFragment newInstance() {
        MockLocationMapsFragment fragment = new MockLocationMapsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public MockLocationMapsFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the hosting activity does not implement Listener.
        mListener = (Listener)activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();

        // initialize the map asynchronously
        getMapAsync(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        LatLng location = marker.getPosition();
        // Only markers with exactly this title, which onMapClick gives to tapped places, call the
        // listener.
        if ("Click to set mock location".equals(marker.getTitle())) {
            mListener.onLocationSelected(location);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Map click handlers are registered only after this point, so onMapClick always sees a
        // non-null mMap.
        mMap = googleMap;
        setUpMapIfNeeded();
    }

    /**
     * Sets up the map once it is available; does nothing while it is still null.
     */
    private void setUpMapIfNeeded() {
        if(null != mMap) {
            setUpMap();
        }
    }

    private void setUpMap() {
        if(null == mMap) {
            return;
        }
        // The Maps SDK throws SecurityException here if location permission has not been granted.
        mMap.setMyLocationEnabled(true);
        mMap.getUiSettings().setZoomControlsEnabled(true);
        mMap.getUiSettings().setZoomGesturesEnabled(true);
        mMap.setOnMapClickListener(this);
        mMap.setOnInfoWindowClickListener(this);

        setupYouAreHereMarker();
    }

    private void setupYouAreHereMarker() {

    }

    /**
     * mMap.clear() removes every marker, so a new tap discards the previous selection before the
     * new marker is added.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        // only one selected place at a time
        mMap.clear();
        if(null != mCurrentLocationMarker) {
            // re-add the you are here marker
            mMap.addMarker(mCurrentLocationMarker);
        }
        // add the tapped place as the selected one
        mMap.addMarker(new MarkerOptions().position(latLng).title("Click to set mock location"));
    }

    /**
     * Implemented by the host activity, and receives the position of the tapped marker.
     */
    public interface Listener {
        void onLocationSelected(LatLng location);
    }

}

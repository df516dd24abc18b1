/*
 * Bundles a map view, its airport database, the airport and the markers placed on it, so the set
 * can be cached and shown again. getMapView detaches the view from its current parent before
 * returning it, so it can be attached to a new container. close releases the view and database and
 * clears those two references. removeMarkers takes each recorded marker off the map.
 */
package com.aa.android.model.dorvomex;

import android.view.ViewGroup;

import com.dorvomex.sdk.maps.model.Airport;
import com.dorvomex.sdk.maps.model.AirportDatabase;
import com.dorvomex.sdk.maps.model.Marker;
import com.dorvomex.sdk.maps.view.MapView;

import java.util.ArrayList;

public class TerminalMapActivityCacheObject
{
	private MapView mapView;
	private AirportDatabase airportDatabase;
	private Airport airport;
	/**
	 * Markers are tracked only so removeMarkers can take them off later; 10 is just the starting
	 * capacity.
	 */
	private ArrayList<Marker> markersList = new ArrayList<>(10);

	/**
	 * Leaves every field null except the empty marker list.
	 */
	public TerminalMapActivityCacheObject()
	{

	}

	public TerminalMapActivityCacheObject(MapView mapView, AirportDatabase airportDatabase, Airport airport)
	{
		this.mapView = mapView;
		this.airportDatabase = airportDatabase;
		this.airport = airport;
	}

	public MapView getMapView()
	{
		// Remove the mapView from the container before we assign it to a new container
		ViewGroup v = (ViewGroup) mapView.getParent();
		if(v != null)
		{
			v.removeView(mapView);
		}

		return mapView;
	}

	public AirportDatabase getAirportDatabase()
	{
		return airportDatabase;
	}

	public Airport getAirport()
	{
		return airport;
	}

	/**
	 * The null checks let close run on an object built with the no-arg constructor, and a second
	 * call does nothing because the fields were cleared. The airport reference is kept.
	 */
	public void close()
	{
		if(mapView != null)
			mapView.close();

		if(airportDatabase != null)
			airportDatabase.close();

		mapView = null;
		airportDatabase = null;
	}

	public void addMarker(Marker marker)
	{
		markersList.add(marker);
	}

	/**
	 * The list is not cleared, so the same markers stay recorded after removal.
	 */
	public void removeMarkers()
	{
		for(Marker marker : markersList)
		{
			marker.remove();
		}
	}
}

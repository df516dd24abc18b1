/*
 * Hosts the seat map inside an AircraftViewFragment and serves as its per-seat data source,
 * forwarding each query by seat id to the hosting activity. onAttach requires the activity to
 * implement SeatMapDataSource, and onDetach clears it. While detached, queries fall back to an
 * empty image key, a NONE highlight and a not-selectable seat. findDrawStateView hands this
 * fragment to the SeatDrawView, and drawAircraft passes it the aircraft and resource set with the
 * ALL non-seat filter.
 */
package com.aa.android.seats.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.aa.android.aabase.util.DebugLog;
import com.aa.android.model.appconfig.ResourceSets;
import com.aa.android.seats.R;
import com.aa.android.seats.model.aircraft.Aircraft;
import com.aa.android.seats.model.enums.NonSeatFilterEnum;
import com.aa.android.seats.view.aircraft.AircraftViewFragment;

public class SeatMapFragment extends AircraftViewFragment<SeatDrawState, SeatDrawView> implements SeatDrawState.DataSource<SeatDrawState.SeatInfo> {
	private static final String TAG = "SeatMapFragment";
	private SeatMapDataSource mDataSource;

	/**
	 * The aircraft type travels in the fragment arguments built by createArgs.
	 */
	public static SeatMapFragment newInstance(String aircraftType) {
		SeatMapFragment fragment = new SeatMapFragment();
		Bundle args = createArgs(aircraftType);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// A host that lacks the interface fails at attach, with its class name in the message.
		try {
			mDataSource = (SeatMapDataSource) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.getClass().getSimpleName() + " must implement SeatmapViewDataSource");
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		mDataSource = null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.aircraft_view, container, false);
	}

	@Override
	@NonNull
	protected SeatDrawView findDrawStateView(final View view) {
		SeatDrawView seatMapView = (SeatDrawView) view.findViewById(R.id.seatmap);
		// Hands this fragment to the view before returning it.
		seatMapView.init(this);
		return seatMapView;
	}

	@Override
	protected void drawAircraft(ResourceSets resourceSet, Aircraft aircraft) {
		SeatDrawView drawStateView = getDrawStateView();
		// If the view, resource set or aircraft is null, nothing is drawn and a debug line is
		// logged.
		if (drawStateView != null && resourceSet != null && aircraft != null) {
			drawStateView.setAircraft(aircraft, resourceSet, NonSeatFilterEnum.ALL);
		} else {
			DebugLog.d(TAG, "not drawing seatmap because something is null");
		}
	}

	@Override
	protected SeatDrawState getAircraftDrawState(ResourceSets resourceSets, Aircraft aircraft) {
		return null;
	}

	@Override
	public String getImageKeyForSeat(SeatDrawState.SeatInfo seat) {
		// The image key depends on the fragment's current resource set as well as the seat id.
		return mDataSource == null ? "" : mDataSource.getImageKeyForSeatId(getResourceSet(), seat.seatId);
	}

	@Override
	public int getImageColorForSeat(SeatDrawState.SeatInfo seat) {
		return 0;
	}

	@Override
	public SeatDrawState.HighlightType getHighlightTypeForSeat(SeatDrawState.SeatInfo seat) {
		return mDataSource == null ? SeatDrawState.HighlightType.NONE : mDataSource.getHighlightTypeForSeatId(seat.seatId);
	}

	@Override
	public boolean isSeatSelectable(SeatDrawState.SeatInfo seat) {
		return mDataSource != null && mDataSource.isSeatSelectable(seat.seatId);
	}

	/**
	 * Contract the hosting activity must meet; every query is keyed by seat id string.
	 */
	public interface SeatMapDataSource {
		String getImageKeyForSeatId(ResourceSets imageResources, String seatId);
		SeatDrawState.HighlightType getHighlightTypeForSeatId(String seatId);
		boolean isSeatSelectable(String seatId);
	}
}

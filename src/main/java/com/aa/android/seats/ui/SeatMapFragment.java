/*
 * Hosts the seat map drawing view and answers its seat questions by forwarding them to a
 * SeatMapDataSource, taken from the attached activity or else the parent fragment. A flag read
 * from the arguments in onCreateView is passed to the view in findDrawStateView. drawAircraft
 * hands the aircraft and resources to the view, then passes the view's resulting seat map back to
 * the data source. The data source is cleared on detach, and every DataSource method checks for
 * null before using it.
 */
package com.aa.android.seats.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.R;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.listener.AAOnScaleGestureListener;
import com.aa.android.model.appconfig.ResourceSets;
import com.aa.android.seats.model.aircraft.Aircraft;
import com.aa.android.seats.model.enums.NonSeatFilterEnum;
import com.aa.android.seats.model.SeatMap;
import com.aa.android.seats.ui.fragment.AircraftViewFragment;

public class SeatMapFragment extends AircraftViewFragment<SeatDrawState, SeatDrawView>
        implements SeatDrawState.DataSource<SeatDrawState.SeatInfo> {
	public static final String TAG = SeatMapFragment.class.getSimpleName();
    private SeatMapDataSource mDataSource;
    /**
     * Passed to the draw view in findDrawStateView; true unless the arguments say otherwise.
     */
    private Boolean showSeatsTermsAndConditions = true;

    /**
     * Leaves the terms flag out of the arguments, so onCreateView falls back to true.
     */
    public static SeatMapFragment newInstance(@NonNull String aqKey) {
        SeatMapFragment fragment = new SeatMapFragment();
        Bundle args = createArgs(aqKey);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected SeatDrawState getAircraftDrawState(ResourceSets resourceSet, Aircraft aircraftConfig) {
        return null;
    }

    @Override
    protected void drawAircraft(ResourceSets resources, Aircraft aircraftConfig) {
        // With no view, resources or config, it only logs and returns, so the data source is not
        // told of any seat map.
        SeatDrawView drawView = getDrawStateView();
        if (drawView == null || resources == null || aircraftConfig == null) {
            DebugLog.d(TAG, "not drawing seatmap because something is null");
            return;
        }
        drawView.setAircraft(aircraftConfig, resources, NonSeatFilterEnum.ALL, mDataSource.getCabinClassType(), mDataSource);
        // The seat map is reported only when the view ended up with a draw state.
        if (drawView.getDrawState() != null) {
            mDataSource.onSeatMapRecieved(drawView.getDrawState().getSeatMap());
        }
    }

    // //////////////////////////////////////////////////////////////
    // SeatDrawState.DataSource interface
    //

    @Override
    public int getImageColorForSeat(SeatDrawState.SeatInfo seat) {
        return 0;
    }

    @Override
    public String getImageKeyForSeat(SeatDrawState.SeatInfo info) {
        // Gives an empty key while no data source is attached.
        return mDataSource == null ? "" : mDataSource.getImageKeyForSeatId(getResourceSet(),info.seatId);
    }

    @Override
    public SeatDrawState.HighlightType getHighlightTypeForSeat(SeatDrawState.SeatInfo info) {
        return mDataSource == null ? SeatDrawState.HighlightType.NONE : mDataSource.getHighlightTypeForSeatId(info.seatId);
    }

    @Override
    public boolean isSeatSelectable(SeatDrawState.SeatInfo info) {
        return mDataSource != null && mDataSource.isSeatSelectable(info.seatId);
    }

    @Override
    public void onAircraftConfigError() {
        if (mDataSource != null) {
            mDataSource.onAircraftConfigError();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mDataSource = (SeatMapDataSource) activity;
        } catch (ClassCastException cce) {
            try {
                mDataSource = (SeatMapDataSource) getParentFragment();
            } catch (ClassCastException cce2) {
                throw new ClassCastException(activity.getClass().getSimpleName() +
                        " must implement SeatmapViewDataSource");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null){
            // The flag is read here so it is set before findDrawStateView passes it to the view.
            showSeatsTermsAndConditions = args.getBoolean("com.aa.android.show_seats_terms_link", true);
        }
        View view = inflater.inflate(R.layout.aircraft_view, container, false);
        return view;
    }

    @Override
    public void onDetach() {
        // Clearing the reference means the DataSource methods above return their defaults once the
        // fragment is detached.
        super.onDetach();
        mDataSource = null;
    }

    @NonNull
    @Override
    protected SeatDrawView findDrawStateView(View root) {
        SeatDrawView view = root.findViewById(R.id.seatmap);
        view.init(this, showSeatsTermsAndConditions);
        return view;
    }

    ////////////////////////////////////////////////////////////////
    ///
    /// datasource interface declaration
    ///
    public interface SeatMapDataSource extends AAOnScaleGestureListener {
        @Nullable
        String getCabinClassType();
        String getImageKeyForSeatId(ResourceSets resourceSet, String seatId);
        SeatDrawState.HighlightType getHighlightTypeForSeatId(String seatId);
        boolean isSeatSelectable(String seatId);

        void onSeatMapRecieved(SeatMap seatMap);
        void onAircraftConfigError();
    }

    /**
     * The flag stored here under the terms-link key is what onCreateView reads back.
     */
    public static SeatMapFragment newInstance(@NonNull String aqKey, Boolean showTermsAndConditions){
        SeatMapFragment seatMapFragment = new SeatMapFragment();
        Bundle args = createArgs(aqKey);
        args.putBoolean("com.aa.android.show_seats_terms_link", showTermsAndConditions);
        seatMapFragment.setArguments(args);
        return seatMapFragment;
    }

}

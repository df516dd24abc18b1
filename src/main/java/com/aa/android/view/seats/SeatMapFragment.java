/*
 * A fragment that loads an aircraft and resource sets and shows the aircraft's seat map in a
 * SeatDrawView. It acts as the view's data source by forwarding seat queries, keyed by seat id, to
 * the hosting activity, which must implement SeatMapDataSource. Both loads may run at the same
 * time, and each success tries to draw. Only the call that finds the view, resources and aircraft
 * all present draws, so whichever load finishes last triggers the drawing.
 */
package com.aa.android.view.seats;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.aa.android.R;
import com.aa.android.model.AAError;
import com.aa.android.model.aircraft.Aircraft;
import com.aa.android.model.appconfig.ResourceSets;
import com.aa.android.network.api.AircraftApi;
import com.aa.android.network.api.appconfig.ResourceSetsApi;
import com.aa.android.network.listeners.SimpleRequestListener;
import com.aa.android.util.DebugLog;
import com.aa.android.view.fragments.AAFragment;

public class SeatMapFragment extends AAFragment implements SeatDrawState.DataSource<SeatDrawState.SeatInfo> {

    protected static final String ARG_AIRCRAFT_TYPE = "aircraft_type";

    private static final String TAG = SeatMapFragment.class.getSimpleName();

    private String mCurrentAircraftType;
    ResourceSets mResourceSet;

    private SeatDrawView mSeatTexture;
    private Aircraft mCurrentAircraft;

    SeatMapDataSource mDataSource;

    public static SeatMapFragment newInstance(String aircraftType) {
        SeatMapFragment fragment = new SeatMapFragment();
        Bundle args = new Bundle();
        args.putString(ARG_AIRCRAFT_TYPE, aircraftType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fails at attach time if the activity does not implement SeatMapDataSource.
     */
    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        try {
            mDataSource = (SeatMapDataSource) activity;
        } catch (final ClassCastException catx) {
            throw new ClassCastException(activity.getClass().getSimpleName() + " must implement SeatmapViewDataSource");
        }
    }

    /**
     * After detach the data source methods return defaults: an empty key, NONE and not selectable.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mDataSource = null;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);


        // A saved type wins over the one passed to newInstance.
        final Bundle savedData = savedInstanceState != null ? savedInstanceState : getArguments();
        mCurrentAircraftType = savedData.getString(ARG_AIRCRAFT_TYPE);
        // May be null here; drawAircraft then fetches the resource sets.
        mResourceSet = ResourceSetsApi.getFromMemCache();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(ARG_AIRCRAFT_TYPE, mCurrentAircraftType);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.aircraft_view, container, false);
        mSeatTexture = ButterKnife.findById(view, R.id.seatmap);
        mSeatTexture.init(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mSeatTexture = null;
    }

    /**
     * Starts loading and drawing once the view exists; with retained instances, a recreated view
     * is redrawn from the cached aircraft.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setAircraftType(mCurrentAircraftType);
    }

    @Override
    public String getImageKeyForSeat(final SeatDrawState.SeatInfo seatInfo) {
        return mDataSource == null ? "" : mDataSource.getImageKeyForSeatId(mResourceSet, seatInfo.seatId);

    }

    @Override
    public SeatDrawState.HighlightType getHighlightTypeForSeat(final SeatDrawState.SeatInfo seatInfo) {
        return mDataSource == null ? SeatDrawState.HighlightType.NONE : mDataSource.getHighlightTypeForSeatId(seatInfo.seatId);
    }

    @Override
    public boolean isSeatSelectable(final SeatDrawState.SeatInfo seatInfo) {
        return mDataSource != null && mDataSource.isSeatSelectable(seatInfo.seatId);
    }

    /**
     * Always 0, so highlighted passenger seats fall back to the gray outline.
     */
    @Override
    public int getImageColorForSeat(SeatDrawState.SeatInfo seatInfo) {
        return 0;
    }

    /**
     * Drops a cached aircraft of another type so that drawAircraft fetches the new one.
     */
    public void setAircraftType(final String aircraftType) {
        this.mCurrentAircraftType = aircraftType;
        if (mCurrentAircraft != null && !mCurrentAircraft.getAircraftType().equals(mCurrentAircraftType)) {
            mCurrentAircraft = null;
        }
        drawAircraft();
    }

    /**
     * Draws at once when both are cached; otherwise requests whichever is missing.
     */
    private void drawAircraft() {
        if (mResourceSet != null && mCurrentAircraft != null) {
            drawAircraft(mResourceSet, mCurrentAircraft);
        } else {
            if (mCurrentAircraft == null) {
                final String requestedType = mCurrentAircraftType;
                AircraftApi.create(requestedType).withStore(getActivity()).execute(getSpicy(), new SimpleRequestListener<Aircraft>() {
                    @Override
                    protected void onAARequestSuccess(final Aircraft result) {
                        // A response for a type that is no longer current is ignored.
                        if (!TextUtils.equals(requestedType, mCurrentAircraftType)) {
                            return;
                        }
                        mCurrentAircraft = result;
                        // The type is taken from the loaded aircraft, so the stored type matches
                        // the server's form of it.
                        mCurrentAircraftType = mCurrentAircraft.getAircraftType();
                        drawAircraft(mResourceSet, mCurrentAircraft);
                    }

                    @Override
                    protected void onAARequestFailure(final AAError error) {
                        DebugLog.toastShort(getActivity(), "error loading aircraft: " + error.getMessage());
                    }
                });
            }
            if (mResourceSet == null) {
                ResourceSetsApi.create(getActivity()).withStore(getActivity()).execute(getSpicy(), new SimpleRequestListener<ResourceSets>() {
                    @Override
                    protected void onAARequestSuccess(final ResourceSets result) {
                        mResourceSet = result;
                        drawAircraft(mResourceSet, mCurrentAircraft);
                    }

                    @Override
                    protected void onAARequestFailure(final AAError error) {
                        DebugLog.toastShort(getActivity(), "error loading resource sets: " + error.getMessage());
                    }
                });
            }
        }
    }

    /**
     * Results that arrive while the view is destroyed are dropped; the next onActivityCreated
     * redraws.
     */
    protected void drawAircraft(final ResourceSets resources, final Aircraft aircraft) {
        if (mSeatTexture != null && resources != null && aircraft != null) {
            mSeatTexture.setAircraft(aircraft, resources);
        } else {
            DebugLog.d(TAG, "not drawing seatmap because something is null");
        }
    }

    /**
     * Implemented by the hosting activity; seats are identified only by seat id.
     */
    public interface SeatMapDataSource {

        String getImageKeyForSeatId(ResourceSets resourceSets, String seatId);

        boolean isSeatSelectable(String seatId);

        SeatDrawState.HighlightType getHighlightTypeForSeatId(final String seatId);
    }

}

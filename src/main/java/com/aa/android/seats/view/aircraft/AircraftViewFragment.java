/*
 * Base for screens that load an aircraft layout and its shared resource sets, then turn both into
 * a subclass-built draw state shown on a subclass-found view. The type comes from arguments or
 * saved state. The instance is retained, so the loaded aircraft and resource sets stay in fields
 * across configuration changes, while the view reference is cleared at each view teardown.
 * setAircraftType drives loading: it keeps or drops the cached aircraft, then draws right away
 * when both pieces are cached and otherwise starts requests whose callbacks draw. Subclasses
 * supply onCreateView, findDrawStateView and getAircraftDrawState.
 */
package com.aa.android.seats.view.aircraft;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.aabase.util.DebugLog;
import com.aa.android.model.AAError;
import com.aa.android.model.appconfig.ResourceSets;
import com.aa.android.network.AASpicyUtils;
import com.aa.android.network.api.AircraftApi;
import com.aa.android.network.api.appconfig.ResourceSetsApi;
import com.aa.android.network.exceptions.ExceptionUtils;
import com.aa.android.network.listeners.SimpleRequestListener;
import com.aa.android.seats.model.aircraft.Aircraft;
import com.aa.android.seats.view.DrawState;
import com.aa.android.seats.view.DrawStateView;
import com.aa.android.themes.AmericanFragment;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

public abstract class AircraftViewFragment<S extends DrawState,T extends DrawStateView<S>> extends AmericanFragment {

    protected static final String ARG_AIRCRAFT_TYPE = "aircraft_type";

    /**
     * Subclass factories pass this bundle as fragment arguments; onCreate reads the type back
     * under the same key.
     */
    protected static Bundle createArgs(final String aircraftType) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_AIRCRAFT_TYPE, aircraftType);
        return bundle;
    }

    private String mCurrentAircraftType;
    private ResourceSets mResourceSet;
    private Aircraft mCurrentAircraft;
    private T mDrawStateView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Retaining the instance keeps the fetched aircraft and resource sets across configuration
        // changes, so a rotation does not fetch them again.
        setRetainInstance(true);

        // Saved state takes precedence over arguments, so a type switched later survives
        // recreation instead of reverting to the original argument.
        Bundle b = savedInstanceState;
        if (null == savedInstanceState) {
            b = getArguments();
        }

        mCurrentAircraftType = b.getString(ARG_AIRCRAFT_TYPE);

        // May be null when nothing is cached yet; drawAircraft then requests it.
        mResourceSet = ResourceSetsApi.getFromMemCache();
    }

    @Override
    public abstract View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(ARG_AIRCRAFT_TYPE, mCurrentAircraftType);
    }

    @SuppressWarnings("JavaDoc")
    @Override
    public void onActivityCreated(final Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // Starts the first load only once the activity exists, since the requests use
        // getActivity() for their store and request manager.
        setAircraftType(mCurrentAircraftType);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        mDrawStateView = findDrawStateView(view);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Dropping the view reference keeps the retained fragment from holding a destroyed view.
        mDrawStateView = null;
    }

    @NonNull
    protected abstract T findDrawStateView(View view);


    protected Aircraft getCurrentAircraft() {
        return mCurrentAircraft;
    }


    protected String getCurrentAircraftType() {
        return mCurrentAircraftType;
    }

    protected T getDrawStateView() {
        return mDrawStateView;
    }

    protected ResourceSets getResourceSet() {
        return mResourceSet;
    }

    /**
     * Uses the view reference directly, so this is only valid between onViewCreated and
     * onDestroyView.
     */
    protected final void setDrawState(S drawState) {
        mDrawStateView.setDrawState(drawState);
    }



    protected abstract S getAircraftDrawState(ResourceSets sets, Aircraft aircraft);

    protected void drawAircraft(ResourceSets sets, Aircraft aircraft) {
        S drawState = getAircraftDrawState(sets, aircraft);
        setDrawState(drawState);
    }

    protected final void getResourceSet(final RequestListener<ResourceSets> listener)
    {
        // Answers synchronously from the cache when possible; otherwise it fetches, caches the
        // result and forwards it, so later calls skip the request.
        if (mResourceSet != null)
        {
            listener.onRequestSuccess(mResourceSet);
        }
        else
        {
            ResourceSetsApi.create(getActivity()).withStore(getActivity()).execute(AASpicyUtils.getSpicy(getActivity()), new RequestListener<ResourceSets>()
            {
                @Override
                public void onRequestSuccess(ResourceSets resourceSets)
                {
                    mResourceSet = resourceSets;
                    listener.onRequestSuccess(resourceSets);
                }

                @Override
                public void onRequestFailure(SpiceException e)
                {
                    AAError error = ExceptionUtils.getError(e);
                    // On failure the user sees a short toast, and the caller's listener still
                    // receives the failure.
                    DebugLog.toastShort(getActivity(), "error loading resource sets: " + error.getMessage());
                    listener.onRequestFailure(e);
                }
            });
        }
    }

    public void setAircraftType(String aircraft) {

        mCurrentAircraftType = aircraft;

        // A cached aircraft of the same type is kept, so the redraw needs no request; a different
        // type clears it, which forces a fetch below.
        if (mCurrentAircraft != null && !mCurrentAircraft.getAircraftType().equals(mCurrentAircraftType)) {
            mCurrentAircraft = null;
        }

        drawAircraft();
    }

    private void drawAircraft() {
        // Draws at once from the cache; the blocks below still fetch whichever piece is missing.
        if (mResourceSet != null && mCurrentAircraft != null) {
            drawAircraft(mResourceSet, mCurrentAircraft);
        }

        if (mCurrentAircraft == null) {
            // Captures the type at request time. If the user asks for "A" and then switches to "B"
            // before the reply arrives, the check below discards the reply for "A".
            final String requestedType = mCurrentAircraftType;
            AircraftApi.create(mCurrentAircraftType).withStore(getActivity()).execute(AASpicyUtils.getSpicy(getActivity()), new SimpleRequestListener<Aircraft>() {
                @Override
                protected void onAARequestSuccess(final Aircraft aircraft) {
                    if (!TextUtils.equals(requestedType, mCurrentAircraftType)) {
                        return;
                    }
                    mCurrentAircraft = aircraft;
                    // Make sure to set the current aircraft type or we will
                    // fail to match them later.
                    mCurrentAircraftType = aircraft.getAircraftType();
                    drawAircraft(mResourceSet, mCurrentAircraft);
                }

                @Override
                protected void onAARequestFailure(final AAError aaError) {
                    DebugLog.toastShort(getActivity(), "error loading aircraft: " + aaError.getMessage());
                }
            });


        }

        if (mResourceSet == null) {
            // Runs independently of the aircraft request; its callback passes both fields as they
            // stand when it returns.
            ResourceSetsApi.create(getActivity()).withStore(getActivity()).execute(AASpicyUtils.getSpicy(getActivity()), new SimpleRequestListener<ResourceSets>() {
                @Override
                protected void onAARequestSuccess(ResourceSets aircraft) {
                    mResourceSet = aircraft;
                    drawAircraft(mResourceSet, mCurrentAircraft);
                }

                @Override
                protected void onAARequestFailure(AAError aaError) {
                    DebugLog.toastShort(getActivity(), "error loading resource sets: " + aaError.getMessage());
                }
            });
        }

    }
}

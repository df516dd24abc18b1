/*
 * Base fragment that draws one aircraft type once two things are loaded: the detail of that type
 * and the device's resource set. Both are requested from the same load() call through separate
 * RxJava subscriptions. load() is the single entry point. It runs from onViewCreated, from
 * setAircraftType and again at the end of each subscription callback, and it does nothing until
 * both a type and a view exist. The pending flags stop a second request for the same data while
 * one is in flight. The subscriptions share one CompositeDisposable, which is cleared in onDestroy
 * rather than in onDestroyView.
 */
package com.aa.android.seats.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.aa.android.aabase.di.Injectable;
import com.aa.android.model.appconfig.ResourceSets;
import com.aa.android.model.resources.ResourceSetName;
import com.aa.android.seats.model.aircraft.Aircraft;
import com.aa.android.seats.ui.DrawState;
import com.aa.android.seats.ui.DrawStateView;
import com.aa.android.seats.ui.ResourceSetUtil;
import com.aa.android.seats.ui.model.AircraftDetailListener;
import com.aa.android.ui.american.view.AmericanFragment;
import com.aa.data2.aircraft.AircraftRepository;
import com.aa.data2.configuration.appConfig.ResourceRepository;
import com.aa.data2.entity.config.resource.aircraft.detail.AircraftDetail;
import com.aa.data2.entity.config.resource.set.ResourcesForPhone;
import com.aa.dataretrieval2.DataResponse;

import javax.inject.Inject;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * Shows one aircraft type in a draw state view. It loads the aircraft detail and the device's
 * resource set, draws the aircraft once both are there and tells a parent fragment or activity
 * that is an {@link AircraftDetailListener}. A failed load goes to {@link #onAircraftConfigError()}.
 */
public abstract class AircraftViewFragment<S extends DrawState, T extends DrawStateView<S>> extends AmericanFragment
        implements Injectable {

    /**
     * Key used both for the creation arguments and for the saved state, so a restored fragment
     * reads its type the same way a new one does.
     */
    protected static final String ARG_AIRCRAFT_TYPE = "aircraft_type";

    /**
     * A null type is stored as given; load() then does nothing until setAircraftType supplies a
     * type.
     */
    protected static Bundle createArgs(final String aircraftType) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_AIRCRAFT_TYPE, aircraftType);
        return bundle;
    }

    @Inject
    ResourceRepository resourceRepository;

    @Inject
    AircraftRepository aircraftRepository;

    /**
     * Cleared only in onDestroy, so a request that finishes after onDestroyView still caches its
     * result and calls load(). load() then returns early because the view is null.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private String mCurrentAircraftType;
    private ResourceSets mResourceSet;
    private Aircraft mCurrentAircraft;
    private T mDrawStateView;
    /**
     * True while a request of that kind is in flight, so load() starts no second one. Each
     * callback clears its flag first, so a later load() can request again.
     */
    private boolean mAircraftPending;
    private boolean mResourcesPending;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes priority over the arguments, so a type changed through setAircraftType
        // survives recreation.
        Bundle b = savedInstanceState != null ? savedInstanceState : getArguments();
        if (b != null) {
            mCurrentAircraftType = b.getString(ARG_AIRCRAFT_TYPE);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(ARG_AIRCRAFT_TYPE, mCurrentAircraftType);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mDrawStateView = findDrawStateView(view);
        // Until this point load() returns at once because the view is null, so earlier
        // setAircraftType calls only record the type.
        setAircraftType(mCurrentAircraftType);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached aircraft and resource set are kept, so the next onViewCreated redraws without
        // fetching; until then setDrawState does nothing.
        mDrawStateView = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.clear();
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

    protected final void setDrawState(S drawState) {
        if (mDrawStateView != null) {
            mDrawStateView.setDrawState(drawState);
        }
    }

    protected abstract S getAircraftDrawState(ResourceSets sets, Aircraft aircraft);

    protected void drawAircraft(ResourceSets sets, Aircraft aircraft) {
        setDrawState(getAircraftDrawState(sets, aircraft));
    }

    /**
     * The aircraft or the resource set could not be loaded.
     */
    public void onAircraftConfigError() {
    }

    /**
     * Shows another aircraft type; the resource set already loaded is kept.
     */
    public void setAircraftType(String aircraftType) {
        // The cached aircraft is dropped only when the type differs. Example: with an A320 cached,
        // setAircraftType("A321") clears it and load() fetches A321, while setAircraftType("A320")
        // redraws at once.
        if (mCurrentAircraft != null && !mCurrentAircraft.getAircraftType().equals(aircraftType)) {
            mCurrentAircraft = null;
        }
        mCurrentAircraftType = aircraftType;
        load();
    }

    private void load() {
        if (mCurrentAircraftType == null || mDrawStateView == null) {
            return;
        }
        // Both parts are cached, so the aircraft is drawn and the listener notified without any
        // request; each successful callback ends on this path.
        if (mResourceSet != null && mCurrentAircraft != null) {
            drawAircraft(mResourceSet, mCurrentAircraft);
            notifyLoaded();
            return;
        }
        if (mCurrentAircraft == null && !mAircraftPending) {
            mAircraftPending = true;
            // Captures the requested type so the callback can tell whether the type changed while
            // the request was in flight.
            final String aircraftType = mCurrentAircraftType;
            disposables.add(aircraftRepository.getAircraftDetail(aircraftType).subscribe(response -> {
                if (response instanceof DataResponse.Success) {
                    mAircraftPending = false;
                    AircraftDetail detail = ((DataResponse.Success<AircraftDetail>) response).getValue();
                    // A detail for a type that is no longer current is discarded. Since
                    // mCurrentAircraft stays null and the flag is cleared, the load() below
                    // fetches the current type instead.
                    if (aircraftType.equals(mCurrentAircraftType)) {
                        mCurrentAircraft = Aircraft.fromAircraftConfig(aircraftType, detail.getFleetConfig().getAircraftConfig());
                    }
                    load();
                } else if (response instanceof DataResponse.Error) {
                    mAircraftPending = false;
                    // An error for a stale type is not reported; load() starts the request for the
                    // current type instead.
                    if (aircraftType.equals(mCurrentAircraftType)) {
                        onAircraftConfigError();
                    } else {
                        load();
                    }
                }
            }, throwable -> {
                mAircraftPending = false;
                onAircraftConfigError();
            }));
        }
        if (mResourceSet == null && !mResourcesPending) {
            mResourcesPending = true;
            // The resource set depends on the device, not on the aircraft type, which is why
            // setAircraftType keeps it across type changes.
            String name = ResourceSetName.Companion.getDeviceResourceSetName(requireContext()).serverName();
            disposables.add(resourceRepository.getResourceSets(name).subscribe(response -> {
                if (response instanceof DataResponse.Success) {
                    mResourcesPending = false;
                    ResourcesForPhone value = ((DataResponse.Success<ResourcesForPhone>) response).getValue();
                    mResourceSet = ResourceSetUtil.INSTANCE.convertToLegacy(value.getResourceSet());
                    load();
                } else if (response instanceof DataResponse.Error) {
                    mResourcesPending = false;
                    onAircraftConfigError();
                }
            }, throwable -> {
                mResourcesPending = false;
                onAircraftConfigError();
            }));
        }
    }

    /**
     * The parent fragment is tried before the activity; if neither implements the listener,
     * nothing is told. This runs on every completed draw, including redraws of a cached aircraft.
     */
    private void notifyLoaded() {
        Fragment parent = getParentFragment();
        Activity activity = getActivity();
        if (parent instanceof AircraftDetailListener) {
            ((AircraftDetailListener) parent).onAircraftFinishedLoading();
        } else if (activity instanceof AircraftDetailListener) {
            ((AircraftDetailListener) activity).onAircraftFinishedLoading();
        }
    }

}

/*
 * Binds a connection-info card to a TravelCueViewModelV2, a plain ConnectionInfo and a
 * TravelCueInteractor. Setters and LiveData change callbacks OR bits into mDirtyFlags under the
 * object lock and ask for a rebind. executeBindings then takes and clears those bits and
 * recomputes only the views whose masks they touch. The view model's connectionInfo LiveData
 * decides whether the arrival and departure gates differ, which picks the icon, the card text and
 * whether the walk-time chip shows. The plain ConnectionInfo supplies the airport code and
 * departure gate used inside that text, and banner clicks go to the interactor read at click time.
 */
package com.aa.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.R;
import com.aa.android.generated.callback.OnClickListener;

public class ConnectionInfoDetailsBindingImpl extends ConnectionInfoDetailsBinding implements com.aa.android.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings has nothing extra to bind.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expression are placed at a fixed slot of the bindings
     * array; connect_info_ll goes to slot 4, which the constructor hands to the base as its
     * LinearLayout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.connect_info_ll, 4);
    }
    /**
     * Image view at slot 1 that shows the walking or map icon; only this class holds it.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;
    /**
     * The single click listener, created once in the constructor and attached to the banner only
     * on a full rebind.
     */
    @Nullable
    private final View.OnClickListener mCallback35;
    /**
     * Starts with every bit set, and the constructor's invalidateAll replaces this with 0x20. Bits
     * used below: 0x1 viewModel.connectionInfo value changed, 0x2 viewModel.estimatedWalkTime
     * value changed, 0x4 interactor set, 0x8 connectionInfo set, 0x10 viewModel set, 0x20 full
     * invalidate. Higher bits only mark branches inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ConnectionInfoDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 to 3 come from the layout's bound views and 4 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ConnectionInfoDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: slot 0 watches viewModel.connectionInfo and
        // slot 1 watches viewModel.estimatedWalkTime.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Clears the tag each bound view carried while it was being mapped.
        this.connectionInfoBanner.setTag(null);
        this.connectionInfoText.setTag(null);
        this.connectionTime.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Source id 1 comes back as sourceId in _internalCallbackOnClick; this is the only
        // clickable source here.
        mCallback35 = new OnClickListener(this, 1);
        // Marks everything dirty, so the first executeBindings fills every view and attaches the
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: 0x20 alone falls inside every mask in executeBindings, so
            // any finer bits already pending add nothing.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any dirty bit counts as pending, including 0x4 from the interactor setter, even
            // though no view depends on it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this binding does not own, so the caller can tell the variable
        // was not applied. The ids matched here are the same ones each setter passes to
        // notifyPropertyChanged.
        boolean variableSet = true;
        if (196 == variableId) {
            setTravelCueInteractor((com.aa.android.home.v2.TravelCueInteractor) variable);
        }
        else if (31 == variableId) {
            setConnectionInfo((com.aa.android.data.ConnectionInfo) variable);
        }
        else if (203 == variableId) {
            setViewModel((com.aa.android.home.v2.TravelCueViewModelV2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTravelCueInteractor(@Nullable com.aa.android.home.v2.TravelCueInteractor TravelCueInteractor) {
        // The field is written outside the lock; only the dirty bit is guarded. Bit 0x4 is in no
        // mask of executeBindings, so a new interactor redraws nothing, and the click handler
        // reads the field when the click happens.
        this.mTravelCueInteractor = TravelCueInteractor;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(196);
        super.requestRebind();
    }
    @Override
    public void setConnectionInfo(@Nullable com.aa.android.data.ConnectionInfo ConnectionInfo) {
        // Bit 0x8 is only in masks 0x3b and 0x39, so a new ConnectionInfo recomputes the card text
        // (airport code or departure gate) but not the icon or the walk-time chip.
        this.mConnectionInfo = ConnectionInfo;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.aa.android.home.v2.TravelCueViewModelV2 ViewModel) {
        // Bit 0x10 is in every view mask, so swapping the view model re-reads both LiveData,
        // re-registers their observers and refreshes every bound view except the click listener.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(203);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for connectionInfo and 1
        // for estimatedWalkTime. Returning true tells the base class the change needs a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelConnectionInfo((androidx.lifecycle.MutableLiveData<com.aa.android.data.ConnectionInfo>) object, fieldId);
            case 1 :
                return onChangeViewModelEstimatedWalkTime((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0x1 falls in masks 0x3b, 0x31, 0x33 and 0x39, which cover the icon, the card text and
     * the chip visibility, but not the walk-time text or background. fieldId 0 means the LiveData
     * value itself changed.
     */
    private boolean onChangeViewModelConnectionInfo(androidx.lifecycle.MutableLiveData<com.aa.android.data.ConnectionInfo> ViewModelConnectionInfo, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x2 falls in masks 0x3b, 0x32 and 0x33, which cover the walk-time text, background and
     * visibility, but not the icon or the card text.
     */
    private boolean onChangeViewModelEstimatedWalkTime(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEstimatedWalkTime, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the pending bits and clears them under the lock, so changes that
        // arrive during this pass set fresh bits and cause another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals so the whole pass works on one set of references.
        com.aa.android.data.ConnectionInfo connectionInfo1 = mConnectionInfo;
        com.aa.android.home.v2.TravelCueViewModelV2 viewModel = mViewModel;
        com.aa.android.data.ConnectionInfo connectionInfo = null;
        boolean connectionInfoNotNull = false;
        java.lang.String viewModelEstimatedWalkTime = null;
        java.lang.String estimatedWalkTimeText = null;
        android.graphics.drawable.Drawable connectionTimeBackground = null;

        // Entered on any change to either LiveData, the plain ConnectionInfo or the view model, or
        // on a full invalidate.
        if ((dirtyFlags & 0x3bL) != 0) {
                // read viewModel.connectionInfo
                androidx.lifecycle.LiveData<com.aa.android.data.ConnectionInfo> viewModelConnectionInfo = null;
                if (viewModel != null) {
                    viewModelConnectionInfo = viewModel.getConnectionInfo();
                }
                // Re-registers slot 0 on every pass so the observer follows whichever LiveData the
                // current view model returns. A null view model gives a null LiveData and a null
                // connectionInfo.
                updateLiveDataRegistration(0, viewModelConnectionInfo);

                // read viewModel.connectionInfo.getValue()
                connectionInfo = (viewModelConnectionInfo != null) ? viewModelConnectionInfo.getValue() : null;

                connectionInfoNotNull = (connectionInfo) != (null);
            // Bits 0x200 and 0x100 record which branch was taken, so the arrival gate below is
            // read only when a ConnectionInfo value exists.
            if((dirtyFlags & 0x3bL) != 0) {
                if(connectionInfoNotNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // The walk time is read only for changes that can affect it: its own LiveData, the
            // view model or a full invalidate.
            if ((dirtyFlags & 0x32L) != 0) {
                    // read viewModel.estimatedWalkTime
                    androidx.lifecycle.LiveData<java.lang.String> viewModelEstimatedWalkTime1 = null;
                    if (viewModel != null) {
                        viewModelEstimatedWalkTime1 = viewModel.getEstimatedWalkTime();
                    }
                    updateLiveDataRegistration(1, viewModelEstimatedWalkTime1);

                    // read viewModel.estimatedWalkTime.getValue()
                    viewModelEstimatedWalkTime = (viewModelEstimatedWalkTime1 != null) ? viewModelEstimatedWalkTime1.getValue() : null;

                    boolean estimatedWalkTimeEmpty = android.text.TextUtils.isEmpty(viewModelEstimatedWalkTime);

                    // Formats the walk time into the estimated_walk_time string even when it is
                    // empty; emptiness only affects the background here and the visibility later.
                    estimatedWalkTimeText = java.lang.String.format(connectionTime.getResources().getString(R.string.estimated_walk_time), viewModelEstimatedWalkTime);
                if((dirtyFlags & 0x32L) != 0) {
                    if(estimatedWalkTimeEmpty) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }

                    // no background while the walk time is empty
                    connectionTimeBackground = estimatedWalkTimeEmpty ? null : androidx.appcompat.content.res.AppCompatResources.getDrawable(connectionTime.getContext(), R.drawable.bg_blue_border_rounded_solid);
            }
        }

        java.lang.String connectionInfoArrivalGate = null;
        boolean connectionInfoArrivalGateNotNull = false;
        // Reached only when the view model's ConnectionInfo value is non-null (bit 0x200).
        if ((dirtyFlags & 0x200L) != 0) {
                // read viewModel.connectionInfo.getValue().arrivalGate
                if (connectionInfo != null) {
                    connectionInfoArrivalGate = connectionInfo.getArrivalGate();
                }
                connectionInfoArrivalGateNotNull = (connectionInfoArrivalGate) != (null);
        }
        // Chains the null checks: a missing ConnectionInfo forces the arrival-gate flag false, and
        // bit 0x2000 then lets the departure gate be read only when the arrival gate exists.
        if ((dirtyFlags & 0x3bL) != 0) {
            if (!connectionInfoNotNull) {
                connectionInfoArrivalGateNotNull = false;
            }
            if((dirtyFlags & 0x3bL) != 0) {
                if(connectionInfoArrivalGateNotNull) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
        }
        else {
            connectionInfoArrivalGateNotNull = false;
        }

        java.lang.String connectionInfoDepartureGate = null;
        boolean connectionInfoDepartureGateNotNull = false;
        if ((dirtyFlags & 0x2000L) != 0) {
                // read viewModel.connectionInfo.getValue().departureGate
                if (connectionInfo != null) {
                    connectionInfoDepartureGate = connectionInfo.getDepartureGate();
                }
                connectionInfoDepartureGateNotNull = (connectionInfoDepartureGate) != (null);
        }
        // The same chaining one level down: bit 0x8000 is set only when the ConnectionInfo, the
        // arrival gate and the departure gate are all non-null.
        if ((dirtyFlags & 0x3bL) != 0) {
            if (!connectionInfoArrivalGateNotNull) {
                connectionInfoDepartureGateNotNull = false;
            }
            if((dirtyFlags & 0x3bL) != 0) {
                if(connectionInfoDepartureGateNotNull) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
        }
        else {
            connectionInfoDepartureGateNotNull = false;
        }

        boolean gatesDiffer = false;
        // Example: arrival A1 and departure B2 give gatesDiffer true, while both gates at C3 give
        // false. The gates are read again from the same ConnectionInfo value as above.
        if ((dirtyFlags & 0x8000L) != 0) {
                if (connectionInfo != null) {
                    connectionInfoDepartureGate = connectionInfo.getDepartureGate();
                    connectionInfoArrivalGate = connectionInfo.getArrivalGate();
                }

                // read !viewModel.connectionInfo.getValue().arrivalGate.equals(viewModel.connectionInfo.getValue().departureGate)
                gatesDiffer = !((connectionInfoArrivalGate) != (null) ? connectionInfoArrivalGate.equals(connectionInfoDepartureGate) : false);
        }
        android.graphics.drawable.Drawable iconUsed = null;
        if ((dirtyFlags & 0x3bL) != 0) {
            // Any missing link in the chain makes gatesDiffer false. A null view model, a null
            // value or a null gate therefore shows the map icon and the explore-map text.
            if (!connectionInfoDepartureGateNotNull) {
                gatesDiffer = false;
            }
            // Each mask below matches one output: 0x31 the icon, 0x33 the walk-time visibility and
            // 0x39 the card text. The pairs 0x80/0x40, 0x800/0x400 and 0x80000/0x40000 record
            // gatesDiffer for that output. Bit 0x800 enables the walk-time re-read, and the
            // 0x80000/0x40000 pair picks which text is formatted.
            if((dirtyFlags & 0x31L) != 0) {
                if(gatesDiffer) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x33L) != 0) {
                if(gatesDiffer) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x39L) != 0) {
                if(gatesDiffer) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {
                // walking icon when the gates differ, map icon otherwise
                iconUsed = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), (gatesDiffer) ? R.drawable.ic_walking : R.drawable.ic_directions_map);
            }
        }
        else {
            gatesDiffer = false;
        }

        java.lang.String exploreMapText = null;
        java.lang.String directionToGateText = null;
        // Only the string that will be shown is formatted. Both strings read the plain
        // ConnectionInfo, not the view model's value, and a null ConnectionInfo passes null into
        // the format.
        if((dirtyFlags & 0xc0000L) != 0) {
            if((dirtyFlags & 0x40000L) != 0) {
                // read connectionInfo.airportCode
                java.lang.String airportCode = (connectionInfo1 != null) ? connectionInfo1.getAirportCode() : null;

                // read @string/explore_map
                java.lang.String exploreMap = connectionInfoText.getResources().getString(R.string.explore_map);

                exploreMapText = java.lang.String.format(exploreMap, airportCode);
            }
            if((dirtyFlags & 0x80000L) != 0) {
                // read connectionInfo.departureGate
                java.lang.String departureGate = (connectionInfo1 != null) ? connectionInfo1.getDepartureGate() : null;

                // read @string/direction_to_gate
                java.lang.String directionToGate = connectionInfoText.getResources().getString(R.string.direction_to_gate);

                directionToGateText = java.lang.String.format(directionToGate, departureGate);
            }
        }

        boolean estimatedWalkTimeNotEmpty = false;
        // Set only when gatesDiffer is true under mask 0x33, so the walk time is checked for
        // emptiness only when it could be shown. Registering slot 1 again keeps the observer on
        // the current LiveData.
        if ((dirtyFlags & 0x800L) != 0) {
                // read viewModel.estimatedWalkTime
                androidx.lifecycle.LiveData<java.lang.String> viewModelEstimatedWalkTime2 = null;
                if (viewModel != null) {
                    viewModelEstimatedWalkTime2 = viewModel.getEstimatedWalkTime();
                }
                updateLiveDataRegistration(1, viewModelEstimatedWalkTime2);

                // read TextUtils.isEmpty(viewModel.estimatedWalkTime.getValue())
                boolean estimatedWalkTimeEmpty = android.text.TextUtils.isEmpty((viewModelEstimatedWalkTime2 != null) ? viewModelEstimatedWalkTime2.getValue() : null);
            if((dirtyFlags & 0x32L) != 0) {
                if(estimatedWalkTimeEmpty) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }

                estimatedWalkTimeNotEmpty = !estimatedWalkTimeEmpty;
        }
        int connectionTimeVisibility = 0;
        // Example: gates A1 and B2 with a non-empty walk time give VISIBLE; equal gates or an
        // empty walk time give GONE.
        if((dirtyFlags & 0x33L) != 0) {
            if(!gatesDiffer) {
                estimatedWalkTimeNotEmpty = false;
            }
            if(estimatedWalkTimeNotEmpty) {
                    dirtyFlags |= 0x20000L;
            }
            else {
                    dirtyFlags |= 0x10000L;
            }

                // walk time is shown only when the gates differ and a walk time is known
                connectionTimeVisibility = ((estimatedWalkTimeNotEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        java.lang.String connectionInfoTextValue = null;
        if ((dirtyFlags & 0x39L) != 0) {
            // When the gates differ, the text gives directions to the departure gate; otherwise it
            // is the explore-map text with the airport code.
            connectionInfoTextValue = gatesDiffer ? directionToGateText : exploreMapText;
        }

        // Bit 0x20 is set only by invalidateAll, so the listener is attached on full rebinds,
        // starting with the one the constructor requests.
        if ((dirtyFlags & 0x20L) != 0) {
            this.connectionInfoBanner.setOnClickListener(mCallback35);
        }
        if ((dirtyFlags & 0x39L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.connectionInfoText, connectionInfoTextValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // The background and the text come from the same walk-time read; an empty walk time
            // gives a null background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.connectionTime, connectionTimeBackground);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.connectionTime, estimatedWalkTimeText);
        }
        if ((dirtyFlags & 0x33L) != 0) {
            this.connectionTime.setVisibility(connectionTimeVisibility);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, iconUsed);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // travelCueInteractor != null
        boolean travelCueInteractorJavaLangObjectNull = false;
        // travelCueInteractor
        com.aa.android.home.v2.TravelCueInteractor travelCueInteractor = mTravelCueInteractor;

        travelCueInteractorJavaLangObjectNull = (travelCueInteractor) != (null);
        if (travelCueInteractorJavaLangObjectNull) {

            travelCueInteractor.connectInfoClicked(callbackArg_0);
        }
    }
}

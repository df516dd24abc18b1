/*
 * Binds a connection banner card to a TravelCueViewModelV2 and to a separate ConnectionInfo
 * variable, and sends banner clicks to a TravelCueInteractor. Setters and LiveData observers set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits,
 * recomputes only the values whose masks they touch, and writes them to the views. The view
 * model's connection info decides whether walking directions apply: it needs a start gate and a
 * destination gate that are both non-empty and different. That one decision picks the walking or
 * map icon, the direction or explore-map text, and whether the estimated walk time is shown.
 */
package com.aa.android.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.aa.android.R;
import com.aa.android.data.ConnectionInfo;
import com.aa.android.home.v2.TravelCueViewModelV2;

/**
 * Implements the generated click Listener so that the OnClickListener built with source id 1 calls
 * back into _internalCallbackOnClick.
 */
public class ConnectionExperienceBindingImpl extends ConnectionExperienceBinding implements com.aa.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // connect_info_ll has an id but no expression. It goes to slot 4 of the five-slot bindings
        // array, after root 0, icon 1, info text 2 and walk time 3.
        sViewsWithIds.put(R.id.connect_info_ll, 4);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;

    /**
     * Starts with every bit set, so hasPendingBindings reports true before the constructor body
     * runs. The invalidateAll call in the constructor then replaces this with just 0x20.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ConnectionExperienceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ConnectionExperienceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: slot 0 holds the estimated walk time
        // LiveData and slot 1 holds the view model's connection info LiveData.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.connectionInfoBanner.setTag(null);
        this.connectionInfoText.setTag(null);
        this.connectionTime.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback13 = new com.aa.android.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so any pending 0x1 to 0x10 bits are dropped.
                // That loses nothing, because 0x20 is inside every mask executeBindings tests
                // (0x31, 0x32, 0x33, 0x3a, 0x3b), so everything is recomputed.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids match the ones each setter passes to notifyPropertyChanged. An unknown id
        // returns false and changes nothing. A value of the wrong type throws ClassCastException.
        if (194 == variableId) {
            setTravelCueInteractor((com.aa.android.home.v2.TravelCueInteractor) variable);
        }
        else if (33 == variableId) {
            setConnectionInfo((com.aa.android.data.ConnectionInfo) variable);
        }
        else if (198 == variableId) {
            setViewModel((com.aa.android.home.v2.TravelCueViewModelV2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTravelCueInteractor(@Nullable com.aa.android.home.v2.TravelCueInteractor TravelCueInteractor) {
        // Bit 0x4 is in none of the masks executeBindings tests, so setting the interactor
        // rewrites no view. The click handler reads this field at click time instead.
        this.mTravelCueInteractor = TravelCueInteractor;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(194);
        super.requestRebind();
    }
    @Override
    public void setConnectionInfo(@Nullable com.aa.android.data.ConnectionInfo ConnectionInfo) {
        // Bit 0x8 is in masks 0x3a and 0x3b only, so a new variable recomputes the gate chain and
        // the banner text but leaves the icon, walk time text and walk time visibility alone.
        this.mConnectionInfo = ConnectionInfo;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.aa.android.home.v2.TravelCueViewModelV2 ViewModel) {
        // Bit 0x10 is in every mask, so a new view model rebinds every view and re-registers both
        // LiveData slots.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(198);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls in executeBindings. Any other
        // slot is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEstimatedWalkTime((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelConnectionInfo((androidx.lifecycle.MutableLiveData<com.aa.android.data.ConnectionInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEstimatedWalkTime(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEstimatedWalkTime, int fieldId) {
        // Only fieldId 0 marks the binding dirty. Setting 0x1 and returning true lets the base
        // class schedule a rebind that refreshes the walk time text, background and visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConnectionInfo(androidx.lifecycle.MutableLiveData<com.aa.android.data.ConnectionInfo> ViewModelConnectionInfo, int fieldId) {
        // Bit 0x2 reaches the text, icon and walk time visibility masks, but not 0x31, so the walk
        // time text and background are not rebuilt.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A change that arrives during this
            // pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals once, so the whole pass works from one set of values even if
        // a setter runs meanwhile.
        ConnectionInfo connectionInfo = mConnectionInfo;
        TravelCueViewModelV2 viewModel = mViewModel;
        LiveData<String> viewModelEstimatedWalkTime = null;
        String viewModelEstimatedWalkTimeGetValue = null;
        boolean viewModelEstimatedWalkTimeEmpty = false;
        String connectionTimeText = null;
        Drawable connectionTimeBackground = null;
        LiveData<ConnectionInfo> viewModelConnectionInfo = null;
        ConnectionInfo viewModelConnectionInfoGetValue = null;
        boolean viewModelConnectionInfoNotNull = false;
        String viewModelConnectionInfoStartGate = null;
        boolean viewModelConnectionInfoStartGateNotEmpty = false;
        boolean hasStartGate = false;
        String viewModelConnectionInfoDestinationGate = null;
        boolean viewModelConnectionInfoDestinationGateNotEmpty = false;
        boolean hasBothGates = false;
        boolean gatesDiffer = false;
        boolean showWalkingDirections = false;
        Drawable mboundView1Drawable = null;
        boolean walkTimeNotEmpty = false;
        String exploreMapText = null;
        String directionToGateText = null;
        String connectionInfoTextText = null;
        int connectionTimeVisibility = View.VISIBLE;

        // Mask bits are 0x1 walk time LiveData, 0x2 connection info LiveData, 0x8 connectionInfo
        // variable, 0x10 view model and 0x20 full invalidation. Bits from 0x40 upward are set
        // during this pass to record which branch each derived value took.
        if ((dirtyFlags & 0x3bL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.estimatedWalkTime
                    viewModelEstimatedWalkTime = viewModel.getEstimatedWalkTime();
                }
                // Points slot 0 at the current LiveData. Passing null, when there is no view
                // model, drops the observation.
                updateLiveDataRegistration(0, viewModelEstimatedWalkTime);


                if (viewModelEstimatedWalkTime != null) {
                    // read viewModel.estimatedWalkTime.getValue()
                    viewModelEstimatedWalkTimeGetValue = viewModelEstimatedWalkTime.getValue();
                }


                viewModelEstimatedWalkTimeEmpty = TextUtils.isEmpty(viewModelEstimatedWalkTimeGetValue);
                // The format string is filled even when the value is null or empty. In that case
                // the visibility computed below hides the view.
                connectionTimeText = String.format(connectionTime.getResources().getString(R.string.estimated_walk_time), viewModelEstimatedWalkTimeGetValue);

                if (viewModelEstimatedWalkTimeEmpty) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }

                // Shows a blue rounded border only when a walk time exists. Null clears the
                // background.
                connectionTimeBackground = ((!viewModelEstimatedWalkTimeEmpty) ? (AppCompatResources.getDrawable(connectionTime.getContext(), R.drawable.bg_blue_border_rounded_solid)) : (null));
            }

                // This block runs for any bit in 0x3b, not only 0x31, so the gate chain below has
                // a fresh connection info value whenever anything it feeds changes.
                if (viewModel != null) {
                    // read viewModel.connectionInfo
                    viewModelConnectionInfo = viewModel.getConnectionInfo();
                }
                updateLiveDataRegistration(1, viewModelConnectionInfo);


                if (viewModelConnectionInfo != null) {
                    // read viewModel.connectionInfo.getValue()
                    viewModelConnectionInfoGetValue = viewModelConnectionInfo.getValue();
                }


                viewModelConnectionInfoNotNull = (viewModelConnectionInfoGetValue) != (null);

                // 0x200000 or 0x100000 records whether the start gate has to be read below.
                if (viewModelConnectionInfoNotNull) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
        }


        if ((dirtyFlags & 0x200000L) != 0) {
                if (viewModelConnectionInfoGetValue != null) {
                    viewModelConnectionInfoStartGate = viewModelConnectionInfoGetValue.getStartGate();
                }
                // TextUtils.isEmpty treats null and zero-length alike, so a missing gate counts as
                // empty.
                viewModelConnectionInfoStartGateNotEmpty = !TextUtils.isEmpty(viewModelConnectionInfoStartGate);
        }

        if ((dirtyFlags & 0x3bL) != 0) {
            // The chain short-circuits. With no info, hasStartGate is false, and the destination
            // gate is read only when 0x8000 says a start gate exists.
            hasStartGate = ((viewModelConnectionInfoNotNull) ? (viewModelConnectionInfoStartGateNotEmpty) : (false));
            if (hasStartGate) {
                    dirtyFlags |= 0x8000L;
            }
            else {
                    dirtyFlags |= 0x4000L;
            }
        }


        if ((dirtyFlags & 0x8000L) != 0) {
                if (viewModelConnectionInfoGetValue != null) {
                    viewModelConnectionInfoDestinationGate = viewModelConnectionInfoGetValue.getDestinationGate();
                }
                viewModelConnectionInfoDestinationGateNotEmpty = !TextUtils.isEmpty(viewModelConnectionInfoDestinationGate);
        }

        if ((dirtyFlags & 0x3bL) != 0) {
            // Both gates must be non-empty before they are compared, so the equals call below
            // never sees an empty start gate.
            hasBothGates = ((hasStartGate) ? (viewModelConnectionInfoDestinationGateNotEmpty) : (false));
            if (hasBothGates) {
                    dirtyFlags |= 0x20000L;
            }
            else {
                    dirtyFlags |= 0x10000L;
            }
        }


        if ((dirtyFlags & 0x20000L) != 0) {
                if (viewModelConnectionInfoGetValue != null) {
                    viewModelConnectionInfoDestinationGate = viewModelConnectionInfoGetValue.getDestinationGate();
                    viewModelConnectionInfoStartGate = viewModelConnectionInfoGetValue.getStartGate();
                }
                // The gates are compared with equals, so any difference in case or spacing counts
                // as different. Start A1 with destination C3 makes gatesDiffer true; A1 with A1
                // makes it false.
                gatesDiffer = !(viewModelConnectionInfoStartGate != null ? viewModelConnectionInfoStartGate.equals(viewModelConnectionInfoDestinationGate) : false);
        }

        if ((dirtyFlags & 0x3bL) != 0) {
            // walking directions apply only when both gates are known and differ
            showWalkingDirections = ((hasBothGates) ? (gatesDiffer) : (false));
            // Branch bits: 0x80/0x40 choose the text, 0x200/0x100 the icon, and 0x800/0x400
            // whether the walk time is needed. Each is set only when a source of that view
            // changed.
            if ((dirtyFlags & 0x3aL) != 0) {
                if (showWalkingDirections) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (showWalkingDirections) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x33L) != 0) {
                if (showWalkingDirections) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                // Walking directions get the walking icon. Same gates, missing gates or no info
                // get the map icon.
                mboundView1Drawable = AppCompatResources.getDrawable(mboundView1.getContext(), showWalkingDirections ? R.drawable.ic_walking : R.drawable.ic_directions_map);
            }
        }


        // The walk time is read here only when walking directions apply. Otherwise
        // walkTimeNotEmpty stays false.
        if ((dirtyFlags & 0x800L) != 0) {
                if (viewModel != null) {
                    // read viewModel.estimatedWalkTime
                    viewModelEstimatedWalkTime = viewModel.getEstimatedWalkTime();
                }
                updateLiveDataRegistration(0, viewModelEstimatedWalkTime);


                if (viewModelEstimatedWalkTime != null) {
                    // read viewModel.estimatedWalkTime.getValue()
                    viewModelEstimatedWalkTimeGetValue = viewModelEstimatedWalkTime.getValue();
                }
                viewModelEstimatedWalkTimeEmpty = TextUtils.isEmpty(viewModelEstimatedWalkTimeGetValue);

                if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModelEstimatedWalkTimeEmpty) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                walkTimeNotEmpty = !viewModelEstimatedWalkTimeEmpty;
        }


        if ((dirtyFlags & 0xc0L) != 0) {
            if ((dirtyFlags & 0x40L) != 0) {
                // Both texts use the separate connectionInfo variable, not the view model's value.
                // A null variable is formatted with a null airport code or gate.
                String connectionInfoAirportCode = connectionInfo != null ? connectionInfo.getAirportCode() : null;
                exploreMapText = String.format(connectionInfoText.getResources().getString(R.string.explore_map), connectionInfoAirportCode);
            }
            if ((dirtyFlags & 0x80L) != 0) {
                String connectionInfoDestinationGate = connectionInfo != null ? connectionInfo.getDestinationGate() : null;
                directionToGateText = String.format(connectionInfoText.getResources().getString(R.string.direction_to_gate), connectionInfoDestinationGate);
            }
        }

        if ((dirtyFlags & 0x3aL) != 0) {
                connectionInfoTextText = ((showWalkingDirections) ? (directionToGateText) : (exploreMapText));
        }

        if ((dirtyFlags & 0x33L) != 0) {
                // For example, gates A1 and C3 with walk time 7 give VISIBLE. The same gates with
                // an empty walk time, or gates A1 and A1, give GONE.
                boolean showWalkTime = ((showWalkingDirections) ? (walkTimeNotEmpty) : (false));
                if (showWalkTime) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
                connectionTimeVisibility = ((showWalkTime) ? (View.VISIBLE) : (View.GONE));
        }

        // Only a full invalidation sets 0x20, so the listener is attached on the first pass and
        // after each invalidateAll.
        if ((dirtyFlags & 0x20L) != 0) {
            this.connectionInfoBanner.setOnClickListener(mCallback13);
        }

        if ((dirtyFlags & 0x3aL) != 0) {
            TextViewBindingAdapter.setText(this.connectionInfoText, connectionInfoTextText);
        }

        if ((dirtyFlags & 0x31L) != 0) {
            ViewBindingAdapter.setBackground(this.connectionTime, connectionTimeBackground);
            TextViewBindingAdapter.setText(this.connectionTime, connectionTimeText);
        }

        if ((dirtyFlags & 0x33L) != 0) {
            this.connectionTime.setVisibility(connectionTimeVisibility);
        }

        if ((dirtyFlags & 0x32L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView1, mboundView1Drawable);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // travelCueInteractor
        com.aa.android.home.v2.TravelCueInteractor travelCueInteractor = mTravelCueInteractor;
        // travelCueInteractor != null
        boolean travelCueInteractorJavaLangObjectNull = false;



        // The interactor is read when the click happens. If none has been set, the click does
        // nothing. sourceId is not checked because this binding creates only one callback.
        travelCueInteractorJavaLangObjectNull = (travelCueInteractor) != (null);
        if (travelCueInteractorJavaLangObjectNull) {




            travelCueInteractor.connectionExperienceBannerAction(callbackArg_0);
        }
    }
}

/*
 * Keeps the connection info card in step with an FCConnectionExperienceVM. setViewModel, and
 * changes to any of the model's three LiveData values, set bits in mDirtyFlags; requestRebind then
 * schedules executeBindings, which takes and clears those bits, rereads only the values they
 * affect and writes the views. The banner is shown or hidden from the display flag. The text and
 * icon choose between a gate-change message with a walking icon and a map message with a map icon,
 * and the walk time line shows only for a gate change with a non-empty walk time. After
 * construction, all updates to mDirtyFlags hold the lock on this.
 */
package com.aa.android.flightcard.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.aa.android.data.ConnectionInfo;
import com.aa.android.flightcard.BR;
import com.aa.android.flightcard.R;
import com.aa.android.flightcard.viewmodel.FCConnectionExperienceVM;

public class FlightcardConnectionInfoBindingImpl extends FlightcardConnectionInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the connect_info_ll id to slot 4 of the five-slot bindings array that mapBindings
        // fills; the constructor casts slots 0 to 3 as the card, image, info text and time text.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.connect_info_ll, 4);
    }
    // views
    @NonNull
    private final AppCompatImageView boundImageView;
    /**
     * Bit set of pending updates: 0x1 walk time, 0x2 connection info and 0x4 banner flag come from
     * LiveData changes, 0x8 from a new view model, and 0x10 from invalidateAll. Higher bits are
     * used only on the local copy inside executeBindings. It starts as all ones, but the
     * constructor's invalidateAll replaces that with 0x10.
     */
    private long mDirtyFlags = -1L;

    public FlightcardConnectionInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FlightcardConnectionInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed fields: local ids 0, 1 and 2 are the walk time, connection info and
        // banner LiveData, which executeBindings registers.
        super(bindingComponent, root, 3
            , (LinearLayout) bindings[4]
            , (CardView) bindings[0]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[3]
            );
        // Clears the tag on each mapped view; setRootTag below then records this binding on the
        // root view.
        this.connectionInfoBanner.setTag(null);
        this.connectionInfoText.setTag(null);
        this.connectionTime.setTag(null);
        this.boundImageView = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.boundImageView.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because every mask tested in executeBindings includes
                // 0x10, so this bit alone refreshes everything.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any update is waiting for executeBindings, which resets the flags to
            // zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id leaves the binding unchanged and returns
        // false.
        if (BR.viewModel == variableId) {
            setViewModel((com.aa.android.flightcard.viewmodel.FCConnectionExperienceVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.aa.android.flightcard.viewmodel.FCConnectionExperienceVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in every executeBindings mask, so a new model, or null, refreshes all views
            // and re-registers all three LiveData observers.
            mDirtyFlags |= 0x8L;
        }
        // Notifies listeners on this binding that viewModel changed, then schedules the rebind
        // that applies it.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 is walk time, 1 is
        // connection info and 2 is the banner flag; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEstimatedWalkTime((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelConnectionInfo((androidx.lifecycle.MutableLiveData<com.aa.android.data.ConnectionInfo>) object, fieldId);
            case 2 :
                return onChangeViewModelDisplayConnectionExperienceBanner((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEstimatedWalkTime(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEstimatedWalkTime, int fieldId) {
        // A LiveData change arrives as BR._all; it sets bit 0x1 and returns true so the base class
        // treats the binding as needing a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConnectionInfo(androidx.lifecycle.MutableLiveData<com.aa.android.data.ConnectionInfo> ViewModelConnectionInfo, int fieldId) {
        // Same as the walk time handler, but for bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDisplayConnectionExperienceBanner(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelDisplayConnectionExperienceBanner, int fieldId) {
        // Same as the walk time handler, but for bit 0x4.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the pending bits and clears them in one locked step, so changes that arrive
            // while views are being written set fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FCConnectionExperienceVM viewModel = mViewModel;
        LiveData<String> viewModelEstimatedWalkTime = null;
        String viewModelEstimatedWalkTimeGetValue = null;
        String connectionTimeText = null;
        ConnectionInfo viewModelConnectionInfoGetValue = null;
        boolean hasConnectionInfo = false;
        int bannerVisibility = 0;

        // Mask 0x19 means walk time, a new model or a full refresh. 0x1b adds connection info,
        // because gate change and walk time visibility depend on both. 0x1c means banner flag, a
        // new model or a full refresh.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.estimatedWalkTime
                    viewModelEstimatedWalkTime = viewModel.getEstimatedWalkTime();
                }
                // Registers the current LiveData in slot 0, or drops the registration when it is
                // null, so later changes reach onFieldChange; with a null model, the value passed
                // to the format below is null.
                updateLiveDataRegistration(0, viewModelEstimatedWalkTime);
                if (viewModelEstimatedWalkTime != null) {
                    // read viewModel.estimatedWalkTime.getValue()
                    viewModelEstimatedWalkTimeGetValue = viewModelEstimatedWalkTime.getValue();
                }
                // The text is formatted from the raw walk time and is updated even when the line
                // ends up hidden.
                connectionTimeText = String.format(connectionTime.getResources().getString(R.string.estimated_walk_time), viewModelEstimatedWalkTimeGetValue);
            }
            if ((dirtyFlags & 0x1bL) != 0) {
                LiveData<ConnectionInfo> viewModelConnectionInfo = null;
                if (viewModel != null) {
                    // read viewModel.connectionInfo
                    viewModelConnectionInfo = viewModel.getConnectionInfo();
                }
                updateLiveDataRegistration(1, viewModelConnectionInfo);
                if (viewModelConnectionInfo != null) {
                    // read viewModel.connectionInfo.getValue()
                    viewModelConnectionInfoGetValue = viewModelConnectionInfo.getValue();
                }
                // Bits set below are local markers for later steps: 0x100000 means connection info
                // exists, so its start gate must be read, and 0x80000 means it does not.
                hasConnectionInfo = viewModelConnectionInfoGetValue != null;
                if ((dirtyFlags & 0x1bL) != 0) {
                    if (hasConnectionInfo) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                LiveData<Boolean> viewModelDisplayConnectionExperienceBanner = null;
                if (viewModel != null) {
                    // read viewModel.displayConnectionExperienceBanner
                    viewModelDisplayConnectionExperienceBanner = viewModel.getDisplayConnectionExperienceBanner();
                }
                updateLiveDataRegistration(2, viewModelDisplayConnectionExperienceBanner);
                // safeUnbox turns a null LiveData or a null value into false, so the banner stays
                // GONE until the flag is true.
                boolean showBanner = ViewDataBinding.safeUnbox(viewModelDisplayConnectionExperienceBanner != null
                        ? viewModelDisplayConnectionExperienceBanner.getValue() : null);
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (showBanner) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                bannerVisibility = showBanner ? View.VISIBLE : View.GONE;
            }
        }

        String viewModelConnectionInfoGetStartGate = null;
        boolean startGateExists = false;
        // The start gate is read only when connection info exists; a null or empty gate counts as
        // missing.
        if ((dirtyFlags & 0x100000L) != 0) {
            if (viewModelConnectionInfoGetValue != null) {
                // read viewModel.connectionInfo.getValue().getStartGate()
                viewModelConnectionInfoGetStartGate = viewModelConnectionInfoGetValue.getStartGate();
            }
            startGateExists = !TextUtils.isEmpty(viewModelConnectionInfoGetStartGate);
        }

        // connection info present and it has a start gate
        boolean hasStartGate = false;
        if ((dirtyFlags & 0x1bL) != 0) {
            // 0x400 asks for the destination gate to be read next; 0x200 means there is no start
            // gate, so that read is skipped.
            hasStartGate = hasConnectionInfo && startGateExists;
            if ((dirtyFlags & 0x1bL) != 0) {
                if (hasStartGate) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        }

        String viewModelConnectionInfoGetDestinationGate = null;
        boolean destinationGateExists = false;
        if ((dirtyFlags & 0x400L) != 0) {
            if (viewModelConnectionInfoGetValue != null) {
                // read viewModel.connectionInfo.getValue().getDestinationGate()
                viewModelConnectionInfoGetDestinationGate = viewModelConnectionInfoGetValue.getDestinationGate();
            }
            destinationGateExists = !TextUtils.isEmpty(viewModelConnectionInfoGetDestinationGate);
        }

        // both the start and the destination gate are known
        boolean hasBothGates = false;
        if ((dirtyFlags & 0x1bL) != 0) {
            // 0x10000 marks both gates as known, and that is the only case in which they are
            // compared.
            hasBothGates = hasStartGate && destinationGateExists;
            if ((dirtyFlags & 0x1bL) != 0) {
                if (hasBothGates) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
        }

        // the connection requires walking to a different gate
        boolean changeGate = false;
        if ((dirtyFlags & 0x10000L) != 0) {
            if (viewModelConnectionInfoGetValue != null) {
                viewModelConnectionInfoGetDestinationGate = viewModelConnectionInfoGetValue.getDestinationGate();
                viewModelConnectionInfoGetStartGate = viewModelConnectionInfoGetValue.getStartGate();
            }
            // Different gates mean a gate change: for example, start B5 and destination C12 give
            // true, while B5 and B5 give false.
            changeGate = !(viewModelConnectionInfoGetStartGate != null
                    ? viewModelConnectionInfoGetStartGate.equals(viewModelConnectionInfoGetDestinationGate) : false);
        }

        Drawable connectionIconDrawable = null;
        if ((dirtyFlags & 0x1bL) != 0) {
            // Outside the compare step changeGate is still false, so this holds only for two
            // known, different gates. The 0x1a markers pick which message to build (0x1000
            // direction, 0x800 map), and the 0x1b markers decide whether the walk time is checked
            // (0x100).
            changeGate = hasBothGates && changeGate;
            if ((dirtyFlags & 0x1aL) != 0) {
                if (changeGate) {
                        dirtyFlags |= 0x40L | 0x1000L;
                }
                else {
                        dirtyFlags |= 0x20L | 0x800L;
                }
            }
            if ((dirtyFlags & 0x1bL) != 0) {
                if (changeGate) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            // Runs only under 0x1a, so a walk time change on its own leaves the icon and text
            // untouched.
            if ((dirtyFlags & 0x1aL) != 0) {
                // walking icon for a gate change, map icon otherwise
                connectionIconDrawable = AppCompatResources.getDrawable(boundImageView.getContext(),
                        changeGate ? R.drawable.ic_walking : R.drawable.ic_directions_map);
            }
        } else {
            // Only the banner bit is dirty here, so every later step that uses changeGate is
            // skipped.
            changeGate = false;
        }

        String directionToGateText = null;
        if ((dirtyFlags & 0x1000L) != 0) {
            // Prefers the current connection info's destination gate; the fallback is the value
            // read during the compare step.
            String destinationGate = viewModelConnectionInfoGetValue != null
                    ? viewModelConnectionInfoGetValue.getDestinationGate() : viewModelConnectionInfoGetDestinationGate;
            directionToGateText = String.format(connectionInfoText.getResources().getString(R.string.direction_to_gate), destinationGate);
        }

        boolean hasWalkTime = false;
        if ((dirtyFlags & 0x100L) != 0) {
            if (viewModel != null) {
                // read viewModel.estimatedWalkTime
                viewModelEstimatedWalkTime = viewModel.getEstimatedWalkTime();
            }
            updateLiveDataRegistration(0, viewModelEstimatedWalkTime);
            // Walk time counts as known only when it is non-empty; the fallback is the value read
            // in the first block.
            hasWalkTime = !TextUtils.isEmpty(viewModelEstimatedWalkTime != null
                    ? viewModelEstimatedWalkTime.getValue() : viewModelEstimatedWalkTimeGetValue);
        }

        String exploreMapText = null;
        if ((dirtyFlags & 0x800L) != 0) {
            // With no connection info, the airport code passed to the format is null.
            String airportCode = viewModelConnectionInfoGetValue != null ? viewModelConnectionInfoGetValue.getAirportCode() : null;
            exploreMapText = String.format(connectionInfoText.getResources().getString(R.string.explore_map), airportCode);
        }

        int connectionTimeVisibility = 0;
        if ((dirtyFlags & 0x1bL) != 0) {
            // walk time is only shown for a gate change with a known walk time
            hasWalkTime = changeGate && hasWalkTime;
            if ((dirtyFlags & 0x1bL) != 0) {
                if (hasWalkTime) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            connectionTimeVisibility = hasWalkTime ? View.VISIBLE : View.GONE;
        }

        String displayText = null;
        if ((dirtyFlags & 0x1aL) != 0) {
            // For example, start B5 with destination C12 gives the direction-to-gate text, while
            // equal gates, a missing gate or no connection info give the explore-map text.
            displayText = changeGate ? directionToGateText : exploreMapText;
        }

        // Each view is written only when a bit it depends on was dirty: the banner under 0x1c, the
        // text and icon under 0x1a, the walk time text under 0x19 and its visibility under 0x1b.
        if ((dirtyFlags & 0x1cL) != 0) {
            this.connectionInfoBanner.setVisibility(bannerVisibility);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.connectionInfoText, displayText);
            ImageViewBindingAdapter.setImageDrawable(this.boundImageView, connectionIconDrawable);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.connectionTime, connectionTimeText);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            this.connectionTime.setVisibility(connectionTimeVisibility);
        }
    }
}

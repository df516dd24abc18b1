/*
 * Binds the flight card fragment layout. It maps the layout's ten views into slots, exposes two
 * included child bindings, and pushes a single connection-experience view model into the
 * connection-info child. Setters and child change callbacks set bits in mDirtyFlags under a lock
 * and request a rebind. executeBindings later snapshots and clears those bits, applies the view
 * model if needed, then runs both child bindings. invalidateAll, hasPendingBindings and
 * setLifecycleOwner each reach into both children so the include tree behaves as one unit.
 */
package com.aa.android.flightcard.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.flightcard.BR;

public class FragmentFlightcardBindingImpl extends FragmentFlightcardBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots cover the whole layout. Slot 1 hosts the flightcard include in slot 4, and
        // slot 2 hosts the connection-info include in slot 3, matching the casts in the private
        // constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"flightcard"},
            new int[] {4},
            new int[] {com.aa.android.flightcard.R.layout.flightcard});
        sIncludes.setIncludes(2, 
            new String[] {"flightcard_connection_info"},
            new int[] {3},
            new int[] {com.aa.android.flightcard.R.layout.flightcard_connection_info});
        // Views with ids but no binding expressions take slots 5 to 9, after the root (0), the two
        // untagged containers (1, 2) and the includes (3, 4).
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.aa.android.flightcard.R.id.flightcard_header, 5);
        sViewsWithIds.put(com.aa.android.flightcard.R.id.primary_fc_callout, 6);
        sViewsWithIds.put(com.aa.android.flightcard.R.id.flightcard_scheduleChangeBanner, 7);
        sViewsWithIds.put(com.aa.android.flightcard.R.id.instantUpsellBanner, 8);
        sViewsWithIds.put(com.aa.android.flightcard.R.id.standbyBannerViewHolder, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public FragmentFlightcardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentFlightcardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of local field ids that onFieldChange dispatches on: 0 for
        // flightCard and 1 for flightcardConnectionInfo.
        super(bindingComponent, root, 2
            , (com.aa.android.flightcard.databinding.FlightcardBinding) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (com.aa.android.flightcard.databinding.FlightcardConnectionInfoBinding) bindings[3]
            , (com.aa.android.flightcard.view.FlightCardHeader) bindings[5]
            , (com.aa.android.widget.CalloutView) bindings[7]
            , (com.aa.android.widget.CalloutView) bindings[8]
            , (com.aa.android.widget.CalloutView) bindings[6]
            , (android.widget.FrameLayout) bindings[9]
            );
        setContainedBinding(this.flightCard);
        // Clearing the tags used during slot mapping leaves these containers with no binding tag;
        // the root gets this binding through setRootTag instead.
        this.flightCardviewContainer.setTag(null);
        this.flightInfoContainer.setTag(null);
        setContainedBinding(this.flightcardConnectionInfo);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Starts with every expression dirty, so the first executeBindings pushes the view model
        // even if it is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR leaves only bit 0x8 set, which executeBindings treats
                // like a view model change through the 0xc mask.
                mDirtyFlags = 0x8L;
        }
        flightcardConnectionInfo.invalidateAll();
        flightCard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if this binding or either child still has unexecuted changes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (flightcardConnectionInfo.hasPendingBindings()) {
            return true;
        }
        if (flightCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.connectionExperienceViewModel == variableId) {
            setConnectionExperienceViewModel((com.aa.android.flightcard.viewmodel.FCConnectionExperienceVM) variable);
        }
        else {
            // Unknown variable ids are left to the caller by returning false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setConnectionExperienceViewModel(@Nullable com.aa.android.flightcard.viewmodel.FCConnectionExperienceVM ConnectionExperienceViewModel) {
        this.mConnectionExperienceViewModel = ConnectionExperienceViewModel;
        synchronized(this) {
            // Bit 0x4 makes the next executeBindings hand the new model to the connection-info
            // child.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.connectionExperienceViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        flightcardConnectionInfo.setLifecycleOwner(lifecycleOwner);
        flightCard.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFlightCard((com.aa.android.flightcard.databinding.FlightcardBinding) object, fieldId);
            case 1 :
                return onChangeFlightcardConnectionInfo((com.aa.android.flightcard.databinding.FlightcardConnectionInfoBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFlightCard(com.aa.android.flightcard.databinding.FlightcardBinding FlightCard, int fieldId) {
        // Only a whole-binding change is tracked; property-specific ids return false and cause no
        // rebind here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFlightcardConnectionInfo(com.aa.android.flightcard.databinding.FlightcardConnectionInfoBinding FlightcardConnectionInfo, int fieldId) {
        if (fieldId == BR._all) {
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
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so a setter running during binding sets fresh
            // bits and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.aa.android.flightcard.viewmodel.FCConnectionExperienceVM connectionExperienceViewModel = mConnectionExperienceViewModel;
        // 0xc is bit 0x4 (view model set) or bit 0x8 (invalidateAll). Child changes in bits 0x1
        // and 0x2 alone do not re-push the model.
        if ((dirtyFlags & 0xcL) != 0) {
                flightcardConnectionInfo.setViewModel(connectionExperienceViewModel);
        }
        // Children run after the model is set, so the connection-info binding sees the new value
        // in the same pass.
        executeBindingsOn(flightcardConnectionInfo);
        executeBindingsOn(flightCard);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): flightCard
        flag 1 (0x2L): flightcardConnectionInfo
        flag 2 (0x4L): connectionExperienceViewModel
        flag 3 (0x8L): null
    flag mapping end*/
}

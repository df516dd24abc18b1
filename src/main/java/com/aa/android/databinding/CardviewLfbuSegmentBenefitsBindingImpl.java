/*
 * Binds a segment-benefits card. The expanded flag of the current LfbuSegmentInfo decides whether
 * the benefits RecyclerView and bottom divider show, and which expand or collapse icon the header
 * ImageView carries. The info itself goes to BindingUtility.bindSegmentBenefits to fill the list.
 * Setters and the observable listener only set bits in mDirtyFlags and schedule a rebind;
 * executeBindings later takes and clears those bits under the object's lock and touches only the
 * views whose inputs changed. The expanded observable sits in local field slot 0 and is registered
 * again on every pass.
 */
package com.aa.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;

public class CardviewLfbuSegmentBenefitsBindingImpl extends CardviewLfbuSegmentBenefitsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expression get fixed slots 4 and 5 in the bindings
        // array; slots 0 to 3 are found through the layout's binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lfbu_benefits_top_div, 4);
        sViewsWithIds.put(R.id.lfbu_benefits_label, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;

    public CardviewLfbuSegmentBenefitsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 sizes the bindings array so it covers slots 0 through 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CardviewLfbuSegmentBenefitsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, which executeBindings uses for info.expanded; the
        // casts must follow the base-class constructor's parameter order.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.view.View) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.view.View) bindings[4]
            );
        this.activityLfbuBenefitsRecyclerview.setTag(null);
        this.lfbuBenefitsBottomDiv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets bit 0x8 so the first executeBindings pass runs every branch.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in both masks that executeBindings tests (0xb and 0xa), so a full refresh
                // reaches every branch.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 80 routes to setInfo and 198 to setViewModel; any other id returns false, telling the
        // caller this layout has no such variable.
        if (80 == variableId) {
            setInfo((com.aa.android.lfbu.LfbuSegmentInfo) variable);
        }
        else if (198 == variableId) {
            setViewModel((com.aa.android.lfbu.LfbuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfo(@Nullable com.aa.android.lfbu.LfbuSegmentInfo Info) {
        this.mInfo = Info;
        synchronized(this) {
            // Bit 0x2 reruns both the list binding (mask 0xa) and the expanded-state updates (mask
            // 0xb).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.aa.android.lfbu.LfbuViewModel ViewModel) {
        // Only the field is stored: no dirty bit or rebind follows, and executeBindings never
        // reads mViewModel, so a new view model changes nothing on screen.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered observable, info.expanded; any other slot reports
                // no change.
                return onChangeInfoExpanded((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInfoExpanded(androidx.databinding.ObservableBoolean InfoExpanded, int fieldId) {
        // An ObservableBoolean reports its change with field id 0; bit 0x1 reruns visibility and
        // icon but not bindSegmentBenefits.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives mid-pass sets fresh
            // bits and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.aa.android.lfbu.LfbuSegmentInfo info = mInfo;
        androidx.databinding.ObservableBoolean infoExpanded = null;
        boolean infoExpandedGet = false;
        int activityLfbuBenefitsRecyclerviewAndroidVisibleGoneInfoExpandedInt0Int8 = 0;
        android.graphics.drawable.Drawable mboundView1InfoExpandedDrawableDrawR3Drawabl = null;

        // Example: toggling expanded sets only 0x1, and 0x1 & 0xb is nonzero, so visibility and
        // icon update; 0x1 & 0xa is zero, so the list is left alone.
        if ((dirtyFlags & 0xbL) != 0) {



                if (info != null) {
                    // read info.expanded
                    infoExpanded = info.expanded;
                }
                // Registering on every pass moves the listener to the flag of whatever info is now
                // set.
                updateRegistration(0, infoExpanded);


                // A null info or null flag leaves infoExpandedGet false, which gives the collapsed
                // state.
                if (infoExpanded != null) {
                    // read info.expanded.get()
                    infoExpandedGet = infoExpanded.get();
                }
            if((dirtyFlags & 0xbL) != 0) {
                if(infoExpandedGet) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }
                // read info.expanded.get() ? View.VISIBLE : View.GONE
                activityLfbuBenefitsRecyclerviewAndroidVisibleGoneInfoExpandedInt0Int8 = ((infoExpandedGet) ? (0) : (8));
                // read info.expanded.get() ? @drawable/ic_action_collapse_blue : @drawable/ic_action_expand_blue
                mboundView1InfoExpandedDrawableDrawR3Drawabl = (AppCompatResources.getDrawable(mboundView1.getContext(), (infoExpandedGet) ? R.drawable.ic_action_collapse_blue : R.drawable.ic_action_expand_blue));
        }
        // Only an info change or a full refresh (0xa) rebinds the list, and bindSegmentBenefits
        // receives info even when it is null.
        if ((dirtyFlags & 0xaL) != 0) {

                com.aa.android.lfbu.viewmodel.BindingUtility.bindSegmentBenefits(this.activityLfbuBenefitsRecyclerview, info);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // The recycler and the bottom divider share one value: 0 (VISIBLE) when expanded, 8
            // (GONE) otherwise.
            this.activityLfbuBenefitsRecyclerview.setVisibility(activityLfbuBenefitsRecyclerviewAndroidVisibleGoneInfoExpandedInt0Int8);
            this.lfbuBenefitsBottomDiv.setVisibility(activityLfbuBenefitsRecyclerviewAndroidVisibleGoneInfoExpandedInt0Int8);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, mboundView1InfoExpandedDrawableDrawR3Drawabl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): info.expanded
        flag 1 (0x2L): info
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flags 4-7 (0x10L-0x80L): branches of info.expanded.get()
    flag mapping end*/
}

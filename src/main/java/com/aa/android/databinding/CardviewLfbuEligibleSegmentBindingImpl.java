/*
 * Binds the card of an eligible segment by forwarding its two variables, the segment and the
 * LfbuViewModel, to two included layouts: segment info in slot 1 and segment benefits in slot 2.
 * The setters record dirty bits 0x1 and 0x2. invalidateAll records 0x4 and also invalidates both
 * children. executeBindings reads and clears the bits under the lock, pushes only the changed
 * values into both children as their info and view model, and then runs the children's own
 * bindings at once. Lifecycle owner changes and pending-rebind checks pass through to both
 * children, so the card and its parts act as one binding.
 */
package com.aa.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aa.android.lfbu.LfbuSegmentInfo;
import com.aa.android.lfbu.LfbuViewModel;

import com.aa.android.BR;
import com.aa.android.R;

public class CardviewLfbuEligibleSegmentBindingImpl extends CardviewLfbuEligibleSegmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: the root LinearLayout at 0 and the two included bindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Both includes sit inside view 0. Their bindings land in slots 1 and 2, in the same order
        // as the names and layouts listed.
        sIncludes.setIncludes(0,
            new String[] {"cardview_lfbu_segment_info", "cardview_lfbu_segment_benefits"},
            new int[] {1, 2},
            new int[] {R.layout.cardview_lfbu_segment_info, R.layout.cardview_lfbu_segment_benefits});
        sViewsWithIds = new SparseIntArray();
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final com.aa.android.databinding.CardviewLfbuSegmentInfoBinding mboundView01;
    @Nullable
    private final com.aa.android.databinding.CardviewLfbuSegmentBenefitsBinding mboundView02;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public CardviewLfbuEligibleSegmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CardviewLfbuEligibleSegmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (com.aa.android.databinding.CardviewLfbuSegmentInfoBinding) bindings[1];
        // Registering each child as contained ties it to this binding, so the child's rebinds are
        // driven from here.
        setContainedBinding(this.mboundView01);
        this.mboundView02 = (com.aa.android.databinding.CardviewLfbuSegmentBenefitsBinding) bindings[2];
        setContainedBinding(this.mboundView02);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 matches both masks in executeBindings (0x4 & 0x5 and 0x4 & 0x6 are both
                // nonzero), so a full invalidate pushes the segment and the view model again.
                mDirtyFlags = 0x4L;
        }
        // The children are invalidated too, so their views refresh even when they already hold the
        // same values.
        mboundView01.invalidateAll();
        mboundView02.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // If either child has its own pending work, the whole card counts as pending.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        if (mboundView02.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Two ids are recognized, one per setter; any other id returns false.
        if (171 == variableId) {
            setSegment((LfbuSegmentInfo) variable);
        }
        else if (198 == variableId) {
            setViewModel((LfbuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSegment(@Nullable LfbuSegmentInfo Segment) {
        this.mSegment = Segment;
        synchronized(this) {
            // Bit 0x1 on its own lets executeBindings skip re-sending the view model, because 0x1
            // & 0x6 is 0.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.segment);
        super.requestRebind();
    }

    public void setViewModel(@Nullable LfbuViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 on its own re-sends only the view model, because 0x2 & 0x5 is 0.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The children get the same lifecycle owner as this binding.
        mboundView01.setLifecycleOwner(lifecycleOwner);
        mboundView02.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying the bits and then clearing them under the lock means a setter called during
            // the pass raises bits for the following pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The segment is the included rows' info: its details and check box, and its benefits.
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView01.setInfo(mSegment);
            this.mboundView02.setInfo(mSegment);
        }
        // For example, calling setSegment and then setViewModel before a pass gives 0x3, so both
        // blocks run once.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView01.setViewModel(mViewModel);
            this.mboundView02.setViewModel(mViewModel);
        }
        // The children run now, after their variables changed above, so the card and its included
        // rows show the same state in one pass.
        executeBindingsOn(mboundView01);
        executeBindingsOn(mboundView02);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): segment
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}

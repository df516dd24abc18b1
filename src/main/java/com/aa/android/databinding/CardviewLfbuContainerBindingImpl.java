/*
 * Concrete binding for the container layout. Its CardView holds two included layouts, an
 * ineligible-segment binding and an eligible-segment binding, and this class forwards its own
 * variables into them. setSegment and setViewModel set bits 0x1 and 0x2. executeBindings pushes
 * segment to both children and viewModel only to the eligible one, then runs each child's pending
 * bindings. invalidateAll, hasPendingBindings and setLifecycleOwner all reach the two children as
 * well.
 */
package com.aa.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;

public class CardviewLfbuContainerBindingImpl extends CardviewLfbuContainerBinding {

    /**
     * There are four binding slots: 0 is the root LinearLayout, 1 is the CardView, and 2 and 3 are
     * the included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    static {
        // Both includes are placed inside slot 1, the CardView. Their bindings land in slots 2 and
        // 3, following the order of the name and layout arrays.
        sIncludes.setIncludes(1,
            new String[] {"cardview_lfbu_ineligible_segment", "cardview_lfbu_eligible_segment"},
            new int[] {2, 3},
            new int[] {R.layout.cardview_lfbu_ineligible_segment, R.layout.cardview_lfbu_eligible_segment});
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final com.aa.android.databinding.CardviewLfbuIneligibleSegmentBinding mboundView1;
    @Nullable
    private final com.aa.android.databinding.CardviewLfbuEligibleSegmentBinding mboundView11;

    public CardviewLfbuContainerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CardviewLfbuContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            );
        this.cardView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root keeps the string tag "cardview container" instead of having its tag cleared
        // like cardView.
        this.mboundView0.setTag("cardview container");
        this.mboundView1 = (com.aa.android.databinding.CardviewLfbuIneligibleSegmentBinding) bindings[2];
        setContainedBinding(this.mboundView1);
        this.mboundView11 = (com.aa.android.databinding.CardviewLfbuEligibleSegmentBinding) bindings[3];
        setContainedBinding(this.mboundView11);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0x4 falls inside both masks, 0x5 and 0x6, so the next pass pushes segment and viewModel
     * again; both children are also invalidated, so every view in the three layouts is refreshed.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        mboundView1.invalidateAll();
        mboundView11.invalidateAll();
        requestRebind();
    }

    /**
     * Pending work in either child counts too, because executeBindings is what flushes them.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Ids 171 and 198 select segment and viewModel. An object of the wrong type throws
     * ClassCastException, and any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (171 == variableId) {
            setSegment((com.aa.android.lfbu.LfbuSegmentInfo) variable);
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
    public void setSegment(@Nullable com.aa.android.lfbu.LfbuSegmentInfo Segment) {
        this.mSegment = Segment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(171);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.aa.android.lfbu.LfbuViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(198);
        super.requestRebind();
    }

    /**
     * Both children receive the same owner, so all three bindings share one lifecycle owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.aa.android.lfbu.LfbuSegmentInfo segment = mSegment;
        com.aa.android.lfbu.LfbuViewModel viewModel = mViewModel;

        // The masks decide the work: 0x5 covers a segment change or a full invalidate, and 0x6
        // covers a viewModel change or a full invalidate. Example: after only setViewModel the
        // flags are 0x2, so segment is not sent again and only the eligible child gets the new
        // viewModel.
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView1.setSegment(segment);
            this.mboundView11.setSegment(segment);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView11.setViewModel(viewModel);
        }
        // The children run after they receive their values, so they apply those values in this
        // same pass.
        executeBindingsOn(mboundView1);
        executeBindingsOn(mboundView11);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): segment
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}

/*
 * Concrete binding for the upper bar, which includes the view_seatmap_dot_message layout and keeps
 * that child binding in step with itself. The constructor maps views into slots, links the child
 * with setContainedBinding, and tracks it as local field 0. Changes reported by the child set bit
 * 0x1 through onFieldChange, while invalidateAll sets bit 0x2. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each also act on the child, so work on this binding always
 * covers the included views.
 */
package com.aa.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.R;

public class ChangeseatUpperbarBindingImpl extends ChangeseatUpperbarBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 8 to match the bindings array; index 0 says the root holds one include,
        // view_seatmap_dot_message, whose binding goes into slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"view_seatmap_dot_message"},
            new int[] {1},
            new int[] {R.layout.view_seatmap_dot_message});
        // Slots 2 to 7 hold the id'd views; 0 is the root and 1 the included binding.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.seatmapHeaderPassengerTabsScrollview, 2);
        sViewsWithIds.put(R.id.seatmapHeaderPassengerTabs, 3);
        sViewsWithIds.put(R.id.seatmapHeaderLegend, 4);
        sViewsWithIds.put(R.id.seatmapHeaderSeatColumns, 5);
        sViewsWithIds.put(R.id.changeseat_travelerspinner, 6);
        sViewsWithIds.put(R.id.changeseat_segmentspinner, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ChangeseatUpperbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: root, the included binding, and six id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ChangeseatUpperbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the included binding, observed as local field 0 so its changes reach
        // onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.Spinner) bindings[7]
            , (android.widget.Spinner) bindings[6]
            , (com.aa.android.databinding.ViewSeatmapDotMessageBinding) bindings[1]
            , (com.aa.android.seats.ui.SeatMapLegend) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.HorizontalScrollView) bindings[2]
            , (com.aa.android.seats.ui.SeatMapColumnHeader) bindings[5]
            );
        this.mDirtyFlags = 0xffffffffffffffffL;

        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the included binding to this one as contained.
        setContainedBinding(seatmapHeaderDotMessageView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the self bit 0x2; bit 0x1 is reserved for changes reported by the
                // included binding.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full refresh also covers the included views.
        seatmapHeaderDotMessageView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, even when this binding's
        // own flags are zero.
        if (seatmapHeaderDotMessageView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same lifecycle owner down so the included binding observes data against it
        // too.
        seatmapHeaderDotMessageView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included binding, is tracked; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeSeatmapHeaderDotMessageView((com.aa.android.databinding.ViewSeatmapDotMessageBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSeatmapHeaderDotMessageView(com.aa.android.databinding.ViewSeatmapDotMessageBinding seatmapHeaderDotMessageView, int fieldId) {
        switch (fieldId) {
            // 0 stands for a change of the whole included binding
            case 0: {
                // Marks bit 0x1 under the lock; for example flags 0x0 become 0x1, and
                // hasPendingBindings then returns true.
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flags under the lock; this layout has no expressions of its own to apply.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending work right after, so one executeBindings call
        // settles both.
        executeBindingsOn(seatmapHeaderDotMessageView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): seatmapHeaderDotMessageView
        flag 1 (0x2L): null
    flag mapping end*/
}

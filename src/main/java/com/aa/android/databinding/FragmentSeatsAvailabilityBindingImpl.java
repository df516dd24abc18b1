/*
 * Maps the seat availability views out of the inflated tree and keeps the included upper bar
 * binding in step with this one. The constructor collects views by id and include slot, makes this
 * binding the container of the upper bar, then marks everything dirty. Invalidation, the
 * pending-bindings check, the lifecycle owner and the binding pass are each forwarded to the upper
 * bar, so both rebind together. The layout itself binds no values; its pass only clears flags.
 */
package com.aa.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import com.aa.android.BR;
import com.aa.android.R;

public class FragmentSeatsAvailabilityBindingImpl extends FragmentSeatsAvailabilityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 7 is the size of the bindings array: slot 0 is the root, slots 1 to 5 the views with
        // ids, and slot 6 the upper bar.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Declares the include inside the view at index 0, the root, and puts its binding in slot
        // 6.
        sIncludes.setIncludes(0, 
            new String[] {"seats_availability_upperbar"},
            new int[] {6},
            new int[] {R.layout.seats_availability_upperbar});
        // Maps each view id to its slot in the bindings array; the slots must match the casts in
        // the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.errorMessage, 1);
        sViewsWithIds.put(R.id.errorTitle, 2);
        sViewsWithIds.put(R.id.seatmap_fragment_container, 3);
        sViewsWithIds.put(R.id.seatmap_legend, 4);
        sViewsWithIds.put(R.id.seatmap_unavailable_error, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentSeatsAvailabilityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 7 slots from sIncludes and sViewsWithIds before the private
        // constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentSeatsAvailabilityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A count of 1 observed field: the upper bar binding, handled as local field 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.compose.ui.platform.ComposeView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (com.aa.android.databinding.SeatsAvailabilityUpperbarBinding) bindings[6]
            );
        // Makes this binding the container of the upper bar, so a rebind the upper bar requests
        // runs through this binding.
        setContainedBinding(this.seatsAvailabilityUpperbar);
        // Keeps the root LinearLayout and clears the tag the layout placed on it to locate it
        // during mapping.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding so the binding can later be found from the view.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    /**
     * Sets only flag 1, the all-values flag, then invalidates the upper bar so both are rebound on
     * the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        seatsAvailabilityUpperbar.invalidateAll();
        requestRebind();
    }

    /**
     * Also true when only the upper bar is dirty; for example, after upperbar.invalidateAll()
     * alone, mDirtyFlags can be 0 but the child check still returns true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (seatsAvailabilityUpperbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * The layout declares no variables: nothing is stored and every id is reported as set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Forwards the owner so the included upper bar uses the same lifecycle as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        seatsAvailabilityUpperbar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 0 is the upper bar; any other id changes nothing and returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSeatsAvailabilityUpperbar((com.aa.android.databinding.SeatsAvailabilityUpperbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change of all fields (BR._all) sets flag 0 and returns true; a change of a single
     * field returns false and leaves the flags as they are.
     */
    private boolean onChangeSeatsAvailabilityUpperbar(com.aa.android.databinding.SeatsAvailabilityUpperbarBinding SeatsAvailabilityUpperbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Clears every flag, then runs the upper bar's pending bindings in the same pass; no view of
     * this layout is written.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(seatsAvailabilityUpperbar);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): seatsAvailabilityUpperbar
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}

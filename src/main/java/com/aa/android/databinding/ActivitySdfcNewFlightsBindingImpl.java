/*
 * Concrete binding for the new-flights layout, in which a LinearLayout holds an included kart
 * footer beside a ComposeView. The static block tells mapBindings that the include inside slot 1
 * is bound into slot 2 and that the ComposeView goes to slot 3. This binding sets no values on its
 * own views. It forwards invalidation, pending-binding checks, the lifecycle owner and execution
 * to the footer binding, and it marks itself dirty when the footer reports a change.
 */
package com.aa.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;

import com.aa.android.R;

public class ActivitySdfcNewFlightsBindingImpl extends ActivitySdfcNewFlightsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 4 matches the bindings array length used in the constructor: root, container, footer and
        // ComposeView.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // Index 1 is the flightsContainer; the include named kart_footer inside it is inflated
        // with the kart_footer layout and its binding stored in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"kart_footer"},
            new int[] {2},
            new int[] {com.aa.android.R.layout.kart_footer});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.newFlightComposeView, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout flightsContainer;

    public ActivitySdfcNewFlightsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivitySdfcNewFlightsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, index 0, which setContainedBinding below uses for the footer
        // so that footer changes arrive at onFieldChange.
        super(bindingComponent, root, 1
            , (ComposeView) bindings[3]
            , (com.aa.android.ui.american.databinding.KartFooterBinding) bindings[2]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.flightsContainer = (android.widget.LinearLayout) bindings[1];
        this.flightsContainer.setTag(null);
        setContainedBinding(this.sdfcKart);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The footer is invalidated too, so a full rebind also refreshes the included layout.
        sdfcKart.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the footer counts as pending here, because executeBindings is what runs
        // it.
        if (sdfcKart.hasPendingBindings()) {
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
        // The footer gets the same lifecycle owner, so its own bindings follow the host's
        // lifecycle.
        sdfcKart.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSdfcKart((com.aa.android.ui.american.databinding.KartFooterBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSdfcKart(com.aa.android.ui.american.databinding.KartFooterBinding SdfcKart, int fieldId) {
        switch (fieldId) {
            // Field id 0 from the footer sets flag 0 and returns true; any other id is ignored and
            // returns false.
            case 0: {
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
        synchronized(this) {
            // The flags are cleared without being read, because no view of this layout depends on
            // them; the only work is running the footer's pending bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(sdfcKart);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sdfcKart
        flag 1 (0x2L): null
    flag mapping end*/
}

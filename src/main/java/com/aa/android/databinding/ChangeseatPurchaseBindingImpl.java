/*
 * Concrete binding for the purchase layout that maps three slots (the root, the table holder and
 * an included cart footer) and keeps the footer binding in step with its own state. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each forward to the footer after
 * handling this binding's own part. The footer is observed as local field 0, so a change it
 * reports sets dirty bit 0x1 here, while bit 0x2 stands for invalidating the whole binding.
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

public class ChangeseatPurchaseBindingImpl extends ChangeseatPurchaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Index 0 places the include under the root view. The footer binding goes into slot 2 and
        // is inflated from R.layout.kart_footer, which is why IncludedLayouts is sized to the 3
        // slots.
        sIncludes.setIncludes(0, 
            new String[] {"kart_footer"},
            new int[] {2},
            new int[] {R.layout.kart_footer});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.changeseat_purchase_tableholder, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ChangeseatPurchaseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ChangeseatPurchaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the slot watched for the footer, which onFieldChange
        // sees as localFieldId 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[1]
            , (com.aa.android.ui.american.databinding.KartFooterBinding) bindings[2]
            );
        // Makes this binding the footer's container, so rebinds the footer requests are routed
        // through this binding.
        setContainedBinding(this.kartFooter);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The footer is invalidated before this binding requests its own rebind, so the following
        // pass rebinds both.
        kartFooter.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (kartFooter.hasPendingBindings()) {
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
        kartFooter.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeKartFooter((com.aa.android.ui.american.databinding.KartFooterBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeKartFooter(com.aa.android.ui.american.databinding.KartFooterBinding KartFooter, int fieldId) {
        // Only the all-fields notice BR._all marks bit 0x1 and returns true; any other field id is
        // ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Own flags are cleared first, then the footer's pending bindings run, since this layout
        // binds nothing of its own.
        executeBindingsOn(kartFooter);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): kartFooter
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}

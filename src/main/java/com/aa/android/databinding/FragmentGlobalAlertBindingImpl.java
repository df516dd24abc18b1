/*
 * Concrete binding for the global alert layout. mapBindings collects the root plus four views with
 * ids into a five-slot array, and the private constructor casts those slots into the base class
 * fields. A dirty-flag word under this object's lock tracks a pending rebind. No variables or
 * observable fields exist, so a rebind only clears the flags.
 */
package com.aa.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;

public class FragmentGlobalAlertBindingImpl extends FragmentGlobalAlertBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids take slots 1 to 4 and slot 0 is the root RelativeLayout, so mapBindings gets five
        // slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.alert_content, 1);
        sViewsWithIds.put(R.id.hide_button, 2);
        sViewsWithIds.put(R.id.alert_pulldown, 3);
        sViewsWithIds.put(R.id.alert_caret, 4);
    }
    @NonNull
    private final RelativeLayout rootLayout;

    public FragmentGlobalAlertBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentGlobalAlertBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order: alertCaret comes from slot 4 and
        // hideButton from slot 2.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (ScrollView) bindings[1]
            , (LinearLayout) bindings[3]
            , (ImageView) bindings[2]
            );
        // The root is held here and its tag cleared before setRootTag stores this binding on root.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 0x1 and schedules the first
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every variable id as set, although nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing to 0 under the lock ends the pending state reported by hasPendingBindings;
            // no view is changed.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

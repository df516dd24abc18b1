/*
 * Concrete binding for fragment_elite_status_qualification with no variables or observed fields,
 * so a rebind does nothing but clear a dirty flag. The static id table maps each child view id to
 * its slot in the array that mapBindings fills, with slot 0 holding the root. The constructor
 * casts those slots into the parent's fields and marks everything dirty. invalidateAll and
 * executeBindings set and clear mDirtyFlags under the instance lock, and hasPendingBindings reads
 * it.
 */
package com.aa.android.account.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aa.android.account.R;
import com.aa.android.widget.HeightWrappingViewPager;
import com.google.android.material.tabs.TabLayout;

public class FragmentEliteStatusQualificationBindingImpl extends FragmentEliteStatusQualificationBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, which has all bits set, so the binding counts as pending until the
     * constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.esq_header, 1);
        sViewsWithIds.put(R.id.esq_progress_header, 2);
        sViewsWithIds.put(R.id.esq_sliding_tabs, 3);
        sViewsWithIds.put(R.id.esq_view_pager, 4);
    }

    public FragmentEliteStatusQualificationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 5 is the array size: the root in slot 0 plus the four ids in sViewsWithIds.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private FragmentEliteStatusQualificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[2], (TabLayout) bindings[3], (HeightWrappingViewPager) bindings[4]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag( null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so any id is reported as handled without storing anything.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view values are set; resetting the flags to 0 is enough for hasPendingBindings to
            // report false.
            this.mDirtyFlags = 0;
        }
    }
}

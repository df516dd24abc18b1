/*
 * Binds a schedule-change fragment layout whose root LinearLayout holds a sliding tab strip and a
 * ViewPager, and hands both to the base binding. Construction maps the inflated tree into a
 * three-slot array, passes the tab strip and pager to the base class, tags the root and marks
 * everything dirty. The view model variable is only stored. No view in this layout reads it, so
 * executeBindings just clears the dirty flags.
 */
package com.aa.android.schedulechange.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.aa.android.schedulechange.BR;
import com.aa.android.schedulechange.R;
import com.aa.android.schedulechange.viewmodel.ScheduleChangeViewModel;
import com.aa.android.widget.SlidingTabLayout;

public class FragmentScheduleChangeBindingSmallImpl extends FragmentScheduleChangeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each entry pairs a view id with its slot in the bindings array: the tab strip goes to
        // slot 1 and the pager to slot 2, with slot 0 kept for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sliding_tabs, 1);
        sViewsWithIds.put(R.id.schedule_change_pager, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public FragmentScheduleChangeBindingSmallImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 3 must cover the root plus the two id-mapped views, or the casts in the
        // next constructor would index past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentScheduleChangeBindingSmallImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first and last view arguments are null because this layout supplies only the pager
        // and the tab strip.
        super(bindingComponent, root, 0
                , null
                , (ViewPager) bindings[2]
                , (SlidingTabLayout) bindings[1]
                , null
                );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 0x2 is the only flag this class uses, and it means rebind everything. Any
                // non-zero value makes hasPendingBindings report true until executeBindings runs.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.scheduleChangeViewModel == variableId) {
            setScheduleChangeViewModel((ScheduleChangeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setScheduleChangeViewModel(@Nullable ScheduleChangeViewModel ScheduleChangeViewModel) {
        // This setter sets no dirty flag and requests no rebind, so assigning a view model changes
        // nothing on screen.
        this.mScheduleChangeViewModel = ScheduleChangeViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}

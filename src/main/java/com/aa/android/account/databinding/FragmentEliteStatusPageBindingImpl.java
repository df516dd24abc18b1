/*
 * Concrete binding for fragment_elite_status_page. Its constructor has mapBindings collect the
 * root and six views with ids into a seven-slot array, then hands them to the parent constructor.
 * The layout has no variables or expressions, so only one dirty bit is tracked: invalidateAll sets
 * it and executeBindings clears it without touching any view.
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
import com.aa.android.account.view.widget.EsqImageView;

public class FragmentEliteStatusPageBindingImpl extends FragmentEliteStatusPageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The values are slots in the array that mapBindings returns; slot 0 is reserved for the
        // root LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.account_aadvantage_esq_progress_expiration, 1);
        sViewsWithIds.put(R.id.account_aadvantage_dollars_progress, 2);
        sViewsWithIds.put(R.id.account_aadvantage_miles_progress, 3);
        sViewsWithIds.put(R.id.account_aadvantage_segments_progress, 4);
        sViewsWithIds.put(R.id.account_esq_previous_months_qualification_text, 5);
        sViewsWithIds.put(R.id.previous_month_Qualification_divider, 6);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentEliteStatusPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array size: the root plus the six ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentEliteStatusPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent constructor expects the dollars progress view first, so slot 2 is passed
        // before slot 1, the expiration text. A local field count of 0 means nothing is observed.
        super(bindingComponent, root, 0
            , (EsqImageView) bindings[2]
            , (AppCompatTextView) bindings[1]
            , (EsqImageView) bindings[3]
            , (EsqImageView) bindings[4]
            , (AppCompatTextView) bindings[5]
            , (View) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag on the root view after mapBindings has read it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so a later bind call on that view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used because there are no variables; hasPendingBindings stays true
                // until executeBindings resets it.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables, so the id and value are ignored and true is returned for any id.
        boolean variableSet = true;
        return variableSet;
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
    /**
     * Starts with every bit set, so a rebind is reported as pending until the first
     * executeBindings.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete binding for the upgrade-details layout. The constructor maps eleven views from the
 * inflated tree, passes ten of them to the base class and keeps the LinearLayout root itself.
 * There are no variables or observed fields, so setVariable, onFieldChange and executeBindings
 * never change a view. Rebinding only clears the dirty flag.
 */
package com.aa.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.R;

public class FlightUpgradeDetailsBindingImpl extends FlightUpgradeDetailsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps each id to a slot of the bindings array, and the constructor reads the same slots,
        // so a slot changed here must change there too. Slot 0 is the root.
        sViewsWithIds.put(R.id.details_button, 1);
        sViewsWithIds.put(R.id.details_label, 2);
        sViewsWithIds.put(R.id.details_expanded_indicator, 3);
        sViewsWithIds.put(R.id.details_info_layout, 4);
        sViewsWithIds.put(R.id.details_divider, 5);
        sViewsWithIds.put(R.id.upgrades_required_label, 6);
        sViewsWithIds.put(R.id.upgrades_required_view, 7);
        sViewsWithIds.put(R.id.balance_divider, 8);
        sViewsWithIds.put(R.id.account_balance_label, 9);
        sViewsWithIds.put(R.id.account_balance_view, 10);
    }
    /**
     * The root LinearLayout from slot 0, held only by this class.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public FlightUpgradeDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root at 0 and the ten ids at 1 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FlightUpgradeDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not slot order; for
        // example, accountBalanceLabel comes first but is read from slot 9. The 0 means no fields
        // are observed.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.view.View) bindings[8]
            , (android.widget.FrameLayout) bindings[1]
            , (android.view.View) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.aa.android.widget.textview.AutoMinimizeTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag this binding uses.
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
        // Accepts any id and returns true without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag, which makes hasPendingBindings return false until the next
        // invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}

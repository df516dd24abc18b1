/*
 * Concrete binding for control_payment_option that has no expressions, so binding only locates the
 * views and clears a dirty flag.
 */
package com.aa.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;

public class ControlPaymentOptionBindingImpl extends ControlPaymentOptionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The ids map nine views to slots 1 to 9. Slot 0 is the root storedCardLayout, which gives
        // the ten slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.payment_details_row, 1);
        sViewsWithIds.put(R.id.stored_card_radio_button, 2);
        sViewsWithIds.put(R.id.stored_card_nick, 3);
        sViewsWithIds.put(R.id.stored_card_last_four, 4);
        sViewsWithIds.put(R.id.card_detail_row, 5);
        sViewsWithIds.put(R.id.card_detail_label, 6);
        sViewsWithIds.put(R.id.view_all_cards_row, 7);
        sViewsWithIds.put(R.id.view_all_cards_button, 8);
        sViewsWithIds.put(R.id.editable_indicator, 9);
    }

    /**
     * -1 marks work as pending until invalidateAll in the constructor sets the single bit 1.
     */
    private long mDirtyFlags = -1L;

    public ControlPaymentOptionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ControlPaymentOptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order. For example,
        // cardDetailLabel comes from slot 6 and cardDetailRow from slot 5.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[6], (TableRow) bindings[5], (AppCompatTextView) bindings[9], (TableRow) bindings[1], (AppCompatTextView) bindings[4], (RelativeLayout) bindings[0], (AppCompatTextView) bindings[3], (RadioButton) bindings[2], (AppCompatTextView) bindings[8], (TableRow) bindings[7]);
        this.storedCardLayout.setTag(null);

        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and stores nothing.
        return true;

    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // There are no observed fields, so every change notice is ignored.
        return false;
    }

    protected void executeBindings() {

        synchronized(this) {
            // Clears the pending bit and writes no view, so hasPendingBindings turns false after
            // the first pass.
            this.mDirtyFlags = 0L;
        }
    }
}

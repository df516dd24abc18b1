/*
 * Builds the add-payment binding by gathering the layout's views into an array with mapBindings
 * and passing each, cast to its type, to the parent constructor. The root ScrollView sits at index
 * 0, and the other 26 views take the slots listed in sViewsWithIds. There are no variables or
 * observed fields, so a rebind only clears the dirty flag.
 */
package com.aa.android.purchases.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aa.android.purchases.R;
import com.aa.android.widget.AAEditTextClearable;
import com.aa.android.widget.textview.AAEditText;
import com.aa.android.widget.textview.AATextView;

public class FragmentAddPaymentBindingImpl extends FragmentAddPaymentBinding {
    /**
     * The layout includes no other layouts, so none are resolved.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 holds the root, so slots run
     * from 1 to 26, giving 27 slots with the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * A nonzero value means a rebind is pending. Only bit 0 is ever set, and every access is
     * guarded by synchronized(this).
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.main_layout, 1);
        sViewsWithIds.put(R.id.cc_details_layout, 2);
        sViewsWithIds.put(R.id.scan_table_row, 3);
        sViewsWithIds.put(R.id.scan_card_button, 4);
        sViewsWithIds.put(R.id.scan_card_label, 5);
        sViewsWithIds.put(R.id.credit_card_type, 6);
        sViewsWithIds.put(R.id.cc_number, 7);
        sViewsWithIds.put(R.id.cc_number_masked, 8);
        sViewsWithIds.put(R.id.cc_number_validation, 9);
        sViewsWithIds.put(R.id.cc_number_count_down, 10);
        sViewsWithIds.put(R.id.cc_expiry, 11);
        sViewsWithIds.put(R.id.cc_expiry_validation, 12);
        sViewsWithIds.put(R.id.save_card_table_row, 13);
        sViewsWithIds.put(R.id.cc_store_to_aa_profile_checkbox, 14);
        sViewsWithIds.put(R.id.terms_text, 15);
        sViewsWithIds.put(R.id.cc_nickname_row, 16);
        sViewsWithIds.put(R.id.cc_nickname, 17);
        sViewsWithIds.put(R.id.name_as_it_appears, 18);
        sViewsWithIds.put(R.id.cc_name, 19);
        sViewsWithIds.put(R.id.address_label, 20);
        sViewsWithIds.put(R.id.cc_address1, 21);
        sViewsWithIds.put(R.id.cc_address2, 22);
        sViewsWithIds.put(R.id.cc_address_city, 23);
        sViewsWithIds.put(R.id.cc_address_state_spinner, 24);
        sViewsWithIds.put(R.id.cc_address_zip, 25);
        sViewsWithIds.put(R.id.done_button, 26);
    }

    public FragmentAddPaymentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 27 passed here must cover the root plus the 26 ids. For example, R.id.done_button
        // maps to slot 26, so bindings[26] becomes the doneButton argument.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    private FragmentAddPaymentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in its slot; a mismatch throws ClassCastException.
        // bindings[0], the root, becomes scrollLayout.
        super(bindingComponent, root, 0, (AATextView) bindings[20], (AAEditTextClearable) bindings[21], (AAEditTextClearable) bindings[22], (AAEditTextClearable) bindings[23], (Spinner) bindings[24], (AAEditTextClearable) bindings[25], (TableLayout) bindings[2], (AAEditTextClearable) bindings[11], (ImageView) bindings[12], (AAEditTextClearable) bindings[19], (AAEditTextClearable) bindings[17], (TableRow) bindings[16], (AAEditTextClearable) bindings[7], (AATextView) bindings[10], (AAEditText) bindings[8], (ImageView) bindings[9], (CheckBox) bindings[14], (ImageView) bindings[6], (Button) bindings[26], (LinearLayout) bindings[1], (AATextView) bindings[18], (TableRow) bindings[13], (ImageView) bindings[4], (AATextView) bindings[5], (TableRow) bindings[3], (ScrollView) bindings[0], (AATextView) bindings[15]);
        // -1L sets every bit, so the binding counts as dirty from the start. invalidateAll then
        // narrows the flags to bit 0.
        this.mDirtyFlags = -1L;
        // Clears the layout tag the mapper already checked, then setRootTag links this binding to
        // the root view.
        this.scrollLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests the first executeBindings pass.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from invalidateAll until executeBindings resets the flags to 0.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int isAdded) {
        // No observable fields are registered, so every change report is ignored.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variableId, including ids this layout does not declare, and stores
        // nothing.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // Reads and zeroes the flags under the lock. No view is updated afterwards, so
            // hasPendingBindings becomes false.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
}

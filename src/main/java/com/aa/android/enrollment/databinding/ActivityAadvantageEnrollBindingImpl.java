/*
 * Gives the concrete binding for the enrollment layout. A static table assigns each form view id a
 * slot from 1 to 26 in the array that mapBindings fills, with the root ScrollView in slot 0. The
 * constructor feeds those slots to the superclass in its parameter order. With no variables or
 * observed fields, setVariable accepts any id, onFieldChange ignores changes, and executeBindings
 * only clears the dirty flags.
 */
package com.aa.android.enrollment.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aa.android.enrollment.R;
import com.aa.android.widget.textview.AAButton;
import com.aa.android.widget.textview.AACheckBox;
import com.aa.android.widget.textview.AALollipopEditText;
import com.aa.android.widget.textview.AATextView;

public class ActivityAadvantageEnrollBindingImpl extends ActivityAadvantageEnrollBinding {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Numbering starts at 1 because slot 0 of the bindings array holds the root view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.enroll_name_first, 1);
        sViewsWithIds.put(R.id.enroll_name_middle, 2);
        sViewsWithIds.put(R.id.enroll_name_last, 3);
        sViewsWithIds.put(R.id.enroll_name_suffix, 4);
        sViewsWithIds.put(R.id.enroll_birthdate_date, 5);
        sViewsWithIds.put(R.id.enroll_email_1, 6);
        sViewsWithIds.put(R.id.enroll_email_2, 7);
        sViewsWithIds.put(R.id.enroll_phone_country_code, 8);
        sViewsWithIds.put(R.id.enroll_phone_area_code, 9);
        sViewsWithIds.put(R.id.enroll_phone_number, 10);
        sViewsWithIds.put(R.id.enroll_phone_ext, 11);
        sViewsWithIds.put(R.id.enroll_phone_type, 12);
        sViewsWithIds.put(R.id.enroll_address_country, 13);
        sViewsWithIds.put(R.id.enroll_address_street_1, 14);
        sViewsWithIds.put(R.id.enroll_address_street_2, 15);
        sViewsWithIds.put(R.id.enroll_address_city, 16);
        sViewsWithIds.put(R.id.enroll_address_state, 17);
        sViewsWithIds.put(R.id.enroll_address_zip, 18);
        sViewsWithIds.put(R.id.enroll_username, 19);
        sViewsWithIds.put(R.id.enroll_password_1, 20);
        sViewsWithIds.put(R.id.enroll_password_2, 21);
        sViewsWithIds.put(R.id.stay_logged_in, 22);
        sViewsWithIds.put(R.id.enroll_accept_terms, 23);
        sViewsWithIds.put(R.id.terms_and_conditions, 24);
        sViewsWithIds.put(R.id.coppa_compliance_message, 25);
        sViewsWithIds.put(R.id.submit, 26);
    }
    // views
    @NonNull
    private final ScrollView mboundView0;

    public ActivityAadvantageEnrollBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 slots are one for the root plus the 26 ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityAadvantageEnrollBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. The first view
        // parameter, coppaComplianceMessage, takes bindings[25], matching the id registered with
        // 25. The 0 says no fields are observed.
        super(bindingComponent, root, 0
            , (AATextView) bindings[25]
            , (CheckBox) bindings[23]
            , (AALollipopEditText) bindings[16]
            , (Spinner) bindings[13]
            , (Spinner) bindings[17]
            , (AALollipopEditText) bindings[14]
            , (AALollipopEditText) bindings[15]
            , (AALollipopEditText) bindings[18]
            , (AALollipopEditText) bindings[5]
            , (AALollipopEditText) bindings[6]
            , (AALollipopEditText) bindings[7]
            , (AALollipopEditText) bindings[1]
            , (AALollipopEditText) bindings[3]
            , (AALollipopEditText) bindings[2]
            , (Spinner) bindings[4]
            , (AALollipopEditText) bindings[20]
            , (AALollipopEditText) bindings[21]
            , (AALollipopEditText) bindings[9]
            , (Spinner) bindings[8]
            , (AALollipopEditText) bindings[11]
            , (AALollipopEditText) bindings[10]
            , (Spinner) bindings[12]
            , (AALollipopEditText) bindings[19]
            , (AACheckBox) bindings[22]
            , (AAButton) bindings[26]
            , (AATextView) bindings[24]
            );
        // The cast requires the layout's root, in slot 0, to be a ScrollView.
        this.mboundView0 = (ScrollView) bindings[0];
        // Clears the tag that data binding placed on the root in the layout, once mapBindings has
        // read it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding(root) can return it.
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit stands for "rebind all", since no per-variable bits exist.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; it schedules executeBindings rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is pending. Once executeBindings resets the flags to 0,
            // this returns false until the next invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId or value; nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and zeroed in one locked step, so an invalidateAll from another
        // thread either lands before the read or sets the bit again afterward.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds changeseat_review, a layout with no includes and no variables. The static table gives ten
 * views with ids slots 1 to 10, and the root takes slot 0 of the 11-slot array that mapBindings
 * fills. The private constructor passes those slots to the superclass in its parameter order,
 * untags the root and schedules a first pass. The only state is a single dirty bit in a long
 * guarded by the instance lock; executeBindings clears it and has nothing to apply.
 */
package com.aa.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ChangeseatReviewBindingImpl extends ChangeseatReviewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // A null include table means mapBindings treats no child as an included binding.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers must match the bindings[] indices cast in the private constructor;
        // for example, total_amount_text is slot 2 and becomes the last superclass argument.
        sViewsWithIds.put(com.aa.android.R.id.review_text, 1);
        sViewsWithIds.put(com.aa.android.R.id.total_amount_text, 2);
        sViewsWithIds.put(com.aa.android.R.id.content_holder, 3);
        sViewsWithIds.put(com.aa.android.R.id.agreement_text, 4);
        sViewsWithIds.put(com.aa.android.R.id.cc_name_text, 5);
        sViewsWithIds.put(com.aa.android.R.id.cc_number_text, 6);
        sViewsWithIds.put(com.aa.android.R.id.email_input, 7);
        sViewsWithIds.put(com.aa.android.R.id.terms_agreement_checkbox, 8);
        sViewsWithIds.put(com.aa.android.R.id.terms_and_conditions, 9);
        sViewsWithIds.put(com.aa.android.R.id.purchase_button, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ChangeseatReviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the root plus the ten views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ChangeseatReviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, so the base class never routes a field change here.
        super(bindingComponent, root, 0
            , (com.aa.android.widget.textview.AATextView) bindings[4]
            , (com.aa.android.widget.textview.AATextView) bindings[5]
            , (com.aa.android.widget.textview.AATextView) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (com.aa.android.widget.textview.AAEditText) bindings[7]
            , (com.aa.android.widget.textview.AAButton) bindings[10]
            , (com.aa.android.widget.textview.AATextView) bindings[1]
            , (android.widget.CheckBox) bindings[8]
            , (com.aa.android.widget.textview.AATextView) bindings[9]
            , (com.aa.android.widget.textview.AATextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the mapping tag on the root layout so it is not read as a binding tag again.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so a later lookup for that view returns this
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag; setting it makes hasPendingBindings true until the next
                // executeBindings.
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
        // Stores nothing and returns true for every variable id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock marks the pending pass as consumed, even though no
        // expression depends on the snapshot.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so every change is reported as not needing a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

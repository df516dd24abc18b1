/*
 * Binds a Benefit model's title and description into the two text views of a list-item layout,
 * while the icon view is only looked up and handed to the base class. The constructor maps the
 * inflated views into a four-slot array, clears their tags and marks the binding dirty so a first
 * rebind is scheduled. setBenefit, or setVariable with id 19, stores the model, sets dirty bit 0x1
 * and requests a rebind. executeBindings then takes and clears the flags under the object's lock
 * and writes both texts when either bit is set.
 */
package com.aa.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.R;

public class ListitemLfbuBenefitBindingImpl extends ListitemLfbuBenefitBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The icon is the only view registered here, at slot 3, which the private constructor
        // casts to ImageView for the base class.
        sViewsWithIds.put(R.id.icon_view, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;

    public ListitemLfbuBenefitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four is the slot count: slots 0 to 2 for the root and the two text views, and slot 3 for
        // the icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListitemLfbuBenefitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set, but executeBindings tests the 0x3 mask, so a full
                // invalidate still rewrites both texts even before any benefit is set.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // 19 is the only variable id this binding accepts; any other id returns false and changes
        // no state.
        if (19 == variableId) {
            setBenefit((com.aa.android.model.Benefit) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBenefit(@Nullable com.aa.android.model.Benefit Benefit) {
        this.mBenefit = Benefit;
        synchronized(this) {
            // OR-ing keeps a pending 0x2 from invalidateAll, so both causes are served by one
            // executeBindings pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setBenefit that arrives during binding
            // sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field/method values
        com.aa.android.model.Benefit benefit = mBenefit;
        java.lang.String benefitTitle = null;
        java.lang.String benefitDescription = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null benefit both strings stay null, so the text views are set to null
                // text rather than keeping their old values.
                if (benefit != null) {
                    // read benefit.description
                    benefitDescription = benefit.getDescription();
                    // read benefit.title
                    benefitTitle = benefit.getTitle();
                }
        }
        // Both views are written together, so a change to either field of the benefit refreshes
        // the title and the description.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, benefitTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, benefitDescription);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): benefit
        flag 1 (0x2L): null
    flag mapping end*/
}

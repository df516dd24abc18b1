/*
 * Binds the restrictions fragment layout to a RestrictionsModel. Replacing the model, or a
 * property change on it, sets bits in mDirtyFlags, and executeBindings later copies the header,
 * subheader and action text into two text views and the button. Each bit names one reason to
 * refresh, so only the affected views are rewritten. All reads and writes of mDirtyFlags are
 * synchronized on this, so setting and clearing bits never interleave.
 */
package com.aa.android.basiceconomyrestrictions.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aa.android.basiceconomyrestrictions.BR;

public class FragmentRestrictionsBindingImpl extends FragmentRestrictionsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expression get fixed slots 6 to 8 in the bindings
        // array; mapBindings fills the other slots, 0 to 5, from the layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.aa.android.basiceconomyrestrictions.R.id.additionalFlightInfoContent, 6);
        sViewsWithIds.put(com.aa.android.basiceconomyrestrictions.R.id.restrictions_recycler_view, 7);
        sViewsWithIds.put(com.aa.android.basiceconomyrestrictions.R.id.restrictions_footer_recycler_view, 8);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final com.aa.android.widget.textview.AATextView mboundView3;
    @NonNull
    private final com.aa.android.widget.textview.AATextView mboundView4;

    public FragmentRestrictionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 is the size of the bindings array, one slot per mapped view, indices 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentRestrictionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: only the model, observed as field 0, is tracked for
        // changes.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (com.aa.android.widget.textview.AAButton) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            );
        this.additionalFlightInfoSpinner.setTag(null);
        this.gotItBtn.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.aa.android.widget.textview.AATextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.aa.android.widget.textview.AATextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Starting with the full-refresh bit 0x20 makes the first executeBindings pass write every
        // text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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
        // Unknown ids return false, so the caller can tell that this layout does not declare the
        // variable.
        if (BR.restrictionsViewModel == variableId) {
            setRestrictionsViewModel((com.aa.android.basiceconomyrestrictions.viewmodel.RestrictionsFragmentViewModel) variable);
        }
        else if (BR.restrictionsModel == variableId) {
            setRestrictionsModel((com.aa.android.basiceconomyrestrictions.model.RestrictionsModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRestrictionsViewModel(@Nullable com.aa.android.basiceconomyrestrictions.viewmodel.RestrictionsFragmentViewModel RestrictionsViewModel) {
        // The view model is only stored; no expression in executeBindings reads it, so no dirty
        // bit or rebind follows.
        this.mRestrictionsViewModel = RestrictionsViewModel;
    }

    public void setRestrictionsModel(@Nullable com.aa.android.basiceconomyrestrictions.model.RestrictionsModel RestrictionsModel) {
        // Registers the new model as observed local field 0, so its later property changes arrive
        // in onFieldChange with localFieldId 0.
        updateRegistration(0, RestrictionsModel);
        this.mRestrictionsModel = RestrictionsModel;
        synchronized(this) {
            // Bit 0x1 is part of all three masks, so replacing the model refreshes the header,
            // subheader and button text; a null model sets all three to null.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.restrictionsModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRestrictionsModel((com.aa.android.basiceconomyrestrictions.model.RestrictionsModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRestrictionsModel(com.aa.android.basiceconomyrestrictions.model.RestrictionsModel RestrictionsModel, int fieldId) {
        // BR._all means any property may have changed, so it takes the model bit 0x1, which
        // refreshes all three texts; each named property sets only its own bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.restrictionsHeader) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.restrictionsSubHeader) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.restrictionsActionText) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Properties this layout does not display return false, so no rebind is scheduled for
        // them.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock means a change arriving during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String restrictionsModelRestrictionsSubHeader = null;
        java.lang.String restrictionsModelRestrictionsHeader = null;
        com.aa.android.basiceconomyrestrictions.model.RestrictionsModel restrictionsModel = mRestrictionsModel;
        java.lang.String restrictionsModelRestrictionsActionText = null;

        // 0x3d is the union of the three masks below, and each mask is its property bit plus 0x1
        // (model replaced) and 0x20 (full refresh). For example, a header change sets 0x4: 0x4 &
        // 0x25 is nonzero while 0x4 & 0x29 and 0x4 & 0x31 are zero, so only mboundView3 is read
        // and set.
        if ((dirtyFlags & 0x3dL) != 0) {

            if ((dirtyFlags & 0x29L) != 0) {
                if (restrictionsModel != null) {
                    // read restrictionsModel.restrictionsSubHeader
                    restrictionsModelRestrictionsSubHeader = restrictionsModel.getRestrictionsSubHeader();
                }
            }
            if ((dirtyFlags & 0x25L) != 0) {
                if (restrictionsModel != null) {
                    // read restrictionsModel.restrictionsHeader
                    restrictionsModelRestrictionsHeader = restrictionsModel.getRestrictionsHeader();
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {
                if (restrictionsModel != null) {
                    // read restrictionsModel.restrictionsActionText
                    restrictionsModelRestrictionsActionText = restrictionsModel.getRestrictionsActionText();
                }
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gotItBtn, restrictionsModelRestrictionsActionText);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, restrictionsModelRestrictionsHeader);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, restrictionsModelRestrictionsSubHeader);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds a RestrictionsModel to one list row made of a card, an image, a text view and a separate
 * restrictions text view. Setting the model, or a change to its footer or lineText property, sets
 * bits in mDirtyFlags under a lock and asks for a rebind. executeBindings later takes and clears
 * those bits in one step and updates only the views whose inputs changed. The footer flag switches
 * the row between two forms: when true the image and first text are gone and restrictionsTextview
 * shows, and when false the reverse. Both text views get the same lineText.
 */
package com.aa.android.basiceconomyrestrictions.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.basiceconomyrestrictions.BR;

public class RestrictionsListItemBindingImpl extends RestrictionsListItemBinding {

    /**
     * Null include and id tables mean no included layouts and no id-only views, so mapBindings
     * finds views only by their binding tags.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final com.aa.android.widget.AACardView mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final com.aa.android.widget.textview.AATextView mboundView2;

    public RestrictionsListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the four tagged views into an array by index: 0 the card, 1 the
        // image, 2 the text and 3 restrictionsTextview, which the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RestrictionsListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding tracks; the model is registered
        // under local id 0 in setRestrictionsModel.
        super(bindingComponent, root, 1
            , (com.aa.android.widget.textview.AATextView) bindings[3]
            );
        this.mboundView0 = (com.aa.android.widget.AACardView) bindings[0];
        // Each view's binding tag is cleared once the view has been stored in its field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.aa.android.widget.textview.AATextView) bindings[2];
        this.mboundView2.setTag(null);
        this.restrictionsTextview.setTag(null);
        setRootTag(root);
        // This runs after the field initializer, so mDirtyFlags ends as 0x8 alone and the first
        // pass binds every view from the current, possibly null, model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit, and every mask in executeBindings (0xf, 0xb, 0xd)
                // includes it, so all views are rebound.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With no child bindings, only this binding's own flags decide the answer.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only restrictionsModel is known here; any other id returns false so the caller can tell
        // the variable was not taken.
        if (BR.restrictionsModel == variableId) {
            setRestrictionsModel((com.aa.android.basiceconomyrestrictions.model.RestrictionsModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRestrictionsModel(@Nullable com.aa.android.basiceconomyrestrictions.model.RestrictionsModel RestrictionsModel) {
        // Moves the change listener from the old model to the new one under id 0, so property
        // changes reach onFieldChange; a null model only unregisters.
        updateRegistration(0, RestrictionsModel);
        this.mRestrictionsModel = RestrictionsModel;
        synchronized(this) {
            // Bit 0x1 marks the whole model as replaced, which selects both the visibility and the
            // text updates.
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
        // _all means any property may have changed, so it is treated like a new model with bit
        // 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.footer) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.lineText) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Other properties are ignored; returning false means no rebind is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing in one locked step means a change that arrives during binding sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String restrictionsModelLineText = null;
        boolean footerFlag = false;
        int restrictionsTextviewVisibilityInt = 0;
        int footerInt = 0;
        com.aa.android.basiceconomyrestrictions.model.RestrictionsModel restrictionsModel = mRestrictionsModel;

        // 0xb is model, footer or full refresh and selects the visibility work; 0xd is model,
        // lineText or full refresh and selects the text work. A footer-only change (0x2) passes
        // 0xb but not 0xd.
        if ((dirtyFlags & 0xfL) != 0) {
            if((dirtyFlags & 0xbL) != 0) {
                // A null model leaves footerFlag false and lineText null, so the image and first
                // text show and the text is empty.
                if(restrictionsModel != null) {
                    // read restrictionsModel.footer
                    footerFlag = restrictionsModel.isFooter();
                }
                if((dirtyFlags & 0xbL) != 0) {
                    if(footerFlag) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }

                    // read footer ? VISIBLE : GONE
                    restrictionsTextviewVisibilityInt = footerFlag ? android.view.View.VISIBLE : android.view.View.GONE;
                    // read footer ? GONE : VISIBLE
                    footerInt = footerFlag ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (restrictionsModel != null) {
                    // read restrictionsModel.lineText
                    restrictionsModelLineText = restrictionsModel.getLineText();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xbL) != 0) {
            // api target 1
            this.mboundView1.setVisibility(footerInt);
            this.mboundView2.setVisibility(footerInt);
            this.restrictionsTextview.setVisibility(restrictionsTextviewVisibilityInt);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // api target 1
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, restrictionsModelLineText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.restrictionsTextview, restrictionsModelLineText);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): restrictionsModel
        flag 1 (0x2L): restrictionsModel.footer
        flag 2 (0x4L): restrictionsModel.lineText
        flag 3 (0x8L): null
        flag 4 (0x10L): restrictionsModel.footer ? VISIBLE : GONE
        flag 5 (0x20L): restrictionsModel.footer ? VISIBLE : GONE
        flag 6 (0x40L): restrictionsModel.footer ? GONE : VISIBLE
        flag 7 (0x80L): restrictionsModel.footer ? GONE : VISIBLE
    flag mapping end*/
}

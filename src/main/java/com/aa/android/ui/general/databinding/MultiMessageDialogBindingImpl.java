/*
 * Keeps the dialog's two buttons in step with a MultiMessageDialogViewModel, whose five LiveData
 * values drive the secondary button's visibility, text and style and the submit button's text and
 * style. The shared state is the bitmask mDirtyFlags, always touched inside synchronized(this).
 * setViewmodel, invalidateAll and LiveData change callbacks set bits and request a rebind.
 * executeBindings then takes and clears the mask, re-reads only the dirty values and pushes them
 * to the views. Each LiveData is observed through a numbered slot from 0 to 4, and onFieldChange
 * maps a slot back to its bit.
 */
package com.aa.android.ui.general.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aa.android.ui.general.BR;
import com.aa.android.ui.general.R;

public class MultiMessageDialogBindingImpl extends MultiMessageDialogBinding {

    /**
     * There are no included layouts, so mapBindings gets no include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views with ids but no binding expression get fixed positions in the bindings array:
        // product_change_view at 3 and divider at 4. Positions 0 to 2 hold the tagged views, which
        // are the layout root and the two buttons, as the casts below show.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.product_change_view, 3);
        sViewsWithIds.put(R.id.divider, 4);
    }

    public MultiMessageDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a five-element array that the private
        // constructor unpacks by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MultiMessageDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This 5 is the count of observable fields, one for each LiveData slot used in
        // executeBindings; it is not the size of the bindings array.
        super(bindingComponent, root, 5
            , (android.view.View) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.aa.android.widget.multimessage.view.MultiMessageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Clearing the tags that mapBindings used to find these views frees them for other uses.
        // setRootTag then links the root view back to this binding so the binding can be found
        // from it.
        this.multiMessageLayout.setTag(null);
        this.secondaryButton.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        // Starting dirty makes the first executeBindings fill in every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 0x40 is part of every mask tested in
                // executeBindings, so on its own it forces all five groups to rebind.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed, including bits set after the last
            // executeBindings took the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the viewmodel variable is known here. Any other id returns false, so a caller using
        // generic variable ids can tell that this layout does not declare it. A null value is
        // accepted and clears the model.
        boolean variableSet = true;
        if (BR.viewmodel == variableId) {
            setViewmodel((com.aa.android.widget.multimessage.viewmodel.MultiMessageDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.aa.android.widget.multimessage.viewmodel.MultiMessageDialogViewModel Viewmodel) {
        // The field is written before the flag, so a binding pass that sees bit 0x20 also reads
        // the new model.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x20 appears in all five group masks, so a new or null model re-reads every
            // button property and re-registers every observer.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration in executeBindings,
        // so these cases must match those slots: 0 is visibility, 1 secondary style, 2 secondary
        // text, 3 primary text and 4 primary style. An unknown slot returns false, so no rebind is
        // requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelSecondaryButtonIsVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewmodelSecondaryButtonStyle((androidx.lifecycle.MutableLiveData<com.aa.android.widget.button.model.ButtonStyle>) object, fieldId);
            case 2 :
                return onChangeViewmodelSecondaryButtonText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewmodelPrimaryButtonText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewmodelPrimaryButtonStyle((androidx.lifecycle.MutableLiveData<com.aa.android.widget.button.model.ButtonStyle>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelSecondaryButtonIsVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewmodelSecondaryButtonIsVisible, int fieldId) {
        // Only a whole-value change (BR._all) marks bit 0x1. Returning true tells the base class
        // that a rebind is needed. The four handlers below follow the same pattern with their own
        // bits.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelSecondaryButtonStyle(androidx.lifecycle.MutableLiveData<com.aa.android.widget.button.model.ButtonStyle> ViewmodelSecondaryButtonStyle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelSecondaryButtonText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelSecondaryButtonText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelPrimaryButtonText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelPrimaryButtonText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelPrimaryButtonStyle(androidx.lifecycle.MutableLiveData<com.aa.android.widget.button.model.ButtonStyle> ViewmodelPrimaryButtonStyle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared in one locked step. A change that arrives while the
            // views are being updated then sets a fresh bit and gets its own pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelSecondaryButtonTextGetValue = null;
        androidx.lifecycle.MutableLiveData<com.aa.android.widget.button.model.ButtonStyle> viewmodelPrimaryButtonStyle = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewmodelSecondaryButtonIsVisible = null;
        java.lang.String viewmodelPrimaryButtonTextGetValue = null;
        androidx.lifecycle.MutableLiveData<com.aa.android.widget.button.model.ButtonStyle> viewmodelSecondaryButtonStyle = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelPrimaryButtonText = null;
        com.aa.android.widget.multimessage.viewmodel.MultiMessageDialogViewModel viewmodel = mViewmodel;
        com.aa.android.widget.button.model.ButtonStyle viewmodelSecondaryButtonStyle_androidWidgetButtonModelButtonStyle = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelSecondaryButtonText = null;
        boolean viewmodelSecondaryButtonIsVisibleSafeUnbox = false;
        int viewmodelSecondaryButtonIsVisibleViewVISIBLEViewGONE = 0;
        java.lang.Boolean viewmodelSecondaryButtonIsVisibleViewmodelSecondaryButtonIsVisible = null;
        com.aa.android.widget.button.model.ButtonStyle viewmodelPrimaryButtonStyle_androidWidgetButtonModelButtonStyle = null;

        // 0x7f covers bits 0 to 6. If none of them is set there is nothing to re-read, and every
        // view update below is skipped too.
        if ((dirtyFlags & 0x7fL) != 0) {


                // Each group mask combines one property's own bit with 0x20 (model replaced) and
                // 0x40 (invalidateAll). For example, if only primaryButtonText posts a value,
                // dirtyFlags is 0x8, which matches only 0x68, so only the submit button's text is
                // re-read and set.
                if (((dirtyFlags & 0x61L) != 0)) {

                        if (viewmodel != null) {
                            // read viewmodel.secondaryButtonIsVisible()
                            viewmodelSecondaryButtonIsVisible = viewmodel.getSecondaryButtonIsVisible();
                        }
                    // This runs even when the LiveData is null. Re-registering slot 0 moves the
                    // observer off the old model's LiveData, and a null argument leaves the slot
                    // unobserved.
                    updateLiveDataRegistration(0, viewmodelSecondaryButtonIsVisible);


                    if (viewmodelSecondaryButtonIsVisible != null) {
                        // read viewmodel.secondaryButtonIsVisible.getValue()
                        viewmodelSecondaryButtonIsVisibleViewmodelSecondaryButtonIsVisible = viewmodelSecondaryButtonIsVisible.getValue();
                    }


                    // safeUnbox turns a null Boolean into false, whether the model, the LiveData
                    // or its value is missing, so the secondary button then becomes GONE.
                    viewmodelSecondaryButtonIsVisibleSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelSecondaryButtonIsVisibleViewmodelSecondaryButtonIsVisible);
                    if((dirtyFlags & 0x61L) != 0) {
                        if(viewmodelSecondaryButtonIsVisibleSafeUnbox) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }
                    viewmodelSecondaryButtonIsVisibleViewVISIBLEViewGONE = viewmodelSecondaryButtonIsVisibleSafeUnbox ? android.view.View.VISIBLE : android.view.View.GONE;
                }

                if ((dirtyFlags & 0x62L) != 0) {

                        if (viewmodel != null) {
                            // read viewmodel.secondaryButtonStyle
                            viewmodelSecondaryButtonStyle = viewmodel.getSecondaryButtonStyle();
                        }
                    // Slot 1 must match case 1 in onFieldChange. A null LiveData or value leaves
                    // the style null for the adapter call below.
                    updateLiveDataRegistration(1, viewmodelSecondaryButtonStyle);


                    if (viewmodelSecondaryButtonStyle != null) {
                        // read viewmodel.secondaryButtonStyle.getValue()
                        viewmodelSecondaryButtonStyle_androidWidgetButtonModelButtonStyle = viewmodelSecondaryButtonStyle.getValue();
                    }
                }
                if ((dirtyFlags & 0x64L) != 0) {

                        if (viewmodel != null) {
                            // read viewmodel.secondaryButtonText
                            viewmodelSecondaryButtonText = viewmodel.getSecondaryButtonText();
                        }
                    // A missing text value is passed on to setText as null.
                    updateLiveDataRegistration(2, viewmodelSecondaryButtonText);


                    if (viewmodelSecondaryButtonText != null) {
                        // read viewmodel.secondaryButtonText.getValue()
                        viewmodelSecondaryButtonTextGetValue = viewmodelSecondaryButtonText.getValue();
                    }
                }
                // Slots 3 and 4 repeat the same read, register and read pattern for the submit
                // button; their numbers must stay in step with onFieldChange.
                if ((dirtyFlags & 0x68L) != 0) {

                        if (viewmodel != null) {
                            // read viewmodel.primaryButtonText
                            viewmodelPrimaryButtonText = viewmodel.getPrimaryButtonText();
                        }
                    updateLiveDataRegistration(3, viewmodelPrimaryButtonText);


                    if (viewmodelPrimaryButtonText != null) {
                        // read viewmodel.primaryButtonText.getValue()
                        viewmodelPrimaryButtonTextGetValue = viewmodelPrimaryButtonText.getValue();
                    }
                }
                if ((dirtyFlags & 0x70L) != 0) {

                        if (viewmodel != null) {
                            // read viewmodel.primaryButtonStyle
                            viewmodelPrimaryButtonStyle = viewmodel.getPrimaryButtonStyle();
                        }
                    updateLiveDataRegistration(4, viewmodelPrimaryButtonStyle);


                    if (viewmodelPrimaryButtonStyle != null) {
                        // read viewmodel.primaryButtonStyle.getValue()
                        viewmodelPrimaryButtonStyle_androidWidgetButtonModelButtonStyle = viewmodelPrimaryButtonStyle.getValue();
                    }
                }
        }
        // Views are written only after every value has been read. Each write is guarded by the
        // same mask that decided whether its value was re-read, so a view never gets the null
        // default of a value that was skipped.
        if ((dirtyFlags & 0x61L) != 0) {

            this.secondaryButton.setVisibility(viewmodelSecondaryButtonIsVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryButton, viewmodelSecondaryButtonTextGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            com.aa.android.widget.multimessage.viewmodel.MultiMessageViewBindingAdapterKt.updateDialogButtonStyle(this.secondaryButton, viewmodelSecondaryButtonStyle_androidWidgetButtonModelButtonStyle);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.submitButton, viewmodelPrimaryButtonTextGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            com.aa.android.widget.multimessage.viewmodel.MultiMessageViewBindingAdapterKt.updateDialogButtonStyle(this.submitButton, viewmodelPrimaryButtonStyle_androidWidgetButtonModelButtonStyle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.secondaryButtonIsVisible
        flag 1 (0x2L): viewmodel.secondaryButtonStyle
        flag 2 (0x4L): viewmodel.secondaryButtonText
        flag 3 (0x8L): viewmodel.primaryButtonText
        flag 4 (0x10L): viewmodel.primaryButtonStyle
        flag 5 (0x20L): viewmodel
        flag 6 (0x40L): invalidateAll
        flag 7 (0x80L): viewmodel.secondaryButtonIsVisible.getValue() ? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewmodel.secondaryButtonIsVisible.getValue() ? View.VISIBLE : View.GONE
    flag mapping end*/
}

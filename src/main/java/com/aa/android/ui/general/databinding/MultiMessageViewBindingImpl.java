/*
 * Keeps a multi-message layout in step with a MultiMessageViewModel. The constructor maps the
 * inflated views. setViewModel and invalidateAll mark work in mDirtyFlags, and each of six
 * LiveData properties, once registered, marks its own bit through onFieldChange when its value
 * changes. executeBindings then snapshots and clears those bits, re-reads only the properties
 * whose bits are set, and pushes the values into the views through setText, setVisibility and the
 * MultiMessageViewBindingAdapterKt helpers. Every read or write of the flags is inside
 * synchronized(this), so a change that lands while a bind is running marks the next pass instead
 * of being lost.
 */
package com.aa.android.ui.general.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.ui.general.BR;
import com.aa.android.ui.general.R;

/**
 * Each watched input owns one bit of mDirtyFlags. Every view update below is gated by a mask made
 * of that input's bit plus 0x40 (new model) and 0x80 (full refresh).
 */
public class MultiMessageViewBindingImpl extends MultiMessageViewBinding {

    /**
     * There are no included layouts, so mapBindings has no nested bindings to build.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression, mapped to their slot in the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 8 to 10 come after the root (slot 0) and the seven bound views (slots 1 to 7),
        // which gives the array size of 11 used below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.total_paid_horizontal_bar, 8);
        sViewsWithIds.put(R.id.product_result_horizontal_bar, 9);
        sViewsWithIds.put(R.id.product_result_detail_content_parent, 10);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MultiMessageViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills all eleven slots before the private constructor hands them to the base
        // class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private MultiMessageViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the count of watched LiveData fields and must match registration ids 0 to 5 in
        // executeBindings and the cases in onFieldChange. Each cast must match the view type at
        // that slot, or construction fails with ClassCastException.
        super(bindingComponent, root, 6
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ScrollView) bindings[10]
            , (androidx.constraintlayout.widget.Group) bindings[7]
            , (android.view.View) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.constraintlayout.widget.Group) bindings[5]
            , (android.view.View) bindings[8]
            );
        // Clears the tags used to locate the bound views. The id-only views in slots 8 to 10 are
        // looked up by id, not tag, and are left as they are.
        this.icon.setTag(null);
        this.infocopy2Test.setTag(null);
        this.informativeCopy.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.productResultContent.setTag(null);
        this.productResultDetailGroup.setTag(null);
        this.title.setTag(null);
        this.totalPaidGroup.setTag(null);
        setRootTag(root);
        // Queues the first full bind, so the views are filled even before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 0x80 alone is enough because every mask tested
                // in executeBindings includes it, so every view is rebound. From the constructor
                // it also replaces the all-ones start value of mDirtyFlags.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one set after the last snapshot was taken, means a bind is
            // still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is known. Any other id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((com.aa.android.widget.multimessage.viewmodel.MultiMessageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.aa.android.widget.multimessage.viewmodel.MultiMessageViewModel ViewModel) {
        // Bit 0x40 is in every mask, so the next pass re-reads all six properties and re-registers
        // them against the new model. A null model is accepted and blanks every bound value.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration, so case n must set bit 1 <<
        // n. For example, case 4 (title) sets 0x10, which only the two 0xd0 blocks test.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelImageResourceId((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelTitleColor((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelResults((androidx.lifecycle.MutableLiveData<java.util.List<com.aa.android.widget.multimessage.MessageProvider>>) object, fieldId);
            case 3 :
                return onChangeViewModelInfoCopy2((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelInformationCopy((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelImageResourceId(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelImageResourceId, int fieldId) {
        // Only a whole-value change (BR._all) sets the bit and returns true to ask for a rebind.
        // Any other field id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleColor(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelTitleColor, int fieldId) {
        // Bit 0x2 feeds only the 0xc2 blocks, so a color change leaves the title text alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelResults(androidx.lifecycle.MutableLiveData<java.util.List<com.aa.android.widget.multimessage.MessageProvider>> ViewModelResults, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInfoCopy2(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelInfoCopy2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInformationCopy(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelInformationCopy, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen under one lock, before any view is touched. A LiveData
            // change during this pass therefore sets a fresh bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelImageResourceIdGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelTitleColor = null;
        com.aa.android.widget.multimessage.viewmodel.MultiMessageViewModel viewModel = mViewModel;
        int viewModelShowInformativeCopyViewVISIBLEViewModelShowInformativeCopyViewGONE = 0;
        java.lang.String viewModelInfoCopy2GetValue = null;
        int viewModelShowProductResultsViewVISIBLEViewModelShowProductResultsViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelImageResourceId = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelInformationCopy = null;
        int viewModelShowTotalPaidViewVISIBLEViewModelShowTotalPaidViewGONE = 0;
        java.lang.String viewModelInformationCopyGetValue = null;
        java.lang.Integer viewModelTitleColorGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelInfoCopy2 = null;
        boolean viewModelShowProductResults = false;
        boolean viewModelShowInformativeCopy = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTitle = null;
        boolean viewModelShowInfoCopy2 = false;
        java.util.List<com.aa.android.widget.multimessage.MessageProvider> viewModelResultsGetValue = null;
        androidx.lifecycle.MutableLiveData<java.util.List<com.aa.android.widget.multimessage.MessageProvider>> viewModelResults = null;
        java.lang.String viewModelTitleGetValue = null;

        // 0xff covers the six property bits plus 0x40 and 0x80. If none of them is set, nothing is
        // read.
        if ((dirtyFlags & 0xffL) != 0) {


            // The block runs when the model was replaced, a full refresh was asked for, or this
            // property changed. Example: only imageResourceId fires, flags are 0x1, 0x1 & 0xc1 is
            // nonzero, and this block runs while the 0xc2 to 0xe0 blocks skip.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.imageResourceId
                        viewModelImageResourceId = viewModel.getImageResourceId();
                    }
                    // Registration id 0 pairs with case 0 in onFieldChange and bit 0x1. This call
                    // runs even with a null model, passing a null LiveData.
                    updateLiveDataRegistration(0, viewModelImageResourceId);


                    // A null model or LiveData leaves the value null, and the image adapter
                    // receives that null.
                    if (viewModelImageResourceId != null) {
                        // read viewModel.imageResourceId.getValue()
                        viewModelImageResourceIdGetValue = viewModelImageResourceId.getValue();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.titleColor
                        viewModelTitleColor = viewModel.getTitleColor();
                    }
                    updateLiveDataRegistration(1, viewModelTitleColor);


                    if (viewModelTitleColor != null) {
                        // read viewModel.titleColor.getValue()
                        viewModelTitleColorGetValue = viewModelTitleColor.getValue();
                    }
            }
            // The three show values are plain method calls, not LiveData, so no listener watches
            // them. They are re-read only when the model is replaced or invalidateAll runs.
            if ((dirtyFlags & 0xc0L) != 0) {



                // With a null model all three stay false, so the informative copy and both groups
                // get View.GONE.
                if (viewModel != null) {
                    // read viewModel.showProductResults
                    viewModelShowProductResults = viewModel.showProductResults();
                    // read viewModel.showInformativeCopy
                    viewModelShowInformativeCopy = viewModel.showInformativeCopy();
                    // read viewModel.showInfoCopy2
                    viewModelShowInfoCopy2 = viewModel.showInfoCopy2();
                }
                if((dirtyFlags & 0xc0L) != 0) {
                    if(viewModelShowProductResults) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0xc0L) != 0) {
                    if(viewModelShowInformativeCopy) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0xc0L) != 0) {
                    if(viewModelShowInfoCopy2) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read viewModel.showProductResults ? View.VISIBLE : View.GONE
                    viewModelShowProductResultsViewVISIBLEViewModelShowProductResultsViewGONE = ((viewModelShowProductResults) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.showInformativeCopy ? View.VISIBLE : View.GONE
                    viewModelShowInformativeCopyViewVISIBLEViewModelShowInformativeCopyViewGONE = ((viewModelShowInformativeCopy) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.showInfoCopy2 ? View.VISIBLE : View.GONE
                    viewModelShowTotalPaidViewVISIBLEViewModelShowTotalPaidViewGONE = ((viewModelShowInfoCopy2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Id 2 and bit 0x4: the results list, possibly null, is handed whole to the list
            // adapter.
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.results
                        viewModelResults = viewModel.getResults();
                    }
                    updateLiveDataRegistration(2, viewModelResults);


                    if (viewModelResults != null) {
                        // read viewModel.results.getValue()
                        viewModelResultsGetValue = viewModelResults.getValue();
                    }
            }
            // Id 3 and bit 0x8: the text for infocopy2Test.
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.infoCopy2
                        viewModelInfoCopy2 = viewModel.getInfoCopy2();
                    }
                    updateLiveDataRegistration(3, viewModelInfoCopy2);


                    if (viewModelInfoCopy2 != null) {
                        // read viewModel.infoCopy2.getValue()
                        viewModelInfoCopy2GetValue = viewModelInfoCopy2.getValue();
                    }
            }
            // Id 4 and bit 0x10: the title text, kept apart from the title color so each updates
            // alone.
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
                    updateLiveDataRegistration(4, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.getValue()
                        viewModelTitleGetValue = viewModelTitle.getValue();
                    }
            }
            // Id 5 and bit 0x20: the text of informativeCopy.
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.informationCopy
                        viewModelInformationCopy = viewModel.getInformationCopy();
                    }
                    updateLiveDataRegistration(5, viewModelInformationCopy);


                    if (viewModelInformationCopy != null) {
                        // read viewModel.informationCopy.getValue()
                        viewModelInformationCopyGetValue = viewModelInformationCopy.getValue();
                    }
            }
        }
        // The apply steps reuse the read masks, so a view is written only when its value was
        // re-read above. A value not re-read keeps its null or 0 default and must not reach a
        // view.
        if ((dirtyFlags & 0xc1L) != 0) {

            com.aa.android.widget.multimessage.viewmodel.MultiMessageViewBindingAdapterKt.updateProductChangeConfirmImageSource(this.icon, viewModelImageResourceIdGetValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            this.infocopy2Test.setText(viewModelInfoCopy2GetValue);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // informativeCopy gets its visibility here under 0xc0 and its text under 0xe0, so
            // either can change without the other.
            this.informativeCopy.setVisibility(viewModelShowInformativeCopyViewVISIBLEViewModelShowInformativeCopyViewGONE);
            this.productResultDetailGroup.setVisibility(viewModelShowProductResultsViewVISIBLEViewModelShowProductResultsViewGONE);
            // totalPaidGroup follows showInfoCopy2.
            this.totalPaidGroup.setVisibility(viewModelShowTotalPaidViewVISIBLEViewModelShowTotalPaidViewGONE);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            this.informativeCopy.setText(viewModelInformationCopyGetValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            com.aa.android.widget.multimessage.viewmodel.MultiMessageViewBindingAdapterKt.updateProductChangeConfirmResultList(this.productResultContent, viewModelResultsGetValue);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // Both title adapters write to the same view, the text first and then the color. After
            // invalidateAll or a model change, both run in that order.
            com.aa.android.widget.multimessage.viewmodel.MultiMessageViewBindingAdapterKt.updateMultiMessageViewTitle(this.title, viewModelTitleGetValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            com.aa.android.widget.multimessage.viewmodel.MultiMessageViewBindingAdapterKt.updateProductChangeConfirmTitleColor(this.title, viewModelTitleColorGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.imageResourceId
        flag 1 (0x2L): viewModel.titleColor
        flag 2 (0x4L): viewModel.results
        flag 3 (0x8L): viewModel.infoCopy2
        flag 4 (0x10L): viewModel.title
        flag 5 (0x20L): viewModel.informationCopy
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
        flag 8 (0x100L): viewModel.showInfoCopy2 ? View.VISIBLE : View.GONE
        flag 9 (0x200L): viewModel.showInfoCopy2 ? View.VISIBLE : View.GONE
        flag 10 (0x400L): viewModel.showProductResults ? View.VISIBLE : View.GONE
        flag 11 (0x800L): viewModel.showProductResults ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): viewModel.showInformativeCopy ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): viewModel.showInformativeCopy ? View.VISIBLE : View.GONE
    flag mapping end*/
}

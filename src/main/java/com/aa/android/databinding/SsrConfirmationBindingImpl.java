/*
 * Binds a confirmation layout to an SSRConfirmationViewModel, filling five text views from the
 * review modal held in the view model's ssrOptionsDetails LiveData. setViewModel, a LiveData
 * change reported through onFieldChange, and invalidateAll each set a bit in mDirtyFlags under the
 * object's lock and request a rebind. executeBindings later takes and clears those bits. Because
 * any one of the three bits triggers the full read, it walks the whole null-checked chain from
 * view model to modal every time. The constructor assigns every view before its final
 * invalidateAll, so the first pass has all its targets.
 */
package com.aa.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;

/**
 * Watches a single LiveData, in slot 0, which matches the observed-field count of 1 that the
 * private constructor passes to the superclass.
 */
public class SsrConfirmationBindingImpl extends SsrConfirmationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists views that have an id but no binding expression, each with its slot in the
        // bindings array; reviewCard goes to slot 6, which the private constructor casts to
        // CardView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.reviewCard, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SsrConfirmationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and returns 7 view slots: slots 0 to 5 hold the views that
        // have expressions, and slot 6 comes from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SsrConfirmationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields; slot 0 is the ssrOptionsDetails LiveData that
        // executeBindings registers.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.Button) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        // Each view that has a binding expression has its tag cleared once it has been mapped;
        // reviewCard has no expression and keeps its tag.
        this.cardDescription.setTag(null);
        this.cardTitle.setTag(null);
        this.confirmButton.setTag(null);
        this.footer.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.url.setTag(null);
        // Ties this binding to the root view, so that lookups of the binding from the root find
        // this object.
        setRootTag(root);
        // Runs last so the first rebind sees every view field assigned; it sets 0x4, which passes
        // the 0x7 checks in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses plain assignment, not OR: 0x4 alone already forces every value to be
                // reread, so any pending bits are not needed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from the moment a flag is set until executeBindings takes the flags and
            // zeroes them.
            return mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 198 is the only variable id this binding accepts. Any other id leaves the binding
        // unchanged and returns false, and a value of the wrong type fails at the cast.
        if (198 == variableId) {
            setViewModel((com.aa.android.ssr.SSRConfirmationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.aa.android.ssr.SSRConfirmationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 records a new view model; it falls inside the 0x7 mask, so the next pass
            // rereads and re-registers everything.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(198);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index that was given to updateLiveDataRegistration; only index 0 is
        // used here, so any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSsrOptionsDetails((androidx.lifecycle.MutableLiveData<com.aa.data2.entity.manage.ssr.SSROptionsResponse>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSsrOptionsDetails(androidx.lifecycle.MutableLiveData<com.aa.data2.entity.manage.ssr.SSROptionsResponse> ViewModelSsrOptionsDetails, int fieldId) {
        // Only fieldId 0 marks the data dirty with bit 0x1 and returns true; any other field id
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock. A change that arrives while the views are
        // being set adds fresh bits to mDirtyFlags and is picked up in a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts as null, so a null anywhere in the chain leaves all values after it
        // null.
        java.lang.String viewModelSsrOptionsDetailsModalFooterJavaLangObjectNullCardDescription = null;
        java.lang.String viewModelSsrOptionsDetailsModalFooter = null;
        com.aa.data2.entity.manage.ssr.SSROptionsResponse viewModelSsrOptionsDetailsValue = null;
        com.aa.android.ssr.SSRConfirmationViewModel viewModel = mViewModel;
        com.aa.data2.entity.manage.ssr.SSRReviewModal viewModelSsrOptionsDetailsModal = null;
        androidx.lifecycle.MutableLiveData<com.aa.data2.entity.manage.ssr.SSROptionsResponse> viewModelSsrOptionsDetails = null;
        java.util.List<com.aa.data2.entity.manage.ssr.SSRButton> viewModelSsrOptionsDetailsModalButtons = null;
        java.lang.String viewModelSsrOptionsDetailsModalCardContentJavaLangObjectNullCardTitle = null;
        java.lang.String viewModelSsrOptionsDetailsModalCallToAction = null;
        com.aa.data2.entity.manage.ssr.SSRCardContent viewModelSsrOptionsDetailsModalCardContentJavaLangObjectNull = null;
        java.util.List<com.aa.data2.entity.manage.ssr.SSRCardContent> viewModelSsrOptionsDetailsModalCardContent = null;
        java.lang.String viewModelSsrOptionsDetailsModalButtonsJavaLangObjectNullText = null;
        com.aa.data2.entity.manage.ssr.SSRButton viewModelSsrOptionsDetailsModalButtonsJavaLangObjectNull = null;

        // Any of the three bits rereads everything: for example, setViewModel alone gives 0x2 &
        // 0x7 = 0x2, which is nonzero.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read ViewModel.ssrOptionsDetails
                    viewModelSsrOptionsDetails = viewModel.getSsrOptionsDetails();
                }
                // Called even when the LiveData is null, so the binding stops observing an earlier
                // LiveData once the view model is removed or supplies a different one.
                updateLiveDataRegistration(0, viewModelSsrOptionsDetails);


                if (viewModelSsrOptionsDetails != null) {
                    // read ViewModel.ssrOptionsDetails.getValue()
                    viewModelSsrOptionsDetailsValue = viewModelSsrOptionsDetails.getValue();
                }


                if (viewModelSsrOptionsDetailsValue != null) {
                    // read ViewModel.ssrOptionsDetails.getValue().getReviewModal()
                    viewModelSsrOptionsDetailsModal = viewModelSsrOptionsDetailsValue.getReviewModal();
                }


                if (viewModelSsrOptionsDetailsModal != null) {
                    // read ViewModel.ssrOptionsDetails.getValue().getReviewModal().getButtons()
                    viewModelSsrOptionsDetailsModalButtons = viewModelSsrOptionsDetailsModal.getButtons();
                    // read ViewModel.ssrOptionsDetails.getValue().getReviewModal().getCardContent()
                    viewModelSsrOptionsDetailsModalCardContent = viewModelSsrOptionsDetailsModal.getCardContent();
                    // read ViewModel.ssrOptionsDetails.getValue().getReviewModal().getCallToAction()
                    viewModelSsrOptionsDetailsModalCallToAction = viewModelSsrOptionsDetailsModal.getCallToAction();
                    // read ViewModel.ssrOptionsDetails.getValue().getReviewModal().getFooter()
                    viewModelSsrOptionsDetailsModalFooter = viewModelSsrOptionsDetailsModal.getFooter();
                }


                // Only the first button is read. An empty list leaves its text null, like a null
                // list.
                if (viewModelSsrOptionsDetailsModalButtons != null && !viewModelSsrOptionsDetailsModalButtons.isEmpty()) {
                    // read ViewModel.ssrOptionsDetails.getValue().getReviewModal().getButtons().get(0)
                    viewModelSsrOptionsDetailsModalButtonsJavaLangObjectNull = viewModelSsrOptionsDetailsModalButtons.get(0);
                }
                // As with the buttons, only the first card is used; its title and message go to
                // cardTitle and cardDescription.
                if (viewModelSsrOptionsDetailsModalCardContent != null && !viewModelSsrOptionsDetailsModalCardContent.isEmpty()) {
                    // read ViewModel.ssrOptionsDetails.getValue().getReviewModal().getCardContent().get(0)
                    viewModelSsrOptionsDetailsModalCardContentJavaLangObjectNull = viewModelSsrOptionsDetailsModalCardContent.get(0);
                }


                if (viewModelSsrOptionsDetailsModalButtonsJavaLangObjectNull != null) {
                    // read ViewModel.ssrOptionsDetails.getValue().getReviewModal().getButtons().get(0).getText()
                    viewModelSsrOptionsDetailsModalButtonsJavaLangObjectNullText = viewModelSsrOptionsDetailsModalButtonsJavaLangObjectNull.getText();
                }


                if (viewModelSsrOptionsDetailsModalCardContentJavaLangObjectNull != null) {
                    // read ViewModel.ssrOptionsDetails.getValue().getReviewModal().getCardContent().get(0).getTitle()
                    viewModelSsrOptionsDetailsModalCardContentJavaLangObjectNullCardTitle = viewModelSsrOptionsDetailsModalCardContentJavaLangObjectNull.getTitle();
                    // read ViewModel.ssrOptionsDetails.getValue().getReviewModal().getCardContent().get(0).getMessage()
                    viewModelSsrOptionsDetailsModalFooterJavaLangObjectNullCardDescription = viewModelSsrOptionsDetailsModalCardContentJavaLangObjectNull.getMessage();
                }
        }
        // Uses the same mask as the reads, so the setters run whenever values were recomputed;
        // when the chain breaks, for example with no view model, null is passed to the adapter.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardDescription, viewModelSsrOptionsDetailsModalFooterJavaLangObjectNullCardDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardTitle, viewModelSsrOptionsDetailsModalCardContentJavaLangObjectNullCardTitle);
            // confirmButton shows the modal's call to action, while url shows the text of the
            // first button.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmButton, viewModelSsrOptionsDetailsModalCallToAction);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footer, viewModelSsrOptionsDetailsModalFooter);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.url, viewModelSsrOptionsDetailsModalButtonsJavaLangObjectNullText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.ssrOptionsDetails
        flag 1 (0x2L): ViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}

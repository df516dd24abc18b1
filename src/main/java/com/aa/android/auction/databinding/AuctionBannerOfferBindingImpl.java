/*
 * Keeps the views of the auction banner offer screen in step with an AuctionOfferViewModel, and
 * forwards their clicks to an AuctionBannerOfferActivity. Setters and onFieldChange only set bits
 * in mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits under the
 * lock, re-reads only the LiveData whose bits (or the viewModel or invalidate-all bits) are set,
 * re-registers observers on them, and writes text, visibility and banner color onto the views.
 * Eight click listeners are made once in the constructor, and each calls _internalCallbackOnClick
 * with its own id, which reads the current activityView at click time. The constructor must end
 * with invalidateAll, so that the first pass fills every view and attaches those listeners.
 */
package com.aa.android.auction.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.auction.BR;
import com.aa.android.auction.R;

/**
 * Implements the callback Listener so that each of its eight click listeners routes back into this
 * same object.
 */
public class AuctionBannerOfferBindingImpl extends AuctionBannerOfferBinding implements com.aa.android.auction.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views have ids but no bound expression, and are still found by id; this map places
        // them at slots 13, 14 and 15 of the bindings array so the constructor can pass them to
        // the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.auction_details_group, 13);
        sViewsWithIds.put(R.id.offer_icon_group, 14);
        sViewsWithIds.put(R.id.relativeLayout, 15);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public AuctionBannerOfferBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into a 16-slot array (slots 0 to 15), which the
        // private constructor reads out by index; a view of another type at a slot fails there
        // with ClassCastException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private AuctionBannerOfferBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 matches the ten observed LiveData slots, 0 to 9, that updateLiveDataRegistration
        // and onFieldChange use; the views handed up become the superclass fields used below, such
        // as acceptButton.
        super(bindingComponent, root, 10
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (com.aa.android.widget.StatusBanner) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        // Each bound view's layout tag is cleared once the view is held in the array, and
        // setRootTag then marks the root with this binding before any listener or rebind is set
        // up.
        this.acceptButton.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.multiValButtonBotLeft.setTag(null);
        this.multiValButtonBotRight.setTag(null);
        this.multiValButtonGroup.setTag(null);
        this.multiValButtonTopLeft.setTag(null);
        this.multiValButtonTopRight.setTag(null);
        this.offerDetails.setTag(null);
        this.offerTitle.setTag(null);
        this.rejectButton.setTag(null);
        this.singleValStatus.setTag(null);
        this.termsAndConditions.setTag(null);
        this.tutorial.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new com.aa.android.auction.generated.callback.OnClickListener(this, 6);
        mCallback2 = new com.aa.android.auction.generated.callback.OnClickListener(this, 2);
        mCallback5 = new com.aa.android.auction.generated.callback.OnClickListener(this, 5);
        mCallback1 = new com.aa.android.auction.generated.callback.OnClickListener(this, 1);
        mCallback8 = new com.aa.android.auction.generated.callback.OnClickListener(this, 8);
        mCallback4 = new com.aa.android.auction.generated.callback.OnClickListener(this, 4);
        mCallback7 = new com.aa.android.auction.generated.callback.OnClickListener(this, 7);
        mCallback3 = new com.aa.android.auction.generated.callback.OnClickListener(this, 3);
        // Must come last, after the listeners exist: it sets only the invalidate-all bit 0x1000,
        // which every mask in executeBindings includes and which is the only bit that attaches
        // those listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough here, because 0x1000 is part of every mask
                // executeBindings tests, so this bit alone forces every view to refresh.
                mDirtyFlags = 0x1000L;
        }
        // requestRebind asks for a later executeBindings pass; any bits set before that pass runs
        // are all handled together by it.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value of mDirtyFlags, means a pass is
            // still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false and changes nothing for any variable id other than activityView and viewModel;
     * a value of the wrong type for a known id fails with ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.activityView == variableId) {
            setActivityView((com.aa.android.auction.view.AuctionBannerOfferActivity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.aa.android.auction.viewmodel.AuctionOfferViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivityView(@Nullable com.aa.android.auction.view.AuctionBannerOfferActivity ActivityView) {
        this.mActivityView = ActivityView;
        synchronized(this) {
            // Bit 0x400 is the one bit left out of the 0x1bff gate in executeBindings, so a new
            // activity causes no view-model reads; the activity is read only when a click arrives.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.activityView);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.aa.android.auction.viewmodel.AuctionOfferViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x800 is in every view-model mask, so a new or null view model re-reads
            // everything; with null, every LiveData slot is registered as null, all texts become
            // null, the banner color becomes 0, and both visibility checks take their false case.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings, and
        // slot n sets dirty bit 1 << n; for example, slot 5 (singleValBannerText) sets 0x20. Slots
        // outside 0 to 9 report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOptionTopRight((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelOptionTopLeft((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelMessage((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelOptionBottomRight((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelSingleValBannerText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelTutorial((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelAcceptButtonText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelSingleValBannerColor((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 9 :
                return onChangeViewModelOptionBottomLeft((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOptionTopRight(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelOptionTopRight, int fieldId) {
        // Only a whole-value change (BR._all) sets the bit; true tells the caller that a rebind is
        // needed, and false means there is nothing to redo.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOptionTopLeft(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelOptionTopLeft, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMessage(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOptionBottomRight(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelOptionBottomRight, int fieldId) {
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
    private boolean onChangeViewModelSingleValBannerText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSingleValBannerText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTutorial(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTutorial, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAcceptButtonText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAcceptButtonText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Follows the same rule as the other handlers; a new color reaches the banner through bit
     * 0x100, which the 0x1900 read and write branches test.
     */
    private boolean onChangeViewModelSingleValBannerColor(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelSingleValBannerColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOptionBottomLeft(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelOptionBottomLeft, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags in one locked step means that a change landing mid-pass
        // sets fresh bits and gets its own later pass, instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once into a local, so the whole pass works on one instance even
        // if setViewModel runs meanwhile.
        com.aa.android.auction.viewmodel.AuctionOfferViewModel viewModel = mViewModel;
        java.lang.String viewModelMessage = null;
        int viewModelIsScreenSingleValueViewVISIBLEViewGONE = 0;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelSingleValBannerText = null;
        java.lang.String viewModelOptionTopRightGet = null;
        java.lang.String viewModelOptionTopLeftGet = null;
        java.lang.Integer viewModelSingleValBannerColorGet = null;
        int viewModelSingleValBannerColorGetUnbox = 0;
        java.lang.String viewModelTutorialGet = null;
        java.lang.String viewModelOptionBottomRightGet = null;
        java.lang.String viewModelOptionBottomLeftGet = null;
        java.lang.String viewModelAcceptButtonTextGet = null;
        int viewModelIsScreenMultiValueViewVISIBLEViewGONE = 0;
        int viewModelIsScreenMultiValueViewGONEViewVISIBLE = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelOptionBottomRight1 = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelOptionBottomLeft1 = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelOptionTopLeft1 = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelOptionTopRight1 = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelMessage1 = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitle1 = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSingleValBannerText1 = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTutorial1 = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelAcceptButtonText1 = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelSingleValBannerColor1 = null;
        boolean viewModelIsScreenSingleValue1 = false;
        boolean viewModelIsScreenMultiValue1 = false;

        // 0x1bff is bits 0 to 9 plus 0x800 and 0x1000, which is every bit except 0x400; when only
        // the activity changed, every read below is skipped.
        if ((dirtyFlags & 0x1bffL) != 0) {


            // Each block's mask is its own field bit plus 0x800 and 0x1000; 0x1801 here means
            // optionTopRight changed, the view model was replaced, or everything was invalidated.
            if ((dirtyFlags & 0x1801L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.optionTopRight
                        viewModelOptionTopRight1 = viewModel.getOptionTopRight();
                    }
                    // Runs even when the LiveData is null, so a replaced or cleared view model
                    // drops the observer on the old LiveData in slot 0; later value changes come
                    // back through onFieldChange case 0.
                    updateLiveDataRegistration(0, viewModelOptionTopRight1);


                    // getValue() may itself be null, and the top-right button's text is then set
                    // to null.
                    if (viewModelOptionTopRight1 != null) {
                        // read viewModel.optionTopRight.get()
                        viewModelOptionTopRightGet = viewModelOptionTopRight1.getValue();
                    }
            }
            if ((dirtyFlags & 0x1802L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.optionTopLeft
                        viewModelOptionTopLeft1 = viewModel.getOptionTopLeft();
                    }
                    updateLiveDataRegistration(1, viewModelOptionTopLeft1);


                    if (viewModelOptionTopLeft1 != null) {
                        // read viewModel.optionTopLeft.get()
                        viewModelOptionTopLeftGet = viewModelOptionTopLeft1.getValue();
                    }
            }
            if ((dirtyFlags & 0x1804L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.message
                        viewModelMessage1 = viewModel.getMessage();
                    }
                    updateLiveDataRegistration(2, viewModelMessage1);


                    if (viewModelMessage1 != null) {
                        // read viewModel.message.get()
                        viewModelMessage = viewModelMessage1.getValue();
                    }
            }
            // 0x1808 pairs optionBottomRight's bit 0x8 with the view-model and invalidate-all
            // bits, and the same mask gates the bottom-right text write below.
            if ((dirtyFlags & 0x1808L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.optionBottomRight
                        viewModelOptionBottomRight1 = viewModel.getOptionBottomRight();
                    }
                    updateLiveDataRegistration(3, viewModelOptionBottomRight1);


                    if (viewModelOptionBottomRight1 != null) {
                        // read viewModel.optionBottomRight.get()
                        viewModelOptionBottomRightGet = viewModelOptionBottomRight1.getValue();
                    }
            }
            // The two screen-type booleans are plain getters with no bit of their own, so they are
            // re-read only when the view model is replaced or everything is invalidated; a change
            // inside the same view model shows only after one of those.
            if ((dirtyFlags & 0x1800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isScreenSingleValue
                        viewModelIsScreenSingleValue1 = viewModel.isScreenSingleValue();
                        // read viewModel.isScreenMultiValue
                        viewModelIsScreenMultiValue1 = viewModel.isScreenMultiValue();
                    }
                // These bits go only onto the local copy, after mDirtyFlags was already cleared,
                // and record which branch each boolean took in this pass.
                if((dirtyFlags & 0x1800L) != 0) {
                    if(viewModelIsScreenSingleValue1) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if((dirtyFlags & 0x1800L) != 0) {
                    if(viewModelIsScreenMultiValue1) {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                    }
                }


                    // read viewModel.isScreenSingleValue ? View.VISIBLE : View.GONE
                    viewModelIsScreenSingleValueViewVISIBLEViewGONE = ((viewModelIsScreenSingleValue1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.isScreenMultiValue ? View.VISIBLE : View.GONE
                    viewModelIsScreenMultiValueViewVISIBLEViewGONE = ((viewModelIsScreenMultiValue1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.isScreenMultiValue ? View.GONE : View.VISIBLE
                    viewModelIsScreenMultiValueViewGONEViewVISIBLE = ((viewModelIsScreenMultiValue1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // 0x1810 is title's bit 0x10 with 0x800 and 0x1000, and the offerTitle write below
            // uses the same mask.
            if ((dirtyFlags & 0x1810L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle1 = viewModel.getTitle();
                    }
                    updateLiveDataRegistration(4, viewModelTitle1);


                    if (viewModelTitle1 != null) {
                        // read viewModel.title.get()
                        viewModelTitle = viewModelTitle1.getValue();
                    }
            }
            if ((dirtyFlags & 0x1820L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.singleValBannerText
                        viewModelSingleValBannerText1 = viewModel.getSingleValBannerText();
                    }
                    updateLiveDataRegistration(5, viewModelSingleValBannerText1);


                    if (viewModelSingleValBannerText1 != null) {
                        // read viewModel.singleValBannerText.get()
                        viewModelSingleValBannerText = viewModelSingleValBannerText1.getValue();
                    }
            }
            if ((dirtyFlags & 0x1840L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tutorial
                        viewModelTutorial1 = viewModel.getTutorial();
                    }
                    updateLiveDataRegistration(6, viewModelTutorial1);


                    if (viewModelTutorial1 != null) {
                        // read viewModel.tutorial.get()
                        viewModelTutorialGet = viewModelTutorial1.getValue();
                    }
            }
            if ((dirtyFlags & 0x1880L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.acceptButtonText
                        viewModelAcceptButtonText1 = viewModel.getAcceptButtonText();
                    }
                    updateLiveDataRegistration(7, viewModelAcceptButtonText1);


                    if (viewModelAcceptButtonText1 != null) {
                        // read viewModel.acceptButtonText.get()
                        viewModelAcceptButtonTextGet = viewModelAcceptButtonText1.getValue();
                    }
            }
            if ((dirtyFlags & 0x1900L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.singleValBannerColor
                        viewModelSingleValBannerColor1 = viewModel.getSingleValBannerColor();
                    }
                    updateLiveDataRegistration(8, viewModelSingleValBannerColor1);


                    // A missing LiveData or a null value turns into 0 through safeUnbox below, so
                    // bannerColor is then called with 0.
                    if (viewModelSingleValBannerColor1 != null) {
                        // read viewModel.singleValBannerColor.get()
                        viewModelSingleValBannerColorGet = viewModelSingleValBannerColor1.getValue();
                    }


                    // read safeUnbox(viewModel.singleValBannerColor.get())
                    viewModelSingleValBannerColorGetUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSingleValBannerColorGet);
            }
            // 0x1a00 is optionBottomLeft's bit 0x200 with 0x800 and 0x1000.
            if ((dirtyFlags & 0x1a00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.optionBottomLeft
                        viewModelOptionBottomLeft1 = viewModel.getOptionBottomLeft();
                    }
                    updateLiveDataRegistration(9, viewModelOptionBottomLeft1);


                    if (viewModelOptionBottomLeft1 != null) {
                        // read viewModel.optionBottomLeft.get()
                        viewModelOptionBottomLeftGet = viewModelOptionBottomLeft1.getValue();
                    }
            }
        }
        // The writes reuse the same masks as the reads, so a view is touched only when its value
        // was read in this pass; every other view keeps its current content.
        if ((dirtyFlags & 0x1880L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.acceptButton, viewModelAcceptButtonTextGet);
        }
        // The callbacks are final, so attaching them once on an invalidate-all pass is enough; a
        // pass without 0x1000 leaves them as they are.
        if ((dirtyFlags & 0x1000L) != 0) {

            this.acceptButton.setOnClickListener(mCallback7);
            this.multiValButtonBotLeft.setOnClickListener(mCallback4);
            this.multiValButtonBotRight.setOnClickListener(mCallback5);
            this.multiValButtonTopLeft.setOnClickListener(mCallback2);
            this.multiValButtonTopRight.setOnClickListener(mCallback3);
            this.rejectButton.setOnClickListener(mCallback6);
            this.termsAndConditions.setOnClickListener(mCallback8);
            this.tutorial.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.multiValButtonBotLeft, viewModelOptionBottomLeftGet);
        }
        if ((dirtyFlags & 0x1808L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.multiValButtonBotRight, viewModelOptionBottomRightGet);
        }
        // For example, with isScreenMultiValue true and isScreenSingleValue false, the button
        // group shows and the reject button and single-value banner are GONE; with both false (or
        // a null view model), the reject button is the only one of the three that shows.
        if ((dirtyFlags & 0x1800L) != 0) {

            this.multiValButtonGroup.setVisibility(viewModelIsScreenMultiValueViewVISIBLEViewGONE);
            this.rejectButton.setVisibility(viewModelIsScreenMultiValueViewGONEViewVISIBLE);
            this.singleValStatus.setVisibility(viewModelIsScreenSingleValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1802L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.multiValButtonTopLeft, viewModelOptionTopLeftGet);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.multiValButtonTopRight, viewModelOptionTopRightGet);
        }
        if ((dirtyFlags & 0x1804L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.offerDetails, viewModelMessage);
        }
        if ((dirtyFlags & 0x1810L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.offerTitle, viewModelTitle);
        }
        // The banner's color and text are set by separate branches (0x1900 and 0x1820), so a
        // change to one does not rewrite the other.
        if ((dirtyFlags & 0x1900L) != 0) {

            com.aa.android.widget.StatusBannerKt.bannerColor(this.singleValStatus, viewModelSingleValBannerColorGetUnbox);
        }
        if ((dirtyFlags & 0x1820L) != 0) {

            this.singleValStatus.setStatusText(viewModelSingleValBannerText);
        }
        if ((dirtyFlags & 0x1840L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tutorial, viewModelTutorialGet);
        }
    }
    /**
     * Called by every listener with its id; activityView is read once into a local so that the
     * null check and the call use the same object, and a click while no activity is set does
     * nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // activityView != null
        boolean activityViewJavaLangObjectNull = false;
        // activityView
        com.aa.android.auction.view.AuctionBannerOfferActivity activityView = mActivityView;



        // Ids 2 to 5 come from the four multi-value buttons and share one handler, which tells
        // them apart by the clicked view; 1 is the tutorial, 6 reject, 7 accept and 8 terms and
        // conditions.
        switch (sourceId) {
            case 6: {
                activityViewJavaLangObjectNull = (activityView) != (null);
                if (activityViewJavaLangObjectNull) {
                    // activityView.onDeclineClicked()
                    activityView.onDeclineClicked();
                }
                break;
            }
            case 2: {
                activityViewJavaLangObjectNull = (activityView) != (null);
                if (activityViewJavaLangObjectNull) {
                    // activityView.onMultiValueBidSelected(view)
                    activityView.onMultiValueBidSelected(callbackArg_0);
                }
                break;
            }
            case 5: {
                activityViewJavaLangObjectNull = (activityView) != (null);
                if (activityViewJavaLangObjectNull) {
                    // activityView.onMultiValueBidSelected(view)
                    activityView.onMultiValueBidSelected(callbackArg_0);
                }
                break;
            }
            case 1: {
                activityViewJavaLangObjectNull = (activityView) != (null);
                if (activityViewJavaLangObjectNull) {
                    // activityView.onTutorialClicked()
                    activityView.onTutorialClicked();
                }
                break;
            }
            case 8: {
                activityViewJavaLangObjectNull = (activityView) != (null);
                if (activityViewJavaLangObjectNull) {
                    // activityView.onTermsAndConditionsClicked()
                    activityView.onTermsAndConditionsClicked();
                }
                break;
            }
            case 4: {
                activityViewJavaLangObjectNull = (activityView) != (null);
                if (activityViewJavaLangObjectNull) {
                    // activityView.onMultiValueBidSelected(view)
                    activityView.onMultiValueBidSelected(callbackArg_0);
                }
                break;
            }
            case 7: {
                activityViewJavaLangObjectNull = (activityView) != (null);
                if (activityViewJavaLangObjectNull) {
                    // activityView.onAcceptClicked()
                    activityView.onAcceptClicked();
                }
                break;
            }
            case 3: {
                activityViewJavaLangObjectNull = (activityView) != (null);
                if (activityViewJavaLangObjectNull) {
                    // activityView.onMultiValueBidSelected(view)
                    activityView.onMultiValueBidSelected(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.optionTopRight
        flag 1 (0x2L): viewModel.optionTopLeft
        flag 2 (0x4L): viewModel.message
        flag 3 (0x8L): viewModel.optionBottomRight
        flag 4 (0x10L): viewModel.title
        flag 5 (0x20L): viewModel.singleValBannerText
        flag 6 (0x40L): viewModel.tutorial
        flag 7 (0x80L): viewModel.acceptButtonText
        flag 8 (0x100L): viewModel.singleValBannerColor
        flag 9 (0x200L): viewModel.optionBottomLeft
        flag 10 (0x400L): activityView
        flag 11 (0x800L): viewModel
        flag 12 (0x1000L): invalidate all
        flag 13 (0x2000L): viewModel.isScreenSingleValue is false
        flag 14 (0x4000L): viewModel.isScreenSingleValue is true
        flag 15 (0x8000L): viewModel.isScreenMultiValue is false
        flag 16 (0x10000L): viewModel.isScreenMultiValue is true
        flag 17 (0x20000L): viewModel.isScreenMultiValue is false
        flag 18 (0x40000L): viewModel.isScreenMultiValue is true
    flag mapping end*/
}

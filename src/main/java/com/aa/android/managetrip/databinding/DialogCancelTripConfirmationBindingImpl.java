/*
 * Keeps the cancel-trip confirmation dialog's views in step with a
 * CancelTripConfirmationViewModel. It observes six LiveData fields on the model and reads one
 * plain record locator. Each LiveData has a local field id from 0 to 5 and a matching dirty bit;
 * setViewModel sets bit 6 and invalidateAll sets bit 7. Observer callbacks reach onFieldChange,
 * which sets the bit for the changed field. Later, executeBindings reads and clears all bits at
 * once, re-reads only the sources whose bits are set, and writes only the views that depend on
 * them. Every read and write of mDirtyFlags after construction is synchronized on the binding, so
 * a change made during a pass is kept for the next one.
 */
package com.aa.android.managetrip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aa.android.managetrip.BR;
import com.aa.android.managetrip.R;

public class DialogCancelTripConfirmationBindingImpl extends DialogCancelTripConfirmationBinding {

    /**
     * The layout has no included layouts, so no include slots are reserved.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry only an id and no expression get slots 11 to 14 of the bindings array.
        // Views with expressions take slots 0 to 10, with the root at 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.greenCheckIcon, 11);
        sViewsWithIds.put(R.id.warningSection, 12);
        sViewsWithIds.put(R.id.calloutCard, 13);
        sViewsWithIds.put(R.id.doneButton, 14);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public DialogCancelTripConfirmationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills a 15-slot array: tagged views go in by their
        // tag index, and id-only views go in by the slots set in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private DialogCancelTripConfirmationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observed LiveData fields, matching local field ids 0 to 5 in
        // onFieldChange. Array slots are cast in the order the parent constructor takes its views,
        // for example calloutCard from slot 13 and cancelTripTitle from slot 1.
        super(bindingComponent, root, 6
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.widget.Button) bindings[14]
            , (android.widget.ImageView) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.RelativeLayout) bindings[12]
            );
        // Clears the layout tags that mapBindings used to find the expression views, now that each
        // view is held in a field.
        this.calloutMessage.setTag(null);
        this.calloutTitle.setTag(null);
        this.cancelTripTitle.setTag(null);
        this.cardContentMessage.setTag(null);
        this.cardContentTitle.setTag(null);
        this.infoCard.setTag(null);
        this.link1.setTag(null);
        this.link2.setTag(null);
        // The root RelativeLayout sits in slot 0 and has no public field, so it is kept here to
        // clear its tag.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recordLocator.setTag(null);
        this.warningCard.setTag(null);
        // Stores this binding on the root view so the library can find the binding from that view
        // later.
        setRootTag(root);
        // Nothing is bound inside the constructor; the first values are written by a later
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Construction runs through here, replacing the all-ones starting value with bit
                // 7. Bit 7 lies in every mask that executeBindings tests (0xc1, 0xc2, 0xc4, 0xc8,
                // 0xd0, 0xe0, 0xc0), so the next pass refreshes every view.
                mDirtyFlags = 0x80L;
        }
        // requestRebind schedules executeBindings rather than running it at once, so several
        // invalidations close together lead to one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any recorded change has not yet been consumed by executeBindings, which
            // zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic entry keyed by a BR id. Only BR.viewModel is accepted; any other id returns false
     * and changes nothing. A value of the wrong type fails the cast with ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.aa.android.managetrip.cancel.CancelTripConfirmationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.aa.android.managetrip.cancel.CancelTripConfirmationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 6 is in every mask as well. A new model, or null, therefore re-reads all sources
            // and moves each LiveData observer over to the new model's fields.
            mDirtyFlags |= 0x40L;
        }
        // The parent field is @Bindable, so listeners on this binding's viewModel property are
        // told of the change.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings, and
        // the case numbers must match those slots. For example, link2Copy is registered as 5,
        // lands in case 5 and sets bit 0x20. Unknown ids return false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCardContentVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelCalloutCardVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelCardTitleVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelLink1Copy((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelCancelTripDetails((androidx.lifecycle.MutableLiveData<com.aa.data2.entity.manage.cancel.CancelTripResponse>) object, fieldId);
            case 5 :
                return onChangeViewModelLink2Copy((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCardContentVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCardContentVisible, int fieldId) {
        // Only BR._all marks the field dirty. Returning true lets the base class schedule a
        // rebind; false drops the notification.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCalloutCardVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCalloutCardVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCardTitleVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCardTitleVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLink1Copy(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLink1Copy, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * A new CancelTripResponse sets bit 0x10. That bit alone refreshes the five texts drawn from
     * its modal content.
     */
    private boolean onChangeViewModelCancelTripDetails(androidx.lifecycle.MutableLiveData<com.aa.data2.entity.manage.cancel.CancelTripResponse> ViewModelCancelTripDetails, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLink2Copy(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLink2Copy, int fieldId) {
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
        // Bits are copied and zeroed under the lock. A change recorded while views are being
        // written then sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelCardContentVisibleViewVISIBLEViewGONE = 0;
        int viewModelCalloutCardVisibleViewVISIBLEViewGONE = 0;
        java.lang.String viewModelLink1Copy = null;
        java.lang.String viewModelLink2Copy = null;
        java.lang.String viewModelCancelTripDetailsModalContentCardContentTitle = null;
        java.lang.Boolean viewModelCardTitleVisible = null;
        int viewModelCardTitleVisibleViewVISIBLEViewGONE = 0;
        java.lang.Boolean viewModelCalloutCardVisible = null;
        java.lang.String viewModelCancelTripDetailsModalContentCalloutTitle = null;
        java.lang.String viewModelCancelTripDetails = null;
        java.lang.String viewModelCancelTripDetailsModalContentTitle = null;
        java.lang.Boolean viewModelCardContentVisible = null;
        java.lang.String viewModelRecordLocator = null;
        java.lang.String viewModelLink2CopyRecordLocator = null;
        java.lang.String viewModelCancelTripDetailsModalContentCardContentMessage = null;
        // The model is read once into a local, so the whole pass works against one model even if
        // setViewModel runs meanwhile.
        com.aa.android.managetrip.cancel.CancelTripConfirmationViewModel viewModel = mViewModel;
        com.aa.data2.entity.manage.cancel.CancelSuccessModalContent viewModelCancelTripDetailsModalContent1 = null;
        androidx.lifecycle.MutableLiveData<com.aa.data2.entity.manage.cancel.CancelTripResponse> viewModelCancelTripDetails1 = null;
        java.lang.String viewModelCancelTripDetailsModalContentCalloutText = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLink2Copy1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelCardTitleVisible1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelCardContentVisible1 = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelCardContentVisible = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelCalloutCardVisible = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelCardTitleVisible = false;
        com.aa.data2.entity.manage.cancel.CardContent viewModelCancelTripDetailsModalContentCardContent = null;
        com.aa.data2.entity.manage.cancel.CalloutWithCta viewModelCancelTripDetailsModalContentCallout = null;
        com.aa.data2.entity.manage.cancel.CancelTripResponse viewModelCancelTripDetailsValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLink1Copy1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelCalloutCardVisible1 = null;
        java.lang.String viewModelLink2CopyValue = null;
        java.lang.String viewModelCancelTripDetailsModalContentCalloutTitle1 = null;
        java.lang.String viewModelLink1CopyValue = null;
        java.lang.String viewModelCancelTripDetailsModalContentTitle1 = null;
        java.lang.String recordLocatorAndroidStringCancelTripRecordLocatorHeaderViewModelRecordLocator = null;

        // 0xff covers bits 0 to 7, the only bits that setters and callbacks set. Each block below
        // re-reads one source when its own bit is set, or bit 6 (new model), or bit 7
        // (invalidateAll).
        if ((dirtyFlags & 0xffL) != 0) {


            // Example: when only cardContentVisible changes, dirtyFlags is 0x1. Then 0x1 & 0xc1 is
            // non-zero, so this block runs, while the 0xc2 to 0xe0 blocks and the 0xc0 block are
            // skipped.
            if ((dirtyFlags & 0xc1L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.cardContentVisible
                        viewModelCardContentVisible1 = viewModel.getCardContentVisible();
                    }
                    // Registering the current LiveData in slot 0, or null when there is no model,
                    // drops the observer on whatever LiveData held that slot before, so an old
                    // model no longer triggers rebinds.
                    updateLiveDataRegistration(0, viewModelCardContentVisible1);


                    // No model, no LiveData or a null value each leave the Boolean null. safeUnbox
                    // turns that into false, so infoCard becomes GONE.
                    if (viewModelCardContentVisible1 != null) {
                        // read viewModel.cardContentVisible.getValue()
                        viewModelCardContentVisible = viewModelCardContentVisible1.getValue();
                    }
                if((dirtyFlags & 0xc1L) != 0) {
                    if(androidx.databinding.ViewDataBinding.safeUnbox(viewModelCardContentVisible)) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModelCardContentVisible)
                    androidxDatabindingViewDataBindingSafeUnboxViewModelCardContentVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCardContentVisible);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModelCardContentVisible) ? View.VISIBLE : View.GONE
                    viewModelCardContentVisibleViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelCardContentVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // calloutCardVisible drives the visibility of warningCard, not calloutCard, in the
            // same way: null unboxes to false, which gives GONE.
            if ((dirtyFlags & 0xc2L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.calloutCardVisible
                        viewModelCalloutCardVisible1 = viewModel.getCalloutCardVisible();
                    }
                    updateLiveDataRegistration(1, viewModelCalloutCardVisible1);


                    if (viewModelCalloutCardVisible1 != null) {
                        // read viewModel.calloutCardVisible.getValue()
                        viewModelCalloutCardVisible = viewModelCalloutCardVisible1.getValue();
                    }
                if((dirtyFlags & 0xc2L) != 0) {
                    if(androidx.databinding.ViewDataBinding.safeUnbox(viewModelCalloutCardVisible)) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModelCalloutCardVisible)
                    androidxDatabindingViewDataBindingSafeUnboxViewModelCalloutCardVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCalloutCardVisible);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModelCalloutCardVisible) ? View.VISIBLE : View.GONE
                    viewModelCalloutCardVisibleViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelCalloutCardVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // cardTitleVisible controls only cardContentTitle's visibility; that view's text comes
            // from cancelTripDetails.
            if ((dirtyFlags & 0xc4L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.cardTitleVisible
                        viewModelCardTitleVisible1 = viewModel.getCardTitleVisible();
                    }
                    updateLiveDataRegistration(2, viewModelCardTitleVisible1);


                    if (viewModelCardTitleVisible1 != null) {
                        // read viewModel.cardTitleVisible.getValue()
                        viewModelCardTitleVisible = viewModelCardTitleVisible1.getValue();
                    }
                if((dirtyFlags & 0xc4L) != 0) {
                    if(androidx.databinding.ViewDataBinding.safeUnbox(viewModelCardTitleVisible)) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModelCardTitleVisible)
                    androidxDatabindingViewDataBindingSafeUnboxViewModelCardTitleVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCardTitleVisible);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModelCardTitleVisible) ? View.VISIBLE : View.GONE
                    viewModelCardTitleVisibleViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelCardTitleVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // link1's text is the raw LiveData value, which is null when the model or the value is
            // absent.
            if ((dirtyFlags & 0xc8L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.link1Copy
                        viewModelLink1Copy1 = viewModel.getLink1Copy();
                    }
                    updateLiveDataRegistration(3, viewModelLink1Copy1);


                    if (viewModelLink1Copy1 != null) {
                        // read viewModel.link1Copy.getValue()
                        viewModelLink1CopyValue = viewModelLink1Copy1.getValue();
                    }
                    viewModelLink1Copy = viewModelLink1CopyValue;
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.cancelTripDetails
                        viewModelCancelTripDetails1 = viewModel.getCancelTripDetails();
                    }
                    // Slot 4 pairs with case 4 in onFieldChange, which sets bit 0x10.
                    updateLiveDataRegistration(4, viewModelCancelTripDetails1);


                    if (viewModelCancelTripDetails1 != null) {
                        // read viewModel.cancelTripDetails.getValue()
                        viewModelCancelTripDetailsValue = viewModelCancelTripDetails1.getValue();
                    }


                    // The chain runs from the response to modalContent, then to callout and
                    // cardContent. A null at any step leaves everything below it null; for
                    // example, a response with no callout still yields the title and the card
                    // texts.
                    if (viewModelCancelTripDetailsValue != null) {
                        // read viewModel.cancelTripDetails.getValue().modalContent
                        viewModelCancelTripDetailsModalContent1 = viewModelCancelTripDetailsValue.getModalContent();
                    }


                    if (viewModelCancelTripDetailsModalContent1 != null) {
                        // read viewModel.cancelTripDetails.getValue().modalContent.title
                        viewModelCancelTripDetailsModalContentTitle1 = viewModelCancelTripDetailsModalContent1.getTitle();
                        // read viewModel.cancelTripDetails.getValue().modalContent.callout
                        viewModelCancelTripDetailsModalContentCallout = viewModelCancelTripDetailsModalContent1.getCallout();
                        // read viewModel.cancelTripDetails.getValue().modalContent.cardContent
                        viewModelCancelTripDetailsModalContentCardContent = viewModelCancelTripDetailsModalContent1.getCardContent();
                    }
                    viewModelCancelTripDetailsModalContentTitle = viewModelCancelTripDetailsModalContentTitle1;


                    if (viewModelCancelTripDetailsModalContentCallout != null) {
                        // read viewModel.cancelTripDetails.getValue().modalContent.callout.text
                        viewModelCancelTripDetailsModalContentCalloutText = viewModelCancelTripDetailsModalContentCallout.getText();
                        // read viewModel.cancelTripDetails.getValue().modalContent.callout.title
                        viewModelCancelTripDetailsModalContentCalloutTitle1 = viewModelCancelTripDetailsModalContentCallout.getTitle();
                    }
                    // This string holds callout.text and feeds calloutMessage.
                    viewModelCancelTripDetails = viewModelCancelTripDetailsModalContentCalloutText;
                    viewModelCancelTripDetailsModalContentCalloutTitle = viewModelCancelTripDetailsModalContentCalloutTitle1;


                    if (viewModelCancelTripDetailsModalContentCardContent != null) {
                        // read viewModel.cancelTripDetails.getValue().modalContent.cardContent.title
                        viewModelCancelTripDetailsModalContentCardContentTitle = viewModelCancelTripDetailsModalContentCardContent.getTitle();
                        // read viewModel.cancelTripDetails.getValue().modalContent.cardContent.message
                        viewModelCancelTripDetailsModalContentCardContentMessage = viewModelCancelTripDetailsModalContentCardContent.getMessage();
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.link2Copy
                        viewModelLink2Copy1 = viewModel.getLink2Copy();
                    }
                    // Slot 5 pairs with case 5 in onFieldChange.
                    updateLiveDataRegistration(5, viewModelLink2Copy1);


                    if (viewModelLink2Copy1 != null) {
                        // read viewModel.link2Copy.getValue()
                        viewModelLink2CopyValue = viewModelLink2Copy1.getValue();
                    }
                    viewModelLink2Copy = viewModelLink2CopyValue;
            }
            // recordLocator is a plain value, not a LiveData, so it refreshes only when bit 6 or
            // bit 7 is set. Changing it on the same model leaves the view as it was until
            // setViewModel or invalidateAll runs.
            if ((dirtyFlags & 0xc0L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.recordLocator
                        viewModelRecordLocator = viewModel.getRecordLocator();
                    }
                    // The header string from resources is formatted with this locator, which is
                    // null when there is no model.
                    viewModelLink2CopyRecordLocator = viewModelRecordLocator;
                // read @string/cancel_trip_record_locator_header
                recordLocatorAndroidStringCancelTripRecordLocatorHeaderViewModelRecordLocator = java.lang.String.format(recordLocator.getResources().getString(R.string.cancel_trip_record_locator_header), viewModelLink2CopyRecordLocator);
            }
        }
        // batch finished
        if ((dirtyFlags & 0xd0L) != 0) {

            // The five texts from cancelTripDetails share one mask, so a new response rewrites all
            // five even if only one of them differs.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.calloutMessage, viewModelCancelTripDetails);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.calloutTitle, viewModelCancelTripDetailsModalContentCalloutTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cancelTripTitle, viewModelCancelTripDetailsModalContentTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardContentMessage, viewModelCancelTripDetailsModalContentCardContentMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardContentTitle, viewModelCancelTripDetailsModalContentCardContentTitle);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // Each view write uses the same mask as the block that computed its value. A skipped
            // source therefore never has its default 0 written as a visibility.
            this.cardContentTitle.setVisibility(viewModelCardTitleVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // infoCard follows cardContentVisible, computed from slot 0.
            this.infoCard.setVisibility(viewModelCardContentVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // link1 updates only on bits 3, 6 or 7, so a link2 change never rewrites it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.link1, viewModelLink1Copy);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.link2, viewModelLink2Copy);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // Sets the formatted header together with the record locator in a single text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.recordLocator, recordLocatorAndroidStringCancelTripRecordLocatorHeaderViewModelRecordLocator);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // warningCard follows calloutCardVisible; calloutCard itself never has its visibility
            // set here.
            this.warningCard.setVisibility(viewModelCalloutCardVisibleViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.cardContentVisible
        flag 1 (0x2L): viewModel.calloutCardVisible
        flag 2 (0x4L): viewModel.cardTitleVisible
        flag 3 (0x8L): viewModel.link1Copy
        flag 4 (0x10L): viewModel.cancelTripDetails
        flag 5 (0x20L): viewModel.link2Copy
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
        flag 8 (0x100L): androidx.databinding.ViewDataBinding.safeUnbox(viewModelCalloutCardVisible) ? View.VISIBLE : View.GONE
        flag 9 (0x200L): androidx.databinding.ViewDataBinding.safeUnbox(viewModelCalloutCardVisible) ? View.VISIBLE : View.GONE
        flag 10 (0x400L): androidx.databinding.ViewDataBinding.safeUnbox(viewModelCardContentVisible) ? View.VISIBLE : View.GONE
        flag 11 (0x800L): androidx.databinding.ViewDataBinding.safeUnbox(viewModelCardContentVisible) ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): androidx.databinding.ViewDataBinding.safeUnbox(viewModelCardTitleVisible) ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): androidx.databinding.ViewDataBinding.safeUnbox(viewModelCardTitleVisible) ? View.VISIBLE : View.GONE
    flag mapping end*/
}

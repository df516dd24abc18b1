/*
 * Binds one flight segment row. The origin, destination, class type and formatted price of an
 * LfbuSegmentInfo go to text views, the info's checked ObservableBoolean drives the checkbox, and
 * the view model's isMultiPax value decides which price views show. Setters and the checked
 * listener set bits in mDirtyFlags and schedule a rebind; executeBindings takes and clears those
 * bits under the lock and updates only views whose inputs changed. Checkbox taps travel the other
 * way: through mCallback2 into _internalCallbackOnCheckedChanged and on to the view model's
 * onCheckedChanged.
 */
package com.aa.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import unnamed.ComposeLayoutHelpers;

public class CardviewLfbuSegmentInfoBindingImpl extends CardviewLfbuSegmentInfoBinding implements com.aa.android.generated.callback.OnCheckedChangeListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both are null, so all eight views are reached through their binding tags rather than by
        // id.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView5;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView6;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView7;
    // listeners
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback2;

    public CardviewLfbuSegmentInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 sizes the bindings array for slots 0 through 7, one per bound view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CardviewLfbuSegmentInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved, used for info.checked; the checkbox comes from slot 1.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[1]
            );
        this.lfbuCheckbox.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.AppCompatTextView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.aa.android.generated.callback.OnCheckedChangeListener(this, 1);
        // Runs after mCallback2 is built, so the first pass (bit 0x8) can attach it to the
        // checkbox.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in every mask executeBindings tests (0xb, 0xa, 0xc and 0x8), so this
                // forces a full pass.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 80 routes to setInfo and 198 to setViewModel; an unknown id returns false.
        if (80 == variableId) {
            setInfo((com.aa.android.lfbu.LfbuSegmentInfo) variable);
        }
        else if (198 == variableId) {
            setViewModel((com.aa.android.lfbu.LfbuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfo(@Nullable com.aa.android.lfbu.LfbuSegmentInfo Info) {
        this.mInfo = Info;
        synchronized(this) {
            // Bit 0x2 reruns the text bindings (mask 0xa) and the checked state (mask 0xb), but
            // not the multi-pax visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.aa.android.lfbu.LfbuViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 reruns only the multi-pax visibility block (mask 0xc).
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(198);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInfoChecked((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInfoChecked(androidx.databinding.ObservableBoolean InfoChecked, int fieldId) {
        // An ObservableBoolean reports its change with field id 0; bit 0x1 falls inside 0xb but
        // not 0xa, so only the checkbox state is refreshed, not the texts.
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
        synchronized(this) {
            // Copying and clearing under the lock lets a change during the pass set fresh bits and
            // trigger its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.aa.android.lfbu.LfbuSegmentInfo info = mInfo;
        java.lang.String infoSegmentDest = null;
        java.lang.String infoClassType = null;
        java.lang.String infoSegmentOrig = null;
        com.aa.android.lfbu.LfbuViewModel viewModel = mViewModel;
        java.lang.String infoRoundedUpPriceInfoSegmentOrigInfoSegmentDestInfoClassTypeStringUtilsFormatPriceS = null;
        boolean viewModelIsMultiPaxInfoSegmentDest2 = false;
        androidx.databinding.ObservableBoolean infoChecked = null;
        boolean infoCheckedGet = false;
        int viewModelIsMultiPaxMboundView7AndroidVisibleGoneViewModelIsMultiPaxInt0Int8 = 0;
        java.lang.String infoRoundedUpPrice = null;
        int viewModelIsMultiPaxMboundView6AndroidVisibleGoneViewModelIsMultiPaxInt0Int8 = 0;

        // Example: after setInfo, dirtyFlags is 0x2, which passes both 0xb and the inner 0xa test;
        // after only a checked change it is 0x1, which passes 0xb but skips the inner block.
        if ((dirtyFlags & 0xbL) != 0) {
            if ((dirtyFlags & 0xaL) != 0) {

                // With a null info, all four strings stay null, and formatPrice is still called,
                // with a null price.
                if (info != null) {
                    // read info.segmentDest
                    infoSegmentDest = info.getSegmentDest();
                    // read info.classType
                    infoClassType = info.getClassType();
                    // read info.roundedUpPrice
                    infoRoundedUpPrice = info.getRoundedUpPrice();
                    // read info.segmentOrig
                    infoSegmentOrig = info.getSegmentOrig();
                }

                // read ComposeLayoutHelpers.formatPrice("$", info.roundedUpPrice)
                infoRoundedUpPriceInfoSegmentOrigInfoSegmentDestInfoClassTypeStringUtilsFormatPriceS = ComposeLayoutHelpers.formatPrice("$", infoRoundedUpPrice);
            }

                if (info != null) {
                    // read info.checked
                    infoChecked = info.checked;
                }
                // Registering on each pass keeps the listener on the current info's checked flag.
                updateRegistration(0, infoChecked);

                if (infoChecked != null) {
                    // read info.checked.get()
                    infoCheckedGet = infoChecked.get();
                }
        }
        // With a null view model, isMultiPax stays false, so the single-passenger arrangement
        // shows.
        if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    // read viewModel.isMultiPax
                    viewModelIsMultiPaxInfoSegmentDest2 = viewModel.isMultiPax();
                }
            if((dirtyFlags & 0xcL) != 0) {
                if(viewModelIsMultiPaxInfoSegmentDest2) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }
                // read viewModel.isMultiPax ? View.GONE : View.VISIBLE
                viewModelIsMultiPaxMboundView7AndroidVisibleGoneViewModelIsMultiPaxInt0Int8 = ((viewModelIsMultiPaxInfoSegmentDest2) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read viewModel.isMultiPax ? View.VISIBLE : View.GONE
                viewModelIsMultiPaxMboundView6AndroidVisibleGoneViewModelIsMultiPaxInt0Int8 = ((viewModelIsMultiPaxInfoSegmentDest2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // A null info or null checked flag unchecks the box.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.lfbuCheckbox, infoCheckedGet);
        }
        // The listener is hooked up only on a full refresh; the null InverseBindingListener means
        // nothing is written back into info.checked from here.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.lfbuCheckbox, (android.widget.CompoundButton.OnCheckedChangeListener)mCallback2, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // mboundView6 gets no text in this pass; only its visibility is bound below.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, infoSegmentOrig);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, infoSegmentDest);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, infoClassType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, infoRoundedUpPriceInfoSegmentOrigInfoSegmentDestInfoClassTypeStringUtilsFormatPriceS);
            // The same formatted price feeds views 5 and 7; isMultiPax decides which of them
            // shows.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, infoRoundedUpPriceInfoSegmentOrigInfoSegmentDestInfoClassTypeStringUtilsFormatPriceS);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Example: when isMultiPax is true, views 5 and 6 show and 7 is hidden; when it is
            // false, 5 and 6 are hidden and 7 shows.
            this.mboundView5.setVisibility(viewModelIsMultiPaxMboundView6AndroidVisibleGoneViewModelIsMultiPaxInt0Int8);
            this.mboundView6.setVisibility(viewModelIsMultiPaxMboundView6AndroidVisibleGoneViewModelIsMultiPaxInt0Int8);
            this.mboundView7.setVisibility(viewModelIsMultiPaxMboundView7AndroidVisibleGoneViewModelIsMultiPaxInt0Int8);
        }
    }
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId, android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // viewModel
        com.aa.android.lfbu.LfbuViewModel viewModel = mViewModel;
        // info
        com.aa.android.lfbu.LfbuSegmentInfo info = mInfo;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // Passes the new checked state, the current info (which may be null) and the view
            // model's own model.
            viewModel.onCheckedChanged(callbackArg_1, info, viewModel.getModel());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): info.checked
        flag 1 (0x2L): info
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flags 4-7 (0x10L-0x80L): branches of viewModel.isMultiPax
    flag mapping end*/
}

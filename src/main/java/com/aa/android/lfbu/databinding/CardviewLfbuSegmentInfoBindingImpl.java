/*
 * Binds one segment row. It shows origin, destination, class and a dollar-prefixed price as text,
 * a checkbox that mirrors the observable info.checked, and visibilities that switch between two
 * price views according to viewModel.isMultiPax(). Setters and the observed checked flag set bits
 * in mDirtyFlags and request a rebind. executeBindings takes and clears those bits and groups
 * updates by mask, so each view changes only when its inputs do. Checkbox changes return through
 * mCallback1 into _internalCallbackOnCheckedChanged, which passes the new state, the current info
 * and the view model's model to viewModel.onCheckedChanged.
 */
package com.aa.android.lfbu.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.aa.android.lfbu.BR;
import com.aa.android.lfbu.LfbuSegmentInfo;
import com.aa.android.lfbu.viewmodel.LfbuViewModel;

public class CardviewLfbuSegmentInfoBindingImpl extends CardviewLfbuSegmentInfoBinding implements com.aa.android.lfbu.generated.callback.OnCheckedChangeListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Bit 0x1 marks an info.checked change, 0x2 a new info, 0x4 a new viewModel and 0x8 a full
     * refresh. The initial -1 keeps the binding pending until the constructor sets 0x8.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final com.aa.android.widget.textview.AACheckBox mboundView1;
    @NonNull
    private final com.aa.android.widget.textview.AATextView mboundView2;
    @NonNull
    private final com.aa.android.widget.textview.AATextView mboundView3;
    @NonNull
    private final com.aa.android.widget.textview.AATextView mboundView4;
    @NonNull
    private final com.aa.android.widget.textview.AATextView mboundView5;
    @NonNull
    private final com.aa.android.widget.textview.AATextView mboundView6;
    @NonNull
    private final com.aa.android.widget.textview.AATextView mboundView7;
    /**
     * Built once in the constructor with source id 1, and attached to the checkbox only during a
     * full refresh.
     */
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback1;

    public CardviewLfbuSegmentInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses eight slots, from 0 (the root layout) to 7 (the last text view). With no id table,
        // every view is found through its layout tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CardviewLfbuSegmentInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The single local field slot is observed for info.checked.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.aa.android.widget.textview.AACheckBox) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.aa.android.widget.textview.AATextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.aa.android.widget.textview.AATextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.aa.android.widget.textview.AATextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.aa.android.widget.textview.AATextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.aa.android.widget.textview.AATextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.aa.android.widget.textview.AATextView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.aa.android.lfbu.generated.callback.OnCheckedChangeListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        if (BR.info == variableId) {
            setInfo((LfbuSegmentInfo) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((LfbuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setInfo(@Nullable LfbuSegmentInfo Info) {
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.info);
        super.requestRebind();
    }
    public void setViewModel(@Nullable LfbuViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onchangeInfoChecked((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Any flip of info.checked arrives with BR._all, sets bit 0x1 and returns true, so the base
     * class schedules a rebind.
     */
    private boolean onchangeInfoChecked(ObservableBoolean InfoChecked, int fieldId) {
        if (fieldId == BR._all) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LfbuSegmentInfo info = mInfo;
        LfbuViewModel viewModel = mViewModel;
        int viewModelIsMultiPaxViewVISIBLEViewGONE = 0;
        boolean infoChecked = false;
        java.lang.String infoClassType = null;
        java.lang.String infoSegmentDest = null;
        java.lang.String infoRoundedUpPrice = null;
        java.lang.String infoRoundedUpPriceText = null;
        int viewModelIsMultiPaxViewGONEViewVISIBLE = 0;
        java.lang.String infoSegmentOrig = null;
        boolean viewModelIsMultiPax = false;
        ObservableBoolean infoChecked1 = null;

        if ((dirtyFlags & 0xbL) != 0) {

            // Text values are read only for a new info or a full refresh (mask 0xa), not when only
            // checked flips.
            if ((dirtyFlags & 0xaL) != 0) {

                if (info != null) {
                    // read info.classType
                    infoClassType = info.getClassType();
                    // read info.segmentDest
                    infoSegmentDest = info.getSegmentDest();
                    // read info.roundedUpPrice
                    infoRoundedUpPrice = info.getRoundedUpPrice();
                    // read info.segmentOrig
                    infoSegmentOrig = info.getSegmentOrig();
                }

                // read "$" + info.roundedUpPrice
                infoRoundedUpPriceText = "$" + infoRoundedUpPrice;
            }

                if (info != null) {
                    // read info.checked
                    infoChecked1 = info.checked;
                }
                // Re-registers slot 0 on each pass so the observer follows the current info's
                // checked field; a null info drops it.
                updateRegistration(0, infoChecked1);


                // A null info or a null checked field leaves the box unchecked.
                if (infoChecked1 != null) {
                    // read info.checked.get()
                    infoChecked = infoChecked1.get();
                }
        }
        // Mask 0xc means a new viewModel or a full refresh. A null viewModel leaves isMultiPax
        // false, so the single-price view is the one shown.
        if ((dirtyFlags & 0xcL) != 0) {


                if (viewModel != null) {
                    // read viewModel.isMultiPax
                    viewModelIsMultiPax = viewModel.isMultiPax();
                }
            if((dirtyFlags & 0xcL) != 0) {
                if(viewModelIsMultiPax) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }


                // read viewModel.isMultiPax ? View.VISIBLE : View.GONE
                viewModelIsMultiPaxViewVISIBLEViewGONE = ((viewModelIsMultiPax) ? (View.VISIBLE) : (View.GONE));
                // read viewModel.isMultiPax ? View.GONE : View.VISIBLE
                viewModelIsMultiPaxViewGONEViewVISIBLE = ((viewModelIsMultiPax) ? (View.GONE) : (View.VISIBLE));
        }
        // Mask 0xb includes bit 0x1, so a flip of info.checked updates the box without touching
        // the texts.
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView1, infoChecked);
        }
        // Bit 0x8 is set only by invalidateAll, so the listener is attached on a full refresh. The
        // null InverseBindingListener means the change is not written back into info.checked here.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView1, mCallback1, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, infoSegmentOrig);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, infoSegmentDest);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, infoClassType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, infoRoundedUpPriceText);
            // Both price views get the same text; the visibilities below decide which one appears.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, infoRoundedUpPriceText);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // When isMultiPax is true, views 5 and 6 are VISIBLE and 7 is GONE; otherwise the
            // reverse. Exactly one of the two price views is therefore shown.
            this.mboundView5.setVisibility(viewModelIsMultiPaxViewVISIBLEViewGONE);
            this.mboundView6.setVisibility(viewModelIsMultiPaxViewVISIBLEViewGONE);
            this.mboundView7.setVisibility(viewModelIsMultiPaxViewGONEViewVISIBLE);
        }
    }
    /**
     * Runs on each checkbox change through mCallback1, with callbackArg_1 holding the new checked
     * state.
     */
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        LfbuSegmentInfo info = mInfo;
        LfbuViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Without a viewModel the change goes nowhere. Note that info is passed on even if it is
        // null.
        if (viewModelJavaLangObjectNull) {


            viewModel.onCheckedChanged(callbackArg_1, info, viewModel.getModel());
        }
    }
}

/*
 * Implements the slider binding: it places the layout's five views into fields, observes the bound
 * SliderModel, and shows its title text, title visibility and close-button visibility.
 * setSliderData, invalidateAll and model property callbacks routed through onFieldChange set bits
 * in mDirtyFlags under the object's lock and then request a rebind. executeBindings takes and
 * clears those bits, reads only the properties they cover, and updates only the matching views.
 * Bits 0x40 to 0x200 are set only inside a pass, to record which way each boolean went.
 */
package com.aa.android.common.themes.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.aa.android.common.themes.BR;
import com.aa.android.common.themes.R;
import com.aa.android.slider.model.SliderModel;
import com.aa.android.slider.viewmodel.SliderViewModel;

public class ActivitySliderBindingImpl extends ActivitySliderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views without expressions take slots 3 and 4 by id; slots 0 to 2 come from tags, which
        // the constructor clears.
        sViewsWithIds.put(R.id.cardview_container, 3);
        sViewsWithIds.put(R.id.restrictionsFrameLayout, 4);
    }
    /**
     * The root FrameLayout in slot 0, which has no field in the base class; it is kept here so its
     * tag can be cleared.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * Starts with every bit set, so a pending binding is reported until the constructor's
     * invalidateAll narrows the value to 0x20.
     */
    private long mDirtyFlags = -1L;

    public ActivitySliderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the length of the bindings array, with slots 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivitySliderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[4]
            , (com.aa.android.widget.textview.AATextView) bindings[1]
            );
        this.closeButton.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sliderTitle.setTag(null);
        setRootTag(root);
        // Schedules a first full pass so the views reflect the initial model, which may be null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-refresh bit, and every mask tested in executeBindings includes
                // it.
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
        // Returns false for ids this layout does not declare; a value of the wrong type for a
        // known id fails its cast.
        boolean variableSet = true;
        if (BR.sliderData == variableId) {
            setSliderData((SliderModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((SliderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSliderData(@Nullable SliderModel SliderData) {
        // Moves the slot 0 listener to the new model before storing it, so changes on a previous
        // model stop marking this binding dirty.
        updateRegistration(0, SliderData);
        this.mSliderData = SliderData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.sliderData);
        super.requestRebind();
    }
    public void setViewModel(@Nullable SliderViewModel ViewModel) {
        // Only stores the field; it sets no dirty bit and requests no rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSliderData((SliderModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSliderData(SliderModel SliderData, int fieldId) {
        // BR._all and a new model both set 0x1; title sets 0x4, titleVisible 0x8 and
        // isCloseButtonVisible 0x10, and each returns true so that a rebind follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.titleVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.isCloseButtonVisible) {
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
            dirtyFlags = mDirtyFlags;
            // Zeroing under the lock lets changes that arrive during the pass set fresh bits for
            // the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String sliderDataTitle = null;
        int sliderDataTitleVisibleViewVISIBLEViewINVISIBLE = 0;
        int sliderDataIsCloseButtonVisibleViewGONEViewVISIBLE = 0;
        // With a null model both booleans stay false, so the close button ends up GONE, the title
        // INVISIBLE and its text null.
        SliderModel sliderData = mSliderData;
        boolean sliderDataTitleVisible = false;
        boolean sliderDataIsCloseButtonVisible = false;

        if ((dirtyFlags & 0x3dL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (sliderData != null) {
                        // read sliderData.isCloseButtonVisible
                        sliderDataIsCloseButtonVisible = sliderData.isIsCloseButtonVisible();
                    }
                // Records the branch in local bits: 0x80 when the close button is visible, 0x40
                // when it is not.
                if((dirtyFlags & 0x31L) != 0) {
                    if(sliderDataIsCloseButtonVisible) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read sliderData.isCloseButtonVisible ? View.VISIBLE : View.GONE
                    sliderDataIsCloseButtonVisibleViewGONEViewVISIBLE = ((sliderDataIsCloseButtonVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x25 combines the refresh, title and model bits.
            if ((dirtyFlags & 0x25L) != 0) {

                    if (sliderData != null) {
                        // read sliderData.title
                        sliderDataTitle = sliderData.getTitle();
                    }
            }
            if ((dirtyFlags & 0x29L) != 0) {

                    if (sliderData != null) {
                        // read sliderData.titleVisible
                        sliderDataTitleVisible = sliderData.isTitleVisible();
                    }
                // Records the branch in local bits: 0x200 when the title is visible, 0x100 when it
                // is not.
                if((dirtyFlags & 0x29L) != 0) {
                    if(sliderDataTitleVisible) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read sliderData.titleVisible ? View.VISIBLE : View.INVISIBLE
                    sliderDataTitleVisibleViewVISIBLEViewINVISIBLE = ((sliderDataTitleVisible) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        }
        // A hidden close button is GONE and gives up its space, while a hidden title is INVISIBLE
        // and keeps its space.
        if ((dirtyFlags & 0x31L) != 0) {

            this.closeButton.setVisibility(sliderDataIsCloseButtonVisibleViewGONEViewVISIBLE);
        }
        // The title text and the title visibility use separate masks, so changing one does not
        // reapply the other.
        if ((dirtyFlags & 0x25L) != 0) {

            TextViewBindingAdapter.setText(this.sliderTitle, sliderDataTitle);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            this.sliderTitle.setVisibility(sliderDataTitleVisibleViewVISIBLEViewINVISIBLE);
        }
    }
}

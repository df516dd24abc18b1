/*
 * Keeps a slider layout's title text, title visibility and close-button visibility in step with a
 * SliderModel. Changes arrive either through setSliderData or as property notifications from the
 * observed model, and each one sets a bit in mDirtyFlags before a rebind is requested.
 * executeBindings later takes a snapshot of those bits and reads only the model properties they
 * mark, then writes the results to the views. The bits are 0x1 for the whole model, 0x4 for title,
 * 0x8 for titleVisible, 0x10 for close-button visibility and 0x20 for a full invalidation; the
 * view model is stored but no view reads it.
 */
package com.aa.android.ui.american.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.ui.american.BR;
import com.aa.android.ui.american.R;

public class ActivitySliderBindingImpl extends ActivitySliderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The container and restrictions views have ids but no expressions, so they take slots 3
        // and 4 of the bindings array; slot 0 is the root, 1 the title and 2 the close button.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cardview_container, 3);
        sViewsWithIds.put(R.id.restrictionsFrameLayout, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivitySliderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a five-slot array that the private
        // constructor then hands out to typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivitySliderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; its single slot, 0, holds the slider model
        // registered in setSliderData.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // The tags that let mapBindings find these views are cleared once the views are mapped.
        this.closeButton.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sliderTitle.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding from that view
        // returns this instance.
        setRootTag(root);
        // Marks everything dirty so the first pass fills every view, even before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 is set by no other path, and every mask in executeBindings (0x3d, 0x25,
                // 0x29, 0x31) includes it, so a full invalidation refreshes all three view
                // properties.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Flags start as all ones, so a fresh binding reports pending work until its first
            // pass clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for variable ids this layout does not declare, which lets a caller tell that
     * the value was not taken.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.sliderData == variableId) {
            setSliderData((com.aa.android.ui.american.slider.model.SliderModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.aa.android.ui.american.slider.viewmodel.SliderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSliderData(@Nullable com.aa.android.ui.american.slider.model.SliderModel SliderData) {
        // Moves property observation from the old model to the new one, so later property changes
        // reach onFieldChange as local field 0; a null model just drops the observation.
        updateRegistration(0, SliderData);
        this.mSliderData = SliderData;
        synchronized(this) {
            // Bit 0x1 sits in every mask, so swapping the model re-reads the title and both
            // visibility flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.sliderData);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.aa.android.ui.american.slider.viewmodel.SliderViewModel ViewModel) {
        // Only the field is stored: no flag is set and no rebind is asked for, so this value
        // affects no view.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field; any other id returns false and leaves the flags
        // alone.
        switch (localFieldId) {
            case 0 :
                return onChangeSliderData((com.aa.android.ui.american.slider.model.SliderModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSliderData(com.aa.android.ui.american.slider.model.SliderModel SliderData, int fieldId) {
        // BR._all means any property may have changed, so it is handled like a model swap; a true
        // result lets the base class schedule a rebind, while properties that no view shows return
        // false.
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
        // The snapshot is taken and cleared under the lock, so a change that lands during this
        // pass sets bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String sliderDataTitle = null;
        int sliderDataTitleVisibleViewVISIBLEViewINVISIBLE = 0;
        com.aa.android.ui.american.slider.model.SliderModel sliderData = mSliderData;
        boolean sliderDataTitleVisible = false;
        int sliderDataIsCloseButtonVisibilityViewVISIBLEViewGONE = 0;
        boolean sliderDataIsCloseButtonVisible = false;

        // Example: a title-only change sets 0x4; 0x4 & 0x3d is non-zero, 0x4 & 0x25 matches so the
        // title is read, and 0x29 and 0x31 do not match, so neither visibility is touched.
        if ((dirtyFlags & 0x3dL) != 0) {



                if ((dirtyFlags & 0x25L) != 0) {
                        // With a null model the title stays null and both booleans stay false, so
                        // the title turns INVISIBLE and the close button turns GONE.
                        if (sliderData != null) {
                            // read sliderData.title
                            sliderDataTitle = sliderData.getTitle();
                        }
                }
                // A hidden title uses INVISIBLE and keeps its layout space, while a hidden close
                // button further down uses GONE and gives its space up.
                if ((dirtyFlags & 0x29L) != 0) {
                        if (sliderData != null) {
                            // read sliderData.titleVisible
                            sliderDataTitleVisible = sliderData.isTitleVisible();
                        }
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
                if ((dirtyFlags & 0x31L) != 0) {
                        if (sliderData != null) {
                            // read sliderData.isCloseButtonVisible
                            sliderDataIsCloseButtonVisible = sliderData.isIsCloseButtonVisible();
                        }
                    if((dirtyFlags & 0x31L) != 0) {
                        if(sliderDataIsCloseButtonVisible) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }


                        // read sliderData.isCloseButtonVisible ? View.VISIBLE : View.GONE
                        sliderDataIsCloseButtonVisibilityViewVISIBLEViewGONE = ((sliderDataIsCloseButtonVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        // Each view is written only when its own mask matches, so the values left at their
        // defaults for unread properties are never applied.
        if ((dirtyFlags & 0x31L) != 0) {

            this.closeButton.setVisibility(sliderDataIsCloseButtonVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sliderTitle, sliderDataTitle);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            this.sliderTitle.setVisibility(sliderDataTitleVisibleViewVISIBLEViewINVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

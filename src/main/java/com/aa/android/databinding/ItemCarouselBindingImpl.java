/*
 * Maps the carousel item views from the inflated tree and stores the CarouselItem for
 * ItemCarouselBinding. setCarouselItem sets flag 0, notifies observers of BR.carouselItem and
 * requests a rebind. executeBindings clears all flags without writing any view, so the item is
 * only kept for getCarouselItem and for property observers.
 */
package com.aa.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import com.aa.android.BR;
import com.aa.android.R;

public class ItemCarouselBindingImpl extends ItemCarouselBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; background_image and card_carousel_item take slots 1 and 2, matching
        // the casts below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background_image, 1);
        sViewsWithIds.put(R.id.card_carousel_item, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemCarouselBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root plus the two views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemCarouselBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields; the image view and card view are passed to the base class in slot
        // order 1, 2.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    /**
     * Flag 1 (0x2) is the all-values flag; flag 0 belongs to carouselItem.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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

    /**
     * Reports true only when the id is handled.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 27 is accepted; any other id leaves variableSet false and stores nothing.
        if (27 == variableId) {
            setCarouselItem((com.aa.android.dynamic.carousel.model.CarouselItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null item is stored as is, and the flag is still set.
     */
    public void setCarouselItem(@Nullable com.aa.android.dynamic.carousel.model.CarouselItem CarouselItem) {
        this.mCarouselItem = CarouselItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies after the field is written, so a listener reading getCarouselItem sees the new
        // item.
        notifyPropertyChanged(BR.carouselItem);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * No field is observed, so this always returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears every flag; no view is updated from the item.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): carouselItem
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}

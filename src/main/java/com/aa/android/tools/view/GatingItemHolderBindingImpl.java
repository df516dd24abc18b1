/*
 * Keeps one gating entry's toggle in two-way sync with a GatingItem. The toggle shows the item's
 * key as text, its enabled flag and its checked state, and a toggle change is written back through
 * setChecked. setItem sets dirty bit 0x1 and invalidateAll sets 0x2. executeBindings copies the
 * three values when either bit is set, and installs the inverse listener only on 0x2. The item is
 * not observed, so later changes inside it appear only after setItem or invalidateAll.
 */
package com.aa.android.tools.view;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.aa.android.tools.BR;
import com.aa.android.widget.textview.AASwitchCompat;

public class GatingItemHolderBindingImpl extends GatingItemHolderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are looked up by id; the one bound view arrives at index 0 of the bindings
        // array.
        sViewsWithIds = null;
    }
    // listeners
    private InverseBindingListener toggleandroidCheckedAttrChanged = new InverseBindingListener() {
        // Copies the toggle's checked state into the item, and is skipped while no item is set.
        @Override
        public void onChange() {
            // Inverse of item.checked
            //         is item.setChecked((boolean) itemChecked)
            boolean itemChecked = toggle.isChecked();
            // item != null
            boolean itemJavaLangObjectNull = false;
            // item
            GatingItem item = mItem;

            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {

                item.setChecked(((boolean) (itemChecked)));
            }
        }
    };
    // Dirty flag
    private  long mDirtyFlags = -1L;

    public GatingItemHolderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private GatingItemHolderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing inside the item is observed.
        super(bindingComponent, root, 0
            , (AASwitchCompat) bindings[0]
            );
        this.toggle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every flag with 0x2 alone, which passes both the 0x3 and 0x2 masks, so
                // a full pass runs.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the item variable is accepted; any other id returns false.
        if (BR.item == variableId) {
            setItem((GatingItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable GatingItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // 0x1 makes the next pass refresh the toggle from the new item without reinstalling
            // the listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered, so no field change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean itemChecked = false;
        boolean itemInstanceEnabled = false;
        java.lang.String itemInstanceKey = null;
        GatingItem item = mItem;

        // Either bit means the view may be stale. For example, 0x1 from setItem gives 0x1 & 0x3 =
        // 0x1, so the item is read again.
        if ((dirtyFlags & 0x3L) != 0) {


            // With a null item, the defaults make the toggle unchecked, disabled and given null
            // text.
            if (item != null) {
                // read item.key
                itemInstanceKey = item.getKey();
                // read item.enabled
                itemInstanceEnabled = item.getEnabled();
                // read item.checked
                itemChecked = item.getChecked();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.toggle, itemChecked);
            this.toggle.setEnabled(itemInstanceEnabled);
            TextViewBindingAdapter.setText(this.toggle, itemInstanceKey);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Only on full invalidation. The null second argument means no plain checked-change
            // listener is added.
            CompoundButtonBindingAdapter.setListeners(this.toggle, null, toggleandroidCheckedAttrChanged);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Keeps a tab's title and unread dot in step with titleText and the unread LiveData. Each setter
 * stores its value, sets its own bit in mDirtyFlags and requests a rebind. Emissions from the
 * observed LiveData arrive in onFieldChange, which sets bit 0x1. executeBindings clears the flags
 * under the lock and updates only the views whose bits are set: the title for 0x4 or 0x8, and the
 * dot for 0x1, 0x2 or 0x8. The LiveData is observed only after a lifecycle owner is set on the
 * binding.
 */
package com.aa.android.ui.american.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.aa.android.ui.american.BR;

import com.aa.android.ui.american.R;

/**
 * Binds titleText to the title and unread (observed LiveData, slot 0) to the unread dot's
 * visibility. Flags: 0x1 unread value changed, 0x2 unread replaced, 0x4 titleText, 0x8 all.
 */
public class ViewPagerTabLayoutBindingImpl extends ViewPagerTabLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        // Maps the title to index 1 and the unread indicator to index 2 after the root at index 0,
        // so mapBindings is sized 3.
        sViewsWithIds.put(R.id.unread_indicator, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewPagerTabLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewPagerTabLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 is reserved for the unread LiveData registered in setUnread.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.view.View) bindings[2]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        this.unreadIndicator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 selects both the title and the dot, so the first pass writes both even
                // before either setter runs.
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
        if (BR.titleText == variableId) {
            setTitleText((String) variable);
            return true;
        } else if (BR.unread == variableId) {
            // The generic type is not checked at run time; only an object that is not a LiveData
            // fails the cast.
            setUnread((LiveData<Boolean>) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setTitleText(@Nullable String titleText) {
        this.mTitleText = titleText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.titleText);
        super.requestRebind();
    }

    @Override
    public void setUnread(@Nullable LiveData<Boolean> unread) {
        // Replaces whatever LiveData slot 0 watched with the new one, or stops watching when
        // unread is null; this happens before the field is updated.
        updateLiveDataRegistration(0, unread);
        this.mUnread = unread;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.unread);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, and a LiveData emission is reported with BR._all; returning
        // true makes the framework schedule a rebind.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0xc is 0x4 | 0x8, so the title is written only for a new titleText or a full
        // invalidation, and not for an unread emission (0x1 & 0xc is 0).
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, mTitleText);
        }
        // 0xb is 0x1 | 0x2 | 0x8, so a new value, a replaced LiveData or a full invalidation all
        // refresh the dot; a titleText change alone (0x4 & 0xb is 0) does not.
        if ((dirtyFlags & 0xbL) != 0) {
            Boolean unread = mUnread != null ? mUnread.getValue() : null;
            // Only Boolean.TRUE shows the dot; false, a null value or a null LiveData all give
            // GONE.
            this.unreadIndicator.setVisibility(Boolean.TRUE.equals(unread) ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }

    /**
     * Field initializers run after super(), so the constructor's invalidateAll replaces this
     * all-ones value with 0x8 before any pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

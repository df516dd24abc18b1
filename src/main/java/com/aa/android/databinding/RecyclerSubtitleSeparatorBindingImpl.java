/*
 * Binds an RtthSlice to a single description TextView, setting its text to the slice subtitle and
 * its bottom padding by whether the slice is last. setViewModel and invalidateAll record dirty
 * bits and ask for a rebind. executeBindings then takes and clears those bits under the object
 * lock and applies both values once.
 */
package com.aa.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.aa.android.R;
import com.aa.data2.entity.readytotravelhub.response.RtthSlice;

public class RecyclerSubtitleSeparatorBindingImpl extends RecyclerSubtitleSeparatorBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public RecyclerSubtitleSeparatorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps one slot, the description at index 0; there are no includes and no id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private RecyclerSubtitleSeparatorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[0]
            );
        this.description.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so that the first pass applies both the subtitle and the
        // padding.
        invalidateAll();
    }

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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // This is the single variable id, the same one passed to notifyPropertyChanged below; any
        // other id returns false.
        if (198 == variableId) {
            setViewModel((RtthSlice) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RtthSlice ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(198);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags together under the lock means an update that arrives
            // mid-pass schedules a new pass rather than being cleared.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float descriptionAndroidPaddingBottomViewModelIsLastSeventyFiveDpFiveDp = 0;
        java.lang.String viewModelSubtitle = null;
        RtthSlice viewModel = mViewModel;
        boolean viewModelIsLast = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null slice leaves the subtitle null and isLast false, so the text is cleared
                // and five_dp padding applies.
                if (viewModel != null) {
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.getSubtitle();
                    // read viewModel.isLast
                    viewModelIsLast = viewModel.isLast();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelIsLast) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // Example: a last slice gets seventy_five_dp bottom padding and any other slice
                // gets five_dp.
                descriptionAndroidPaddingBottomViewModelIsLastSeventyFiveDpFiveDp = ((viewModelIsLast) ? (description.getResources().getDimension(R.dimen.seventy_five_dp)) : (description.getResources().getDimension(R.dimen.five_dp)));
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Padding is set before the text, and both are written on every pass where either
            // dirty bit is set.
            ViewBindingAdapter.setPaddingBottom(this.description, descriptionAndroidPaddingBottomViewModelIsLastSeventyFiveDpFiveDp);
            TextViewBindingAdapter.setText(this.description, viewModelSubtitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Drives the footer views from an LfbuViewModel: one text comes from the model's observable
 * totalString, and a second text view is shown only for multi-passenger bookings. Setters and
 * field listeners only set bits in mDirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits under the lock and updates just the views they touch. Bit 1 means
 * totalString changed, bit 2 means a new view model, and bit 4 means full invalidation.
 */
package com.aa.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.aa.android.BR;
import com.aa.android.R;
import com.aa.android.lfbu.LfbuModel;
import com.aa.android.lfbu.viewmodel.LfbuViewModel;
import com.aa.android.widget.textview.AAButton;
import com.aa.android.widget.textview.AATextView;

public class ActivityLfbuFooterBindingImpl extends ActivityLfbuFooterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final AATextView mboundView1;
    @NonNull
    private final AATextView mboundView2;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 4 before any
     * bind runs; every read and write happens under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // The continue button has an id rather than a binding tag, so it is mapped explicitly to
        // slot 3.
        sViewsWithIds.put(R.id.continue_button, 3);
    }

    public ActivityLfbuFooterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root container, 1 and 2 are the two bound text views found by tag,
        // and 3 is the continue button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityLfbuFooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is passed to ViewDataBinding as its local field count; only slot 0, the
        // totalString field, is ever registered.
        super(bindingComponent, root, 1, (RelativeLayout) bindings[0], (AAButton) bindings[3]);
        this.activityLfbuFooterContainer.setTag((Object) null);
        this.mboundView1 = (AATextView) bindings[1];
        this.mboundView1.setTag((Object) null);
        this.mboundView2 = (AATextView) bindings[2];
        this.mboundView2.setTag((Object) null);
        this.setRootTag(root);
        // Queues a first full bind with bit 4, which runs even if no view model is ever set and
        // leaves the text null.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            this.setViewModel((LfbuViewModel) variable);
        } else {
            // Unknown ids return false, so generic callers can tell that the variable does not
            // belong to this layout.
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable LfbuViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModelModelTotalString((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelModelTotalString(ObservableField<String> ViewModelModelTotalString, int fieldId) {
        // Only the whole-object change id marks bit 1; any other id returns false, so no rebind is
        // scheduled.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        LfbuViewModel viewModel = this.mViewModel;
        LfbuModel viewModelModel = null;
        ObservableField<String> viewModelModelTotalString = null;
        String boardingPassRulesPageViewModelModelTotalStringString = null;
        int viewModelModelTotalStringViewGONEViewVISIBLE = 0;
        boolean viewModelIsMultiPax = false;
        // Mask 7 covers bits 1, 2 and 4. For example, dirtyFlags 1 (only totalString changed)
        // passes here and resets the text, but it fails every mask-6 test, so visibility is left
        // as it was.
        if ((dirtyFlags & 7L) != 0L) {
            if (viewModel != null) {
                viewModelModel = viewModel.getModel();
            }

            if (viewModelModel != null) {
                viewModelModelTotalString = viewModelModel.totalString;
            }

            // Re-registers slot 0 on each pass so the listener follows the current totalString
            // field; when the model or its field is null, registering null drops the old listener.
            this.updateRegistration(0, viewModelModelTotalString);
            if (viewModelModelTotalString != null) {
                boardingPassRulesPageViewModelModelTotalStringString = viewModelModelTotalString.get();
            }

            if ((dirtyFlags & 6L) != 0L) {
                if (viewModel != null) {
                    viewModelIsMultiPax = viewModel.isMultiPax();
                }

                if ((dirtyFlags & 6L) != 0L) {
                    if (viewModelIsMultiPax) {
                        dirtyFlags |= 16L;
                    } else {
                        dirtyFlags |= 8L;
                    }
                }

                // 8 is View.GONE and 0 is View.VISIBLE, so the second text shows only when
                // isMultiPax is true. Only bits 2 and 4 reach this point, so a later isMultiPax
                // change on its own does not update it.
                viewModelModelTotalStringViewGONEViewVISIBLE = viewModelIsMultiPax ? 0 : 8;
            }
        }

        if ((dirtyFlags & 7L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView1, boardingPassRulesPageViewModelModelTotalStringString);
        }

        if ((dirtyFlags & 6L) != 0L) {
            this.mboundView2.setVisibility(viewModelModelTotalStringViewGONEViewVISIBLE);
        }

    }
}

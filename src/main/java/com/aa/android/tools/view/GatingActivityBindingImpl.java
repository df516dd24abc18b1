/*
 * Keeps the overrides switch in two-way sync with the view model's overridesEnabled
 * ObservableBoolean. Changes set bits in mDirtyFlags: 0x1 means the boolean changed, 0x2 means the
 * model was replaced, and 0x4 means a full invalidation. requestRebind then schedules
 * executeBindings. That method takes and clears the flags under the lock, re-registers the boolean
 * as local field 0, and copies its value into the switch. On a full invalidation only, it also
 * installs the inverse listener that writes switch changes back into the boolean. recyclerView is
 * only located by id and gets no binding here.
 */
package com.aa.android.tools.view;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aa.android.tools.BR;
import com.aa.android.tools.R;
import com.aa.android.widget.textview.AASwitchCompat;

public class GatingActivityBindingImpl extends GatingActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // recycler_view has no binding expression, so it is found by id and placed at index 2 of
        // the bindings array that the private constructor reads.
        sViewsWithIds.put(R.id.recycler_view, 2);
    }
    // listeners
    private InverseBindingListener overridesandroidCheckedAttrChanged = new InverseBindingListener() {
        // Runs when the switch's checked state changes and copies isChecked into overridesEnabled.
        // It does nothing while the view model or its boolean is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.overridesEnabled.get()
            //         is viewModel.overridesEnabled.set(viewModelOverridesEnabledGet)
            boolean viewModelOverridesEnabledGet = overrides.isChecked();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            GatingViewModel viewModel = mViewModel;
            // viewModel.overridesEnabled != null
            boolean viewModelOverridesEnabledJavaLangObjectNull = false;
            // viewModel.overridesEnabled
            ObservableBoolean viewModelOverridesEnabled = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelOverridesEnabled = viewModel.getOverridesEnabled();

                viewModelOverridesEnabledJavaLangObjectNull = (viewModelOverridesEnabled) != (null);
                if (viewModelOverridesEnabledJavaLangObjectNull) {

                    viewModelOverridesEnabled.set(((boolean) (viewModelOverridesEnabledGet)));
                }
            }
        }
    };
    // Dirty flag
    private  long mDirtyFlags = -1L;

    public GatingActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 3 views: index 0 is the root SwipeRefreshLayout, 1 the overrides
        // switch and 2 the recycler view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private GatingActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves slot 0 for the observed overridesEnabled boolean.
        super(bindingComponent, root, 1
            , (AASwitchCompat) bindings[1]
            , (RecyclerView) bindings[2]
            , (SwipeRefreshLayout) bindings[0]
            );
        this.overrides.setTag(null);
        this.swipeRefresh.setTag(null);
        // Tags the root with this binding so that the static bind methods can find it again.
        setRootTag(root);
        // Marks everything pending, so the first executeBindings copies the initial value and
        // installs the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 by itself is enough, because it passes both the 0x7 mask and the 0x4 mask in
                // executeBindings. The whole pass therefore runs.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the -1L the field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted. Any other id returns false, telling the caller
        // it was not applied.
        if (BR.viewModel == variableId) {
            setViewModel((GatingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable GatingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 makes the next pass re-read overridesEnabled from the new model. The 0x4-only
            // listener step is not repeated.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the overridesEnabled boolean registered in executeBindings. Other slots report
        // no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOverridesEnabled((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOverridesEnabled(ObservableBoolean ViewModelOverridesEnabled, int fieldId) {
        // A change to the boolean arrives as BR._all. It sets 0x1 and returns true so that a
        // rebind follows.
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
            // Taking and clearing the flags in one locked step means flags set during this pass
            // cause another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GatingViewModel viewModel = mViewModel;
        ObservableBoolean viewModelOverridesEnabled = null;
        boolean viewModelOverridesEnabledGet = false;

        // Any of the three bits can leave the switch stale. For example, after a new model, 0x2 &
        // 0x7 = 0x2, so the value is read again.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.overridesEnabled
                    viewModelOverridesEnabled = viewModel.getOverridesEnabled();
                }
                // Registering null when the model or its boolean is missing drops the old
                // boolean's callback, so a replaced model no longer triggers rebinds.
                updateRegistration(0, viewModelOverridesEnabled);

                if (viewModelOverridesEnabled != null) {
                    // read viewModel.overridesEnabled.get()
                    viewModelOverridesEnabledGet = viewModelOverridesEnabled.get();
                }
            }
        if ((dirtyFlags & 0x7L) != 0) {

            // With no model or no boolean, the default false leaves the switch unchecked.
            CompoundButtonBindingAdapter.setChecked(this.overrides, viewModelOverridesEnabledGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The null second argument adds no plain checked-change listener; only the inverse
            // listener is attached.
            CompoundButtonBindingAdapter.setListeners(this.overrides, null, overridesandroidCheckedAttrChanged);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.overridesEnabled
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}

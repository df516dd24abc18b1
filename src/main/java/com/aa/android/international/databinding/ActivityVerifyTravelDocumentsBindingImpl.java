/*
 * Connects a module loader view model to the download indicator on the travel document
 * verification screen. The container's visibility follows the model's visible LiveData, and the
 * progress bar follows its downloadProgression LiveData. Setting the model, or a change in either
 * LiveData, sets bits in mDirtyFlags under a lock and asks for a rebind. executeBindings later
 * takes and clears those bits and updates only the views whose bits are set. The LiveData
 * observers are moved each time the model's properties are read again, so a new model, or a null
 * one, stops updates from the old LiveData objects.
 */
package com.aa.android.international.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.international.BR;
import com.aa.android.international.R;

public class ActivityVerifyTravelDocumentsBindingImpl extends ActivityVerifyTravelDocumentsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the fragment container needs an id lookup. Its index 3 matches the cast of
        // bindings[3] below, and mapBindings gets 4 slots for indices 0 to 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fragment_container, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootContainer;

    public ActivityVerifyTravelDocumentsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityVerifyTravelDocumentsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 2 is the number of observed local fields: slot 0 for downloadProgression and slot 1
        // for visible. These are the ids used by updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            );
        // The tags are cleared after mapBindings has used them to place these views in the
        // bindings array.
        this.downloadProgress.setTag(null);
        this.downloadProgressBar.setTag(null);
        this.rootContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootContainer.setTag(null);
        setRootTag(root);
        // This runs after the mDirtyFlags initializer and replaces its all-ones value with the
        // full-refresh bit, so the first executeBindings sets both views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside both masks checked in executeBindings (0xd and 0xe), so every
                // view is refreshed on the next pass.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This stays true from construction, or from any later change, until executeBindings
            // clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than moduleLoaderViewModel is reported as not handled. A value of the wrong
        // type for that id fails the cast.
        boolean variableSet = true;
        if (BR.moduleLoaderViewModel == variableId) {
            setModuleLoaderViewModel((com.aa.dfm.view.ModuleLoaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModuleLoaderViewModel(@Nullable com.aa.dfm.view.ModuleLoaderViewModel ModuleLoaderViewModel) {
        this.mModuleLoaderViewModel = ModuleLoaderViewModel;
        synchronized(this) {
            // 0x4 lies in both 0xd and 0xe, so a new model refreshes the progress bar and the
            // visibility together, and so does a null model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.moduleLoaderViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. A true result tells the
        // base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeModuleLoaderViewModelDownloadProgression((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeModuleLoaderViewModelVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModuleLoaderViewModelDownloadProgression(androidx.lifecycle.LiveData<java.lang.Integer> ModuleLoaderViewModelDownloadProgression, int fieldId) {
        // Only a whole-value change (BR._all) sets the progress bit 0x1. Any other field id is
        // ignored and reported as no change.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModuleLoaderViewModelVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ModuleLoaderViewModelVisible, int fieldId) {
        // This follows the same rule as the progress handler but sets the visibility bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags under one lock means a change that arrives while the views
        // are updated sets fresh bits and causes another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.aa.dfm.view.ModuleLoaderViewModel moduleLoaderViewModel = mModuleLoaderViewModel;
        int moduleLoaderViewModelDownloadProgressionGetValueInt = 0;
        java.lang.Boolean moduleLoaderViewModelVisibleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> moduleLoaderViewModelVisible = null;
        androidx.lifecycle.LiveData<java.lang.Integer> moduleLoaderViewModelDownloadProgression = null;
        boolean moduleLoaderViewModelVisibleGetValueBoolean = false;
        java.lang.Integer moduleLoaderViewModelDownloadProgressionGetValue = null;
        int moduleLoaderViewModelVisibleViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0xfL) != 0) {



                    // read moduleLoaderViewModel.downloadProgression.getValue()
                    moduleLoaderViewModelDownloadProgression = null;
                    // read moduleLoaderViewModel.visible
                    moduleLoaderViewModelVisible = null;
                    // read moduleLoaderViewModel.visible.getValue()
                    moduleLoaderViewModelVisibleGetValue = null;
            // 0xd = 0x1 | 0x4 | 0x8, so this block runs when the progression LiveData changed, the
            // model was replaced, or a full refresh was requested.
            if ((dirtyFlags & 0xdL) != 0) {



                        // read moduleLoaderViewModel.downloadProgression
                        moduleLoaderViewModelDownloadProgression = null;
                        if (moduleLoaderViewModel != null) {
                            // read moduleLoaderViewModel.downloadProgression
                            moduleLoaderViewModelDownloadProgression = moduleLoaderViewModel.getDownloadProgression();
                        }
                        // Registering slot 0 again moves the observer to the current LiveData.
                        // With a null model, null is passed, which drops the earlier observer.
                        updateLiveDataRegistration(0, moduleLoaderViewModelDownloadProgression);


                        // read moduleLoaderViewModel.downloadProgression.getValue()
                        moduleLoaderViewModelDownloadProgressionGetValue = moduleLoaderViewModelDownloadProgression != null ? moduleLoaderViewModelDownloadProgression.getValue() : null;


                        // read safeUnbox(moduleLoaderViewModel.downloadProgression.getValue())
                        moduleLoaderViewModelDownloadProgressionGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(moduleLoaderViewModelDownloadProgressionGetValue);
            }
            // 0xe = 0x2 | 0x4 | 0x8, so this block runs when the visible LiveData changed, the
            // model was replaced, or a full refresh was requested.
            if ((dirtyFlags & 0xeL) != 0) {



                        // read moduleLoaderViewModel.visible
                        moduleLoaderViewModelVisible = null;
                        if (moduleLoaderViewModel != null) {
                            // read moduleLoaderViewModel.visible
                            moduleLoaderViewModelVisible = moduleLoaderViewModel.getVisible();
                        }
                        // Slot 1 is registered again in the same way as slot 0, so only the
                        // current model's visible LiveData is observed.
                        updateLiveDataRegistration(1, moduleLoaderViewModelVisible);


                        // read moduleLoaderViewModel.visible.getValue()
                        moduleLoaderViewModelVisibleGetValue = moduleLoaderViewModelVisible != null ? moduleLoaderViewModelVisible.getValue() : null;


                        // read safeUnbox(moduleLoaderViewModel.visible.getValue())
                        moduleLoaderViewModelVisibleGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(moduleLoaderViewModelVisibleGetValue);
                if((dirtyFlags & 0xeL) != 0) {
                    if(moduleLoaderViewModelVisibleGetValueBoolean) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // read moduleLoaderViewModel.visible.getValue() ? View.VISIBLE : View.GONE
                moduleLoaderViewModelVisibleViewVISIBLEViewGONE = ((moduleLoaderViewModelVisibleGetValueBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Example: visible holding true gives View.VISIBLE. False, null, or no model gives
        // View.GONE, because safeUnbox maps null to false.
        if ((dirtyFlags & 0xeL) != 0) {

            this.downloadProgress.setVisibility(moduleLoaderViewModelVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The bar receives 0 when the model, its LiveData, or its value is null, since
            // safeUnbox maps a null Integer to 0.
            this.downloadProgressBar.setProgress(moduleLoaderViewModelDownloadProgressionGetValueInt);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): moduleLoaderViewModel.downloadProgression
        flag 1 (0x2L): moduleLoaderViewModel.visible
        flag 2 (0x4L): moduleLoaderViewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): moduleLoaderViewModel.visible.getValue() ? View.VISIBLE : View.GONE
        flag 5 (0x20L): moduleLoaderViewModel.visible.getValue() ? View.VISIBLE : View.GONE
    flag mapping end*/
}

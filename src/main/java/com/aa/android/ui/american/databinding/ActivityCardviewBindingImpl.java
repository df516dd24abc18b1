/*
 * Concrete binding for activity_cardview that pushes values read from a CardviewModel into the
 * toolbar, header, logo and close views. setModel registers the model as observable field 0, so
 * each property change reaches onChangeModel, which ORs a bit for that property into mDirtyFlags
 * and lets the runtime schedule executeBindings. executeBindings takes and clears the flags under
 * the lock, calls only the getters whose bits are set and applies only the matching view updates.
 * Bit 0x1 marks a new model and 0x200 marks invalidateAll; both are in every mask, so either one
 * refreshes every view.
 */
package com.aa.android.ui.american.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.aa.android.ui.american.BR;
import com.aa.android.ui.american.R;
import com.aa.android.ui.american.cardview.model.CardviewModel;
import com.aa.android.ui.american.cardview.viewmodel.CardviewViewModel;
import com.aa.android.widget.AACardView;
import com.aa.android.widget.AACoordinatorLayout;
import com.aa.android.widget.AAToolbar;
import com.aa.android.widget.FeatureActionsView;

public class ActivityCardviewBindingImpl extends ActivityCardviewBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with no expression take slots 7 to 12, the six views with expressions take slots 1
        // to 6, and the root takes slot 0.
        sViewsWithIds.put(R.id.container, 7);
        sViewsWithIds.put(R.id.cardview_container, 8);
        sViewsWithIds.put(R.id.cardview_content, 9);
        sViewsWithIds.put(R.id.content_tint_layer, 10);
        sViewsWithIds.put(R.id.bottom_nav, 11);
        sViewsWithIds.put(R.id.reaccom_content, 12);
    }

    public ActivityCardviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 13 slots hold the root, the six views with expressions and the six ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ActivityCardviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the model at id 0, matching the updateRegistration(0, ...) call in
        // setModel.
        super(bindingComponent, root, 1
                , (FeatureActionsView) bindings[11]
                , (ImageView) bindings[5]
                , (AACardView) bindings[8]
                , (FrameLayout) bindings[9]
                , (RelativeLayout) bindings[7]
                , (AACoordinatorLayout) bindings[0]
                , (View) bindings[10]
                , (AppCompatTextView) bindings[4]
                , (ImageView) bindings[3]
                , (ImageView) bindings[2]
                , (FrameLayout) bindings[12]
                , (AAToolbar) bindings[1]
                , (View) bindings[6]
        );
        // Clears the marker tags that mapBindings used to find the views with expressions and the
        // root.
        this.cancel.setTag(null);
        this.contentFrameCoordinator.setTag(null);
        this.header.setTag(null);
        this.logo.setTag(null);
        this.pushDown.setTag(null);
        this.toolbar.setTag(null);
        this.topSeparator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x200 alone already selects every update.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Dispatches on the generated BR ids; any other id leaves both variables untouched and
        // returns false.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((CardviewModel) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((CardviewViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CardviewViewModel ViewModel) {
        // Only stores the reference: no bit is set, no rebind is requested, and executeBindings
        // does not read it.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setModel(@Nullable CardviewModel Model) {
        // Moves the observer to the new model, so property changes on the previous model no longer
        // reach onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized (this) {
            // 0x1 is in every mask, so every value derived from the model is read again.
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged informs callbacks on this binding of the new model, and
        // requestRebind then schedules executeBindings.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the model, the only registered observable.
        switch (localFieldId) {
            case 0:
                return onChangeModel((CardviewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModel(CardviewModel Model, int fieldId) {
        // Each BR id maps to one bit; true asks the runtime to rebind, and false ignores the
        // change. _all means any property may have changed, so it sets 0x1, as a new model does.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.toolbarVisibility) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.toolbarTitle) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BR.toolbarIcon) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == BR.logoVisibility) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == BR.titleBarVisibility) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == BR.title) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == BR.titleBarCloseVisibility) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a change that arrives during this pass
        // sets fresh bits for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CardviewModel model = mModel;
        // These defaults stay when the model is null, and 0 equals View.VISIBLE, so with no model
        // every bound view becomes visible and both texts are null.
        int modelTitleBarCloseVisibility = 0;
        String modelTitle = null;
        boolean modelTitleBarVisibilityViewVISIBLE = false;
        int modelLogoVisibility = 0;
        String modelToolbarTitle = null;
        int modelTitleBarVisibility = 0;
        String headerText = null;
        int modelToolbarVisibility = 0;
        int modelToolbarIcon = 0;

        // 0x3fd is the union of the model bit, the invalidate bit and all seven property bits.
        if ((dirtyFlags & 0x3fdL) != 0) {
            if ((dirtyFlags & 0x205L) != 0) {
                if (model != null) {
                    // read model.toolbarVisibility
                    modelToolbarVisibility = model.getToolbarVisibility();
                }
            }
            if ((dirtyFlags & 0x209L) != 0) {
                if (model != null) {
                    // read model.toolbarTitle
                    modelToolbarTitle = model.getToolbarTitle();
                }
            }
            // 0x2c1 covers a new model, invalidate, titleBarVisibility and title; the visibility
            // is read even on a title-only change because the header text depends on it.
            if ((dirtyFlags & 0x2c1L) != 0) {
                if (model != null) {
                    // read model.titleBarVisibility
                    modelTitleBarVisibility = model.getTitleBarVisibility();
                }


                // read model.titleBarVisibility == View.VISIBLE
                modelTitleBarVisibilityViewVISIBLE = (modelTitleBarVisibility) == (View.VISIBLE);
                // Records the comparison as local bit 0x800 (visible) or 0x400 (not visible);
                // these bits exist only in this local copy.
                if ((dirtyFlags & 0x2c1L) != 0) {
                    if (modelTitleBarVisibilityViewVISIBLE) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
            }
            if ((dirtyFlags & 0x301L) != 0) {
                if (model != null) {
                    // read model.titleBarCloseVisibility
                    modelTitleBarCloseVisibility = model.getTitleBarCloseVisibility();
                }
            }
            if ((dirtyFlags & 0x211L) != 0) {
                if (model != null) {
                    // read model.toolbarIcon
                    modelToolbarIcon = model.getToolbarIcon();
                }
            }
            if ((dirtyFlags & 0x221L) != 0) {
                if (model != null) {
                    // read model.logoVisibility
                    modelLogoVisibility = model.getLogoVisibility();
                }
            }
        }
        // the title is only read while the title bar is visible
        if ((dirtyFlags & 0x800L) != 0) {
            if (model != null) {
                // read model.title
                modelTitle = model.getTitle();
            }
        }
        // Example: a title-only change gives dirtyFlags 0x80. If the title bar is VISIBLE, 0x800
        // is set and the title is read and shown; otherwise 0x400 is set and the header text
        // becomes null.
        if ((dirtyFlags & 0x2c1L) != 0) {
            // read (model.titleBarVisibility == View.VISIBLE) ? model.title : null
            headerText = modelTitleBarVisibilityViewVISIBLE ? modelTitle : null;
        }
        if ((dirtyFlags & 0x301L) != 0) {
            this.cancel.setVisibility(modelTitleBarCloseVisibility);
            this.topSeparator.setVisibility(modelTitleBarCloseVisibility);
        }
        if ((dirtyFlags & 0x2c1L) != 0) {
            TextViewBindingAdapter.setText(this.header, headerText);
        }
        // 0x241 leaves out the title bit, so a title change resets the header text but not its
        // visibility.
        if ((dirtyFlags & 0x241L) != 0) {
            this.header.setVisibility(modelTitleBarVisibility);
        }
        if ((dirtyFlags & 0x221L) != 0) {
            this.logo.setVisibility(modelLogoVisibility);
        }
        // pushDown and toolbar share the toolbarVisibility value, so they are shown or hidden
        // together.
        if ((dirtyFlags & 0x205L) != 0) {
            this.pushDown.setVisibility(modelToolbarVisibility);
            this.toolbar.setVisibility(modelToolbarVisibility);
        }
        if ((dirtyFlags & 0x209L) != 0) {
            this.toolbar.setTitle(modelToolbarTitle);
        }
        if ((dirtyFlags & 0x211L) != 0) {
            this.toolbar.setLogo(modelToolbarIcon);
        }
    }

    /**
     * Every bit starts set, so hasPendingBindings is true even before invalidateAll narrows the
     * flags to 0x200.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}

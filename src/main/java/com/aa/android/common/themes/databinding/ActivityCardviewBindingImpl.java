/*
 * Implements the cardview binding: it places the layout's views into the base class fields,
 * observes the bound CardviewModel, and copies that model's toolbar, logo, header and close-button
 * properties onto the views. setModel, invalidateAll and model property callbacks routed through
 * onFieldChange record changes as bits in mDirtyFlags under the object's lock and then ask for a
 * rebind. executeBindings later takes and clears those bits, reads only the properties whose bits
 * are set, and writes only the affected views. Bits 0x400 and 0x800 are set only inside a pass, to
 * record whether the title bar is visible.
 */
package com.aa.android.common.themes.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.aa.android.cardview.model.CardviewModel;
import com.aa.android.cardview.viewModel.CardviewViewModel;
import com.aa.android.common.themes.BR;
import com.aa.android.common.themes.R;

public class ActivityCardviewBindingImpl extends ActivityCardviewBinding {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Assigns the views that have no binding expression to slots 7 to 12 of the bindings array
        // by their ids; views with expressions fill slots 0 to 6 through their tags, which the
        // constructor then clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 7);
        sViewsWithIds.put(R.id.cardview_container, 8);
        sViewsWithIds.put(R.id.cardview_content, 9);
        sViewsWithIds.put(R.id.content_tint_layer, 10);
        sViewsWithIds.put(R.id.bottom_nav, 11);
        sViewsWithIds.put(R.id.reaccom_content, 12);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows the value to 0x200.
     */
    private long mDirtyFlags = -1L;

    public ActivityCardviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the length of the bindings array, with one slot for each view from index 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityCardviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observable slots; slot 0 holds the model that setModel registers.
        super(bindingComponent, root, 1
            , (com.aa.android.widget.FeatureActionsView) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (com.aa.android.widget.AACardView) bindings[8]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.aa.android.widget.AACoordinatorLayout) bindings[0]
            , (android.view.View) bindings[10]
            , (com.aa.android.widget.textview.AATextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[12]
            , (com.aa.android.widget.AAToolbar) bindings[1]
            , (android.view.View) bindings[6]
            );
        // Clears the tags used to locate these views now that they are stored in fields.
        this.cancel.setTag(null);
        this.contentFrameCoordinator.setTag(null);
        this.header.setTag(null);
        this.logo.setTag(null);
        this.pushDown.setTag(null);
        this.toolbar.setTag(null);
        this.topSeparator.setTag(null);
        // Tags the root with this binding, so a later bind on the same view finds this instance.
        setRootTag(root);
        // Schedules a first full pass so every view reflects the initial model, which may be null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is the full-refresh bit. Every mask tested in executeBindings includes it
                // except 0x800, which the visible-title branch sets, so the next pass reads all
                // properties and writes all views.
                mDirtyFlags = 0x200L;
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
        if (BR.model == variableId) {
            setModel((CardviewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((CardviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable CardviewModel Model) {
        // Moves the change listener in slot 0 from any previous model to the new one before
        // storing it, so the old model's later changes no longer mark this binding dirty.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // 0x1 means the model itself was replaced; every mask in executeBindings includes it,
            // so all properties are reloaded.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    public void setViewModel(@Nullable CardviewViewModel ViewModel) {
        // Only stores the field; it sets no dirty bit and requests no rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so any other slot returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((CardviewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(CardviewModel Model, int fieldId) {
        // BR._all means any property may have changed, so it sets the same 0x1 bit as replacing
        // the model.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.toolbarVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.toolbarTitle) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.toolbarIcon) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.logoVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.titleBarVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.titleBarCloseVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // Properties that no view depends on return false and leave the flags unchanged.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means that a change arriving during
            // this pass sets fresh bits and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelTitleBarCloseVisibility = 0;
        int modelLogoVisibility = 0;
        java.lang.String modelToolbarTitle = null;
        int modelToolbarIcon = 0;
        int modelTitleBarVisibility = 0;
        java.lang.String modelTitle = null;
        java.lang.String headerText = null;
        int modelToolbarVisibility = 0;
        boolean modelTitleBarVisibilityVisible = false;
        // The field is read once, so the whole pass works on one model. When it is null, every
        // value below keeps its default of 0 or null.
        CardviewModel model = mModel;

        // 0x3fd is the union of 0x1, the property bits 0x4 to 0x100, and 0x200; when none of them
        // is set, no property is read.
        if ((dirtyFlags & 0x3fdL) != 0) {


            // One value feeds both cancel and topSeparator, so the two views always share the same
            // visibility.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (model != null) {
                        // read model.titleBarCloseVisibility
                        modelTitleBarCloseVisibility = model.getTitleBarCloseVisibility();
                    }
            }
            if ((dirtyFlags & 0x221L) != 0) {

                    if (model != null) {
                        // read model.logoVisibility
                        modelLogoVisibility = model.getLogoVisibility();
                    }
            }
            if ((dirtyFlags & 0x209L) != 0) {

                    if (model != null) {
                        // read model.toolbarTitle
                        modelToolbarTitle = model.getToolbarTitle();
                    }
            }
            if ((dirtyFlags & 0x211L) != 0) {

                    if (model != null) {
                        // read model.toolbarIcon
                        modelToolbarIcon = model.getToolbarIcon();
                    }
            }
            // This mask includes the title bit 0x80 as well as titleBarVisibility 0x40, because
            // the header text depends on both; a change to the title alone still re-reads the
            // visibility.
            if ((dirtyFlags & 0x2c1L) != 0) {

                    if (model != null) {
                        // read model.titleBarVisibility
                        modelTitleBarVisibility = model.getTitleBarVisibility();
                    }
                // Only View.VISIBLE counts as visible, so INVISIBLE and GONE both produce a null
                // header text. With a null model the value stays 0, which equals View.VISIBLE.
                modelTitleBarVisibilityVisible = modelTitleBarVisibility == android.view.View.VISIBLE;
                // Records the outcome in local bits: 0x800 when the title bar is visible, which
                // gates the title read below, and 0x400 when it is not.
                if((dirtyFlags & 0x2c1L) != 0) {
                    if(modelTitleBarVisibilityVisible) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            }
            if ((dirtyFlags & 0x205L) != 0) {

                    if (model != null) {
                        // read model.toolbarVisibility
                        modelToolbarVisibility = model.getToolbarVisibility();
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
        if ((dirtyFlags & 0x2c1L) != 0) {
            // Example: a title change sets 0x80. If titleBarVisibility is VISIBLE, 0x800 was added
            // and the new title is shown; otherwise the header text becomes null.
            headerText = modelTitleBarVisibilityVisible ? modelTitle : null;
        }
        if ((dirtyFlags & 0x301L) != 0) {

            this.cancel.setVisibility(modelTitleBarCloseVisibility);
            this.topSeparator.setVisibility(modelTitleBarCloseVisibility);
        }
        if ((dirtyFlags & 0x2c1L) != 0) {

            TextViewBindingAdapter.setText(this.header, headerText);
        }
        // 0x241 leaves out the title bit, so a title change updates the header text without
        // reapplying its visibility.
        if ((dirtyFlags & 0x241L) != 0) {

            this.header.setVisibility(modelTitleBarVisibility);
        }
        if ((dirtyFlags & 0x221L) != 0) {

            this.logo.setVisibility(modelLogoVisibility);
        }
        // pushDown and toolbar always receive the same visibility value.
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
}

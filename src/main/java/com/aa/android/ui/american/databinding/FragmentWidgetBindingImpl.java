/*
 * Pushes values from one observable CardviewModel into the toolbar, header, logo, cancel and
 * separator views of the widget fragment layout. The static tables tell mapBindings how to fill a
 * 14-slot array, and the private constructor hands those slots to the parent and then schedules a
 * first bind. Setting the model, or any property change it reports, sets bits in mDirtyFlags;
 * executeBindings later takes and clears those bits and updates only the views whose mask matches.
 * The included spinner binding is registered as a child, so its pending work is checked and run
 * along with this binding.
 */
package com.aa.android.ui.american.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aa.android.ui.american.cardview.model.CardviewModel;
import com.aa.android.ui.american.cardview.viewmodel.CardviewViewModel;
import com.aa.android.ui.american.BR;
import com.aa.android.ui.american.R;

public class FragmentWidgetBindingImpl extends FragmentWidgetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The spinner is an included layout with its own binding (slot 7).
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0,
            new String[] {"spinner_layout"},
            new int[] {7},
            new int[] {R.layout.spinner_layout});
        // Views with only an id take slots 8 to 13; slots 1 to 6 have no entry here and are the
        // views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 8);
        sViewsWithIds.put(R.id.cardview_container, 9);
        sViewsWithIds.put(R.id.cardview_content, 10);
        sViewsWithIds.put(R.id.secondary_toolbar, 11);
        sViewsWithIds.put(R.id.secondary_container, 12);
        sViewsWithIds.put(R.id.widget_fragment_scroll_view, 13);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public FragmentWidgetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the 14-entry slot array that the
        // private constructor reads by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentWidgetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observable slot, index 0, which setModel and
        // onFieldChange use for the model.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (com.aa.android.widget.AACardView) bindings[9]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[12]
            , (com.aa.android.widget.AAToolbar) bindings[11]
            , (com.aa.android.ui.american.databinding.SpinnerLayoutBinding) bindings[7]
            , (com.aa.android.widget.AAToolbar) bindings[1]
            , (android.view.View) bindings[6]
            , (android.widget.ScrollView) bindings[13]
            );
        // The tags mapBindings used to find these views are cleared, and setRootTag later stores
        // this binding on the root so it can be found again from that view.
        this.cancel.setTag(null);
        this.header.setTag(null);
        this.logo.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pushDown.setTag(null);
        this.toolbar.setTag(null);
        this.topSeparator.setTag(null);
        // Marks the spinner binding as contained, so its rebind requests go through this binding.
        setContainedBinding(this.spinnerLayout);
        setRootTag(root);
        // The first bind is only scheduled, not run, so the views show model values after the next
        // frame or an executePendingBindings call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is the full-refresh bit. Every view mask in executeBindings includes it,
                // so the next pass reads each model property and sets every view. Plain assignment
                // drops narrower pending bits because this one covers them.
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
        // Pending work in the included spinner binding also counts, since executeBindings ends by
        // running it.
        if (spinnerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.aa.android.ui.american.cardview.model.CardviewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.aa.android.ui.american.cardview.viewmodel.CardviewViewModel) variable);
        }
        else {
            // Unknown ids return false, so a caller setting variables by id can tell this layout
            // does not declare them.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable CardviewModel Model) {
        // Moves the observer in slot 0 from the old model to the new one, so later property
        // changes on the new object reach onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // 0x1 marks the model object as replaced. Every model-dependent mask includes it, so a
            // new model, or null, refreshes all bound views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable CardviewViewModel ViewModel) {
        // Only the field is stored: no dirty bit is set, no rebind is requested, and
        // executeBindings never reads it.
        this.mViewModel = ViewModel;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds the only registered object, the model; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.aa.android.ui.american.cardview.model.CardviewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(CardviewModel Model, int fieldId) {
        // Each property id sets its own bit: _all reuses 0x1, toolbarVisibility 0x4, toolbarTitle
        // 0x8, toolbarIcon 0x10, logoVisibility 0x20, titleBarVisibility 0x40, title 0x80,
        // titleBarCloseVisibility 0x100. Returning true makes the base class schedule a rebind;
        // unknown ids return false and change nothing.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock before any view work, so a change
        // reported during this pass sets fresh bits and starts another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.aa.android.ui.american.cardview.model.CardviewModel model = mModel;
        int modelToolbarVisibility = 0;
        java.lang.String modelToolbarTitle = null;
        int modelTitleBarCloseVisibility = 0;
        int modelToolbarIcon = 0;
        int modelLogoVisibility = 0;
        java.lang.String modelTitle = null;
        int modelTitleBarVisibility = 0;
        boolean modelTitleBarVisibilityEqualsZero = false;

        // 0x3fd is the union of all input bits, 0x1 and 0x4 through 0x200. If none is set, no
        // model property is read.
        if ((dirtyFlags & 0x3fdL) != 0) {


            if ((dirtyFlags & 0x301L) != 0) {

                    // With a null model every int stays 0 and each string stays null, and those
                    // defaults are still written to the views.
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
            if ((dirtyFlags & 0x2c1L) != 0) {

                    if (model != null) {
                        // read model.titleBarVisibility
                        modelTitleBarVisibility = model.getTitleBarVisibility();
                    }


                    // read model.titleBarVisibility == 0
                    modelTitleBarVisibilityEqualsZero = (modelTitleBarVisibility) == (0);
                // The result of the branch is recorded only in the local copy: 0x800 when title
                // bar visibility is 0, otherwise 0x400. Only 0x800 later causes model.title to be
                // read.
                if((dirtyFlags & 0x2c1L) != 0) {
                    if(modelTitleBarVisibilityEqualsZero) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            }
            if ((dirtyFlags & 0x211L) != 0) {

                    if (model != null) {
                        // read model.toolbarIcon
                        modelToolbarIcon = model.getToolbarIcon();
                    }
            }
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
        }
        java.lang.String headerText = null;
        // The title is read only when title bar visibility is 0, which is View.VISIBLE. For
        // example, a visibility of 8 sets 0x400 instead, so the title is skipped and headerText
        // stays null.
        if ((dirtyFlags & 0x800L) != 0) {

                if (model != null) {
                    // read model.title
                    modelTitle = model.getTitle();
                }
        }

        // Header text depends on the model, its title bar visibility and its title (mask 0x2c1),
        // so a change to the title alone also re-runs the branch above.
        if ((dirtyFlags & 0x2c1L) != 0) {

                // read model.titleBarVisibility == 0 ? model.title : null
                headerText = ((modelTitleBarVisibilityEqualsZero) ? (modelTitle) : (null));
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // Cancel and the top separator share one visibility value, taken from
            // titleBarCloseVisibility.
            this.cancel.setVisibility(modelTitleBarCloseVisibility);
            this.topSeparator.setVisibility(modelTitleBarCloseVisibility);
        }
        if ((dirtyFlags & 0x2c1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.header, headerText);
        }
        // The header's visibility uses mask 0x241, without the title bit, because only the
        // visibility value is needed here.
        if ((dirtyFlags & 0x241L) != 0) {

            this.header.setVisibility(modelTitleBarVisibility);
        }
        if ((dirtyFlags & 0x221L) != 0) {

            this.logo.setVisibility(modelLogoVisibility);
        }
        if ((dirtyFlags & 0x205L) != 0) {

            // The push-down image and the toolbar share the toolbarVisibility value.
            this.pushDown.setVisibility(modelToolbarVisibility);
            this.toolbar.setVisibility(modelToolbarVisibility);
        }
        if ((dirtyFlags & 0x209L) != 0) {

            // Toolbar title and logo are updated under separate masks, so changing one does not
            // reset the other.
            this.toolbar.setTitle(modelToolbarTitle);
        }
        if ((dirtyFlags & 0x211L) != 0) {

            this.toolbar.setLogo(modelToolbarIcon);
        }
        // The included spinner binding runs its own pending bindings after this layout's views are
        // set.
        executeBindingsOn(spinnerLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

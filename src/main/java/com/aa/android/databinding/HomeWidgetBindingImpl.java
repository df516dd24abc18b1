/*
 * Binds a CardviewModel to the home widget card: toolbar, logo, header text, close button and
 * separator views. The constructor turns the inflated tree into a nine-slot array, hands the views
 * to the superclass and marks everything dirty. setModel and onChangeModel record which model
 * properties changed as bits in mDirtyFlags, under the object lock, and ask for a rebind.
 * executeBindings later takes and clears those bits and writes only the views whose mask overlaps
 * them. Bit 0x1 (new model) and bit 0x100 (invalidateAll) are in every view mask, so either one
 * refreshes the whole card.
 */
package com.aa.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.R;

public class HomeWidgetBindingImpl extends HomeWidgetBinding  {

    /**
     * There are no included layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get slots after the bound views, which
        // use 0 to 6; the card container and content land at 7 and 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cardview_container, 7);
        sViewsWithIds.put(R.id.cardview_content, 8);
    }

    // Dirty flag values
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * The 9 is the array size for slots 0 through 8; mapBindings fills each slot from the tags and
     * ids in root.
     */
    public HomeWidgetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 9,
                sIncludes, sViewsWithIds));
    }
    private HomeWidgetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields: only the model, which setModel registers
        // as field 0. Each cast takes a view by slot and must follow the parameter order of the
        // superclass constructor.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (com.aa.android.widget.AACardView) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (com.aa.android.widget.AAToolbar) bindings[1]
            , (android.view.View) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Clears the tags that mapBindings used to find each bound view, once the views are held
        // in fields.
        this.cancel.setTag(null);
        this.header.setTag(null);
        this.logo.setTag(null);
        this.pushDown.setTag(null);
        this.toolbar.setTag(null);
        this.topSeparator.setTag(null);
        this.widgetContainer.setTag(null);
        // Links root to this binding so later lookups on that view return this instance.
        setRootTag(root);
        // Runs last, after every field is assigned, so the first executeBindings can write every
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses assignment, not OR, because 0x100 alone is in every mask in executeBindings
                // and so already covers every view.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one recorded during a pass that is running, means another
            // executeBindings still has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 107 (model) is known here; any other id returns false so the caller can tell
        // this layout lacks that variable.
        boolean variableSet = true;
        // 107: model
        if (107 == variableId) {
            setModel((com.aa.android.ui.american.cardview.model.CardviewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.aa.android.ui.american.cardview.model.CardviewModel Model) {
        // Listens to the new model as local field 0, so its property changes reach onFieldChange;
        // the old model's listener is replaced.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is in every mask, so a new model, including null, rewrites every view.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding itself that property 107 (model) changed.
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the only registered observable; any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.aa.android.ui.american.cardview.model.CardviewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a changed property id to one dirty bit and returns true so the base class schedules a
     * rebind; unknown ids return false and nothing reruns. For example, toolbarTitle (191) sets
     * 0x4, which only masks 0x1ff and 0x105 contain, so the next pass rereads the toolbar title
     * and calls setTitle alone.
     */
    private boolean onChangeModel(com.aa.android.ui.american.cardview.model.CardviewModel Model, int fieldId) {
        // 0: whole model
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // toolbarVisibility
        else if (fieldId == 192) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // toolbarTitle
        else if (fieldId == 191) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // toolbarIcon
        else if (fieldId == 190) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // logoVisibility
        else if (fieldId == 104) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // titleBarVisibility
        else if (fieldId == 185) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // title
        else if (fieldId == 183) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // titleBarCloseVisibility
        else if (fieldId == 184) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the bits under the lock, so a change that arrives during this pass
        // sets new bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null model every visibility stays 0, which is View.VISIBLE, and both texts stay
        // null.
        int modelToolbarVisibility = 0;
        java.lang.String modelToolbarTitle = null;
        int modelTitleBarCloseVisibility = 0;
        int modelLogoVisibility = 0;
        int modelTitleBarVisibility = 0;
        com.aa.android.ui.american.cardview.model.CardviewModel Model = mModel;
        int modelToolbarIcon = 0;
        java.lang.String modelTitle = null;
        boolean modelTitleBarVisibilityViewVISIBLE = false;
        java.lang.String modelTitleJavaLangStringEmpty = null;

        // 0x1ff covers bits 0 through 8; with none of them set, no getter is called.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // 0x161 is model, titleBarVisibility, title and invalidate, the inputs of the header
            // text.
            if ((dirtyFlags & 0x161L) != 0) {

                    // read model.titleBarVisibility
                    modelTitleBarVisibility = ((Model != null) ? Model.getTitleBarVisibility() : 0);


                    // read model.titleBarVisibility == View.VISIBLE
                    modelTitleBarVisibilityViewVISIBLE = (modelTitleBarVisibility) == (android.view.View.VISIBLE);
                // Records the branch in bit 0x400 (visible) or 0x200 (not visible), so getTitle is
                // called only when the title bar shows.
                if((dirtyFlags & 0x161L) != 0) {
                    if(modelTitleBarVisibilityViewVISIBLE) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }
            if ((dirtyFlags & 0x103L) != 0) {

                    // read model.toolbarVisibility
                    modelToolbarVisibility = ((Model != null) ? Model.getToolbarVisibility() : 0);
            }
            if ((dirtyFlags & 0x181L) != 0) {

                    // read model.titleBarCloseVisibility
                    modelTitleBarCloseVisibility = ((Model != null) ? Model.getTitleBarCloseVisibility() : 0);
            }
            if ((dirtyFlags & 0x109L) != 0) {

                    // read model.toolbarIcon
                    modelToolbarIcon = ((Model != null) ? Model.getToolbarIcon() : 0);
            }
            if ((dirtyFlags & 0x111L) != 0) {

                    // read model.logoVisibility
                    modelLogoVisibility = ((Model != null) ? Model.getLogoVisibility() : 0);
            }
            if ((dirtyFlags & 0x105L) != 0) {

                    // read model.toolbarTitle
                    modelToolbarTitle = ((Model != null) ? Model.getToolbarTitle() : null);
            }
        }
        // Bit 0x400 can only come from the branch above. With titleBarVisibility View.GONE, 0x200
        // is set instead, modelTitle stays null and the header text is cleared.
        if ((dirtyFlags & 0x400L) != 0) {

                // read model.title
                modelTitle = ((Model != null) ? Model.getTitle() : null);
        }

        // The header shows the model title only while the title bar is visible, otherwise null.
        if ((dirtyFlags & 0x161L) != 0) {

                // read (model.titleBarVisibility == View.VISIBLE) ? (model.title) : (null)
                modelTitleJavaLangStringEmpty = ((modelTitleBarVisibilityViewVISIBLE) ? (modelTitle) : (null));
        }
        // The close button and top separator always share the titleBarCloseVisibility value.
        if ((dirtyFlags & 0x181L) != 0) {

            this.cancel.setVisibility(modelTitleBarCloseVisibility);
            this.topSeparator.setVisibility(modelTitleBarCloseVisibility);
        }
        if ((dirtyFlags & 0x161L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.header, modelTitleJavaLangStringEmpty);
        }
        // 0x121 leaves out the title bit, so a title change alone leaves header visibility as it
        // is.
        if ((dirtyFlags & 0x121L) != 0) {

            this.header.setVisibility(modelTitleBarVisibility);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            this.logo.setVisibility(modelLogoVisibility);
        }
        // The push-down view and the toolbar share one visibility value.
        if ((dirtyFlags & 0x103L) != 0) {

            this.pushDown.setVisibility(modelToolbarVisibility);
            this.toolbar.setVisibility(modelToolbarVisibility);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            this.toolbar.setTitle(modelToolbarTitle);
        }
        if ((dirtyFlags & 0x109L) != 0) {

            this.toolbar.setLogo(modelToolbarIcon);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.toolbarVisibility
        flag 2 (0x4L): model.toolbarTitle
        flag 3 (0x8L): model.toolbarIcon
        flag 4 (0x10L): model.logoVisibility
        flag 5 (0x20L): model.titleBarVisibility
        flag 6 (0x40L): model.title
        flag 7 (0x80L): model.titleBarCloseVisibility
        flag 8 (0x100L): null
        flag 9 (0x200L): model.titleBarVisibility == View.VISIBLE is false
        flag 10 (0x400L): model.titleBarVisibility == View.VISIBLE is true
    flag mapping end*/
}

/*
 * Binds the mini-teaser layout: a MiniTeaserModel's title and detail strings are copied into two
 * text views, while four other views are only looked up by id for callers to use. Setting the
 * model or calling invalidateAll sets a bit in mDirtyFlags and requests a rebind. executeBindings
 * later snapshots and clears those bits under the lock and, if either bit was set, reads both
 * getters and writes both texts. A null model still triggers the pass, so both texts receive null.
 */
package com.aa.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.BR;
import com.aa.android.R;

public class InstantupsellMiniteaserViewBindingImpl extends InstantupsellMiniteaserViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each id-only view to its slot in the bindings array; slots 0 to 2 hold the root and
        // the two bound text views found through their layout tags, so mapBindings is sized to 7
        // entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.miniteaserImageParent, 3);
        sViewsWithIds.put(R.id.miniteaserImage, 4);
        sViewsWithIds.put(R.id.miniTeaserNoThanksButton, 5);
        sViewsWithIds.put(R.id.miniteaserViewOfferButton, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public InstantupsellMiniteaserViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private InstantupsellMiniteaserViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order must match the base-class constructor's parameter order; a wrong index
        // gives a ClassCastException or binds the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[6]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.miniteaserDetailText.setTag(null);
        this.miniteaserTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the all-ones initial field value is cut down to bit
                // 1, which executeBindings handles just like a model change.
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
        if (BR.miniTeaserModel == variableId) {
            setMiniTeaserModel((com.aa.android.instantupsell.model.MiniTeaserModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMiniTeaserModel(@Nullable com.aa.android.instantupsell.model.MiniTeaserModel MiniTeaserModel) {
        this.mMiniTeaserModel = MiniTeaserModel;
        synchronized(this) {
            // Bit 0 stays set until executeBindings runs, so setting the model twice before then
            // costs one pass, and that pass reads whichever model is current.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.miniTeaserModel);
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
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a setter that runs during this pass sets fresh bits
            // and requests another pass instead of being lost.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.aa.android.instantupsell.model.MiniTeaserModel miniTeaserModel = mMiniTeaserModel;
        java.lang.String miniTeaserModelMiniteaserTitle = null;
        java.lang.String miniTeaserModelMiniteaserDetailText = null;

        // Mask 0x3 covers bit 0 (model set) and bit 1 (invalidateAll); for example
        // setMiniTeaserModel leaves 0x1, 0x1 & 0x3 is nonzero, so both getters run.
        if ((dirtyFlags & 0x3L) != 0) {



                if (miniTeaserModel != null) {
                    // read miniTeaserModel.miniteaserTitle
                    miniTeaserModelMiniteaserTitle = miniTeaserModel.getMiniteaserTitle();
                    // read miniTeaserModel.miniteaserDetailText
                    miniTeaserModelMiniteaserDetailText = miniTeaserModel.getMiniteaserDetailText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.miniteaserDetailText, miniTeaserModelMiniteaserDetailText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.miniteaserTitle, miniTeaserModelMiniteaserTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): miniTeaserModel
        flag 1 (0x2L): null
    flag mapping end*/
}

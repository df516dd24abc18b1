/*
 * Binds the full-teaser layout from a TeaserContentModel: its modal header, move-to title, cabin
 * and lowest upsell price go into four text views, while ten other views are only looked up by id.
 * setTeaserModel sets bit 0 of mDirtyFlags and invalidateAll sets bit 1, and each requests a
 * rebind. executeBindings later snapshots and clears the bits and, if either was set, reads all
 * four getters and writes all four texts. One of the text views is held in a private field of this
 * class rather than in the base.
 */
package com.aa.android.instantupsell.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.instantupsell.BR;
import com.aa.android.instantupsell.R;

public class InstantupsellFullTeaserViewBindingImpl extends InstantupsellFullTeaserViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids for views the binding only looks up, in slots 5 to 14; slots 0 to 4 hold the root
        // and the four bound text views, hence 15 entries for mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fullTeaserHeader, 5);
        sViewsWithIds.put(R.id.close_button, 6);
        sViewsWithIds.put(R.id.fullTeaserContentLayout, 7);
        sViewsWithIds.put(R.id.iu_teaser_person, 8);
        sViewsWithIds.put(R.id.iu_teaser_img, 9);
        sViewsWithIds.put(R.id.iu_teaser_recyclerview, 10);
        sViewsWithIds.put(R.id.iu_teaser_footer_recyclerview, 11);
        sViewsWithIds.put(R.id.teaser_buttons_layout, 12);
        sViewsWithIds.put(R.id.fullTeaserContinueButton, 13);
        sViewsWithIds.put(R.id.fullTeaserNoThanksButton, 14);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final com.aa.android.widget.textview.AATextView moveToTitleText;

    public InstantupsellFullTeaserViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private InstantupsellFullTeaserViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast and index must follow the base-class constructor's parameter order; a mismatch
        // throws ClassCastException or binds the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (com.aa.android.widget.textview.AAButton) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (com.aa.android.widget.textview.AAButton) bindings[14]
            , (com.aa.android.widget.textview.AutoMinimizeTextView) bindings[4]
            , (com.aa.android.widget.textview.AATextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (com.aa.android.widget.textview.AATextView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.aa.android.widget.textview.AATextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[12]
            );
        this.iuLowestPrice.setTag(null);
        this.iuTeaserCabin.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Slot 2 is not passed to the base class, so the move-to title view is reachable only
        // through this private field.
        this.moveToTitleText = (com.aa.android.widget.textview.AATextView) bindings[2];
        this.moveToTitleText.setTag(null);
        this.sliderTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces the all-ones field value set at construction, leaving one
                // bit that still passes the 0x3 checks in executeBindings.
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
        if (BR.teaserModel == variableId) {
            setTeaserModel((com.aa.android.instantupsell.model.TeaserContentModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTeaserModel(@Nullable com.aa.android.instantupsell.model.TeaserContentModel TeaserModel) {
        this.mTeaserModel = TeaserModel;
        synchronized(this) {
            // Bit 0 makes the next pass reread every getter, even if the new model is the same
            // object as the old one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.teaserModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so later changes inside the same model object show
        // only after setTeaserModel or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.aa.android.instantupsell.model.TeaserContentModel teaserModel = mTeaserModel;
        java.lang.String teaserModelModalHeader = null;
        java.lang.String teaserModelMoveToTitle = null;
        java.lang.String teaserModelCabin = null;
        // Each text stays null unless the model is non-null, so a null model passes null to all
        // four setText calls.
        java.lang.String teaserModelLowestUpsellPrice = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (teaserModel != null) {
                    // read teaserModel.modalHeader
                    teaserModelModalHeader = teaserModel.getModalHeader();
                    // read teaserModel.moveToTitle
                    teaserModelMoveToTitle = teaserModel.getMoveToTitle();
                    // read teaserModel.lowestUpsellPrice
                    teaserModelLowestUpsellPrice = teaserModel.getLowestUpsellPrice();
                    // read teaserModel.cabin
                    teaserModelCabin = teaserModel.getCabin();
                }
        }
        // For example, after setTeaserModel(m) the snapshot is 0x1, 0x1 & 0x3 is nonzero, and the
        // four texts are written from m.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.iuLowestPrice, teaserModelLowestUpsellPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.iuTeaserCabin, teaserModelCabin);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.moveToTitleText, teaserModelMoveToTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sliderTitle, teaserModelModalHeader);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): teaserModel
        flag 1 (0x2L): null
    flag mapping end*/
}

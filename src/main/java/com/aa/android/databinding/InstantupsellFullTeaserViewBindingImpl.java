/*
 * Fills the full teaser views from a TeaserContentModel. The constructor maps 17 slots: 0 to 5
 * hold the views with expressions (root, slider title, an unnamed text view, cabin, lowest price,
 * segment taxes), and 6 to 16 hold views reached by id alone. setTeaserModel stores the model,
 * sets bit 0x1 and requests a rebind. executeBindings then rereads every model getter and rewrites
 * all six views in one step. The model is not registered as observable, so changes inside the same
 * model appear only after setTeaserModel or invalidateAll is called again.
 */
package com.aa.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.R;

public class InstantupsellFullTeaserViewBindingImpl extends InstantupsellFullTeaserViewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 6 to 16 follow the six bound views at 0 to 5; the constructor reads each of them
        // by these indexes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fullTeaserHeader, 6);
        sViewsWithIds.put(R.id.close_button, 7);
        sViewsWithIds.put(R.id.fullTeaserContentLayout, 8);
        sViewsWithIds.put(R.id.iu_teaser_person, 9);
        sViewsWithIds.put(R.id.iu_teaser_img, 10);
        sViewsWithIds.put(R.id.iu_teaser_recyclerview, 11);
        sViewsWithIds.put(R.id.iu_teaser_bloyalty_recyclerview, 12);
        sViewsWithIds.put(R.id.iu_teaser_footer_recyclerview, 13);
        sViewsWithIds.put(R.id.teaser_buttons_layout, 14);
        sViewsWithIds.put(R.id.fullTeaserContinueButton, 15);
        sViewsWithIds.put(R.id.fullTeaserNoThanksButton, 16);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;

    // Dirty flag values
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * 17 is the array size for slots 0 through 16.
     */
    public InstantupsellFullTeaserViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 17,
                sIncludes, sViewsWithIds));
    }
    private InstantupsellFullTeaserViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable local fields: the teaser model is never registered for change callbacks.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (android.widget.Button) bindings[15]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.Button) bindings[16]
            , (com.aa.android.widget.textview.AutoMinimizeTextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.ImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[14]
            );
        this.iuLowestPrice.setTag(null);
        this.iuTeaserCabin.setTag(null);
        this.iuTeaserSegmentTaxes.setTag(null);
        // The root and slot 2 have no public field, so they are kept privately for executeBindings
        // to write.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.sliderTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the invalidate bit; both masks in executeBindings are 0x3, so it
                // triggers a full rewrite.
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
        // 180: teaserModel
        if (180 == variableId) {
            setTeaserModel((com.aa.android.instantupsell.model.TeaserContentModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTeaserModel(@Nullable com.aa.android.instantupsell.model.TeaserContentModel TeaserModel) {
        // No updateRegistration call, so property changes inside the model never reach this
        // binding.
        this.mTeaserModel = TeaserModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(180);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable field is ever registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A null model leaves every text null and showSegmentTaxInfo false, which hides the tax
        // line.
        com.aa.android.instantupsell.model.TeaserContentModel teaserModel = mTeaserModel;
        int teaserModelTeaserModelShowSegmentTaxInfoViewVISIBLEViewGONE = 0;
        java.lang.String teaserModelTeaserModelLowestUpsellPrice = null;
        boolean teaserModelTeaserModelShowSegmentTaxInfo = false;
        java.lang.String teaserModelTeaserModelSegmentTaxInfo = null;
        java.lang.String teaserModelTeaserModelCabin = null;
        java.lang.String teaserModelTeaserModelMoveToTitle = null;
        java.lang.String teaserModelTeaserModelModalHeader = null;

        // Every getter is called whenever either bit is set, so each pass rereads the whole model.
        if ((dirtyFlags & 0x3L) != 0) {



                // read teaserModel.lowestUpsellPrice
                teaserModelTeaserModelLowestUpsellPrice = ((teaserModel != null) ? teaserModel.getLowestUpsellPrice() : null);
                // read teaserModel.segmentTaxInfo
                teaserModelTeaserModelSegmentTaxInfo = ((teaserModel != null) ? teaserModel.getSegmentTaxInfo() : null);
                // read teaserModel.cabin
                teaserModelTeaserModelCabin = ((teaserModel != null) ? teaserModel.getCabin() : null);
                // read teaserModel.showSegmentTaxInfo()
                teaserModelTeaserModelShowSegmentTaxInfo = ((teaserModel != null) ? teaserModel.showSegmentTaxInfo() : false);
                // read teaserModel.moveToTitle
                teaserModelTeaserModelMoveToTitle = ((teaserModel != null) ? teaserModel.getMoveToTitle() : null);
                // read teaserModel.modalHeader
                teaserModelTeaserModelModalHeader = ((teaserModel != null) ? teaserModel.getModalHeader() : null);
            if((dirtyFlags & 0x3L) != 0) {
                if(teaserModelTeaserModelShowSegmentTaxInfo) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read teaserModel.showSegmentTaxInfo() ? View.VISIBLE : View.GONE
                teaserModelTeaserModelShowSegmentTaxInfoViewVISIBLEViewGONE = ((teaserModelTeaserModelShowSegmentTaxInfo) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // One mask guards all six writes, so any rebind rewrites every text and the tax
            // visibility together.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.iuLowestPrice, teaserModelTeaserModelLowestUpsellPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.iuTeaserCabin, teaserModelTeaserModelCabin);
            this.iuTeaserSegmentTaxes.setVisibility(teaserModelTeaserModelShowSegmentTaxInfoViewVISIBLEViewGONE);
            // The tax text is set whatever the visibility, so it is already in place when the line
            // becomes visible.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.iuTeaserSegmentTaxes, teaserModelTeaserModelSegmentTaxInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, teaserModelTeaserModelMoveToTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sliderTitle, teaserModelTeaserModelModalHeader);
        }
    }
    /* flag mapping
        flag 0 (0x1L): teaserModel
        flag 1 (0x2L): called internally
        flag 2 (0x4L): teaserModel.showSegmentTaxInfo() is false
        flag 3 (0x8L): teaserModel.showSegmentTaxInfo() is true
    flag mapping end*/
}

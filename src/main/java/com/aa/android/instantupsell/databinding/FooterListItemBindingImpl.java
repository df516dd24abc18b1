/*
 * Writes a Footer's text into the footer text view and colors it by whether the footer has a url.
 * setFooterModel, called directly or through setVariable with BR.footerModel, stores the model,
 * sets dirty bit 0x1 and requests a rebind. invalidateAll sets bit 0x2 instead. executeBindings
 * takes and clears the bits under a lock. If either low bit is set, it reads text and url, using
 * american_blue_gray when the url is null or empty and blue_gradient otherwise. A null model
 * leaves both values null, so the text is cleared and the gray color is applied.
 */
package com.aa.android.instantupsell.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aa.android.instantupsell.BR;
import com.aa.android.instantupsell.R;

public class FooterListItemBindingImpl extends FooterListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id table is needed: the two slots are filled from the layout tree by mapBindings.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FooterListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root LinearLayout and 1 is the footer text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FooterListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.aa.android.widget.textview.AATextView) bindings[1]
            );
        this.footerText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the 0x2 flag, which still passes the 0x3 test in executeBindings, so
                // both the color and the text are rewritten.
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
        // Any other id returns false, meaning nothing was applied; a value that is not a Footer
        // makes the cast throw ClassCastException.
        if (BR.footerModel == variableId) {
            setFooterModel((com.aa.android.instantupsell.model.Footer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFooterModel(@Nullable com.aa.android.instantupsell.model.Footer FooterModel) {
        this.mFooterModel = FooterModel;
        synchronized(this) {
            // OR keeps bits that are already pending, such as 0x2 from invalidateAll; for example,
            // 0x2 | 0x1 = 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Property listeners are told about the change before the rebind is scheduled.
        notifyPropertyChanged(BR.footerModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The Footer is not observed, so edits inside an already-set model appear only after
        // another set or invalidate.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String footerModelText = null;
        com.aa.android.instantupsell.model.Footer footerModel = mFooterModel;
        java.lang.String footerModelUrl = null;
        int footerTextAndroidColorColor = 0;
        boolean isEmptyFooterModelUrl = false;

        // For example, after only setFooterModel, dirtyFlags is 0x1, and 0x1 & 0x3 = 1, so the
        // model is read.
        if ((dirtyFlags & 0x3L) != 0) {



                if (footerModel != null) {
                    // read footerModel.text
                    footerModelText = footerModel.getText();
                    // read footerModel.url
                    footerModelUrl = footerModel.getUrl();
                }


                // read TextUtils.isEmpty(footerModel.url)
                isEmptyFooterModelUrl = android.text.TextUtils.isEmpty(footerModelUrl);
            if((dirtyFlags & 0x3L) != 0) {
                // Bits 0x8 and 0x4 record which color branch was taken; no later test in this
                // method reads them.
                if(isEmptyFooterModelUrl) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read TextUtils.isEmpty(footerModel.url) ? @color/american_blue_gray : @color/blue_gradient
                footerTextAndroidColorColor = isEmptyFooterModelUrl ? getColorFromResource(footerText, R.color.american_blue_gray) : getColorFromResource(footerText, R.color.blue_gradient);
        }
        // The color and the text share one test, so they are always written together.
        if ((dirtyFlags & 0x3L) != 0) {

            this.footerText.setTextColor(footerTextAndroidColorColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, footerModelText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): footerModel
        flag 1 (0x2L): null
        flag 2 (0x4L): TextUtils.isEmpty(footerModel.url) ? @color/american_blue_gray : @color/blue_gradient
        flag 3 (0x8L): TextUtils.isEmpty(footerModel.url) ? @color/american_blue_gray : @color/blue_gradient
    flag mapping end*/
}

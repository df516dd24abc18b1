/*
 * Maps the offer detail screen's views into the typed fields of ActivityOfferDetailBinding.
 * sViewsWithIds gives each id'd view its slot in the array that mapBindings fills. The private
 * constructor casts slots 1 to 18 into the parent's fields and keeps slot 0, the ScrollView root,
 * for itself. mDirtyFlags, guarded by this, is the only mutable state: invalidateAll sets it and
 * requests a rebind, and executeBindings clears it.
 */
package com.aa.android.cobrand.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aa.android.cobrand.BR;
import com.aa.android.cobrand.R;
import com.aa.android.cobrand.viewmodel.CobrandViewModel;
import com.aa.android.widget.textview.AAButton;
import com.aa.android.widget.textview.AATextView;

/**
 * Binding of activity_offer_detail. The layout binds no expression to its viewModel variable, so
 * setting it only stores it; the activity fills the views itself.
 */
public class ActivityOfferDetailBindingImpl extends ActivityOfferDetailBinding {
    /**
     * With no included layouts, mapBindings finds every view in this layout's own tree.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. The slots must match the casts in the
     * private constructor: for example, R.id.ad_apply_now_button is at 1 and becomes the AAButton
     * argument bindings[1].
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The root view sits in slot 0 and has no entry in sViewsWithIds.
     */
    @NonNull
    private final ScrollView mboundView0;
    /**
     * -1 has every bit set, so the binding is pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ad_apply_now_button, 1);
        sViewsWithIds.put(R.id.ad_benefits_bottom_textview, 2);
        sViewsWithIds.put(R.id.ad_benefits_header_textview, 3);
        sViewsWithIds.put(R.id.ad_benefits_textview, 4);
        sViewsWithIds.put(R.id.ad_content_body, 5);
        sViewsWithIds.put(R.id.ad_more_detail_textview, 6);
        sViewsWithIds.put(R.id.ad_policy_textview, 7);
        sViewsWithIds.put(R.id.ad_title_textview, 8);
        sViewsWithIds.put(R.id.card_ad_content, 9);
        sViewsWithIds.put(R.id.card_multi_pass, 10);
        sViewsWithIds.put(R.id.cobrand_ad_header, 11);
        sViewsWithIds.put(R.id.cobrand_card_image, 12);
        sViewsWithIds.put(R.id.cobrand_multipax_desc, 13);
        sViewsWithIds.put(R.id.cobrand_multipax_desc_container, 14);
        sViewsWithIds.put(R.id.cobrand_multipax_header_title, 15);
        sViewsWithIds.put(R.id.cobrand_pass_radio, 16);
        sViewsWithIds.put(R.id.cobrand_text_container, 17);
        sViewsWithIds.put(R.id.icon_error, 18);
    }

    public ActivityOfferDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 19 covers the root plus the 18 id'd views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private ActivityOfferDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, so no observables are watched. The argument order follows
        // the parent's constructor. If a view in the layout changes type, its cast here throws
        // ClassCastException.
        super(bindingComponent, root, 0, (AAButton) bindings[1], (AATextView) bindings[2], (AATextView) bindings[3], (AATextView) bindings[4], (LinearLayout) bindings[5], (AATextView) bindings[6], (AATextView) bindings[7], (AATextView) bindings[8], (CardView) bindings[9], (CardView) bindings[10], (LinearLayout) bindings[11], (ImageView) bindings[12], (AATextView) bindings[13], (LinearLayout) bindings[14], (AATextView) bindings[15], (RadioGroup) bindings[16], (LinearLayout) bindings[17], (ImageView) bindings[18]);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Makes the first binding pass pending before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // hasPendingBindings only checks for a nonzero value, so this makes a rebind pending.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the viewModel id is accepted. Any other id returns false, which tells the caller
        // the variable is not part of this layout. A value that is not a CobrandViewModel fails
        // the cast.
        if (BR.viewModel == variableId) {
            setViewModel((CobrandViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable CobrandViewModel viewModel) {
        // Sets no dirty bit and requests no rebind, because no view reads the view model.
        this.mViewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to write to the views, so a pass only clears the pending state.
            mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 no field is observed, so no change is ever reported.
        return false;
    }
}

/*
 * Fills the flight status header card from a FlightStatusInfoModel: label texts and colors,
 * highlight backgrounds and bottom padding, the status banner, and whether optional parts show. No
 * field of the model is observed, so views change only after setModel or invalidateAll sets a
 * dirty bit and a rebind runs executeBindings. That method snapshots and clears mDirtyFlags under
 * the lock and reads every getter once when the model is non-null. It turns the boolean flags into
 * visibility constants, drawables and dimensions, then writes all views in one block. Any set bit
 * rewrites every view, because the same mask 0x3 guards all the work.
 */
package com.aa.android.flightinfo.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.aa.android.flightinfo.BR;
import com.aa.android.flightinfo.R;

import unnamed.ComposeLayoutHelpers;

public class FlightStatusInfoBindingImpl extends FlightStatusInfoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The guideline is found by id into slot 9, the last of ten; executeBindings never writes
        // to it.
        sViewsWithIds.put(R.id.guide, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FlightStatusInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FlightStatusInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields: no listener is ever attached to the model.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (com.aa.android.widget.StatusBanner) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (com.aa.android.widget.textview.AutoMinimizeTextView) bindings[3]
            , (com.aa.android.widget.textview.AutoMinimizeTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[5]
            );
        this.flightNumberLabel.setTag(null);
        this.flightStatus.setTag(null);
        this.flightstatusHeaderCircle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.oaRecordLocatorLabel.setTag(null);
        this.operatedByLabel.setTag(null);
        this.secondaryStatus.setTag(null);
        this.secondaryStatusDivider.setTag(null);
        this.statusWifi.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first pass that fills the card.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate bit; together with setModel's 0x1 it forms the 0x3 mask
                // that every step checks.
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
        // Only the model variable is recognised; any other id returns false and changes nothing.
        if (BR.model == variableId) {
            setModel((com.aa.android.flightinfo.flightStatus.FlightStatusInfoModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.aa.android.flightinfo.flightStatus.FlightStatusInfoModel Model) {
        // Without a listener, later changes inside the same model object reach the views only
        // after another setModel or invalidateAll.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    /**
     * Always returns false, since no local field is registered.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so a setModel during the view writes leaves a fresh
        // bit for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelOperatedByLabel = null;
        java.lang.String modelBullet = null;
        int modelSecondaryStatusColor = 0;
        int modelPrimaryStatusColor = 0;
        int modelFlightNumberLabelTextColor = 0;
        java.lang.String modelFlightNumberLabel = null;
        java.lang.String modelSecondaryStatus = null;
        java.lang.String modelOaRecordLocatorLabel = null;
        boolean modelShowSecondaryStatus = false;
        int modelOperatedByLabelTextColor = 0;
        boolean modelIsOperatedByLabelHighlighted = false;
        java.lang.String modelOrOperatedByLabel = null;
        // Reading mModel once keeps the whole pass on one model even if setModel runs meanwhile;
        // the defaults above are what the views get when it is null.
        com.aa.android.flightinfo.flightStatus.FlightStatusInfoModel model = mModel;
        int modelShowOperatedByModelSecondaryStatusColorModelShowWifiModelPrimaryStatusColorModelShowTopOARecordLocatorLabelModelShowPrimaryStatusBooleanFalseModelShowWifi = 0;
        int modelShowWifiViewVISIBLEViewGONE = 0;
        int modelShowSecondaryStatusViewVISIBLEViewGONE = 0;
        int modelShowTopOARecordLocatorLabelViewVISIBLEViewGONE = 0;
        int modelShowPrimaryStatusViewVISIBLEViewINVISIBLE = 0;
        java.lang.String modelPrimaryStatus = null;
        boolean modelShowPrimaryStatus = false;
        boolean modelShowOperatedBy = false;
        boolean modelShowWifi = false;
        boolean modelShowTopOARecordLocatorLabel = false;
        float modelIsOperatedByLabelHighlightedViewAndroidDimenFlightCardZeroMarginViewAndroidDimenFlightCardHighlightMarginViewAndroidDimenFlightCardZeroMargin = 0f;
        boolean modelIsFlightNumberLabelHighlighted = false;
        Drawable modelIsOperatedByLabelHighlightedViewAndroidDrawableTransparent = null;
        java.lang.String modelOaRecordLocatorLabelModelOperatedByLabel = null;
        Drawable modelIsFlightNumberLabelHighlightedAppCompatResourcesGetDrawableFlightNumberLabelGetContextLabelR = null;
        float modelIsFlightNumberLabelHighlightedViewFlightNumberLabelGetDimensionR = 0f;

        // Bit 0x1 or 0x2 starts the full recomputation; with neither bit set the pass writes
        // nothing.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null model every value keeps its default. Example: operated-by, wifi,
                // secondary status and the OA locator row get GONE (8), and the banner gets
                // INVISIBLE (4). Both labels get null backgrounds and zero-margin padding, and
                // text colors become 0, which is fully transparent.
                if (model != null) {
                    // read model.operatedByLabel
                    modelOperatedByLabel = model.getOperatedByLabel();
                    // read model.showOperatedBy
                    modelShowOperatedBy = model.getShowOperatedBy();
                    // read model.secondaryStatusColor
                    modelSecondaryStatusColor = model.getSecondaryStatusColor();
                    // read model.showWifi
                    modelShowWifi = model.getShowWifi();
                    // read model.primaryStatusColor
                    modelPrimaryStatusColor = model.getPrimaryStatusColor();
                    // read model.showSecondaryStatus
                    modelShowSecondaryStatus = model.getShowSecondaryStatus();
                    // read model.showTopOARecordLocatorLabel
                    modelShowTopOARecordLocatorLabel = model.getShowTopOARecordLocatorLabel();
                    // read model.oaRecordLocatorLabel
                    modelOaRecordLocatorLabel = model.getOaRecordLocatorLabel();
                    // read model.bullet
                    modelBullet = model.getBullet();
                    // read model.showPrimaryStatus
                    modelShowPrimaryStatus = model.getShowPrimaryStatus();
                    // read model.primaryStatus
                    modelPrimaryStatus = model.getPrimaryStatus();
                    // read model.operatedByLabelTextColor
                    modelOperatedByLabelTextColor = model.getOperatedByLabelTextColor();
                    // read model.flightNumberLabelTextColor
                    modelFlightNumberLabelTextColor = model.getFlightNumberLabelTextColor();
                    // read model.isFlightNumberLabelHighlighted
                    modelIsFlightNumberLabelHighlighted = model.isFlightNumberLabelHighlighted();
                    // read model.isOperatedByLabelHighlighted
                    modelIsOperatedByLabelHighlighted = model.isOperatedByLabelHighlighted();
                    // read model.secondaryStatus
                    modelSecondaryStatus = model.getSecondaryStatus();
                    // read model.flightNumberLabel
                    modelFlightNumberLabel = model.getFlightNumberLabel();
                }
            if ((dirtyFlags & 0x3L) != 0) {
                if(modelShowOperatedBy) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(modelShowWifi) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(modelShowSecondaryStatus) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(modelShowTopOARecordLocatorLabel) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(modelShowPrimaryStatus) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(modelIsFlightNumberLabelHighlighted) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(modelIsOperatedByLabelHighlighted) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x10000L;
                }
            }
                // operatedByLabel followed by bullet
                modelOrOperatedByLabel = ComposeLayoutHelpers.concat(
                    modelOperatedByLabel, modelBullet);
                // operatedByLabel and bullet followed by oaRecordLocatorLabel
                modelOaRecordLocatorLabelModelOperatedByLabel = ComposeLayoutHelpers.concat(
                    modelOrOperatedByLabel, modelOaRecordLocatorLabel);
            // Operated-by label maps true to VISIBLE (0) and false to GONE (8), so a hidden label
            // takes no space in the row.
            if((dirtyFlags & 0x3L) != 0) {
                if(modelShowOperatedBy) {
                    modelShowOperatedByModelSecondaryStatusColorModelShowWifiModelPrimaryStatusColorModelShowTopOARecordLocatorLabelModelShowPrimaryStatusBooleanFalseModelShowWifi = 0;
                }
                else {
                    modelShowOperatedByModelSecondaryStatusColorModelShowWifiModelPrimaryStatusColorModelShowTopOARecordLocatorLabelModelShowPrimaryStatusBooleanFalseModelShowWifi = 8;
                }
            }
            // Wifi icon uses the same VISIBLE or GONE mapping from showWifi.
            if((dirtyFlags & 0x3L) != 0) {
                if(modelShowWifi) {
                    modelShowWifiViewVISIBLEViewGONE = 0;
                }
                else {
                    modelShowWifiViewVISIBLEViewGONE = 8;
                }
            }
            // One value drives both secondaryStatus and secondaryStatusDivider, so the divider
            // never shows without the status text.
            if((dirtyFlags & 0x3L) != 0) {
                if(modelShowSecondaryStatus) {
                    modelShowSecondaryStatusViewVISIBLEViewGONE = 0;
                }
                else {
                    modelShowSecondaryStatusViewVISIBLEViewGONE = 8;
                }
            }
            // One value drives both the header circle and the OA record locator label, so they
            // appear and vanish together.
            if((dirtyFlags & 0x3L) != 0) {
                if(modelShowTopOARecordLocatorLabel) {
                    modelShowTopOARecordLocatorLabelViewVISIBLEViewGONE = 0;
                }
                else {
                    modelShowTopOARecordLocatorLabelViewVISIBLEViewGONE = 8;
                }
            }
            // The banner uses INVISIBLE (4) rather than GONE, so it keeps its space and the layout
            // does not shift when the primary status is hidden.
            if((dirtyFlags & 0x3L) != 0) {
                if(modelShowPrimaryStatus) {
                    modelShowPrimaryStatusViewVISIBLEViewINVISIBLE = 0;
                }
                else {
                    modelShowPrimaryStatusViewVISIBLEViewINVISIBLE = 4;
                }
            }
            // A highlighted flight number label gets the selector_highlight drawable, resolved
            // with the label's own context; otherwise null removes any background.
            if((dirtyFlags & 0x3L) != 0) {
                if(modelIsFlightNumberLabelHighlighted) {
                    modelIsFlightNumberLabelHighlightedAppCompatResourcesGetDrawableFlightNumberLabelGetContextLabelR = AppCompatResources.getDrawable(this.flightNumberLabel.getContext(), R.drawable.selector_highlight);
                }
                else {
                    modelIsFlightNumberLabelHighlightedAppCompatResourcesGetDrawableFlightNumberLabelGetContextLabelR = null;
                }
            }
            // Bottom padding follows the highlight: flight_card_highlight_margin when highlighted,
            // flight_card_zero_margin otherwise, both read from the label's resources in pixels.
            if((dirtyFlags & 0x3L) != 0) {
                if(modelIsFlightNumberLabelHighlighted) {
                    modelIsFlightNumberLabelHighlightedViewFlightNumberLabelGetDimensionR = this.flightNumberLabel.getResources().getDimension(R.dimen.flight_card_highlight_margin);
                }
                else {
                    modelIsFlightNumberLabelHighlightedViewFlightNumberLabelGetDimensionR = this.flightNumberLabel.getResources().getDimension(R.dimen.flight_card_zero_margin);
                }
            }
            // The operated-by label gets the same highlight drawable rule, driven by
            // isOperatedByLabelHighlighted instead.
            if((dirtyFlags & 0x3L) != 0) {
                if(modelIsOperatedByLabelHighlighted) {
                    modelIsOperatedByLabelHighlightedViewAndroidDrawableTransparent = AppCompatResources.getDrawable(this.operatedByLabel.getContext(), R.drawable.selector_highlight);
                }
                else {
                    modelIsOperatedByLabelHighlightedViewAndroidDrawableTransparent = null;
                }
            }
            // The operated-by padding uses the same two dimensions, chosen by its own highlight
            // flag.
            if((dirtyFlags & 0x3L) != 0) {
                if(modelIsOperatedByLabelHighlighted) {
                    modelIsOperatedByLabelHighlightedViewAndroidDimenFlightCardZeroMarginViewAndroidDimenFlightCardHighlightMarginViewAndroidDimenFlightCardZeroMargin = this.operatedByLabel.getResources().getDimension(R.dimen.flight_card_highlight_margin);
                }
                else {
                    modelIsOperatedByLabelHighlightedViewAndroidDimenFlightCardZeroMarginViewAndroidDimenFlightCardHighlightMarginViewAndroidDimenFlightCardZeroMargin = this.operatedByLabel.getResources().getDimension(R.dimen.flight_card_zero_margin);
                }
            }
        }
        // All views are written in one block under the same mask, so every view is refreshed on
        // any rebind, even when only one value differs.
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindingAdapter.setBackground(this.flightNumberLabel, modelIsFlightNumberLabelHighlightedAppCompatResourcesGetDrawableFlightNumberLabelGetContextLabelR);
            // setPaddingBottom takes the float dimension from above, so the highlight margin and
            // zero margin set the padding directly.
            ViewBindingAdapter.setPaddingBottom(this.flightNumberLabel, modelIsFlightNumberLabelHighlightedViewFlightNumberLabelGetDimensionR);
            TextViewBindingAdapter.setText(this.flightNumberLabel, modelFlightNumberLabel);
            // flightNumberLabelTextColor is shared: the header circle and the OA record locator
            // label below take the same color.
            this.flightNumberLabel.setTextColor(modelFlightNumberLabelTextColor);
            this.flightStatus.setStatusText(modelPrimaryStatus);
            // The banner takes its text from primaryStatus and its color from primaryStatusColor.
            com.aa.android.widget.StatusBannerKt.bannerColor(this.flightStatus, modelPrimaryStatusColor);
            // Uses the VISIBLE or INVISIBLE value computed above, never GONE.
            this.flightStatus.setVisibility(modelShowPrimaryStatusViewVISIBLEViewINVISIBLE);
            this.flightstatusHeaderCircle.setTextColor(modelFlightNumberLabelTextColor);
            this.flightstatusHeaderCircle.setVisibility(modelShowTopOARecordLocatorLabelViewVISIBLEViewGONE);
            // The locator text also appears inside the operated-by text, so it can be shown in
            // both places when both rows are visible.
            TextViewBindingAdapter.setText(this.oaRecordLocatorLabel, modelOaRecordLocatorLabel);
            this.oaRecordLocatorLabel.setTextColor(modelFlightNumberLabelTextColor);
            this.oaRecordLocatorLabel.setVisibility(modelShowTopOARecordLocatorLabelViewVISIBLEViewGONE);
            ViewBindingAdapter.setBackground(this.operatedByLabel, modelIsOperatedByLabelHighlightedViewAndroidDrawableTransparent);
            ViewBindingAdapter.setPaddingBottom(this.operatedByLabel, modelIsOperatedByLabelHighlightedViewAndroidDimenFlightCardZeroMarginViewAndroidDimenFlightCardHighlightMarginViewAndroidDimenFlightCardZeroMargin);
            // Text is operatedByLabel, then bullet, then oaRecordLocatorLabel, joined in that
            // order by the two concat calls above, which run even with a null model.
            TextViewBindingAdapter.setText(this.operatedByLabel, modelOaRecordLocatorLabelModelOperatedByLabel);
            this.operatedByLabel.setTextColor(modelOperatedByLabelTextColor);
            // Uses the VISIBLE or GONE value computed from showOperatedBy.
            this.operatedByLabel.setVisibility(modelShowOperatedByModelSecondaryStatusColorModelShowWifiModelPrimaryStatusColorModelShowTopOARecordLocatorLabelModelShowPrimaryStatusBooleanFalseModelShowWifi);
            this.secondaryStatus.setVisibility(modelShowSecondaryStatusViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.secondaryStatus, modelSecondaryStatus);
            this.secondaryStatus.setTextColor(modelSecondaryStatusColor);
            // Shares the visibility value with secondaryStatus, so the divider and status text
            // stay in step.
            this.secondaryStatusDivider.setVisibility(modelShowSecondaryStatusViewVISIBLEViewGONE);
            // Only the icon's visibility is bound; its image is set elsewhere.
            this.statusWifi.setVisibility(modelShowWifiViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

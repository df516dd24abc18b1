/*
 * Implements the card binding by copying model values into the views, guided by a bitmask of dirty
 * flags. Setting the model, or a property change the model reports through the listener in slot 0,
 * sets one bit per changed property and asks for a rebind. executeBindings later takes and clears
 * the mask under the object lock, calls only the model getters whose masks intersect it, and then
 * writes only the matching views. invalidateAll sets a separate bit that every mask contains, so
 * the first pass and any full refresh update every view.
 */
package com.aa.android.account.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.account.BR;
import com.aa.android.account.R;

// CHECKSTYLE:OFF Generated code
public class MilesAndUpgradesDetailCardBindingImpl extends MilesAndUpgradesDetailCardBinding {

    /**
     * Stays null because this layout includes no other binding layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists the views that are found by id instead of by binding tag. The values 6 and 7 are
        // their slots in the bindings array, after the tagged views in slots 0 to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.caret, 6);
        sViewsWithIds.put(R.id.details_container, 7);
    }
    // views
    @NonNull
    private final android.view.View mboundView3;

    /**
     * mapBindings walks the inflated tree into an array of 8 slots: six tagged views plus the two
     * views listed in sViewsWithIds.
     */
    public MilesAndUpgradesDetailCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MilesAndUpgradesDetailCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot, used by the card model. Each array index here
        // must match the slot that mapBindings filled.
        super(bindingComponent, root, 1
            , (com.aa.android.widget.AACardView) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (com.aa.android.widget.textview.AATextView) bindings[2]
            , (com.aa.android.widget.textview.AATextView) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.aa.android.widget.textview.AATextView) bindings[1]
            );
        // Clears the binding tags that mapBindings used to find these views. caret and
        // detailsContainer were found by id, so they have no such tag to clear.
        this.cardviewContainer.setTag(null);
        this.count.setTag(null);
        this.details.setTag(null);
        this.detailsHeader.setTag(null);
        this.header.setTag(null);
        // bindings[3] is a plain View with no public field. It is held so that executeBindings can
        // give it the same visibility as the details header.
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        // Links the root view to this binding, so a later lookup on the same view finds this
        // instance.
        setRootTag(root);
        // Marks everything dirty and schedules the first pass, so the views show model defaults
        // even before setUpgradeData is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the mask instead of OR-ing it in. 0x40 is contained in every mask in
                // executeBindings, so this one bit refreshes all views and makes any other pending
                // bits redundant.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-ones starting value that is present before the
            // first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // upgradeData is the only variable in this layout, so any other id returns false and the
        // caller can tell the variable is not bound here. A value of the wrong type fails the cast
        // with ClassCastException.
        if (BR.upgradeData == variableId) {
            setUpgradeData((com.aa.android.account.model.MilesAndUpgradesDetailCardModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUpgradeData(@Nullable com.aa.android.account.model.MilesAndUpgradesDetailCardModel UpgradeData) {
        // Moves the slot-0 listener from the previous model to the new one, so property changes on
        // a replaced model no longer reach onFieldChange.
        updateRegistration(0, UpgradeData);
        this.mUpgradeData = UpgradeData;
        synchronized(this) {
            // Bit 0x1 is contained in every mask in executeBindings, so a new model refreshes all
            // views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.upgradeData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field. Any other id is ignored, and returning false means no
        // rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeUpgradeData((com.aa.android.account.model.MilesAndUpgradesDetailCardModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUpgradeData(com.aa.android.account.model.MilesAndUpgradesDetailCardModel upgradeData, int fieldId) {
        // BR._all means the model reported that all its properties changed, so it maps to the same
        // bit as a new model. Each other branch sets a single bit: a header change sets 0x2, which
        // only the 0x43 mask contains, so only the header text is rebound. Returning true lets the
        // base class schedule a rebind, while an unknown property returns false and changes
        // nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.header) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.count) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.shouldCountDisplayNegative) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.shouldShowDetailsButton) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.detailsButtonText) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the mask in one locked step means a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These initial values are what the views receive when the model is null.
        java.lang.String upgradeDataGetCountCountFormatCountJavaLangStringCount = null;
        int upgradeDataGetCount = 0;
        int countAndupgradeDataShouldCountDisplayNegativeColorAmerican_dark_redColorAmerican_blue_gray = 0;
        java.lang.String upgradeDataHeader = null;
        int upgradeDataShouldShowDetailsButtonVISIBLEGONE = 0;
        java.lang.String upgradeDataDetailsButtonText = null;
        boolean upgradeDataShouldCountDisplayNegative = false;
        boolean upgradeDataShouldShowDetailsButton = false;
        com.aa.android.account.model.MilesAndUpgradesDetailCardModel upgradeData = mUpgradeData;

        // 0x7f covers bits 0 to 6, the only bits set outside this method. When none of them is
        // set, no getter is called.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x45 combines the model, count and invalidate bits. A null model gives count 0,
            // which is still formatted through count_format and written, so the previous number
            // never remains on screen.
            if ((dirtyFlags & 0x45L) != 0) {
                    // read upgradeData.getCount()
                    upgradeDataGetCount = (((upgradeData) != null) ? upgradeData.getCount() : 0);


                    // read String.format(@string/count_format, upgradeData.getCount())
                    upgradeDataGetCountCountFormatCountJavaLangStringCount = java.lang.String.format(count.getResources().getString(R.string.count_format), upgradeDataGetCount);
            }
            // 0x61 combines the model, detailsButtonText and invalidate bits. A null model gives
            // null text.
            if ((dirtyFlags & 0x61L) != 0) {

                    // read upgradeData.getDetailsButtonText()
                    upgradeDataDetailsButtonText = ((upgradeData) != null) ? upgradeData.getDetailsButtonText() : null;
            }
            // 0x49 combines the model, shouldCountDisplayNegative and invalidate bits. The color
            // is resolved through the count view: dark red when the flag is true, blue gray
            // otherwise, so a null model shows blue gray.
            if ((dirtyFlags & 0x49L) != 0) {

                    // read upgradeData.isShouldCountDisplayNegative()
                    upgradeDataShouldCountDisplayNegative = ((upgradeData) != null) ? upgradeData.isShouldCountDisplayNegative() : false;
                if((dirtyFlags & 0x49L) != 0) {
                    if(upgradeDataShouldCountDisplayNegative) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read upgradeData.isShouldCountDisplayNegative() ? @color/american_dark_red : @color/american_blue_gray
                    countAndupgradeDataShouldCountDisplayNegativeColorAmerican_dark_redColorAmerican_blue_gray = ((upgradeDataShouldCountDisplayNegative) ? getColorFromResource(count, R.color.american_dark_red) : getColorFromResource(count, R.color.american_blue_gray));
            }
            // 0x43 combines the model, header and invalidate bits.
            if ((dirtyFlags & 0x43L) != 0) {

                    // read upgradeData.getHeader()
                    upgradeDataHeader = ((upgradeData) != null) ? upgradeData.getHeader() : null;
            }
            // 0x51 combines the model, shouldShowDetailsButton and invalidate bits. False,
            // including the null-model case, maps to GONE, so the hidden row takes no space.
            if ((dirtyFlags & 0x51L) != 0) {

                    // read upgradeData.isShouldShowDetailsButton()
                    upgradeDataShouldShowDetailsButton = ((upgradeData) != null) ? upgradeData.isShouldShowDetailsButton() : false;
                if((dirtyFlags & 0x51L) != 0) {
                    if(upgradeDataShouldShowDetailsButton) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read upgradeData.isShouldShowDetailsButton() ? View.VISIBLE : View.GONE
                    upgradeDataShouldShowDetailsButtonVISIBLEGONE = ((upgradeDataShouldShowDetailsButton) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x45L) != 0) {

            // Each write mask repeats its read mask, so a view is written only when its value was
            // recomputed above. Otherwise the default locals would overwrite correct text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.count, upgradeDataGetCountCountFormatCountJavaLangStringCount);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            this.count.setTextColor(countAndupgradeDataShouldCountDisplayNegativeColorAmerican_dark_redColorAmerican_blue_gray);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.details, upgradeDataDetailsButtonText);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            // The details header and the view in slot 3 always share one visibility.
            this.detailsHeader.setVisibility(upgradeDataShouldShowDetailsButtonVISIBLEGONE);
            this.mboundView3.setVisibility(upgradeDataShouldShowDetailsButtonVISIBLEGONE);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.header, upgradeDataHeader);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): upgradeData
        flag 1 (0x2L): upgradeData.header
        flag 2 (0x4L): upgradeData.count
        flag 3 (0x8L): upgradeData.shouldCountDisplayNegative
        flag 4 (0x10L): upgradeData.shouldShowDetailsButton
        flag 5 (0x20L): upgradeData.detailsButtonText
        flag 6 (0x40L): null
        flag 7 (0x80L): color/american_dark_red : color/american_blue_gray
        flag 8 (0x100L): color/american_dark_red : color/american_blue_gray
        flag 9 (0x200L): View.VISIBLE : View.GONE
        flag 10 (0x400L): View.VISIBLE : View.GONE
    flag mapping end*/
}
//CHECKSTYLE:ON

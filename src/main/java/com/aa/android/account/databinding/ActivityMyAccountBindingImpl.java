/*
 * Keeps the account screen's views in step with one observable account model. setAccount, or a
 * property change on that model, sets bits in mDirtyFlags under a lock and asks for a rebind.
 * executeBindings later takes and clears those bits, reads only the getters whose bit group is
 * dirty, and writes text and visibility to the matching views. Bit 0x10 means a full refresh and
 * is part of every group mask, so invalidateAll, which the constructor calls, rebinds every view
 * once. Views mapped only by id carry no expressions and are passed to the superclass as they are.
 */
package com.aa.android.account.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aa.android.account.BR;
import com.aa.android.account.R;

public class ActivityMyAccountBindingImpl extends ActivityMyAccountBinding {

    /**
     * There are no included layouts, so mapBindings gets null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id that has no bound expression to its slot in the bindings array. These
     * views take slots 14 to 25, after the tagged views in slots 0 to 13.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.to_blur, 14);
        sViewsWithIds.put(R.id.main_layout, 15);
        sViewsWithIds.put(R.id.close_button, 16);
        sViewsWithIds.put(R.id.account_layout, 17);
        sViewsWithIds.put(R.id.miles_label, 18);
        sViewsWithIds.put(R.id.header_500_mile_upgrades, 19);
        sViewsWithIds.put(R.id.citi_ad_banner_view, 20);
        sViewsWithIds.put(R.id.citi_card_container, 21);
        sViewsWithIds.put(R.id.citi_card_text, 22);
        sViewsWithIds.put(R.id.card_view, 23);
        sViewsWithIds.put(R.id.elite_status_qulification_container, 24);
        sViewsWithIds.put(R.id.how_to_qualify_link_textview, 25);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView10;
    /**
     * mboundView10 and mboundView12 share the systemwide-upgrades visibility, mboundView11 holds
     * that balance text, and mboundView13 holds the million-miler balance.
     */
    @NonNull
    private final com.aa.android.widget.textview.AATextView mboundView11;
    @NonNull
    private final android.view.View mboundView12;
    @NonNull
    private final com.aa.android.widget.textview.AATextView mboundView13;
    /**
     * mboundView6 and mboundView9 share the 500-mile balance visibility, and mboundView8 shows
     * that balance's text.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView6;
    @NonNull
    private final com.aa.android.widget.textview.AATextView mboundView8;
    @NonNull
    private final android.view.View mboundView9;

    /**
     * mapBindings walks the inflated tree under root and fills a 26-slot array, one slot per
     * tagged or id-mapped view, which the private constructor then unpacks.
     */
    public ActivityMyAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityMyAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable locals: slot 0 of that registry holds the account
        // model registered in setAccount. The casts take views by slot, so each slot number must
        // agree with the layout tags and with sViewsWithIds.
        super(bindingComponent, root, 1
            , (com.aa.android.widget.textview.AATextView) bindings[2]
            , (android.widget.LinearLayout) bindings[17]
            , (com.aa.android.widget.textview.AATextView) bindings[7]
            , (com.aa.android.widget.AACardView) bindings[23]
            , (com.aa.android.widget.CitiAdBannerView) bindings[20]
            , (com.aa.android.widget.AACardView) bindings[21]
            , (com.aa.android.widget.textview.AATextView) bindings[22]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.FrameLayout) bindings[24]
            , (com.aa.android.widget.textview.AATextView) bindings[3]
            , (com.aa.android.widget.textview.AATextView) bindings[19]
            , (com.aa.android.widget.textview.AATextView) bindings[25]
            , (android.widget.RelativeLayout) bindings[15]
            , (com.aa.android.widget.textview.AATextView) bindings[4]
            , (com.aa.android.widget.textview.AATextView) bindings[5]
            , (com.aa.android.widget.textview.AATextView) bindings[18]
            , (com.aa.android.widget.textview.AATextView) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.view.View) bindings[14]
            );
        // Clears the tags that mapBindings used to locate each expression-bound view.
        this.accountLabel.setTag(null);
        this.buyButton.setTag(null);
        this.expiryTxt.setTag(null);
        this.mboundView10 = (android.widget.RelativeLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (com.aa.android.widget.textview.AATextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.view.View) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (com.aa.android.widget.textview.AATextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView6 = (android.widget.RelativeLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (com.aa.android.widget.textview.AATextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.view.View) bindings[9];
        this.mboundView9.setTag(null);
        this.miles.setTag(null);
        this.milesExpiryTxt.setTag(null);
        this.name.setTag(null);
        this.scrollView.setTag(null);
        // Stores this binding on the root view, so a later lookup from the view finds it.
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass; until that pass runs, the
        // views show their layout defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs. 0x10 is the full-refresh bit, and every mask tested in
        // executeBindings (0x11, 0x13, 0x15, 0x19) includes it, so every group runs. For example,
        // 0x10 & 0x13 = 0x10, which is nonzero.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the writers use, so a bit set on another thread is seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the account variable belongs to this layout; any other id returns false and leaves
        // the binding unchanged.
        boolean variableSet = true;
        if (BR.account == variableId) {
            setAccount((com.aa.android.account.model.AccountModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAccount(@Nullable com.aa.android.account.model.AccountModel Account) {
        // updateRegistration moves the change listener in local slot 0 from the previous model to
        // this one, so property changes on a replaced model no longer reach onChangeAccount.
        updateRegistration(0, Account);
        this.mAccount = Account;
        synchronized(this) {
            // Bit 0x1 covers the whole model, so the next pass rereads every getter it uses.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.account);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0, the account model, is the only observed object; any other id returns
        // false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeAccount((com.aa.android.account.model.AccountModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a property-change id from the model into a dirty bit. BR._all marks the whole model
     * (0x1), while the three listed properties get their own bits so only their views refresh. For
     * example, a change to availableAwardMilesExpiryLabel sets 0x2, which only the 0x13 group
     * tests. Any other property id returns false, so a change to, say, fullName shows up only when
     * the model fires _all or is set again.
     */
    private boolean onChangeAccount(com.aa.android.account.model.AccountModel Account, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.availableAwardMilesExpiryLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.total500MileBalanceVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.total500MileUpgradeBalanceAsString) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the bits under the lock, so a change that arrives while views are being
        // written sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These are the values for a null model or a group that is not dirty. Strings stay null
        // and flags stay false, which makes every conditional view GONE except the buy button,
        // whose logic is inverted.
        java.lang.String accountAccountHeader = null;
        java.lang.String accountAvailableAwardMilesFormatted = null;
        java.lang.String accountMillionMilerBalanceFormatted = null;
        java.lang.String accountAdvantageTierExpiryLabel = null;
        java.lang.String accountFullName = null;
        boolean accountShouldHideBuyButton = false;
        int accountShouldHideBuyButtonViewGONE = 0;
        boolean accountHasSystemwideUpgrades = false;
        int accountHasSystemwideUpgradesViewVISIBLEViewGONE = 0;
        com.aa.android.account.model.AccountModel Account = mAccount;
        boolean accountHasAwardMilesExpiryDate = false;
        int accountHasAwardMilesExpiryDateViewVISIBLEViewGONE = 0;
        boolean accountAdvantageTierExpiryVisibility = false;
        int accountAdvantageTierExpiryVisibilityViewVISIBLEViewGONE = 0;
        boolean accountAdvantageLabelVisibility = false;
        int accountAdvantageLabelVisibilityViewVISIBLEViewGONE = 0;
        java.lang.String accountTotal500MileUpgradeBalance = null;
        boolean accountTotal500MileBalanceVisible = false;
        int accountTotal500MileBalanceVisibleViewVISIBLEViewGONE = 0;
        java.lang.String accountAvailableAwardMilesExpiryLabel = null;
        com.aa.android.model.user.AAdvantageData accountAAdvantageData = null;
        java.lang.String accountAAdvantageDataTotalSystemwideUpgradesBalance = null;

        // 0x1f is the union of the four model bits and the full-refresh bit; with none of them
        // set, nothing is read.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Group 0x11 (whole model or full refresh) reads every getter used in the large view
            // block below; a null model skips the reads and keeps the defaults.
            if ((dirtyFlags & 0x11L) != 0) {
                    if (Account != null) {
                        // read account.accountHeader
                        accountAccountHeader = Account.getAccountHeader();
                        // read account.availableAwardMilesFormatted
                        accountAvailableAwardMilesFormatted = Account.getAvailableAwardMilesFormatted();
                        // read account.millionMilerBalanceFormatted
                        accountMillionMilerBalanceFormatted = Account.getMillionMilerBalanceFormatted();
                        // read account.advantageTierExpiryLabel
                        accountAdvantageTierExpiryLabel = Account.getAdvantageTierExpiryLabel();
                        // read account.fullName
                        accountFullName = Account.getFullName();
                        // read account.shouldHideBuyButton()
                        accountShouldHideBuyButton = Account.shouldHideBuyButton();
                        // read account.hasSystemwideUpgrades
                        accountHasSystemwideUpgrades = Account.hasSystemwideUpgrades();
                        // read account.hasAwardMilesExpiryDate
                        accountHasAwardMilesExpiryDate = Account.hasAwardMilesExpiryDate();
                        // read account.advantageTierExpiryVisibility
                        accountAdvantageTierExpiryVisibility = Account.getAdvantageTierExpiryVisibility();
                        // read account.advantageLabelVisibility
                        accountAdvantageLabelVisibility = Account.getAdvantageLabelVisibility();
                        // read com.aa.android.model.user.AAdvantageData
                        accountAAdvantageData = Account.getAAdvantageData();
                    }
                // These bits go into the local copy only, recording which branch of each
                // visibility choice was taken, as listed in the flag mapping at the end. Note that
                // shouldHideBuyButton true maps to GONE, the reverse of the other four choices.
                if((dirtyFlags & 0x11L) != 0) {
                    if(accountShouldHideBuyButton) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x11L) != 0) {
                    if(accountHasSystemwideUpgrades) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if((dirtyFlags & 0x11L) != 0) {
                    if(accountHasAwardMilesExpiryDate) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x11L) != 0) {
                    if(accountAdvantageTierExpiryVisibility) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                if((dirtyFlags & 0x11L) != 0) {
                    if(accountAdvantageLabelVisibility) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                // read !account.shouldHideBuyButton() ? View.VISIBLE : View.GONE
                accountShouldHideBuyButtonViewGONE = ((accountShouldHideBuyButton) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read account.hasSystemwideUpgrades ? View.VISIBLE : View.GONE
                accountHasSystemwideUpgradesViewVISIBLEViewGONE = ((accountHasSystemwideUpgrades) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read account.hasAwardMilesExpiryDate ? View.VISIBLE : View.GONE
                accountHasAwardMilesExpiryDateViewVISIBLEViewGONE = ((accountHasAwardMilesExpiryDate) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read account.advantageTierExpiryVisibility ? View.VISIBLE : View.GONE
                accountAdvantageTierExpiryVisibilityViewVISIBLEViewGONE = ((accountAdvantageTierExpiryVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read account.advantageLabelVisibility ? View.VISIBLE : View.GONE
                accountAdvantageLabelVisibilityViewVISIBLEViewGONE = ((accountAdvantageLabelVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }


            // Group 0x19 adds bit 0x8, so a change to the 500-mile upgrade string alone rereads
            // just that getter and rewrites only mboundView8.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (Account != null) {
                        // read account.total500MileUpgradeBalanceAsString
                        accountTotal500MileUpgradeBalance = Account.getTotal500MileUpgradeBalanceAsString();
                    }
            }


            // Group 0x15 adds bit 0x4, so a change to the visibility flag alone refreshes
            // mboundView6 and mboundView9 without touching any text view.
            if ((dirtyFlags & 0x15L) != 0) {
                    if (Account != null) {
                        // read account.total500MileBalanceVisible
                        accountTotal500MileBalanceVisible = Account.isTotal500MileBalanceVisible();
                    }
                if((dirtyFlags & 0x15L) != 0) {
                    if(accountTotal500MileBalanceVisible) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                // read account.total500MileBalanceVisible ? View.VISIBLE : View.GONE
                accountTotal500MileBalanceVisibleViewVISIBLEViewGONE = ((accountTotal500MileBalanceVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Group 0x13 adds bit 0x2 for the award-miles expiry label text.
            if ((dirtyFlags & 0x13L) != 0) {
                    if (Account != null) {
                        // read account.availableAwardMilesExpiryLabel
                        accountAvailableAwardMilesExpiryLabel = Account.getAvailableAwardMilesExpiryLabel();
                    }
            }


            // The nested data object is fetched only in the 0x11 group. When just 0x2, 0x4 or 0x8
            // is dirty, it stays null here and the balance string stays null. That has no effect,
            // because mboundView11 is written only under 0x11 too. A null nested object or a null
            // model leaves mboundView11 with null text.
            if (accountAAdvantageData != null) {
                // read com.aa.android.model.user.AAdvantageData.totalSystemwideUpgradesBalance
                accountAAdvantageDataTotalSystemwideUpgradesBalance = accountAAdvantageData.getTotalSystemwideUpgradesBalance();
            }
        }

        // Applies every value read in the 0x11 group; mboundView10 and mboundView12 get the same
        // systemwide-upgrades visibility.
        if ((dirtyFlags & 0x11L) != 0) {

                this.accountLabel.setVisibility(accountAdvantageLabelVisibilityViewVISIBLEViewGONE);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountLabel, accountAccountHeader);
                this.buyButton.setVisibility(accountShouldHideBuyButtonViewGONE);
                this.expiryTxt.setVisibility(accountAdvantageTierExpiryVisibilityViewVISIBLEViewGONE);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.expiryTxt, accountAdvantageTierExpiryLabel);
                this.mboundView10.setVisibility(accountHasSystemwideUpgradesViewVISIBLEViewGONE);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, accountAAdvantageDataTotalSystemwideUpgradesBalance);
                this.mboundView12.setVisibility(accountHasSystemwideUpgradesViewVISIBLEViewGONE);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, accountMillionMilerBalanceFormatted);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.miles, accountAvailableAwardMilesFormatted);
                // milesExpiryTxt gets its visibility here but its text under 0x13, so the label
                // can change without a full rebind.
                this.milesExpiryTxt.setVisibility(accountHasAwardMilesExpiryDateViewVISIBLEViewGONE);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, accountFullName);
        }
        // Sets the same value on both views so they appear and disappear together.
        if ((dirtyFlags & 0x15L) != 0) {

                this.mboundView6.setVisibility(accountTotal500MileBalanceVisibleViewVISIBLEViewGONE);
                this.mboundView9.setVisibility(accountTotal500MileBalanceVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x19L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, accountTotal500MileUpgradeBalance);
        }
        // Runs for 0x1, 0x2 or 0x10. For example, with only 0x2 dirty, 0x2 & 0x13 = 0x2, so only
        // this text is rewritten.
        if ((dirtyFlags & 0x13L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.milesExpiryTxt, accountAvailableAwardMilesExpiryLabel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): account
        flag 1 (0x2L): account.availableAwardMilesExpiryLabel
        flag 2 (0x4L): account.total500MileBalanceVisible
        flag 3 (0x8L): account.total500MileUpgradeBalanceAsString
        flag 4 (0x10L): null
        flag 5 (0x20L): account.hasAwardMilesExpiryDate ? View.VISIBLE : View.GONE
        flag 6 (0x40L): account.hasAwardMilesExpiryDate ? View.VISIBLE : View.GONE
        flag 7 (0x80L): account.shouldHideBuyButton() ? View.GONE : View.VISIBLE
        flag 8 (0x100L): account.shouldHideBuyButton() ? View.GONE : View.VISIBLE
        flag 9 (0x200L): account.advantageLabelVisibility ? View.VISIBLE : View.GONE
        flag 10 (0x400L): account.advantageLabelVisibility ? View.VISIBLE : View.GONE
        flag 11 (0x800L): account.hasSystemwideUpgrades ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): account.hasSystemwideUpgrades ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): account.total500MileBalanceVisible ? View.VISIBLE : View.GONE
        flag 14 (0x4000L): account.total500MileBalanceVisible ? View.VISIBLE : View.GONE
        flag 15 (0x8000L): account.advantageTierExpiryVisibility ? View.VISIBLE : View.GONE
        flag 16 (0x10000L): account.advantageTierExpiryVisibility ? View.VISIBLE : View.GONE
    flag mapping end*/
}

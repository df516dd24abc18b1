/*
 * Turns MilesAndUpgradesDetailData into the observable values that a detail screen binds to.
 * setMilesAndUpgradesData sets the activity date range and its visibility, then builds one
 * MilesAndUpgradesDetailCardModel per upgrade section that is present. The card list is created
 * once and only appended to. The systemwide flag is independent and changes only through its own
 * setter.
 */
package com.aa.android.account.model;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.aa.android.aabase.Objects;
import com.aa.android.account.BR;

import java.util.ArrayList;
import java.util.List;

public class MilesAndUpgradesDetailModel extends BaseObservable {
    /**
     * Never cleared, so each setMilesAndUpgradesData call appends its cards after any built
     * earlier.
     */
    private List<MilesAndUpgradesDetailCardModel> mCardModels = new ArrayList<>();
    private String mActivityDateRange;
    private boolean mActivityRangeVisible;
    private boolean mSystemwideUpgrades;

    public void setMilesAndUpgradesData(MilesAndUpgradesDetailData milesAndUpgradesDetailData) {
        // Null data leaves the range, its visibility and the cards untouched.
        if (milesAndUpgradesDetailData != null) {
            setActivityDateRange(milesAndUpgradesDetailData.getActivityDateRange());
            // The range is shown only when its text is non-empty; null or empty hides it.
            setActivityRangeVisible(!Objects.isNullOrEmpty(milesAndUpgradesDetailData.getActivityDateRange()));

            // Sections are collected in a fixed order (available, deposited, redeemed, expired)
            // and null ones are skipped; data with only deposited and expired sections yields two
            // cards in that order.
            List<UpgradeSectionObject> upgradeSectionObjects = new ArrayList<>();
            UpgradeSectionObject available = milesAndUpgradesDetailData.getAvailableObject();
            if (available != null) {
                upgradeSectionObjects.add(available);
            }

            UpgradeSectionObject deposited = milesAndUpgradesDetailData.getDepositedObject();
            if (deposited != null) {
                upgradeSectionObjects.add(deposited);
            }

            UpgradeSectionObject redeemed = milesAndUpgradesDetailData.getRedeemedObject();
            if (redeemed != null) {
                upgradeSectionObjects.add(redeemed);
            }

            UpgradeSectionObject expired = milesAndUpgradesDetailData.getExpiredObject();
            if (expired != null) {
                upgradeSectionObjects.add(expired);
            }

            for (UpgradeSectionObject upgradeSectionObject : upgradeSectionObjects) {
                MilesAndUpgradesDetailCardModel milesAndUpgradesDetailCardModel = new MilesAndUpgradesDetailCardModel();
                milesAndUpgradesDetailCardModel.setHeader(upgradeSectionObject.getSectionTitle());
                milesAndUpgradesDetailCardModel.setCount(upgradeSectionObject.getCount());
                milesAndUpgradesDetailCardModel.setDetailsButtonText(upgradeSectionObject.getButtonText());
                List<UpgradeDetailsItem> upgradeDetailsItems = upgradeSectionObject.getItems();
                // A null or empty item list hides the details button; a list with one or more
                // items shows it.
                milesAndUpgradesDetailCardModel.setShouldShowDetailsButton(upgradeDetailsItems != null && upgradeDetailsItems.size() > 0);
                // A count of -2 marks the card negative, while 0 or a positive count does not.
                milesAndUpgradesDetailCardModel.setShouldCountDisplayNegative(upgradeSectionObject.getCount() < 0);
                milesAndUpgradesDetailCardModel.setUpgradeDetailsItems(upgradeSectionObject.getItems());
                mCardModels.add(milesAndUpgradesDetailCardModel);
            }
        }
    }

    @Bindable
    public String getActivityDateRange() {
        return mActivityDateRange;
    }

    public void setActivityDateRange(String activityDateRange) {
        mActivityDateRange = activityDateRange;
        notifyPropertyChanged(BR.activityDateRange);
    }

    @Bindable
    public boolean isActivityRangeVisible() {
        return mActivityRangeVisible;
    }

    public void setActivityRangeVisible(boolean activityRangeVisible) {
        mActivityRangeVisible = activityRangeVisible;
        notifyPropertyChanged(BR.activityRangeVisible);
    }

    @Bindable
    public boolean isSystemwideUpgrades() {
        return mSystemwideUpgrades;
    }

    public void setSystemwideUpgrades(boolean systemwideUpgrades) {
        mSystemwideUpgrades = systemwideUpgrades;
        notifyPropertyChanged(BR.systemwideUpgrades);
    }

    /**
     * Returns the live list, so changes made by callers affect later reads.
     */
    public List<MilesAndUpgradesDetailCardModel> getCardModels() {
        return mCardModels;
    }

}

/*
 * Observable model for one row of upgrade detail: a date, a count, a description and two display
 * flags. The constructor sets all five values without notifying anyone. Each setter then stores a
 * value and fires the BR id of its bindable getter so bound views update. The count is kept as
 * ready-made text, and whether it is negative comes in as a separate flag instead of being worked
 * out from that text.
 */
package com.aa.android.account.model;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.aa.android.account.BR;

public class UpgradeDetailsItemModel extends BaseObservable {

    private String mUpgradeDetailsDate;
    private String mUpgradeDetailsCount;
    private String mUpgradeDetailsDescription;
    private boolean mIsUpgradeCountNegative;
    private boolean mIsDescriptionVisible;

    /**
     * Sends no notifications; only the setters notify, so changes made after binding must go
     * through them.
     */
    public UpgradeDetailsItemModel(String upgradeDetailsDate, String upgradeDetailsCount, String upgradeDetailsDescription, boolean isUpgradeCountNegative, boolean isDescriptionVisible) {
        mUpgradeDetailsCount = upgradeDetailsCount;
        mUpgradeDetailsDate = upgradeDetailsDate;
        mUpgradeDetailsDescription = upgradeDetailsDescription;
        mIsUpgradeCountNegative = isUpgradeCountNegative;
        mIsDescriptionVisible = isDescriptionVisible;
    }

    @Bindable
    public String getUpgradeDetailsDate() {
        return mUpgradeDetailsDate;
    }

    public void setUpgradeDetailsDate(String upgradeDetailsDate) {
        mUpgradeDetailsDate = upgradeDetailsDate;
        notifyPropertyChanged(BR.upgradeDetailsDate);
    }

    @Bindable
    public String getUpgradeDetailsCount() {
        return mUpgradeDetailsCount;
    }

    public void setUpgradeDetailsCount(String upgradeDetailsCount) {
        mUpgradeDetailsCount = upgradeDetailsCount;
        notifyPropertyChanged(BR.upgradeDetailsCount);
    }

    @Bindable
    public String getUpgradeDetailsDescription() {
        return mUpgradeDetailsDescription;
    }

    public void setUpgradeDetailsDescription(String upgradeDetailsDescription) {
        mUpgradeDetailsDescription = upgradeDetailsDescription;
        notifyPropertyChanged(BR.upgradeDetailsDescription);
    }

    /**
     * The is-prefixed getter makes the binding id upgradeCountNegative, matching what the setter
     * fires.
     */
    @Bindable
    public boolean isUpgradeCountNegative() {
        return mIsUpgradeCountNegative;
    }

    public void setUpgradeCountNegative(boolean upgradeCountNegative) {
        mIsUpgradeCountNegative = upgradeCountNegative;
        notifyPropertyChanged(BR.upgradeCountNegative);
    }

    /**
     * Lets a layout hide the description line independently of whether any text is present.
     */
    @Bindable
    public boolean isDescriptionVisible() {
        return mIsDescriptionVisible;
    }

    public void setDescriptionVisible(boolean descriptionVisible) {
        mIsDescriptionVisible = descriptionVisible;
        notifyPropertyChanged(BR.descriptionVisible);
    }
}

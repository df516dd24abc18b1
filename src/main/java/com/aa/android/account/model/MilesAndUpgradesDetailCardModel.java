/*
 * Observable model for one miles-and-upgrades card, holding a header, a count, details-button
 * text, two display flags and the card's detail items. Each scalar setter fires the BR id that its
 * getter generates, so bound views update per property. MilesAndUpgradesDetailModel fills one
 * instance per upgrade section.
 */
package com.aa.android.account.model;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.aa.android.account.BR;

import java.util.List;

public class MilesAndUpgradesDetailCardModel extends BaseObservable {
    private String mHeader;
    private int mCount;
    private String mDetailsButtonText;
    /**
     * True only when the section has at least one detail item.
     */
    private boolean mShouldShowDetailsButton;
    /**
     * Set from the section count being below zero, so views can style negative counts differently.
     */
    private boolean mShouldCountDisplayNegative;
    /**
     * Stored as given, and its setter sends no notification, so views must rebind to see a new
     * list.
     */
    private List<UpgradeDetailsItem> mUpgradeDetailsItems;

    @Bindable
    public String getDetailsButtonText() {
        return mDetailsButtonText;
    }

    public void setDetailsButtonText(String detailsButtonText) {
        mDetailsButtonText = detailsButtonText;
        notifyPropertyChanged(BR.detailsButtonText);
    }

    /**
     * The is-prefixed bindable getter yields the BR id shouldCountDisplayNegative, which the
     * setter below fires.
     */
    @Bindable
    public boolean isShouldCountDisplayNegative() {
        return mShouldCountDisplayNegative;
    }

    public void setShouldCountDisplayNegative(boolean shouldCountDisplayNegative) {
        mShouldCountDisplayNegative = shouldCountDisplayNegative;
        notifyPropertyChanged(BR.shouldCountDisplayNegative);
    }

    @Bindable
    public boolean isShouldShowDetailsButton() {
        return mShouldShowDetailsButton;
    }

    public void setShouldShowDetailsButton(boolean shouldShowDetailsButton) {
        mShouldShowDetailsButton = shouldShowDetailsButton;
        notifyPropertyChanged(BR.shouldShowDetailsButton);
    }

    @Bindable
    public int getCount() {
        return mCount;
    }

    public void setCount(int count) {
        mCount = count;
        notifyPropertyChanged(BR.count);
    }

    @Bindable
    public String getHeader() {
        return mHeader;
    }

    public void setHeader(String header) {
        mHeader = header;
        notifyPropertyChanged(BR.header);
    }

    public List<UpgradeDetailsItem> getUpgradeDetailsItems() {
        return mUpgradeDetailsItems;
    }

    public void setUpgradeDetailsItems(List<UpgradeDetailsItem> upgradeDetailsItems) {
        mUpgradeDetailsItems = upgradeDetailsItems;
    }
}

/*
 * Holds the miles-and-upgrades data and the rewards-and-gifts data for the wallet. Both setters
 * only store the reference and send no property notifications, so bound views see new data only
 * when they rebind.
 */
package com.aa.android.account.model;

import androidx.databinding.BaseObservable;

public class WalletModel extends BaseObservable {
    private MilesAndUpgradesData mMilesAndUpgradesData;
    /**
     * May be null, for example when RewardsAndGiftsData.parse was given empty input.
     */
    private RewardsAndGiftsData mRewardsAndGiftsData;

    public WalletModel() {
    }

    public MilesAndUpgradesData getMilesAndUpgradesData() {
        return mMilesAndUpgradesData;
    }

    public void setMilesAndUpgradesData(MilesAndUpgradesData milesAndUpgradesData) {
        mMilesAndUpgradesData = milesAndUpgradesData;
    }

    public void setRewardsAndGiftsData(RewardsAndGiftsData rewardsAndGiftsData) {
        mRewardsAndGiftsData = rewardsAndGiftsData;
    }

    public RewardsAndGiftsData getRewardsAndGiftsData() {
        return mRewardsAndGiftsData;
    }
}

/*
 * Lists the member's systemwide upgrade batches and their combined available count. When account
 * data arrives, the total is summed first. The container is then rebuilt with one inflated row per
 * batch, showing its valid-through date and its earned, used, expired and available counts.
 */
package com.aa.android.view;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aa.android.R;
import com.aa.android.network.model.user.AAdvantageData;
import com.aa.android.network.model.user.SystemwideData;
import com.aa.android.util.CommonUtils;

public class AAdvantageAccountSystemwideUpgradesActivity extends AAdvantageBaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setScreenTitle(R.string.gaa_category_systemwideUpgradesSummary);
        setContentLayout(R.layout.aadvantage_account_systemwide_upgrades_summary, true);
    }

    @Override
    protected void onAccountDataLoaded(AAdvantageData data) {
        Resources resources;

        if (data != null) {
            resources = getResources();
            // A null list yields 0; for example, batches with 2 and 1 available show a balance of
            // 3.
            int totalBalance = 0;

            if (data.getSystemwideData() != null) {
                for (SystemwideData upgradeData : data.getSystemwideData()) {
                    totalBalance += upgradeData.getAvailable();
                }
            }

            setText(R.id.aadvantage_systemwide_balance, CommonUtils.formatNumber(totalBalance));

            ViewGroup container = (ViewGroup) findViewById(R.id.aadvantage_systemwide_upgrade_container);
            // Cleared first so a repeated data load replaces the rows instead of appending
            // duplicates.
            container.removeAllViews();

            if ((data.getSystemwideData() != null)) {
                for (SystemwideData upgrade : data.getSystemwideData()) {
                    // Inflated without attaching, so the addView below adds it exactly once.
                    View upgradeView = LayoutInflater.from(this).inflate(R.layout.aadvantage_systemwide_upgrade_data_item, container, false);
                    CommonUtils.applyDefaults(upgradeView);
                    // The formatted date (abbreviated month, day, four-digit year) is appended
                    // directly after the valid-through label.
                    setViewText(upgradeView, R.id.aadvantage_systemwide_upgrade_valid, resources.getString(R.string.aadvantage_valid_thru) + CommonUtils.formatDate(upgrade.getValidDate(), "MMM d, yyyy"));
                    setViewText(upgradeView, R.id.aadvantage_systemwide_upgrade_earned_value, Integer.toString(upgrade.getEarned()));
                    setViewText(upgradeView, R.id.aadvantage_systemwide_upgrade_used_value, Integer.toString(upgrade.getUsed()));
                    setViewText(upgradeView, R.id.aadvantage_systemwide_upgrade_expired_value, Integer.toString(upgrade.getExpired()));
                    setViewText(upgradeView, R.id.aadvantage_systemwide_upgrade_total_value, Integer.toString(upgrade.getAvailable()));
                    container.addView(upgradeView);
                }
            }
        }
    }
}

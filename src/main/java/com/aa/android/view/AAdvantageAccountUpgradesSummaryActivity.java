/*
 * Shows the member's 500-mile upgrade balance and transaction history. onCreate sets up the buy
 * button. onAccountDataLoaded computes the balance, shows the previous-period balance separately,
 * then rebuilds the list with one row per transaction. Each row's amount depends on its
 * description.
 */
package com.aa.android.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aa.android.R;
import com.aa.android.network.model.user.AAdvantageData;
import com.aa.android.network.model.user.Mile500Data;
import com.aa.android.util.CommonUtils;

public class AAdvantageAccountUpgradesSummaryActivity extends AAdvantageBaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setScreenTitle(R.string.gaa_category_500MileUpgradesSummary);
        setContentLayout(R.layout.aadvantage_account_upgrades_summary, true);
        findViewById(R.id.aadvantage_upgrade_buy).setOnClickListener(new BuyUpgradeClickListener(this));
    }

    @Override
    protected void onAccountDataLoaded(AAdvantageData data) {
        if (data != null) {
            int totalBalance = 0;

            if (data.getMile500Data() != null) {
                for (Mile500Data mile500Data : data.getMile500Data()) {
                    totalBalance += mile500Data.getMile500Balance();
                }
            }

            // The balance is the sum of each entry's balance plus the previous balance. For
            // example, entries of 4 and 2 with a previous balance of 3 show 9 as the total and 3
            // as previous.
            totalBalance += data.getMile500PrevBalance();
            setText(R.id.aadvantage_upgrade_prev_balance, CommonUtils.formatNumber(data.getMile500PrevBalance()));
            setText(R.id.aadvantage_upgrade_balance, CommonUtils.formatNumber(totalBalance));

            ViewGroup container = (ViewGroup) findViewById(R.id.aadvantage_500_mile_container);
            // Cleared so that reloading replaces the rows instead of appending.
            container.removeAllViews();

            if (data.getMile500Data() != null) {
                for (Mile500Data upgrade : data.getMile500Data()) {
                    View upgradeView = LayoutInflater.from(this).inflate(R.layout.aadvantage_mile_500_data_item, container, false);
                    CommonUtils.applyDefaults(upgradeView);
                    String desc = upgrade.getMile500Desc();
                    setViewText(upgradeView, R.id.aadvantage_500_mile_date, CommonUtils.formatDate(upgrade.getTransDate(), "MM/dd/yyyy"));
                    setViewText(upgradeView, R.id.aadvantage_500_mile_desc, desc);

                    // A case-sensitive prefix match picks the counter to show. PURCHASE and ADJUST
                    // show purchased, EXCHG shows exchanged, EARNED shows earned, and any other
                    // description falls back to earned.
                    if (desc.startsWith("PURCHASE")) {
                        setViewText(upgradeView, R.id.aadvantage_500_mile_value, Integer.toString(upgrade.getMile500Purchased()));
                    } else if (desc.startsWith("EARNED")) {
                        // An EARNED row with 0 earned shows the other count instead; earned 0 and
                        // other 2 displays 2.
                        if (upgrade.getMile500Earned() == 0) {
                            setViewText(upgradeView, R.id.aadvantage_500_mile_value, Integer.toString(upgrade.getMile500Other()));
                        } else {
                            setViewText(upgradeView, R.id.aadvantage_500_mile_value, Integer.toString(upgrade.getMile500Earned()));
                        }
                    } else if (desc.startsWith("ADJUST")) {
                        setViewText(upgradeView, R.id.aadvantage_500_mile_value, Integer.toString(upgrade.getMile500Purchased()));
                    } else if (desc.startsWith("EXCHG")) {
                        setViewText(upgradeView, R.id.aadvantage_500_mile_value, Integer.toString(upgrade.getMile500Exchanged()));
                    } else {
                        setViewText(upgradeView, R.id.aadvantage_500_mile_value, Integer.toString(upgrade.getMile500Earned()));
                    }

                    container.addView(upgradeView);
                }
            }
        }
    }
}

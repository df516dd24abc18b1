/*
 * Shows, for each of three elite tiers, how far the member's year-to-date qualifying points, miles
 * and segments are from that tier's thresholds. onCreate gives each tier tab a click listener with
 * its index. onAccountDataLoaded fills all three tier pages, then opens the page of the next tier
 * above the member's current status. The tab index is also the page index in the view flipper and
 * the first index into tierViewIds.
 */
package com.aa.android.view;

import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.ToggleButton;
import android.widget.ViewFlipper;

import com.aa.android.R;
import com.aa.android.network.model.user.AAdvantageData;
import com.aa.android.network.model.user.AAdvantageData.EliteStatus;
import com.aa.android.util.CommonUtils;

public class AAdvantageAccountEliteStatusActivity extends AAdvantageBaseActivity {
    /**
     * Order is gold, platinum, executive platinum; position i is both the tab number and the
     * flipper child that selectTab(i) shows.
     */
    private static final int[] eliteStatusTabIds = {R.id.elite_status_gold, R.id.elite_status_plat,
            R.id.elite_status_execplat};
    /**
     * Indexed [tab][row][column]. Rows are points, miles and segments. Columns are the progress
     * text, the progress bar and the threshold label, used as viewIds[0], [1] and [2] in
     * populateTierRow.
     */
    private static final int[][][] tierViewIds =
            {{{R.id.aadvantage_gold_points,     R.id.aadvantage_gold_points_progress,     R.id.aadvantage_gold_points_max},
              {R.id.aadvantage_gold_miles,      R.id.aadvantage_gold_miles_progress,      R.id.aadvantage_gold_miles_max},
              {R.id.aadvantage_gold_segments,   R.id.aadvantage_gold_segments_progress,   R.id.aadvantage_gold_segments_max}},
             {{R.id.aadvantage_platinum_points,  R.id.aadvantage_platinum_points_progress,  R.id.aadvantage_platinum_points_max},
              {R.id.aadvantage_platinum_miles,   R.id.aadvantage_platinum_miles_progress,   R.id.aadvantage_platinum_miles_max},
              {R.id.aadvantage_platinum_segments, R.id.aadvantage_platinum_segments_progress, R.id.aadvantage_platinum_segments_max}},
             {{R.id.aadvantage_execplat_points,  R.id.aadvantage_execplat_points_progress,  R.id.aadvantage_execplat_points_max},
              {R.id.aadvantage_execplat_miles,   R.id.aadvantage_execplat_miles_progress,   R.id.aadvantage_execplat_miles_max},
              {R.id.aadvantage_execplat_segments, R.id.aadvantage_execplat_segments_progress, R.id.aadvantage_execplat_segments_max}}};


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setScreenTitle(R.string.gaa_category_eliteStatusQualification);
        setContentLayout(R.layout.aadvantage_account_elite_status, true);


        for (int i = 0; i < eliteStatusTabIds.length; i++) {
            findViewById(eliteStatusTabIds[i]).setOnClickListener(new TierTabClickListener(
                    this, i));
        }
    }

    @Override
    protected void onAccountDataLoaded(AAdvantageData accountData) {

        // With null data no page is filled and no tab is selected.
        if (accountData != null) {
            populateTier(accountData, EliteStatus.GOLD, 0, R.string.gold);
            populateTier(accountData, EliteStatus.PLATINUM, 1, R.string.platinum);
            populateTier(accountData, EliteStatus.EXECUTIVE_PLATINUM, 2, R.string.exec_plat);

            // Opens the next tier to aim for. A gold member sees platinum, platinum and executive
            // platinum members see executive platinum, and any other status sees gold.
            switch (accountData.getStatus()) {
                case GOLD:
                    selectTab(1);
                    break;

                case PLATINUM:
                case EXECUTIVE_PLATINUM:
                    selectTab(2);
                    break;

                default:
                    selectTab(0);
                    break;
            }
        }
    }

    /**
     * Keeps the checked state and background of all three buttons in step with the shown page, so
     * exactly one button looks pressed.
     */
    private void selectTab(int i) {
        ViewFlipper view = (ViewFlipper) findViewById(R.id.page_view);
        view.setDisplayedChild(i);

        for (int j = 0; j < eliteStatusTabIds.length; j++) {
            ToggleButton button = (ToggleButton) findViewById(eliteStatusTabIds[j]);
            button.setChecked(j == i);

            if (j == i) {
                button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_slate_pressed));
            } else {
                button.setBackgroundDrawable(
                        getResources().getDrawable(R.drawable.button_slate_normal));
            }
        }
    }

    /**
     * Fills the three rows of one tier page, each comparing the same year-to-date figure with this
     * tier's own threshold.
     */
    private void populateTier(AAdvantageData accountData, EliteStatus tier, int tabNum,
            int tierName) {

        populateTierRow(accountData, tierName, R.string.aadvantage_points, tierViewIds[tabNum][0],
                accountData.getYtdQualPoints(), accountData.maxPointsForTier(tier));

        populateTierRow(accountData, tierName, R.string.aadvantage_miles, tierViewIds[tabNum][1],
                accountData.getYtdQualMiles(), accountData.maxMilesForTier(tier));

        populateTierRow(accountData, tierName, R.string.aadvantage_segments,
                tierViewIds[tabNum][2], accountData.getYtdQualSegs(),
                accountData.maxSegsForTier(tier));


    }

    /**
     * Writes the progress text as current amount, unit and, in parentheses, the remaining amount
     * followed by the until string and the tier name, then the threshold label and the bar.
     */
    private void populateTierRow(AAdvantageData accountData, int tierName, int descriptor,
            int[] viewIds, int current, int max) {
        String tierType = getResources().getString(descriptor);
        String tier = getResources().getString(tierName);

        // Example: current 18,500 of max 25,000 gives 6,500 needed and a bar of 18,500*100/25,000
        // = 74 after integer division. Current 30,000 gives 0 needed and a bar capped at 100. Max
        // 0 gives a bar of 0, with no division.
        current = Math.max(0, current);
        int needed = max - current;
        needed = Math.max(0, needed);

        setText(viewIds[0],
                CommonUtils.formatNumber(current) + " " + tierType + " (" + CommonUtils
                        .formatNumber(needed) + getString(R.string.until) + tier + ")");

        setText(viewIds[2], CommonUtils.formatNumber(max) + " " + tierType);


        ((ProgressBar) findViewById(viewIds[1])).setProgress(
                max > 0 ? Math.min(100, current * 100 / max) : 0);
    }
}

/*
 * Shows the 500-mile upgrade card: a balance summary plus a buy button that starts the
 * purchase-review screen. onCreateContentRootView inflates the layout and keeps references to the
 * animating container, spinner and button. The two animation methods first park the container's
 * children below the screen and then slide them back. refreshUi shows, hides or enables the button
 * from elite status, unit price and purchase limit, then recomputes mBalance and writes both
 * balances. A cancelled purchase, returned under request code 801, makes mListener skip the card
 * animation.
 */
package com.aa.android.view.fragments.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aa.android.R;
import com.aa.android.intents.IntentFactory;
import com.aa.android.model.user.AAdvantageData;
import com.aa.android.model.user.Mile500Data;
import com.aa.android.util.AAUtils;
import com.aa.android.util.AAnalytics;

import java.math.BigDecimal;
import java.util.List;

public class AAdvantageAccount500MileUpgradeSummaryFragment extends AAdvantageAccountMenuCardFragment {
    private LinearLayout mAnimatingContentView;
    private Button mUpgradeButton;
    private ProgressBar mUpgradeButtonProgressBar;
    /**
     * Total upgrade balance: the sum of every Mile500Data balance plus the previous balance. Only
     * refreshUi recomputes it, so it stays 0 until refreshUi has run at least once.
     */
    private int mBalance;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        setCardName(getString(R.string.aadvantage_upgrades_summary));

        setCardLabel(getString(R.string.balance));
        if (getAAdvantageData() != null) {
            // Uses whatever mBalance refreshUi last computed, not the data itself, so a fresh
            // instance shows "0" here even when data is present.
            setCardDetail(String.valueOf(mBalance));
        }

        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Moves each child's offset to be below the bottom of the screen.
     */
    @Override
    public void prepareAnimatingContentAnimation() {
        int childCount = mAnimatingContentView.getChildCount();
        for (int q = 0; q < childCount; q++) {
            View v = mAnimatingContentView.getChildAt(q);
            // Each child is pushed down by one full parent height so it starts out of view;
            // startAnimatingContentAnimation returns it to translation 0.
            v.setTranslationY(getParentViewHeight());
        }
    }

    /**
     * Moves each child from its offset below the bottom of the screen to its rightful place with a
     * stagger.
     */
    @Override
    public void startAnimatingContentAnimation() {
        int childCount = mAnimatingContentView.getChildCount();
        for (int q = 0; q < childCount; q++) {
            View v = mAnimatingContentView.getChildAt(q);
            // Child q waits q * 100 ms and then animates for 500 ms, so the third child (q = 2)
            // starts at 200 ms and settles at 700 ms. The 2f factor makes the deceleration
            // stronger than the default ease-out.
            v.animate().translationY(0).setStartDelay(q * 100).setInterpolator(new DecelerateInterpolator(2f))
                    .setDuration(500).start();
        }
    }

    @Override
    public View onCreateContentRootView(final LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.aadvantage_account_500_mile_upgrade_summary,
                container, false);
        mAnimatingContentView = ButterKnife.findById(view, R.id.animating_content_view);
        mUpgradeButtonProgressBar = ButterKnife.findById(view, R.id.price_progress_bar);
        mUpgradeButton = ButterKnife.findById(view, R.id.aadvantage_upgrade_buy);

        // This first listener passes null price and limit. refreshUi replaces it once a non-zero
        // price and limit are known.
        mUpgradeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AAnalytics.trackAction(getActivity(), R.string.action_buy500MileUpgrade);
                Intent intent = IntentFactory.getPurchaseReviewUpgradesIntent(getActivity(), null, null);
                // 801 is the request code that onActivityResult matches to detect a cancelled
                // purchase.
                startActivityForResult(intent, 801);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        AAnalytics.trackState(getActivity(), R.string.screen_500MileUpgradeSummary, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 801:
                switch (resultCode) {
                    case Activity.RESULT_CANCELED:
                        // when coming back to review page: skip animation
                        mListener.skipAnimation();
                        break;
                    case Activity.RESULT_OK:
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void refreshUi(AAdvantageData aAdvantageData) {
        View view = getView();
        // The views looked up below exist only while a view is attached, so a refresh that arrives
        // before creation or after destruction is ignored.
        if (view == null) {
            return;
        }
        if (aAdvantageData != null) {
            if (aAdvantageData.getStatus() == AAdvantageData.EliteStatus.NONE) {
                mUpgradeButton.setVisibility(View.GONE);
            } else {
                mUpgradeButton.setVisibility(View.VISIBLE);

                // compareTo is used rather than equals, so a zero with any scale (0 or 0.00)
                // counts as zero. A zero price or a zero limit shows the spinner and disables the
                // button.
                if (aAdvantageData.getUpgradeUnitPrice().compareTo(BigDecimal.ZERO) == 0
                        || aAdvantageData.getUpgradePurchaseLimit() == 0) {
                    mUpgradeButtonProgressBar.setVisibility(View.VISIBLE);
                    mUpgradeButton.setEnabled(false);
                } else {
                    mUpgradeButtonProgressBar.setVisibility(View.GONE);
                    mUpgradeButton.setEnabled(true);
                    mUpgradeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AAnalytics.trackAction(getActivity(), R.string.action_buy500MileUpgrade);
                            // Reads price and limit through getAAdvantageData() at tap time rather
                            // than from the aAdvantageData captured in this refresh.
                            Intent intent = IntentFactory.getPurchaseReviewUpgradesIntent(getActivity(),
                                    getAAdvantageData().getUpgradeUnitPrice().doubleValue(),
                                    getAAdvantageData().getUpgradePurchaseLimit());
                            startActivityForResult(intent, 801);
                        }
                    });
                }
            }

            // Resetting to 0 keeps repeated refreshes from piling up. For example, list balances 2
            // and 3 plus a previous balance of 1 give 6. A null list adds nothing.
            mBalance = 0;
            List<Mile500Data> mile500DataList = aAdvantageData.getMile500Data();
            if (mile500DataList != null) {
                for (Mile500Data mile500Data : mile500DataList) {
                    mBalance += mile500Data.getMile500Balance();
                }
            }
            mBalance += aAdvantageData.getMile500PrevBalance();

            ((TextView) view.findViewById(R.id.aadvantage_upgrade_prev_balance))
                    .setText(AAUtils.commaString(aAdvantageData.getMile500PrevBalance()));
            ((TextView) view.findViewById(R.id.aadvantage_upgrade_balance))
                    .setText(AAUtils.commaString(mBalance));
        }
    }

}

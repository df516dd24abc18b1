/*
 * Builds a wallet screen with two card sections, each filled from an asynchronous request on the
 * shared view model. onCreate first inflates the data-binding layout and gets the view model,
 * because both loaders and their callbacks read mBinding and mViewModel. It then starts the
 * rewards-and-gifts request behind a spinner the user can't dismiss, and after that the
 * miles-and-upgrades request. Each success callback inflates one card view per item into a
 * container of the binding. A rewards failure hides that whole section, while a miles failure only
 * shows the error dialog. Miles cards route their two links to a bridged web view, a detail screen
 * or a purchase flow.
 */
package com.aa.android.account.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.aa.android.aabase.Objects;
import com.aa.android.account.R;
import com.aa.android.account.databinding.ActivityWalletBinding;
import com.aa.android.account.model.MilesAndUpgradesCardObject;
import com.aa.android.account.model.MilesAndUpgradesData;
import com.aa.android.account.model.MilesAndUpgradesLinkType;
import com.aa.android.account.model.RewardsAndGiftsCardObject;
import com.aa.android.account.model.RewardsAndGiftsData;
import com.aa.android.account.model.WalletLink;
import com.aa.android.account.viewModel.WalletViewModel;
import com.aa.android.feature.account.AAFeatureCloudLogin;
import com.aa.android.model.AAError;
import com.aa.android.model.enums.MobileLink;
import com.aa.android.model.user.AAUser;
import com.aa.android.model.user.AAdvantageData;
import com.aa.android.network.listeners.RxRequestListener;
import com.aa.android.themes.AmericanActivity;
import com.aa.android.util.EventsUtils;
import com.aa.android.widget.textview.AATextView;

import java.util.List;

/**
 * Wallet screen
 * @see com.aa.android.account.R.layout#activity_wallet
 */
public class WalletActivity extends AmericanActivity {

    /**
     * Number of rewards cards always shown before the show-more toggle; with 5 cards, indices 0
     * and 1 go to the top container and indices 2 to 4 go to the collapsible extra container.
     */
    private static final int VISIBLE_REWARDS = 2;
    /**
     * Set once in initViewModelBinding; every other method and click listener reaches its views
     * through it.
     */
    private ActivityWalletBinding mBinding;
    /**
     * Obtained through ViewModelProviders scoped to this activity, so the same instance survives
     * configuration changes; it supplies the data requests and the link bundles.
     */
    private WalletViewModel mViewModel;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // init viewmodel and binding
        initViewModelBinding();

        // load rewards and gifts
        initRewardsAndGifts();

        // load miles and upgrades
        initMilesAndUpgrades();
    }

    /**
     * Inflates with a null parent and no attach, then makes the binding root the content view; the
     * view model is handed to the binding so layout expressions can read it.
     */
    private void initViewModelBinding() {

        // init binding
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_wallet, null, false);
        setContentView(mBinding.getRoot());

        // init viewmodel and interface binding
        mViewModel = ViewModelProviders.of(this).get(WalletViewModel.class);
        mBinding.setViewModel(mViewModel);
    }

    /**
     * Requests the miles-and-upgrades section without a spinner; on failure only the error dialog
     * appears and the containers keep whatever they already hold.
     */
    private void initMilesAndUpgrades() {

        // hook up response
        mViewModel.getMilesAndUpgradesData(new RxRequestListener<MilesAndUpgradesData>() {

            @Override
            public void onSuccess(final MilesAndUpgradesData milesAndUpgradesData) {

                // hook up to views
                initMileAndUpgradesViews(milesAndUpgradesData);

            }

            @Override
            public void onAARequestFailure(final AAError aaError) {

                getDialogs().show(aaError);

            }
        });

    }

    /**
     * Shows the spinner, then requests rewards data. Both callbacks stop the spinner, so it stays
     * up until the request answers either way.
     */
    private void initRewardsAndGifts() {

        // show spinner
        final ProgressDialog spinner = getDialogs().showSpinner(R.string.loading);
        spinner.setCancelable(false);

        // hook up response
        mViewModel.getGiftAndRewardsData(new RxRequestListener<RewardsAndGiftsData>() {

            @Override
            public void onSuccess(final RewardsAndGiftsData rewardsAndGiftsData) {

                // stop spinner
                getDialogs().stopSpinner(spinner);

                // hook up to views
                initRewardsAndGiftsViews(rewardsAndGiftsData);
            }

            // Passing null below sends initRewardsAndGiftsViews into its empty branch, which hides
            // the whole rewards section after the error dialog is shown.
            @Override
            public void onAARequestFailure(final AAError aaError) {

                // show error dialog
                getDialogs().show(aaError);

                // stop spinner
                getDialogs().stopSpinner(spinner);

                // hook up to views
                initRewardsAndGiftsViews(null);
            }
        });
    }

    /**
     * Sets the section header. Only when card objects exist does it clear the container and add
     * one inflated card per object, in list order; a null or empty list leaves earlier cards in
     * place. Each card hides its sub-details or balance line when that string is null or empty,
     * and wires up two links.
     */
    private void initMileAndUpgradesViews(final MilesAndUpgradesData milesAndUpgradesData) {

        mBinding.milesAndUpgradesHeader.setText(milesAndUpgradesData.getHeaderText());

        final List<MilesAndUpgradesCardObject> milesAndUpgradesCardObjects = milesAndUpgradesData.getCardObjects();
        if (milesAndUpgradesCardObjects != null && milesAndUpgradesCardObjects.size() > 0) {

            // remove old views
            mBinding.milesAndUpgradesContainer.removeAllViews();

            // for each card object, inflate view and add to containter
            for (int i = 0; i < milesAndUpgradesCardObjects.size(); i++) {

                final MilesAndUpgradesCardObject milesAndUpgradesCardObject = milesAndUpgradesCardObjects.get(i);
                // Inflated against the container so it gets matching layout params, but not
                // attached yet; addView at the end of the loop attaches it.
                final View milesAndUpgradesCard = getLayoutInflater().inflate(R.layout.miles_and_upgrades_card, mBinding.milesAndUpgradesContainer, false);

                final AATextView cardHeader = milesAndUpgradesCard.findViewById(R.id.card_header);
                cardHeader.setText(milesAndUpgradesCardObject.getTitle());

                final AATextView subDetails = milesAndUpgradesCard.findViewById(R.id.sub_details);
                final String supplementalDescription = milesAndUpgradesCardObject.getSupplementalDescription();
                // A null or empty description hides the line with GONE, so it takes no space in
                // the card.
                if (!Objects.isNullOrEmpty(supplementalDescription)) {
                    subDetails.setText(supplementalDescription);
                } else {
                    subDetails.setVisibility(View.GONE);
                }

                final AATextView availableBalance = milesAndUpgradesCard.findViewById(R.id.available_balance);
                final String balance = milesAndUpgradesCardObject.getBalance();
                if (!Objects.isNullOrEmpty(balance)) {
                    availableBalance.setText(balance);
                } else {
                    availableBalance.setVisibility(View.GONE);
                }

                // Each card expects at least two links: index 0 feeds link_1 and index 1 feeds
                // link_2, and any further links are not shown.
                final List<WalletLink> links = milesAndUpgradesCardObject.getLinks();

                // link 1
                final AATextView link1 = milesAndUpgradesCard.findViewById(R.id.link_1);
                final WalletLink linkData1 = links.get(0);
                link1.setText(linkData1.getLabel());
                link1.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(final View v) {

                        // Link 1 dispatches on link type. The activity type opens a bridged web
                        // view, and the two detail types open MilesAndUpgradesDetailActivity. Any
                        // other type does nothing.
                        if (MilesAndUpgradesLinkType.AWARD_MILES_ACTIVITY.equals(linkData1.getLinkType())) {

                            Bundle b;
                            // The cloud-login feature flag chooses the direct activity link over
                            // the standard one.
                            if (AAFeatureCloudLogin.useCloudLoginService()) {
                                b = mViewModel.getBundleForMobileLink(
                                        linkData1.getLabel(),
                                        MobileLink.YOUR_ACTIVITY_DIRECT);
                            } else {
                                b = mViewModel.getBundleForMobileLink(
                                        linkData1.getLabel(),
                                        MobileLink.YOUR_ACTIVITY);
                            }

                            // A null bundle from the view model means no web view is started.
                            if (b != null) {
                                EventsUtils.get().startActivity("com.aa.android.action.bridged_webview", b);
                            }

                        } else if (MilesAndUpgradesLinkType.FIVE_HUNDREAD_MILE_UPRADES_DETAILS.equals(linkData1.getLinkType())) {

                            final Intent intent = new Intent(WalletActivity.this, MilesAndUpgradesDetailActivity.class);
                            startActivity(intent);

                        } else if (MilesAndUpgradesLinkType.SYSTEM_WIDE_UPGRADES_DETAILS.equals(linkData1.getLinkType())) {

                            final Intent intent = new Intent(WalletActivity.this, MilesAndUpgradesDetailActivity.class);
                            // MilesAndUpgradesDetailViewModel.parseExtras reads this boolean.
                            // Without the extra, the flag there defaults to false.
                            intent.putExtra("com.aa.android.systemwide_upgrades", true);
                            startActivity(intent);
                        }


                    }
                });

                // link 2
                final AATextView link2 = milesAndUpgradesCard.findViewById(R.id.link_2);
                final WalletLink linkData2 = links.get(1);
                link2.setText(linkData2.getLabel());
                link2.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(final View v) {

                        // Link 2 either opens the mileage-retention page in the bridged web view
                        // or starts the purchase flow for 500-mile upgrades. Other link types are
                        // ignored.
                        if (MilesAndUpgradesLinkType.AWARD_MILES_POLICY.equals(linkData2.getLinkType())) {

                            final Bundle b = mViewModel.getBundleForMobileLink(
                                    linkData2.getLabel(),
                                    MobileLink.AA_MILEAGE_RETENTION);

                            if (b != null) {
                                EventsUtils.get().startActivity("com.aa.android.action.bridged_webview", b);
                            }

                        } else if (MilesAndUpgradesLinkType.FIVE_HUNDREAD_MILE_UPRADES_BUY.equals(linkData2.getLinkType())) {
                            // The current user's account is read at click time, not when the cards
                            // were built.
                            final AAdvantageData account = AAUser.getCurrentUser().getAAData();
                            final Bundle b =  mViewModel.getBuy500MileUpgradesBundle(account);
                            EventsUtils.get().startActivity("com.aa.android.action.after_check_in", b);
                        }
                    }
                });

                // The card is added only after both links are wired, so it joins the container
                // fully configured.
                mBinding.milesAndUpgradesContainer.addView(milesAndUpgradesCard);
            }
        }
    }

    /**
     * Shows rewards cards split across two containers: up to VISIBLE_REWARDS always visible, and
     * the rest in a collapsed container that the show-more button toggles. Null data, a null list
     * or an empty list hides the header, both containers and the button.
     */
    private void initRewardsAndGiftsViews(final RewardsAndGiftsData rewardsAndGiftsData) {

        // is rewards and gifts data is empty, hide all the views and return
        if (rewardsAndGiftsData == null || rewardsAndGiftsData.getCardObjects() == null || rewardsAndGiftsData.getCardObjects().size() <= 0) {
            mBinding.rewardsAndGiftHeader.setVisibility(View.GONE);
            mBinding.rewardsAndGiftTopTwoContainer.setVisibility(View.GONE);
            mBinding.rewardsAndGiftExtraContainer.setVisibility(View.GONE);
            mBinding.showMoreButton.setVisibility(View.GONE);
            return;
        }

        // rewards and gifts data is good, display
        mBinding.rewardsAndGiftHeader.setText(rewardsAndGiftsData.getHeaderText());

        // get the card objects
        final List<RewardsAndGiftsCardObject> rewardsAndGiftsCardObjects = rewardsAndGiftsData.getCardObjects();

        // number of card objects to display
        final int numberOfCardObjects = rewardsAndGiftsCardObjects.size();

        // remove any current views
        mBinding.rewardsAndGiftTopTwoContainer.removeAllViews();
        // Both containers are cleared before cards are added, so calling this again doesn't
        // duplicate cards.
        mBinding.rewardsAndGiftExtraContainer.removeAllViews();

        // if more than two reward and gift card objects, add the two topp in the top container, the rest in the second
        if (numberOfCardObjects > VISIBLE_REWARDS) {

            // add top two
            for (int i = 0; i < VISIBLE_REWARDS; i++) {
                final RewardsAndGiftsCardObject rewardsAndGiftsCardObject = rewardsAndGiftsCardObjects.get(i);
                addRewardsCard(rewardsAndGiftsCardObject, mBinding.rewardsAndGiftTopTwoContainer);
            }

            // add remaining
            for (int i = VISIBLE_REWARDS; i < numberOfCardObjects; i++) {
                final RewardsAndGiftsCardObject rewardsAndGiftsCardObject = rewardsAndGiftsCardObjects.get(i);
                addRewardsCard(rewardsAndGiftsCardObject, mBinding.rewardsAndGiftExtraContainer);
            }

            mBinding.rewardsAndGiftTopTwoContainer.setVisibility(View.VISIBLE);
            // The extra container starts collapsed whenever this branch runs.
            mBinding.rewardsAndGiftExtraContainer.setVisibility(View.GONE);
            mBinding.showMoreButton.setVisibility(View.VISIBLE);

            mBinding.showMoreButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View view) {

                    // The toggle uses the container's current visibility as its state. It flips
                    // that visibility and swaps the indicator icon and button label to match.
                    if (mBinding.rewardsAndGiftExtraContainer.getVisibility() == View.VISIBLE) {
                        mBinding.rewardsAndGiftExtraContainer.setVisibility(View.GONE);
                        mBinding.indicator.setImageResource(R.drawable.collapsed_indicator);
                        mBinding.buttonText.setText(R.string.show_all);
                    } else {
                        mBinding.rewardsAndGiftExtraContainer.setVisibility(View.VISIBLE);
                        mBinding.indicator.setImageResource(R.drawable.expanded_indicator);
                        mBinding.buttonText.setText(R.string.show_less);
                    }
                }
            });

            // show all rewards
        } else {

            // add all rewards to the top container
            for (int i = 0; i < numberOfCardObjects; i++) {
                final RewardsAndGiftsCardObject rewardsAndGiftsCardObject = rewardsAndGiftsCardObjects.get(i);
                addRewardsCard(rewardsAndGiftsCardObject, mBinding.rewardsAndGiftTopTwoContainer);
            }

            mBinding.rewardsAndGiftTopTwoContainer.setVisibility(View.VISIBLE);
            mBinding.rewardsAndGiftExtraContainer.setVisibility(View.GONE);
            mBinding.showMoreButton.setVisibility(View.GONE);
        }

        // The header is set visible here because the empty branch may have hidden it on an earlier
        // call.
        mBinding.rewardsAndGiftHeader.setVisibility(View.VISIBLE);
    }

    /**
     * Inflates one rewards card against parent, fills in the description and button text, hides
     * the redeem-by line when it is null or empty, then attaches the card. No click listener is
     * set on the link text.
     */
    private void addRewardsCard(final RewardsAndGiftsCardObject rewardsAndGiftsCardObject, final LinearLayout parent) {

        final View rewardsCard = getLayoutInflater().inflate(R.layout.rewards_and_gift_card, parent, false);

        final AATextView cardHeader = rewardsCard.findViewById(R.id.card_header);
        cardHeader.setText(rewardsAndGiftsCardObject.getDescription());

        final AATextView subDetails = rewardsCard.findViewById(R.id.sub_details);
        final String redeemByDate = rewardsAndGiftsCardObject.getRedeemByDate();
        if (!Objects.isNullOrEmpty(redeemByDate)) {
            subDetails.setText(redeemByDate);
        } else {
            subDetails.setVisibility(View.GONE);
        }

        final AATextView link = rewardsCard.findViewById(R.id.link);
        link.setText(rewardsAndGiftsCardObject.getButtonText());

        // add view to parent
        parent.addView(rewardsCard);
    }
}

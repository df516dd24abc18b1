/*
 * Shows a review screen where the user chooses how many upgrades to buy, sees the rounded subtotal
 * and moves on to payment. onCreate reads the price, the purchase limit and the starting count
 * from the arguments, or from a FlightData when one is passed. onCreateView builds the views,
 * including one row per eligible segment. The add and subtract buttons go through updateUpgrades,
 * which keeps the count, its text view, the subtotal and the button states in step within
 * [minUpgradesToBuy, maxUpgradesToBuyLimit]. The next button packs the displayed count into a
 * Bundle, starts the purchase action and, when flight data exists, sends analytics.
 */
package com.aa.android.upgrades.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.StringRes;
import androidx.databinding.DataBindingUtil;

import com.aa.android.aabase.util.AADateTimeUtils;
import com.aa.android.analytics.AAnalytics;
import com.aa.android.model.EligibleOffer;
import com.aa.android.model.MobileLinkHolder;
import com.aa.android.model.enums.MobileLink;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.FlightDataSegmentData;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.model.reservation.UpgradeStatus;
import com.aa.android.model.reservation.UpgradeType;
import com.aa.android.store.analytics.PurchaseAncillaryProduct;
import com.aa.android.tealeaf.TealeafOptions;
import com.aa.android.tealeaf.TealeafOptionsOwner;
import com.aa.android.upgrades.R;
import com.aa.android.upgrades.databinding.Flight500mileUpgradeRowBinding;
import com.aa.android.upgrades.databinding.FragmentUpgradePurchaseReviewBinding;
import com.aa.android.util.EventsUtils;
import com.aa.android.util.MobileLinksManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class UpgradePurchaseReviewFragment extends AbstractUpgradeFragment implements TealeafOptionsOwner {

    /**
     * Bundle key for the chosen count. onSaveInstanceState writes it and onCreate reads it back,
     * so the choice survives recreation.
     */
    private static final String upgradesToBuyKey = "upgradesToBuy";

    private FragmentUpgradePurchaseReviewBinding mBinding;

    private FlightData flightData;
    private SegmentData segmentData;
    /**
     * These defaults stay in force only until onCreate replaces them from the arguments or the
     * flight data.
     */
    private double upgradeUnitPrice = 0;
    private int maxUpgradesToBuyLimit = 0;
    /**
     * The minimum is always at least 1. That lets canUpdateUpgrades use 0 as its "out of range"
     * result without clashing with a real count.
     */
    private int minUpgradesToBuy = 1;
    private int upgradesToBuy = 1;
    /**
     * Page name reported to Tealeaf. It holds the reservation screen id until onCreate switches it
     * to the buy-anytime id.
     */
    @StringRes
    private int screenAnalyticsId = R.string.screen_500MileUpgradeReservation;
    private boolean mIsCheckinFlow;

    @NotNull
    @Override
    public TealeafOptions getTealeafOptions() {
        return TealeafOptions.builder()
                .setPageName(screenAnalyticsId)
                .build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();

        screenAnalyticsId = R.string.screen_500MileUpgradeReservation;

        // The buy-anytime screen name is chosen only when the arguments lack the purchase_detail
        // key.
        if (!args.containsKey("com.aa.android.purchase_detail")) {
            screenAnalyticsId = R.string.screen_500MileBuyAnytimeUpgrades;
        }

        mIsCheckinFlow = getArguments().getBoolean("com.aa.android.is_checkin_flow", false);
        flightData = getArguments().getParcelable(FlightData.getExtraKey());
        segmentData = getArguments().getParcelable(SegmentData.getExtraKey());

        if (flightData == null) {
            // Without flight data, the price and limit come from plain extras, and Bundle returns
            // 0 for a key that is missing.
            upgradeUnitPrice = getArguments().getDouble("com.aa.android.upgrade_price");
            maxUpgradesToBuyLimit = getArguments().getInt("com.aa.android.max_purchase_limit");
        } else {
            upgradeUnitPrice = flightData.getUpgradeUnitTotal().doubleValue();
            maxUpgradesToBuyLimit = flightData.getUpgradePurchaseLimit();
            // The minimum is the shortfall between upgrades required and the account balance, but
            // never below 1. For example, 4 required and 1 in the balance gives a minimum of 3, and
            // the counter starts there. Without flight data the minimum stays at 1.
            minUpgradesToBuy = Math.max(1, flightData.getTotalUpgradesRequired() - flightData.getTotalUpgradesBalance());
            upgradesToBuy = minUpgradesToBuy;
        }

        // This runs after the minimum is computed, so a restored count replaces the computed
        // starting value.
        if (savedInstanceState != null) {
            upgradesToBuy = savedInstanceState.getInt(upgradesToBuyKey);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the field, which updateUpgrades keeps equal to the displayed count.
        outState.putInt(upgradesToBuyKey, upgradesToBuy);
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_upgrade_purchase_review, container, false);

        mBinding.upgradeTitle.setText(R.string.Select_number_of_upgrades);

        // With neither flight nor segment data, the screen is in the all-cabin mode named in the
        // next-button handler. The banner, status card and details are hidden, and the 24-hour
        // disclaimer is shown.
        if (flightData == null && segmentData == null) {
            mBinding.upgradesRequiredBanner.setVisibility(View.GONE);
            mBinding.upgradesStatusCardView.setVisibility(View.GONE);
            mBinding.upgradeUnconfirmedView.setText(getString(R.string.upgrade_24_hour_disclaimer));
            mBinding.detailsDivider.setVisibility(View.GONE);
            mBinding.detailsContainer.detailsButton.setVisibility(View.GONE);
        } else {
            if (flightData != null && flightData.requireUpgradePurchase()) {
                mBinding.upgradesRequiredBanner.setVisibility(View.VISIBLE);
            } else {
                mBinding.upgradesRequiredBanner.setVisibility(View.GONE);
            }
            mBinding.detailsDivider.setVisibility(View.VISIBLE);
            mBinding.detailsContainer.detailsButton.setVisibility(View.VISIBLE);
            // These show the same two numbers that onCreate used to derive the minimum.
            mBinding.detailsContainer.upgradesRequiredView.setText(String.valueOf(flightData.getTotalUpgradesRequired()));
            mBinding.detailsContainer.accountBalanceView.setText(String.valueOf(flightData.getTotalUpgradesBalance()));
            setFlightSegments();
        }

        mBinding.totalUpgradesView.setText(String.valueOf(upgradesToBuy));
        // The subtotal is shown for the starting or restored count before any button is pressed.
        setSubtotal(upgradesToBuy, upgradeUnitPrice);
        mBinding.addUpgradesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateUpgrades(true);
            }
        });

        mBinding.subtractUpgradesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateUpgrades(false);
            }
        });
        // Subtract starts disabled when the initial or restored count already sits at the minimum,
        // and add likewise at the maximum.
        if (upgradesToBuy == minUpgradesToBuy) {
            mBinding.subtractUpgradesButton.setEnabled(false);
        }
        if (upgradesToBuy == maxUpgradesToBuyLimit) {
            mBinding.addUpgradesButton.setEnabled(false);
        }

        int upgradeUnconfirmedStringId;

        // In check-in flow the message depends on whether a purchase is required, and the
        // about-upgrades link is hidden. Outside it, one fixed message is used and the link is
        // wired.
        if (mIsCheckinFlow) {
            upgradeUnconfirmedStringId = flightData != null && flightData.requireUpgradePurchase()
                    ? R.string.msg_no_8_msg : R.string.msg_no_ai26_msg;
            mBinding.aboutUpgrades.setVisibility(View.GONE);
        } else {
            upgradeUnconfirmedStringId = R.string.msg_no_ai23_msg;
            mBinding.aboutUpgrades.setVisibility(View.VISIBLE);

            mBinding.aboutUpgrades.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MobileLinkHolder mobileLink = MobileLinksManager.getMobileLinkHolder(MobileLink.ELITE_UPGRADES);
                    // The browser opens only when both the link holder and its string exist;
                    // otherwise the click does nothing.
                    if (mobileLink != null && mobileLink.getStringValue() != null) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(mobileLink.getStringValue()));
                        startActivity(intent);
                    }
                }
            });
        }

        mBinding.upgradesTermsConditions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobileLinkHolder mobileLink = MobileLinksManager.getMobileLinkHolder(MobileLink.MILES500_TERMS_AND_CONDITIONS);
                // Same guard as the about link: a missing link or missing URL string leaves the
                // click without effect.
                if (mobileLink != null && mobileLink.getStringValue() != null) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(mobileLink.getStringValue()));
                    startActivity(intent);
                }
            }
        });
        mBinding.upgradeUnconfirmedView.setText(upgradeUnconfirmedStringId);

        mBinding.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Bundle bundle = new Bundle();
                // The count is read back from the text view, not the field. The local name shadows
                // the field, and updateUpgrades keeps the two equal.
                int upgradesToBuy = Integer.valueOf(mBinding.totalUpgradesView.getText().toString());
                bundle.putString("com.aa.android.proxy_action", "com.aa.android.action.payment_review");
                bundle.putInt("com.aa.android.request_code", 828);
                bundle.putString(EligibleOffer.OfferProductType.getExtraKey(), EligibleOffer.OfferProductType.FIVE_HUNDRED_MILE.toString());
                bundle.putInt("com.aa.android.payment_cancel_button_string_id", R.string.cancel_purchase);

                if (flightData == null && segmentData == null) {
                    // All cabin upgrade
                    bundle.putInt("com.aa.android.upgrade_count", upgradesToBuy);
                    bundle.putDouble("com.aa.android.upgrade_price", upgradeUnitPrice);
                } else {
                    // The total is set on flightData before it is wrapped, and
                    // sendPurchaseReviewUpgradesAnalytics later reads it back through
                    // getTotalUpgradesToBuy.
                    flightData.setTotalUpgradesToBuy(upgradesToBuy);
                    bundle.putParcelable("com.aa.android.purchase_detail", new FlightDataSegmentData(flightData, segmentData, upgradeUnitPrice));

                    boolean multiplePassengers = flightData.getTravelers().size() > 1;
                    bundle.putBoolean("com.aa.android.multiple_passengers", multiplePassengers);
                    // segmentData here is the field, which setFlightSegments may have replaced
                    // with the last confirmed segment.
                    sendPurchaseReviewUpgradesAnalytics(getActivity(), flightData, segmentData);
                }
                EventsUtils.get().startActivity("com.aa.android.action.purchase",
                        bundle);
            }
        });

        final ViewGroup infoLayout = mBinding.detailsContainer.detailsInfoLayout;
        infoLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // On the first layout pass the natural height of the details area is captured. The
                // listener then removes itself so this runs once, and the area is collapsed to
                // zero height. The captured height goes to setupDetailsContainer with the toggle
                // button and indicator.
                int targetHeight = infoLayout.getHeight();
                infoLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // Hide info layout after initialization of views is complete.
                infoLayout.getLayoutParams().height = 0;
                infoLayout.requestLayout();

                setupDetailsContainer(mBinding.detailsContainer.detailsButton,
                        mBinding.detailsContainer.detailsInfoLayout,
                        mBinding.detailsContainer.detailsExpandedIndicator,
                        targetHeight);
            }
        });

        return mBinding.getRoot();
    }

    /**
     * Multiplies count by unit price and rounds up to a whole amount for the currency format. For
     * example, 3 × 50.25 = 150.75 gives 151.
     */
    private void setSubtotal(int updateUpgradesToBuy, double upgradeUnitTotal) {
        mBinding.upgradesTotalAmount.setText(getString(R.string.whole_currency_format, Double.valueOf(Math
                .ceil(updateUpgradesToBuy * upgradeUnitTotal)).intValue()));
    }

    /**
     * Returns the count one step up or down from the displayed value, or 0 if that step leaves
     * [min, max]. For example, with min 3 and max 5, subtracting from 3 gives 2, which is below 3,
     * so the result is 0.
     */
    private int canUpdateUpgrades(boolean increaseUpgrade) {
        // Count potential upgrades and check unit quantity min/max.
        int upgradesToBuy = Integer.valueOf(mBinding.totalUpgradesView.getText().toString());
        if (increaseUpgrade) {
            upgradesToBuy++;
        } else {
            upgradesToBuy--;
        }
        return (upgradesToBuy > maxUpgradesToBuyLimit || upgradesToBuy < minUpgradesToBuy) ? 0 : upgradesToBuy;
    }

    private void updateUpgrades(boolean increaseUpgrade) {
        // Count potential upgrades and check unit quantity min/max.
        int updateUpgradesToBuy = canUpdateUpgrades(increaseUpgrade);

        mBinding.nextButton.setEnabled(updateUpgradesToBuy != 0); // We don't allow upgrades
        // below 1

        if (updateUpgradesToBuy >= minUpgradesToBuy && updateUpgradesToBuy <= maxUpgradesToBuyLimit) {
            upgradesToBuy = updateUpgradesToBuy;
            mBinding.totalUpgradesView.setText(String.valueOf(updateUpgradesToBuy));
            setSubtotal(updateUpgradesToBuy, upgradeUnitPrice);
        }

        // Add stays enabled below the max and turns off exactly at it. For example, with min 1 and
        // max 4, stepping from 3 to 4 disables add and enables subtract. A 0 result leaves add as
        // it was.
        if (updateUpgradesToBuy >= minUpgradesToBuy && updateUpgradesToBuy < maxUpgradesToBuyLimit) {
            mBinding.addUpgradesButton.setEnabled(true);
        } else if (updateUpgradesToBuy == maxUpgradesToBuyLimit) {
            mBinding.addUpgradesButton.setEnabled(false);
        }

        // The mirror rule for subtract: enabled above the minimum and disabled exactly at it.
        if (updateUpgradesToBuy <= maxUpgradesToBuyLimit && updateUpgradesToBuy > minUpgradesToBuy) {
            mBinding.subtractUpgradesButton.setEnabled(true);
        } else if (updateUpgradesToBuy == minUpgradesToBuy) {
            mBinding.subtractUpgradesButton.setEnabled(false);

        }
    }

    /**
     * Inflate layouts for flight and check if upgrades are available based on each segment.
     */
    private void setFlightSegments() {

        List<SegmentData> segments = flightData.getSegments();
        for (int i = 0; segments.size() > i; i++) {
            SegmentData segmentData = segments.get(i);

            // Need to check in for this segment in order to redeem for upgrades.
            if (segmentData.getUpgradeInfo() != null && segmentData.canCheckIn()) {
                if (segmentData.getUpgradeInfo().getUpgradeStatus().equals(UpgradeStatus.Requested)
                        || segmentData.getUpgradeInfo().getUpgradeStatus().equals(UpgradeStatus.Confirmed)) {
                    if (segmentData.getUpgradeInfo().getUpgradeStatus().equals(UpgradeStatus.Confirmed)) {
                        // Overwrites the fragment's segmentData, so when several segments are
                        // confirmed the last one in list order wins. The local variable shadows
                        // the field, which is why this is needed.
                        this.segmentData = segmentData;
                    }
                    // The divider flag compares the index with the full segment list, not with the
                    // rows actually shown.
                    mBinding.segmentsLayout.addView(getSegmentLayout(mBinding.segmentsLayout, segments.get(i),
                            (i + 1) != segments.size(), i));
                }
            }
        }
    }

    private View getSegmentLayout(ViewGroup rootView, SegmentData segmentData, boolean showDiv, int position) {

        // An operator code of exactly "US" sends the row down the branch that hides the count, the
        // same branch as systemwide and mileage-award upgrades.
        boolean isDomesticFlightUS = "US".equals(segmentData.getOperatorCode());
        final Flight500mileUpgradeRowBinding binding = DataBindingUtil.inflate(getActivity().getLayoutInflater(),
                R.layout.flight_500mile_upgrade_row, rootView, false);

        // The checkbox is registered in the inherited mCheckBoxes list as each row is built.
        mCheckBoxes.add(binding.requestCheckbox);

        // Each tag is prefixed with the segment's index in the flight's list, for example
        // "2:origin", so rows with identical text can still be told apart.
        binding.origin.setTag(R.id.espresso, position + ":origin");
        binding.destination.setTag(R.id.espresso, position + ":destination");
        binding.departingLabel.setTag(R.id.espresso, position + ":departingLabel");
        binding.miles.setTag(R.id.espresso, position + ":milesLabel");
        binding.upgradeCountLabel.setTag(R.id.espresso, position + ":upgradeCountLabel");
        binding.upgradeTypeLabel.setTag(R.id.espresso, position + ":upgradeTypeLabel");
        binding.requestedConfirmedLabel.setTag(R.id.espresso, position + ":requestedConfirmedLabel");
        binding.detailsContainer.upgradeMessage.setTag(R.id.espresso, position + ":upgradeMessageLabel");

        binding.origin.setText(segmentData.getOriginAirportCode());
        binding.destination.setText(segmentData.getDestinationAirportCode());
        // The departure label is left untouched when the segment has no raw depart time.
        if (segmentData.getRawDepartTime() != null) {
            binding.departingLabel.setText(AADateTimeUtils.getAADateFullStr(segmentData
                    .getRawDepartTime().getDateTime()));
        }
        UpgradeType upgradeType = UpgradeType.fromString(segmentData.getUpgradeInfo().getUpgradeType());

        // In this branch the upgrade type string is shown as given and the miles label is not set.
        if (isDomesticFlightUS || upgradeType.equals(UpgradeType.SystemwideUpgrade)
                || upgradeType.equals(UpgradeType.MileageAward)) {
            doHideUpgradeCount(binding, segmentData);
            binding.upgradeTypeLabel.setText(segmentData.getUpgradeInfo().getUpgradeType());
        } else {
            if (upgradeType.equals(UpgradeType.FiveHundredMile)) {
                // For 500-mile upgrades the required count chooses the label. With 0 the count is
                // hidden and a generic label is used, with 1 the singular text, and otherwise the
                // plural text with the number shown.
                switch (segmentData.getUpgradeInfo().getUpgradesRequired()) {
                    case 0:
                        doHideUpgradeCount(binding, segmentData);
                        binding.upgradeTypeLabel.setText(getString(R.string.five_hundred_mile_upgrade));
                        break;
                    case 1:
                        binding.upgradeCountLabel.setText(String.valueOf(segmentData.getUpgradeInfo().getUpgradesRequired()));
                        binding.upgradeTypeLabel.setText(getString(R.string.upgrade_segment_required));
                        break;
                    default:
                        binding.upgradeCountLabel.setText(String.valueOf(segmentData.getUpgradeInfo().getUpgradesRequired()));
                        binding.upgradeTypeLabel.setText(getString(R.string.upgrades_segment_required));
                        break;
                }
            }

            // Miles are set for every type that reaches the else branch, including types other
            // than 500-mile.
            binding.miles.setText(getString(R.string.miles_format, Integer.valueOf(segmentData.getUpgradeInfo().getMiles())));
        }

        String upgradeStatusName = segmentData.getUpgradeInfo().getUpgradeStatus().getUpgradeStatusName();
        UpgradeStatus upgradeStatus = segmentData.getUpgradeInfo().getUpgradeStatus();

        binding.requestedConfirmedLabel.setText(upgradeStatusName);
        // Requested gets a dark blue banner and Confirmed a dark green one. Rows built by
        // setFlightSegments have only these two statuses, so the hidden case is not reached from
        // there.
        if (upgradeStatus.equals(UpgradeStatus.Requested)) {
            binding.requestedConfirmedLabel.setBackgroundResource(R.drawable.flight_status_banner_dark_blue);
            binding.requestedConfirmedLabel.setVisibility(View.VISIBLE);
        } else if (upgradeStatus.equals(UpgradeStatus.Confirmed)) {
            binding.requestedConfirmedLabel.setBackgroundResource(R.drawable.flight_status_banner_dark_green);
            binding.requestedConfirmedLabel.setVisibility(View.VISIBLE);
        } else {
            binding.requestedConfirmedLabel.setVisibility(View.GONE);
        }

        // The divider is shown only when setUpgradeMessages reports that it filled in messages.
        boolean hasMessages = setUpgradeMessages(segmentData, binding.detailsContainer.detailsButton, binding.detailsContainer.upgradeMessage);
        if (hasMessages) {
            binding.detailsDivider.setVisibility(View.VISIBLE);
        } else {
            binding.detailsDivider.setVisibility(View.GONE);
        }

        final ViewGroup infoLayout = binding.detailsContainer.detailsInfoLayout;
        // Each row collapses its own details area with the same measure-once listener as the
        // fragment's details container.
        infoLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int targetHeight = infoLayout.getHeight();
                infoLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // Hide info layout after initialization of views is complete.
                infoLayout.getLayoutParams().height = 0;
                infoLayout.requestLayout();

                setupDetailsContainer(binding.detailsContainer.detailsButton,
                        binding.detailsContainer.detailsInfoLayout,
                        binding.detailsContainer.detailsExpandedIndicator,
                        targetHeight);
            }
        });

        return binding.getRoot();
    }

    /**
     * Sums the required upgrades of each segment by status and reports them with the count to buy.
     * For example, segments Requested 2, Confirmed 1 and Confirmed 3 give requested 2 and chosen
     * 4.
     */
    public static void sendPurchaseReviewUpgradesAnalytics(Context context, FlightData flightData, SegmentData checkInSegmentData) {
        int requested = 0;
        int chosen = 0;

        Map<String, Object> data = new HashMap<>();
        data.put("anc_product_name_offered",
                PurchaseAncillaryProduct.ProductType.FIVEHUNDREDMILEUPGRADE_CHECKIN.getProductName());
        // The city pair is sent as "ORIGIN|DESTINATION" and only when a check-in segment is given.
        if (checkInSegmentData != null) {
            data.put("checkin_city_pair",
                    checkInSegmentData.getOriginAirportCode() + "|" + checkInSegmentData.getDestinationAirportCode());
        }

        for (SegmentData item : flightData.getSegments()) {
            // Segments without upgrade info add nothing to either sum.
            if (item.getUpgradeInfo() == null) {
                continue;
            }

            switch (item.getUpgradeInfo().getUpgradeStatus()) {
                case Requested:
                    requested += item.getUpgradeInfo().getUpgradesRequired();
                    break;

                case Confirmed:
                    chosen += item.getUpgradeInfo().getUpgradesRequired();
                    break;

                default:
                    //ignore irrelevant data
                    break;
            }
        }

        // The count to buy comes from flightData, so it must already be set before this call, as
        // the next-button handler does.
        data.put("&&products",
                PurchaseAncillaryProduct.to500MileUpgradeCheckinDetails(flightData
                        .getTotalUpgradesToBuy(), chosen, requested));

        AAnalytics.trackAction(context, R.string.action_ancillaryProductOffers, data);
    }
}

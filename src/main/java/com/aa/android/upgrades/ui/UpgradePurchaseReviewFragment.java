/*
 * Shows a screen where the user picks how many upgrades to buy, sees the subtotal and then hands
 * the choice to the purchase flow. onCreate reads the fragment arguments into the unit price, the
 * purchase limit and the minimum count. onCreateView inflates the layout, removes any 500-mile
 * product held by the payment manager, builds one row per qualifying segment when flight data is
 * present, and wires the plus, minus, link and next buttons. The plus and minus buttons go through
 * updateUpgrades, which uses canUpdateUpgrades to keep the count shown in totalUpgradesView
 * between the minimum and the limit. The next button reads that shown count, adds a product to the
 * payment manager and starts the purchase action, and the last accepted count survives recreation
 * through the saved instance state.
 */
package com.aa.android.upgrades.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.StringRes;
import androidx.databinding.DataBindingUtil;

import com.aa.android.R;
import com.aa.android.aabase.di.Injectable;
import com.aa.android.aabase.util.AADateTimeUtils;
import com.aa.android.databinding.Flight500mileUpgradeRowBinding;
import com.aa.android.databinding.FlightUpgradePassengerDetailsBinding;
import com.aa.android.databinding.FragmentUpgradePurchaseReviewBinding;
import com.aa.android.event.Event;
import com.aa.android.event.EventUtils;
import com.aa.android.event.LogType;
import com.aa.android.event.Screen;
import com.aa.android.model.EligibleOffer;
import com.aa.android.model.MobileLinkHolder;
import com.aa.android.model.enums.MobileLink;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.FlightDataSegmentData;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.model.reservation.UpgradeStatus;
import com.aa.android.model.reservation.UpgradeType;
import com.aa.android.nav.NavUtils;
import com.aa.android.store.PaymentProviderId;
import com.aa.android.store.analytics.PurchaseAncillaryProduct;
import com.aa.android.store.ui.PaymentManager;
import com.aa.android.upgrades.FiveHundredMileUpgradeProduct;
import com.aa.android.upgrades.view.AbstractUpgradeFragment;
import com.aa.android.util.MobileLinksManager;
import com.aa.android.widget.textview.AACheckBox;
import com.aa.android.webview.WebViewActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class UpgradePurchaseReviewFragment extends AbstractUpgradeFragment implements Injectable {
    /**
     * Bundle key under which onSaveInstanceState writes upgradesToBuy and onCreate reads it back.
     */
    private static final String upgradesToBuyKey = "upgradesToBuy";
    private FragmentUpgradePurchaseReviewBinding mBinding;
    /**
     * Price of one upgrade, taken from the arguments in anytime mode or from the flight's unit
     * total otherwise; setSubtotal multiplies it by the count.
     */
    private double upgradeUnitPrice = 0;
    /**
     * Upper bound on the count; if the anytime arguments lack the limit key, getInt yields 0 and
     * canUpdateUpgrades then rejects every step.
     */
    private int maxUpgradesToBuyLimit = 0;
    /**
     * Lower bound on the count; it stays 1 unless onCreate derives it from flight data.
     */
    private int minUpgradesToBuy = 1;
    /**
     * Last accepted count: it starts at the minimum, is replaced by the saved value on recreation,
     * and is what onSaveInstanceState stores.
     */
    private int upgradesToBuy = 1;
    private FlightData flightData;
    /**
     * Starts as the segment from the arguments; setFlightSegments replaces it with the last shown
     * segment whose upgrade is Confirmed, and it then goes into the purchase detail and the
     * analytics.
     */
    private SegmentData segmentData;
    /**
     * Read from the arguments; it picks the disclaimer text, hides the about link and is passed to
     * the payment manager with the product.
     */
    private boolean mIsCheckinFlow;

    /**
     * String resource naming this screen for analytics; onCreate switches it to the anytime screen
     * when the arguments hold no purchase detail.
     */
    @StringRes
    private int screenAnalyticsId = R.string.screen_500MileUpgradeReservation;

    /**
     * Supplied by the members injector; onCreateView removes the 500-mile product from it and the
     * next button adds a new one.
     */
    @Inject
    PaymentManager mPaymentManager;

    /**
     * Returns the count that one plus or minus step gives, starting from the number shown in
     * totalUpgradesView rather than from upgradesToBuy, or 0 when the step leaves the range from
     * minUpgradesToBuy to maxUpgradesToBuyLimit. For example, with a minimum of 1 and a limit of
     * 4, showing 4 and adding gives 5, so 0 is returned. Integer.valueOf throws if the shown text
     * is not a number.
     */
    private int canUpdateUpgrades(boolean add) {
        int upgradeCount = Integer.valueOf(mBinding.totalUpgradesView.getText().toString());
        if (add) {
            upgradeCount = upgradeCount + 1;
        } else {
            upgradeCount = upgradeCount - 1;
        }
        if (upgradeCount > maxUpgradesToBuyLimit || upgradeCount < minUpgradesToBuy) {
            upgradeCount = 0;
        }
        return upgradeCount;
    }

    /**
     * Inflates one itinerary row for the segment and fills route, departure time, upgrade type,
     * count, miles and status. A request checkbox found in the row is added to mCheckBoxes from
     * the parent class, and the row's details area is collapsed after its first layout.
     */
    private View getSegmentLayout(ViewGroup container, SegmentData segment, boolean addDivider, int position) {
        // Segments with operator code "US" are handled like the listed non-500-mile types: count
        // hidden, raw type text shown and no miles label set.
        boolean local = "US".equals(segment.getOperatorCode());
        Flight500mileUpgradeRowBinding flightSegment = DataBindingUtil.inflate(
                getActivity().getLayoutInflater(),
                R.layout.flight_500mile_upgrade_row,
                container,
                false);
        // The app's row binding (the one the data-binding mapper returns for this layout) has no
        // field for the request box: look it up in the row.
        AACheckBox requestCheckbox = flightSegment.getRoot().findViewById(R.id.request_checkbox);
        if (requestCheckbox != null) {
            this.mCheckBoxes.add(requestCheckbox);
        }
        // Each tag pairs the row position with the view's role, as in "2:origin", under
        // R.id.espresso; the position is the index in the full segment list, so skipped segments
        // leave gaps.
        flightSegment.origin.setTag(R.id.espresso, position + ":origin");
        flightSegment.destination.setTag(R.id.espresso, position + ":destination");
        flightSegment.departingLabel.setTag(R.id.espresso, position + ":departingLabel");
        flightSegment.miles.setTag(R.id.espresso, position + ":milesLabel");
        flightSegment.upgradeCountLabel.setTag(R.id.espresso, position + ":upgradeCountLabel");
        flightSegment.upgradeTypeLabel.setTag(R.id.espresso, position + ":upgradeTypeLabel");
        flightSegment.requestedConfirmedLabel.setTag(R.id.espresso, position + ":requestedConfirmedLabel");
        flightSegment.detailsContainer.upgradeMessage.setTag(R.id.espresso, position + ":upgradeMessageLabel");
        flightSegment.origin.setText(segment.getOriginAirportCode());
        flightSegment.destination.setText(segment.getDestinationAirportCode());
        // Without a raw depart time, the departure label keeps its inflated text.
        if (segment.getRawDepartTime() != null) {
            flightSegment.departingLabel.setText(AADateTimeUtils.getAADateFullStr(segment.getRawDepartTime().getDateTime()));
        }
        UpgradeType upgradeType = UpgradeType.fromString(segment.getUpgradeInfo().getUpgradeType());
        if (local || upgradeType.equals(UpgradeType.SYSTEMWIDE_UPGRADE)
                || upgradeType.equals(UpgradeType.MILEAGE_AWARD)
                || upgradeType.equals(UpgradeType.COMPLIMENTARY)) {
            doHideUpgradeCount(flightSegment, segment);
            flightSegment.upgradeTypeLabel.setText(segment.getUpgradeInfo().getUpgradeType());
        } else {
            // Any other type that is not FIVE_HUNDRED_MILE gets no count or type text here but
            // still gets the miles label.
            if (upgradeType.equals(UpgradeType.FIVE_HUNDRED_MILE)) {
                int count = segment.getUpgradeInfo().getUpgradesRequired();
                // A required count of 0 hides the count and shows the generic 500-mile label, 1
                // uses the singular label and anything higher the plural one.
                if (count == 0) {
                    doHideUpgradeCount(flightSegment, segment);
                    flightSegment.upgradeTypeLabel.setText(getString(R.string.five_hundred_mile_upgrade));
                } else if (count == 1) {
                    flightSegment.upgradeCountLabel.setText(String.valueOf(segment.getUpgradeInfo().getUpgradesRequired()));
                    flightSegment.upgradeTypeLabel.setText(getString(R.string.upgrade_segment_required));
                } else {
                    flightSegment.upgradeCountLabel.setText(String.valueOf(segment.getUpgradeInfo().getUpgradesRequired()));
                    flightSegment.upgradeTypeLabel.setText(getString(R.string.upgrades_segment_required));
                }
            }
            flightSegment.miles.setText(getString(R.string.miles_format,
                    segment.getUpgradeInfo().getMiles()));
        }
        // The status name is always shown as text, while the banner is dark blue for Requested,
        // dark green for Confirmed and hidden for every other status.
        String upgradeStatusName = segment.getUpgradeInfo().getUpgradeStatus().getUpgradeStatusName();
        UpgradeStatus upgradeStatus = segment.getUpgradeInfo().getUpgradeStatus();
        final FlightUpgradePassengerDetailsBinding upgradeRowDetails = flightSegment.detailsContainer;
        flightSegment.requestedConfirmedLabel.setText(upgradeStatusName);
        if (upgradeStatus.equals(UpgradeStatus.Requested)) {
            flightSegment.requestedConfirmedLabel.setBackgroundResource(R.drawable.flight_status_banner_dark_blue);
            flightSegment.requestedConfirmedLabel.setVisibility(View.VISIBLE);
        } else if (upgradeStatus.equals(UpgradeStatus.Confirmed)) {
            flightSegment.requestedConfirmedLabel.setBackgroundResource(R.drawable.flight_status_banner_dark_green);
            flightSegment.requestedConfirmedLabel.setVisibility(View.VISIBLE);
        } else {
            flightSegment.requestedConfirmedLabel.setVisibility(View.GONE);
        }
        // setUpgradeMessages, from the parent class, reports whether the segment has a message,
        // and the divider above the details is shown only then.
        boolean hasMessage = setUpgradeMessages(segment,
                upgradeRowDetails.detailsButton,
                upgradeRowDetails.upgradeMessage);
        if (hasMessage) {
            flightSegment.detailsDivider.setVisibility(View.VISIBLE);
        } else {
            flightSegment.detailsDivider.setVisibility(View.GONE);
        }
        final ViewGroup detailsInfoLayout = flightSegment.detailsContainer.detailsInfoLayout;
        // The listener waits for the first layout pass so the details area's natural height can be
        // measured, then collapses the area to 0 and passes the measured height to
        // setupDetailsContainer with the toggle button and indicator. It unregisters itself first;
        // otherwise the next pass would run it again and read the collapsed height of 0.
        detailsInfoLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = detailsInfoLayout.getHeight();
                detailsInfoLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                detailsInfoLayout.getLayoutParams().height = 0;
                detailsInfoLayout.requestLayout();

                setupDetailsContainer(
                        upgradeRowDetails.detailsButton,
                        upgradeRowDetails.detailsInfoLayout,
                        upgradeRowDetails.detailsExpandedIndicator,
                        height);
            }
        });
        return flightSegment.getRoot();
    }

    /**
     * Sends analytics for the upgrades about to be purchased
     *
     * @param context  Caller context
     * @param flight   Flight for current segment
     * @param segment  Current segment
     */
    public static void sendPurchaseReviewUpgradesAnalytics(Context context, FlightData flight,
                                                           SegmentData segment) {
        // flight must not be null, since its segments are iterated, while a null segment only
        // drops the city pair entry.
        Map analyticsData = new HashMap<>();
        analyticsData.put("anc_product_name_offered", PurchaseAncillaryProduct.ProductType.FIVEHUNDREDMILEUPGRADE_CHECKIN.getProductName());
        if (segment != null) {
            analyticsData.put("checkin_city_pair",
                    segment.getOriginAirportCode() + "|" + segment.getDestinationAirportCode());
        }

        int upgradesConfirmedCount = 0;
        int upgradesRequestedCount = 0;

        // Sums upgrades required per status; for example, segments needing 2 (Requested), 1
        // (Confirmed) and 3 (another status) give a requested count of 2 and a confirmed count of
        // 1. Segments without upgrade info add nothing.
        for (SegmentData currentSegment : flight.getSegments()) {
            if (currentSegment.getUpgradeInfo() != null) {
                switch (currentSegment.getUpgradeInfo().getUpgradeStatus()) {
                    case Requested:
                        upgradesRequestedCount += currentSegment.getUpgradeInfo().getUpgradesRequired();
                        break;
                    case Confirmed:
                        upgradesConfirmedCount += currentSegment.getUpgradeInfo().getUpgradesRequired();
                        break;
                    default:
                        break;
                }
            }
        }
        // The total to buy is the count the next button stores with setTotalUpgradesToBuy just
        // before it calls this method.
        analyticsData.put("&&products",
                PurchaseAncillaryProduct.to500MileUpgradeCheckinDetails(flight.getTotalUpgradesToBuy(), upgradesConfirmedCount, upgradesRequestedCount));

        EventUtils.trackEvent(new Event.Log(LogType.UPGRADE_PURCHASE_INFO, analyticsData));

    }

    /**
     * Adds a row for each segment that has upgrade info, can check in, and has status Requested or
     * Confirmed, skipping all others. The last Confirmed segment among the shown rows becomes
     * segmentData, overriding the one from the arguments; flightData must not be null.
     */
    private void setFlightSegments() {
        List<SegmentData> flightSegmentsData = flightData.getSegments();

        for (int i = 0; flightSegmentsData.size() > i; i++) {
            SegmentData currentSegmentData = flightSegmentsData.get(i);
            if (currentSegmentData.getUpgradeInfo() == null) {
                continue;
            }
            if (!currentSegmentData.canCheckIn()
                    || (!currentSegmentData.getUpgradeInfo().getUpgradeStatus().equals(UpgradeStatus.Requested)
                    && !currentSegmentData.getUpgradeInfo().getUpgradeStatus().equals(UpgradeStatus.Confirmed))) {
                continue;
            }

            if (currentSegmentData.getUpgradeInfo().getUpgradeStatus().equals(UpgradeStatus.Confirmed)) {
                segmentData = currentSegmentData;
            }
            // hasMoreSegments is true unless i is the last index of the full list, even when every
            // later segment is skipped.
            boolean hasMoreSegments = i + 1 != flightSegmentsData.size();
            mBinding.segmentsLayout.addView(getSegmentLayout(mBinding.segmentsLayout, flightSegmentsData.get(i), hasMoreSegments, i));
        }
    }

    /**
     * Shows count times unit price rounded up to a whole amount; for example, 3 upgrades at 49.5
     * give 148.5, shown as 149.
     */
    private void setSubtotal(int totalUpgradesRequested, double upgradeUnitPrice) {
        mBinding.upgradesTotalAmount.setText(
                getString(R.string.whole_currency_format,
                        (int) Math.ceil(totalUpgradesRequested * upgradeUnitPrice)));
    }

    /**
     * Applies one step: an in-range result becomes upgradesToBuy and is shown with a new subtotal,
     * while a result of 0 leaves the shown count, the stored count and both step buttons as they
     * were.
     */
    private void updateUpgrades(boolean add) {
        int upgradesCount = canUpdateUpgrades(add);
        // A rejected step keeps the next button enabled as long as the stored count is still in
        // range.
        mBinding.nextButton.setEnabled(upgradesCount != 0
                || (upgradesToBuy >= minUpgradesToBuy && upgradesToBuy <= maxUpgradesToBuyLimit));
        if (upgradesCount >= minUpgradesToBuy && upgradesCount <= maxUpgradesToBuyLimit) {
            upgradesToBuy = upgradesCount;
            mBinding.totalUpgradesView.setText(String.valueOf(upgradesCount));
            setSubtotal(upgradesCount, upgradeUnitPrice);
        }
        // Example with a minimum of 3 and a limit of 5: showing 4 and adding gives 5, so the plus
        // button is disabled and the minus button enabled.
        if (upgradesCount >= minUpgradesToBuy && upgradesCount < maxUpgradesToBuyLimit) {
            mBinding.addUpgradesButton.setEnabled(true);
        } else if (upgradesCount == maxUpgradesToBuyLimit) {
            mBinding.addUpgradesButton.setEnabled(false);
        }
        if (upgradesCount <= maxUpgradesToBuyLimit && upgradesCount > minUpgradesToBuy) {
            mBinding.subtractUpgradesButton.setEnabled(true);
        } else if (upgradesCount == minUpgradesToBuy) {
            mBinding.subtractUpgradesButton.setEnabled(false);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments bundle is required, since containsKey is called on it directly.
        Bundle args = getArguments();
        // Without purchase details this screen is the anytime upgrades purchase
        this.screenAnalyticsId = R.string.screen_500MileUpgradeReservation;
        if (!args.containsKey("com.aa.android.purchase_detail")) {
            this.screenAnalyticsId = R.string.screen_500MileBuyAnytimeUpgrades;
        }

        mIsCheckinFlow = getArguments().getBoolean("com.aa.android.is_checkin_flow", false);
        flightData = getArguments().getParcelable(FlightData.getExtraKey());
        segmentData = getArguments().getParcelable(SegmentData.getExtraKey());
        // In anytime mode, price and limit come from the arguments and the minimum stays 1.
        // Otherwise the minimum is how far the upgrades required exceed the balance, and at least
        // 1. For example,
        // 4 required with 1 in balance gives a minimum and starting count of 3.
        if (flightData == null) {
            upgradeUnitPrice = getArguments().getDouble("com.aa.android.upgrade_price");
            maxUpgradesToBuyLimit = getArguments().getInt("com.aa.android.max_purchase_limit");
        } else {
            upgradeUnitPrice = flightData.getUpgradeUnitTotal().doubleValue();
            maxUpgradesToBuyLimit = flightData.getUpgradePurchaseLimit();
            minUpgradesToBuy = Math.max(1, flightData.getTotalUpgradesRequired() - flightData.getTotalUpgradesBalance());
            upgradesToBuy = minUpgradesToBuy;
        }
        // A saved count replaces the derived starting count and is not checked again against the
        // minimum or the limit.
        if (savedInstanceState != null) {
            upgradesToBuy = savedInstanceState.getInt(upgradesToBuyKey);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_upgrade_purchase_review,
                container,
                false);

        // The payment manager's 500-mile product is removed each time the view is built; the next
        // button adds a new one.
        mPaymentManager.removeProduct(PaymentProviderId.UPGRADE_500_MILE);

        mBinding.upgradeTitle.setText(R.string.Select_number_of_upgrades);

        // With neither flight nor segment data the screen is in anytime mode: the required banner,
        // status card, divider and details toggle are hidden.
        if (flightData == null && segmentData == null) {
            mBinding.upgradesRequiredBanner.setVisibility(View.GONE);
            mBinding.upgradesStatusCardView.setVisibility(View.GONE);
            mBinding.upgradeUnconfirmedView.setText(getString(R.string.upgrade_24_hour_disclaimer));
            mBinding.detailsDivider.setVisibility(View.GONE);
            mBinding.detailsContainer.detailsButton.setVisibility(View.GONE);
        } else {
            // This branch reads flightData directly for the details totals and the segment rows.
            if (flightData != null && flightData.requireUpgradePurchase()) {
                mBinding.upgradesRequiredBanner.setVisibility(View.VISIBLE);
            } else {
                mBinding.upgradesRequiredBanner.setVisibility(View.GONE);
            }

            mBinding.detailsDivider.setVisibility(View.VISIBLE);
            mBinding.detailsContainer.detailsButton.setVisibility(View.VISIBLE);

            mBinding.detailsContainer.upgradesRequiredView.setText(String.valueOf(flightData.getTotalUpgradesRequired()));
            mBinding.detailsContainer.accountBalanceView.setText(String.valueOf(flightData.getTotalUpgradesBalance()));

            setFlightSegments();
        }

        // This shown text, not upgradesToBuy, is what canUpdateUpgrades and the next button read
        // back.
        mBinding.totalUpgradesView.setText(String.valueOf(upgradesToBuy));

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

        // Only the minus button's starting state is set here; the plus button's state first
        // changes on a step.
        if (upgradesToBuy == minUpgradesToBuy) {
            mBinding.subtractUpgradesButton.setEnabled(false);
        }

        // Outside check-in the default disclaimer is used; in check-in one text applies when the
        // flight requires an upgrade purchase and another otherwise.
        int upgradeDisclaimerMsgRes = R.string.msg_no_ai23_msg;

        if (mIsCheckinFlow) {
            if (flightData != null && flightData.requireUpgradePurchase()) {
                upgradeDisclaimerMsgRes = R.string.msg_no_8_msg;
            } else {
                upgradeDisclaimerMsgRes = R.string.msg_no_ai26_msg;
            }
            mBinding.aboutUpgrades.setVisibility(View.GONE);
        } else {
            mBinding.aboutUpgrades.setVisibility(View.VISIBLE);
            // The link opens in a web view only when the link holder and its value exist;
            // otherwise the tap does nothing.
            mBinding.aboutUpgrades.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MobileLinkHolder linkHolder = MobileLinksManager.getMobileLinkHolder(MobileLink.ELITE_UPGRADES);
                    if (linkHolder != null && linkHolder.getStringValue() != null) {
                        Intent webIntent = new WebViewActivity.IntentBuilder(getContext())
                                .setURI(linkHolder.getStringValue())
                                .setShouldDisplayHeader(true)
                                .build();
                        startActivity(webIntent);
                    }
                }
            });
        }


        // Same pattern as the about link, using the terms and conditions link.
        mBinding.upgradesTermsConditions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobileLinkHolder linkHolder = MobileLinksManager.getMobileLinkHolder(MobileLink.MILES500_TERMS_AND_CONDITIONS);
                if (linkHolder != null && linkHolder.getStringValue() != null) {
                    Intent webIntent = new WebViewActivity.IntentBuilder(getContext())
                            .setURI(linkHolder.getStringValue())
                            .setShouldDisplayHeader(true)
                            .build();
                    startActivity(webIntent);
                }
            }
        });

        mBinding.upgradeUnconfirmedView.setText(upgradeDisclaimerMsgRes);


        // Builds the purchase arguments with the proxy action, the request code and the offer
        // type, then adds the product and starts the purchase action.
        mBinding.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle purchaseArgs = new Bundle();
                FlightDataSegmentData fDSData = null;
                Screen screen = Screen.FIVE_HUNDRED_MILE_UPGRADE_RESERVATION;
                // This local count, read from the shown text, hides the field of the same name.
                int upgradesToBuy = Integer.valueOf(mBinding.totalUpgradesView.getText().toString());
                purchaseArgs.putString("com.aa.android.proxy_action", "com.aa.android.action.payment_review");
                purchaseArgs.putInt("com.aa.android.request_code", 828);
                purchaseArgs.putString(EligibleOffer.OfferProductType.getExtraKey(), EligibleOffer.OfferProductType.FIVE_HUNDRED_MILE.toString());
                // Anytime mode passes the count and price directly; otherwise the count is stored
                // on flightData, flight, segment and price are wrapped as the purchase detail,
                // travelers beyond one are flagged, and analytics are sent.
                if (flightData == null && segmentData == null) {
                    screen = Screen.FIVE_HUNDRED_MILE_ANYTIME_UPGRADES;
                    purchaseArgs.putInt("com.aa.android.upgrade_count", upgradesToBuy);
                    purchaseArgs.putDouble("com.aa.android.upgrade_price", upgradeUnitPrice);
                } else {
                    flightData.setTotalUpgradesToBuy(upgradesToBuy);
                    fDSData = new FlightDataSegmentData(flightData, segmentData, upgradeUnitPrice);
                    purchaseArgs.putParcelable("com.aa.android.purchase_detail", fDSData);
                    purchaseArgs.putBoolean("com.aa.android.multiple_passengers", flightData.getTravelers().size() > 1);
                    sendPurchaseReviewUpgradesAnalytics(getActivity(), flightData, segmentData);
                }

                // fDSData stays null in anytime mode.
                FiveHundredMileUpgradeProduct fiveHundredMileProduct = new FiveHundredMileUpgradeProduct(fDSData, upgradesToBuy, upgradeUnitPrice);
                mPaymentManager.addProduct(fiveHundredMileProduct, mIsCheckinFlow);
                NavUtils.startActivity("com.aa.android.action.purchase", purchaseArgs);
            }
        });

        // Same measure-once-then-collapse step as in each segment row, applied to the screen's own
        // details area.
        final ViewGroup detailsInfoLayout = mBinding.detailsContainer.detailsInfoLayout;
        detailsInfoLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = detailsInfoLayout.getHeight();
                detailsInfoLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                detailsInfoLayout.getLayoutParams().height = 0;
                detailsInfoLayout.requestLayout();

                setupDetailsContainer(
                        mBinding.detailsContainer.detailsButton,
                        mBinding.detailsContainer.detailsInfoLayout,
                        mBinding.detailsContainer.detailsExpandedIndicator,
                        height);
            }
        });

        return mBinding.getRoot();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the last accepted count, which onCreate restores.
        outState.putInt(upgradesToBuyKey, upgradesToBuy);
        super.onSaveInstanceState(outState);
    }
}

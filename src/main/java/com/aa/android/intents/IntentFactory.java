/*
 * Builds the Intents that open the upgrade and payment review screens and the boarding-pass
 * download service. Each method sets a target class, an action string and the extras, keyed either
 * by a model class's getExtraKey or by a literal key. Payment review intents all share one action
 * and tell products apart by an OfferProductType extra stored as the enum's string form. Only the
 * 500-mile payment review built from flight data has a side effect: it reports an analytics action
 * before returning.
 */
package com.aa.android.intents;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.util.Log;

import com.aa.android.R;
import com.aa.android.model.EligibleOffer;
import com.aa.android.model.analytics.PurchaseAncillaryProduct;
import com.aa.android.store.ui.model.PaymentInfo;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.FlightDataSegmentData;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.model.reservation.TravelerData;
import com.aa.android.model.seats.SeatPurchases;
import com.aa.android.model.util.CheckInResponseList;
import com.aa.android.services.DownloadService;
import com.aa.android.util.AAnalytics;
import com.aa.android.view.AfterCheckInActivity;
import com.aa.android.upgrades.ui.ControllerActivity;
import com.aa.android.store.ui.activity.PurchaseActivity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IntentFactory {

    private static final String TAG = IntentFactory.class.getSimpleName();

    /**
     * Three builders target AfterCheckInActivity with different action strings; this one carries
     * only the FlightData.
     */
    public static Intent getConfirmRequestedUpgradesIntent(Context context, FlightData flightData) {
        Intent intent = new Intent(context, AfterCheckInActivity.class);
        intent.setAction("com.aa.android.action.confirm_req_upgrades");
        intent.putExtra(FlightData.getExtraKey(), flightData);
        return intent;
    }

    /**
     * Carries both the flight and the chosen segment under their class extra keys.
     */
    public static Intent getCheckInPurchaseUpgradeCheckinIntent(Context context, FlightData flightData, SegmentData segmentData) {
        Intent intent = new Intent(context, AfterCheckInActivity.class);
        intent.setAction("com.aa.android.action.checkin_purchase_upgrades");
        intent.putExtra(FlightData.getExtraKey(), flightData);
        intent.putExtra(SegmentData.getExtraKey(), segmentData);
        return intent;
    }

    public static Intent getPurchaseReviewUpgradesIntent(Context context, FlightData flightData, SegmentData segmentData) {
        Intent intent = new Intent(context, AfterCheckInActivity.class);
        intent.setAction("com.aa.android.action.purchase_review_upgrades");
        intent.putExtra(FlightData.getExtraKey(), flightData);
        intent.putExtra(SegmentData.getExtraKey(), segmentData);
        return intent;
    }

    /**
     * This overload carries a price and a purchase limit under literal keys instead of flight
     * data, with the same action as the overload above, so a reader of this action may find either
     * set of extras.
     */
    public static Intent getPurchaseReviewUpgradesIntent(Context context, double upgradePrice, int maxPurchaseLimit) {
        Intent intent = new Intent(context, AfterCheckInActivity.class);
        intent.setAction("com.aa.android.action.purchase_review_upgrades");
        intent.putExtra("com.aa.android.upgrade_price", upgradePrice);
        intent.putExtra("com.aa.android.max_purchase_limit", maxPurchaseLimit);
        return intent;
    }

    public static Intent getPaymentReview500MileIntent(Context context, PaymentInfo paymentInfo, FlightData flightData, SegmentData segmentData, double totalCost) {
        Intent intent = new Intent(context, PurchaseActivity.class);
        intent.setAction("com.aa.android.action.payment_review");
        // The product type is sent as its toString text, not as the enum itself.
        intent.putExtra(EligibleOffer.OfferProductType.getExtraKey(), EligibleOffer.OfferProductType.FIVE_HUNDRED_MILE.toString());
        // Flight, segment and total cost are bundled into one FlightDataSegmentData under the
        // purchase-detail key, which other payment builders reuse for different types.
        intent.putExtra("com.aa.android.purchase_detail", new FlightDataSegmentData(flightData, segmentData, totalCost));
        intent.putExtra(PaymentInfo.getExtraKey(), paymentInfo);
        // Analytics run before the intent is returned. Any exception is logged and swallowed, so a
        // reporting exception does not stop the intent from being returned.
        try {
            sendPurchaseReviewUpgradesAnalytics(context, flightData, segmentData);
        } catch (Exception e){
            Log.e(TAG, "Unable to send adobe analytics.", e);
        }
        return intent;
    }

    /**
     * Count-and-price variant, with no flight data and no analytics call.
     */
    public static Intent getPaymentReview500MileIntent(Context context, PaymentInfo paymentInfo, int upgradeCount, double upgradePrice) {
        Intent intent = new Intent(context, PurchaseActivity.class);
        intent.setAction("com.aa.android.action.payment_review");
        intent.putExtra(EligibleOffer.OfferProductType.getExtraKey(), EligibleOffer.OfferProductType.FIVE_HUNDRED_MILE.toString());
        intent.putExtra("com.aa.android.upgrade_count", upgradeCount);
        intent.putExtra("com.aa.android.upgrade_price", upgradePrice);
        intent.putExtra(PaymentInfo.getExtraKey(), paymentInfo);
        return intent;
    }

    /**
     * Reports the 500-mile check-in offer with the route as origin|destination and upgrade totals
     * counted across every segment of the flight.
     */
    private static void sendPurchaseReviewUpgradesAnalytics(Context context, FlightData flightData, SegmentData segmentData) {
        Map<String, Object> valueMap = new HashMap<>();
        valueMap.put("anc_product_name_offered", PurchaseAncillaryProduct.ProductType.FIVEHUNDREDMILEUPGRADE_CHECKIN.getProductName());
        valueMap.put("checkin_city_pair", segmentData.getOriginAirportCode() + "|" + segmentData.getDestinationAirportCode());

        int requestedUpgrades = 0;
        int purchasedUpgrades = 0;
        // Segments without upgrade info, or with a status other than Requested or Confirmed, add
        // nothing. For example, Requested 2, Confirmed 1 and Requested 1 give requested 3 and
        // purchased 1.
        for (SegmentData current : flightData.getSegments()) {
            if (current.getUpgradeInfo() != null) {
                switch (current.getUpgradeInfo().getUpgradeStatus()) {
                    case Requested:
                        requestedUpgrades += current.getUpgradeInfo().getUpgradesRequired();
                        break;
                    case Confirmed:
                        purchasedUpgrades += current.getUpgradeInfo ().getUpgradesRequired();
                        break;
                    default:
                        // ignore
                        break;
                }
            }
        }

        // The products string combines the flight's total upgrades to buy with the two counts.
        valueMap.put("&&products", PurchaseAncillaryProduct.to500MileUpgradeCheckinDetails(flightData.getTotalUpgradesToBuy(),
                purchasedUpgrades, requestedUpgrades));

        AAnalytics.trackAction(context, R.string.action_ancillaryProductOffers, valueMap);
    }

    public static Intent getPaymentReviewLFBUIntent(Context context, PaymentInfo paymentInfo, Map<List<String>, List<EligibleOffer.OfferForItem>> upgradeRequests, boolean hasAgreedtoUpgradeCabinWarning) {
        Intent intent = new Intent(context, PurchaseActivity.class);
        intent.setAction("com.aa.android.action.payment_review");
        intent.putExtra(EligibleOffer.OfferProductType.getExtraKey(), EligibleOffer.OfferProductType.LFBU.toString());
        // The cast selects the Serializable overload of putExtra, so the map passed in must
        // implement Serializable at runtime or this throws ClassCastException.
        intent.putExtra("com.aa.android.purchase_detail", (Serializable) upgradeRequests);
        // Passes the caller's cabin-warning agreement flag under the has_been_warned key.
        intent.putExtra("com.aa.android.has_been_warned", hasAgreedtoUpgradeCabinWarning);
        intent.putExtra(PaymentInfo.getExtraKey(), paymentInfo);
        return intent;
    }

    public static Intent getPaymentReviewSeatsIntent(Context context, PaymentInfo paymentInfo, SeatPurchases seatPurchases) {
        Intent intent = new Intent(context, PurchaseActivity.class);
        intent.setAction("com.aa.android.action.payment_review");
        intent.putExtra(EligibleOffer.OfferProductType.getExtraKey(), EligibleOffer.OfferProductType.SEATS.toString());
        // Here the purchase-detail key holds SeatPurchases, so the product-type extra is what
        // tells a reader which type to expect.
        intent.putExtra("com.aa.android.purchase_detail", seatPurchases);
        intent.putExtra(PaymentInfo.getExtraKey(), paymentInfo);
        return intent;
    }

    public static Intent getUpgradeViewIntent(Context context, FlightData flightData) {
        // Unlike the builders above, this opens ControllerActivity to view requested upgrades.
        Intent intent = new Intent(context, ControllerActivity.class);
        intent.setAction("com.aa.android.action.view_request_upgrades");
        intent.putExtra(FlightData.getExtraKey(), flightData);
        return intent;
    }

    public static Intent getDownloadBoardingPassesIntent(Context context, CheckInResponseList list) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction("com.aa.android.action.download_boarding_passes");
        // The cast picks the Parcelable overload of putExtra for the list.
        intent.putExtra(CheckInResponseList.getExtraKey(), (Parcelable) list);
        return intent;
    }

    /**
     * Same service and action as the list overload, but carries the flight, segment and traveler
     * instead, so the service gets one of two sets of extras.
     */
    public static Intent getDownloadBoardingPassesIntent(Context context, FlightData flightData, SegmentData segmentData, TravelerData todayTravelerData) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction("com.aa.android.action.download_boarding_passes");
        intent.putExtra(FlightData.getExtraKey(), flightData);
        intent.putExtra(SegmentData.getExtraKey(), segmentData);
        intent.putExtra(TravelerData.getExtraKey(), todayTravelerData);
        return intent;
    }
}

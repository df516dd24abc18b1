/*
 * Buys a same-day flight change offer and reports the outcome to the caller and to analytics.
 * requestSdfcOfferFulfillment shows a progress dialog and builds a purchase request from the
 * offer's first traveler and the slice item for the chosen category. It logs the purchase through
 * sendAnalytics, then sends the request through a shared, lazily created fulfillment API. The
 * callbacks dismiss the progress dialog. On success they notify the listener and may show the
 * confirmation dialog; otherwise they show an error dialog whose button records a failed result
 * through buildOfferFulfilmentResult and finishes the activity.
 */
package com.aa.android.samedayflightchange.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcelable;
import android.util.Pair;

import androidx.fragment.app.FragmentActivity;

import com.aa.android.aabase.Objects;
import com.aa.android.analytics.AAnalytics;
import com.aa.android.model.AAError;
import com.aa.android.model.messages.AAMessage;
import com.aa.android.model.offers.OfferCategory;
import com.aa.android.model.offers.OfferPrice;
import com.aa.android.model.offers.SameDayFlightChangeOffer;
import com.aa.android.model.payment.OfferPurchaseRequest;
import com.aa.android.store.ui.model.PaymentInfo;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.model.reservation.Slice;
import com.aa.android.model.seats.OffersFulfillment;
import com.aa.android.network.exceptions.AAErrorException;
import com.aa.android.network.listeners.RxRequestListener;
import com.aa.android.samedayflightchange.R;
import com.aa.android.samedayflightchange.view.SameDayFlightChangeDialogFragment;
import com.aa.android.shopping.api.OffersFulfillmentApi;
import com.aa.android.view.payment.PurchaseResultListener;
import com.aa.android.widget.AADialogs;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SameDayFlightChangeHelper {


    private static final String PRODUCT_TYPE_SDFC = "SDFC";
    private static final String APP_MODE_SDFC = "sdfc";
    /**
     * Fragment tag for the success confirmation dialog, which is shown only outside the seat flow.
     */
    public static final String TAG_CONFIRMATION_DIALOG = "sdfcConfirmationDialog";


    /**
     * Shared by every call and created on first use in requestSdfcOfferFulfillment. It is public
     * and static, so it can also be assigned before the first request.
     */
    public static OffersFulfillmentApi mOfferFulfillmentApi;

    /**
     * Returns at once; the outcome arrives later in the RxRequestListener callbacks. When
     * isSeatFlow is true the caller handles the success UI, so no confirmation dialog appears.
     * purchaseResultListener may be null.
     */
    public static void requestSdfcOfferFulfillment(final FragmentActivity activity, final OfferCategory offerCategory, final SameDayFlightChangeOffer offer, final Slice slice, final PaymentInfo paymentInfo, final OfferPrice offerPrice, final String recordLocator, final PurchaseResultListener purchaseResultListener, final boolean isSeatFlow) {
        if (mOfferFulfillmentApi == null) {
            mOfferFulfillmentApi = new OffersFulfillmentApi();
        }

        // Both the success and the error callbacks dismiss this dialog before doing anything else.
        AADialogs._showProgressDialog(activity, activity.getString(R.string.sdfc_offer_fulfillment_progress_text));

        // Only the first traveler's ID is sent; with no travelers the request carries an empty ID.
        String travelerID = "";
        if (offer.getTravelerDataList().size() > 0) {
            travelerID = offer.getTravelerDataList().get(0).getTravelerID();
        }

        // The slice item is looked up by the category's name, so the chosen category decides which
        // item is bought.
        OfferPurchaseRequest offerPurchaseRequest = new OfferPurchaseRequest(paymentInfo, slice.getItemId(offerCategory.name()), null, travelerID, PRODUCT_TYPE_SDFC, null, recordLocator, APP_MODE_SDFC);
        if (Objects.isNullOrEmpty(offerPurchaseRequest.getEmailAddress())) {
            offerPurchaseRequest.setEmailAddress("test@test.com");
        }

        // Analytics fire before the network call, so the purchase is logged even if it later
        // fails.
        sendAnalytics(activity, offerPurchaseRequest, offer);
        mOfferFulfillmentApi.getOfferPurchase(offerPurchaseRequest, new RxRequestListener<OffersFulfillment>() {
            @Override
            public void onSuccess(final OffersFulfillment result) {
                AADialogs._dismissProgressDialog(activity);
                final AAMessage message = result.getAAMessage();

                // A response can arrive successfully yet carry a non-success fulfillment status,
                // which takes the error branch below.
                if (message.getFulFillmentStatusValue() == AAMessage.Status.Success) {

                    if (null != purchaseResultListener) {
                        purchaseResultListener.onPurchaseSuccess(message);
                    }
                    // In the seat flow the listener alone handles success; otherwise the
                    // confirmation dialog is shown over the activity.
                    if (!isSeatFlow) {
                        new SameDayFlightChangeDialogFragment.SameDayFlightChangeDialogBuilder()
                                .setOfferCategory(offerCategory)
                                .setSlice(slice)
                                .setPnr(recordLocator)
                                .setOfferPrice(offerPrice)
                                .build()
                                .show(activity.getSupportFragmentManager(), TAG_CONFIRMATION_DIALOG);
                    }
                } else {


                    // Collapses the message's errors into one title and one text for a single
                    // modal dialog.
                    Pair<String, String> pair = AAMessage.toSingleTitleAndMessage(message);
                    AADialogs._showFormattedModalDialog(activity, pair.first, pair.second, R.string.ok, 0, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                            // A card that was not processed counts as correctable: the listener is
                            // asked for a correction and the activity stays open, and the dialog
                            // is dismissed only when a listener exists. Any other status records a
                            // failed result (code 905) and closes the activity.
                            if (message.getStatusReason() == AAMessage.StatusReason.CC_NOT_PROCESSED) {
                                if (null != purchaseResultListener) {
                                    purchaseResultListener.onPurchaseCorrectionRequired(message);
                                    dialog.dismiss();
                                }
                            } else {
                                if (null != purchaseResultListener) {
                                    purchaseResultListener.onPurchaseFailure(message);
                                }
                                buildOfferFulfilmentResult(activity, offerCategory, slice, recordLocator, true);
                                activity.finish();
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(final Throwable e) {
                // Any throwable is wrapped, so network and other failures both yield one AAError
                // with a title and a message.
                AAError error = AAErrorException.wrap(e).getAAError();


                AADialogs._dismissProgressDialog(activity);

                String title;
                final String message;


                message = error.getMessage();
                title = error.getTitle();
                // Titles starting with "Error:" are not shown; only the message is kept
                if (title.startsWith("Error:")) {
                    title = null;
                }
                // Carries the same title and text shown in the dialog, so the listener receives
                // what the user saw.
                final AAMessage result = new AAMessage();
                result.addPresentationError(title, message);


                AADialogs._showFormattedModalDialog(activity, title, message, R.string.ok, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {

                        // The failed result is set before finish so the caller receives code 905
                        // together with the offer extras.
                        buildOfferFulfilmentResult(activity, offerCategory, slice, recordLocator, true);
                        activity.finish();
                        dialog.dismiss();
                        if (null != purchaseResultListener) {
                            purchaseResultListener.onPurchaseFailure(result);
                        }
                    }
                });


            }
        });
    }


    /**
     * Posts a purchase action to analytics. It expects the offer to hold at least one slice and
     * one price, since index 0 of each list is read without a check.
     */
    @SuppressLint("SimpleDateFormat")
    private static void sendAnalytics(Activity activity, OfferPurchaseRequest offerPurchaseRequest, SameDayFlightChangeOffer offer) {
        final String appModeSdfc = offerPurchaseRequest.getAppMode();
        final String recordLocator = offerPurchaseRequest.getRecordLocator();
        // The purchase ID has the form CheckIn:<record locator>:<today as MMddyyyy>.
        String purchaseID = "CheckIn" + ":" + recordLocator + ":" + new SimpleDateFormat("MMddyyyy").format(new Date());

        List<Slice> offerSliceList = offer.getOfferSliceList();
        List<OfferPrice> offerPriceList = offer.getOfferPriceList();

        int intValue = offer.getTravelerDataList().size();
        Slice slice = offerSliceList.get(0);
        OfferPrice totalOfferPrice = offerPriceList.get(0);

        SegmentData firstSegment = slice.getFirstSegment();
        // Gives the total for all travelers, rounded up to cents: a price of 10.333 for 3
        // travelers gives 30.999, which becomes 31.00.
        BigDecimal price = totalOfferPrice.getTotal().multiply(new BigDecimal(intValue)).setScale(2, BigDecimal.ROUND_UP);


        // Formats with exactly two decimals, so 31 prints as 31.00; the default locale's grouping
        // and decimal signs apply.
        final DecimalFormat priceDecimalFormatter = new DecimalFormat();
        priceDecimalFormatter.setMinimumFractionDigits(2);
        priceDecimalFormatter.setMaximumFractionDigits(2);


        final StringBuilder builder = new StringBuilder();
        builder.append(appModeSdfc.toUpperCase());
        builder.append("|");
        builder.append(firstSegment.getOriginAirportCode()).append("-").append(firstSegment.getDestinationAirportCode());
        String productsString = builder.toString();
        Map<String, Object> analyticsData = new HashMap<>();
        // For example, with app mode sdfc, a first segment from AAA to BBB, 3 travelers and a
        // 31.00 total, this reads SDFC|AAA-BBB;;;event7=3;event8=3|event9=31.00.
        analyticsData.put("&&products", productsString + ";;;" + "event7" + "=" + intValue + ";" + "event8" + "=" + intValue + "|" + "event9" + "=" + priceDecimalFormatter.format(price));
        analyticsData.put("PurchaseID", purchaseID);
        analyticsData.put("&&events", "event7" + "," + "event8" + "," + "event9");
        AAnalytics.trackAction(activity, R.string.action_ancillaryProduct, analyticsData);
    }

    private static void failAndFinish(Activity activity) {
        activity.setResult(905);
        activity.finish();
    }

    /**
     * Packs category, slice and record locator into the result intent and sets code 905 when
     * isFailed, RESULT_OK otherwise. It does not finish the activity, so callers finish it
     * afterwards.
     */
    public static void buildOfferFulfilmentResult(Activity activity, OfferCategory offerCategory, Slice slice, String recordLocator, Boolean isFailed) {
        Intent intent = new Intent();
        // The cast selects the Parcelable overload of putExtra for the category.
        intent.putExtra("sameDayFlightChangeOfferCategory", (Parcelable) offerCategory);
        intent.putExtra("sameDayFlightChangeOfferSlice", slice);
        intent.putExtra("com.aa.android.recordLocator", recordLocator);
        if (isFailed) {
            activity.setResult(905, intent);
        } else activity.setResult(Activity.RESULT_OK, intent);
    }
}

/*
 * Holds the seat maps for the segments of a reservation along with shared display data: image
 * keys, popup texts, an exit-row disclaimer and payment info. requestSeatInventories sends a query
 * for one record locator through AAWebServiceClient, and its parser unwraps the seatMapResponse
 * object, lets WebServiceException check it for an error, then passes it to parse.
 * getDummyInventories feeds JSON from assets through the same parse. parse builds one
 * SeatInventory per seatMapList element in array order, which is the order get indexes.
 * containsAllAircraft later checks each inventory's aircraft type against a separately fetched
 * aircraft list and answers through a listener.
 */
package com.aa.android.webservices.seats;

import android.content.Context;

import com.aa.android.model.appconfig.AircraftList;
import com.aa.android.network.CacheStore;
import com.aa.android.network.api.appconfig.AircraftListApi;
import com.aa.android.network.model.PaymentInfo;
import com.aa.android.util.CommonUtils;
import com.aa.android.util.Logger;
import com.aa.android.webservices.AAError;
import com.aa.android.webservices.AAWebServiceClient;
import com.aa.android.webservices.ResponseParser;
import com.aa.android.webservices.ServiceCallback;
import com.aa.android.webservices.WebServiceException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SeatInventories {
    static final String TAG = SeatInventories.class.getSimpleName();

    private final String mDefaultImageKey;
    private final String mCurrentImageKey;
    private final String mTravelPartnerImageKey;
    private final String mCurrentPopupText;
    private final String mTravelPartnerPopupText;

    /**
     * Package-visible and read by the anonymous callback in containsAllAircraft; its order follows
     * the seatMapList array.
     */
    final List<SeatInventory> mSeatInventories;

    private final String mExitRowDisclaimer;
    private final PaymentInfo mPaymentInfo;

    public SeatInventories(
            String defaultImageKey,
            String currentImageKey,
            String travelPartnerImageKey,
            String currentImagePopupText,
            String travelPartnerImagePopupText,
            String exitRowText, List<SeatInventory> inventories, PaymentInfo paymentInfo) {
        mDefaultImageKey = defaultImageKey;
        mCurrentImageKey = currentImageKey;
        mTravelPartnerImageKey = travelPartnerImageKey;
        mCurrentPopupText = currentImagePopupText;
        mTravelPartnerPopupText = travelPartnerImagePopupText;
        mExitRowDisclaimer = exitRowText;
        mSeatInventories = inventories;
        mPaymentInfo = paymentInfo;
    }

    public String getDefaultImageKey() {
        return mDefaultImageKey;
    }

    public String getExitRowDisclaimer() {
        return mExitRowDisclaimer;
    }

    public String getCurrentImageKey() {
        return mCurrentImageKey;
    }

    public String getTravelPartnerImageKey() {
        return mTravelPartnerImageKey;
    }

    public String getCurrentPopupText() {
        return mCurrentPopupText;
    }

    public String getTravelPartnerPopupText() {
        return mTravelPartnerPopupText;
    }

    /**
     * The index is not checked here; an out-of-range value fails in the list's own get.
     */
    public SeatInventory get(int segIndex) {
        Logger.d(TAG, "get(segIndex: %d, travId: %s)", segIndex);
        SeatInventory inventory = mSeatInventories.get(segIndex);
        Logger.d(TAG, "got inventory: %s", inventory);
        return inventory;
    }

    /**
     * Copies into a new array, so changes to the array do not affect the stored list.
     */
    public SeatInventory[] getInventoryList() {
        return mSeatInventories.toArray(new SeatInventory[mSeatInventories.size()]);
    }

    public int getInventoryCount(){
        return mSeatInventories.size();
    }

    /**
     * Requests the seat inventories from the service
     *
     * @param callback For handling result/errors of the request
     */
    public static void requestSeatInventories(final CacheStore cacheStore,
            final Context context,
            final String recordLocator,
            final ArrayList<String> travelerIds,
            ArrayList<Integer> segmentIds,
            String appMode,
            ServiceCallback<SeatInventories> callback) {
        // The parser callback holds the application context rather than the context passed in.
        final Context applicationContext = context.getApplicationContext();
        // Produces the endpoint plus a query string, e.g. seatInventory?recordLocator= followed by
        // the locator as CommonUtils.encode returns it.
        String url =  "seatInventory" + buildRequestBody(recordLocator);
        AAWebServiceClient.request(cacheStore, SeatInventories.class, applicationContext, url, callback,
                new ResponseParser<SeatInventories>() {
                    @Override
                    public SeatInventories parseResult(String response)
                            throws WebServiceException, JSONException {
                        JSONObject seatInventory = new JSONObject(response);
                        seatInventory = seatInventory.getJSONObject("seatMapResponse");

                        // The error check runs on the unwrapped object before parse, so an error
                        // response is reported as a WebServiceException instead of being read as
                        // seat maps.
                        WebServiceException.throwIfError(applicationContext, seatInventory);
                        // parse returns null when the response is not eligible, and that null is
                        // what this parser hands back.
                        return SeatInventories.parse(seatInventory, travelerIds);
                    }
                });
    }

    /**
     * Convenience overload that takes every request argument from a SeatPurchases object.
     */
    public static void requestSeatInventories(final CacheStore cacheStore, final Context context,
            final SeatPurchases seatPurchase,
            final ServiceCallback<SeatInventories> callback) {
        requestSeatInventories(cacheStore, context, seatPurchase.getRecordLocator(),
                seatPurchase.getTravelerIds(), seatPurchase.getSegmentIds(),
                seatPurchase.getAppMode(), callback);
    }

    /**
     * Returns null unless eligibleFlag is true; a missing flag counts as false. When eligible,
     * seatMapList is required, and every image and text field defaults to an empty string rather
     * than null.
     */
    public static SeatInventories parse(JSONObject data, List<String> travelerIds)
            throws JSONException {
        SeatInventories inventories = null;
        PaymentInfo paymentInfo = null;
        boolean eligibleFlag = data.optBoolean("eligibleFlag", false);
        if (eligibleFlag) {
            // paymentInfo is optional; when present it is turned back into text because
            // PaymentInfo.parse takes a string.
            if (!data.isNull("paymentInfo")) {
                paymentInfo = PaymentInfo.parse(data.getJSONObject("paymentInfo").toString());
            }
            String defaultImgKey = "";
            String currentImgKey = "";
            String travelPartnerImgKey = "";
            String currentImgDescription = "";
            String travelParterImgDescription = "";

            JSONObject defaultImg = data.optJSONObject("defaultImg");
            if (defaultImg != null) {
                defaultImgKey = defaultImg.optString("key");
                // optString does not turn a JSON null into an empty string, so the isNull check
                // resets it; a missing key already gives an empty string. The same pattern repeats
                // for each key and description below.
                if (defaultImg.isNull("key")) {
                    defaultImgKey = "";
                }
            }

            JSONObject currentSeatImg = data.optJSONObject("currentSeatImg");
            if (currentSeatImg != null) {
                currentImgKey = currentSeatImg.optString("key");
                if (currentSeatImg.isNull("key")) {
                    currentImgKey = "";
                }

                currentImgDescription = currentSeatImg.optString("description");
                if (currentSeatImg.isNull("description")) {
                    currentImgDescription = "";
                }
            }

            JSONObject travelPartnerSeatImg = data.optJSONObject("travelPartnerSeatImg");
            if (travelPartnerSeatImg != null) {
                travelPartnerImgKey = travelPartnerSeatImg.optString("key");
                if (travelPartnerSeatImg.isNull("key")) {
                    travelPartnerImgKey = "";
                }

                travelParterImgDescription = travelPartnerSeatImg.optString("description");
                if (travelPartnerSeatImg.isNull("description")) {
                    travelParterImgDescription = "";
                }
            }

            // Empty when the key is absent.
            final String exitRowDisclaimer = data.optString("exitRowDisclaimer");
            // Required: getJSONArray throws JSONException if seatMapList is missing or is not an
            // array.
            JSONArray seatMapList = data.getJSONArray("seatMapList");

            final int seatMapListCount = seatMapList.length();
            final ArrayList<SeatInventory> seatInventoryList =
                    new ArrayList<>(seatMapListCount);

            // Each element must be a JSON object, and the same traveler ids go to every segment's
            // parse.
            for (int idx = 0; idx < seatMapListCount; ++idx) {
                seatInventoryList.add(
                        SeatInventory.parse(seatMapList.getJSONObject(idx), travelerIds));
            }

            inventories = new SeatInventories(defaultImgKey, currentImgKey, travelPartnerImgKey,
                    currentImgDescription, travelParterImgDescription, exitRowDisclaimer,
                    seatInventoryList, paymentInfo);
        }

        return inventories;
    }

    /**
     * Loads dummy inventories from the bundled assets
     */
    public static SeatInventories getDummyInventories(final Context context,
            final String recordLocator, List<String> travelerIds) throws IOException,
            JSONException {
        // Loads the asset text for the seatInventory name and this record locator, then follows
        // the same unwrap-and-parse path as a live response, so it can also return null.
        String dummyJSON = SeatOptions.getDummyJSONFromAssets(context, "seatInventory",
                recordLocator);
        JSONObject dummyObj = new JSONObject(dummyJSON).getJSONObject("seatMapResponse");
        return parse(dummyObj, travelerIds);
    }

    /**
     * Returns a query string starting with "?" that is appended to the endpoint path, not a
     * request body.
     */
    private static String buildRequestBody(String recordLocator) {
        StringBuilder sb = new StringBuilder("?");
        recordLocator = CommonUtils.encode(recordLocator);
        sb.append("recordLocator=").append(recordLocator);
        return sb.toString();
    }

    /**
     * Answers asynchronously: the result arrives through the listener once the aircraft list
     * request completes, never as a return value.
     */
    public void containsAllAircraft(CacheStore cacheStore, final Context context,
            final ContainsAllAircraftListener listener) {
        CommonUtils.checkNotNull(listener, "listener cannot be null when checking all aircraft");
        AircraftListApi.create()
                .withStore(context)
                .execute(cacheStore, new ServiceCallback<AircraftList>() {
                    @Override
                    public void onSuccess(final AircraftList aircraftList) {
                        // Only the keys of the aircraft map are used, as the set of known aircraft
                        // codes.
                        final Set<String> aircraftSet = aircraftList.getAircraftMap().keySet();
                        for (int i = 0; i < mSeatInventories.size(); i++) {
                            final String acCode = mSeatInventories.get(i).getAircraftType();
                            if (!aircraftSet.contains(acCode)) {
                                Logger.w(TAG, "We cannot find aircraft: %s",
                                        acCode);
                                // Stops at the first unknown aircraft code, so later segments are
                                // not checked or logged.
                                listener.onResult(false);
                                return;
                            }
                            Logger.d(TAG, "Found aircraft: %s", acCode);
                        }

                        // Also reached when there are no inventories, so an empty list reports
                        // true.
                        listener.onResult(true);
                    }

                    @Override
                    public void onError(AAError.ErrorType errorType, String displayMessage,
                            String serverErrorCode) {

                        // A failed aircraft-list request is reported as false, so on error the
                        // listener still gets an answer.
                        listener.onResult(false);
                    }
                });
    }

    /**
     * Receives true only when every segment's aircraft type appears in the fetched aircraft list.
     */
    public static interface ContainsAllAircraftListener {
        void onResult(boolean containsAll);
    }

    public PaymentInfo getPaymentInfo() {
        return mPaymentInfo;
    }

}

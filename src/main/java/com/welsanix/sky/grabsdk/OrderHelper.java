package com.welsanix.sky.grabsdk;

import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Orders placed on this device: their IDs are kept in the common preferences, newest first, so a
 * guest can see them without an account.
 */
public class OrderHelper {

    private static final String LOCAL_ORDER_HISTORY_KEY = "grabLocalOrderHistory";

    /**
     * Order values a save-order response carries that the host app is given.
     */
    private static final String[] ORDER_DETAIL_KEYS = {"orderID", "posOrderID", "airportIdent", "storeWaypointID",
            "storeName", "subTotalCost", "taxesCost", "discountAmount", "totalCost", "orderDateUTC"};

    /**
     * The keys of ORDER_DETAIL_KEYS that the response holds.
     */
    public static JSONObject getOrderDetails(JSONObject saveOrderResponse) {
        JSONObject details = new JSONObject();
        for (String key : ORDER_DETAIL_KEYS) {
            Object value = saveOrderResponse.opt(key);
            if (value != null) {
                try {
                    details.put(key, value);
                } catch (JSONException ignored) {
                }
            }
        }
        return details;
    }

    /**
     * Adds the response's orderID in front; an order already listed or a response without
     * orderID changes nothing.
     */
    public static void addOrderToLocalHistory(JSONObject saveOrderResponse) {
        String orderID = saveOrderResponse.optString("orderID", "");
        if (StringHelpers.isNullOrEmpty(orderID)) {
            return;
        }
        JSONArray orderIDs = getLocalOrderIDs();
        JSONArray updated = new JSONArray();
        updated.put(orderID);
        for (int i = 0; i < orderIDs.length(); i++) {
            String existing = orderIDs.optString(i);
            if (!orderID.equals(existing)) {
                updated.put(existing);
            }
        }
        SharedPreferencesKeys.getSharedPreferencesCommon().edit().putString(LOCAL_ORDER_HISTORY_KEY, updated.toString()).apply();
    }

    /**
     * After a saved order: empties the cart, hands the order details to the host's order listener,
     * keeps the order in the device history and returns to the start screen, which opens the order
     * history (and leaves the SDK afterwards when the host asked for that).
     */
    public static void handleOrderPlaced(CursusActivityBase activity, JSONObject saveOrderResponse) {
        GrabCartHelper.clearShoppingCart();
        if (Grab.getOnGrabOrderListener() != null) {
            Grab.getOnGrabOrderListener().onGrabOrderSuccessful(getOrderDetails(saveOrderResponse));
        }
        addOrderToLocalHistory(saveOrderResponse);

        Bundle bundle = new Bundle();
        if (Grab.shared.getPostCheckoutLeaveGrab()) {
            bundle.putBoolean(CursusHomeActivity.EXTRA_FINISH_AFTER_LAUNCH, true);
        }
        bundle.putBoolean(CursusHomeActivity.EXTRA_LAUNCH_ORDERS, true);
        activity.goToMainMenu(null, bundle);
    }

    /**
     * The "exception" text of a save-order answer; "" (also for JSON null) means the order was
     * accepted.
     */
    public static String getOrderException(JSONObject saveOrderResponse) {
        String exception = saveOrderResponse.optString("exception", "");
        return "null".equalsIgnoreCase(exception) ? "" : exception;
    }

    public static boolean deviceHasGrabOrderHistoryLocal() {
        return getLocalOrderIDs().length() > 0;
    }

    /**
     * The saved order IDs joined with commas, newest first ("" with none), as the history web
     * service takes them.
     */
    public static String getLocalOrderHistoryIDs() {
        JSONArray orderIDs = getLocalOrderIDs();
        StringBuilder joined = new StringBuilder();
        for (int i = 0; i < orderIDs.length(); i++) {
            if (i > 0) {
                joined.append(',');
            }
            joined.append(orderIDs.optString(i));
        }
        return joined.toString();
    }

    private static JSONArray getLocalOrderIDs() {
        String json = SharedPreferencesKeys.getSharedPreferencesCommon().getString(LOCAL_ORDER_HISTORY_KEY, "");
        if (StringHelpers.isNullOrEmpty(json)) {
            return new JSONArray();
        }
        try {
            return new JSONArray(json);
        } catch (JSONException e) {
            return new JSONArray();
        }
    }
}

/*
 * Sends order-related web service calls: pricing a cart, reading active, held and past orders,
 * checking reorder status, sending confirmations and saving orders. Each method builds query
 * parameters or a JSON body and passes it to a new WebserviceHandler, whose callback receives the
 * HttpGenericResponse. Most methods hand the caller's callback straight to the handler.
 * getShoppingCartTaxFree instead wraps it, copying the priced result into the GrabCart before the
 * callback runs. The two save methods write kobp into the caller's JSONObject, and the guest
 * variant also replaces the card number in it, so the caller's object is changed.
 */
package com.welsanix.sky.grabsdk;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import kotlin.collections.unsigned.a;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declares no fields of its own, so each request's state lives in the method's locals and in the
 * handler created for that call.
 */
public class OrderProvider extends CursusBaseProvider {

    /**
     * Convenience overload that always asks for showProgress set to true.
     */
    public void getShoppingCartTaxFree(Context context, GrabCart cart, Procedure<HttpGenericResponse<JSONObject>> procedure){
        getShoppingCartTaxFree(context, cart, true, procedure);
    }

    /**
     * Posts the body from cart.buildShoppingCartCostRequest(), so cart must be non-null before any
     * request starts. On success the cart is updated before the callback runs, so the callback
     * already sees the new cost, tokens and time. The callback gets the response on success and on
     * error, but only while the weak reference still resolves and cart is non-null.
     */
    public void getShoppingCartTaxFree(Context context, final GrabCart cart, boolean showProgress, final Procedure<HttpGenericResponse<JSONObject>> callBack){
        final WeakReference<Procedure<HttpGenericResponse<JSONObject>>> weakCallback = new WeakReference<>(callBack);
        String requestURL = a.p(new StringBuilder(), "Cursus_GetShoppingCartTaxFee");
        new WebserviceHandler<JSONObject>(
                JSONObject.class, (FragmentActivity) context, showProgress, true, false, false,
                new Procedure<HttpGenericResponse<JSONObject>>() {
                    @Override
                    public void execute(HttpGenericResponse<JSONObject> input) {
                        if (weakCallback.get() != null) {
                            if (cart != null) {
                                // A reply with no Error is parsed into a GrabOrderCostTaxFee.
                                // setOrderCost must run first, because the next four lines read
                                // the tokens and origin time back through getOrderCost().
                                if (input.Error == null) {
                                    try {
                                        cart.setOrderCost(new GrabOrderCostTaxFee(input.ResponseObject));
                                    } catch (IllegalArgumentException e) {
                                        // A reply missing an amount is handed on as a failed
                                        // request, and the cart keeps its previous cost.
                                        input.Error = e;
                                        callBack.execute(input);
                                        return;
                                    }
                                    cart.setCartToken(cart.getOrderCost().getCartToken());
                                    cart.setClientToken(cart.getOrderCost().getClientToken());
                                    // updateDeliveryTime is given the new origin time before
                                    // setOriginTimeLocal stores it, so it runs while the cart
                                    // still holds the earlier value.
                                    cart.updateDeliveryTime(cart.getOrderCost().getOriginTimeLocal());
                                    cart.setOriginTimeLocal(cart.getOrderCost().getOriginTimeLocal());
                                } else {
                                    String.format("input.Error: %s", input.Error.getMessage());
                                    // On a failed request the cart is left as it was. The stack
                                    // trace is printed, and the same response, Error included,
                                    // still reaches the callback below.
                                    input.Error.printStackTrace();
                                    String.format("input.ResponseString: %s", input.ResponseString);
                                }
                                callBack.execute(input);
                            }
                        } else {
                            weakCallback.get();
                        }
                    }
                })
                .execute(new HttpRequestGeneric(requestURL, null, cart.buildShoppingCartCostRequest().toString(), HttpRequestGeneric.RequestType.HTTP_POST, true));
    }

    /**
     * Sends the ID list as arrOrderIDs in a GET. showProgressDialog fills both the third and
     * fourth handler arguments, and the callback gets the raw response unchanged.
     */
    public void getOrderHistoryByOrderArray(FragmentActivity activity, String orderHistoryIDs, boolean showProgressDialog, final Procedure<HttpGenericResponse<JSONObject>> callback){
        HashMap<String, String> parameters = new HashMap<>();
        a.B(parameters, "kobp", "messageFormat", "JSON");
        parameters.put("arrOrderIDs", orderHistoryIDs);
        String url = a.p(new StringBuilder(), "Cursus_GetOrderHistoryByOrderArrayV3");
        new WebserviceHandler<JSONObject>(
                JSONObject.class, activity, showProgressDialog, showProgressDialog, false, false, callback
        ).execute(new HttpRequestGeneric(url, parameters, null, HttpRequestGeneric.RequestType.HTTP_GET));
    }

    /**
     * The orderHistoryIDs argument is sent under the email key, not as order IDs. Apart from that,
     * the GET matches getOrderHistoryByOrderArray.
     */
    public void getActiveOrderHistoryV3(FragmentActivity activity, String orderHistoryIDs, boolean showProgressDialog, final Procedure<HttpGenericResponse<JSONObject>> callback){
        HashMap<String, String> parameters = new HashMap<>();
        a.B(parameters, "kobp", "messageFormat", "JSON");
        parameters.put("email", orderHistoryIDs);
        String url = a.p(new StringBuilder(), "Cursus_GetActiveOrderHistoryV3");
        new WebserviceHandler<JSONObject>(
                JSONObject.class, activity, showProgressDialog, showProgressDialog, false, false, callback
        ).execute(new HttpRequestGeneric(url, parameters, null, HttpRequestGeneric.RequestType.HTTP_GET));
    }
    /**
     * Sends orderHistoryIDs as arrOrderIDs, like getOrderHistoryByOrderArray, but to the
     * GetActiveOrderHistoryV3_LocalOrderHistory service.
     */
    public void getActiveOrderHistoryV3_LocalOrderHistory(FragmentActivity activity, String orderHistoryIDs, boolean showProgressDialog, final Procedure<HttpGenericResponse<JSONObject>> callback){
        HashMap<String, String> parameters = new HashMap<>();
        a.B(parameters, "kobp", "messageFormat", "JSON");
        parameters.put("arrOrderIDs", orderHistoryIDs);
        String url = a.p(new StringBuilder(), "GetActiveOrderHistoryV3_LocalOrderHistory");
        new WebserviceHandler<JSONObject>(
                JSONObject.class, activity, showProgressDialog, showProgressDialog, false, false, callback
        ).execute(new HttpRequestGeneric(url, parameters, null, HttpRequestGeneric.RequestType.HTTP_GET));
    }

    /**
     * POSTs cart.buildOrderRequest(false, null) as a string, so cart must be non-null. The cart
     * itself is not touched when the reply arrives, and the callback is handed to the handler as
     * is.
     */
    public void getCartReorderStatus(Context context, GrabCart cart, boolean showProgressDialog, final Procedure<HttpGenericResponse<JSONObject>> callback){
        WeakReference<GrabCart> weakCart = new WeakReference<>(cart);
        String url = a.p(new StringBuilder(), "Cursus_GetCartReorderStatus");
        new WebserviceHandler<JSONObject>(
                JSONObject.class, (FragmentActivity) context, showProgressDialog, showProgressDialog, false, false, callback
        ).execute(new HttpRequestGeneric(url, null, cart.buildOrderRequest(false, null).toString(), HttpRequestGeneric.RequestType.HTTP_POST, true));
    }

    /**
     * Requests one page of history, with startIndex and numberOfRecords sent as decimal strings.
     * For example, startIndex 20 and numberOfRecords 10 send orderHistoryStartIndex=20 and
     * orderHistoryRequestedNumberOfRecords=10.
     */
    public void getOrderHistoryV3(FragmentActivity activity, String orderHistoryIDs,int startIndex, int numberOfRecords, boolean showProgressDialog, final Procedure<HttpGenericResponse<JSONObject>> callback){
        HashMap<String, String> parameters = new HashMap<>();
        a.B(parameters, "kobp", "messageFormat", "JSON");
        parameters.put("email", orderHistoryIDs);
        parameters.put("orderHistoryStartIndex", Integer.toString(startIndex));
        parameters.put("orderHistoryRequestedNumberOfRecords", Integer.toString(numberOfRecords));
        String url = a.p(new StringBuilder(), "Cursus_GetOrderHistoryV3");
        new WebserviceHandler<JSONObject>(
                JSONObject.class, activity, showProgressDialog, showProgressDialog, false, false, callback
        ).execute(new HttpRequestGeneric(url, parameters, null, HttpRequestGeneric.RequestType.HTTP_GET));
    }

    /**
     * Same GET as getOrderHistoryV3, but with email only and no paging parameters.
     */
    public void getOrderHistoryV2(FragmentActivity activity, String orderHistoryIDs, boolean showProgressDialog, final Procedure<HttpGenericResponse<JSONObject>> callback){
        HashMap<String, String> parameters = new HashMap<>();
        a.B(parameters, "kobp", "messageFormat", "JSON");
        parameters.put("email", orderHistoryIDs);
        String url = a.p(new StringBuilder(), "Cursus_GetOrderHistoryV2");
        new WebserviceHandler<JSONObject>(
                JSONObject.class, activity, showProgressDialog, showProgressDialog, false, false, callback
        ).execute(new HttpRequestGeneric(url, parameters, null, HttpRequestGeneric.RequestType.HTTP_GET));
    }

    /**
     * isExpensify goes out as the literal string true or false under bExpensifyCC. Unlike the
     * history calls, the third and fourth handler arguments are fixed at true.
     */
    public void sendOrderConfirmation(FragmentActivity activity, String orderHistoryIDs, String orderNumber, boolean isExpensify, final Procedure<HttpGenericResponse<JSONObject>> callback){
        HashMap<String, String> parameters = new HashMap<>();
        a.B(parameters, "kobp", "email", orderHistoryIDs);
        parameters.put("orderID", orderNumber);
        parameters.put("bExpensifyCC", isExpensify ? "true" : "false");
        String url = a.p(new StringBuilder(), "Cursus_SendCustomerOrderConfirmation");
        new WebserviceHandler<JSONObject>(
                JSONObject.class, activity, true, true, false, false, callback
        ).execute(new HttpRequestGeneric(url, parameters, null, HttpRequestGeneric.RequestType.HTTP_GET));
    }

    /**
     * Sends email and orderID in a GET. cancelHoldOrder below builds the identical parameter map
     * and differs only in the service it calls.
     */
    public void SaveHoldOrderToActiveOrder(FragmentActivity activity, String orderHistoryIDs, String holdOrd, boolean showProgressLoading, final Procedure<HttpGenericResponse<JSONObject>> callback){
        HashMap<String, String> parameters = new HashMap<>();
        a.B(parameters, "kobp", "messageFormat","JSON");
        parameters.put("email", orderHistoryIDs);
        parameters.put("orderID", holdOrd);
        String url = a.p(new StringBuilder(), "Cursus_SaveHoldOrderToActiveOrderV3");
        new WebserviceHandler<JSONObject>(
                JSONObject.class, activity, showProgressLoading, showProgressLoading, false, false, callback
        ).execute(new HttpRequestGeneric(url, parameters, null, HttpRequestGeneric.RequestType.HTTP_GET));
    }

    public void cancelHoldOrder(FragmentActivity activity, String orderHistoryIDs, String holdOrd, boolean showProgressLoading, final Procedure<HttpGenericResponse<JSONObject>> callback){
        HashMap<String, String> parameters = new HashMap<>();
        a.B(parameters, "kobp", "messageFormat","JSON");
        parameters.put("email", orderHistoryIDs);
        parameters.put("orderID", holdOrd);
        String url = a.p(new StringBuilder(), "Cursus_CancelHoldOrder");
        new WebserviceHandler<JSONObject>(
                JSONObject.class, activity, showProgressLoading, showProgressLoading, false, false, callback
        ).execute(new HttpRequestGeneric(url, parameters, null, HttpRequestGeneric.RequestType.HTTP_GET));
    }

    /**
     * Writes kobp from WebserviceHandler.getKOBP() into the caller's input, so that object is
     * modified. If the put throws, the exception is ignored and the body is sent without kobp.
     * proceedAfterError fills both the third and fourth handler arguments.
     */
    public void saveOrderV2(FragmentActivity activity, JSONObject input, boolean proceedAfterError, final Procedure<HttpGenericResponse<JSONObject>> callback) {
        String url = WebserviceHandler.getBaseURL()+"Cursus_SaveOrderV3";
        try {
            input.put("kobp", WebserviceHandler.getKOBP());
        } catch (Exception ignored) {
        }
        new WebserviceHandler<JSONObject>(
                JSONObject.class, activity, proceedAfterError, proceedAfterError, false, false, callback
        ).execute(new HttpRequestGeneric(url, null, input.toString(), HttpRequestGeneric.RequestType.HTTP_POST, true));
    }

    public void saveGuestCheckoutOrderV2(FragmentActivity activity, JSONObject input, boolean proceedAfterError, final Procedure<HttpGenericResponse<JSONObject>> callback) {
        // Same flow as saveOrderV2 with one extra step: a non-empty ccInfo.cardNumber is replaced
        // in place by the result of Utils.EncryptString before the body is serialized.
        String url = WebserviceHandler.getBaseURL()+"Cursus_SaveGuestCheckoutOrderV3_WithEncryption";
        try {
            input.put("kobp", WebserviceHandler.getKOBP());
        } catch (Exception ignored) {
        }
        JSONObject ccInfo = input.optJSONObject("ccInfo");
        if (ccInfo != null) {
            // replacing card number with encrypted one
            try {
                // Because optString falls back to an empty string, a missing cardNumber skips
                // encryption just as an empty one does, leaving ccInfo unchanged.
                String ccNumberStr = ccInfo.optString("cardNumber","");
                if (!StringHelpers.isNullOrEmpty(ccNumberStr)) {
                    ccNumberStr = Utils.EncryptString(ccNumberStr);
                    ccInfo.put("cardNumber",ccNumberStr);
                    // ccInfo was read from input, so this puts the same object back under the same
                    // key. A JSONException in this block is swallowed, and the request still goes
                    // out.
                    input.put("ccInfo",ccInfo);
                }
            } catch (JSONException ignored) {

            }
        }
        new WebserviceHandler<JSONObject>(
                JSONObject.class, activity, proceedAfterError, proceedAfterError, false, false, callback
        ).execute(new HttpRequestGeneric(url, null, input.toString(), HttpRequestGeneric.RequestType.HTTP_POST, true));
    }
}

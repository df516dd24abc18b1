/*
 * Records post-order feedback for one order: declining a tip, a star rating with a comment, or a
 * tip charged to a card token. The first two send query parameters in a GET, while saveTipping
 * builds a JSON body for a POST. Every call passes true for the third and fourth handler arguments
 * and hands the caller's callback to the handler unchanged.
 */
package com.welsanix.sky.grabsdk;

import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;
import java.util.Locale;

import kotlin.collections.unsigned.a;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderTippingProvider extends CursusBaseProvider {
    /**
     * orderHistoryIDs goes under the email key and orderNumber under orderID.
     */
    public void saveNoTipping(FragmentActivity activity, String orderNumber, String orderHistoryIDs,final Procedure<HttpGenericResponse<JSONObject>> callback){
        HashMap<String, String> parameters = new HashMap<>();
        a.B(parameters, "kobp", "email", orderHistoryIDs);
        parameters.put("orderID", orderNumber);
        String url = a.p(new StringBuilder(), "Cursus_SaveOrderNoTipping");
        new WebserviceHandler<JSONObject>(
                JSONObject.class, activity, true, true, false, false, callback
        ).execute(new HttpRequestGeneric(url, parameters, null, HttpRequestGeneric.RequestType.HTTP_GET));
    }
    /**
     * Each string argument is sent as given. storeId becomes storeWaypointID, ratingStar becomes
     * storeRating and ratingComment becomes storeComment.
     */
    public void saveOrderStarRating(FragmentActivity activity,
                                    String orderHistoryIDs,
                                    String orderNumber,
                                    String storeId,
                                    String ratingStar, String ratingComment,
                                    final Procedure<HttpGenericResponse<JSONObject>> callback){
        HashMap<String, String> parameters = new HashMap<>();
        a.B(parameters, "kobp", "messageFormat","JSON");
        parameters.put("email", orderHistoryIDs);
        parameters.put("orderID", orderNumber);
        parameters.put("storeWaypointID", storeId);
        parameters.put("storeRating", ratingStar);
        parameters.put("storeComment", ratingComment);
        String url = a.p(new StringBuilder(), "Cursus_SaveOrderStarRating");
        new WebserviceHandler<JSONObject>(
                JSONObject.class, activity, true, true, false, false, callback
        ).execute(new HttpRequestGeneric(url, parameters, null, HttpRequestGeneric.RequestType.HTTP_GET));
    }
    /**
     * The tip is sent as a JSON POST body. Percent and amount are formatted to two decimals with
     * String.format, using Locale.US so the decimal separator is always a point.
     */
    public void saveTipping(
            FragmentActivity activity,
            float tipPercent,
            float tipAmount,
            String card_token,
            String orderNumber,
            String orderHistoryIDs,
            final Procedure<HttpGenericResponse<JSONObject>> callback){
        JSONObject postData = new JSONObject();
        String strPercentage;
        String strAmount;
        try {
            // Format percent
            strPercentage = String.format(Locale.US, "%1$.02f", tipPercent);
            strPercentage = strPercentage.substring(1,strPercentage.length()); // .55

            // Format tip amount
            strAmount = String.format(Locale.US, "%1$.02f", tipAmount);

            // Fields are put in this order. If one put throws JSONException, the fields already
            // set stay in postData and the request is still sent after the stack trace is printed.
            postData.put("kobp",WebserviceHandler.getKOBP());
            postData.put("tipPercentage",strPercentage);
            // The amount is sent as a string, not a JSON number: a tipAmount of 12.5 arrives here
            // as "12.50".
            postData.put("tipAmount",strAmount);
            postData.put("btCardToken",card_token);
            postData.put("orderID",orderNumber);
            postData.put("btNonce","");
            postData.put("email",orderHistoryIDs);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = a.p(new StringBuilder(), "Cursus_SaveOrderTipping");
        new WebserviceHandler<JSONObject>(
                JSONObject.class, activity, true, true, false, false, callback
        ).execute(new HttpRequestGeneric(url, null, postData.toString(), HttpRequestGeneric.RequestType.HTTP_POST, true));
    }
}

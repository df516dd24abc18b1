/*
 * Builds three authenticated HTTP requests against a remote expense service, each from a header
 * map and an HttpRequestGeneric. Each request goes to a WebserviceHandler that expects a
 * JSONObject response, and the caller's callback is passed into that handler. Two methods obtain
 * access tokens: one from a caller-supplied authorization value and consumer key, the other by
 * exchanging a refresh token plus client credentials. The third posts a receipt body. No token is
 * kept between calls, so postReceipt receives its token as an argument.
 */
package com.welsanix.sky.grabsdk;

import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ConcurProvider extends CursusBaseProvider {

    /**
     * The oauthkey value goes into the Authorization header exactly as given, so the caller must
     * include any scheme prefix. postReceipt, by contrast, adds "OAuth " itself.
     */
    public void getTokenForUsernameWithAuthorizationAndKey(FragmentActivity activity, String consumerKey, String oauthkey, Procedure<HttpGenericResponse<JSONObject>> callback){

        HashMap<String, String> headerParams = new HashMap<>();
        headerParams.put("Authorization", oauthkey);
        headerParams.put("X-ConsumerKey", consumerKey);
        headerParams.put("Accept", "application/json");

        WebserviceHandler<JSONObject> handler = new WebserviceHandler(JSONObject.class, activity,
                false, false, false, false, headerParams,
                callback);

        String USER_TOKEN_URL_FORMAT = "https://www.concursolutions.com/net2/oauth2/accesstoken.ashx";

        // Null params and a null body mean the credentials travel only in the headers.
        HttpRequestGeneric req = new HttpRequestGeneric(USER_TOKEN_URL_FORMAT, null, null, HttpRequestGeneric.RequestType.HTTP_GET_CONCUR);

        handler.execute(req);
    }

    public void getRefreshToken(FragmentActivity activity, String refreshToken, String concurConsumerKey, String concurConsumerSecret, Procedure<HttpGenericResponse<JSONObject>> callback){


        HashMap<String, String> headerParams = new HashMap<>();
        headerParams.put("Accept", "application/json");

        // Here the refresh token and client credentials are sent as request parameters rather than
        // headers, and no Authorization header is set.
        Map<String, String> params = new HashMap<>();
        params.put("refresh_token", refreshToken);
        params.put("client_id", concurConsumerKey);
        params.put("client_secret", concurConsumerSecret);

        WebserviceHandler<JSONObject> handler = new WebserviceHandler(JSONObject.class, activity,
                false, false, false, false, headerParams,
                callback);

        String USER_TOKEN_URL_FORMAT = "https://www.concursolutions.com/net2/oauth2/getaccesstoken.ashx";

        HttpRequestGeneric req = new HttpRequestGeneric(USER_TOKEN_URL_FORMAT, params, null, HttpRequestGeneric.RequestType.HTTP_GET_CONCUR);

        handler.execute(req);
    }

    public void postReceipt(FragmentActivity activity, String token, String receiptJSON, Procedure<HttpGenericResponse<JSONObject>> callback){

        HashMap<String, String> headerParams = new HashMap<>();
        headerParams.put("Accept", "application/json");
        // The raw token gets the "OAuth " prefix here, so callers pass the bare token.
        headerParams.put("Authorization", "OAuth " + token);

        WebserviceHandler<JSONObject> handler = new WebserviceHandler(JSONObject.class, activity,
                false, false, false, false, headerParams,
                callback);

        String USER_TOKEN_URL_FORMAT = "https://www.concursolutions.com/api/v3.0/common/receipts";

        // There are no params, and the receipt JSON string is the body. This uses the plain
        // HTTP_POST type rather than a CONCUR-specific one.
        HttpRequestGeneric req = new HttpRequestGeneric(USER_TOKEN_URL_FORMAT,null, receiptJSON, HttpRequestGeneric.RequestType.HTTP_POST);

        handler.execute(req);
    }
}

/*
 * Holds the navigation arguments for the bridged web view fragment: the start URL, optional form
 * parameters with a force-post flag, the header text, the flow type and the done-button flag.
 * parseExtras must run before the getters, which otherwise return null or defaults. The model also
 * builds the auth token header and headers, choosing between an Authorization access token and an
 * App-Token session token by the cloud login feature flag. It also encodes the form body, starts a
 * silent re-login and builds the JavaScript command that closes a web dialog.
 */
package com.aa.android.webview;

import android.os.Build;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import com.aa.android.aabase.util.DebugLog;
import com.aa.android.feature.account.AAFeatureCloudLogin;
import com.aa.android.model.user.AAUser;
import com.aa.android.network.api.LoginApi;
import com.aa.android.network.domain.UserLoginInfo;
import com.aa.android.network.listeners.LoginRequestListener;
import com.aa.android.util.KeyValuePair;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class BridgedWebViewModel extends ViewModel {
    private static final String TAG = BridgedWebViewModel.class.getSimpleName();

    /**
     * Form parameters from the arguments. A token pair is appended when the user is logged in, and
     * buildFormData turns them into the POST body.
     */
    private ArrayList<KeyValuePair> initialPostData;
    private BridgedWebViewFlowType flowType = BridgedWebViewFlowType.DEFAULT;
    private boolean shouldForcePost;
    private String uriString;
    private String actionBarText;
    private boolean hasDoneButton;

    /**
     * Called by onCreateView(), parses the extras bundle into the fields in this model
     *
     * @param extras the fragment arguments, may be null
     */
    public void parseExtras(Bundle extras) {
        // With null extras every field keeps its default, so getUrl returns null.
        if (extras != null) {
            initialPostData = extras.getParcelableArrayList("com.aa.android.postdata");
            shouldForcePost = extras.getBoolean("com.aa.android.post", false);
            uriString = extras.getString("com.aa.android.uri");
            // On API 23 and up, SupportStatusCode=true is appended unless the page will be posted
            // with data. For example, "/page" becomes "/page?SupportStatusCode=true" and
            // "/page?a=1" becomes "/page?a=1&SupportStatusCode=true".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (uriString != null && (initialPostData == null || !shouldForcePost)) {
                    uriString += uriString.contains("?") ? "&" : "?";
                    uriString += "SupportStatusCode=true";
                }
            }

            DebugLog.d(TAG, "uriString: " + uriString);

            actionBarText = extras.getString("com.aa.android.webview_header");

            flowType = BridgedWebViewFlowType.fromString(extras.getString("flow_type"));

            hasDoneButton = extras.getBoolean("com.aa.android.has_done_button", false);

            //If there are form parameters, add the token header for authorization
            if (initialPostData != null && AAUser.getCurrentUser().isLoggedIn()) {
                initialPostData.add(getTokenHeader());
            }
        }
    }

    public void reLoginSilently(AAUser user, LoginRequestListener loginListener) {
        UserLoginInfo userLoginInfo;
        // A user who can auto-login is passed whole; otherwise the login info is built from the
        // login ID, account number and last name.
        if (user.canAutoLogin()) {
            userLoginInfo = new UserLoginInfo(user);
        } else {
            String firstName = "";
            userLoginInfo = new UserLoginInfo(user.getLoginId(),
                    user.getAANumber(), user.getLastName(),
                    firstName,
                    user.canAutoLogin());
        }

        LoginApi.login(userLoginInfo, loginListener);
    }

    private KeyValuePair getTokenHeader() {
        AAUser currentUser = AAUser.getCurrentUser();
        KeyValuePair tokenHeader;
        if (AAFeatureCloudLogin.useCloudLoginService()) {
            tokenHeader = new KeyValuePair("Authorization", currentUser.getAccessTokenHeader());
        } else {
            tokenHeader = new KeyValuePair("App-Token", currentUser.getLoginSessionToken());
        }
        return tokenHeader;
    }

    /**
     * Returns the current user's session token
     *
     * @return the token, or null if the user is not logged in
     */
    public String getSessionToken() {
        AAUser aaUser = AAUser.getCurrentUser();
        String token = null;
        // A user who is not logged in yields null, which tokensAreBlank treats as blank.
        if (AAUser.getCurrentUser().isLoggedIn()) {
            token = getCorrectSessionToken(aaUser);
        }
        return token;
    }

    private String getCorrectSessionToken(AAUser aaUser) {
        return AAFeatureCloudLogin.useCloudLoginService() ? aaUser.getAccessToken() : aaUser.getLoginSessionToken();
    }

    /**
     * @return true if there is no usable session token
     */
    boolean tokensAreBlank() {
        String token = getSessionToken();
        // StringUtils.isBlank counts null, empty and whitespace-only tokens as blank.
        return StringUtils.isBlank(token);
    }

    Map<String, String> getAdditionalHeaders() {
        Map<String, String> headers = new HashMap<>();
        AAUser currentUser = AAUser.getCurrentUser();
        if (AAFeatureCloudLogin.useCloudLoginService()) {
            headers.put("Authorization", currentUser.getAccessTokenHeader());
        } else {
            headers.put("App-Token", currentUser.getLoginSessionToken());
        }
        return headers;
    }

    byte[] buildFormData() {
        String formData = "";
        // Only called when shouldPostUrl is true, so the list is non-null. Pairs (a, "1 2") and
        // (b, x) give "a=1+2&b=x&", because URLEncoder turns a space into a plus sign.
        for (KeyValuePair pair : initialPostData) {
            formData = formData.concat(encodeFormValue(pair.getKey()) + "=" + encodeFormValue(pair.getValue()) + "&");
        }
        return formData.getBytes();
    }

    private static String encodeFormValue(Object value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported by the platform; the fallback returns the value unencoded.
            return String.valueOf(value);
        }
    }

    /**
     * Builds the bridge message to close a dialog
     */
    String buildCloseDialogMessage() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("name", "bridgeWebCloseDialog");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON is placed inside a single-quoted JavaScript string, giving
        // aacomAppBridgeObj.nativeAppToAacom('{"name":"bridgeWebCloseDialog"}');
        String command = "aacomAppBridgeObj.nativeAppToAacom('" + jsonObject + "');";
        DebugLog.d(TAG, command);
        return command;
    }

    public String getUrl() {
        return uriString;
    }


    String getActionBarTitle() {
        return actionBarText;
    }

    //only post if forcePost boolean set in Extras bundle, and we actually have some parameters to insert into the form we are posting
    boolean shouldPostUrl() {
        return shouldForcePost && null != initialPostData;
    }


    BridgedWebViewFlowType getFlowType() {
        return flowType;
    }

    boolean hasDoneButton() {
        return hasDoneButton;
    }

    /**
     * Updated by the fragment's setActionBarTitle, so getActionBarTitle returns the latest title
     * rather than the one from the arguments.
     */
    void setActionBarTitle(String actionBarText) {
        this.actionBarText = actionBarText;
    }

}

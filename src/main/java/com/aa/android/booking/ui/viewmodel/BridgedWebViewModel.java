/*
 * Holds the state behind a web page that talks to a native bridge: the URL, header text, flow
 * type, button flags and optional form data to POST. parseExtras fills this state from a launch
 * Bundle and has to run before the getters and form-data builders, which otherwise see nulls and
 * defaults. When an authentication handler is present, it supplies the Authorization value and a
 * silent reauthentication. The reauthentication subscription is held in a CompositeDisposable that
 * onCleared clears. shouldPostWithAuth also turns on forced posting, so calling it changes what
 * shouldPostUrl returns afterwards.
 */
package com.aa.android.booking.ui.viewmodel;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import com.aa.android.aabase.util.DebugLog;
import com.aa.android.authentication.BridgeAuthenticationHandler;
import com.aa.android.authentication.UserManager;
import com.aa.android.util.KeyValuePair;
import com.aa.android.util.WebViewUtil;
import com.aa.android.webview.BridgedWebViewFlowType;
import com.aa.dataretrieval2.AAAuthResult;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;
import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class BridgedWebViewModel extends ViewModel {
    private static final String TAG = BridgedWebViewModel.class.getSimpleName();

    /**
     * Null when injected as null or when the no-arg constructor is used; every method that reads
     * it checks for null and falls back to an empty token or a failed reauth.
     */
    @Nullable
    private BridgeAuthenticationHandler authenticationHandler;
    private String uriString;
    /**
     * Starts as DEFAULT and is replaced in parseExtras by whatever fromString maps the flow_type
     * extra to.
     */
    private BridgedWebViewFlowType flowType = BridgedWebViewFlowType.DEFAULT;
    private boolean postWithAuth;
    /**
     * Null unless the Bundle carried post data; for a logged-in user parseExtras appends an
     * Authorization pair, so the token is form-encoded along with the other fields.
     */
    private ArrayList<KeyValuePair> initialPostData;
    private String actionBarText;
    private boolean lockActionBarText;
    private boolean shouldForcePost;
    private boolean hasDoneButton;
    private boolean retryLoadingContent = false;
    /**
     * Collects reauthentication subscriptions so onCleared can drop them when the ViewModel is
     * destroyed.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public BridgedWebViewModel(
        @Nullable BridgeAuthenticationHandler authenticationHandler
    ) {
        this.authenticationHandler = authenticationHandler;
    }

    /**
     * Leaves authenticationHandler null, so tokensAreBlank returns true and reLoginSilently
     * reports failure at once.
     */
    public BridgedWebViewModel() {
    }

    public String getActionBarTitle() {
        return actionBarText;
    }

    public BridgedWebViewFlowType getFlowType() {
        return flowType;
    }

    public boolean getRetryLoadingContent() {
        return retryLoadingContent;
    }

    public String getUrl() {
        return uriString;
    }

    public boolean hasDoneButton() {
        return hasDoneButton;
    }

    public void setActionBarTitle(String title) {
        actionBarText = title;
    }

    public void setPostWithAuth(boolean value){
        postWithAuth = value;
    }

    public void setRetryLoadingContent(boolean value){
        retryLoadingContent = value;
    }

    public boolean shouldLockHeaderText() {
        return lockActionBarText;
    }

    public boolean shouldPostUrl() {
        // True only when forced posting was requested, by the extra or by shouldPostWithAuth, and
        // post data exists.
        return shouldForcePost && initialPostData != null;
    }

    public boolean tokensAreBlank() {
        // A missing handler counts as blank, as does a null, empty or whitespace-only access
        // token.
        return (authenticationHandler == null || StringUtils.isBlank(authenticationHandler.getAccessToken()));
    }

    /**
     * Wraps the JSON in single quotes inside a JavaScript call, giving
     * aacomAppBridgeObj.nativeAppToAacom('{"name":"bridgeWebCloseDialog"}'); for the web view to
     * evaluate.
     */
    public String buildCloseDialogMessage() {
        JSONObject msgObj = new JSONObject();
        try {
            msgObj.put("name", "bridgeWebCloseDialog");
        } catch (JSONException e) {
            DebugLog.e(TAG, "unable to build message JSON", e);
        }

        String command = "aacomAppBridgeObj.nativeAppToAacom('" + msgObj + "');";

        DebugLog.d(TAG, command);

        return command;
    }

    /**
     * Joins URL-encoded pairs as key=value&, so the result always ends in "&", e.g. a=1&b=2&.
     * An empty list gives an empty array. initialPostData must be non-null.
     */
    public byte[] buildFormData() {
        String data = "";
        for (KeyValuePair nameValuePair : initialPostData) {
            data = data.concat(encodeFormValue(nameValuePair.getKey()) + "=" + encodeFormValue(nameValuePair.getValue()) + "&");
        }

        // getBytes uses the platform default charset, but URL-encoded text with = and & is plain
        // ASCII, so the bytes match the string.
        return data.getBytes();
    }

    /**
     * Same joining as buildFormData but returned as text; pairs x=1 and y="a b" yield x=1&y=a+b&.
     */
    public String buildFormDataString() {
        String data = "";
        for (KeyValuePair nameValuePair : initialPostData) {
            data = data.concat(encodeFormValue(nameValuePair.getKey()) + "=" + encodeFormValue(nameValuePair.getValue()) + "&");
        }
        return data;
    }

    /**
     * String.valueOf turns a null key or value into the text null before encoding; UTF-8 is a
     * required charset on every Java platform, so the raw-text fallback is not expected to run.
     */
    private static String encodeFormValue(Object value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

    /**
     * With no handler the Authorization value is an empty string rather than a missing pair.
     */
    private KeyValuePair getTokenHeader() {
        String token = "";

        if (authenticationHandler != null) {
            token = authenticationHandler.getAccessTokenHeader();
        }

        return new KeyValuePair("Authorization", token);
    }

    /**
     * Returns a map with exactly one Authorization entry, empty when there is no handler, for use
     * as extra request headers.
     */
    public Map<String, String> getAdditionalHeaders() {
        Map<String, String> headers = new HashMap<>();

        String token = "";
        if (authenticationHandler != null) {
            token = authenticationHandler.getAccessTokenHeader();
        }

        headers.put("Authorization", token);

        return headers;
    }

    public void parseExtras(Bundle bundle) {
        if (bundle != null) {
            // Read before the URL check below, because whether post data exists decides if the
            // status code is appended.
            initialPostData = bundle.getParcelableArrayList("com.aa.android.postdata");
            shouldForcePost = bundle.getBoolean("com.aa.android.post", false);
            postWithAuth = bundle.getBoolean("com.aa.android.postWithAuth", false);
            uriString = bundle.getString("com.aa.android.uri");
            //Unless the url will be posted with the initial post data, append the support status code to the url.
            if (uriString != null && (initialPostData == null || (!shouldForcePost && !postWithAuth))) {
                // Example cases: with no post data the code is appended whatever the flags; with
                // post data and either shouldForcePost or postWithAuth set, the URL stays as
                // given; with post data and both flags false, it is still appended.
                uriString = WebViewUtil.addSupportStatusCodeToUrl(uriString);
            }
            DebugLog.d(TAG, "uriString: " + uriString);
            actionBarText = bundle.getString("com.aa.android.webview_header");
            lockActionBarText = bundle.getBoolean("com.aa.android.lock_webview_header", false);
            // Unlike the other extras, the flow_type key has no com.aa.android prefix.
            flowType = BridgedWebViewFlowType.fromString(bundle.getString("flow_type"));
            hasDoneButton = bundle.getBoolean("com.aa.android.has_done_button", false);

            // Runs after the URL decision, so the added token pair never affects it, and the pair
            // is added only for a logged-in user.
            if (initialPostData != null && UserManager.INSTANCE.isLoggedIn()){
                initialPostData.add(getTokenHeader());
            }
        }
    }

    /**
     * Triggers a re-login and will let you know the result in onReauthComplete
     */
    public void reLoginSilently( ReauthListener reauthListener){
        // Without a handler the listener hears failure at once, with no exception.
        if (authenticationHandler !=null){
            authenticationHandler.reauthenticate()
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new Observer<AAAuthResult>() {
                      @Override
                      public void onSubscribe(@NonNull Disposable d) {
                          // Kept so onCleared can cancel a reauth still in flight when the screen
                          // goes away.
                          disposables.add(d);
                      }
                      @Override
                      public void onNext(@NonNull AAAuthResult aaAuthResult) {
                          // Each emitted result is passed on with its own success flag and
                          // throwable.
                          reauthListener.onReauthComplete(aaAuthResult.getSuccess(), aaAuthResult.getThrowable());
                      }
                      @Override
                      public void onError(@NonNull Throwable e) {
                          // An error is reported as a failure carrying that throwable.
                          reauthListener.onReauthComplete(false,e);
                      }
                      @Override
                      public void onComplete() {
                      }
                  });
        } else {
            reauthListener.onReauthComplete(false,null);
        }
    }

    @Override
    protected void onCleared() {
        // clear disposes the current subscriptions but, unlike dispose, still accepts new ones.
        disposables.clear();
        super.onCleared();
    }

    /**
     * When postWithAuth is set this forces shouldForcePost to true, so shouldPostUrl may become
     * true after this call; postWithAuth true with no post data returns false but still sets that
     * flag.
     */
    public boolean shouldPostWithAuth(){
        if(postWithAuth){
            shouldForcePost = true;
        }
        return postWithAuth && (initialPostData != null) && UserManager.INSTANCE.isLoggedIn();
    }

    /**
     * exception is null on the no-handler path and otherwise whatever the auth result or error
     * carried.
     */
    public interface ReauthListener {
        void onReauthComplete(Boolean result, @Nullable Throwable exception);
    }
}

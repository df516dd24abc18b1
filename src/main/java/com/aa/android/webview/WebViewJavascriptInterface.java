/*
 * Parses the bridge messages and dispatches them. The WebView calls aacomToNativeApp on a thread
 * of its own, not the UI thread, so that method only posts the raw string to a main-looper
 * handler. handleMessage then runs there: it parses the JSON, picks a listener call by the message
 * name, and turns the data object into model objects where needed. The public lockActionBarText
 * flag is the state shared with the screen; it keeps page titles out of both SET_TITLE and
 * UPDATE_HEADER messages.
 */
package com.aa.android.webview;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.aa.android.webview.model.AppUpdateHeader;
import com.aa.android.webview.model.BridgeActionBarState;
import com.aa.android.webview.model.BridgeWebStatus;
import com.aa.android.webview.model.FinishPageReservationInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The bridge object the app's web pages call (web to app direction; the app answers through
 * aacomAppBridgeObj.nativeAppToAacom). A page posts one JSON message {"name": ..., "data": ...};
 * each name is handed to the {@link JavascriptInterfaceListener} on the main thread.
 */
public class WebViewJavascriptInterface {

    /**
     * AAWebView registers this object under this name, so page scripts reach it as the global
     * aacomAppBridge.
     */
    public static final String INTERFACE_NAME = "aacomAppBridge";

    /**
     * These are the values of the "name" field that handleMessage switches on; a name that matches
     * none of them is ignored.
     */
    static final String SET_TITLE = "bridgeAppSetTitle";
    static final String UPDATE_HEADER = "bridgeAppUpdateHeader";
    static final String ACTION_BAR_STATE = "bridgeAppActionBarState";
    static final String SHOW_LOADING = "bridgeAppShowLoading";
    static final String HIDE_LOADING = "bridgeAppHideLoading";
    static final String SPINNER_FOR_NEXT_PAGE = "bridgeAppSpinnerForNextPage";
    static final String WEB_STATUS = "bridgeWebStatus";
    static final String SESSION_EXPIRED = "bridgeWebSessionExpired";
    static final String DIALOG_OPENED = "bridgeWebOpenDialog";
    static final String DIALOG_CLOSED = "bridgeWebCloseDialog";
    static final String FINISH_PAGE = "bridgeWebFinishPage";

    private final JavascriptInterfaceListener listener;
    /**
     * Bound to the main looper, so every listener call runs on the UI thread whatever thread the
     * page called from.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * While true the page can't change the action bar title (the screen keeps its own).
     */
    public boolean lockActionBarText = false;

    public WebViewJavascriptInterface(JavascriptInterfaceListener listener) {
        this.listener = listener;
    }

    @JavascriptInterface
    public void aacomToNativeApp(final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                handleMessage(message);
            }
        });
    }

    void handleMessage(String message) {
        // With no listener there is nothing to notify. A null message returns here, and a
        // malformed one is dropped silently in the catch below.
        if (listener == null || message == null) {
            return;
        }
        JSONObject json;
        try {
            json = new JSONObject(message);
        } catch (JSONException e) {
            return;
        }
        // optString gives "" for a missing name, so the switch never sees null and falls through
        // to default.
        String name = json.optString("name");
        JSONObject data = json.optJSONObject("data");
        // A missing or non-object data becomes an empty object, so every opt call below yields its
        // default ("" or false).
        if (data == null) {
            data = new JSONObject();
        }
        switch (name) {
            case SET_TITLE:
                if (!lockActionBarText) {
                    listener.setActionBarTitle(data.optString("title"));
                }
                break;
            case UPDATE_HEADER:
                AppUpdateHeader header = AppUpdateHeader.fromJson(data);
                // When locked, only the message (the title) is cleared; the buttons are still
                // applied, so the screen keeps its own title.
                if (lockActionBarText) {
                    header.setMessage(null);
                }
                listener.updateActionBarState(header);
                // onHomeActionDisplayed exists only on WebViewListener, so a listener that doesn't
                // implement it never hears of the home action.
                if (header.hasHome() && listener instanceof WebViewListener) {
                    ((WebViewListener) listener).onHomeActionDisplayed(header.getHomeUrl());
                }
                break;
            case ACTION_BAR_STATE:
                // An absent state reads as "", which valueOf rejects just like an unknown name;
                // both cases are caught below.
                try {
                    listener.updateActionBarState(BridgeActionBarState.valueOf(data.optString("state")));
                } catch (IllegalArgumentException ignored) {
                    // unknown state: nothing to change
                }
                break;
            case SHOW_LOADING:
                listener.showLoading();
                break;
            case HIDE_LOADING:
                listener.hideLoading();
                break;
            case SPINNER_FOR_NEXT_PAGE:
                // A missing "show" flag reads as false, so no spinner is shown for the next page.
                listener.setShowSpinnerForNextPage(data.optBoolean("show"));
                break;
            case WEB_STATUS:
                listener.handleWebStatus(BridgeWebStatus.fromJson(data));
                break;
            case SESSION_EXPIRED:
                listener.onSessionExpired();
                break;
            case DIALOG_OPENED:
                listener.onWebDialogOpened();
                break;
            case DIALOG_CLOSED:
                listener.onWebDialogClosed();
                break;
            case FINISH_PAGE:
                listener.showFinishPage(FinishPageReservationInfo.fromJson(data));
                break;
            default:
                break;
        }
    }
}

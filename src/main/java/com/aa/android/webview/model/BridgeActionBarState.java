package com.aa.android.webview.model;

/**
 * Action bar states the bridged web pages (and the web view screens themselves) ask for. Each one
 * is turned into an {@link AppUpdateHeader} by {@link AppUpdateHeader#fromBridgeActionBarState}.
 */
public enum BridgeActionBarState {
    SHOW_NEW_SEARCH_BUTTON,
    HIDE_NEW_SEARCH_BUTTON,
    DIALOG_OPEN,
    POPUP_WINDOW
}

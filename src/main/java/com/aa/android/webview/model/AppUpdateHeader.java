/*
 * Value object for the action bar of a bridged web view, built in one of two ways. fromJson reads
 * a bridgeAppUpdateHeader message, and fromBridgeActionBarState maps one of the older single-state
 * messages. The bridge may clear the message before handing the header on, and the screen reads
 * the flags through the has/is getters.
 */
package com.aa.android.webview.model;

import androidx.annotation.Nullable;

import org.json.JSONObject;

/**
 * The buttons and title the action bar of a bridged web view shows, as the page reports them
 * (back, cancel, new search, home, a message) plus whether a web dialog or popup window is open.
 */
public class AppUpdateHeader {

    private boolean back;
    private boolean cancel;
    private boolean newSearch;
    private boolean home;
    /**
     * Set only by fromJson; it is null when the page sent no homeUrl or sent JSON null.
     */
    private String homeUrl;
    private String message;
    private boolean dialogOpen;
    /**
     * Only fromBridgeActionBarState and setIsPopupWindow set this; fromJson leaves it false.
     */
    private boolean popupWindow;

    public AppUpdateHeader() {
    }

    /**
     * Leaves homeUrl null and dialogOpen and popupWindow false.
     */
    public AppUpdateHeader(boolean back, boolean cancel, boolean newSearch, boolean home, String message) {
        this.back = back;
        this.cancel = cancel;
        this.newSearch = newSearch;
        this.home = home;
        this.message = message;
    }

    /**
     * The header the older state messages stand for. The title is kept from the previous header.
     */
    public static AppUpdateHeader fromBridgeActionBarState(@Nullable AppUpdateHeader previous, BridgeActionBarState state) {
        AppUpdateHeader header = new AppUpdateHeader();
        // The title survives the state change, while every flag starts false.
        if (previous != null) {
            header.message = previous.message;
        }
        if (state == null) {
            return header;
        }
        // For example, SHOW_NEW_SEARCH_BUTTON gives back plus newSearch, and DIALOG_OPEN gives
        // cancel plus dialogOpen. A state not listed here leaves every flag false.
        switch (state) {
            case SHOW_NEW_SEARCH_BUTTON:
                header.back = true;
                header.newSearch = true;
                break;
            case HIDE_NEW_SEARCH_BUTTON:
                header.back = true;
                break;
            case DIALOG_OPEN:
                header.cancel = true;
                header.dialogOpen = true;
                break;
            case POPUP_WINDOW:
                header.cancel = true;
                header.popupWindow = true;
                break;
        }
        return header;
    }

    /**
     * Reads the header a page sends as JSON, e.g.
     * {"back":true,"cancel":false,"newSearch":true,"home":false,"homeUrl":"","message":"Title"}.
     */
    public static AppUpdateHeader fromJson(JSONObject json) {
        // Missing booleans read as false. The has/isNull guards keep a missing or JSON-null
        // message as Java null, because optString would turn JSON null into the text "null".
        AppUpdateHeader header = new AppUpdateHeader(
                json.optBoolean("back"),
                json.optBoolean("cancel"),
                json.optBoolean("newSearch"),
                json.optBoolean("home"),
                json.has("message") && !json.isNull("message") ? json.optString("message") : null);
        header.homeUrl = json.has("homeUrl") && !json.isNull("homeUrl") ? json.optString("homeUrl") : null;
        // dialogOpen is read from the JSON, but popupWindow is not.
        header.dialogOpen = json.optBoolean("dialogOpen");
        return header;
    }

    public boolean hasBack() {
        return back;
    }

    public boolean hasCancel() {
        return cancel;
    }

    public boolean hasNewSearch() {
        return newSearch;
    }

    public boolean hasHome() {
        return home;
    }

    public String getHomeUrl() {
        return homeUrl;
    }

    public boolean hasMessage() {
        // An empty message counts as no message, the same as null.
        return message != null && !message.isEmpty();
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isDialogOpen() {
        return dialogOpen;
    }

    public void setDialogOpen(boolean dialogOpen) {
        this.dialogOpen = dialogOpen;
    }

    public boolean isPopupWindow() {
        return popupWindow;
    }

    public void setIsPopupWindow(boolean popupWindow) {
        this.popupWindow = popupWindow;
    }
}

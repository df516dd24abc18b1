/* Stand-in for the push and in-app messaging SDK (com.urbanairship, not served by any registry): members the app calls, in-memory only. */
package com.urbanairship.iam;

/**
 * Records how a shown in-app message ended: one of four resolution types, carrying a button only
 * for button clicks.
 */
public class ResolutionInfo {
    public static final String RESOLUTION_BUTTON_CLICK = "button_click";
    public static final String RESOLUTION_MESSAGE_CLICK = "message_click";
    public static final String RESOLUTION_USER_DISMISSED = "user_dismissed";
    public static final String RESOLUTION_TIMED_OUT = "timed_out";

    private final String type;
    private final ButtonInfo buttonInfo;

    private ResolutionInfo(String type, ButtonInfo buttonInfo) { this.type = type; this.buttonInfo = buttonInfo; }

    public static ResolutionInfo buttonPressed(ButtonInfo info) { return new ResolutionInfo(RESOLUTION_BUTTON_CLICK, info); }
    public static ResolutionInfo messageClicked() { return new ResolutionInfo(RESOLUTION_MESSAGE_CLICK, null); }
    public static ResolutionInfo dismissed() { return new ResolutionInfo(RESOLUTION_USER_DISMISSED, null); }
    public static ResolutionInfo timedOut() { return new ResolutionInfo(RESOLUTION_TIMED_OUT, null); }

    public String getType() { return type; }
    public ButtonInfo getButtonInfo() { return buttonInfo; }
}

package com.aa.android.serveraction.model

/** The server's actionType values. */
enum class ServerActionActionType(val detail: String) {
    ALERT("alert"),
    ALERT_FULL_SCREEN_LIST("alertFullScreenList"),
    FULL_SCREEN_INFO("fullScreenInfo"),
    EMBEDDED_UI("embeddedUi"),
    LOG_ANALYTICS("logAnalytics"),
    OPEN_URL("openUrl"),
    SAVE_TO_DISK("saveToDisk"),
    CUSTOM("custom")
}

/** The server's alertType values; any other alert is an information alert. */
enum class ServerActionAlertType(val detail: String) {
    SUCCESS("success"),
    WARNING("warning")
}

/** The server's actionName values of custom actions; any other one terminates the flow. */
enum class ServerActionCustomAction(val detail: String) {
    CONTINUE("continue"),
    OPEN_READY_TO_FLY_HUB("openReadyToFlyHub")
}

/** Kinds of embedded views; the server's "tripInfoView" is the only one shown. */
enum class ServerActionUiType {
    TRIP_INFO_VIEW,
    NONE
}

/** Text color of an embedded trip info view; unknown names give DEFAULT. */
enum class ForegroundColor {
    DEFAULT,
    ACTIONABLE;

    companion object {
        @JvmStatic
        fun fromString(name: String?): ForegroundColor =
            values().firstOrNull { it.name.equals(name, ignoreCase = true) } ?: DEFAULT
    }
}

/** Background of an embedded trip info view; unknown names give CLEAR. */
enum class BackgroundColor {
    CLEAR;

    companion object {
        @JvmStatic
        fun fromString(name: String?): BackgroundColor =
            values().firstOrNull { it.name.equals(name, ignoreCase = true) } ?: CLEAR
    }
}

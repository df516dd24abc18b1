package com.aa.android.overlay.listener

/**
 * A screen that shows global alerts (maintenance and outage overlays). It keeps the listener that
 * the GlobalAlertInjector makes for it, so the same listener is reused across its lifecycle.
 */
interface GlobalAlertOwner {
    var globalAlertListener: DefaultGlobalAlertListener?
}

package com.aa.android.webview

/**
 * Opens the URL of the "com.aa.android.url" extra in a custom tab and finishes when the user comes
 * back. The same flow as [ChromeCustomTabsTransparentActivity]; only the window theme (manifest)
 * differs: this one is shown as a regular screen while the tab starts.
 */
class ChromeCustomTabsActivity : ChromeCustomTabsTransparentActivity()

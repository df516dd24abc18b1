package com.aa.android.ui.american.util

/**
 * The bridge through which themed screens hand results to other modules (set on
 * [ThemesUtils.themesBridge]). The same contract as [com.aa.android.util.ThemesBridgeInterface].
 */
interface ThemesBridgeInterface : com.aa.android.util.ThemesBridgeInterface

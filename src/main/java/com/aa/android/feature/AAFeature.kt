package com.aa.android.feature

/**
 * The base of the app's features. Each feature class declares how relevant it is now (0 = off)
 * in its own terms (getRelevancy with the data it needs), and its native instance decides that
 * from its feature toggles and that data.
 */
abstract class AAFeature

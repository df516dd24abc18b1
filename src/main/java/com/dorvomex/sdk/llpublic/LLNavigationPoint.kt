package com.dorvomex.sdk.llpublic

/**
 * Start or end of a route: a POI (LLNavigationPointForPOI) or a position on a level
 * (LLNavigationPointForPosition).
 */
abstract class LLNavigationPoint

/*
 * Names a navigation endpoint by POI identifier, as an LLNavigationPoint subtype.
 */
package com.dorvomex.sdk.llpublic

data class LLNavigationPointForPOI(val poiID:String): LLNavigationPoint()

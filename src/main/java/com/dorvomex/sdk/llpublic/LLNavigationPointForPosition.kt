/*
 * Names a navigation endpoint by coordinates and level identifier instead of POI.
 */
package com.dorvomex.sdk.llpublic

data class LLNavigationPointForPosition(
    val name: String,
    val latitude: Double,
    val longitude: Double,
    val levelID: String
) : LLNavigationPoint()

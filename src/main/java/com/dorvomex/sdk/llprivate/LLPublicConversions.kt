package com.dorvomex.sdk.llprivate

import com.dorvomex.sdk.llpublic.LLBuilding
import com.dorvomex.sdk.llpublic.LLLatLng
import com.dorvomex.sdk.llpublic.LLLevel
import com.mapbox.mapboxsdk.geometry.LatLng

// Conversions between the SDK's objects and the public LL* wrappers.

fun mapboxLatLngToLLatLng(latLng: LatLng?): LLLatLng? = latLng?.let { LLLatLng(it) }

fun llLatLngToMapboxLatLng(llLatLng: LLLatLng?): LatLng? = llLatLng?.let { LatLng(it.latitude, it.longitude) }

fun levelToLLLevel(level: Level?): LLLevel? = level?.let { LLLevel(it) }

fun levelsToLLLevels(levels: List<Level>): List<LLLevel> = levels.map { LLLevel(it) }

fun buildingsToLLBuildings(buildings: List<Building>): List<LLBuilding> = buildings.map { LLBuilding(it) }

/**
 * Number of search result POIs per level; null when there are no search results.
 */
fun calculateResultCountByLevel(searchResultPOIs: List<POI>?): Map<Level, Int>? =
    searchResultPOIs?.groupingBy { it.level }?.eachCount()

/**
 * 0.0..1.0 alpha as the 0..255 alpha of a Drawable.
 */
fun floatAlphaToIntAlpha(alpha: Float): Int = (alpha.coerceIn(0f, 1f) * 255).toInt()

private val ANALYTICS_USER_PROPERTY_KEY_REGEX = Regex("^[A-Za-z][A-Za-z0-9_]{0,127}$")

/**
 * 1 to 128 letters, digits or underscores, starting with a letter.
 */
fun isValidAnalyticsUserPropertyKey(key: String): Boolean = ANALYTICS_USER_PROPERTY_KEY_REGEX.matches(key)

/**
 * Null (removes the property) or at most 128 characters.
 */
fun isValidAnalyticsUserPropertyValue(value: String?): Boolean = value == null || value.length <= ANALYTICS_USER_PROPERTY_MAX_LENGTH

/*
 * Provides stateless top-level helpers for the SDK: Gson and org.json conversion, unit and time
 * arithmetic, geographic comparison and distance, Android view, keyboard and dialog setup, HTTP
 * client setup, and file I/O. Most functions stand alone, but several are layered. The
 * nearly-equal checks for LatLng, Point and LineString all reduce to nearlyEqual. The disk writers
 * funnel into writeInputStreamToDisk, and the asset-version checks into
 * compareAssetVersionNumbers. Failures reach llLogFailure either directly or through
 * llFaultTolerantCoroutineExceptionHandler. The host-app helpers read package data through
 * getPackageInfo, which needs llConfig to supply an application context.
 */
package com.dorvomex.sdk.llprivate

import android.Manifest
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager

import androidx.core.content.pm.PackageInfoCompat
import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.dorvomex.sdk.BuildConfig
import com.dorvomex.sdk.R
import com.dorvomex.sdk.llpublic.LLPOI
import com.mapbox.geojson.Feature
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.geometry.LatLng

import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileReader
import java.io.InputStream
import java.io.OutputStream
import java.net.MalformedURLException
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.regex.Pattern

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Runs block with instance as receiver only when it is a T; otherwise throws
 * IllegalArgumentException. A null instance is rejected unless T itself is nullable.
 */
inline fun <reified T> tryCast(instance: Any?, block: T.() -> Unit) {
    if (instance !is T) throw IllegalArgumentException("Unexpected type for instance |$instance|")
    instance.block()
}

/**
 * Treats the number as epoch milliseconds; a Double is truncated toward zero by toLong, so 1500.9
 * becomes 1500 ms.
 */
fun expirationAnyToDate(expiration: Any): Date {
    return when(expiration) {
        is Long -> Date(expiration)
        is Int -> Date(expiration.toLong())
        is Double -> Date(expiration.toLong())
        else -> throw IllegalArgumentException("Unhandled type for expiration date |$expiration| of type |${expiration.javaClass}|")
    }
}

/**
 * Returns the primary locale of the context's current configuration.
 */
fun locale(context: Context): Locale {
    val configuration = context.resources.configuration
    return configuration.locale
}

/**
 * The whole string becomes the language field, so "fr" gives French with no country or variant
 * parsed out.
 */
fun parseLocale(localeAsString: String): Locale {
    return Locale(localeAsString)
}

/**
 * Numeric and boolean values are written bare; everything else, including Char, is treated as
 * needing quotes.
 */
fun doesValueRequireQuotesInJSON(value: Any): Boolean =
    when(value) {
        is Byte, is Double, is Float, is Int, is Long, is Short, is Boolean -> false
        else -> true
    }

/**
 * "a.b.c" yields [a, b, c]; consecutive dots such as "a..b" produce an empty middle segment.
 */
fun splitDotNotation(key: String): List<String> {
    return if (key.contains(".")) {
        key.split(".")
    } else {
        listOf(key)
    }
}

/**
 * Returns null both when the key is missing and when it maps to JSON null, so callers cannot tell
 * these cases apart.
 */
fun extractStringPropertyIfExists(jsonObject: JsonObject, key: String): String? {
    return if (jsonObject.has(key)) {
        val jsonElement = jsonObject[key]
        if (jsonElement.isJsonNull) {
            null
        } else jsonElement.asString
    } else null
}

/**
 * The default is used only when the key is absent; a key present with JSON null or a non-boolean
 * value is handed to Gson's asBoolean instead.
 */
fun extractBooleanPropertyIfExists(jsonObject: JsonObject, key: String, defaultValue: Boolean): Boolean {
    return if (jsonObject.has(key)) {
        jsonObject[key].asBoolean
    } else defaultValue
}

/**
 * A null argument becomes the string "null".
 */
fun convertAnyToString(x: Any?) = if (x is String) x else x.toString()

/**
 * Gson reads JSON numbers into a raw map as Double, so {"n":1} comes out as "n" -> "1.0"; nested
 * objects and arrays become their toString text.
 */
fun jsonObjectToHashMapOfStringKeysAndValues(jsonObject: JsonObject?): Map<String, String> {
    return jsonObjectToHashMap(jsonObject).mapKeys { convertAnyToString(it.key) }.mapValues { convertAnyToString(it.value) }
}

/**
 * A null object yields an empty map rather than throwing; otherwise Gson builds a fresh HashMap
 * with untyped values.
 */
fun jsonObjectToHashMap(jsonObject: JsonObject?): Map<*, *> {
    return if (jsonObject != null) {
         Gson().fromJson(jsonObject, HashMap::class.java) as HashMap<*, *>
        }
        else emptyMap<Any, Any>()
    }

@Suppress("UNCHECKED_CAST")
fun jsonArrayToList(jsonArray: JsonArray?): List<Any> {
    return if (jsonArray != null) {
        Gson().fromJson(jsonArray, List::class.java) as List<Any>
    }
    else {
        emptyList()
    }
}

/**
 * The platform API level of the running device.
 */
fun getAndroidVersionCode() = android.os.Build.VERSION.SDK_INT

/**
 * PackageInfoCompat merges the major and minor version codes into one Long, so this works across
 * API levels.
 */
fun getHostAppVersionCode(): Long = PackageInfoCompat.getLongVersionCode(getPackageInfo())

fun getHostAppVersionName(): String = getPackageInfo().versionName

fun getHostAppClassAppName(): String = getPackageInfo().applicationInfo.className

@Suppress("UNCHECKED_CAST")
fun extractJsonPropertyAsStringListIfExists(jsonObject: JsonObject, key: String): List<String> {
    return if (jsonObject.has(key)) {
        jsonObject[key].asJsonArray.map { it.asString }
    } else emptyList()
}

fun getLocusMapsAndroidSDKVersionName() = BuildConfig.locusMapsAndroidSDKVersionName
fun getLocusMapsAndroidSDKVersionCode() = BuildConfig.locusMapsAndroidSDKVersionCode.toInt()

/**
 * Checks that edges form an unbroken chain from origin to destination by peeling off the head edge
 * and recursing on the tail, with the head's destination as the tail's origin. Example: [A->B,
 * B->C] from A to C checks A->B, then [B->C] from B to C, giving true. An empty path is always
 * false, and recursion depth equals the path length.
 */
fun isPathFromOriginToDestination(path: List<NavEdge>, originNavNode: NavNode, destinationNavNode: NavNode): Boolean {
    return if (path.isEmpty()) {
        false
    }
    else if (path.size == 1) {
        path[0].originNavNode == originNavNode && path[0].destinationNavNode == destinationNavNode
    }
    else {
        val headEdge = path[0]
        val tailEdges = path.subList(1, path.size)
        isPathFromOriginToDestination(listOf(headEdge), originNavNode, headEdge.destinationNavNode) && isPathFromOriginToDestination(tailEdges, headEdge.destinationNavNode, destinationNavNode)
    }
}

/**
 * Calendar reports Sunday as 1 and Saturday as 7, so this returns 0 for Sunday through 6 for
 * Saturday.
 */
internal fun todaysDayOfWeekZeroBased(): Int {
    return Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1
}

/**
 * Inner clause lists are joined with ", ", outer groups with "; ", and the whole is wrapped in
 * brackets. An example result is "[Mon 9-17, Tue 9-17; Sat 10-14]". Null hours or null clauses
 * give "".
 */
fun weeklyOperatingHoursToString(weeklyOperatingHours: WeeklyOperatingHours?): String {
    return weeklyOperatingHours?.clauses?.joinToString(prefix = "[", postfix = "]", separator = "; ") { hoursClauses ->
        hoursClauses.joinToString(transform = { hoursClause -> hoursClause.day + " " + hoursClause.hours })
    } ?: ""
}

/**
 * Coroutines launched with this in their context send uncaught exceptions to llLogFailure rather
 * than to the thread's default handler.
 */
val llFaultTolerantCoroutineExceptionHandler: CoroutineExceptionHandler =
    object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            llLogFailure(exception)
        }
    }

@Suppress("unused")
internal fun isNotExpired(date: Date): Boolean {
    return date.after(Calendar.getInstance().time)
}

/**
 * An empty list yields true.
 */
internal fun allFilesExist(files: List<File>): Boolean {
    return files.all { it.exists() }
}

/**
 * Negative seconds move the date backwards; the input Date is not modified.
 */
internal fun plusSeconds(date: Date, seconds: Long): Date {
    return Date(seconds * 1000 + date.time)
}

@SuppressLint("MissingPermission")
internal fun isNetworkAvailable(context: Context): Boolean {
    val connectivityPermission = Manifest.permission.ACCESS_NETWORK_STATE
    val checkResult = context.packageManager.checkPermission(connectivityPermission, context.packageName)
    return if (checkResult == PackageManager.PERMISSION_GRANTED) {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val netInfo = connectivityManager.allNetworkInfo
        for (ni in netInfo) {
            if (ni.isConnectedOrConnecting) {
                return true
            }
        }
        false
    } else {
        false
    }
}

/**
 * Uses a new formatter per call in UTC with millisecond precision and a literal Z suffix;
 * SimpleDateFormat is not thread-safe, so none is shared.
 */
fun generateTimestamp(): String {
    val pattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    val simpleDateFormat = SimpleDateFormat(pattern, Locale.US)
    simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
    return simpleDateFormat.format(Date())
}

internal fun generateUUID(): String =
    UUID.randomUUID().toString()

internal fun generateAnalyticsEventsTimestamp(): String {
    return generateTimestamp()
}

internal fun generateAnalyticsEventsUUID(): String = generateUUID()

/**
 * Multiplies by screen density and truncates: at density 2.0, 10.3 dp gives 20.6, then 20.
 */
internal fun dpToPX(c: Context, pxValue: Double): Int {
    val r: Resources = c.resources
    val px = pxValue * r.displayMetrics.density
    return px.toInt()
}

/**
 * Same dp conversion as dpToPX through TypedValue, also truncated toward zero by toInt.
 */
fun dipToPx(c: Context, dipValue: Float): Int {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, c.resources.displayMetrics).toInt()
}

/**
 * No rounding is applied, so the result can be fractional.
 */
fun pxToDP(c: Context, pxValue: Double): Double {
    val r = c.resources
    return pxValue / r.displayMetrics.density
}

internal fun minutesToMillis(minutes: Long): Long {
    return minutes * 60 * 1000
}

/**
 * Integer division truncates at each step: 119999 ms gives 119 s, then 1 minute.
 */
internal fun millisToMinutes(millis: Long): Long {
    return (millis / 1000) / 60
}

/**
 * The upper bound is excluded: 5 in [0, 5) is false, while iIsInRangeII(5, 0, 5) is true.
 */
internal fun iIsInRangeIE(i: Long, lowerInclusive: Long, upperExclusive: Long): Boolean {
    return i in lowerInclusive until upperExclusive
}

internal fun iIsInRangeII(i: Long, lowerInclusive: Long, upperInclusive: Long): Boolean {
    return i in lowerInclusive..upperInclusive
}

/**
 * Returns the builder unbuilt so callers can add more before build(). Retrofit rejects a base URL
 * with a path that does not end in "/". When doLogHTTP is set, a custom OkHttp client logs full
 * request and response bodies; otherwise Retrofit's default client is used.
 */
fun configureRetrofit(baseURL: String): Retrofit.Builder {
    val retrofit = Retrofit
        .Builder()
        .baseUrl(baseURL)
        .addConverterFactory(GsonConverterFactory.create())
    if (llConfig().doLogHTTP) {
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.BODY
        val httpClient = OkHttpClient.Builder()
        httpClient.addInterceptor(logging)
        val okHttpClient = httpClient.build()
        retrofit.client(okHttpClient)
    }
    return retrofit
}

/**
 * Set conversion keeps first-occurrence order: [3, 1, 3, 2] becomes [3, 1, 2].
 */
fun <T> toUniqueList(list: List<T>): List<T> {
    return list.toSet().toList()
}

fun allQueueSubtypesByType(llState: LLState): Map<QueueType, List<QueueSubtype>> {
    // Requires llState.venue to be set; the !! throws NullPointerException otherwise.
    return llState.venue!!.queueTypes.associateWith{queueType -> queueType.queueSubtypes}
}

fun getLocalizedResources(context: Context, desiredLocale: Locale): Resources {
    // The configuration is copied before setLocale so the caller's context keeps its own locale;
    // only the new configuration context is localized.
    var conf: Configuration = context.resources.configuration
    conf = Configuration(conf)
    conf.setLocale(desiredLocale)
    val localizedContext = context.createConfigurationContext(conf)
    return localizedContext.resources
}

internal fun llLogFailure(throwable: Throwable) {
    // Posts to the main thread so the listener is always called there. A null cause logs an empty
    // string. The catch keeps a throwing listener from escaping the coroutine.
    @Suppress("DeferredResultUnused")
    GlobalScope.launch(Dispatchers.Main) {
        try {
            Log.d(TAG, Log.getStackTraceString(throwable))
            Log.d(TAG, Log.getStackTraceString(throwable.cause))
            llPublicDI().onFailureListener?.onFailure(throwable)
        } catch (e: Throwable) {
            Log.d(TAG, Log.getStackTraceString(e))
        }
    }
}

internal fun llLogWarning(throwable: Throwable) {
    // Mirrors llLogFailure but notifies the warning listener instead.
    @Suppress("DeferredResultUnused")
    GlobalScope.launch(Dispatchers.Main) {
        try {
            Log.d(TAG, Log.getStackTraceString(throwable))
            Log.d(TAG, Log.getStackTraceString(throwable.cause))
            llPublicDI().onWarningListener?.onWarning(throwable)
        } catch (e: Throwable) {
            Log.d(TAG, Log.getStackTraceString(e))
        }
    }
}

/**
 * Suspends until the analytics listener has handled the event.
 */
suspend fun logAnalyticsEvent(event: String) {
    llPrivateDI().onAnalyticsEventListener.onAnalyticsEvent(event)
}

/**
 * Reads line by line and drops the line terminators, so "a\nb" becomes "ab"; the stream is closed
 * afterwards by use.
 */
fun inputStreamToString(inputStream: InputStream): String {
    val stringBuilder = StringBuilder()
    inputStream.bufferedReader().use { bufferedReader ->
        bufferedReader.forEachLine { line ->
            stringBuilder.append(line)
        }
    }
    return stringBuilder.toString()
}

/**
 * True if any list entry is within epsilon of latLng in both latitude and longitude separately; an
 * empty list gives false.
 */
fun isLatLngInLatLngList(latLng: LatLng, latLngs: List<LatLng>, epsilon: Double): Boolean {
    return latLngs.any { nearlyEqual(it.latitude, latLng.latitude, epsilon) && nearlyEqual(it.longitude, latLng.longitude, epsilon) }
}

/**
 * The bound is inclusive: 1.0 and 1.5 with epsilon 0.5 count as equal.
 */
fun nearlyEqual(x: Double, y: Double, epsilon: Double): Boolean {
    return abs(x - y) <= epsilon
}

internal fun latLngNearlyEqual(x: LatLng, y: LatLng, epsilon: Double): Boolean {
    return nearlyEqual(x.latitude, y.latitude, epsilon) &&
            nearlyEqual(x.longitude, y.longitude, epsilon)
}

/**
 * Compares index by index, so equal lists in a different order are unequal; two empty lists are
 * equal.
 */
internal fun latLngsNearlyEqual(latLngs1: List<LatLng>, latLngs2: List<LatLng>, epsilon: Double): Boolean {
    if (latLngs1.size != latLngs2.size) return false
    return (latLngs1.indices).all { latLngNearlyEqual(latLngs1[it], latLngs2[it], epsilon) }
}

/**
 * Only the first two entries are compared, and lists shorter than two throw
 * IndexOutOfBoundsException.
 */
fun pointsNearlyEqual(p1: List<Double>, p2: List<Double>, epsilon: Double): Boolean {
    return (nearlyEqual(p1[0], p2[0], epsilon) && nearlyEqual(p1[1], p2[1], epsilon))
}

fun pointsNearlyEqual(p1: Point, p2: Point, epsilon: Double): Boolean {
    // Coordinates are ordered longitude then latitude, matching the GeoJSON order on both sides.
    val p1Coordinates = listOf(p1.longitude(), p1.latitude())
    val p2Coordinates = listOf(p2.longitude(), p2.latitude())
    return (pointsNearlyEqual(p1Coordinates, p2Coordinates, epsilon))
}

fun pointsNearlyEqual(l1: LineString, l2: LineString, epsilon: Double): Boolean {
    if (l1.coordinates().size != l2.coordinates().size) {
        return false
    }
    // Coordinates are compared pairwise in order, so a reversed line with the same points is
    // unequal.
    return (l1.coordinates().indices).all { pointsNearlyEqual(l1.coordinates()[it], l2.coordinates()[it], epsilon) }
}

/**
 * Point coordinates are swapped into LatLng's latitude-first order. A LineString with no
 * coordinates throws IndexOutOfBoundsException, and any other geometry type throws
 * IllegalArgumentException.
 */
fun latLngsForFeaturesMatchingCriteria(features: List<Feature>, criteria: (it: Feature) -> Boolean): List<LatLng> =
    features.filter(criteria)
        .map { feature ->
            when (val geometry = feature.geometry()) {
                is LineString -> {
                    // pick just the first one
                    val lineStringFirstLongLatCoordinate = geometry.coordinates()[0]
                    LatLng(lineStringFirstLongLatCoordinate.latitude(), lineStringFirstLongLatCoordinate.longitude())
                }
                is Point -> LatLng(geometry.latitude(), geometry.longitude())
                else -> throw IllegalArgumentException("unhandled type in latLngsForFeaturesMatchingCriteria")
            }
        }.distinct()

// Haversine distance
fun distanceInMeters(latLng1: LatLng, latLng2: LatLng): Double {
    val lat1 = latLng1.latitude
    val lng1 = latLng1.longitude
    val lat2 = latLng2.latitude
    val lng2 = latLng2.longitude

    // Uses the equatorial radius 6378.137 km, with degrees converted to radians inline. Example:
    // points one degree of latitude apart give c ≈ 0.017453 rad and d ≈ 111.32 km, returned as
    // about 111319 m.
    val earthRadius = 6378.137 //radius of earth in Km
    val dLat: Double = lat2 * Math.PI / 180 - lat1 * Math.PI / 180
    val dLng: Double = lng2 * Math.PI / 180 - lng1 * Math.PI / 180
    val a = sin(dLat / 2) * sin(dLat / 2) +
            cos(lat1 * Math.PI / 180) * cos(lat2 * Math.PI / 180) *
            sin(dLng / 2) * sin(dLng / 2)
    val c = 2 * atan2(sqrt(a), sqrt(1 - a))
    val d = earthRadius * c
    return d * 1000 // meters
}

fun showKeyboardAndRequestFocus(view: View) {
    // The view takes focus first because the input method only attaches to a focused view.
    view.requestFocus()
    val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.showSoftInput(view, 0)
}

fun hideKeyboard(view: View) {
    view.clearFocus()
    // The window token identifies the window whose keyboard is hidden, so the view must still be
    // attached.
    val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Returns a ValueAnimator repeat count: 3 when the config prevents endless animations, otherwise
 * INFINITE.
 */
fun maybeRepeatAnimationInfinitely(): Int {
    return if (llConfig().preventInfinitelyRepeatingAnimations) {
        3
    } else {
        ValueAnimator.INFINITE
    }
}

fun extractLatLngFromJsonArray(jsonArray: JsonArray): LatLng {
    // Expects latitude at index 0 and longitude at index 1, the reverse of GeoJSON Point order.
    return LatLng(jsonArray[0].asDouble, jsonArray[1].asDouble)
}

fun loadBitmapDrawableFromFile(file: File): BitmapDrawable {
    // The file stream is closed by use once the drawable is decoded, and the application context's
    // resources set its density.
    return FileInputStream(file).use { inputStream -> BitmapDrawable(llConfig().requireApplicationContext().resources
        , inputStream) }
}

fun convertJSONObjectToGsonJsonObject(jsonObject: JSONObject): JsonObject {
    // Converts by serializing to text and reparsing; the input must serialize to a JSON object, or
    // asJsonObject throws.
    return JsonParser.parseString(jsonObject.toString()).asJsonObject
}

@Throws(JSONException::class)
fun convertGsonJsonObjectToJSONObject(jsonObject: JsonObject): JSONObject {
    // Converts by serializing the Gson object and parsing it with org.json.
    return JSONObject(jsonObject.toString())
}

internal fun arePOIsEqual(poi1: POI?, poi2: POI?): Boolean {
    // Two nulls match, one null does not, and two POIs match only by id, ignoring all other
    // fields.
    return if (poi1 == null && poi2 == null) {
        return true
    } else if (poi1 == null || poi2 == null) {
        return false
    } else {
        poi1.id == poi2.id
    }
}

internal fun areLLLocationEqual(llLocation1: LLLocation?, llLocation2: LLLocation?): Boolean {
    // Only radius and name are compared; other location fields are ignored.
    return (llLocation1 == null && llLocation2 == null) ||
            (llLocation1 != null && llLocation2 != null &&
                    llLocation1.radius == llLocation2.radius &&
                    llLocation1.name == llLocation2.name)
}

/**
 * Compares latLng by its equals and level by equality; both null counts as equal.
 */
internal fun areLatLngLevelEqual(latLngLevel1: LatLngLevel?, latLngLevel2: LatLngLevel?): Boolean {
    return (latLngLevel1 == null && latLngLevel2 == null) ||
            (latLngLevel1 != null && latLngLevel2 != null &&
                    latLngLevel1.latLng == latLngLevel2.latLng &&
                    latLngLevel1.level == latLngLevel2.level)
}

@Suppress("unused")
fun nullOrBlank(s: String?): Boolean {
    return s == null || s.isBlank()
}

/**
 * Inserts accountID directly into the regex and captures the part between the account prefix and
 * the archive suffix; for account "abc", "android-abc-v1.tar.xz" captures "v1".
 */
fun mapPackPattern(accountID: String): Pattern {
    return Pattern.compile("^android-$accountID-(.+).tar.xz$")
}

/**
 * find() suffices because the pattern from mapPackPattern is anchored at both ends.
 */
fun doesPathMatchPattern(path: String, pattern: Pattern): Boolean {
    return pattern.matcher(path).find()
}

/**
 * Doubles are rounded to the nearest Int with halves going up, so 2.5 gives 3; NaN makes
 * roundToInt throw.
 */
fun forceToInt(x: Any) = when (x) {
    is Int -> x
    is Double -> x.roundToInt()
    else -> throw IllegalArgumentException("Cannot force |$x| to be an integer because it is type |${x::class.java.name}|")
}

/**
 * Returns the current wall-clock time in milliseconds.
 */
internal fun reportTimeTaken(description: String, timeStarted: Long): Long {
    return System.currentTimeMillis()
}

internal fun isURLValid(url: String?): Boolean {
    // URL parsing rejects null and unknown protocols; toURI also rejects text such as spaces that
    // URL accepts. Any exception yields false.
    return try {
        URL(url).toURI()
        true
    } catch (e: Exception) {
        false
    }
}

fun getPackageInfo(): PackageInfo {
    // Looks up the host app's own package with no extra flags, using the application context from
    // llConfig.
    return llConfig().requireApplicationContext().packageManager.getPackageInfo(llConfig().requireApplicationContext().packageName, 0)
}

fun loadJSONStringFromFile(file: File): String {
    var s = ""
    // Appends a newline after every line including the last, unlike inputStreamToString, which
    // drops all line breaks.
    BufferedReader(FileReader(file)).use { br ->
        var line: String?
        val sb = StringBuilder()
        while (br.readLine().also { line = it } != null) {
            sb.append(line)
            sb.append('\n')
        }
        s = sb.toString()
    }
    return s
}

@Throws(MalformedURLException::class)
fun stripPathOffOfURL(urlString: String): String {
    val url = URL(urlString)
    // Removes as many trailing characters as the URL's path is long; for a path "/a/b" the last
    // four characters go, leaving scheme, host and port.
    return urlString.subSequence(0, urlString.length - url.path.length).toString()
}


/**
 * Plain lexicographic String comparison: "1.2" versus "1.10" is positive because '2' sorts after
 * '1'.
 */
fun compareAssetVersionNumbers(assetVersionX: String, assetVersionY: String): Int {
    return assetVersionX.compareTo(assetVersionY)
}

@Suppress("unused")
fun assetVersionXIsNewerThanOrEqualToY(assetVersionX: String, assetVersionY: String): Boolean {
    return compareAssetVersionNumbers(assetVersionX, assetVersionY) >= 0
}

fun assetVersionXIsNewerThanY(assetVersionX: String, assetVersionY: String): Boolean {
    return compareAssetVersionNumbers(assetVersionX, assetVersionY) > 0
}

/**
 * Splits on commas and trims each part: "a, b ,c" gives [a, b, c], and an empty string gives one
 * empty element.
 */
fun parseCustomActionValue(customActionValue: String): List<String> {
    return customActionValue.split(",").map { it.trim() }
}

/**
 * Each call creates a new LiveData holding false; callers do not share an instance.
 */
fun mldF() = MutableLiveData<Boolean>(false)

fun initDialogProperties(dialog: Dialog?) {
    @Suppress("SENSELESS_COMPARISON")
    if (dialog != null) {
        // Lets the dialog close on a back press or a touch outside it.
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        if (dialog.window != null) {
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Android requires requestFeature before content is added, so this must run before the
            // dialog's content view is set.
            dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        }
    }
}

/**
 * Prefixes the token with a lowercase "bearer " and a single space.
 */
fun formatAuthTokenAsBearerToken(authToken: String): String {
    return "bearer $authToken"
}

fun removeDiacriticalMarks(value: String): String {
    // Replaces characters one for one through the lookup map, so the length never changes and
    // unmapped characters pass through unchanged.
    val sb = StringBuilder(value)
    for (i in value.indices) {
        val baseCharacter = MAP_OF_CHARACTERS_WITH_DIACRITICAL_MARKS_TO_BASE_CHARACTERS[sb[i]]
        if (baseCharacter != null) {
            sb.setCharAt(i, baseCharacter)
        }
    }
    return sb.toString()
}

@Suppress("UNCHECKED_CAST")
fun <K, V> reverseLookup(map: Map<K, V>, entry: V): K? =
    map.entries.associate { (k, v) -> v to k }[entry]

fun listOfPOIsToListOfLLPOIs(poiList: List<POI>): List<LLPOI> =
    poiList.map { poi: POI -> LLPOI(poi) }

internal fun writeResponseBodyToDisk(file: File, body: ResponseBody) {
    // The body's byte stream is consumed and closed by writeInputStreamToDisk.
    writeInputStreamToDisk(file, body.byteStream())
}

fun writeInputStreamToDisk(file: File, inputStream: InputStream) {
    // Copies in 4096-byte chunks after creating missing parent directories, truncating any
    // existing file. The finally block closes the input stream as well as the output, so the
    // caller gives up ownership of inputStream even when a read or write fails.
    var outputStream: OutputStream? = null
    try {
        val buffer = ByteArray(4096)
        file.parentFile?.mkdirs()
        outputStream = FileOutputStream(file)
        while (true) {
            val read = inputStream.read(buffer)
            if (read == -1) {
                outputStream.flush()
                break
            }
            outputStream.write(buffer, 0, read)
        }
    } finally {
        inputStream.close()
        outputStream?.close()
    }
}

fun writeStringToDisk(file: File, string: String) {
    // The string is encoded as UTF-8 before writing.
    writeInputStreamToDisk(file, ByteArrayInputStream(string.toByteArray(Charsets.UTF_8)))
}

internal fun getInstallID() = LLSharedPreferences().loadStringSharedPreference(R.string.ll_shared_preferences_key_install_id)

fun exp2(x: Double): Double {
    // Returns 2 to the power x: 3.0 gives 8.0 and -1.0 gives 0.5.
    return 2.0.pow(x)
}

fun calculateApplicationViewHeight(anyViewInTheApplication: View): Int {
    val rect = Rect()
    // Uses the window's visible display frame, so areas the system covers, such as the status bar,
    // are not counted.
    anyViewInTheApplication.getWindowVisibleDisplayFrame(rect)
    return rect.bottom - rect.top
}

internal fun getResources() = llConfig().requireApplicationContext().resources

internal fun measuredHeight(child: View): Int {
    // Adds vertical margins only when the layout params carry margins; the result depends on a
    // completed measure pass.
    return when (val params = child.layoutParams) {
        is ViewGroup.MarginLayoutParams -> child.measuredHeight + params.topMargin + params.bottomMargin
        else -> child.measuredHeight
    }
}

fun getResourceIdentifier(context: Context, assetName: String, resourceType: String): Int {
    // Drops a ".png" suffix so "icon.png" looks up "icon"; getIdentifier returns 0 when no
    // resource matches.
    val resourceName = if (assetName.endsWith(".png")) assetName.removeSuffix(".png") else assetName
    return context.resources.getIdentifier(resourceName, resourceType, context.packageName)
}

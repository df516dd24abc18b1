/*
 * Shared helpers for the chat SDK cover four areas: view animations that collapse, expand and fade
 * views; conversions between org.json objects, Kotlin maps, strings and Gson trees; color parsing;
 * and small display measurements. Collapse and expand rewrite layoutParams.height on each frame of
 * a custom Animation, then call a done callback. Fades use the view property animator. All delayed
 * work goes through one main-looper Handler, so runAfterDelay and removeCallback act on the same
 * queue. The JSON helpers chain together: convertJSONObject feeds mergeJSONObjects and
 * jsonObjectToString, and jsonObjectToString goes through gsonStringifyMap and mapToJSON.
 */
package com.dradalin.chatsdk.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.UiModeManager
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.Transformation
import androidx.annotation.ColorInt
import com.dradalin.chatsdk.ASAPPCaseStyle
import com.dradalin.chatsdk.ASAPPLog
import com.dradalin.chatsdk.R
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.Locale
import kotlin.math.max
import org.json.JSONException
import org.json.JSONObject

internal object ASAPPUtil {
    /**
     * convertSpToEm multiplies by this ratio, so 16 sp becomes 0.9984 em.
     */
    private const val EM_CONVERSION_RATIO = .0624
    private const val TAG = "ASAPPUtil"
    /**
     * Runnables posted here run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Null or blank text comes back unchanged. UPPER uses the default locale. START upper-cases
     * only the first character of each word and leaves the rest as they are, so "hello wORLD"
     * becomes "Hello WORLD".
     */
    fun applyCaseStyle(caseStyle: ASAPPCaseStyle, text: String?): String? {
        if (text.isNullOrBlank()) {
            return text
        }

        return when (caseStyle) {
            ASAPPCaseStyle.UPPER -> text.toUpperCase(Locale.getDefault())
            // Splitting is on single spaces only. Consecutive spaces produce empty tokens, which
            // pass through untouched, so the original spacing survives the join.
            ASAPPCaseStyle.START -> text.split(" ").joinToString(" ") {
                if (it.isNotEmpty()) {
                    it[0].uppercaseChar() + it.substring(1)
                } else {
                    it
                }
            }
            ASAPPCaseStyle.ORIGINAL -> text
        }
    }

    @Suppress("NOTHING_TO_INLINE")
    inline fun clamp(input: Double, minValue: Double, maxValue: Double): Double {
        return minOf(maxOf(input, minValue), maxValue)
    }

    fun collapse(view: View, dur: Long, done: () -> Unit) {
        // The start height is read from the last measure pass, so the view must already have been
        // measured and laid out.
        val initialHeight = view.measuredHeight
        val anim: Animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
                if (interpolatedTime == 1f) {
                    view.visibility = View.GONE
                } else {
                    // Height shrinks linearly in interpolated time: a 200 px view at 0.25 becomes
                    // 150 px.
                    view.layoutParams.height = initialHeight - (initialHeight * interpolatedTime).toInt()
                    view.requestLayout()
                }
            }

            // Returning true declares that this animation changes layout bounds.
            override fun willChangeBounds(): Boolean {
                return true
            }
        }
        anim.duration = dur
        anim.interpolator = AccelerateDecelerateInterpolator()
        anim.setAnimationListener(object : AnimationLightListener() {
            override fun onAnimationEnd(animation: Animation?) {
                done()
            }
        })
        view.startAnimation(anim)
    }

    // Returns null when the object is null or has no readable entries.
    fun convertJSONObject(data: JSONObject?): HashMap<String, Any>? {
        if (data == null) {
            return null
        }
        val map = HashMap<String, Any>()

        for (key in data.keys()) {
            try {
                val raw = data[key]
                map[key] = raw
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        // An empty object also yields null, so callers cannot tell an empty input from a null one.
        return if (map.isNotEmpty()) map else null
    }

    fun expand(view: View, dur: Long, done: () -> Unit) {
        val parentWidth = (view.parent as? View)?.width ?: 0
        // The view is measured at the parent's exact width with unbounded height to learn its
        // natural height. Without a View parent the width is 0.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // Height is set to 0 before the view becomes visible, so it grows from nothing instead of
        // flashing at full size.
        view.layoutParams.height = 0
        view.visibility = View.VISIBLE

        val targetHeight = view.measuredHeight
        val anim: Animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
                view.layoutParams.height =
                    if (interpolatedTime == 1f) ViewGroup.LayoutParams.WRAP_CONTENT else (targetHeight * interpolatedTime).toInt()
                view.requestLayout()
            }

            override fun willChangeBounds(): Boolean {
                return true
            }
        }
        anim.duration = dur
        anim.interpolator = AccelerateDecelerateInterpolator()
        anim.setAnimationListener(object : AnimationLightListener() {
            override fun onAnimationEnd(animation: Animation?) {
                done()
            }
        })
        view.startAnimation(anim)
    }

    fun fadeIn(view: View, dur: Long) {
        if (view.context == null) return
        // Alpha is reset to 0 before the view is made visible so the fade always starts from
        // transparent.
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1.0f).setInterpolator(AccelerateDecelerateInterpolator()).apply { duration = dur }
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (view.context == null) return
                    view.visibility = View.VISIBLE
                }
            }).start()
    }

    fun fadeOut(view: View, dur: Long, removeAfterFade: Boolean = false) {
        // Views that are already GONE are left alone.
        if (view.context == null || view.visibility == View.GONE) return
        view.alpha = 1f
        view.animate().alpha(0.0f).setInterpolator(AccelerateDecelerateInterpolator()).apply { duration = dur }
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (view.context == null) return
                    // INVISIBLE keeps the view's layout space, while GONE releases it. Alpha is
                    // then restored to 1 so a later visibility change shows the view opaque.
                    view.visibility = if (removeAfterFade) View.GONE else View.INVISIBLE
                    view.alpha = 1f
                }
            }).start()
    }

    fun getDeviceType(context: Context): ASAPPConstants.DeviceType {
        val uiManager: UiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager

        // The TV check runs first, so a TV reports DEVICE_TV even when the is_tablet resource is
        // true.
        val isTv = uiManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
        val isTablet = context.resources.getBoolean(R.bool.is_tablet)

        return when {
            isTv -> ASAPPConstants.DeviceType.DEVICE_TV
            isTablet -> ASAPPConstants.DeviceType.DEVICE_TABLET
            else -> ASAPPConstants.DeviceType.DEVICE_MOBILE
        }
    }

    fun getPartnerAppVersion(context: Context): String {
        val packageName = context.packageName
        val version = context.packageManager.getPackageInfo(packageName, 0).versionName
        // A null or empty version name is logged and returned as an empty string.
        return if (version.isNullOrEmpty()) {
            ASAPPLog.w(TAG, "(getPartnerAppVersion) Got empty partner version.")
            ""
        } else {
            version
        }
    }

    fun getPxFromDp(dp: Int, ctx: Context?): Int {
        if (ctx == null) return 0
        // The fractional pixel count is truncated: 10 dp at density 1.33 gives 13.3, which becomes
        // 13.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), ctx.resources.displayMetrics)
            .toInt()
    }

    fun mapToJSON(map: Map<out String?, Any?>?): JSONObject? {
        if (map == null) {
            return null
        }
        val json = JSONObject()
        for (itemKey in map.keys) {
            var item = map[itemKey]
            // Nested maps become nested JSON objects
            if (item is Map<*, *>) {
                @Suppress("UNCHECKED_CAST")
                item = ASAPPUtil.mapToJSON(item as Map<String?, Any?>)
            }
            // org.json's put with a null value removes the key, so null map entries are absent
            // from the result.
            json.put(itemKey, item)
        }
        return json
    }

    /**
     * Entries from object2 overwrite those from object1 on the same key, and the merge is shallow.
     * For example, {"a":1,"b":2} and {"b":3} give {"a":1,"b":3}.
     */
    fun mergeJSONObjects(object1: JSONObject, object2: JSONObject): JSONObject {
        val map1 = convertJSONObject(object1)
        val map2 = convertJSONObject(object2)

        val mergedHashMap = HashMap<String, Any>()

        if (map1 != null) {
            mergedHashMap.putAll(map1)
        }
        if (map2 != null) {
            mergedHashMap.putAll(map2)
        }

        return JSONObject(mergedHashMap)
    }

    /**
     * Both exception types thrown by Color.parseColor for bad input fall back to defaultColor,
     * which is gray unless given.
     */
    @ColorInt
    fun parseColor(colorString: String?, @ColorInt defaultColor: Int = Color.GRAY): Int {
        if (colorString == null) return defaultColor

        return try {
            Color.parseColor(colorString)
        } catch (ex: IllegalArgumentException) {
            ASAPPLog.d(TAG, "Unable to parse color: $colorString")
            defaultColor
        } catch (ex: StringIndexOutOfBoundsException) {
            ASAPPLog.d(TAG, "Unable to parse color: $colorString")
            defaultColor
        }
    }

    fun runAfterDelay(runnable: Runnable, delayInMilliseconds: Long) {
        // Any pending post of the same runnable is cancelled first, so repeated calls reschedule
        // it instead of queuing duplicates. A negative delay is clamped to 0.
        removeCallback(runnable)
        handler.postDelayed(runnable, max(delayInMilliseconds, 0))
    }

    @Suppress("NOTHING_TO_INLINE")
    inline fun clamp(input: Float, minValue: Float, maxValue: Float): Float {
        return minOf(maxOf(input, minValue), maxValue)
    }

    fun convertSpToEm(spValue: Float): Float {
        return (spValue * EM_CONVERSION_RATIO).toFloat()
    }

    fun getColorStateList(defaultColor: Int, pressedColor: Int, disabledColor: Int): ColorStateList {
        // ColorStateList uses the first state set that matches, so order matters. A disabled view
        // shows disabledColor even while pressed, and pressed or focused views share pressedColor.
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf(android.R.attr.state_focused),
            intArrayOf(android.R.attr.state_enabled)
        )
        val colors = intArrayOf(disabledColor, pressedColor, pressedColor, defaultColor)

        return ColorStateList(states, colors)
    }

    fun getCornerRadii(radii: Int = 0): FloatArray = getCornerRadii(radii, radii, radii, radii)

    fun getCornerRadii(
        topLeftRadius: Int = 0,
        topRightRadius: Int = 0,
        bottomRightRadius: Int = 0,
        bottomLeftRadius: Int = 0
    ): FloatArray {
        // Eight floats give an x and y radius per corner, in the order top-left, top-right,
        // bottom-right, bottom-left.
        return floatArrayOf(
            topLeftRadius.toFloat(), topLeftRadius.toFloat(),
            topRightRadius.toFloat(), topRightRadius.toFloat(),
            bottomRightRadius.toFloat(), bottomRightRadius.toFloat(),
            bottomLeftRadius.toFloat(), bottomLeftRadius.toFloat()
        )
    }

    fun getScreenWidth(context: Context?): Int {
        // A null context yields 0.
        return context?.resources?.displayMetrics?.widthPixels ?: 0
    }

    fun gsonStringifyMap(map: Map<out String?, Any?>?): String? {
        // The string is built by org.json through mapToJSON.
        return mapToJSON(map)?.toString()
    }

    fun isEmpty(list: List<Any?>?): Boolean {
        return list.isNullOrEmpty()
    }

    fun isLandscape(context: Context?): Boolean {
        return context != null && context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    fun jsonObjectToString(data: JSONObject?): String? {
        // Because convertJSONObject returns null for an empty object, an empty object yields null
        // rather than "{}".
        return gsonStringifyMap(convertJSONObject(data))
    }

    fun orgJSONObjectToJsonObject(json: org.json.JSONObject?): JsonObject? {
        return json?.let {
            // The object is serialized compactly and reparsed by Gson. The cast holds because a
            // JSONObject always serializes to a top-level object.
            JsonParser.parseString(json.toString(0)) as JsonObject
        }
    }

    fun removeCallback(runnable: Runnable) {
        // Only pending posts of this runnable on the shared handler are removed.
        handler.removeCallbacks(runnable)
    }
}

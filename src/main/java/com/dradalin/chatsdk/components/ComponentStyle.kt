/*
 * Holds the styling for one component, filled from JSON by Gson. withJSON reads padding and margin
 * from the raw JSON first, because those fields are transient and Gson skips them. Gson then fills
 * the serialized fields, and withJSON turns the color strings and edge values into the transient
 * fields. byCombining merges the style objects named by a space-separated class list in list
 * order, merges the inline attributes last, and then passes the result to withJSON.
 */
package com.dradalin.chatsdk.components

import androidx.annotation.ColorInt

import com.dradalin.chatsdk.ASAPPLog
import com.dradalin.chatsdk.TextType
import com.dradalin.chatsdk.utils.ASAPPUtil
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName

import org.json.JSONObject

import java.util.Arrays

internal class ComponentStyle {

  // Computed from the primitive members after deserialization
  @Transient
  var padding: ComponentStyleEdgeInsets? = null

  @Transient
  var margin: ComponentStyleEdgeInsets? = null

  var gravity: Gravity? = null

  var textType: TextType? = null

  var textAlign: TextAlign? = null

  var weight: Double = 0.0

  var height: Int = 0

  var width: Int = 0

  var align: Align? = null

  @SerializedName("color")
  var colorString: String? = null

  /**
   * Transient, so Gson leaves it at 0; withJSON sets it by parsing colorString.
   */
  @Transient
  @ColorInt
  var color: Int = 0

  @ColorInt var borderWidth: Int = 0

  @SerializedName("backgroundColor")
  var backgroundColorString: String? = null

  @Transient
  @ColorInt
  var backgroundColor: Int = 0

  @SerializedName("borderColor")
  var borderColorString: String? = null

  @Transient
  @ColorInt
  var borderColor: Int = 0

  var cornerRadius: Int = 0

  var buttonType: ButtonType? = null

  /**
   * The SerializedName values map lowercase JSON strings to these constants; Gson reads a string
   * that matches no constant as null.
   */
  enum class Align {
    @SerializedName("left")
    LEFT,
    @SerializedName("right")
    RIGHT,
    @SerializedName("center")
    CENTER,
    @SerializedName("fill")
    FILL
  }

  enum class Gravity {
    @SerializedName("top")
    TOP,
    @SerializedName("middle")
    MIDDLE,
    @SerializedName("bottom")
    BOTTOM,
    @SerializedName("fill")
    FILL
  }

  enum class TextAlign {
    @SerializedName("left")
    LEFT,
    @SerializedName("right")
    RIGHT,
    @SerializedName("center")
    CENTER,
    @SerializedName("justify")
    JUSTIFY
  }

  enum class ButtonType {
    @SerializedName("primary")
    PRIMARY,
    @SerializedName("secondary")
    SECONDARY,
    @SerializedName("textPrimary")
    TEXT_PRIMARY
  }

  companion object {

    private val TAG = ComponentStyle::class.java.simpleName

    /**
     * Build new [ComponentStyle] from JSON
     */
    fun withJSON(json: JSONObject?): ComponentStyle {
      val gson = GsonBuilder().create()
      // These are read before Gson runs because padding and margin can be given as an int, a
      // shorthand string or per-side keys, none of which Gson maps onto the transient fields.
      val paddingValues = getTopRightBottomLeftValues(json, "padding")
      val marginValues = getTopRightBottomLeftValues(json, "margin")
      // A null json becomes the string "null", which Gson reads as null, so the line below returns
      // a default ComponentStyle.
      val componentStyle = gson.fromJson(json.toString(), ComponentStyle::class.java)
      componentStyle?.run {
        backgroundColor = ASAPPUtil.parseColor(backgroundColorString)
        borderColor = ASAPPUtil.parseColor(borderColorString)
        color = ASAPPUtil.parseColor(colorString)
        padding = ComponentStyleEdgeInsets.withValues(paddingValues)
        margin = ComponentStyleEdgeInsets.withValues(marginValues)
      }
      return componentStyle ?: ComponentStyle()
    }

    fun byCombining(classStylesJSON: JSONObject?, className: String?, componentStyleJSON: JSONObject?): ComponentStyle {
      return withJSON(getCombinedStylesJSON(classStylesJSON, className, componentStyleJSON))
    }

    private fun getCombinedStylesJSON(
      componentClasses: JSONObject?,
      classes: String?,
      attributes: JSONObject?
    ): JSONObject {
      var combinedStylesJSON = JSONObject("{}")
      if (componentClasses != null && classes != null) {
        // Only trailing empty tokens are dropped; an empty token from a double space finds no
        // class object and is filtered out below.
        val classesSet = classes.split(" ").dropLastWhile { it.isEmpty() }.toTypedArray()

        classesSet
          .indices
          .map { componentClasses.optJSONObject(classesSet[it]) }
          .filterNotNull()
          .forEach { combinedStylesJSON = ASAPPUtil.mergeJSONObjects(combinedStylesJSON, it) }
      }
      // Attributes are merged after every class style, so they are applied last.
      return if (attributes != null) ASAPPUtil.mergeJSONObjects(combinedStylesJSON, attributes) else combinedStylesJSON
    }

    /**
     * Returns [top, right, bottom, left], or null when none of the base key or the four side keys
     * is present.
     */
    private fun getTopRightBottomLeftValues(
      style: JSONObject?,
      key: String?
    ): ArrayList<Int>? {
      if (style == null) {
        return null
      }

      if (key == null) {
        return null
      }

      val fourKeys = arrayOf(
          key,
          key + "Top",
          key + "Right",
          key + "Bottom",
          key + "Left"
      )

      var hasAny = false

      for (fourKey in fourKeys) {
        if (style.has(fourKey)) {
          hasAny = true
          break
        }
      }

      if (!hasAny) {
        return null
      }

      // default values
      val results = ArrayList(Arrays.asList(0, 0, 0, 0))

      // optInt also converts numeric strings, so both 8 and "8" set all four sides to 8. A
      // multi-value string such as "4 8" cannot be converted, returns -1 and goes to the string
      // branch.
      if (style.optInt(key, -1) != -1) { // value passed as padding "x"
        val intVal = style.optInt(key)
        results[0] = intVal
        results[1] = intVal
        results[2] = intVal
        results[3] = intVal
      } else if (style.optString(key).isNotEmpty()) {

        val arr = style.optString(key).split(" ").dropLastWhile { it.isEmpty() }.toTypedArray()

        val list = mutableListOf<Int>()

        // A token that cannot be parsed counts as 0 and keeps its position, so "4 x" gives 4 and
        // 0.
        for (i in arr) {
          var value = 0

          try {
            value = Integer.parseInt(i)
          } catch (e: NumberFormatException) {
            ASAPPLog.w(TAG, "Cannot parse: '$i'", e)
          }

          list.add(value)
        }

        when {
          // The sides expand in CSS order: "4 8" gives top and bottom 4 with right and left 8, and
          // "1 2 3" gives top 1, right and left 2, bottom 3. Values past the fourth are ignored,
          // and an empty list leaves all zeros.
          list.size == 1 -> {
            results[0] = list[0]
            results[1] = list[0]
            results[2] = list[0]
            results[3] = list[0]
          }
          list.size == 2 -> {
            results[0] = list[0]
            results[1] = list[1]
            results[2] = list[0]
            results[3] = list[1]
          }
          list.size == 3 -> {
            results[0] = list[0]
            results[1] = list[1]
            results[2] = list[2]
            results[3] = list[1]
          }
          list.size > 3 -> {
            results[0] = list[0]
            results[1] = list[1]
            results[2] = list[2]
            results[3] = list[3]
          }
        }
      }

      // custom top
      if (style.has(fourKeys[1])) {
        // Side keys override the shorthand whatever order they appear in. A value that is not
        // numeric keeps the shorthand result, so a paddingTop of "x" leaves the top unchanged.
        results[0] = style.optInt(fourKeys[1], results[0])
      }

      // custom right
      if (style.has(fourKeys[2])) {
        results[1] = style.optInt(fourKeys[2], results[1])
      }

      // custom bottom
      if (style.has(fourKeys[3])) {
        results[2] = style.optInt(fourKeys[3], results[2])
      }

      // custom left
      if (style.has(fourKeys[4])) {
        results[3] = style.optInt(fourKeys[4], results[3])
      }

      return results
    }
  }
}

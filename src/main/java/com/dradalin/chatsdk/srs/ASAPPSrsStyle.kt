/*
 * Turns one JSON style object into a list of typed style items and then applies those items to
 * Android views. fromJSON reads every typed key except the eight margin and padding sides. It then
 * rebuilds those sides from the "margin"/"padding" shorthand plus the per-side keys, always as
 * four items together. addStyleToView takes a style built that way and styles the view in order:
 * text settings, then background or button type, then LinearLayout params (size, weight, gravity,
 * margins), then padding. Every lookup goes through styleItemByType, which returns the first
 * stored item of a type.
 */
package com.dradalin.chatsdk.srs

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import com.dradalin.chatsdk.ASAPPLog
import com.dradalin.chatsdk.ASAPPTextTypeManager
import com.dradalin.chatsdk.TextType
import com.dradalin.chatsdk.components.ComponentStyle
import com.dradalin.chatsdk.srs.ASAPPSrsStyle.Type.*
import com.dradalin.chatsdk.utils.ASAPPUtil
import com.dradalin.chatsdk.utils.getControlBackground
import com.dradalin.chatsdk.utils.getControlSecondary
import com.dradalin.chatsdk.utils.getSeparatorColor
import com.dradalin.chatsdk.utils.getComponentBorderRadius
import com.dradalin.chatsdk.views.ASAPPBaseTextView
import com.dradalin.chatsdk.views.ASAPPButton
import com.dradalin.chatsdk.views.ASAPPDrawerView
import com.dradalin.chatsdk.views.ASAPPImageView
import com.dradalin.chatsdk.views.ASAPPLabelView
import com.dradalin.chatsdk.views.ASAPPProgressBarView
import com.dradalin.chatsdk.views.ASAPPRadioButtonContainerView
import com.dradalin.chatsdk.views.ASAPPRadioButtonItemView
import com.dradalin.chatsdk.views.ASAPPSRSV2SliderView
import com.dradalin.chatsdk.views.ASAPPScrollView
import com.dradalin.chatsdk.views.ASAPPSeparatorView
import com.dradalin.chatsdk.views.ASAPPStackView
import com.dradalin.chatsdk.views.ASAPPTableView
import com.dradalin.chatsdk.views.ASAPPTextInput
import com.dradalin.chatsdk.views.ASAPPTextView
import org.json.JSONObject

/**
 * Holds the parsed style items; the constructor is private, so instances come only from fromJSON.
 */
internal class ASAPPSrsStyle private constructor() {

    companion object {

        /**
         * Tag passed to ASAPPLog when a margin or padding part is not an integer.
         */
        val TAG: String = ASAPPSrsStyle::class.java.simpleName

        fun fromJSON(jsonObject: JSONObject): ASAPPSrsStyle {
            val style = ASAPPSrsStyle()

            // Every Type is visited, so INVALID and BUTTON_TYPE keys are also stored, as strings,
            // when the JSON has them.
            for (type in Type.values()) {
                // The side keys are skipped here because the shorthand pass below adds them.
                // Reading them here as well would store a second item of the same type, and
                // styleItemByType only ever returns the first.
                if (type == MARGIN_BOTTOM ||
                    type == MARGIN_LEFT ||
                    type == MARGIN_RIGHT ||
                    type == MARGIN_TOP ||
                    type == PADDING_BOTTOM ||
                    type == PADDING_LEFT ||
                    type == PADDING_RIGHT ||
                    type == PADDING_TOP
                ) {
                    continue
                }

                if (jsonObject.has(type.toString())) {
                    // The getter is chosen by the type's ValueType, e.g. "width" is read with
                    // optInt and "weight" with optDouble.
                    when (type.getValueType()) {
                        ValueType.STRING -> {
                            val value = jsonObject.optString(type.toString())
                            val item = ASAPPSrsStyleItem(type, value)
                            style.addStyleItem(item)
                        }
                        ValueType.INT -> {
                            val value = jsonObject.optInt(type.toString())
                            val item = ASAPPSrsStyleItem(type, value)
                            style.addStyleItem(item)
                        }
                        ValueType.DOUBLE -> {
                            val value = jsonObject.optDouble(type.toString())
                            val item = ASAPPSrsStyleItem(type, value)
                            style.addStyleItem(item)
                        }
                    }
                }
            }

            // Handle margin attributes
            if (jsonObject.has("margin")
                || jsonObject.has(MARGIN_BOTTOM.toString())
                || jsonObject.has(MARGIN_LEFT.toString())
                || jsonObject.has(MARGIN_RIGHT.toString())
                || jsonObject.has(MARGIN_TOP.toString())
            ) {
                // Any one of these keys produces all four items, with missing sides at 0. For
                // example, only "marginTop": 5 gives top 5 and right, bottom and left 0. This is
                // what lets addMarginsToLayoutParams use !! on the other three sides.
                val marginValues = getTopRightBottomLeftValues(jsonObject, "margin")
                style.addStyleItem(ASAPPSrsStyleItem(MARGIN_TOP, marginValues[0]))
                style.addStyleItem(ASAPPSrsStyleItem(MARGIN_RIGHT, marginValues[1]))
                style.addStyleItem(ASAPPSrsStyleItem(MARGIN_BOTTOM, marginValues[2]))
                style.addStyleItem(ASAPPSrsStyleItem(MARGIN_LEFT, marginValues[3]))
            }

            // Handle padding attributes
            if (jsonObject.has("padding")
                || jsonObject.has(PADDING_BOTTOM.toString())
                || jsonObject.has(PADDING_LEFT.toString())
                || jsonObject.has(PADDING_RIGHT.toString())
                || jsonObject.has(PADDING_TOP.toString())
            ) {
                // Same four-at-once rule as margins, which setViewPadding relies on for its !!
                // lookups.
                val paddingValues = getTopRightBottomLeftValues(jsonObject, "padding")
                style.addStyleItem(ASAPPSrsStyleItem(PADDING_TOP, paddingValues[0]))
                style.addStyleItem(ASAPPSrsStyleItem(PADDING_RIGHT, paddingValues[1]))
                style.addStyleItem(ASAPPSrsStyleItem(PADDING_BOTTOM, paddingValues[2]))
                style.addStyleItem(ASAPPSrsStyleItem(PADDING_LEFT, paddingValues[3]))
            }

            return style
        }

        // region Component Core Style
        fun addStyleToView(
            view: View,
            componentStyle: ComponentStyle,
            asappSrsStyle: ASAPPSrsStyle,
            context: Context,
            isInsideHorizontalLayout: Boolean = false
        ) {
            // Text settings go first so that the later background and layout steps apply to a view
            // whose font, color and gravity are already set.
            setTextViewSpecificProperties(view, componentStyle, asappSrsStyle, context)

            // Buttons take their look from applyButtonType, PRIMARY when componentStyle gives
            // none, instead of the style's background color, border and corner radius.
            val isButton = view is ASAPPButton
            if (isButton) {
                (view as ASAPPButton)
                    .applyButtonType(componentStyle.buttonType ?: ComponentStyle.ButtonType.PRIMARY)
            } else {
                view.background = getBackgroundDrawable(view, asappSrsStyle, context)
            }

            // Width & Height
            val widthAndHeight =
                getWidthAndHeight(view, componentStyle, asappSrsStyle, context, isInsideHorizontalLayout)
            // Width and height may be MATCH_PARENT, WRAP_CONTENT or a pixel size from
            // getWidthAndHeight.
            val width = widthAndHeight.first
            val height = widthAndHeight.second

            // Weight
            val weight = componentStyle.weight.toFloat()

            // Weight comes from componentStyle, not from a WEIGHT style item.
            val layoutParams = LinearLayout.LayoutParams(width, height, weight)

            // Gravity & margins
            setGravityForLayoutParams(asappSrsStyle, layoutParams)
            // Margins are written only when a MARGIN_BOTTOM item exists; otherwise the params keep
            // zero margins.
            addMarginsToLayoutParams(asappSrsStyle, layoutParams, context)

            // For a button the layout params and padding go on its parentView. When that is null,
            // the safe call skips the params and setViewPadding skips the padding.
            val parentView =
                if (isButton) {
                    (view as ASAPPButton).parentView
                } else {
                    view
                }
            parentView?.layoutParams = layoutParams

            // Drawer views take the whole style and set their own padding instead of using
            // setViewPadding.
            if (view is ASAPPDrawerView) {
                view.setDrawerPadding(asappSrsStyle)
            } else {
                // Padding
                setViewPadding(parentView, asappSrsStyle, context)
            }
        }

        /**
         * ALIGN is written first and GRAVITY second into the same field, so a GRAVITY item
         * overrides ALIGN. An unknown string falls back to START; with neither item, the params
         * keep their default gravity.
         */
        private fun setGravityForLayoutParams(
            style: ASAPPSrsStyle,
            layoutParams: LinearLayout.LayoutParams
        ) {
            // Horizontal alignment
            val alignItem = style.styleItemByType(ALIGN)
            if (alignItem != null) {
                when (alignItem.string) {
                    "left" -> layoutParams.gravity = Gravity.START
                    "right" -> layoutParams.gravity = Gravity.END
                    "center" -> layoutParams.gravity = Gravity.CENTER_HORIZONTAL
                    "justify" -> layoutParams.gravity = Gravity.FILL_HORIZONTAL
                    else -> layoutParams.gravity = Gravity.START
                }
            }

            // Gravity
            // TODO: Do we still need this?
            val gravityItem = style.styleItemByType(GRAVITY)
            if (gravityItem != null) {
                when (gravityItem.string) {
                    "left" -> layoutParams.gravity = Gravity.START
                    "right" -> layoutParams.gravity = Gravity.END
                    "middle" -> layoutParams.gravity = Gravity.CENTER_VERTICAL
                    "justify" -> layoutParams.gravity = Gravity.FILL_HORIZONTAL
                    else -> layoutParams.gravity = Gravity.START
                }
            }
        }

        /**
         * Label views take their text type from componentStyle, BODY by default, and ignore
         * TEXT_TYPE. Other ASAPPBaseTextView subclasses change text type only when a TEXT_TYPE
         * item exists. Text alignment uses absolute LEFT and RIGHT, which is what the lint
         * suppression covers.
         */
        @SuppressLint("RtlHardcoded")
        private fun setTextViewSpecificProperties(
            view: View,
            componentStyle: ComponentStyle,
            style: ASAPPSrsStyle,
            context: Context
        ) {
            // Font
            if (view is ASAPPLabelView) {
                val textType = componentStyle.textType ?: TextType.BODY
                view.applyTextTypeConfig(
                    ASAPPTextTypeManager.getInstance().getConfigForTextType(context, textType)
                )
            } else if (view is ASAPPBaseTextView) {
                style.styleItemByType(TEXT_TYPE)?.let {
                    // Falls back to BODY when the string matches no TextType.
                    val textType = TextType.findByStringValue(it.string) ?: TextType.BODY
                    view.applyTextTypeConfig(
                        ASAPPTextTypeManager.getInstance().getConfigForTextType(context, textType)
                    )
                }
            }

            if (view is ASAPPTextView) {
                style.styleItemByType(COLOR)?.let {
                    view.setTextColor(ASAPPUtil.parseColor(it.string))
                }

                style.styleItemByType(TEXT_ALIGN)?.let {
                    val gravity = when (it.string) {
                        "left" -> Gravity.LEFT
                        "right" -> Gravity.RIGHT
                        "center" -> Gravity.CENTER_HORIZONTAL
                        "justify" -> Gravity.FILL_HORIZONTAL
                        else -> Gravity.LEFT
                    }

                    view.gravity = gravity
                }
            }
        }

        /**
         * Each later step overrides the earlier ones: WRAP_CONTENT default, align FILL,
         * per-view-type defaults, gravity "fill", explicit HEIGHT and WIDTH, then the image
         * fallbacks. Example: an ASAPPImageView with no size items ends up MATCH_PARENT wide and
         * WRAP_CONTENT tall.
         */
        private fun getWidthAndHeight(
            view: View,
            componentStyle: ComponentStyle,
            style: ASAPPSrsStyle,
            context: Context,
            hasHorizontalParent: Boolean
        ): Pair<Int, Int> {
            var width = WRAP_CONTENT
            var height = WRAP_CONTENT

            // Default width should be MATCH_PARENT when align is FILL
            if (componentStyle.align == ComponentStyle.Align.FILL) {
                width = MATCH_PARENT
            }

            // Default width/height for different component types
            if (view is ASAPPStackView) {
                // Inside a horizontal layout a stack keeps the width chosen so far (WRAP_CONTENT,
                // or MATCH_PARENT from align FILL); elsewhere it spans its parent.
                if (hasHorizontalParent) {
                    height = WRAP_CONTENT
                } else {
                    width = MATCH_PARENT
                    height = WRAP_CONTENT
                }
            } else if (view is ASAPPScrollView ||
                view is ASAPPSRSV2SliderView ||
                view is ASAPPTableView ||
                view is ASAPPTextInput ||
                view is ASAPPRadioButtonContainerView
            ) {
                width = MATCH_PARENT
                height = WRAP_CONTENT
            } else if (view is ASAPPSeparatorView) {
                // A separator is 1 dp thick and fills along its orientation. The color set here
                // replaces the background drawable that addStyleToView assigned just before
                // calling this method.
                val oneDp = ASAPPUtil.getPxFromDp(1, context)
                width = oneDp
                height = oneDp
                view.setBackgroundColor(getSeparatorColor(context))
                if (view.getSeparatorOrientation() == LinearLayout.HORIZONTAL) {
                    width = MATCH_PARENT
                } else { // LinearLayout.VERTICAL
                    height = MATCH_PARENT
                }
            }

            // Handle gravity="fill" case
            if (style.styleItemByType(GRAVITY)?.string == "fill") {
                // Placed after the type defaults so "fill" overrides them, while an explicit
                // HEIGHT item below still wins.
                height = MATCH_PARENT
            }

            // If we have an explicit style item for height or width, use it, of course
            style.styleItemByType(HEIGHT)?.let {
                height = it.getDpValueFromInt(context)
            }
            style.styleItemByType(WIDTH)?.let {
                width = it.getDpValueFromInt(context)
            }

            // Ensure ImageViews always have a width/height, 32dp by default
            if (view is ImageView) {
                // WRAP_CONTENT and MATCH_PARENT are negative constants, so only an explicit size
                // of 0 reaches these branches; such a zero becomes 32 dp.
                if (height == 0) {
                    height = ASAPPUtil.getPxFromDp(32, context)
                }
                if (width == 0) {
                    width = ASAPPUtil.getPxFromDp(32, context)
                }
            }

            // Runs last, so only a width still at WRAP_CONTENT is widened; an explicit WIDTH in
            // pixels is kept.
            if (view is ASAPPImageView &&
                width == WRAP_CONTENT
            ) {
                width = MATCH_PARENT
            }

            return Pair(width, height)
        }

        /**
         * Progress bars and radio button items return fixed drawables and ignore every background
         * item in the style.
         */
        private fun getBackgroundDrawable(
            view: View,
            style: ASAPPSrsStyle,
            context: Context
        ): Drawable {

            if (view is ASAPPProgressBarView) {
                val shape = GradientDrawable()
                // The corner radius is half of 14 dp.
                shape.cornerRadius = ASAPPUtil.getPxFromDp(14, context) / 2f
                shape.setColor(getControlSecondary(context))
                return shape
            }

            // Inner radiobuttons always have a specific background
            if (view is ASAPPRadioButtonItemView) {
                val radioButtonBackground = GradientDrawable()
                radioButtonBackground.cornerRadius = getComponentBorderRadius(context)
                radioButtonBackground.setColor(getControlBackground(context))
                return radioButtonBackground
            }

            // An existing GradientDrawable is changed in place, so its earlier color, stroke and
            // radius stay unless the style sets them again. Any other background type is replaced
            // by a new, empty GradientDrawable.
            var gradientDrawable = if (view.background is GradientDrawable) {
                view.background as GradientDrawable
            } else {
                GradientDrawable()
            }

            // Background color
            style.styleItemByType(BACKGROUND_COLOR)?.let {
                gradientDrawable.setColor(ASAPPUtil.parseColor(it.string, 0))
            }

            // Border width
            style.styleItemByType(BORDER_WIDTH)?.let {
                // A stroke is drawn only when BORDER_WIDTH exists; a BORDER_COLOR item on its own
                // changes nothing.
                val width = it.getDpValueFromInt(context)

                // Use the border color if it exists, or the control background color otherwise
                var color = getControlBackground(context)
                style.styleItemByType(BORDER_COLOR)?.let {
                    color = ASAPPUtil.parseColor(it.string)
                }

                gradientDrawable.setStroke(width, color)
            }

            // Corner radius
            style.styleItemByType(CORNER_RADIUS)?.let {
                val radius = it.getDpValueFromInt(context).toFloat()
                gradientDrawable.cornerRadius = radius
            }

            return gradientDrawable
        }

        /**
         * Padding is set only when a PADDING_BOTTOM item exists. fromJSON always adds the four
         * sides together, so the !! lookups find their items. A null view is skipped.
         */
        private fun setViewPadding(view: View?, style: ASAPPSrsStyle, context: Context) {
            // Padding
            style.styleItemByType(PADDING_BOTTOM)?.let {
                val paddingBottom = it.getDpValueFromInt(context)
                // Left, right and top are always set together with bottom
                val paddingLeft = style.styleItemByType(PADDING_LEFT)!!.getDpValueFromInt(context)
                val paddingRight = style.styleItemByType(PADDING_RIGHT)!!.getDpValueFromInt(context)
                val paddingTop = style.styleItemByType(PADDING_TOP)!!.getDpValueFromInt(context)
                view?.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
            }
        }

        private fun addMarginsToLayoutParams(
            style: ASAPPSrsStyle,
            layoutParams: ViewGroup.MarginLayoutParams,
            context: Context
        ) {
            // Margins
            // TODO: Maybe we should only do this for Button and RadioButton...?
            style.styleItemByType(MARGIN_BOTTOM)?.let {
                // Same four-sides invariant as padding; setMargins takes left, top, right, bottom,
                // so the order differs from the stored top, right, bottom, left.
                val marginBottom = it.getDpValueFromInt(context)
                // Left, right and top are always set together with bottom
                val marginLeft = style.styleItemByType(MARGIN_LEFT)!!.getDpValueFromInt(context)
                val marginRight = style.styleItemByType(MARGIN_RIGHT)!!.getDpValueFromInt(context)
                val marginTop = style.styleItemByType(MARGIN_TOP)!!.getDpValueFromInt(context)
                layoutParams.setMargins(marginLeft, marginTop, marginRight, marginBottom)
            }
        }
        // endregion

        private fun getTopRightBottomLeftValues(
            jsonObject: JSONObject?,
            property: String
        ): ArrayList<Int> {
            // Result order is top, right, bottom, left, each defaulting to 0; a null object
            // returns all zeros.
            val values = arrayListOf(0, 0, 0, 0)
            if (jsonObject == null) {
                return values
            }

            // optInt returns the -1 fallback when the key is missing or not numeric. A numeric
            // string such as "8" is coerced and takes this branch, while "8 4" does not.
            if (jsonObject.optInt(property, -1) != -1) { // Means property exists & is an Integer
                val value = jsonObject.optInt(property)
                values[0] = value
                values[1] = value
                values[2] = value
                values[3] = value
            } else if (jsonObject.optString(property).isNotEmpty()) {
                // Separate the parts of the String value
                val stringParts =
                    jsonObject.optString(property).split(" ").dropLastWhile { it.isEmpty() }

                // Parse the values in order: top, right, bottom, left
                val intParts = stringParts.map {
                    // A part that is not an integer is logged and counts as 0, e.g. "8 x" gives
                    // [8, 0].
                    try {
                        it.toInt()
                    } catch (e: NumberFormatException) {
                        ASAPPLog.e(TAG, "(getTopRightBottomLeftValues)", e)
                        0
                    }
                }

                when {
                    // One part fills all sides: "8" gives [8, 8, 8, 8]. Two parts give [8, 4, 8,
                    // 4] for "8 4".
                    intParts.size == 1 -> {
                        values[0] = intParts[0]
                        values[1] = intParts[0]
                        values[2] = intParts[0]
                        values[3] = intParts[0]
                    }
                    intParts.size == 2 -> {
                        values[0] = intParts[0]
                        values[1] = intParts[1]
                        values[2] = intParts[0]
                        values[3] = intParts[1]
                    }
                    // With three values, left mirrors right unless a separate left key overrides it
                    // below.
                    intParts.size == 3 -> {
                        // "8 4 6" gives [8, 4, 6, 4].
                        values[0] = intParts[0]
                        values[1] = intParts[1]
                        values[2] = intParts[2]
                        values[3] = intParts[1]
                    }
                    // Parts after the fourth are ignored.
                    intParts.size > 3 -> {
                        values[0] = intParts[0]
                        values[1] = intParts[1]
                        values[2] = intParts[2]
                        values[3] = intParts[3]
                    }
                }
            }

            // Side keys are applied after the shorthand, so they win per side: "margin": "8 4"
            // with "marginLeft": 2 gives [8, 4, 8, 2]. A side value that is not numeric keeps the
            // shorthand value through the optInt fallback.
            val topProperty = property + "Top"
            val rightProperty = property + "Right"
            val bottomProperty = property + "Bottom"
            val leftProperty = property + "Left"

            if (jsonObject.has(topProperty)) {
                values[0] = jsonObject.optInt(topProperty, values[0])
            }
            if (jsonObject.has(rightProperty)) {
                values[1] = jsonObject.optInt(rightProperty, values[1])
            }
            if (jsonObject.has(bottomProperty)) {
                values[2] = jsonObject.optInt(bottomProperty, values[2])
            }
            if (jsonObject.has(leftProperty)) {
                values[3] = jsonObject.optInt(leftProperty, values[3])
            }

            return values
        }
    }

    // region Style Config

    enum class Type(private val type: String) {
        /**
         * Each constant carries its JSON key. fromJSON looks keys up through toString, so changing
         * a string changes which JSON field is read.
         */
        INVALID("invalid"),
        ALIGN("align"),
        BACKGROUND_COLOR("backgroundColor"),
        BORDER_COLOR("borderColor"),
        BORDER_WIDTH("borderWidth"),
        BUTTON_TYPE("buttonType"),
        COLOR("color"),
        CORNER_RADIUS("cornerRadius"),
        GRAVITY("gravity"),
        HEIGHT("height"),
        MARGIN_TOP("marginTop"),
        MARGIN_RIGHT("marginRight"),
        MARGIN_BOTTOM("marginBottom"),
        MARGIN_LEFT("marginLeft"),
        PADDING_TOP("paddingTop"),
        PADDING_RIGHT("paddingRight"),
        PADDING_BOTTOM("paddingBottom"),
        PADDING_LEFT("paddingLeft"),
        TEXT_ALIGN("textAlign"),
        TEXT_TYPE("textType"),
        WEIGHT("weight"),
        WIDTH("width");

        override fun toString(): String {
            return type
        }

        /**
         * Picks the opt getter used by fromJSON; INVALID and BUTTON_TYPE reach the else branch and
         * are read as strings.
         */
        fun getValueType(): ValueType {
            return when (this) {
                ALIGN,
                BACKGROUND_COLOR,
                BORDER_COLOR,
                COLOR,
                GRAVITY,
                TEXT_ALIGN,
                TEXT_TYPE -> ValueType.STRING

                BORDER_WIDTH,
                CORNER_RADIUS,
                HEIGHT,
                MARGIN_BOTTOM,
                MARGIN_LEFT,
                MARGIN_RIGHT,
                MARGIN_TOP,
                PADDING_BOTTOM,
                PADDING_LEFT,
                PADDING_RIGHT,
                PADDING_TOP,
                WIDTH -> ValueType.INT

                // Stored as a double, while addStyleToView takes its weight from componentStyle.
                WEIGHT -> ValueType.DOUBLE
                else -> ValueType.STRING
            }
        }
    }

    enum class ValueType {
        STRING,
        INT,
        DOUBLE
    }

    /**
     * Items in insertion order, with no merging of types; lookups return the first match.
     */
    private val styleList = arrayListOf<ASAPPSrsStyleItem>()

    private fun addStyleItem(item: ASAPPSrsStyleItem): Boolean {
        return styleList.add(item)
    }

    /**
     * Linear scan that returns null when the type was not in the JSON; callers treat null as "not
     * set" and skip that step.
     */
    fun styleItemByType(style: Type): ASAPPSrsStyleItem? {
        return styleList.firstOrNull {
            it.type == style
        }
    }
    // endregion
}

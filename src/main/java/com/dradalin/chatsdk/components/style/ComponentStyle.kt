/*
 * Turns a JSON style object into a list of typed property items and applies them to chat component
 * views. fromJSON reads every property present by its value type and expands the margin and
 * padding shorthand into four per-side items. addStyleToView then sets text properties first. It
 * works out width, height and weight, builds LinearLayout.LayoutParams with gravity and margins,
 * and sets the background. The layout params go on the view itself, or on the parent view for
 * buttons. Padding is applied last. Lookups scan the private item list and return the first match,
 * so each style is read-only once built.
 */
package com.dradalin.chatsdk.components.style

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import com.dradalin.chatsdk.ASAPPLog
import com.dradalin.chatsdk.ASAPPTextTypeManager
import com.dradalin.chatsdk.TextType
import com.dradalin.chatsdk.components.style.ComponentStyleProperty.Align
import com.dradalin.chatsdk.components.style.ComponentStyleProperty.Gravity
import com.dradalin.chatsdk.components.style.ComponentStyleProperty.Property
import com.dradalin.chatsdk.components.style.ComponentStyleProperty.TextAlign
import com.dradalin.chatsdk.components.style.ComponentStyleProperty.ValueType
import com.dradalin.chatsdk.utils.ASAPPUtil
import com.dradalin.chatsdk.utils.getComponentBorderRadius
import com.dradalin.chatsdk.utils.getControlBackground
import com.dradalin.chatsdk.utils.getControlSecondary
import com.dradalin.chatsdk.utils.getSeparatorColor
import com.dradalin.chatsdk.views.cui.ASAPPBaseTextView
import com.dradalin.chatsdk.views.cui.ASAPPButton
import com.dradalin.chatsdk.views.cui.ASAPPDateInput
import com.dradalin.chatsdk.views.cui.ASAPPDrawerView
import com.dradalin.chatsdk.views.cui.ASAPPDropdownView
import com.dradalin.chatsdk.views.cui.ASAPPImageView
import com.dradalin.chatsdk.views.cui.ASAPPProgressBarView
import com.dradalin.chatsdk.views.cui.ASAPPRadioButtonContainerView
import com.dradalin.chatsdk.views.cui.ASAPPRadioButtonItemView
import com.dradalin.chatsdk.views.cui.ASAPPSRSV2SliderView
import com.dradalin.chatsdk.views.cui.ASAPPScrollView
import com.dradalin.chatsdk.views.cui.ASAPPSeparatorView
import com.dradalin.chatsdk.views.cui.ASAPPStackView
import com.dradalin.chatsdk.views.cui.ASAPPTableView
import com.dradalin.chatsdk.views.cui.ASAPPTextInput
import com.dradalin.chatsdk.views.cui.ASAPPTextView
import org.json.JSONObject

/**
 * The constructor is private, so instances come only from fromJSON, which is the only caller of
 * the private addStyleItem.
 */
internal class ComponentStyle private constructor() {

    companion object {

        private const val TAG = "ComponentStyle"

        /**
         * Text styling runs before layout so it does not depend on size. The size pair, weight,
         * gravity and margins are then combined into one LinearLayout.LayoutParams. When
         * isInsideHorizontalLayout is left at its default of false, weight never zeroes the width.
         */
        fun addStyleToView(
            view: View,
            componentStyle: ComponentStyle,
            context: Context,
            isInsideHorizontalLayout: Boolean = false
        ) {
            setTextViewSpecificProperties(view, componentStyle, context)
            val widthAndHeight = getWidthAndHeight(view, componentStyle, context, isInsideHorizontalLayout)
            // WEIGHT is stored as a double and narrowed to Float; when it is missing, the weight
            // is 0F.
            var weight = componentStyle.styleItemByType(Property.WEIGHT)?.double?.toFloat() ?: 0F
            // Exception: if weight is 0 as default but an ASAPPTextInput has to fill the remaining space
            // of its inline container
            if (view is ASAPPTextInput && isInsideHorizontalLayout && weight == 0F) {
                // For example, a text input in a horizontal row with no WEIGHT gets weight 1F, and
                // the branch below gives it width 0 so the LinearLayout hands it the leftover
                // space.
                weight = 1F
            }

            var layoutParams = if (weight > 0 && isInsideHorizontalLayout) {
                // if weight is greater than 0 but the view is not in an horizontal container,
                // it doesn't make sense to set width to 0 so we use the width from the widthAndHeight Pair
                LinearLayout.LayoutParams(0, widthAndHeight.second, weight)
            } else {
                // Outside a horizontal layout the weight is still passed, but the width comes from
                // getWidthAndHeight, such as MATCH_PARENT for a text input.
                LinearLayout.LayoutParams(widthAndHeight.first, widthAndHeight.second, weight)
            }
            setGravityForLayoutParams(componentStyle, layoutParams)
            addMarginsToLayoutParams(componentStyle, layoutParams, context)

            // Buttons keep their existing background and put the params on parentView; if
            // parentView is null, no layout params are set at all.
            if (view is ASAPPButton) {
                view.parentView?.layoutParams = layoutParams
            } else {
                view.background = getBackgroundDrawable(view, componentStyle, context)
                view.layoutParams = layoutParams
            }

            // Drawer views compute their own padding from the style instead of the generic
            // PADDING_* items.
            if (view is ASAPPDrawerView) {
                // Custom padding adjustment for DrawerView
                view.setDrawerPadding(componentStyle)
            } else {
                setViewPadding(view, componentStyle, context)
            }
        }

        /**
         * Only MARGIN_BOTTOM is checked. fromJSON always adds all four margin items together, so
         * the other three !! lookups hold for any style built there.
         */
        private fun addMarginsToLayoutParams(
            componentStyle: ComponentStyle,
            layoutParams: ViewGroup.MarginLayoutParams,
            context: Context
        ) {
            if (null != componentStyle.styleItemByType(Property.MARGIN_BOTTOM)) {
                val bottom = componentStyle.styleItemByType(Property.MARGIN_BOTTOM)!!.getDpValueFromInt(context)
                val left = componentStyle.styleItemByType(Property.MARGIN_LEFT)!!.getDpValueFromInt(context)
                val right = componentStyle.styleItemByType(Property.MARGIN_RIGHT)!!.getDpValueFromInt(context)
                val top = componentStyle.styleItemByType(Property.MARGIN_TOP)!!.getDpValueFromInt(context)
                layoutParams.setMargins(left, top, right, bottom)
            }
        }

        /**
         * Progress bars, radio button items and separators get fixed theme drawables and ignore
         * the style's color, border and radius. Every other view is styled through a
         * GradientDrawable.
         */
        private fun getBackgroundDrawable(
            view: View,
            componentStyle: ComponentStyle,
            context: Context
        ): Drawable {
            if (view is ASAPPProgressBarView) {
                return GradientDrawable().apply {
                    val horizontalPadding = ASAPPUtil.getPxFromDp(14, context)
                    // The radius is half of getPxFromDp(14); if that returns 28, cornerRadius is
                    // 14F.
                    cornerRadius = horizontalPadding / 2F
                    setColor(getControlSecondary(context))
                }
            } else if (view is ASAPPRadioButtonItemView) {
                return GradientDrawable().apply {
                    cornerRadius = getComponentBorderRadius(context)
                    setColor(getControlBackground(context))
                }
            } else if (view is ASAPPSeparatorView) {
                return ColorDrawable(getSeparatorColor(context))
            }
            // An existing GradientDrawable background is reused, so color, stroke or radius set
            // earlier survive unless overridden below. Any other background type is dropped for a
            // new GradientDrawable.
            val drawable = view.background as? GradientDrawable ?: GradientDrawable()

            componentStyle.styleItemByType(Property.BACKGROUND_COLOR)?.let {
                drawable.setColor(ASAPPUtil.parseColor(it.string, 0))
            }

            componentStyle.styleItemByType(Property.BORDER_WIDTH)?.let {
                // A border is drawn only when BORDER_WIDTH exists; BORDER_COLOR on its own has no
                // effect. A width without a color falls back to the control background color.
                val borderColor = componentStyle.styleItemByType(Property.BORDER_COLOR)?.let { ASAPPUtil.parseColor(it.string) } ?: getControlBackground(context)
                drawable.setStroke(it.getDpValueFromInt(context), borderColor)
            }
            componentStyle.styleItemByType(Property.CORNER_RADIUS)?.let {
                // The radius goes through getDpValueFromInt and is then widened to Float for the
                // drawable.
                drawable.cornerRadius = it.getDpValueFromInt(context).toFloat()
            }

            return drawable
        }

        /**
         * Returns a list with 4 elements in the same order as the "margin" or "padding" string from the json object
         * List[0] -> top
         * List[1] -> right
         * List[2] -> bottom
         * List[3] -> left
         */
        private fun getTopRightBottomLeftValues(jsonObject: JSONObject?, property: String): ArrayList<Int> {

            /** Default values **/
            val numberList = arrayListOf(0, 0, 0, 0)
            // top -> index 0
            // right -> index 1
            // bottom -> index 2
            // left -> index 3

            if (null == jsonObject) {
                // A null object yields four zeros.
                return numberList
            }

            // The -1 default marks "not a plain integer". org.json coerces numeric strings and
            // truncates doubles, so "12" gives 12 on all sides and 8.7 gives 8. A value like "10
            // 5" fails here and goes to the string branch. A literal -1 also goes there, but it
            // splits to one token and still gives -1 on all sides.
            if (jsonObject.optInt(property, -1) != -1) {
                // a single integer value was found
                val amount = jsonObject.optInt(property)
                numberList[0] = amount
                numberList[1] = amount
                numberList[2] = amount
                numberList[3] = amount
            } else {
                // check if margin holds a string with format "{top} {right} {bottom} {left}"
                val splitMarginList = jsonObject.optString(property)
                // A missing key yields an empty string from optString, which leaves the zeros in
                // place.
                if (splitMarginList.isNotEmpty()) {
                    // The split is on single spaces and only trailing empty tokens are dropped.
                    // "10  5" becomes ["10", "", "5"], and the empty token turns into 0 below,
                    // giving three values [10, 0, 5]. An all-space string drops to an empty list
                    // and matches no size case.
                    val stringList = splitMarginList.split(" ").dropLastWhile { it.isEmpty() }
                    val splitMargin = ArrayList<Int>()
                    for (i in stringList.indices) {
                        val number = try {
                            stringList[i].toInt()
                        } catch (e: NumberFormatException) {
                            ASAPPLog.e(TAG, "(getTopRightBottomLeftValues)", e)
                            // A bad token such as "8px" is logged and counted as 0, so it still
                            // takes its slot in the value order.
                            0
                        }

                        splitMargin.add(number)
                    }
                    when {
                        // The cases follow the CSS-style shorthand order: top, right, bottom,
                        // left.
                        splitMargin.size == 1 -> {
                            // it only has 1 value ->  set it to all directions        -> {0,0,0,0}
                            numberList[0] = splitMargin[0]
                            numberList[1] = splitMargin[0]
                            numberList[2] = splitMargin[0]
                            numberList[3] = splitMargin[0]
                        }
                        splitMargin.size == 2 -> {
                            // it only has 2 values -> top/bottom and left/right
                            numberList[0] = splitMargin[0]
                            // For example, "10 20" gives top 10, right 20, bottom 10 and left 20.
                            numberList[1] = splitMargin[1]
                            numberList[2] = splitMargin[0]
                            numberList[3] = splitMargin[1]
                        }
                        splitMargin.size == 3 -> {
                            // it only has 3 values -> top, (left/right), bottom -> {top,right/left,bottom,right/left}
                            numberList[0] = splitMargin[0]
                            // For example, "10 20 30" gives [10, 20, 30, 20]; the middle value
                            // covers both right and left.
                            numberList[1] = splitMargin[1]
                            numberList[2] = splitMargin[2]
                            numberList[3] = splitMargin[1]
                        }
                        splitMargin.size > 3 -> {
                            // it has all values    -> {top,right,bottom,left}
                            numberList[0] = splitMargin[0]
                            numberList[1] = splitMargin[1]
                            numberList[2] = splitMargin[2]
                            numberList[3] = splitMargin[3]
                        }
                    }
                }
            }

            // set each direction individually using the $marginTop, $marginBottom, etc values from the json
            // e.g. margin: 0
            //      marginTop: 10, -> this individual value has higher priority
            // This means that margin contains a value for all four sides, while marginTop, individually, only applies
            // to the top margin.
            val marginTop = property + "Top"
            val marginRight = property + "Right"
            val marginBottom = property + "Bottom"
            val marginLeft = property + "Left"
            // Per-side keys override the shorthand. With margin "4" and marginTop 10 the result is
            // [10, 4, 4, 4]. A per-side value that is not a number keeps the earlier value through
            // the optInt fallback.
            numberList[0] = if (jsonObject.has(marginTop)) jsonObject.optInt(marginTop, numberList[0]) else numberList[0]
            numberList[1] = if (jsonObject.has(marginRight)) jsonObject.optInt(marginRight, numberList[1]) else numberList[1]
            numberList[2] = if (jsonObject.has(marginBottom)) jsonObject.optInt(marginBottom, numberList[2]) else numberList[2]
            numberList[3] = if (jsonObject.has(marginLeft)) jsonObject.optInt(marginLeft, numberList[3]) else numberList[3]

            return numberList
        }

        /**
         * Walks every Property once, so each non-margin, non-padding property present in the JSON
         * yields exactly one item, read according to its valueType.
         */
        fun fromJSON(jsonObject: JSONObject): ComponentStyle {
            val style = ComponentStyle()

            for (property in Property.values()) {
                // we handle margins and paddings below
                if (property != Property.MARGIN_BOTTOM &&
                    property != Property.MARGIN_LEFT &&
                    property != Property.MARGIN_RIGHT &&
                    property != Property.MARGIN_TOP &&
                    property != Property.PADDING_BOTTOM &&
                    property != Property.PADDING_LEFT &&
                    property != Property.PADDING_RIGHT &&
                    property != Property.PADDING_TOP &&
                    jsonObject.has(property.toString())
                ) {
                    // Properties whose valueType is not STRING, INT or DOUBLE produce no item even
                    // when present in the JSON.
                    when (property.valueType) {
                        ValueType.STRING ->
                            style.addStyleItem(ComponentStyleItem(property, jsonObject.optString(property.toString())))
                        ValueType.INT ->
                            style.addStyleItem(ComponentStyleItem(property, jsonObject.optInt(property.toString())))
                        ValueType.DOUBLE ->
                            style.addStyleItem(ComponentStyleItem(property, jsonObject.optDouble(property.toString())))
                        else -> {}
                    }
                }
            }

            // Margins
            if (jsonObject.has("margin") ||
                jsonObject.has(Property.MARGIN_BOTTOM.toString()) ||
                jsonObject.has(Property.MARGIN_LEFT.toString()) ||
                jsonObject.has(Property.MARGIN_RIGHT.toString()) ||
                jsonObject.has(Property.MARGIN_TOP.toString())
            ) {
                // All four margin items are always added together, with any side not given coming
                // out as 0. addMarginsToLayoutParams relies on this when it unwraps the other
                // three after checking only the bottom.
                val margins = getTopRightBottomLeftValues(jsonObject, "margin")
                style.addStyleItem(ComponentStyleItem(Property.MARGIN_TOP, margins[0]))
                style.addStyleItem(ComponentStyleItem(Property.MARGIN_RIGHT, margins[1]))
                style.addStyleItem(ComponentStyleItem(Property.MARGIN_BOTTOM, margins[2]))
                style.addStyleItem(ComponentStyleItem(Property.MARGIN_LEFT, margins[3]))
            }
            // Paddings
            if (jsonObject.has("padding") ||
                jsonObject.has(Property.PADDING_BOTTOM.toString()) ||
                jsonObject.has(Property.PADDING_LEFT.toString()) ||
                jsonObject.has(Property.PADDING_RIGHT.toString()) ||
                jsonObject.has(Property.PADDING_TOP.toString())
            ) {
                // Padding follows the same all-four rule, which setViewPadding relies on in the
                // same way.
                val amounts = getTopRightBottomLeftValues(jsonObject, "padding")
                style.addStyleItem(ComponentStyleItem(Property.PADDING_TOP, amounts[0]))
                style.addStyleItem(ComponentStyleItem(Property.PADDING_RIGHT, amounts[1]))
                style.addStyleItem(ComponentStyleItem(Property.PADDING_BOTTOM, amounts[2]))
                style.addStyleItem(ComponentStyleItem(Property.PADDING_LEFT, amounts[3]))
            }

            return style
        }

        /**
         * Builds the size in layers, each able to overwrite the one before. First comes
         * ALIGN/GRAVITY FILL, otherwise WRAP_CONTENT. Then per-type defaults, then explicit
         * WIDTH/HEIGHT, and finally the image fallbacks.
         */
        private fun getWidthAndHeight(
            view: View,
            componentStyle: ComponentStyle,
            context: Context,
            isInsideHorizontalLayout: Boolean
        ): Pair<Int, Int> {
            var width: Int
            var height: Int
            /**
             *  The Align property maps the view in its horizontal axis
             *  (based on whether the view is a child of an horizontal or vertical layout)
             */
            val align = Align.fromString(componentStyle.styleStringByType(Property.ALIGN))
            // When ALIGN is absent, fromString gets null; the result is only compared with FILL,
            // so anything else means WRAP_CONTENT.
            width = if (align == Align.FILL) MATCH_PARENT else WRAP_CONTENT
            /**
             *  The Gravity property maps the view in its vertical axis
             *  (based on whether the view is a child of an horizontal or vertical layout)
             */
            val gravity = Gravity.fromString(componentStyle.styleStringByType(Property.GRAVITY))
            height = if (gravity == Gravity.FILL) MATCH_PARENT else WRAP_CONTENT

            // Default behaviors
            when {
                view is ASAPPStackView ||
                    view is ASAPPDropdownView ||
                    view is ASAPPDateInput ||
                    view is ASAPPTextInput -> {
                    // In a horizontal row these views keep the width from ALIGN; a text input
                    // there is instead stretched by the weight set in addStyleToView.
                    if (!isInsideHorizontalLayout) {
                        width = MATCH_PARENT
                    }
                }
                view is ASAPPScrollView ||
                    view is ASAPPSRSV2SliderView ||
                    view is ASAPPTableView ||
                    view is ASAPPRadioButtonContainerView -> {
                    // These views fill the width whatever ALIGN says, unless an explicit WIDTH
                    // overrides it below.
                    width = MATCH_PARENT
                }
                view is ASAPPSeparatorView -> {
                    width = ASAPPUtil.getPxFromDp(1, context)
                    height = ASAPPUtil.getPxFromDp(1, context)
                    // getBackgroundDrawable later replaces this with a ColorDrawable of the same
                    // separator color.
                    view.setBackgroundColor(getSeparatorColor(context))

                    // orientation 0 spans the full width, any other the full height
                    if (view.separatorOrientation == 0) {
                        width = MATCH_PARENT
                    } else {
                        height = MATCH_PARENT
                    }
                }
            }

            componentStyle.styleItemByType(Property.WIDTH)?.let {
                // An explicit WIDTH replaces every default above, including MATCH_PARENT from the
                // per-type rules.
                width = it.getDpValueFromInt(context)
            }

            componentStyle.styleItemByType(Property.HEIGHT)?.let {
                height = it.getDpValueFromInt(context)
            }

            // Images without an explicit width fill their container
            if (view is ASAPPImageView && width == WRAP_CONTENT) {
                width = MATCH_PARENT
            }

            if (view is ImageView) {
                // Only a literal 0, such as an explicit HEIGHT of 0, becomes 32 dp. MATCH_PARENT
                // (-1) and WRAP_CONTENT (-2) are not 0 and pass unchanged.
                if (height == 0) {
                    height = ASAPPUtil.getPxFromDp(32, context)
                }
                if (width == 0) {
                    width = ASAPPUtil.getPxFromDp(32, context)
                }
            }

            return Pair(width, height)
        }

        /**
         * Starts from START | TOP and replaces each axis only when ALIGN or GRAVITY maps to a
         * known value. An unrecognised string keeps the default for that axis.
         */
        private fun setGravityForLayoutParams(
            componentStyle: ComponentStyle,
            layoutParams: LinearLayout.LayoutParams
        ) {
            var horizontalGravity = android.view.Gravity.START
            componentStyle.styleItemByType(Property.ALIGN)?.let {
                val alignGravity = when (Align.fromString(it.string)) {
                    Align.LEFT -> android.view.Gravity.START
                    Align.RIGHT -> android.view.Gravity.END
                    Align.CENTER -> android.view.Gravity.CENTER_HORIZONTAL
                    // FILL matches the MATCH_PARENT width chosen for the same ALIGN value in
                    // getWidthAndHeight.
                    Align.FILL -> android.view.Gravity.FILL_HORIZONTAL
                    else -> null
                }
                if (alignGravity != null) {
                    horizontalGravity = alignGravity
                }
            }

            var verticalGravity = android.view.Gravity.TOP
            componentStyle.styleItemByType(Property.GRAVITY)?.let {
                val gravityValue = when (Gravity.fromString(it.string)) {
                    Gravity.TOP -> android.view.Gravity.TOP
                    Gravity.MIDDLE -> android.view.Gravity.CENTER_VERTICAL
                    Gravity.BOTTOM -> android.view.Gravity.BOTTOM
                    Gravity.FILL -> android.view.Gravity.FILL_VERTICAL
                    else -> null
                }
                if (gravityValue != null) {
                    verticalGravity = gravityValue
                }
            }

            // The two axes are OR-ed into one flag; ALIGN center with GRAVITY bottom gives
            // CENTER_HORIZONTAL | BOTTOM.
            layoutParams.gravity = horizontalGravity or verticalGravity
        }

        private fun setViewPadding(
            view: View?,
            componentStyle: ComponentStyle,
            context: Context
        ) {
            // Only PADDING_BOTTOM is checked, relying on fromJSON adding all four padding items
            // together; a null view makes this a no-op.
            if (null != componentStyle.styleItemByType(Property.PADDING_BOTTOM)) {
                val bottom = componentStyle.styleItemByType(Property.PADDING_BOTTOM)!!.getDpValueFromInt(context)
                val left = componentStyle.styleItemByType(Property.PADDING_LEFT)!!.getDpValueFromInt(context)
                val right = componentStyle.styleItemByType(Property.PADDING_RIGHT)!!.getDpValueFromInt(context)
                val top = componentStyle.styleItemByType(Property.PADDING_TOP)!!.getDpValueFromInt(context)
                view?.setPadding(left, top, right, bottom)
            }
        }

        @SuppressLint("RtlHardcoded")
        private fun setTextViewSpecificProperties(
            view: View,
            componentStyle: ComponentStyle,
            context: Context
        ) {
            // Text type and alignment apply to every base text view, while text color below
            // applies only to ASAPPTextView.
            if (view is ASAPPBaseTextView) {
                // Buttons skip the text type config, so their existing text appearance is kept.
                if (view !is ASAPPButton) {
                    val textTypeString = componentStyle.styleStringByType(Property.TEXT_TYPE)
                    // A missing or unrecognised TEXT_TYPE falls back to BODY.
                    val textType = TextType.findByStringValue(textTypeString) ?: TextType.BODY
                    view.applyTextTypeConfig(
                        ASAPPTextTypeManager.instance.getConfigForTextType(context, textType)
                    )
                }
                // With no valid TEXT_ALIGN, non-buttons align to the text start and buttons are
                // centred. JUSTIFY maps to TEXT_ALIGNMENT_GRAVITY.
                val textAlignment = TextAlign.fromString(componentStyle.styleStringByType(Property.TEXT_ALIGN))?.let {
                    when (it) {
                        TextAlign.LEFT -> View.TEXT_ALIGNMENT_TEXT_START
                        TextAlign.RIGHT -> View.TEXT_ALIGNMENT_TEXT_END
                        TextAlign.CENTER -> View.TEXT_ALIGNMENT_CENTER
                        TextAlign.JUSTIFY -> View.TEXT_ALIGNMENT_GRAVITY
                    }
                } ?: if (view !is ASAPPButton) { View.TEXT_ALIGNMENT_TEXT_START } else { View.TEXT_ALIGNMENT_CENTER }
                view.textAlignment = textAlignment
            }

            if (view is ASAPPTextView) {
                componentStyle.styleItemByType(Property.COLOR)?.let {
                    // When COLOR is absent, the view's current text color is left unchanged.
                    val color = ASAPPUtil.parseColor(it.string)
                    view.setTextColor(color)
                }
            }
        }
    }

    /**
     * Items are kept in insertion order; fromJSON adds each property at most once.
     */
    private val styleList = ArrayList<ComponentStyleItem>()

    private fun addStyleItem(styleItem: ComponentStyleItem) {
        styleList.add(styleItem)
    }

    /**
     * A linear scan that returns the first item for the property, or null when the style never set
     * it.
     */
    fun styleItemByType(style: Property): ComponentStyleItem? {
        return styleList.firstOrNull { it.property == style }
    }

    /**
     * Returns null when the property is absent, which the fromString and findByStringValue callers
     * map to their defaults.
     */
    fun styleStringByType(style: Property): String? {
        return styleItemByType(style)?.string
    }
}

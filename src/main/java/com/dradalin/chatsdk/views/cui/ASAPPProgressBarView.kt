/*
 * Draws a horizontal fill bar whose share of the width comes from the component's fillPercentage.
 * The component constructor puts a rounded bar inside a horizontal LinearLayout with a weight sum
 * of ten, and weights the bar by the clamped fraction. Once the width is known, onLayout raises
 * that weight so the bar is never narrower than it is tall. The other constructors only set the
 * bar and its height, adding nothing to the layout.
 */
package com.dradalin.chatsdk.views.cui

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.dradalin.chatsdk.components.Component
import com.dradalin.chatsdk.utils.ASAPPUtil
import com.dradalin.chatsdk.utils.getControlTint

internal class ASAPPProgressBarView :
    RelativeLayout,
    ComponentViewInterface {

    /**
     * Every constructor must set this and progressBarHeight, since both are non-null vals.
     */
    private val progressBar: View
    private val progressBarHeight: Int

    constructor(context: Context) : super(context) {
        progressBar = View(context)
        progressBarHeight = ASAPPUtil.getPxFromDp(BAR_HEIGHT, context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        progressBar = View(context)
        progressBarHeight = ASAPPUtil.getPxFromDp(BAR_HEIGHT, context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        progressBar = View(context)
        progressBarHeight = ASAPPUtil.getPxFromDp(BAR_HEIGHT, context)
    }

    constructor(context: Context, component: Component) : super(context) {
        progressBar = View(context)
        progressBarHeight = ASAPPUtil.getPxFromDp(BAR_HEIGHT, context)
        val content = component.content ?: return
        val layout = LinearLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            orientation = LinearLayout.HORIZONTAL
            weightSum = BAR_LAYOUT_WEIGHT_SUM
        }
        addView(layout)

        // Out-of-range values are clamped to 0..1, and a missing key counts as 0.
        val progressValue = ASAPPUtil.clamp(
            input = content.optDouble("fillPercentage", 0.0),
            minValue = 0.0,
            maxValue = 1.0
        )
        // Example: fillPercentage 0.35 gives weight 3.5 of 10, so the bar spans 35% of the row.
        val weight = (BAR_LAYOUT_WEIGHT_SUM * progressValue).toFloat()
        progressBar.apply {
            layoutParams = LinearLayout.LayoutParams(0, progressBarHeight, weight)
            val shape = GradientDrawable().apply {
                setColor(context.getControlTint())
                // Using half the height as the radius gives fully rounded ends.
                cornerRadius = (progressBarHeight / 2).toFloat()
            }
            background = shape
        }
        layout.addView(progressBar)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Without content the bar was never added and has no LinearLayout params, so nothing is
        // adjusted.
        val barLayoutParams = progressBar.layoutParams as? LinearLayout.LayoutParams ?: return
        val originalWeight = barLayoutParams.weight
        val adjustedWeight = getAdjustedWeight(originalWeight, progressBarHeight, width)
        // Setting the params requests a new layout. On that pass the weight already equals the
        // adjusted one, so the change is not repeated.
        if (adjustedWeight != originalWeight) {
            barLayoutParams.weight = adjustedWeight
            progressBar.layoutParams = barLayoutParams
        }
    }

    /**
     * The lower bound is the weight whose share of the width equals the bar height. Example: a bar
     * 700 px wide and 42 px tall gives 10 / 700 * 42 = 0.6, so a 0% fill still draws a 42 px
     * circle.
     */
    private fun getAdjustedWeight(weight: Float, barHeight: Int, barWidth: Int): Float {
        val adjustedWeight = BAR_LAYOUT_WEIGHT_SUM / barWidth * barHeight
        return ASAPPUtil.clamp(weight, adjustedWeight, BAR_LAYOUT_WEIGHT_SUM)
    }

    companion object {

        const val BAR_HEIGHT = 14
        /**
         * Fill fractions are scaled to this total.
         */
        const val BAR_LAYOUT_WEIGHT_SUM = 10f
    }

    override val view: View = this
}

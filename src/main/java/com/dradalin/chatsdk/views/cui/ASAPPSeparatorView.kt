/*
 * Draws a 1 dp line in the separator color, horizontal unless the component's content sets
 * "separatorStyle" to "vertical".
 */
package com.dradalin.chatsdk.views.cui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.dradalin.chatsdk.components.Component
import com.dradalin.chatsdk.utils.ASAPPUtil
import com.dradalin.chatsdk.utils.getSeparatorColor

internal class ASAPPSeparatorView : LinearLayout, ComponentViewInterface {
    override val view: View = this
    var separatorOrientation: Int = 0
        private set

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context, component: Component) : super(context) {
        // Missing content, a missing key or any value other than exactly "vertical" all give
        // HORIZONTAL; for example "Vertical" with a capital V stays horizontal.
        separatorOrientation = if (component.content != null) {
            if (component.content.optString("separatorStyle", "horizontal") == "vertical") {
                LinearLayout.VERTICAL
            } else {
                LinearLayout.HORIZONTAL
            }
        } else {
            LinearLayout.HORIZONTAL
        }

        // The 1 dp thickness is turned into pixels for this screen. A horizontal line spans the
        // parent's width at that height, and a vertical line spans the parent's height at that
        // width.
        val separatorWidth = ASAPPUtil.getPxFromDp(1, context)
        layoutParams = if (separatorOrientation == LinearLayout.HORIZONTAL) {
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, separatorWidth)
        } else {
            LinearLayout.LayoutParams(separatorWidth, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        setBackgroundColor(context.getSeparatorColor())
    }
}

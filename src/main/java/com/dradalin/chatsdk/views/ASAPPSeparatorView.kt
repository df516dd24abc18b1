/*
 * Draws a one-dp line from a component whose content may name a "separatorStyle"; the chosen
 * orientation decides the layout params, with a horizontal line spanning the parent's width at 1
 * dp tall and a vertical one the reverse.
 */
package com.dradalin.chatsdk.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.dradalin.chatsdk.components.Component
import com.dradalin.chatsdk.utils.ASAPPUtil
import com.dradalin.chatsdk.utils.getSeparatorColor

class ASAPPSeparatorView : LinearLayout, ComponentViewInterface {

    override val view: View = this
    /**
     * Only the component constructor sets this; views built from XML keep 0, which equals
     * LinearLayout.HORIZONTAL.
     */
    var separatorOrientation: Int = 0
        private set

    constructor(
        context: Context
    ) : super(context)

    constructor(context: Context, attrs: AttributeSet) :
        super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) :
        super(context, attrs, defStyle)

    constructor(
        context: Context,
        component: Component
    ) : super(context) {
        // A null content gives null, which like any value other than "vertical" falls to
        // horizontal, so "diagonal" also draws a horizontal line.
        val divSeparatorStyle = component.content?.optString("separatorStyle", "horizontal")
        separatorOrientation = when (divSeparatorStyle) {
            "vertical" -> LinearLayout.VERTICAL
            else -> LinearLayout.HORIZONTAL
        }
        val params = if (separatorOrientation == LinearLayout.HORIZONTAL) {
            LayoutParams(LayoutParams.MATCH_PARENT, ASAPPUtil.getPxFromDp(1, context))
        } else {
            LayoutParams(ASAPPUtil.getPxFromDp(1, context), LayoutParams.MATCH_PARENT)
        }
        layoutParams = params
        setBackgroundColor(context.getSeparatorColor())
    }
}

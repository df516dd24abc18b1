/*
 * A text view that, when its width is not fixed exactly, narrows itself to the widest wrapped
 * line, so multi-line text leaves no empty band on the right.
 */
package com.dradalin.chatsdk.views.chat

import android.content.Context
import android.util.AttributeSet
import com.dradalin.chatsdk.views.cui.ASAPPTextView
import kotlin.math.ceil

class ASAPPSnugTextView : ASAPPTextView {

    constructor(
        context: Context
    ) : super(context)

    constructor(
        context: Context,
        attrs: AttributeSet
    ) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyle: Int
    ) : super(context, attrs, defStyle)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val specWidthMode = MeasureSpec.getMode(widthMeasureSpec)

        val exactWidth = MeasureSpec.EXACTLY

        // Only AT_MOST and UNSPECIFIED widths are adjusted, and single-line text keeps the width
        // measured by super.
        if (specWidthMode != exactWidth) {
            var width: Int
            val layout = this.layout
            val lines = layout.lineCount
            if (lines > 1) {
                // Shrink the width to the widest wrapped line
                val widestLine = (0 until lines).map { layout.getLineWidth(it) }.maxOrNull() ?: 0.0f
                // Lines of 120.3 px and 98 px with 8 px compound padding per side give ceil(120.3)
                // = 121 plus 16 = 137 px.
                width = ceil(widestLine.toDouble()).toInt() + compoundPaddingLeft + compoundPaddingRight

                // A positive maxWidth caps the result; the height measured by super is kept
                // unchanged.
                if (maxWidth > 0) {
                    width = width.coerceAtMost(maxWidth)
                }
                setMeasuredDimension(width, measuredHeight)
            }
        }
    }
}

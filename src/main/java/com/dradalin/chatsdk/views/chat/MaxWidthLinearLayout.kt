/*
 * Caps the width this layout measures at. The cap is an explicit maxWidth in pixels, from the
 * asapp_maxWidth attribute or set in code, or otherwise a fixed share of the display width.
 * onMeasure narrows the incoming width spec before LinearLayout measures, so children are laid out
 * within the cap.
 */
package com.dradalin.chatsdk.views.chat

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.dradalin.chatsdk.R

/**
 * A LinearLayout no wider than its max width: the asapp_maxWidth attribute, or by default a share
 * of the screen width, so message bubbles leave room on the other side.
 */
open class MaxWidthLinearLayout : LinearLayout {

    var maxWidth: Int = 0
        set(value) {
            field = value
            // A new cap changes the measured width, so a fresh measure pass is requested; this
            // also runs when the attribute is read during construction.
            requestLayout()
        }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        readAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        readAttributes(attrs)
    }

    private fun readAttributes(attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxWidthLinearLayout)
        try {
            maxWidth = typedArray.getDimensionPixelSize(R.styleable.MaxWidthLinearLayout_asapp_maxWidth, 0)
        } finally {
            typedArray.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A maxWidth of zero or less means no explicit cap: a 1080 px wide display then gives a
        // limit of 864 px.
        val limit = if (maxWidth > 0) maxWidth else (resources.displayMetrics.widthPixels * DEFAULT_MAX_WIDTH_RATIO).toInt()
        val available = MeasureSpec.getSize(widthMeasureSpec)
        val spec = if (available > limit) {
            // Only a spec wider than the limit is narrowed. An UNSPECIFIED mode becomes AT_MOST so
            // the limit acts as a ceiling, and an EXACTLY spec stays exact at the limit.
            MeasureSpec.makeMeasureSpec(limit, MeasureSpec.getMode(widthMeasureSpec).let {
                if (it == MeasureSpec.UNSPECIFIED) MeasureSpec.AT_MOST else it
            })
        } else {
            widthMeasureSpec
        }
        super.onMeasure(spec, heightMeasureSpec)
    }

    private companion object {
        const val DEFAULT_MAX_WIDTH_RATIO = 0.8f
    }
}

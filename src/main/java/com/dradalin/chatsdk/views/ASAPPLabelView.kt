/*
 * Shows a component's text as a label. It replaces the text only when the component's text is
 * non-empty, turns off focus and exposes the current text for accessibility. Measuring pins the
 * line count, so the label can grow in height but never shrink.
 */
package com.dradalin.chatsdk.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.dradalin.chatsdk.components.Component
import com.dradalin.chatsdk.utils.AccessibilityUtil

internal class ASAPPLabelView : ASAPPTextView, ComponentViewInterface {
    constructor(context: Context) : super(context)
    constructor(context: Context, component: Component) : super(context) {
        init(component)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Largest line count seen so far; it stays 0 until the first measure.
     */
    private var fixedLineCount = 0

    override val view: View
        get() = this

    fun init(component: Component) {
        component.content?.let {
            isFocusable = false
            // A missing or empty text keeps whatever text the view already had.
            it.optString("text").takeIf { text -> !text.isNullOrEmpty() }?.let { label -> this.text = label }
            AccessibilityUtil.makeViewAccessible(this, text)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // We should only ever increase (never decrease) the line count for labels
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // After the normal measure, a larger lineCount is locked in with setLines; for example, a
        // label measured at 3 lines that later has room for 2 stays 3 lines tall.
        if (fixedLineCount < lineCount) {
            fixedLineCount = lineCount
            setLines(fixedLineCount)
        }
    }
}

/*
 * Shows a component's text as a non-focusable label whose height only grows. init sets the text
 * and accessibility from the component, and onMeasure pins the line count to the largest seen so
 * far.
 */
package com.dradalin.chatsdk.views.cui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.dradalin.chatsdk.components.Component
import com.dradalin.chatsdk.utils.AccessibilityUtil

internal class ASAPPLabelView :
    ASAPPTextView,
    ComponentViewInterface {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context, component: Component) : super(context) {
        init(component)
    }

    fun init(component: Component) {
        // Null content leaves the view empty and unconfigured.
        component.content ?: return
        isFocusable = false
        component.content.optString("text")?.let { text -> if (text.isNotEmpty()) setText(text) }

        // Decorative labels are hidden from accessibility; all others are made accessible with
        // their displayed text.
        val hasDecorative = component.accessibility?.isDecorative == true
        if (!hasDecorative) {
            AccessibilityUtil.makeViewAccessible(this, this.text)
        } else {
            importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        }
    }

    /**
     * Largest line count measured so far; it never decreases.
     */
    private var fixedLineCount = 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Example: a first pass gives 3 lines, so setLines(3) is called. A later, wider pass with
        // only 2 lines keeps the height of 3 lines, so the label does not shrink.
        if (fixedLineCount < lineCount) {
            fixedLineCount = lineCount
            setLines(fixedLineCount)
        }
    }

    override val view: View = this
}

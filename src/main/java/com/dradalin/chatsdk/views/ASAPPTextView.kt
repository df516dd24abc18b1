/*
 * A text view that styles itself from a text type. Each constructor reads the text type attribute
 * and resolves it through the shared text type manager into a config. It then applies font size in
 * sp, color, typeface, letter case and letter spacing from that config. An explicit color passed
 * in takes precedence over the config's color, and during construction the view's current text
 * colors are passed in that role.
 */
package com.dradalin.chatsdk.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import com.dradalin.chatsdk.ASAPPTextTypeConfig
import com.dradalin.chatsdk.ASAPPTextTypeManager
import com.dradalin.chatsdk.R
import com.dradalin.chatsdk.TextType
import com.dradalin.chatsdk.utils.ASAPPUtil
import com.dradalin.chatsdk.utils.AccessibilityUtil

internal class ASAPPTextView : AppCompatTextView, ASAPPBaseTextView {

    constructor(context: Context) : super(context) {
        this.updateTextTypeForAttributes(context, null)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(
        context,
        attributeSet
    ) {
        this.updateTextTypeForAttributes(context, attributeSet)
    }

    constructor(
        context: Context,
        attributeSet: AttributeSet,
        defStyleAttr: Int
    ) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        this.updateTextTypeForAttributes(context, attributeSet)
    }

    private fun updateTextTypeForAttributes(context: Context, attributeSet: AttributeSet?) {
        val textType: TextType? = ASAPPTextTypeManager.getTextTypeFromAttributes(
            context,
            R.styleable.ASAPPTextView_asapp_textType,
            attributeSet
        )
        // Passing the view's existing text colors means a non-null color already set on the view
        // is kept instead of the config's color.
        this.applyTextType(context, textType, this.textColors)
        // Runs after styling so accessibility receives the text after case styling.
        AccessibilityUtil.makeViewAccessible(this, this.text)
    }

    override fun applyTextType(context: Context, textType: TextType?) {
        // A null color lets the config's own color apply.
        this.applyTextType(context, textType, null)
    }

    override fun applyTextTypeConfig(config: ASAPPTextTypeConfig?) {
        applyTextTypeConfig(config, null)
    }

    override fun applyTextType(
        context: Context,
        textType: TextType?,
        textColor: ColorStateList?
    ) {
        // A null text type leaves the view's current styling untouched and skips the config
        // lookup.
        if (textType == null) return
        val config: ASAPPTextTypeConfig? = ASAPPTextTypeManager.instance
            .getConfigForTextType(context, textType)
        this.applyTextTypeConfig(config, textColor)
    }

    override fun applyTextTypeConfig(
        config: ASAPPTextTypeConfig?,
        textColor: ColorStateList?
    ) {
        // A missing config is ignored, so the view keeps its current style.
        if (config == null) return
        this.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.fontSize.toFloat())
        if (textColor != null) this.setTextColor(textColor) else this.setTextColor(config.color)
        this.setTypeface(config.typeface)

        // Case styling rewrites only the text present at this moment, so text set later is not
        // transformed.
        this.text = ASAPPUtil.applyCaseStyle(config.case, this.text.toString())
        // TextView letter spacing is measured in ems, so the config's sp value is converted first.
        this.letterSpacing = ASAPPUtil.convertSpToEm(config.letterSpacing)
    }
}
